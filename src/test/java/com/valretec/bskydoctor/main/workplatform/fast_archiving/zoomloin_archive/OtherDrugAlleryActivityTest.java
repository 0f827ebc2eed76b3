/*
 * Covers the screen for choosing other drug allergies as tags, run against a StubServer started
 * for "sczl". On save, the selected tags come back as two comma-terminated strings, one of values
 * and one of names. A tag tapped twice drops out of both strings.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OtherDrugAlleryActivityTest {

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
    public void chosenDrugAllergiesAreReturnedOnAFreshInstall() throws Exception {
        OtherDrugAlleryActivity activity = Robolectric.buildActivity(OtherDrugAlleryActivity.class).setup().get();
        FlowTagLayout tags = (FlowTagLayout) activity.findViewById(R.id.flow_tag_multi_disease);
        // The tags appear after an asynchronous load, so the poll waits for an adapter and exactly
        // three tag views.
        waitFor(() -> tags.getAdapter() != null && tags.getChildCount() == 3);
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_positive_save).performClick();
        // 100002 is the result code this screen sets on save; the test pins it as a literal.
        assertEquals(100002, shadowOf(activity).getResultCode());
        // Every chosen value and name is followed by a comma, the last one included: tags 0 and 1
        // give "1,2,".
        assertEquals("1,2,", shadowOf(activity).getResultIntent().getStringExtra("drugAllergyOtherValue"));
        assertEquals("头孢类,阿司匹林,", shadowOf(activity).getResultIntent().getStringExtra("drugAllergyOtherStr"));
    }

    @Test
    public void anAllergyDeselectedAgainIsNotReturned() throws Exception {
        OtherDrugAlleryActivity activity = Robolectric.buildActivity(OtherDrugAlleryActivity.class).setup().get();
        FlowTagLayout tags = (FlowTagLayout) activity.findViewById(R.id.flow_tag_multi_disease);
        waitFor(() -> tags.getAdapter() != null && tags.getChildCount() == 3);
        tags.getChildAt(0).performClick();
        // A second tap on the same tag deselects it.
        tags.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_positive_save).performClick();
        // With nothing chosen the extras are empty strings, not null.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("drugAllergyOtherValue"));
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("drugAllergyOtherStr"));
    }
}
