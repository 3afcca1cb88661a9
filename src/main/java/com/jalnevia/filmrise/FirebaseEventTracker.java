package com.jalnevia.filmrise;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's click events to Firebase Analytics. Event names arrive as written by the
 * callers (option titles with spaces, for example), so each is first brought to Firebase's rules:
 * letters, digits and underscores only, starting with a letter, at most 40 characters.
 */
public class FirebaseEventTracker {

    private static final int MAX_EVENT_NAME_LENGTH = 40;
    private static FirebaseEventTracker firebaseEventTracker;
    private final FirebaseAnalytics firebaseAnalytics;

    private FirebaseEventTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static FirebaseEventTracker getFirebaseEventTracker(Context context) {
        if (firebaseEventTracker == null) {
            firebaseEventTracker = new FirebaseEventTracker(context);
        }
        return firebaseEventTracker;
    }

    /**
     * For example "KIDS SHOWS" is logged as "KIDS_SHOWS". params may be null.
     */
    public void trackClickedItem(String eventName, Bundle params) {
        String name = eventName.replaceAll("[^A-Za-z0-9_]", "_").replaceFirst("^[^A-Za-z]+", "");
        firebaseAnalytics.logEvent(name.substring(0, Math.min(name.length(), MAX_EVENT_NAME_LENGTH)), params);
    }
}
