/*
 * Local stand-in for the Firebase Realtime Database client, which no package registry serves
 * here. A reference is a path into FirebaseDatabase's in-memory tree; child extends the path,
 * setValue stores a value at it and getValue reads it back.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> keys = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", keys) + "/" + path);
    }

    /**
     * Stores value at this path, replacing what was there (and everything below it); the maps on
     * the way are made as needed. A null value removes the entry.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
        }
    }

    /**
     * The value stored at this path: an object given to setValue, a Map of the children below it,
     * or null when nothing is there.
     */
    @SuppressWarnings("unchecked")
    public Object getValue() {
        synchronized (database) {
            Object node = database.root;
            for (String key : keys) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<String, Object>) node).get(key);
            }
            return node;
        }
    }
}
