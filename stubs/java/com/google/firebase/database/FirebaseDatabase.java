/*
 * Local stand-in for the Firebase Realtime Database client, which no package registry serves
 * here. It has only what the app calls (getInstance, getReference) and keeps every value written
 * in an in-memory tree of this process: nothing is sent anywhere and nothing survives the process.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * The root of the tree: each key maps to a nested Map or to a value written with setValue.
     */
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * path is slash-separated, for example "userHighWatchLogs" or "a/b".
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
