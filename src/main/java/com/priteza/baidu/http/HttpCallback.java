/*
 * Bridges OkHttp's Callback to typed hooks. A transport failure is printed and routed to
 * onFailure(Throwable). onResponse does nothing here, which leaves reading the body and calling
 * sendSuccessMessage to subclasses.
 */
package com.priteza.baidu.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback<T> implements Callback {

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        sendFailureMessage(e);
    }

    final void sendFailureMessage(final Exception e) {
        onFailure(e);
    }

    protected void onFailure(Throwable error) { }

    @Override
    public void onResponse(Call call, Response response) throws IOException { }

    final void sendSuccessMessage(final T t) {
        onSuccess(t);
    }

    protected void onSuccess(T t) { }

}
