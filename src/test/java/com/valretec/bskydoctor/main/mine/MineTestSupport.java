package com.valretec.bskydoctor.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.UserPrefs;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Shared set-up of the "mine" tests: the stand-in server in-process, a doctor signed in through the
 * app's own password login, and waiting for the app's HTTP answers on the main looper.
 */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    public static StubServer startServer() throws IOException {
        return ServerSupport.start();
    }

    public static void stopServer(StubServer server) {
        ServerSupport.stop(server);
    }

    /** Signs the seed doctor with this phone in (password 123456) as the login screen does. */
    public static void login(String phone) throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] done = new Object[1];
        new DoctorApi(host).loginByPassword(phone, "123456", data -> done[0] = data);
        waitFor(() -> done[0] != null);
        if (UserPrefs.getToken(host).isEmpty()) {
            throw new AssertionError("login failed");
        }
    }

    /** Hosts a tab fragment in an activity, as MainActivity's pager does. */
    public static <T extends Fragment> T showFragment(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lets outstanding requests answer (the screens show nothing new to wait for). */
    public static void settle() throws Exception {
        final long until = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        ServerSupport.waitFor(done);
    }
}
