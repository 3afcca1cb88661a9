/*
 * Callback contract for APIRequests: the reply body or error, the caller's request code and id,
 * and an echoed key. Implementers override the form they need: the two-argument form for requests
 * sent without an id, the three-argument form for requests sent with one, or the four-argument form.
 */
package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

public interface NetworkInterface {
    /**
     * APIRequests calls only this form. By default a request sent without an id (-1) is handed to
     * the two-argument form, one sent with an id to the three-argument form.
     */
    public default void getNetworkResponse(String body, int request_code, int request_id, String keyHash) {
        if (request_id == -1) getNetworkResponse(body, request_code); else getNetworkResponse(body, request_code, request_id);
    }

    public default void getNetworkError(VolleyError body, int request_code, int request_id, String key) {
        if (request_id == -1) getNetworkError(body, request_code); else getNetworkError(body, request_code, request_id);
    }

    public default void getNetworkResponse(String body, int request_code) {}

    public default void getNetworkResponse(String body, int request_code, int request_id) {}

    public default void getNetworkError(VolleyError body, int request_code) {}

    public default void getNetworkError(VolleyError body, int request_code, int request_id) {}
}
