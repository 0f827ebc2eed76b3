/*
 * Checks FollowUpFormHelper's validation of follow-up records. A complete diabetes record passes,
 * and each failure test changes one field and expects a refusal whose toast names it. A ZL
 * hypertension record missing its heart rate is refused in the same way.
 */
package com.valretec.bskydoctor.main.workplatform.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * The validation the forms submit through: the first failing field refuses with its toast.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFormHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own helper
     * bound to the application context its toasts use.
     */
    private final FollowUpFormHelper helper = new FollowUpFormHelper(context);

    /**
     * Builds a record that passes every check, so a failure test that changes exactly one field
     * can only be refused because of that field.
     */
    private static DbFollowUpInVM diabetes() {
        DbFollowUpInVM vm = new DbFollowUpInVM();
        // The follow-up date is one day (86400000 ms) before now.
        vm.getCmDiab().setFollowUpDate(new Date(System.currentTimeMillis() - 86400000L));
        // 30 * 86400000L is computed as a long because of the L suffix. The product is 2592000000,
        // which would overflow an int.
        vm.getCmDiab().setNextFollowUpDate(new Date(System.currentTimeMillis() + 30 * 86400000L));
        vm.getCmDiab().setWayUp("1");
        vm.getCmDiab().setSymptom(1);
        vm.getBody().setRightSbp(130f);
        vm.getBody().setRightDbp(80f);
        vm.getBody().setHeight(170f);
        vm.getBody().setWeight(65f);
        vm.getCmDiab().setNextWeight(60f);
        vm.getLabora().setFastingBloodGlucose(6.5f);
        vm.getCmDiab().setFuClassification(1);
        vm.getCmDiab().setDoctorId("E1001");
        return vm;
    }

    @Test
    public void diabetesFormPassesWhenComplete() {
        assertTrue(helper.validateDbFollowUp(diabetes()));
    }

    @Test
    public void weightOutOfRangeIsRefused() {
        DbFollowUpInVM vm = diabetes();
        vm.getBody().setWeight(250f);
        assertFalse(helper.validateDbFollowUp(vm));
        // The refusal toast is the field's label, here the weight field's.
        assertEquals("体重(kg)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextVisitNotAfterTodayIsRefused() {
        DbFollowUpInVM vm = diabetes();
        // new Date() is the current moment, which is not after today, so the next-visit check
        // refuses it.
        vm.getCmDiab().setNextFollowUpDate(new Date());
        assertFalse(helper.validateDbFollowUp(vm));
        assertEquals("下次随访日期不能早于本次随访日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void glucoseOutOfRangeIsRefused() {
        DbFollowUpInVM vm = diabetes();
        // 45 is refused as out of range for fasting blood glucose.
        vm.getLabora().setFastingBloodGlucose(45f);
        assertFalse(helper.validateDbFollowUp(vm));
        assertEquals("空腹血糖(mmol/L)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zlHypertensionWithoutHeartRateIsRefused() {
        // Symptom, pressures, heights and weights are all given, so the heart-rate prompt is the
        // toast that appears.
        ZLHYFollowupInVM vm = new ZLHYFollowupInVM();
        vm.setSymptom("无症状");
        vm.setSbp("130");
        vm.setDbp("80");
        vm.setHeight("170");
        vm.setWeight("65");
        vm.setNextWeight("60");
        assertFalse(helper.validateZlHyFollowup(vm));
        assertEquals("请输入心率", ShadowToast.getTextOfLatestToast());
    }
}
