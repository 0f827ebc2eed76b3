package com.valretec.bskydoctor.main.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Shared set-up of the start tests: the stand-in server in-process, the launcher's permissions,
 * and running the main looper (with its clock, for the splash animation) while HTTP answers come.
 */
public final class StartTestSupport {

    private StartTestSupport() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("bsky.server", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return server;
    }

    public static void stopServer(StubServer server) {
        System.clearProperty("bsky.server");
        server.stop();
    }

    /** Runs the main looper, advancing its clock, until done holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets outstanding requests answer. */
    public static void settle() throws Exception {
        final long until = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Clicks the row of the list that shows this text. */
    public static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(com.valretec.bskydoctor.R.id.item_area_name_tv);
            if (text.equals(name.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
