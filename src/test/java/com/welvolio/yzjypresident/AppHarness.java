package com.welvolio.yzjypresident;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welvolio.yzjypresident.server.StubServer;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in server in-process, and waiting for the app's requests. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts the server on a free port and points the app at it. */
    public static StubServer start(JsonObject data) throws Exception {
        StubServer server = new StubServer(data);
        System.setProperty("yzjy.server", server.start(0));
        return server;
    }

    /**
     * Stops the server once every request that the test's screens started has finished and its
     * result has been run on the main looper, so that none of it ends in the next test.
     */
    public static void stop(StubServer server) throws InterruptedException {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> requests.getTaskCount() == requests.getCompletedTaskCount()
                && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests run on real threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
