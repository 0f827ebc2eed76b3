/*
 * Tests the resident management list: name search, filtering through the title-bar popup,
 * resetting the filter, and search by a scanned health card. Each test starts with a fresh stub
 * server and a list that has already loaded, and reads the shown names through rowTexts after each
 * change. The filter popup keeps its radio state between openings, and confirming a filter clears
 * the name box.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.activity;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.rowTexts;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.qrcode.MipcaActivityCapture;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResidentManageActivityTest {

    private StubServer server;
    private ResidentManageActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = ArchiveTestSupport.startServer("scwjw");
        activity = Robolectric.buildActivity(ResidentManageActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.resident_rl);
        // Waits for a known resident so every test starts from the loaded list, not an empty one.
        waitFor(() -> rowTexts(list).contains("王小明"));
    }

    @After
    public void tearDown() {
        ArchiveTestSupport.stopServer(server);
    }

    /** Opens the filter popup from the title bar and returns its content. */
    private View openFilter() {
        // The title bar's function view shows the filter as a popup window; the assertion fails
        // early if it did not open.
        activity.getFunctionView().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Returns the radio at the given index inside a filter group's radio_group; the cast fails if
     * that child is not a RadioButton.
     */
    private static RadioButton button(View group, int index) {
        ViewGroup radios = (ViewGroup) group.findViewById(R.id.radio_group);
        return (RadioButton) radios.getChildAt(index);
    }

    @Test
    public void residentsAreSearchedAndFilteredByAGroup() throws Exception {
        assertTrue(rowTexts(list).contains("张建国"));

        ((EditText) activity.findViewById(R.id.name_edt)).setText("王小明");
        activity.findViewById(R.id.search_btn).performClick();
        // Waiting for the other resident to leave proves the search reload landed before checking
        // who remains.
        waitFor(() -> !rowTexts(list).contains("张建国"));
        assertTrue(rowTexts(list).contains("王小明"));

        // Chronic label "高血压" (the first button of the first group), confirmed.
        View filter = openFilter();
        button(filter.findViewById(R.id.filter_disease_group), 0).performClick();
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        waitFor(() -> rowTexts(list).contains("张建国"));
        assertTrue(rowTexts(list).contains("李秀英"));
        assertFalse(rowTexts(list).contains("王小明"));
        // Confirming a filter empties the name box, so the earlier name search does not narrow the
        // filtered list.
        assertTrue(((EditText) activity.findViewById(R.id.name_edt)).getText().toString().isEmpty());
    }

    @Test
    public void resetFilterShowsEveryResidentAgain() throws Exception {
        View filter = openFilter();
        button(filter.findViewById(R.id.filter_poverty_group), 0).performClick();
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        waitFor(() -> !rowTexts(list).contains("张建国"));
        assertTrue(rowTexts(list).contains("王小明"));

        filter = openFilter();
        // The popup keeps the last confirmed choice, so the button is still checked on reopening.
        assertTrue(button(filter.findViewById(R.id.filter_poverty_group), 0).isChecked());
        // Tapping the checked button again unchecks it; reset clears the rest.
        button(filter.findViewById(R.id.filter_poverty_group), 0).performClick();
        assertFalse(button(filter.findViewById(R.id.filter_poverty_group), 0).isChecked());
        // Reset and confirm reload with no filter, so everyone is listed again.
        filter.findViewById(R.id.filter_reset_tv).performClick();
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        waitFor(() -> rowTexts(list).contains("张建国"));
        assertTrue(rowTexts(list).contains("王小明"));
    }

    @Test
    public void scannedHealthCardSearchesItsResident() throws Exception {
        activity.findViewById(R.id.scan_qrcode_iv).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        Bundle result = new Bundle();
        // The scan result is read from a bundle keyed by the R.string.result text, so the key
        // follows that resource.
        result.putString(activity.getString(R.string.result), "HC0001");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(result));
        waitFor(() -> !rowTexts(list).contains("张建国"));
        // The scanned code resolves to the resident's ID card number, which replaces the name box
        // text and drives the search.
        assertEquals("510105195503152349", ((EditText) activity.findViewById(R.id.name_edt)).getText().toString());
        assertTrue(rowTexts(list).contains("李秀英"));
    }
}
