package com.jalnevia.filmrise;

import com.google.firebase.FirebaseApp;

/**
 * Robolectric's test stand-in for the Application: Android starts FirebaseInitProvider before
 * Application.onCreate, Robolectric starts no providers, so this does that provider's part first.
 */
public class TestGlobalObject extends GlobalObject {
    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
