/*
 * Exercises the person-archive screen against the in-process server. It covers editing and saving
 * an existing archive, the camera intent for the photo, adding and editing chronic-disease and
 * family-history entries, and the checks on a new archive. Most tests open an archive through
 * open(), which waits until the name field is filled from the server. They then save with the
 * function view and wait for a toast before reading the store. The history tests switch to the
 * history tab, fill an input panel kept in the activity's layout through its pickers and tags, and
 * read cmPersons and familyHistories back.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.confirmPicker;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.rowTexts;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.settle;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.tapItem;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Map;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersionArchiveActivityTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Starts the server and writes the doctor's preferences before any archive screen is
        // built.
        server = ArchiveTestSupport.startServer("scwjw");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ArchiveTestSupport.stopServer(server);
    }

    /** The archive screen as the resident main page opens it (startForResult, edit mode). */
    private PersionArchiveActivity open(String personId) throws Exception {
        // isEditor true with a persionArchiveId makes the screen load that archive from the
        // server.
        Intent intent = new Intent(context, PersionArchiveActivity.class)
                .putExtra("isEditor", true).putExtra("persionArchiveId", personId);
        PersionArchiveActivity activity = Robolectric.buildActivity(PersionArchiveActivity.class, intent).setup().get();
        ItemInputTextView name = (ItemInputTextView) activity.findViewById(R.id.itv_name);
        // An empty name field means the archive has not arrived yet. settle then gives the other
        // opening requests time, since nothing else marks their end.
        waitFor(() -> !name.getContent().isEmpty());
        settle();
        return activity;
    }

    /**
     * Casts the view with the given id; the id must belong to an ItemInputTextView.
     */
    private static ItemInputTextView item(Activity a, int id) {
        return (ItemInputTextView) a.findViewById(id);
    }

    /**
     * Depth-first search for the first EditText inside an item view, returning null if there is
     * none. The duplicate-ID check needs real focus changes, which setContent alone does not make.
     */
    private static EditText edit(View item) {
        for (int i = 0; i < ((ViewGroup) item).getChildCount(); i++) {
            View child = ((ViewGroup) item).getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            // Nested groups are searched before the loop moves on to the next sibling, so the
            // EditText found first in layout order wins.
            if (child instanceof ViewGroup) {
                EditText e = edit(child);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void basicInformationOfAnArchiveIsUpdated() throws Exception {
        // P1002 is a seeded archive whose name the screen must show once loaded.
        PersionArchiveActivity activity = open("P1002");
        assertEquals("李秀英", item(activity, R.id.itv_name).getContent());
        item(activity, R.id.itv_phone_number).setContent("13900001111");
        activity.getFunctionView().performClick();
        // An edit of a loaded archive answers with modify_success, and only then is the stored
        // phone read.
        waitFor(() -> context.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900001111", server.store().find("residents", "ID", "P1002").get("PersonTel"));
        assertEquals(context.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());

        // Going back sets the result the opening screen waits for: result code 6, with the
        // archive's name under "houseName".
        activity.onBackPressed();
        assertEquals(6, shadowOf(activity).getResultCode());
        assertEquals("李秀英", shadowOf(activity).getResultIntent().getStringExtra("houseName"));
    }

    /** An archive stored without an income type still saves its edit whole. */
    @Test
    public void archiveWithoutIncomeTypeIsSavedWithItsFields() throws Exception {
        // The IncomeType key is removed from the stored record before the screen loads it, so the
        // archive arrives without that field.
        server.store().find("residents", "ID", "P1002").remove("IncomeType");
        PersionArchiveActivity activity = open("P1002");
        item(activity, R.id.itv_phone_number).setContent("13900002222");
        activity.getFunctionView().performClick();
        waitFor(() -> context.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(context.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // Name, CardID and FamilyID must come back unchanged, so a save from an archive missing
        // IncomeType keeps the other fields.
        Map<String, Object> stored = server.store().find("residents", "ID", "P1002");
        assertEquals("13900002222", stored.get("PersonTel"));
        assertEquals("李秀英", stored.get("Name"));
        assertEquals("510105195503152349", stored.get("CardID"));
        assertEquals("F1001", stored.get("FamilyID"));
    }

    /** The photo's camera choice hands the camera app a content URI of the app's provider to write to. */
    @Test
    public void cameraChoiceHandsTheCameraAContentUri() throws Exception {
        // Marks external storage as mounted before the camera path builds its output file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // one storage folder for every test: FileProvider keeps the first root it resolves
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("java.io.tmpdir"), "bsky-external"));
        PersionArchiveActivity activity = open("P1002");
        // The camera icon opens a choice dialog. Item 1 is the camera choice, which starts the
        // capture activity for a result.
        activity.findViewById(R.id.iv_start_camera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI under the app's provider authority, pointing to image.jpg in
        // the bskyPhoto folder of external storage.
        assertEquals("content://com.valretec.bskydoctor.provider/external/bskyPhoto/image.jpg", output.toString());
        // The capture intent must grant write permission on that URI, or the camera app could not
        // write the photo.
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void chronicDiseaseAndFamilyHistoryAreAddedAndReadBack() throws Exception {
        // P1003 is opened, and the history tab is shown before its sections are used.
        PersionArchiveActivity activity = open("P1003");
        activity.findViewById(R.id.rb_history).performClick();
        settle();

        // A chronic disease: the first one of the library, with its diagnosis date.
        View diseaseSection = activity.findViewById(R.id.adv_disease_history);
        diseaseSection.findViewById(R.id.iv_add_more).performClick();
        // The input dialog is a view inside the activity's layout, not a Dialog. Its fields are
        // found through it, and it closes by rl_input_dialog turning GONE.
        View dialog = activity.findViewById(R.id.input_dialog);
        tapItem(dialog.findViewById(R.id.itv_select));
        // The disease picker is confirmed on its first entry, which is stored as DiseaseKindID
        // D01.
        confirmPicker();
        ((ItemInputTextView) dialog.findViewById(R.id.itv_diagnose_time)).setContent("2020-05-06");
        dialog.findViewById(R.id.tv_positive_save).performClick();
        // The panel hiding is the sign that the save answered, and the store is read only after
        // it.
        waitFor(() -> activity.findViewById(R.id.rl_input_dialog).getVisibility() == View.GONE);
        // where returns the matching records as a list; entry 0 is read as the entry just added
        // for P1003.
        Map<String, Object> disease = server.store().where("cmPersons", "PersonID", "P1003").get(0);
        assertEquals("D01", disease.get("DiseaseKindID"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_input_dialog).getVisibility());

        // A family history entry: the first relative, with hypertension.
        activity.findViewById(R.id.iv_add_family_history).performClick();
        // The same input panel is reused for the family-history entry, now asking for a relative.
        tapItem(dialog.findViewById(R.id.itv_select));
        confirmPicker();
        FlowTagLayout tags = (FlowTagLayout) dialog.findViewById(R.id.flow_tag_multi_disease);
        // The tag layout is measured 1000 pixels wide with unbounded height, so its tags exist as
        // child views that can be clicked.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The adapter is searched by label text rather than a fixed position; the loop keeps the
        // last index whose text is 高血压.
        int hypertension = -1;
        for (int i = 0; i < tags.getAdapter().getCount(); i++) {
            if (((LabelItem2) tags.getAdapter().getItem(i)).getText().equals("高血压")) {
                hypertension = i;
            }
        }
        // Child views are taken to follow the adapter's order, so the adapter index is used as the
        // child index.
        tags.getChildAt(hypertension).performClick();
        dialog.findViewById(R.id.tv_positive_save).performClick();
        waitFor(() -> activity.findViewById(R.id.rl_input_dialog).getVisibility() == View.GONE);
        Map<String, Object> relative = server.store().where("familyHistories", "PersonID", "P1003").get(0);
        // The selected 高血压 tag is stored in the family-history record as Disease "2".
        assertEquals("2", relative.get("Disease"));

        // Read back: the archive opened again lists both entries.
        PersionArchiveActivity again = open("P1003");
        // A second screen for the same archive is opened, and its history tab must show what the
        // first screen saved.
        again.findViewById(R.id.rb_history).performClick();
        settle();
        // The disease list is nested inside its section view, so it is looked up through that
        // section.
        RecyclerView diseases = (RecyclerView) again.findViewById(R.id.adv_disease_history).findViewById(R.id.recycler_view_history);
        RecyclerView family = (RecyclerView) again.findViewById(R.id.recycler_view_family_history);
        // 高血压 must appear in both lists: D01 in the disease list, and the Disease value in the
        // family history.
        waitFor(() -> rowTexts(diseases).contains("高血压") && rowTexts(family).contains("高血压"));
        assertTrue(rowTexts(diseases).contains("2020-05-06"));
        assertTrue(rowTexts(family).contains("高血压"));

        // Editing the family-history entry to another relative stores that relative.
        String first = (String) relative.get("RelationshipType");
        // Clicking the family-history row opens the input panel, filled for editing that entry.
        family.getChildAt(0).performClick();
        View editDialog = again.findViewById(R.id.input_dialog);
        tapItem(editDialog.findViewById(R.id.itv_select));
        // confirmPicker(1) turns the first wheel to its second entry, so the stored relative must
        // change from the first one.
        confirmPicker(1);
        editDialog.findViewById(R.id.tv_positive_save).performClick();
        // read under the store's lock: the server swaps the entry (remove, then add) inside it
        waitFor(() -> {
            synchronized (server.store()) {
                return !first.equals(server.store().where("familyHistories", "PersonID", "P1003").get(0).get("RelationshipType"));
            }
        });
        // Exactly one entry remains, so the edit replaced the entry rather than adding a second.
        assertEquals(1, server.store().where("familyHistories", "PersonID", "P1003").size());
        assertTrue(!first.equals(server.store().where("familyHistories", "PersonID", "P1003").get(0).get("RelationshipType")));
    }

    @Test
    public void chronicDiseaseWithoutADiagnosisDateIsListedAndKeptWhenAnotherIsEdited() throws Exception {
        // H901 is stored without a DiagnosisDate and H902 with one, so the list must show an entry
        // whose date is missing.
        server.store().add("cmPersons", Store.rec("ID", "H901", "PersonID", "P1003", "DiseaseKindID", "D02"));
        server.store().add("cmPersons", Store.rec("ID", "H902", "PersonID", "P1003", "DiseaseKindID", "D01",
                "DiagnosisDate", "1588723200000"));
        PersionArchiveActivity activity = open("P1003");
        activity.findViewById(R.id.rb_history).performClick();
        settle();
        RecyclerView diseases = (RecyclerView) activity.findViewById(R.id.adv_disease_history).findViewById(R.id.recycler_view_history);
        // Both disease names must be listed, including the one whose record has no date.
        waitFor(() -> rowTexts(diseases).contains("糖尿病") && rowTexts(diseases).contains("高血压"));
        assertTrue(rowTexts(diseases).contains("糖尿病"));

        // The row at index 1 gets a new date, while the other entry is left untouched.
        diseases.getChildAt(1).performClick();
        View dialog = activity.findViewById(R.id.input_dialog);
        ((ItemInputTextView) dialog.findViewById(R.id.itv_diagnose_time)).setContent("2021-01-02");
        dialog.findViewById(R.id.tv_positive_save).performClick();
        waitFor(() -> activity.findViewById(R.id.rl_input_dialog).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_input_dialog).getVisibility());
        // Two records for P1003 remain after the edit, so saving one entry neither removed the
        // undated one nor added a record.
        assertEquals(2, server.store().where("cmPersons", "PersonID", "P1003").size());
    }

    @Test
    public void newArchiveChecksRequiredFieldsAndTheIdNumber() throws Exception {
        // A new archive opened as a family member of F1002, with the family's region and address
        // passed in as extras.
        Intent intent = new Intent(context, PersionArchiveActivity.class).putExtra("isEditor", false)
                .putExtra("type", "family_member").putExtra("familyId", "F1002")
                .putExtra("reginCode", "510105002001").putExtra("reginId", "510105002001")
                .putExtra("familyAddress", "成都市青羊区草市街3号").putExtra("familyArchiveBean", "");
        PersionArchiveActivity activity = Robolectric.buildActivity(PersionArchiveActivity.class, intent).setup().get();
        settle();
        // The table size is taken before any save attempt so the last assert can show that no
        // record was added.
        int residents = server.store().table("residents").size();

        // With every field empty, the first message is the missing-name one, so the name is
        // checked before the other fields.
        activity.getFunctionView().performClick();
        assertEquals(context.getString(R.string.toast_empty_name), ShadowToast.getTextOfLatestToast());

        item(activity, R.id.itv_name).setContent("钱七");
        // This ID number differs from the accepted one used below only in its last character, and
        // it is refused with toast_error_idno.
        item(activity, R.id.itv_id_no).setContent("510105199203154520");
        activity.getFunctionView().performClick();
        assertEquals(context.getString(R.string.toast_error_idno), ShadowToast.getTextOfLatestToast());
        // A refused ID number also clears the field.
        assertEquals("", item(activity, R.id.itv_id_no).getContent());

        item(activity, R.id.itv_id_no).setContent("510105199203154527");
        activity.getFunctionView().performClick();
        // A valid ID number moves the check on to the phone, which is still empty.
        assertEquals(context.getString(R.string.toast_empty_tel), ShadowToast.getTextOfLatestToast());
        // A four-digit phone is refused with toast_error_tel.
        item(activity, R.id.itv_phone_number).setContent("1380");
        activity.getFunctionView().performClick();
        assertEquals(context.getString(R.string.toast_error_tel), ShadowToast.getTextOfLatestToast());

        // An ID number that already has an archive is refused when the field is left.
        item(activity, R.id.itv_id_no).setContent("510105195503152349");
        // Focus goes to the ID field and then to the name field, so the ID field loses focus,
        // which is when the existing-ID check runs.
        EditText id = edit(item(activity, R.id.itv_id_no));
        id.requestFocus();
        edit(item(activity, R.id.itv_name)).requestFocus();
        waitFor(() -> context.getString(R.string.toast_id_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(context.getString(R.string.toast_id_exist), ShadowToast.getTextOfLatestToast());
        // Sex and birthday are filled from the entered ID number, here female and 1955-03-15, even
        // though that number is refused.
        assertEquals(context.getString(R.string.sex_female), item(activity, R.id.itv_sex).getContent());
        assertEquals("1955-03-15", item(activity, R.id.itv_birthday).getContent());
        // The refused ID number and the failed saves before it wrote no resident record.
        assertEquals(residents, server.store().table("residents").size());
    }
}
