package com.valretec.bskydoctor.main.workplatform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.util.UserPrefs;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;
import server.StubServer;

/**
 * Shared set-up of the work-platform tests: the stand-in server in-process with doctor 1 (张医生)
 * signed in, and waiting for the app's HTTP answers on the main looper.
 */
public final class WorkplatTestSupport {

    private WorkplatTestSupport() {
    }

    public static StubServer startServer(String systemType) throws IOException {
        StubServer server = ServerSupport.start();
        server.store().add("sessions", Store.rec("token", "tok-wp", "userId", "1"));
        Context context = RuntimeEnvironment.getApplication();
        UserPrefs.setToken(context, "tok-wp");
        UserPrefs.setIsNeedEncryption(context, "false");
        UserPrefs.setServerSystemType(context, systemType);
        UserPrefs.setRegionCode(context, "510105");
        UserPrefs.setUserGwId(context, "E1001");
        UserPrefs.setDoctorGWName(context, "张医生");
        UserPrefs.setOrganizationGwId(context, "O1001");
        UserPrefs.setOrganizationName(context, "青羊区少城街道社区卫生服务中心");
        return server;
    }

    public static void stopServer(StubServer server) {
        ServerSupport.stop(server);
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        ServerSupport.waitFor(done);
    }

    /** Lays the list out at a size that shows all its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The row views of a laid-out list. */
    public static List<View> rows(RecyclerView list) {
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the TextView with that id inside the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts shown under the view, joined by "|". */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
