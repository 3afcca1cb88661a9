/*
 * Process-wide Volley request queue, built once on the application context so no Activity is held.
 */
package com.lorvinix.volley.Network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class CallRequestQueue {

    private static CallRequestQueue instance;
    private final RequestQueue requestQueue;

    private CallRequestQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized CallRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new CallRequestQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
