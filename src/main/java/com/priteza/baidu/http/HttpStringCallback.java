package com.priteza.baidu.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the response body as text. A 2xx answer goes to onSuccess(String) with the body; any
 * other status, or a body that can't be read, goes to onFailure(Throwable).
 */
public class HttpStringCallback extends HttpCallback<String> {

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            sendFailureMessage(e);
            return;
        } finally {
            response.close();
        }
        if (response.isSuccessful()) {
            sendSuccessMessage(body);
        } else {
            sendFailureMessage(new IOException("HTTP " + response.code() + ": " + body));
        }
    }
}
