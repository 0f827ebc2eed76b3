package com.valretec.bskydoctor.main.workplatform.fast_archiving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.main.workplatform.residentmanage.activity.ResidentMainPageActivity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.activity.ResidentManageActivity;
import com.valretec.bskydoctor.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Shared set-up of the archive and resident tests: the stand-in server in-process, a GW doctor's
 * preferences, waiting for the app's HTTP answers, and the picker dialog's confirm button.
 */
public final class ArchiveTestSupport {

    private ArchiveTestSupport() {
    }

    public static StubServer startServer(String systemType) throws IOException {
        StubServer server = ServerSupport.start();
        Context context = RuntimeEnvironment.getApplication();
        UserPrefs.setIsNeedEncryption(context, "false");
        UserPrefs.setServerSystemType(context, systemType);
        UserPrefs.setRegionCode(context, "510105");
        UserPrefs.setUserGwId(context, "E1001");
        UserPrefs.setDoctorGWName(context, "张医生");
        UserPrefs.setDoctorName(context, "张医生");
        UserPrefs.setOrganizationGwId(context, "O1001");
        UserPrefs.setOrganizationId(context, "1001");
        return server;
    }

    public static void stopServer(StubServer server) {
        ServerSupport.stop(server);
    }

    /** Runs the main looper until done holds (10 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        ServerSupport.waitFor(done);
    }

    /** Lets pending requests answer (for steps whose result shows nowhere to wait on). */
    public static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap on a whole-item row (an ItemInputTextView that is not editable). */
    public static void tapItem(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The resident's main page as the resident list opens it: a tap on the resident's row. */
    public static ResidentMainPageActivity openMainPageFromList(String name) throws Exception {
        ResidentManageActivity manage = Robolectric.buildActivity(ResidentManageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.resident_rl);
        waitFor(() -> rowTexts(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (rowTexts(list).split("\n")[i].contains(name)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        Intent intent = shadowOf(manage).getNextStartedActivity();
        ResidentMainPageActivity page = Robolectric.buildActivity(ResidentMainPageActivity.class, intent).setup().get();
        settle();
        return page;
    }

    /** The texts of every TextView in the list's rows, after laying the list out. */
    public static String rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps "确定" on the picker dialog shown last (its wheels on their first entries). */
    public static void confirmPicker() {
        confirmPicker(0);
    }

    /** Turns the picker's first wheel to the given entry and taps "确定". */
    public static void confirmPicker(int first) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        firstWheel(dialog.getWindow().getDecorView()).setValue(first);
        findButton(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker p = firstWheel(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
