package com.jalnevia.filmrise;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Robolectric's test stand-in for the Application. It does the host's part that Robolectric leaves
 * out: each test is a fresh install in a fresh process on a new device, so the app's static state
 * (GlobalObject's URLs and flags, the singletons) starts as on a real launch, and FirebaseInitProvider,
 * which Android starts before Application.onCreate, runs first.
 */
public class TestGlobalObject extends GlobalObject {
    private static final Map<Field, Object> START = new HashMap<>();
    private static final String[] SINGLETONS = {"com.lorvinix.repositories.MainRepository",
            "com.jalnevia.filmrise.MovieFetcher", "com.jalnevia.filmrise.Router",
            "com.jalnevia.filmrise.EventTrackingManager", "com.jalnevia.filmrise.GlobalParams",
            "com.jalnevia.filmrise.FirebaseEventTracker", "com.jalnevia.filmrise.ShareAppManager",
            "com.lorvinix.volley.Network.CallRequestQueue"};

    @Override
    public void onCreate() {
        try {
            newProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }

    /** A start-time list or map is handed out as a copy, so what one test adds never reaches the next. */
    private static Object fresh(Object start) {
        if (start instanceof ArrayList) {
            return new ArrayList<>((ArrayList<?>) start);
        }
        return start instanceof HashMap ? new HashMap<>((HashMap<?, ?>) start) : start;
    }

    private static void newProcess() throws ReflectiveOperationException {
        boolean first = START.isEmpty();
        for (Field f : GlobalObject.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                if (first) {
                    START.put(f, f.get(null));
                }
                f.set(null, fresh(START.get(f)));
            }
        }
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    Object fresh = null;
                    if (Modifier.isPublic(f.getModifiers())) { // created with the class, not on first use
                        Constructor<?> ctor = c.getDeclaredConstructor();
                        ctor.setAccessible(true);
                        fresh = ctor.newInstance();
                    }
                    f.set(null, fresh);
                }
            }
        }
    }
}
