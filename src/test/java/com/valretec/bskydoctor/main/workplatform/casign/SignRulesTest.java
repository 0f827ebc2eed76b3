/*
 * Checks the rules the signing screens enforce, each against a fresh in-process server seeded per
 * test. One rule is per test: the CA-sign entry refuses a doctor whose public-health account is
 * unverified, and the tag-and-pack screen checks packs and crowd tags against the resident. The
 * pack list opens a pack's service items, and a team without the signed-in doctor is flagged. A
 * start date after the end date is rejected, and backing out of the preview withdraws unsigned
 * forms. Each test drives real activities through Robolectric and reads back toasts, started
 * intents or the server's tables.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignForm;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormRe;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.util.SharedPrefsUtil;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import server.BjcaEndpoints;
import server.Store;
import server.StubServer;

/** The rules the signing jobs rest on: who may CA-sign, the server's checks, withdrawing forms. */
@RunWith(RobolectricTestRunner.class)
public class SignRulesTest {

    /**
     * Replaced for each test by setUp and stopped by tearDown, so rows one test adds to the store
     * never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SignTestSupport.startServer();
    }

    @After
    public void tearDown() {
        SignTestSupport.stopServer(server);
    }

    @Test
    public void caSigningIsRefusedToADoctorWithoutAVerifiedAccount() throws Exception {
        // A second session, for user 2, replaces the signed-in doctor set up by startServer. The
        // entry screen's account check then runs for this user instead.
        server.store().add("sessions", Store.rec("token", "tok-li", "userId", "2"));
        UserPrefs.setToken(RuntimeEnvironment.getApplication(), "tok-li");
        SignTypeActiviy type = Robolectric.buildActivity(SignTypeActiviy.class).setup().get();
        type.findViewById(R.id.ca_sign_iv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("公卫账号未认证，暂不能电子签约", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any activity is started, so no result-expecting intent is
        // queued on the entry screen.
        assertNull(shadowOf(type).getNextStartedActivityForResult());
    }

    /** The tag-and-pack screen for 王小明 (no chronic disease in his archive), as the person tab opens it. */
    private SignTagAndServicePackActivity openTagsFor王小明() {
        // The service period this screen checks packs against is read from the "serviceTime"
        // preferences. That period is all of 2030.
        new SharedPrefsUtil().putValue(RuntimeEnvironment.getApplication(), "serviceTime", "startTime", "2030-01-01");
        new SharedPrefsUtil().putValue(RuntimeEnvironment.getApplication(), "serviceTime", "endTime", "2030-12-31");
        SignPerson person = new SignPerson();
        person.setPersonId("P1003");
        person.setPersonCode("510105000003");
        person.setPersonName("王小明");
        person.setPersonIdcard("510105199008083456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignTagAndServicePackActivity.class);
        intent.putExtra("SignPerson", person);
        intent.putExtra("teamId", "T1");
        // setup() runs create, start and resume, so the screen's first requests to the server go
        // out before the test touches it.
        return Robolectric.buildActivity(SignTagAndServicePackActivity.class, intent).setup().get();
    }

    @Test
    public void packsAndCrowdTagsAreCheckedAgainstTheResident() throws Exception {
        // An existing contract for the same person and team runs from mid-2030 into 2031. It
        // overlaps the 2030 service period, which is what the screen's duplicate-pack check reacts
        // to.
        server.store().add("contracts", Store.rec("contractId", "C9", "personId", "P1003", "teamId", "T1",
                "services", new ArrayList<>(Arrays.asList("SP1")), "startTime", "2030-06-01", "endTime", "2031-05-31"));
        SignTagAndServicePackActivity tags = openTagsFor王小明();

        // a pack he already holds for part of this service period is refused and stays unticked
        Map<Integer, Boolean> ticks = SignTestSupport.tickTagAndPack(tags, "高血压患者", "基础服务包");
        assertEquals("该居民在此服务期内已签约该服务包", ShadowToast.getTextOfLatestToast());
        // Key 0 is the refused pack's position, and its state must be false after the server's
        // answer.
        assertFalse(ticks.get(0));
        ticks = SignTestSupport.tickTagAndPack(tags, null, "高血压服务包");
        // Ticking a second pack with no tag yields true at position 1, so a refusal affects only
        // the pack that clashes.
        assertTrue(ticks.get(1));

        // the hypertension tag does not fit his archive: the screen stays open
        tags.findViewById(R.id.ca_tag_pac_commit_tv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("居民档案不符合人群标签：高血压", ShadowToast.getTextOfLatestToast());
        // A failed commit leaves the activity running, so the user can change the choice.
        assertFalse(tags.isFinishing());
    }

    @Test
    public void aPackOpensWithItsServiceItems() throws Exception {
        SignTagAndServicePackActivity tags = openTagsFor王小明();
        final RecyclerView packs = tags.findViewById(R.id.ca_service_pac_rv);
        waitFor(() -> packs.getAdapter() != null);
        // The row at position 1 is created and bound by hand because the RecyclerView has not laid
        // out any children in the test.
        RecyclerView.ViewHolder row = packs.getAdapter().createViewHolder(packs, packs.getAdapter().getItemViewType(1));
        packs.getAdapter().onBindViewHolder(row, 1);
        row.itemView.performClick();
        // The row's click starts the pack-info screen without expecting a result; that intent is
        // replayed to build the screen.
        Intent started = shadowOf(tags).getNextStartedActivity();
        ServicePackageInfoActivity info = Robolectric.buildActivity(ServicePackageInfoActivity.class, started).setup().get();
        final ListView items = info.findViewById(R.id.pack_info_content_lv);
        waitFor(() -> items.getAdapter() != null);
        // The pack's two service items come back from the server into the info list.
        assertEquals(2, items.getAdapter().getCount());
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("血压随访", ((android.widget.TextView) first.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("频次：≥4/年", ((android.widget.TextView) first.findViewById(R.id.frequency_tv)).getText().toString());
    }

    @Test
    public void choosingAnotherTeamLooksForTheDoctorInThatTeam() throws Exception {
        final CaSignActivity ca = Robolectric.buildActivity(CaSignActivity.class, new Intent()).setup().get();
        // Both the handling doctor and the default team are filled asynchronously; waiting for
        // both keeps their toasts out of what follows.
        waitFor(() -> "张医生".equals(ca.mCaHandleMemberTv.getContent()) && !ca.CaSignTeamTv.getContent().isEmpty());
        // The toast is cleared so that the wait below only matches a toast raised by the new team
        // choice.
        ShadowToast.reset();
        // The team field's whole-item click opens a popup list of teams instead of a separate
        // screen.
        ca.OnWholeItemClick(ca.CaSignTeamTv);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        final RecyclerView teams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ca_sign_team_list_rv);
        // The popup's list binds its rows on the looper, so position 1 is polled for before it is
        // clicked.
        waitFor(() -> teams.findViewHolderForAdapterPosition(1) != null);
        teams.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The field takes the new team's name at once. The membership check answers afterwards and
        // only raises a toast.
        assertEquals("少城家庭医生二队", ca.CaSignTeamTv.getContent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("你当前不在这个团队哦！请重新选择团队", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartDateAfterTheEndIsRefusedEvenOnTheFirstPick() throws Exception {
        CaSignActivity ca = Robolectric.buildActivity(CaSignActivity.class, new Intent()).setup().get();
        TIItemTextView start = ca.findViewById(R.id.ca_start_time_tv);
        // The start field's initial content, read before any pick, serves as the value that must
        // survive a rejected pick.
        String today = start.getContent();
        ca.OnWholeItemClick(start);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar later = Calendar.getInstance();
        // January 1st, two years from now, lies after the default end date, even though this is
        // the first date ever picked.
        later.add(Calendar.YEAR, 2);
        ((DatePicker) popup.findViewById(R.id.date_picker)).updateDate(later.get(Calendar.YEAR), 0, 1);
        popup.findViewById(R.id.confirm_text_date).performClick();
        assertEquals("开始时间不能大于结束时间哦！", ShadowToast.getTextOfLatestToast());
        // A rejected date leaves the field unchanged instead of writing the later date into it.
        assertEquals(today, start.getContent());
    }

    @Test
    public void leavingThePreviewWithdrawsTheUnsignedForms() throws Exception {
        List<SignFormReVo> ids = new ArrayList<>();
        // Two unsigned forms are seeded, S1/U1 and S2/U2, each with its signing data keyed by the
        // unique id. Withdrawal must clear both tables.
        for (String n : new String[]{"1", "2"}) {
            server.store().add("faceSignForms", Store.rec("signId", "S" + n, "uniqueId", "U" + n, "personId", "P100" + n));
            BjcaEndpoints.putSignData(server.store(), "U" + n, "签约协议 " + n);
            SignFormReVo vo = new SignFormReVo();
            vo.setSignId("S" + n);
            vo.setUniqueId("U" + n);
            ids.add(vo);
        }
        SignForm form = new SignForm();
        form.setSignPerson("张建国");
        // A blank 20 by 10 bitmap is enough to fill the resident's signature field.
        form.setPersonSignBase64(com.valretec.utilkit.lib.helper.BitmapUtil.toBase64(
                android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888)));
        form.setSignPersonList(new ArrayList<SignPerson>());
        SignFormRe re = new SignFormRe();
        re.setSignFormReVoList(ids);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        intent.putExtra("signForm", form);
        intent.putExtra("TeamName", "少城家庭医生一队");
        // The ids arrive twice, as a comma-joined string and inside the SignFormRe list, and the
        // test fills both in the same order.
        intent.putExtra("SIGN_IDS", "S1,S2");
        intent.putExtra("SignFormRe", re);
        intent.putExtra("HandleMemberName", "张医生");
        final PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.preview_ca_back_tv).performClick();
        waitFor(preview::isFinishing);
        assertTrue(preview.isFinishing());
        // Leaving without signing removes both forms and their signing data on the server, not
        // only the local screen state.
        assertTrue(server.store().table("faceSignForms").isEmpty());
        assertTrue(server.store().table("bjca_signdata").isEmpty());
    }
}
