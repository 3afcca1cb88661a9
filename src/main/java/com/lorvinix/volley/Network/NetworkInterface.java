/*
 * Callback contract for APIRequests: the reply body or error, the caller's request code and id,
 * and an echoed key.
 */
package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

public interface NetworkInterface {
    public void getNetworkResponse(String body, int request_code, int request_id, String keyHash);

    public void getNetworkError(VolleyError body, int request_code, int request_id, String key);
}
