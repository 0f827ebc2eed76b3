/*
 * Exercises the householder archive screen end to end against a StubServer for "sczl". Fields are
 * typed, the area and address pickers are confirmed, family disease rows are added or deleted
 * through the input dialog, and the archive is saved. What was sent is then read back from the
 * server's store under "zlPersons", keyed by cardId. The first test also enters from the household
 * search screen and goes back to it to find the new family.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.confirmPicker;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.rowTexts;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.settle;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.tapItem;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.FastArchiveMainActivity;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersionArchieActivityMainTest {

    private StubServer server;
    /**
     * The application context, used to build intents and to resolve the string resources that the
     * toasts are compared against.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ArchiveTestSupport.startServer("sczl");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ArchiveTestSupport.stopServer(server);
    }

    /**
     * Fills an ItemInputTextView through setContent, which is how these tests enter every typed
     * field.
     */
    private static void type(PersionArchieActivityMain a, int id, String text) {
        ((ItemInputTextView) a.findViewById(id)).setContent(text);
    }

    /** Adds a family row through the screen's dialog: the relative at the picker's entry, then the disease tags. */
    private static void addFamilyRow(PersionArchieActivityMain a, int relative, int... tags) {
        // The lookups below go through this dialog view, so each id is resolved inside the dialog
        // and not elsewhere on the screen.
        View dialog = a.findViewById(R.id.input_dialog);
        a.findViewById(R.id.iv_add_family_history).performClick();
        tapItem(dialog.findViewById(R.id.itv_select));
        // relative is the picker entry index passed to confirmPicker. Each value in tags is a
        // child index in the dialog's disease FlowTagLayout and is clicked once.
        confirmPicker(relative);
        for (int tag : tags) {
            ((FlowTagLayout) dialog.findViewById(R.id.flow_tag_multi_disease)).getChildAt(tag).performClick();
        }
        dialog.findViewById(R.id.tv_positive_save).performClick();
    }

    @Test
    public void householderArchiveIsSavedAndItsFamilyListed() throws Exception {
        // As the household search's "new householder" button opens it.
        FastArchiveMainActivity search = Robolectric.buildActivity(FastArchiveMainActivity.class,
                new Intent(context, FastArchiveMainActivity.class).putExtra("serverType", "sczl")).setup().get();
        // Robolectric records the started activity instead of launching it. The recorded intent is
        // built into a PersionArchieActivityMain, so the screen gets the extras the search screen
        // set.
        search.findViewById(R.id.tv_new_family_archive).performClick();
        Intent start = shadowOf(search).getNextStartedActivity();
        assertEquals("house_holder", start.getStringExtra("type"));

        PersionArchieActivityMain archive = Robolectric.buildActivity(PersionArchieActivityMain.class, start).setup().get();
        settle();
        type(archive, R.id.itv_name, "孙五");
        type(archive, R.id.itv_id_no, "510104196001011237");
        type(archive, R.id.itv_phone_number, "13800006666");
        archive.getFunctionView().performClick();
        // Saving with name, id and phone filled but no current-address area code is refused with
        // that field's toast.
        assertEquals(context.getString(R.string.toast_empty_current_address_area_code), ShadowToast.getTextOfLatestToast());

        // Each area-code picker is followed by settle before the matching address picker is
        // opened.
        tapItem(archive.findViewById(R.id.itv_current_address_area_code));
        confirmPicker();
        settle();
        tapItem(archive.findViewById(R.id.itv_current_address));
        confirmPicker();
        tapItem(archive.findViewById(R.id.itv_permanent_address_area_code));
        confirmPicker();
        settle();
        tapItem(archive.findViewById(R.id.itv_permanent_address));
        confirmPicker();
        ((FlowTagLayout) archive.findViewById(R.id.flow_tag_disability_allergy)).getChildAt(1).performClick();

        // A number that already has a ZL archive is refused by the server; saved again with the
        // right number, the history is sent once.
        type(archive, R.id.itv_id_no, "510104195707075676");
        archive.getFunctionView().performClick();
        // The refusal text is compared as a literal rather than a string resource, and it is
        // polled because it only shows once the server's reply is processed.
        waitFor(() -> "该身份证号已建档".equals(ShadowToast.getTextOfLatestToast()));
        type(archive, R.id.itv_id_no, "510104196001011237");
        archive.getFunctionView().performClick();
        // Success is signalled by the ti_save_success toast, and the store is read only after it
        // appears.
        waitFor(() -> context.getString(R.string.ti_save_success).equals(ShadowToast.getTextOfLatestToast()));

        // Looks up the zlPersons record whose cardId is the corrected number.
        Map<String, Object> person = server.store().find("zlPersons", "cardId", "510104196001011237");
        Map<String, Object> info = (Map<String, Object>) ((Map<String, Object>) person.get("archive")).get("personInfo");
        assertEquals("孙五", info.get("name"));
        // The expected codes are compared as strings, exactly as they are stored.
        assertEquals("0", info.get("socialRelation"));
        assertEquals("5101", info.get("city"));
        assertEquals("510104", info.get("district"));
        assertEquals("510104001001", info.get("committee"));
        List<Object> history = (List<Object>) ((Map<String, Object>) person.get("archive")).get("history");
        // Exactly one entry is expected. A count of two would mean the history from the refused
        // first save was kept as well.
        assertEquals(1, history.size());
        assertEquals(context.getString(R.string.ti_save_success), ShadowToast.getTextOfLatestToast());
        // A successful save finishes the archive screen.
        assertTrue(archive.isFinishing());

        // The new family is found by the householder's name.
        FastArchiveMainActivity again = Robolectric.buildActivity(FastArchiveMainActivity.class,
                new Intent(context, FastArchiveMainActivity.class).putExtra("serverType", "sczl")).setup().get();
        // The reopened search loads its families asynchronously, so its rows are polled for the
        // householder's name.
        RecyclerView rows = (RecyclerView) again.findViewById(R.id.recycle_view_archive);
        waitFor(() -> rowTexts(rows).contains("孙五"));
        assertTrue(rowTexts(rows).contains("孙五"));
    }

    @Test
    public void deletedFamilyRowTakesAllItsDiseasesOutOfTheSavedHistory() throws Exception {
        // Built straight from an intent with type house_holder, skipping the search screen that
        // the first test starts from.
        PersionArchieActivityMain archive = Robolectric.buildActivity(PersionArchieActivityMain.class,
                new Intent(context, PersionArchieActivityMain.class).putExtra("type", "house_holder")).setup().get();
        settle();
        type(archive, R.id.itv_name, "孙六");
        type(archive, R.id.itv_id_no, "510104196202021238");
        type(archive, R.id.itv_phone_number, "13800007777");
        // Confirms the four pickers in the same order as the first test, with settle after each
        // one.
        for (int id : new int[]{R.id.itv_current_address_area_code, R.id.itv_current_address,
                R.id.itv_permanent_address_area_code, R.id.itv_permanent_address}) {
            tapItem(archive.findViewById(id));
            confirmPicker();
            settle();
        }
        addFamilyRow(archive, 0, 1, 2);   // 父亲: 高血压, 糖尿病
        addFamilyRow(archive, 1, 1);      // 母亲: 高血压
        RecyclerView rows = (RecyclerView) archive.findViewById(R.id.recycler_view_family_history);
        // Two newline-separated row texts, one for each family row added.
        assertEquals(2, rowTexts(rows).split("\n").length);
        // Only the row is deleted. The check below expects both of its disease tags to leave the
        // history along with it.
        rows.getChildAt(0).findViewById(R.id.iv_item_delete).performClick();   // the father's row

        archive.getFunctionView().performClick();
        // The save completes asynchronously, so the poll waits until the record appears in the
        // store.
        waitFor(() -> server.store().find("zlPersons", "cardId", "510104196202021238") != null);
        Map<String, Object> person = server.store().find("zlPersons", "cardId", "510104196202021238");
        assertNotNull(person);
        List<String> sent = new ArrayList<>();
        // Each history entry is reduced to projectName:resultValue so the whole list can be
        // compared in a single assertion.
        for (Map<String, Object> h : (List<Map<String, Object>>) ((Map<String, Object>) person.get("archive")).get("history")) {
            sent.add(h.get("projectName") + ":" + h.get("resultValue"));
        }
        // Only the mother's one disease remains. The father's two tags would otherwise have added
        // two more entries.
        assertEquals(Arrays.asList(context.getString(R.string.family_disease_history) + "母亲:高血压"), sent);
    }
}
