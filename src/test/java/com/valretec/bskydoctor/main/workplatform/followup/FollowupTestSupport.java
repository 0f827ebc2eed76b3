package com.valretec.bskydoctor.main.workplatform.followup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.util.UserPrefs;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Store;
import server.StubServer;

/**
 * Shared set-up of the follow-up tests: the stand-in server in-process, a signed-in doctor, and
 * waiting for the app's HTTP answers on the main looper.
 */
public final class FollowupTestSupport {

    private FollowupTestSupport() {
    }

    public static StubServer startServer(String systemType) throws IOException {
        StubServer server = ServerSupport.start();
        Context context = RuntimeEnvironment.getApplication();
        UserPrefs.setIsNeedEncryption(context, "false");
        UserPrefs.setServerSystemType(context, systemType);
        UserPrefs.setUserGwId(context, "E1001");
        UserPrefs.setDoctorGWName(context, "张医生");
        UserPrefs.setOrganizationGwId(context, "O1");
        UserPrefs.setUserId(context, "42");
        return server;
    }

    public static void stopServer(StubServer server) {
        ServerSupport.stop(server);
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // also lets the frames (layout of changed lists) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The follow-up form's start intent for the seed resident 张建国 (P1001). */
    public static Intent formIntent(CommonInfo.FollowUpType type) {
        FollowUserInfo resident = new FollowUserInfo();
        resident.setId("P1001");
        resident.setName("张建国");
        resident.setSex("男");
        return new Intent().putExtra("trackInterviewType", type).putExtra("followUpPersonInfo", resident);
    }

    public static String today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        return f.format(new Date());
    }

    public static String daysFromToday(int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        return f.format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** A plan of the stand-in server (the shape FollowUpPlan reads). */
    public static Map<String, Object> plan(StubServer server, String name, String day, String status) {
        return server.store().add("followUpPlans", Store.rec("planId", server.store().nextId(), "username", name,
                "sex", "1", "age", "60", "phone", "13800001001", "lastFollowDate", "", "followDate", day,
                "followUpType", "06002002", "address", "成都市", "status", status, "userIdCard", "510104196001011234",
                "gwUserId", "P1001", "doctorId", 42, "completeDate", ""));
    }

    /** A tap as the finger leaves the view (what items that are not typed into listen for). */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The first descendant TextView showing text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
