package com.valretec.bskydoctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The stand-in server in-process for a Robolectric test (the app's HTTP clients pointed at it), and
 * waiting on the main looper for the app's answers. The areas' *TestSupport classes build on it.
 */
public final class ServerSupport {

    private ServerSupport() {
    }

    /** Starts a fresh server (seeds loaded) on a free port and points bsky.server at it. */
    public static StubServer start() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("bsky.server", server.url());
        return server;
    }

    public static void stop(StubServer server) {
        System.clearProperty("bsky.server");
        server.stop();
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
