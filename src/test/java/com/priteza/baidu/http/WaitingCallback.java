/*
 * Lets a test block on the asynchronous HttpStringCallback. Either callback stores its argument
 * and releases a latch with a count of one, and await waits on that latch.
 */
package com.priteza.baidu.http;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** An HttpStringCallback a test can wait on; keeps the body or the error. */
public class WaitingCallback extends HttpStringCallback {
    public String body;
    public Throwable error;
    private final CountDownLatch done = new CountDownLatch(1);

    @Override
    protected void onSuccess(String s) {
        body = s;
        done.countDown();
    }

    @Override
    protected void onFailure(Throwable e) {
        error = e;
        done.countDown();
    }

    public WaitingCallback await() throws InterruptedException {
        // Fails the test after 60 seconds with neither callback instead of hanging; returning this
        // lets callers read body or error in the same expression.
        assertTrue("no answer in time", done.await(60, TimeUnit.SECONDS));
        return this;
    }
}
