/*
 * Covers the two record screens of the work platform against a server started with system type
 * "scwjw". The consultation list pages 25 records 20 at a time behind a footer row. The
 * medical-records flow searches a patient by name or ID text, opens that patient's visits and then
 * one visit's details. Each screen is built from the intent its predecessor started, and list rows
 * come from the shared rows helper.
 */
package com.valretec.bskydoctor.main.workplatform.diagnosis_record;

import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.rows;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.startServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.stopServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.text;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.texts;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.DiagnosisTreatmentRecordActivity;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.MedicalRecordsActivity;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.PersonRecordsActivity;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.RecordsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisRecordsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The system type chooses which server profile and seeded data the screens are served.
        server = startServer("scwjw");
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** 诊疗记录: 25 consultations come as a page of 20 and, after "more", the last 5. */
    @Test
    public void consultingRecordsArePaged() throws Exception {
        DiagnosisTreatmentRecordActivity activity = Robolectric.buildActivity(DiagnosisTreatmentRecordActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.record_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds 20 records plus one footer row, hence 21 items.
        assertEquals(21, list.getAdapter().getItemCount());
        List<View> rows = rows(list);
        assertEquals("王小明", text(rows.get(0), R.id.person_name_tv));
        // Row 13 belongs to a different patient, which shows the page mixes records of several
        // residents.
        assertEquals("张建国", text(rows.get(13), R.id.person_name_tv));

        // Position 20 is the footer, just after the 20 records of the first page.
        View footer = list.getLayoutManager().findViewByPosition(20);
        assertEquals("加载更多", text(footer, R.id.more_tv));
        footer.performClick();
        // The second page adds the remaining 5, giving 25 records plus the footer, or 26 items.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        // Called again for its effect on the list so that position 25 can be found by the layout
        // manager; the returned rows are not needed.
        rows(list);
        // With all 25 loaded, the footer's text changes to say there is no more.
        assertEquals("没有更多了", text(list.getLayoutManager().findViewByPosition(25), R.id.more_tv));
    }

    /** 病历资料: a patient found by name opens their visits, and each visit opens its details. */
    @Test
    public void patientOpensVisitsAndVisitDetails() throws Exception {
        MedicalRecordsActivity records = Robolectric.buildActivity(MedicalRecordsActivity.class).setup().get();
        assertTrue(texts(records.getWindow().getDecorView()).contains("病历资料"));
        final RecyclerView patients = (RecyclerView) records.findViewById(R.id.record_recyclerview);
        waitFor(() -> patients.getAdapter() != null);
        // Three patients plus the footer row.
        assertEquals(3 + 1, patients.getAdapter().getItemCount());

        ((EditText) records.findViewById(R.id.name_idcard_et)).setText("李秀");
        // The search installs a new adapter instead of updating the old one, so a changed adapter
        // reference marks the end of the search.
        final RecyclerView.Adapter first = patients.getAdapter();
        records.findViewById(R.id.name_idcard_serch_tv).performClick();
        waitFor(() -> patients.getAdapter() != first);
        List<View> rows = rows(patients);
        // The partial name "李秀" leaves two items, the first being the patient the test expects.
        assertEquals(2, patients.getAdapter().getItemCount());
        assertEquals("李秀英", text(rows.get(0), R.id.person_name_tv));
        rows.get(0).performClick();

        Intent visitsIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(PersonRecordsActivity.class.getName(), visitsIntent.getComponent().getClassName());
        PersonRecordsActivity visits = Robolectric.buildActivity(PersonRecordsActivity.class, visitsIntent).setup().get();
        final RecyclerView visitList = (RecyclerView) visits.findViewById(R.id.record_recyclerview);
        waitFor(() -> visitList.getAdapter() != null);
        // Eight visits plus the footer row.
        assertEquals(8 + 1, visitList.getAdapter().getItemCount());
        List<View> visitRows = rows(visitList);
        // The first row holds the most recent visit.
        assertEquals("2024-04-20 10:00", text(visitRows.get(0), R.id.diagnosis_treatment_time_tv));

        visitRows.get(0).performClick();
        // Visit ids count down from the top, MZ020 then MZ019, so each row opens its own visit.
        assertEquals("MZ020", shadowOf(visits).getNextStartedActivity().getStringExtra("id"));
        visitRows.get(1).performClick();
        Intent detailIntent = shadowOf(visits).getNextStartedActivity();
        assertEquals("MZ019", detailIntent.getStringExtra("id"));

        RecordsInfoActivity detail = Robolectric.buildActivity(RecordsInfoActivity.class, detailIntent).setup().get();
        // The details load asynchronously; a non-empty chief-complaint field marks that they
        // arrived.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.main_suit_tv).length() > 0);
        assertEquals("李秀英", text(detail.getWindow().getDecorView(), R.id.name_tv));
        // The detail fields carry the visit's number 19, which ties them to MZ019, the visit
        // opened.
        assertEquals("主诉19", text(detail.getWindow().getDecorView(), R.id.main_suit_tv));
        assertEquals("现病史19", text(detail.getWindow().getDecorView(), R.id.history_of_present_tv));
    }
}
