/*
 * Drives the paper sign flow. The sign-type screen opens PaperSignActivity with request code 10,
 * one resident is chosen with a tag and a service pack, and the commit is refused until a photo of
 * the signed contract is attached. A photo can come from the gallery or the camera, and both paths
 * lead to a crop request; the test writes the crop's output file itself. After the commit, the
 * test checks the server's contracts table and the signed count, then passes the result back so
 * the sign-type screen closes. The second test checks that the camera path hands the cropper a
 * content URI with a read grant.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.awaitStarted;
import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.deliver;
import static com.valretec.bskydoctor.main.workplatform.casign.SignTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.ServicePackageAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.papersigin.PaperSignActivity;
import com.valretec.utilkit.lib.helper.BitmapUtil;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** The paper family-sign form (SignTypeActiviy → PaperSignActivity), one resident with a contract photo. */
@RunWith(RobolectricTestRunner.class)
public class PaperSignFlowTest {

    /**
     * A fresh server for each test; the contracts and the signed count checked at the end come
     * from its store.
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
    public void paperContractWithItsPhotoIsStored() throws Exception {
        // Read before the flow, so the final check counts only this test's contract.
        int signedBefore = SignTestSupport.signedCount();
        SignTypeActiviy type = Robolectric.buildActivity(SignTypeActiviy.class).setup().get();
        type.findViewById(R.id.paper_sign_iv).performClick();
        ShadowActivity.IntentForResult toPaper = shadowOf(type).getNextStartedActivityForResult();
        assertEquals(10, toPaper.requestCode);
        final PaperSignActivity paper = Robolectric.buildActivity(PaperSignActivity.class, toPaper.intent).setup().get();
        final TIItemTextView team = paper.findViewById(R.id.ca_sign_team_tv);
        // The team arrives asynchronously, so the test waits for it.
        waitFor(() -> !team.getContent().isEmpty());
        assertEquals("少城家庭医生一队", team.getContent());

        // pickOneResident returns the form's person list; its row 0 holds the photo button used
        // below.
        ListView persons = pickOneResident(paper);
        ((TIItemTextView) paper.findViewById(R.id.ca_sign_stand_for_tv)).setContent("王小明");

        // without the photo of the signed paper the contract is not sent
        paper.findViewById(R.id.ca_commit_tv).performClick();
        // The commit is refused, and a toast asks for the first person's contract photo.
        assertEquals("请拍摄第1位服务对象的签约协议", ShadowToast.getTextOfLatestToast());

        // the camera choice hands the camera app a content URI of the app's provider to write to
        // (one storage folder for every test: FileProvider keeps the first root it resolves)
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("java.io.tmpdir"), "bsky-external"));
        // A fresh row view is taken from the adapter each time. Its photo button opens a dialog in
        // which item 1 is the camera.
        persons.getAdapter().getView(0, null, persons).findViewById(R.id.take_photo_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(paper).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output URI uses the app's provider authority and the storage folder set above; the
        // write grant lets the camera app write to it.
        assertEquals("content://com.valretec.bskydoctor.provider/external/bskyPhoto/image.jpg",
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // photo: from the gallery, cropped
        persons.getAdapter().getView(0, null, persons).findViewById(R.id.take_photo_iv).performClick();
        // Item 0 picks from the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers with a media content URI, and the form answers that by asking for a
        // crop.
        shadowOf(paper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The form reads the cropped image from BitmapUtil.RESIZE_IMAGE_PATH. The test writes a
        // 30×40 JPEG there itself, creating the folder if needed, before it reports the crop as
        // done with no data.
        File cropped = new File(BitmapUtil.RESIZE_IMAGE_PATH);
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(paper).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // With the photo attached, the commit goes through and the form finishes asynchronously.
        paper.findViewById(R.id.ca_commit_tv).performClick();
        waitFor(paper::isFinishing);
        assertTrue(paper.isFinishing());
        assertEquals(10, shadowOf(paper).getResultCode());
        // Exactly one contract for the chosen resident: signed on paper in team T1, with pack SP1
        // and a non-empty attachment.
        List<Map<String, Object>> contracts = server.store().where("contracts", "personId", "P1003");
        assertEquals(1, contracts.size());
        Map<String, Object> contract = contracts.get(0);
        assertEquals("paper", contract.get("signType"));
        assertEquals("T1", contract.get("teamId"));
        assertEquals("王小明", contract.get("signPerson"));
        assertEquals("[SP1]", contract.get("services").toString());
        assertFalse(((String) contract.get("attachfile")).isEmpty());
        // the resident now counts as signed
        assertEquals(signedBefore + 1, SignTestSupport.signedCount());

        // Delivering the paper form's result finishes the sign-type screen as well.
        deliver(type, toPaper, paper);
        assertTrue(type.isFinishing());
    }

    @Test
    public void cameraPhotoGoesToTheCropperAsAContentUri() throws Exception {
        // Built without an intent from the sign-type screen; only the camera path is checked here.
        PaperSignActivity paper = Robolectric.buildActivity(PaperSignActivity.class).setup().get();
        ListView persons = pickOneResident(paper);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("java.io.tmpdir"), "bsky-external"));
        persons.getAdapter().getView(0, null, persons).findViewById(R.id.take_photo_iv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera app wrote the photo and reports OK (no data: the output went to the given URI)
        shadowOf(paper).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The cropper gets the same content URI the camera wrote to, with a read grant so it can
        // open the file.
        ShadowActivity.IntentForResult crop = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("content://com.valretec.bskydoctor.provider/external/bskyPhoto/image.jpg",
                String.valueOf(crop.intent.getData()));
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** One resident, found on the person tab by name, with a tag and a service package; returns the form's person list. */
    private static ListView pickOneResident(PaperSignActivity paper) throws Exception {
        // Opens the choice screen from the service-object row. The pager moves to page 1, the
        // person tab, before the search.
        paper.OnWholeItemClick(paper.findViewById(R.id.ca_service_obj_tv));
        ShadowActivity.IntentForResult toChoice = shadowOf(paper).getNextStartedActivityForResult();
        final ResidentChoiceActivity choice = Robolectric.buildActivity(ResidentChoiceActivity.class, toChoice.intent).setup().get();
        ((ViewPager) choice.findViewById(R.id.resident_choice_vp)).setCurrentItem(1);
        ((EditText) choice.findViewById(R.id.resident_choice_search_et)).setText("王小明");
        choice.findViewById(R.id.resident_choice_search_tv).performClick();
        final RecyclerView people = choice.findViewById(R.id.ca_person_rv);
        waitFor(() -> people.findViewHolderForAdapterPosition(0) != null);
        // Clicking the found person starts the tag-and-pack screen from the choice screen, not
        // from the form.
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult toTags = shadowOf(choice).getNextStartedActivityForResult();
        SignTagAndServicePackActivity tags = Robolectric.buildActivity(SignTagAndServicePackActivity.class, toTags.intent).setup().get();
        SignTestSupport.tickTagAndPack(tags, "一般人群", "基础服务包");
        tags.findViewById(R.id.ca_tag_pac_commit_tv).performClick();
        // Asserted without waiting, so in this path the commit finishes synchronously.
        assertTrue(tags.isFinishing());
        deliver(choice, toTags, tags);
        assertTrue(choice.isFinishing());
        // Results go back in order: the tags to the choice screen, which then finishes, and then
        // the choice screen's result to the form.
        deliver(paper, toChoice, choice);
        ListView persons = paper.findViewById(R.id.ca_object_lv);
        assertEquals(1, persons.getAdapter().getCount());
        return persons;
    }
}
