/*
 * Retrofit interface in which each call gets its URL through @Url instead of a fixed path.
 */
package com.lorvinix.network;

import com.lorvinix.model.RootObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GetDataService {

    @GET
    Call<RootObject> getRootObject(@Url String url);

    @GET
    Call<ResponseBody> getResponseBody(@Url String url);

    /**
     * POST overloads: this one sends a string body, the next sends headers with no body.
     */
    @POST
    Call<ResponseBody> getResponseBody(@Url String url, @Body String bodyParams);

    @POST
    Call<ResponseBody> getResponseBody(@Url String url, @HeaderMap Map<String, String> headerMap);

}
