package com.welvolio.yzjypresident;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvolio.yzjypresident.server.StubServer;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in server in-process, and waiting for the app's requests. */
public final class AppHarness {
    private AppHarness() {
    }

    /** The shipped data file, its organisations' service paid until 2099 (test code alone does this). */
    public static JsonObject paidData() throws Exception {
        JsonObject data = StubServer.fromFile("stubs/server/data.json").data();
        for (JsonElement org : data.getAsJsonArray("organizations")) {
            org.getAsJsonObject().addProperty("expireTime", "2099-12-31 23:59:59");
        }
        return data;
    }

    /** Starts the server on a free port and points the app at it. */
    public static StubServer start(JsonObject data) throws Exception {
        StubServer server = new StubServer(data);
        System.setProperty("yzjy.server", server.start(0));
        return server;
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
