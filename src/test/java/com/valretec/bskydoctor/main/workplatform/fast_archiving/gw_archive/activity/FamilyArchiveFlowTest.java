/*
 * Drives the family-archive screens end to end under Robolectric, against an in-process server
 * whose store the tests read back afterwards. Each test builds an activity from the intent the
 * previous screen started and fills its ItemInputTextView fields, tag groups and picker dialogs.
 * It then taps the screen's function view to save and waits for a toast text before it reads the
 * server's tables. The three flows are: creating a family with its householder and finding it on
 * the list, adding a member to an existing family, and editing a family opened in edit mode.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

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
import android.view.ViewGroup;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;
import com.valretec.bskydoctor.view.ItemInputTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/**
 * Under Robolectric, activities, toasts, dialogs and the main looper run inside the JVM, so each
 * step is driven by hand and followed by an idle or a wait.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyArchiveFlowTest {

    /**
     * Started in setUp. Its store() is read to check what each save wrote and which record it
     * wrote to.
     */
    private StubServer server;
    private Context context;

    /**
     * startServer also writes the preferences the screens read: no encryption, the system type,
     * the region, the doctor and the organization. So it runs before any activity is built.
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

    /**
     * Fills a form field by setting the ItemInputTextView's content directly; the id must belong
     * to an ItemInputTextView or the cast throws.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((ItemInputTextView) a.findViewById(id)).setContent(text);
    }

    /**
     * Clicks one tag of a flow-tag layout by child index, counting from 0. For example, position 1
     * is the second tag.
     */
    private static void tapTag(android.app.Activity a, int layoutId, int position) {
        ((ViewGroup) a.findViewById(layoutId)).getChildAt(position).performClick();
    }

    @Test
    public void familyCreatedWithHouseholderIsFoundAndOpenedWithItsMember() throws Exception {
        // The family form, as the fast-archive screen's "new family" opens it.
        Intent start = new Intent(context, FamilyArchiveActivity.class).putExtra("isEditor", false).putExtra("familyId", "");
        // With isEditor false and an empty familyId, the form opens for a new family rather than
        // loading one.
        FamilyArchiveActivity family = Robolectric.buildActivity(FamilyArchiveActivity.class, start).setup().get();
        // Nothing on the fresh form marks when its opening requests have answered, so settle gives
        // them fixed time before any field is touched.
        settle();
        // Confirming the region picker with every wheel on its first entry picks the first region,
        // which the save stores as RegionID 510105001001.
        tapItem(family.findViewById(R.id.itv_family_region));
        confirmPicker();
        type(family, R.id.itv_family_address, "成都市青羊区宽巷子9号");
        type(family, R.id.itv_family_tel, "13800009999");
        // The tags the user taps: 平房, 卫生厕所 and the fridge group's 有.
        tapTag(family, R.id.flow_tag_house_type, 1);
        // Position 0 of the toilet group is saved as ToiletType 1, and position 0 of the fridge
        // group as HaveIcebox "1", as the asserts below check.
        tapTag(family, R.id.flow_tag_toilet_type, 0);
        tapTag(family, R.id.flow_tag_icebox, 0);
        // The family form's function view leads on to the person form. Its intent is taken from
        // the shadow instead of being launched, so the next screen is built by hand.
        family.getFunctionView().performClick();
        Intent next = shadowOf(family).getNextStartedActivity();
        assertEquals(PersionArchiveActivity.class.getName(), next.getComponent().getClassName());

        // The householder's basic information; saving stores the family, then the householder.
        PersionArchiveActivity person = Robolectric.buildActivity(PersionArchiveActivity.class, next).setup().get();
        // Gives the person form's opening requests time to answer before its fields and pickers
        // are used.
        settle();
        type(person, R.id.itv_name, "赵四");
        type(person, R.id.itv_id_no, "510105198502021236");
        type(person, R.id.itv_phone_number, "13800008888");
        type(person, R.id.itv_organization, "少城街道社区卫生服务中心");
        // The family-name picker is confirmed on its first entry, which ties the householder to
        // the family entered on the previous screen.
        tapItem(person.findViewById(R.id.itv_family_name));
        confirmPicker();
        // The update_success toast is the only sign that the save answered, so the store is read
        // only after it appears.
        person.getFunctionView().performClick();
        waitFor(() -> context.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        // The householder is looked up first by ID number, because the server assigns the new
        // family's ID, which is reachable only through the resident's FamilyID.
        Map<String, Object> householder = server.store().find("residents", "CardID", "510105198502021236");
        Map<String, Object> saved = server.store().find("families", "ID", householder.get("FamilyID"));
        // MasterName holds the householder's name, which was typed on the person form, not on the
        // family form.
        assertEquals("赵四", saved.get("MasterName"));
        assertEquals("510105001001", saved.get("RegionID"));
        assertEquals("成都市青羊区宽巷子9号", saved.get("FamilyAddress"));
        // The value is compared as a double because the store may hold any Number type. Tag
        // position 1 of the house-type group is stored as 2.
        assertEquals(2.0, ((Number) saved.get("HouseType")).doubleValue(), 0);
        assertEquals(1.0, ((Number) saved.get("ToiletType")).doubleValue(), 0);
        assertEquals("1", saved.get("HaveIcebox"));
        assertEquals(context.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());

        // Found by the householder's name on the fast-archive list and opened with its member.
        Intent listIntent = new Intent(context, FastArchiveMainActivity.class).putExtra("serverType", "scwjw");
        // The fast-archive list opened with the same system type as the server, then searched by
        // the householder's name.
        FastArchiveMainActivity list = Robolectric.buildActivity(FastArchiveMainActivity.class, listIntent).setup().get();
        ((EditText) list.findViewById(R.id.et_query_certries)).setText("赵四");
        list.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view_archive);
        // The condition also needs 张建国 to be gone. A list still showing families from before the
        // search therefore does not pass, even if it already holds 赵四.
        waitFor(() -> rowTexts(rows).contains("赵四") && !rowTexts(rows).contains("张建国"));
        assertTrue(rowTexts(rows).contains("成都市青羊区宽巷子9号"));
        // Once the search has narrowed the list, row 0 is taken as 赵四's family, and clicking it
        // must start the detail screen.
        rows.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(FamilyArchiveDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The detail screen loads its members from the server, so the wait below, not the setup,
        // decides when the list can be read.
        FamilyArchiveDetailActivity detail = Robolectric.buildActivity(FamilyArchiveDetailActivity.class, detailIntent).setup().get();
        RecyclerView members = (RecyclerView) detail.findViewById(R.id.rv_family_members);
        waitFor(() -> rowTexts(members).contains("赵四"));
        assertTrue(rowTexts(members).contains("赵四"));
        // FamilyCode is checked only to be present; the server supplies its value.
        assertNotNull(saved.get("FamilyCode"));
    }

    @Test
    public void memberIsAddedToAFamily() throws Exception {
        // The detail screen receives a FamilyArchiveItem built by hand for family F1002. The
        // controller is kept so the screen can be paused and resumed at the end.
        ActivityController<FamilyArchiveDetailActivity> controller = Robolectric.buildActivity(FamilyArchiveDetailActivity.class,
                new Intent(context, FamilyArchiveDetailActivity.class).putExtra("familyArchiveItem",
                        new com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveItem(
                                "F1002", "JT510105002", "王小明", "", "成都市青羊区草市街3号", "510105002001", "510105002001")))
                .setup();
        FamilyArchiveDetailActivity detail = controller.get();
        RecyclerView members = (RecyclerView) detail.findViewById(R.id.rv_family_members);
        // Waiting for the existing member 王小明 makes sure the detail screen has loaded before "add
        // member" is tapped.
        waitFor(() -> rowTexts(members).contains("王小明"));
        detail.findViewById(R.id.tv_add_member).performClick();
        Intent add = shadowOf(detail).getNextStartedActivity();

        PersionArchiveActivity person = Robolectric.buildActivity(PersionArchiveActivity.class, add).setup().get();
        // Lets the new person form's opening requests answer, so the pickers below have entries.
        settle();
        type(person, R.id.itv_name, "王小红");
        type(person, R.id.itv_id_no, "510105199203154527");
        type(person, R.id.itv_phone_number, "13800007777");
        type(person, R.id.itv_organization, "少城街道社区卫生服务中心");
        // Both the family-name and relationship pickers are confirmed on their first entries. The
        // family the resident joins is checked through FamilyID below.
        tapItem(person.findViewById(R.id.itv_family_name));
        confirmPicker();
        tapItem(person.findViewById(R.id.itv_relationship_with_host));
        confirmPicker();
        person.getFunctionView().performClick();
        waitFor(() -> context.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        // The new resident's FamilyID must be F1002, the family the detail screen was opened with.
        assertEquals("F1002", server.store().find("residents", "CardID", "510105199203154527").get("FamilyID"));
        // Saved again from the same screen, the new archive is updated, not created twice.
        int residents = server.store().table("residents").size();
        // Only the phone changes here, so a second save that created a new record would raise the
        // table size checked below.
        type(person, R.id.itv_phone_number, "13800007778");
        person.getFunctionView().performClick();
        // The second save answers with modify_success instead of update_success, so the toast text
        // tells apart which of the two paths ran.
        waitFor(() -> context.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800007778", server.store().find("residents", "CardID", "510105199203154527").get("PersonTel"));
        assertEquals(residents, server.store().table("residents").size());

        // Pausing and resuming the kept detail screen is what the test relies on to refresh the
        // member list without building a new activity.
        controller.pause().resume();
        waitFor(() -> rowTexts(members).contains("王小红"));
        assertTrue(rowTexts(members).contains("王小红"));
        // The earlier member must still be listed beside the new one.
        assertTrue(rowTexts(members).contains("王小明"));
    }

    @Test
    public void familyIsEditedFromTheResidentsMainPage() throws Exception {
        // As the resident main page's "family archive" link opens it.
        Intent start = new Intent(context, FamilyArchiveActivity.class).putExtra("isEditor", true).putExtra("familyId", "F1001");
        // With isEditor true and familyId F1001, the form loads that family from the server
        // instead of starting empty.
        FamilyArchiveActivity family = Robolectric.buildActivity(FamilyArchiveActivity.class, start).setup().get();
        ItemInputTextView address = (ItemInputTextView) family.findViewById(R.id.itv_family_address);
        RecyclerView members = (RecyclerView) family.findViewById(R.id.rv_family_members);
        // The wait needs both the address and a member row, so the family and its member list have
        // both loaded before anything is changed.
        waitFor(() -> "成都市锦江区春熙路1号".equals(address.getContent()) && rowTexts(members).contains("李秀英"));
        assertTrue(rowTexts(members).contains("张建国"));
        // The region field shows a name, although the family's region is stored as a code.
        assertEquals("少城街道宽巷子社区", ((ItemInputTextView) family.findViewById(R.id.itv_family_region)).getContent());

        address.setContent("成都市锦江区春熙路2号");
        // Changing one field and one tag, then saving, should update the existing record in place.
        tapTag(family, R.id.flow_tag_house_type, 1);
        family.getFunctionView().performClick();
        waitFor(() -> context.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = server.store().find("families", "ID", "F1001");
        assertEquals("成都市锦江区春熙路2号", saved.get("FamilyAddress"));
        // MasterName was not touched on this form and must keep its stored value after the edit.
        assertEquals("张建国", saved.get("MasterName"));
        assertEquals(2.0, ((Number) saved.get("HouseType")).doubleValue(), 0);
    }
}
