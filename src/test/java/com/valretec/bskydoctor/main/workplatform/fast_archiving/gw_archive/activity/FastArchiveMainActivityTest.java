/*
 * Checks how the fast-archive list screen searches families and shows them, using the server's
 * seeded data or records added by the test. Each test builds the screen with a serverType extra,
 * types a query into the search field and taps the search button. It then waits until rowTexts of
 * the RecyclerView shows the expected rows. Each rowTexts call measures and lays the list out at
 * 1080 by 4000 pixels, so only the rows that fit that height are read. The tests cover paging, an
 * empty result for the "sczl" type, and phone text left over in a reused row.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.rowTexts;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FastArchiveMainActivityTest {

    private StubServer server;
    private Context context;

    /**
     * The server always starts with system type "scwjw"; the sczl test changes only the screen's
     * serverType extra.
     */
    @Before
    public void setUp() throws Exception {
        server = ArchiveTestSupport.startServer("scwjw");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ArchiveTestSupport.stopServer(server);
    }

    /** A full first page of families; when the list's end comes into view the next page is appended. */
    @Test
    public void nextPageIsAppendedWhenListEndComesIntoView() throws Exception {
        // Twelve families named 李家1 to 李家12 are added, so the "李家" search matches more families
        // than its first page holds.
        for (int i = 1; i <= 12; i++) {
            // Store.rec builds a record from alternating key and value arguments. Every family
            // gets an empty FamilyTel and the same RegionID.
            server.store().add("families", Store.rec("ID", "P" + i, "FamilyCode", "JT9" + i, "MasterName", "李家" + i,
                    "FamilyAddress", "成都市李家巷" + i + "号", "FamilyTel", "", "RegionID", "510105001"));
        }
        Intent intent = new Intent(context, FastArchiveMainActivity.class).putExtra("serverType", "scwjw");
        FastArchiveMainActivity list = Robolectric.buildActivity(FastArchiveMainActivity.class, intent).setup().get();
        ((EditText) list.findViewById(R.id.et_query_certries)).setText("李家");
        list.findViewById(R.id.tv_search).performClick();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view_archive);

        // The trailing bar that rowTexts puts after each TextView's text tells the rows apart.
        // "李家1" is inside "李家12|", but "李家1|" is not, so 李家12| appears only once the appended page
        // holds the twelfth family.
        waitFor(() -> rowTexts(rows).contains("李家12|"));

        String shown = rowTexts(rows);
        // Row 1 and row 10 must still show after the append, so the next page was added to the
        // list rather than replacing it.
        assertTrue(shown.contains("李家1|"));
        assertTrue(shown.contains("李家10|"));
        assertTrue(shown.contains("李家12|"));
    }

    /** A sczl search that finds nothing empties the list, so that only the empty view shows. */
    @Test
    public void zlSearchFindingNothingEmptiesTheList() throws Exception {
        // The sczl type fills the list on opening, before any search, and the wait below relies on
        // that.
        Intent intent = new Intent(context, FastArchiveMainActivity.class).putExtra("serverType", "sczl");
        FastArchiveMainActivity list = Robolectric.buildActivity(FastArchiveMainActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view_archive);
        waitFor(() -> rowTexts(rows).contains("周桂兰"));
        assertTrue(rowTexts(rows).contains("周桂兰"));
        ((EditText) list.findViewById(R.id.et_query_certries)).setText("查无此人");
        list.findViewById(R.id.tv_search).performClick();
        // Waiting for 周桂兰 to disappear proves that an empty result clears the old rows instead of
        // leaving them in place.
        waitFor(() -> !rowTexts(rows).contains("周桂兰"));
        assertFalse(rowTexts(rows).contains("周桂兰"));
    }

    /** A family without a phone, shown in a row that held another family, shows no phone. */
    @Test
    public void familyWithoutPhoneShowsNoPhoneInAReusedRow() throws Exception {
        Intent intent = new Intent(context, FastArchiveMainActivity.class).putExtra("serverType", "scwjw");
        FastArchiveMainActivity list = Robolectric.buildActivity(FastArchiveMainActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view_archive);
        EditText query = (EditText) list.findViewById(R.id.et_query_certries);
        query.setText("张建国");
        list.findViewById(R.id.tv_search).performClick();
        // The wait also needs 王小明 to be gone, so the rows being read belong to this search and not
        // to the list shown on opening.
        waitFor(() -> rowTexts(rows).contains("张建国") && !rowTexts(rows).contains("王小明"));
        // 张建国's family shows its phone masked as 138****1001.
        assertTrue(rowTexts(rows).contains("138****1001"));
        query.setText("王小明");
        list.findViewById(R.id.tv_search).performClick();
        // The second search rebinds the row that showed 张建国 to 王小明's family.
        waitFor(() -> rowTexts(rows).contains("王小明") && !rowTexts(rows).contains("张建国"));
        // 王小明's family has no phone, so the masked number must not stay behind from the row's
        // previous binding.
        assertFalse(rowTexts(rows).contains("138****1001"));
    }
}
