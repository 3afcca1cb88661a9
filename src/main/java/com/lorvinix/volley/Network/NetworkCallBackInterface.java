/*
 * Extends NetworkInterface, making the three-argument getNetworkError overload one that
 * implementers must provide.
 */
package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

public interface NetworkCallBackInterface extends NetworkInterface {

    @Override
    public void getNetworkError(VolleyError body, int request_code, int request_id);
}
