/*
 * Covers the chronic-disease register and the screen that builds a new file for it, with the stub
 * server as backend. Each load gives the register's list a new adapter, so the tests wait for the
 * adapter to change after a search or a kind switch. Building a file picks a resident through a
 * screen opened for result and fills fields through popups opened by touch. It then saves and
 * checks the stored chronicFiles row and the refreshed register. The last test shows save checks
 * fields in turn and writes nothing when one fails.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile;

import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.rows;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.startServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.stopServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.text;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpHistoryActivity;
import com.valretec.bskydoctor.main.workplatform.casign.ResidentChoiceActivity;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.ncdfile.activity.NcBuildFileActivity;
import com.valretec.bskydoctor.main.workplatform.ncdfile.activity.NcdBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NcdFileTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer("scwjw");
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /**
     * Returns once the list has its first adapter; after a reload callers compare adapters
     * instead, because a non-null check would pass on the old one.
     */
    private static RecyclerView list(NcdBookActivity book) throws Exception {
        final RecyclerView list = (RecyclerView) book.findViewById(R.id.ncd_person_rv);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The hypertension register lists its patients and finds one by name. */
    @Test
    public void hypertensionRegisterListsAndSearches() throws Exception {
        NcdBookActivity book = Robolectric.buildActivity(NcdBookActivity.class).setup().get();
        RecyclerView list = list(book);
        // Two patient rows and a footer row at the last index.
        List<View> rows = rows(list);
        assertEquals(3, rows.size());
        assertEquals("张建国", text(rows.get(1), R.id.ncd_person_name_tv));
        assertEquals("2级高血压（中度）", text(rows.get(1), R.id.level_tv));
        assertEquals("没有更多了", text(rows.get(2), R.id.more_tv));

        ((EditText) book.findViewById(R.id.ncd_search_et)).setText("李秀");
        // Kept so the wait below can tell the search result from the old list.
        final RecyclerView.Adapter before = list.getAdapter();
        book.findViewById(R.id.ncd_search_tv).performClick();
        waitFor(() -> list.getAdapter() != before);
        rows = rows(list);
        // One matching patient plus the footer.
        assertEquals(2, rows.size());
        assertEquals("李秀英", text(rows.get(0), R.id.ncd_person_name_tv));
        // The row's follow-up record link opens the history screen with the person id and the
        // hypertension type as extras.
        rows.get(0).findViewById(R.id.follow_up_record_tv).performClick();
        Intent history = shadowOf(book).getNextStartedActivity();
        assertEquals(FollowUpHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("P1002", history.getStringExtra("followupUserId"));
        assertEquals(CommonInfo.FollowUpType.HYPERTENSION, history.getSerializableExtra("trackInterviewType"));

        // the 糖尿病 kind shows its own patients and offers no new file
        book.findViewById(3).performClick();
        final RecyclerView.Adapter hy = list.getAdapter();
        waitFor(() -> list.getAdapter() != hy);
        assertEquals(View.GONE, book.getFunctionView().getVisibility());
    }

    /** A hypertension file built for a resident is stored and then listed in the register. */
    @Test
    public void hypertensionFileBuiltThenListed() throws Exception {
        NcdBookActivity book = Robolectric.buildActivity(NcdBookActivity.class).setup().get();
        list(book);
        book.getFunctionView().performClick();
        Intent buildIntent = shadowOf(book).getNextStartedActivity();
        assertEquals("高血压", buildIntent.getStringExtra("diseaseName"));

        NcBuildFileActivity build = Robolectric.buildActivity(NcBuildFileActivity.class, buildIntent).setup().get();
        tap(build.findViewById(R.id.nc_file_name_tv));
        Intent choose = shadowOf(build).getNextStartedActivity();
        assertEquals(ResidentChoiceActivity.class.getName(), choose.getComponent().getClassName());
        // The resident is the same bean the choice screen returns, made from JSON and sent back
        // with result code 3 under residentInfoVo.
        ResidentInfoVo resident = new Gson().fromJson(
                "{\"id\":\"P1003\",\"name\":\"王小明\",\"idcard\":\"510105199008083452\"}", ResidentInfoVo.class);
        shadowOf(build).receiveResult(choose, 3, new Intent().putExtra("residentInfoVo", resident));
        // Sex is filled in from the chosen resident; the last test shows a short card number gives
        // 未知 instead.
        assertEquals("男", ((TIItemTextView) build.findViewById(R.id.nc_file_sex_tv)).getContent());

        ((TIItemTextView) build.findViewById(R.id.nc_file_tel_tv)).setContent("13912345678");
        build.findViewById(R.id.nc_blood_pressure_itv).performClick();
        // Confirming with no edits saves the popup's starting values, which is where rightSbp 130
        // below comes from.
        confirmPopup(R.id.confirm_text_number);
        tap(build.findViewById(R.id.nc_file_hbpl_tv));
        RecyclerView levels = (RecyclerView) latestPopup().findViewById(R.id.ca_sign_team_list_rv);
        // Index 2 of the level list is the entry stored below as strHyLevel.
        rows(levels).get(2).performClick();
        tap(build.findViewById(R.id.nc_file_diagnose_date_tv));
        confirmPopup(R.id.confirm_text_date);
        tap(build.findViewById(R.id.nc_file_build_date_tv));
        ((DatePicker) latestPopup().findViewById(R.id.date_picker)).updateDate(2024, 5, 1);
        confirmPopup(R.id.confirm_text_date);

        build.findViewById(R.id.function_tv).performClick();
        waitFor(() -> build.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> file = server.store().find("chronicFiles", "PERSON_ID", "P1003");
        assertEquals("高血压", file.get("buildType"));
        assertEquals("2级高血压（中度）", file.get("strHyLevel"));
        assertEquals("130", file.get("rightSbp"));
        assertEquals("13912345678", file.get("Telphone"));
        assertEquals("2024-06-01", file.get("RecordDate"));

        // A newly built register lists the new file first.
        NcdBookActivity again = Robolectric.buildActivity(NcdBookActivity.class).setup().get();
        assertEquals("王小明", text(rows(list(again)).get(0), R.id.ncd_person_name_tv));
    }

    /** Saving checks the fields in order and stops at the first one missing or wrong. */
    @Test
    public void saveNeedsResidentAndMobileNumber() throws Exception {
        // Built with the extras the register would send, so the save checks are reached without
        // the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NcBuildFileActivity.class)
                .putExtra("diseaseName", "高血压").putExtra("diseaseId", "1");
        NcBuildFileActivity build = Robolectric.buildActivity(NcBuildFileActivity.class, intent).setup().get();
        // Nothing is picked yet, so the resident check fails first.
        build.findViewById(R.id.function_tv).performClick();
        assertEquals("请选择居民", ShadowToast.getTextOfLatestToast());

        ResidentInfoVo resident = new Gson().fromJson("{\"id\":\"P1003\",\"name\":\"王小明\",\"idcard\":\"123\"}", ResidentInfoVo.class);
        tap(build.findViewById(R.id.nc_file_name_tv));
        shadowOf(build).receiveResult(shadowOf(build).getNextStartedActivity(), 3,
                new Intent().putExtra("residentInfoVo", resident));
        assertEquals("未知", ((TIItemTextView) build.findViewById(R.id.nc_file_sex_tv)).getContent());
        ((TIItemTextView) build.findViewById(R.id.nc_file_tel_tv)).setContent("12345");
        build.findViewById(R.id.function_tv).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("chronicFiles", "PERSON_ID", "P1003").isEmpty());
    }

    /**
     * Idles the main looper so a popup posted by a tap is shown, then returns the latest popup's
     * content; null content fails here.
     */
    private static View latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(content);
        return content;
    }

    private static void confirmPopup(int id) {
        latestPopup().findViewById(id).performClick();
    }

    /**
     * Sends a single ACTION_UP at (1, 1) for views that act on touch-up, then idles the looper so
     * any popup or started screen is ready on return.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
