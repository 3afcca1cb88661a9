/*
 * Holds the one Retrofit instance behind GetDataService. Every call passes an absolute @Url, so the
 * base URL only has to be a valid one. Replies are read as raw bodies; a String @Body goes out as
 * written because the scalars converter is asked before Gson. Replies are handed to the callers on
 * the main thread, where they set LiveData values.
 */
package com.lorvinix.network;

import android.os.Handler;
import android.os.Looper;

import com.jalnevia.filmrise.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClientInstance {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
