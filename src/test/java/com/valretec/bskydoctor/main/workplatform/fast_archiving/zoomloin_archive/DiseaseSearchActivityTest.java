/*
 * Drives the disease search screen under Robolectric against a StubServer started for "sczl". A
 * query is typed and searched, the matching row is tapped, and the screen's function view returns
 * the chosen diseases to its caller. The single test checks that the results are filtered, and
 * checks the result intent's request code, its payload and that the screen finishes.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.rowTexts;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiseaseSearchActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ArchiveTestSupport.startServer("sczl");
    }

    @After
    public void tearDown() {
        ArchiveTestSupport.stopServer(server);
    }

    @Test
    public void diseasesAreSearchedAndTheChosenOnesReturned() throws Exception {
        // As the family-history "other" row opens it: several diseases may be chosen.
        Context context = RuntimeEnvironment.getApplication();
        // isSingleChoice false lets several rows be chosen. The requestCode extra is the value the
        // screen is later expected to hand back as its result code.
        Intent intent = new Intent(context, DiseaseSearchActivity.class)
                .putExtra("isSingleChoice", false).putExtra("requestCode", PersionArchieActivityMain.DISEASE_OTHER_REQUEST);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before findViewById is called.
        DiseaseSearchActivity activity = Robolectric.buildActivity(DiseaseSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_query_certries)).setText("糖尿");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.recycle_view_disease);
        // The search reply arrives asynchronously, so the rows are polled through waitFor until
        // the matching name shows, not read right after the click.
        waitFor(() -> rowTexts(results).contains("2型糖尿病"));
        // A disease that does not match the typed text must be absent, which shows the query
        // filtered the rows.
        assertTrue(!rowTexts(results).contains("原发性高血压"));
        // each row leaves room under it for the divider drawn there
        assertEquals(1, results.getLayoutManager().getBottomDecorationHeight(results.getChildAt(0)));

        results.getChildAt(0).performClick();
        // Tapping a row in multi-choice mode makes the bar of chosen items visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_choiced_item).getVisibility());
        activity.getFunctionView().performClick();
        // The result code echoes the requestCode extra from the start intent rather than a fixed
        // OK code.
        assertEquals(PersionArchieActivityMain.DISEASE_OTHER_REQUEST, shadowOf(activity).getResultCode());
        // The chosen diseases come back as a serializable list under diseaseValue. One tapped row
        // gives a one-element list with code E11.
        List<ZlDiseaseItem> chosen = (List<ZlDiseaseItem>) shadowOf(activity).getResultIntent().getSerializableExtra("diseaseValue");
        assertEquals(1, chosen.size());
        assertEquals("E11", chosen.get(0).getCode());
        // Handing back the result also finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
