package com.viterbi.common.net;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the common library's HTTP service: a GET with OkHttp whose JSON body is parsed
 * with Gson. With the setting api.server (e.g. http://127.0.0.1:8080) the request goes there,
 * with its own path and query.
 */
public class Api {
    private final OkHttpClient client = new OkHttpClient();

    public Observable<Object> get(String url) {
        return Observable.fromCallable(() -> {
            String server = System.getProperty("api.server");
            String target = server == null ? url : url.replaceFirst("^https?://[^/]+", server);
            try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), Object.class);
            }
        });
    }
}
