package com.valretec.bskydoctor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.main.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

/**
 * The program's start command (README), not a test: Robolectric creates BskyApplication from the
 * manifest and this launches WelcomeActivity as the launcher does, with bsky.server pointing at the
 * stand-in server (started here unless bsky.server is given), then prints what each screen it reaches
 * shows. Its name is outside surefire's test patterns, so only -Dtest=AppHost runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        StubServer server = null;
        if (System.getProperty("bsky.server") == null) {
            server = StubServer.start(0);
            System.setProperty("bsky.server", server.url());
        }
        // the launcher's permissions, as granted by the user at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            for (int i = 0; i < 5 && screen != null; i++) {
                runFor(4000);
                System.out.println("== " + screen.getClass().getSimpleName());
                print(screen.getWindow().getDecorView());
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = next == null || next.getComponent() == null ? null
                        : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            if (server != null) {
                System.clearProperty("bsky.server");
                server.stop();
            }
        }
    }

    /** Runs the main looper (and its clock) while the app's requests are answered. */
    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Prints the text of every shown TextView (buttons, labels, fields' text and hints). */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString()
                    : t.getHint() != null ? "(" + t.getHint() + ")" : "";
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
