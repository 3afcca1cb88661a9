/*
 * Sends HTTP requests for the app's screens over two client libraries. Most callServer overloads
 * enqueue an asynchronous Retrofit call through GetDataService and pass the raw body text, or a
 * VolleyError, to the NetworkInterface given at construction, tagged with the caller's request
 * code, an id and a key. The watchlist overload instead queues a Volley JsonObjectRequest and
 * reports a boolean through MainRepository.WatchListCallInterface. Callers choose an overload by
 * what they need echoed back: the URL, a category, or a request id.
 */
package com.lorvinix.volley.Network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.network.GetDataService;
import com.lorvinix.network.RetrofitClientInstance;
import com.lorvinix.repositories.MainRepository;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIRequests {

    public static final String TAG = "MediaApp";
    private Context mContext;
    private RequestQueue queue;
    private NetworkInterface networkInterface;

    /**
     * JSON key read from the watchlist reply; its boolean value decides the outcome reported to
     * the watchlist callback.
     */
    public static final String STATUS = "status";

    /**
     * 30000 milliseconds, i.e. 30 seconds.
     */
    public static final int INITIAL_TIMEOUT_MS = 30000;

    /**
     * Created once per APIRequests from the Retrofit instance returned by RetrofitClientInstance;
     * every Retrofit-based overload sends its call through this service.
     */
    GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

    /**
     * The context is used only to reach the Volley queue; networkInterface receives the results of
     * every Retrofit-based overload.
     */
    public APIRequests(Context context, NetworkInterface networkInterface) {
        mContext = context;
        this.networkInterface = networkInterface;
    }

    /**
     * Same as the two-argument constructor; the string (callers pass "") is not used by any
     * request.
     */
    public APIRequests(Context context, NetworkInterface networkInterface, String tag) {
        this(context, networkInterface);
    }

    /**
     * Sends url with the params map; request_id is always -1 and the url is echoed as the key. A
     * non-successful reply or a missing body goes to getNetworkError, as a transport failure does.
     */
    public void callServer(final String url, HashMap<String, String> params, final int request_code) {
        Log.i(TAG, "Preforming Api Request");
        service.getResponseBody(url, params).enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful() && response.body() != null) {

                    try {
                        // string() reads the whole body; if that throws IOException the trace is
                        // printed and the listener gets no callback at all.
                        networkInterface.getNetworkResponse(response.body().string(),
                                request_code, -1, url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    networkInterface.getNetworkError(new VolleyError("HTTP " + response.code()), request_code, -1, url);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The VolleyError message comes from getErrorMsg, so it may be an empty string.
                networkInterface.getNetworkError(new VolleyError(getErrorMsg(t)), request_code, -1, url);
            }

        });
    }

    /**
     * Watchlist request: a GET with no body whose JSON reply is turned into a true or false passed
     * to onFinished, along with the view, the wants flag and the video given here.
     */
    public void callServer(final String url, final int request_code, View convertView, boolean wants, MainRepository.WatchListCallInterface watchListCallInteface, ObjectVideo currentVideo) {
        Log.i(TAG, "Preforming Api Request");

        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.GET, url,
                        null, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        Log.i(TAG, "Got response");
                        // Only replies that contain the status key produce a callback; any other
                        // JSON object ends here silently.
                        if (reply.has(STATUS)) {
                            try {
                                boolean status = reply.getBoolean(STATUS);
                                // getString throws JSONException when description is absent, which
                                // reports false even if status was true.
                                String output = reply.getString("description");

                                System.out.println( "----status-----" + status + "-----currentVideo--" + currentVideo.getTitle());

                                // For example {"status":true,"description":"ok"} reports true, and
                                // {"status":false,"description":"x"} reports false.
                                if (status) {
                                    watchListCallInteface.onFinished(convertView, wants, currentVideo, true);
                                } else {
                                    watchListCallInteface.onFinished(convertView, wants, currentVideo, false);
                                }

                            } catch (JSONException e) {
                                watchListCallInteface.onFinished(convertView, wants, currentVideo, false);
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are reported as a plain false, with no error
                        // detail.
                        watchListCallInteface.onFinished(convertView, wants, currentVideo, false);
                    }
                });
        // Added to the queue returned by CallRequestQueue.getInstance, not to the queue field.
        CallRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Returns "" for a null throwable or a null or empty message; otherwise the message itself,
     * e.g. a throwable with message "timeout" yields "timeout".
     */
    public String getErrorMsg(Throwable t) {
        String msg = "";
        if (t == null) {
            msg = "";
        } else if (!TextUtils.isEmpty(t.getMessage())) {
            msg = t.getMessage();
        }

        return msg;
    }

    /**
     * Same flow as the params overload but with the url alone; request_id is -1 and the url is
     * echoed as the key.
     */
    public void callServer(final String url, final int request_code) {
        Log.i(TAG, "Preforming Api Request");
        service.getResponseBody(url).enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful() && response.body() != null) {

                    try {
                        networkInterface.getNetworkResponse(response.body().string(),
                                request_code, -1, url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    networkInterface.getNetworkError(new VolleyError("HTTP " + response.code()), request_code, -1, url);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                networkInterface.getNetworkError(new VolleyError(getErrorMsg(t)),
                        request_code, -1, url);
            }

        });
    }

    /**
     * key goes to the service alongside the url, but callbacks still echo the url, not key, as
     * their key argument.
     */
    public void callServer(final String url, final String key, final int request_code) {
        Log.i(TAG, "Preforming Api Request");
        service.getResponseBody(url, key).enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful() && response.body() != null) {

                    try {
                        networkInterface.getNetworkResponse(response.body().string(),
                                request_code, -1, url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    networkInterface.getNetworkError(new VolleyError("HTTP " + response.code()), request_code, -1, url);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                networkInterface.getNetworkError(new VolleyError(getErrorMsg(t)),
                        request_code, -1, url);
            }

        });
    }

    /**
     * Echoes request_id. On success the key argument is category, while on failure it is url, so a
     * listener keyed by category must expect a url on errors.
     */
    public void callServer(final String url, final int request_code, int request_id, String cateName, String category) {
        Log.i(TAG, "Preforming Api Request");
        service.getResponseBody(url).enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {

                    try {
                        networkInterface.getNetworkResponse(response.body().string(),
                                request_code, request_id, category);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    networkInterface.getNetworkError(new VolleyError("HTTP " + response.code()), request_code, request_id, url);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                networkInterface.getNetworkError(new VolleyError(getErrorMsg(t)),
                        request_code, request_id, url);
            }

        });
    }

    /**
     * Like the request-id overload above, but echoes the url as the key on both success and
     * failure.
     */
    public void apiCallServer(final String url, final int request_code, int request_id) {
        Log.i(TAG, "Preforming Api Request");
        service.getResponseBody(url).enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {

                    try {
                        networkInterface.getNetworkResponse(response.body().string(),
                                request_code, request_id, url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    networkInterface.getNetworkError(new VolleyError("HTTP " + response.code()), request_code, request_id, url);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                networkInterface.getNetworkError(new VolleyError(getErrorMsg(t)),
                        request_code, request_id, url);
            }

        });
    }

    /**
     * The category overload with tag as the key echoed back on success.
     */
    public void callServer(final String url, final int request_code, int request_id, String tag) {
        callServer(url, request_code, request_id, tag, tag);
    }

    /**
     * POSTs jsonBody as the raw request body; request_id is -1 and key is echoed back on both
     * success and failure.
     */
    public void callServer(final String url, final String jsonBody, final int request_code, final String key) {
        Log.i(TAG, "Preforming Api Request");
        service.getResponseBody(url, jsonBody).enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        networkInterface.getNetworkResponse(response.body().string(), request_code, -1, key);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    networkInterface.getNetworkError(new VolleyError("HTTP " + response.code()), request_code, -1, key);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                networkInterface.getNetworkError(new VolleyError(getErrorMsg(t)), request_code, -1, key);
            }
        });
    }

    /**
     * One page of the watchlist; the reply reaches the listener with request_id = startIndex.
     */
    public void callingQequeItems(final String url, final int request_code, int startIndex) {
        apiCallServer(url, request_code, startIndex);
    }

    /**
     * Cancels every request tagged "category" on queue and does nothing while queue is null.
     */
    public void cancelCall() {
        if (queue != null) {
            Log.d(TAG, "cancelCall: ");
            queue.cancelAll("category");
        }
    }


}
