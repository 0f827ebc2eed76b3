/*
 * Drives the CA family-sign flow in Robolectric: the sign-type screen opens the form, residents
 * are chosen, each gets a tag and a service pack, a signature is drawn, a certificate is
 * downloaded, and the form is previewed, signed through the SDK's PIN screen and completed. Each
 * activity is built by hand from the intent its predecessor started, and its result is handed back
 * with SignTestSupport.deliver, so the steps must run in the order the app would run them. The
 * server's store is read back to check the face-sign forms, the stored signatures and the
 * resident's contract. The second test checks that choosing a single resident after a family
 * leaves only that resident on the form.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.awaitStarted;
import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.deliver;
import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.CaFamilyChoiceBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServiceNameBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignForm;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.org.bjca.sdk.core.activity.SignDataActivity;
import server.StubServer;

/** The CA family-sign form (SignTypeActiviy → CaSignActivity → preview → the signing SDK). */
@RunWith(RobolectricTestRunner.class)
public class CaSignFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SignTestSupport.startServer();
    }

    @After
    public void tearDown() {
        SignTestSupport.stopServer(server);
    }

    /**
     * Opens the form through the sign-type screen's CA image. It then waits until the form shows
     * the signed-in doctor as handler and a non-empty team; both arrive asynchronously, so
     * asserting without the wait would see empty fields.
     */
    private CaSignActivity openForm() throws Exception {
        SignTypeActiviy type = Robolectric.buildActivity(SignTypeActiviy.class).setup().get();
        type.findViewById(R.id.ca_sign_iv).performClick();
        ShadowActivity.IntentForResult started = awaitStarted(type);
        assertEquals(CaSignActivity.class.getName(), started.intent.getComponent().getClassName());
        final CaSignActivity ca = Robolectric.buildActivity(CaSignActivity.class, started.intent).setup().get();
        waitFor(() -> "张医生".equals(ca.mCaHandleMemberTv.getContent()) && !ca.CaSignTeamTv.getContent().isEmpty());
        assertEquals("少城家庭医生一队", ca.CaSignTeamTv.getContent());
        return ca;
    }

    /** Chooses the family of the householder named master, all of its members. */
    private void chooseFamily(CaSignActivity ca, String master) throws Exception {
        // Clicking the service-object row starts ResidentChoiceActivity for a result, carrying the
        // team id T1 that the form loaded in openForm.
        ca.OnWholeItemClick(ca.mCaServiceObjTv);
        ShadowActivity.IntentForResult started = shadowOf(ca).getNextStartedActivityForResult();
        assertEquals("T1", started.intent.getStringExtra("teamId"));
        final ResidentChoiceActivity choice = Robolectric.buildActivity(ResidentChoiceActivity.class, started.intent).setup().get();
        ((EditText) choice.findViewById(R.id.resident_choice_search_et)).setText(master);
        // The search goes to the server asynchronously; the wait below holds until the first
        // family row is bound.
        choice.findViewById(R.id.resident_choice_search_tv).performClick();
        final RecyclerView families = choice.findViewById(R.id.ca_family_rv);
        waitFor(() -> families.findViewHolderForAdapterPosition(0) != null);
        // Clicking the family opens a popup window of its members rather than a new activity, so
        // the popup is fetched from the application's shadow.
        families.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView members = popup.findViewById(R.id.family_pop_person_list_rv);
        // Waits for the last member's holder, so every position clicked in the loop has a bound
        // view; an unbound position would give a null holder.
        waitFor(() -> members.getAdapter() != null && members.findViewHolderForAdapterPosition(members.getAdapter().getItemCount() - 1) != null);
        for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
            // Clicks every member row so that the whole family is chosen.
            members.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        popup.findViewById(R.id.ca_pop_confirm_tv).performClick();
        assertTrue(choice.isFinishing());
        // Confirming finishes the choice screen, and deliver then hands its result to the form,
        // which fills the person list.
        deliver(ca, started, choice);
    }

    /** Opens the person at position of the form and gives them the tag and the pack named. */
    private SignTagAndServicePackActivity chooseTagAndPack(CaSignActivity ca, int position, String tag, String pack) throws Exception {
        ListView list = ca.CaObjectLv;
        // performItemClick needs a row view, so one is built from the adapter for that position.
        // The form answers by starting SignTagAndServicePackActivity for a result.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowActivity.IntentForResult started = shadowOf(ca).getNextStartedActivityForResult();
        final SignTagAndServicePackActivity tags = Robolectric.buildActivity(SignTagAndServicePackActivity.class, started.intent).setup().get();
        SignTestSupport.tickTagAndPack(tags, tag, pack);
        tags.findViewById(R.id.ca_tag_pac_commit_tv).performClick();
        // The commit may finish only after an asynchronous answer, so finishing is awaited. If it
        // never finishes, the latest toast in the failure message shows why.
        waitFor(tags::isFinishing);
        assertTrue("tags and pack should be accepted: " + ShadowToast.getTextOfLatestToast(), tags.isFinishing());
        deliver(ca, started, tags);
        return tags;
    }

    /**
     * Opens the signature pad and idles the main looper so the surface is ready, then draws one
     * stroke and confirms it with okImg.
     */
    private void drawSignature(CaSignActivity ca) {
        ca.findViewById(R.id.click_input_sign_tv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // All three events share the down time t, with event times 0, 10 and 20 ms after it, so
        // they form one gesture from (10,10) to (60,40).
        long t = SystemClock.uptimeMillis();
        ca.signSurface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ca.signSurface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ca.signSurface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        ca.okImg.performClick();
    }

    @Test
    public void familyFormIsPreviewedSignedWithTheCaAndStored() throws Exception {
        CaSignActivity ca = openForm();
        chooseFamily(ca, "张建国");
        // The chosen family has two members, so the form lists two persons.
        assertEquals(2, ca.CaObjectLv.getAdapter().getCount());
        SignTagAndServicePackActivity first = chooseTagAndPack(ca, 0, "高血压患者", "高血压服务包");
        // 张建国's archive marks hypertension and diabetes only: no icon for mental illness or tuberculosis
        assertEquals(View.VISIBLE, first.findViewById(R.id.g_iv).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.jing_iv).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.jie_iv).getVisibility());
        chooseTagAndPack(ca, 1, "一般人群", "基础服务包");
        drawSignature(ca);
        // The person who signs for the family is set directly on the field.
        ca.mCaSignStandForTv.setContent("张建国");

        // no certificate yet: the SDK's certificate page opens, the form is not sent
        ca.findViewById(R.id.ca_commit_tv).performClick();
        // downloadCert completes the SDK's certificate page; the empty table confirms that the
        // first commit sent nothing.
        SignTestSupport.downloadCert(server, ca);
        assertTrue(server.store().table("faceSignForms").isEmpty());

        // The second commit, now with a certificate, stores one face-sign form per person and
        // opens the preview.
        ca.findViewById(R.id.ca_commit_tv).performClick();
        ShadowActivity.IntentForResult toPreview = awaitStarted(ca);
        assertEquals(PreviewActivity.class.getName(), toPreview.intent.getComponent().getClassName());
        // The same list is checked again after signing, when a stored signature is expected for
        // each form.
        List<Map<String, Object>> forms = server.store().table("faceSignForms");
        assertEquals(2, forms.size());
        assertEquals("T1", forms.get(0).get("teamId"));
        assertEquals("E1001", forms.get(0).get("teamEmpId"));

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, toPreview.intent).setup().get();
        assertEquals("少城家庭医生一队", preview.mTeamNameTv.getContent());
        assertEquals("张建国", preview.mSignStandForStv.getContent());
        assertEquals(2, preview.mPObjLv.getAdapter().getCount());
        preview.findViewById(R.id.preview_ca_commit_tv).performClick();
        // A one-element array lets signWithPin hand back the SDK signing activity it built, while
        // it returns the request it started.
        SignDataActivity[] signing = new SignDataActivity[1];
        ShadowActivity.IntentForResult signRequest = SignTestSupport.signWithPin(preview, signing);
        // Delivering the SDK's result to the preview leads it to start the completion screen,
        // which is awaited next.
        deliver(preview, signRequest, signing[0]);

        ShadowActivity.IntentForResult toComplete = awaitStarted(preview);
        assertEquals(CaSignCompleteActivity.class.getName(), toComplete.intent.getComponent().getClassName());
        CaSignCompleteActivity complete = Robolectric.buildActivity(CaSignCompleteActivity.class, toComplete.intent).setup().get();
        assertEquals("本次签约已完成", ((TextView) complete.findViewById(R.id.success_tv)).getText().toString());
        // Each form must have a signature in the signature table, matched by its uniqueId.
        for (Map<String, Object> form : forms) {
            assertNotNull("CA signature stored for " + form.get("signId"),
                    server.store().find("bjca_signdata", "uniqueId", form.get("uniqueId")).get("signature"));
        }
        // 李秀英 had no contract: her main page now shows the one just signed
        assertEquals("少城家庭医生一队", SignTestSupport.mainPageSignTeam("李秀英"));

        // back from the complete screen closes the preview and the form with result 10
        complete.findViewById(R.id.ti_commit_back_btn).performClick();
        // Results go back down the stack in order, complete to preview and then preview to form.
        // Each screen finishes in turn, and the form ends with result code 10.
        deliver(preview, toComplete, complete);
        assertTrue(preview.isFinishing());
        deliver(ca, toPreview, preview);
        assertTrue(ca.isFinishing());
        assertEquals(10, shadowOf(ca).getResultCode());
    }

    /**
     * Builds a resident with the general-population tag, one service pack and a zero fee, the way
     * the choice screen would return one.
     */
    private static SignPerson person(String id, String name, String card, String pack) {
        SignPerson p = new SignPerson();
        p.setPersonId(id);
        p.setPersonName(name);
        p.setPersonIdcard(card);
        p.setTags(new String[]{"一般人群"});
        p.setContractServices(new String[]{pack});
        p.setFee(java.math.BigDecimal.ZERO);
        return p;
    }

    @Test
    public void aSingleResidentChosenAfterAFamilyIsTheOnlyOneSigned() throws Exception {
        CaSignActivity ca = openForm();
        // The family result is built in the test and delivered directly with result code 2,
        // without running the choice screen.
        CaFamilyChoiceBean family = new CaFamilyChoiceBean();
        family.setSignPersonList(new java.util.ArrayList<>(java.util.Arrays.asList(
                person("P1001", "张建国", "510104196001011234", "SP1"), person("P1002", "李秀英", "510105195503152345", "SP1"))));
        family.setPhoneList(new java.util.ArrayList<>(java.util.Arrays.asList("13800001001", "13800001002")));
        ca.OnWholeItemClick(ca.mCaServiceObjTv);
        shadowOf(ca).receiveResult(shadowOf(ca).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("caFamilyChoiceBean", family).putExtra("MasterNmae", "张建国"));
        // The service names returned together with the single resident.
        ServiceNameBean names = new ServiceNameBean();
        names.setContractServices(new String[]{"基础服务包"});
        // choosing again (confirmed), this time one resident from the person tab
        ca.OnWholeItemClick(ca.mCaServiceObjTv);
        // The form asks for confirmation before a new choice. The positive button accepts, and
        // idling the looper lets the choice screen start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Result code 3 carries one resident, their service names and an empty phone. The form
        // then lists only that resident, not the earlier family.
        shadowOf(ca).receiveResult(shadowOf(ca).getNextStartedActivityForResult().intent, 3, new Intent().putExtra("ServiceNameBean", names)
                .putExtra("SignPerson", person("P1003", "王小明", "510105199008083456", "SP1")).putExtra("peoplePhone", ""));
        assertEquals(1, ca.CaObjectLv.getAdapter().getCount());
        drawSignature(ca);
        ca.mCaSignStandForTv.setContent("王小明");
        // Same order as in the family test: the first commit leads to the certificate download,
        // and the second stores the form and opens the preview.
        ca.findViewById(R.id.ca_commit_tv).performClick();
        SignTestSupport.downloadCert(server, ca);
        ca.findViewById(R.id.ca_commit_tv).performClick();

        // The preview receives the form as a serializable extra; the form and the server table
        // both hold only the single resident.
        SignForm shown = (SignForm) awaitStarted(ca).intent.getSerializableExtra("signForm");
        assertEquals(1, shown.getSignPersonList().size());
        assertEquals("P1003", shown.getSignPersonList().get(0).getPersonId());
        assertEquals(1, server.store().table("faceSignForms").size());
    }
}
