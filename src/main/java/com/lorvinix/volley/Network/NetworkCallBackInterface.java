/*
 * Extends NetworkInterface with a three-argument getNetworkError overload, so implementers must
 * provide both error forms.
 */
package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

public interface NetworkCallBackInterface extends NetworkInterface {

    @Override
    public void getNetworkResponse(String body, int request_code, int request_id, String keyHash);

    public void getNetworkError(VolleyError body, int request_code, int request_id);
}
