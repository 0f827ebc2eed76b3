/*
 * Builds the fixed set of auxiliary examination groups for a follow-up form, and checks follow-up
 * records before they are used further. buildExamineGroups returns a new list of folded, empty
 * groups on every call. The five public validators each take one record type and walk its fields
 * in a set order. Each stops at the first problem, showing a short Toast and returning false. The
 * three object-based validators share the date, blood pressure and weight rules, and two of them
 * also share the glucose rules; the two string-based validators only test that fields are
 * non-empty. The Context passed to the constructor is the only shared state and supplies both the
 * Toasts and the string resources.
 */
package com.valretec.bskydoctor.main.workplatform.followup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.AssistExamineChildBean;
import com.valretec.bskydoctor.entity.AssistExamineGroupBean;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Every method reads only its argument and the stored Context, so after construction the methods
 * can be called in any order and any number of times without other setup.
 */
public class FollowUpFormHelper {

    /**
     * Used for Toast.makeText and getResources() in every validator. Toast.makeText throws on a
     * thread without a Looper, so the validators have to run on the main thread, and the Context
     * must still be usable when they do.
     */
    private Context context;

    /**
     * Stores the Context as given, with no check and no other setup.
     */
    public FollowUpFormHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates fifteen groups, each with its own new child list, so a caller can change the
     * returned structure without affecting later calls. Children built with type code 0 carry a
     * label resource and a hint resource. Children built with codes 1 and 2 pass 0 for both
     * resources, so they have no label or hint resource of their own.
     */
    public List<AssistExamineGroupBean> buildExamineGroups() {

        // Groups are appended in a fixed order, so a group's index in the returned list is the
        // same on every call.
        List<AssistExamineGroupBean> examineGroups = new ArrayList<>();

        AssistExamineGroupBean bloodSugarGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> bloodSugarChild = new ArrayList<AssistExamineChildBean>();
        // This group offers only a fasting glucose entry, although validateDbFollowUp and
        // validateHyDbFollowUp also accept postprandial and random glucose values.
        bloodSugarChild.add(new AssistExamineChildBean(0, R.string.empty_stomach_glucose, R.string.please_input_examine_data));
        // Every group gets the same starting state, folded and with hasData false, so a fresh list
        // has no group marked as filled.
        bloodSugarGroup.setFold(true);
        bloodSugarGroup.setHasData(false);
        bloodSugarGroup.setLabel(R.string.blood_sugar);
        bloodSugarGroup.setList(bloodSugarChild);
        examineGroups.add(bloodSugarGroup);

        AssistExamineGroupBean bloodRoutineGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> bloodRoutineChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean haemoglobin = new AssistExamineChildBean(0, R.string.hemoglobin, R.string.please_input_examine_data);
        AssistExamineChildBean bloodCells = new AssistExamineChildBean(0, R.string.blood_cells, R.string.please_input_examine_data);
        AssistExamineChildBean platelets = new AssistExamineChildBean(0, R.string.platelets, R.string.please_input_examine_data);
        // The three numeric entries share the examine-data hint, while this trailing other entry
        // uses the other-description hint; the urine routine group ends with the same pattern.
        AssistExamineChildBean bloodRoutineOther = new AssistExamineChildBean(0, R.string.other, R.string.please_input_other_examine_description);
        bloodRoutineChild.add(haemoglobin);
        bloodRoutineChild.add(bloodCells);
        bloodRoutineChild.add(platelets);
        bloodRoutineChild.add(bloodRoutineOther);
        bloodRoutineGroup.setFold(true);
        bloodRoutineGroup.setHasData(false);
        bloodRoutineGroup.setLabel(R.string.blood_routine);
        bloodRoutineGroup.setList(bloodRoutineChild);
        examineGroups.add(bloodRoutineGroup);

        AssistExamineGroupBean urineRoutineGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> urineRoutineChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean urineRoutineProtein = new AssistExamineChildBean(0, R.string.urine_protein, R.string.please_input_examine_data);
        AssistExamineChildBean urineRoutineSugar = new AssistExamineChildBean(0, R.string.urine_sugar, R.string.please_input_examine_data);
        AssistExamineChildBean urineRoutineCarcasses = new AssistExamineChildBean(0, R.string.urine_carcasses, R.string.please_input_examine_data);
        AssistExamineChildBean urineRoutineBlood = new AssistExamineChildBean(0, R.string.urine_occult_blood, R.string.please_input_examine_data);
        AssistExamineChildBean urineRoutineOther = new AssistExamineChildBean(0, R.string.other, R.string.please_input_other_examine_description);
        urineRoutineChild.add(urineRoutineProtein);
        urineRoutineChild.add(urineRoutineSugar);
        urineRoutineChild.add(urineRoutineCarcasses);
        urineRoutineChild.add(urineRoutineBlood);
        urineRoutineChild.add(urineRoutineOther);
        urineRoutineGroup.setFold(true);
        urineRoutineGroup.setHasData(false);
        urineRoutineGroup.setLabel(R.string.urine_routine);
        urineRoutineGroup.setList(urineRoutineChild);
        examineGroups.add(urineRoutineGroup);

        AssistExamineGroupBean electrocardiogramGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> electrocardiogramChild = new ArrayList<AssistExamineChildBean>();
        // A single child with code 1 and zero for both resources. Chest X-ray, ultrasound and
        // cervical smear below use this same form.
        AssistExamineChildBean cardiogram = new AssistExamineChildBean(1, 0, 0);
        electrocardiogramChild.add(cardiogram);
        electrocardiogramGroup.setFold(true);
        electrocardiogramGroup.setHasData(false);
        electrocardiogramGroup.setLabel(R.string.electrocardiogram);
        electrocardiogramGroup.setList(electrocardiogramChild);
        examineGroups.add(electrocardiogramGroup);

        AssistExamineGroupBean urineProtienGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> urineProtienChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean reminAlbumin = new AssistExamineChildBean(0, R.string.urine_microalbumin_has_unit, R.string.please_input_examine_data);
        urineProtienChild.add(reminAlbumin);
        urineProtienGroup.setFold(true);
        urineProtienGroup.setHasData(false);
        urineProtienGroup.setLabel(R.string.urine_microalbumin);
        urineProtienGroup.setList(urineProtienChild);
        examineGroups.add(urineProtienGroup);

        AssistExamineGroupBean fecalOccultBloodGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> fecalOccultBloodChild = new ArrayList<AssistExamineChildBean>();
        // The only child built with code 2, again with no label or hint resource.
        AssistExamineChildBean fecalOccultBlood = new AssistExamineChildBean(2, 0, 0);
        fecalOccultBloodChild.add(fecalOccultBlood);
        fecalOccultBloodGroup.setFold(true);
        fecalOccultBloodGroup.setHasData(false);
        fecalOccultBloodGroup.setLabel(R.string.fecal_occult_blood);
        fecalOccultBloodGroup.setList(fecalOccultBloodChild);
        examineGroups.add(fecalOccultBloodGroup);

        AssistExamineGroupBean liverFunctionGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> liverFunctionChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean serumALT = new AssistExamineChildBean(0, R.string.serum_alanine_aminotransferase, R.string.please_input_examine_data);
        AssistExamineChildBean serumAST = new AssistExamineChildBean(0, R.string.serum_aspartate_aminotransferase, R.string.please_input_examine_data);
        AssistExamineChildBean totalBilirubin = new AssistExamineChildBean(0, R.string.total_bilirubin, R.string.please_input_examine_data);
        AssistExamineChildBean conjugateBilirubin = new AssistExamineChildBean(0, R.string.combined_with_bilirubin, R.string.please_input_examine_data);
        AssistExamineChildBean albumin = new AssistExamineChildBean(0, R.string.albumin, R.string.please_input_examine_data);
        liverFunctionChild.add(serumALT);
        liverFunctionChild.add(serumAST);
        liverFunctionChild.add(totalBilirubin);
        liverFunctionChild.add(conjugateBilirubin);
        liverFunctionChild.add(albumin);
        liverFunctionGroup.setFold(true);
        liverFunctionGroup.setHasData(false);
        liverFunctionGroup.setLabel(R.string.liver_function);
        liverFunctionGroup.setList(liverFunctionChild);
        examineGroups.add(liverFunctionGroup);

        AssistExamineGroupBean hepatitisBGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> hepatitisBChild = new ArrayList<AssistExamineChildBean>();
        // The child's label resource is the same one used as the group label on the next lines.
        AssistExamineChildBean hepatitisBData = new AssistExamineChildBean(0, R.string.hepatitis_b_surface_antigen, R.string.please_input_examine_data);
        hepatitisBChild.add(hepatitisBData);
        hepatitisBGroup.setFold(true);
        hepatitisBGroup.setHasData(false);
        hepatitisBGroup.setLabel(R.string.hepatitis_b_surface_antigen);
        hepatitisBGroup.setList(hepatitisBChild);
        examineGroups.add(hepatitisBGroup);

        AssistExamineGroupBean bloodFatGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> bloodFatChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean totalCholesterol = new AssistExamineChildBean(0, R.string.total_cholesterol, R.string.please_input_examine_data);
        AssistExamineChildBean triglycerides = new AssistExamineChildBean(0, R.string.triglycerides, R.string.please_input_examine_data);
        AssistExamineChildBean lipoproteinCholesterol = new AssistExamineChildBean(0, R.string.serum_low_density_lipoprotein_cholesterol, R.string.please_input_examine_data);
        AssistExamineChildBean highCholesterol = new AssistExamineChildBean(0, R.string.serum_high_density_lipoprotein_cholesterol, R.string.please_input_examine_data);
        bloodFatChild.add(totalCholesterol);
        bloodFatChild.add(triglycerides);
        bloodFatChild.add(lipoproteinCholesterol);
        bloodFatChild.add(highCholesterol);
        bloodFatGroup.setFold(true);
        bloodFatGroup.setHasData(false);
        bloodFatGroup.setLabel(R.string.blood_lipids);
        bloodFatGroup.setList(bloodFatChild);
        examineGroups.add(bloodFatGroup);

        AssistExamineGroupBean chestXRayGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> chestXRayChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean chestXRay = new AssistExamineChildBean(1, 0, 0);
        chestXRayChild.add(chestXRay);
        chestXRayGroup.setFold(true);
        chestXRayGroup.setHasData(false);
        chestXRayGroup.setLabel(R.string.chest_x_ray);
        chestXRayGroup.setList(chestXRayChild);
        examineGroups.add(chestXRayGroup);

        AssistExamineGroupBean ultrasoundExaminationGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> ultrasoundExaminationChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean ultrasoundExamination = new AssistExamineChildBean(1, 0, 0);
        ultrasoundExaminationChild.add(ultrasoundExamination);
        ultrasoundExaminationGroup.setFold(true);
        ultrasoundExaminationGroup.setHasData(false);
        ultrasoundExaminationGroup.setLabel(R.string.ultrasound_examination);
        ultrasoundExaminationGroup.setList(ultrasoundExaminationChild);
        examineGroups.add(ultrasoundExaminationGroup);

        AssistExamineGroupBean cervicalSmearGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> cervicalSmearChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean cervicalSmear = new AssistExamineChildBean(1, 0, 0);
        cervicalSmearChild.add(cervicalSmear);
        cervicalSmearGroup.setFold(true);
        cervicalSmearGroup.setHasData(false);
        cervicalSmearGroup.setLabel(R.string.cervical_smear);
        cervicalSmearGroup.setList(cervicalSmearChild);
        examineGroups.add(cervicalSmearGroup);

        AssistExamineGroupBean glycatedHemoglobinGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> glycatedHemoglobinChild = new ArrayList<AssistExamineChildBean>();
        // The child label resource differs from the group label resource, as in the urine
        // microalbumin group.
        AssistExamineChildBean glycatedHemoglobin = new AssistExamineChildBean(0, R.string.glycated_hemoglobin_with_unit, R.string.please_input_examine_data);
        glycatedHemoglobinChild.add(glycatedHemoglobin);
        glycatedHemoglobinGroup.setFold(true);
        glycatedHemoglobinGroup.setHasData(false);
        glycatedHemoglobinGroup.setLabel(R.string.glycated_hemoglobin);
        glycatedHemoglobinGroup.setList(glycatedHemoglobinChild);
        examineGroups.add(glycatedHemoglobinGroup);

        AssistExamineGroupBean renalFunctionoGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> renalFunctionChild = new ArrayList<AssistExamineChildBean>();
        AssistExamineChildBean serumCreatinine = new AssistExamineChildBean(0, R.string.serum_creatinine, R.string.please_input_examine_data);
        AssistExamineChildBean bloodUreaNitrogen = new AssistExamineChildBean(0, R.string.blood_urea_nitrogen, R.string.please_input_examine_data);
        AssistExamineChildBean serumPotassium = new AssistExamineChildBean(0, R.string.serum_potassium_concentration, R.string.please_input_examine_data);
        AssistExamineChildBean serumSodium = new AssistExamineChildBean(0, R.string.serum_sodium_concentration, R.string.please_input_examine_data);
        renalFunctionChild.add(serumCreatinine);
        renalFunctionChild.add(bloodUreaNitrogen);
        renalFunctionChild.add(serumPotassium);
        renalFunctionChild.add(serumSodium);
        renalFunctionoGroup.setFold(true);
        renalFunctionoGroup.setHasData(false);
        renalFunctionoGroup.setLabel(R.string.renal_function);
        renalFunctionoGroup.setList(renalFunctionChild);
        examineGroups.add(renalFunctionoGroup);

        AssistExamineGroupBean otherGroup = new AssistExamineGroupBean();
        List<AssistExamineChildBean> otherChild = new ArrayList<AssistExamineChildBean>();
        // The closing group holds one entry, built like the trailing other entries of the routine
        // groups, with the other-description hint.
        AssistExamineChildBean other = new AssistExamineChildBean(0, R.string.other, R.string.please_input_other_examine_description);
        otherChild.add(other);
        otherGroup.setFold(true);
        otherGroup.setHasData(false);
        otherGroup.setLabel(R.string.other);
        otherGroup.setList(otherChild);
        examineGroups.add(otherGroup);

        // Fifteen groups in insertion order, all folded and without data.
        return examineGroups;
    }

    /**
     * Checks run top to bottom, and the first one that fails shows its Toast and returns false.
     * The user therefore sees one message per call, and later fields are not examined. followup
     * and its getCmDiab, getBody and getLabora sections are dereferenced without null checks, so
     * all three must be present even when they are empty.
     */
    public boolean validateDbFollowUp(DbFollowUpInVM followup) {
        // A missing follow-up date is reported before any comparison, because the formatter below
        // needs a non-null Date.
        if (followup.getCmDiab().getFollowUpDate() == null) {
            Toast.makeText(context, R.string.please_input_follow_up, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The picked dates are formatted in GMT+0, where the forms parsed them, and today in the
            // device's time zone, so both are the calendar days the user sees. The pattern also
            // drops any time of day from both sides.
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            df2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String today = CommonUtils.getToday();
            if (!DateUtil.isOnOrAfter(today, df2.format(followup.getCmDiab().getFollowUpDate()))) {
                Toast.makeText(context, R.string.follow_up_date_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (followup.getCmDiab().getNextFollowUpDate() == null) {
            Toast.makeText(context, R.string.please_input_next_follow_up_time, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            SimpleDateFormat dfNext = new SimpleDateFormat("yyyy-MM-dd");
            dfNext.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String today = CommonUtils.getToday();
            // Same comparison as for the follow-up date, but here a true result is the failing
            // one. For any single date, exactly one of the two checks passes.
            if (DateUtil.isOnOrAfter(today, dfNext.format(followup.getCmDiab().getNextFollowUpDate()))) {
                Toast.makeText(context, R.string.next_follow_up_date_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // TextUtils.isEmpty treats null and a zero-length string alike, so either one triggers the
        // prompt.
        if (TextUtils.isEmpty(followup.getCmDiab().getWayUp())) {
            // The prompt joins the please-select text and the field label with no separator; the
            // other choice fields below build their prompts the same way.
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.follow_way), Toast.LENGTH_SHORT).show();
            return false;
        }

        // A symptom value of 0 fails with the please-select prompt; any other value passes.
        if (followup.getCmDiab().getSymptom() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.symptom), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Fails only when both blood pressure values are missing, so one of diastolic or systolic
        // is enough. The string-based validators below require both.
        if (followup.getBody().getRightDbp() == null && followup.getBody().getRightSbp() == null) {
            Toast.makeText(context, R.string.please_input_blood_pressure, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Height is only checked for presence; unlike weight, no range is enforced.
        if (followup.getBody().getHeight() == null) {
            Toast.makeText(context, R.string.please_input_stature, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Presence is checked first because the range test below unboxes the weight and would
        // throw on null.
        if (followup.getBody().getWeight() == null) {
            Toast.makeText(context, R.string.please_input_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Bounds are inclusive: 0 and 200 pass, while -1 or 201 show the weight range message.
        if (followup.getBody().getWeight() < 0 || followup.getBody().getWeight() > 200) {
            Toast.makeText(context, R.string.weight_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The target weight follows the same two-step pattern: a presence check, then the same 0
        // to 200 range with the same weight_scope message.
        if (followup.getCmDiab().getNextWeight() == null) {
            Toast.makeText(context, R.string.please_input_target_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmDiab().getNextWeight() < 0 || followup.getCmDiab().getNextWeight() > 200) {
            Toast.makeText(context, R.string.weight_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        // At least one of the fasting, postprandial or random glucose values must be set. The
        // range checks that follow test only the ones that are present.
        if (followup.getLabora().getFastingBloodGlucose() == null && followup.getLabora().getPostprandialBloodGlucose() == null && followup.getLabora().getRandomBloodGlucose() == null) {
            Toast.makeText(context, R.string.please_input_glucose, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Each present reading must lie between 1 and 30 inclusive, so values just below 1 or just
        // above 30 fail. The null test comes first in the condition, so the comparisons never
        // unbox a null.
        if (followup.getLabora().getFastingBloodGlucose() != null && (followup.getLabora().getFastingBloodGlucose() > 30 || followup.getLabora().getFastingBloodGlucose() < 1)) {
            Toast.makeText(context, R.string.empty_stomach_glucose_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getLabora().getPostprandialBloodGlucose() != null && (followup.getLabora().getPostprandialBloodGlucose() > 30 || followup.getLabora().getPostprandialBloodGlucose() < 1)) {
            Toast.makeText(context, R.string.after_dinner_glucose_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getLabora().getRandomBloodGlucose() != null && (followup.getLabora().getRandomBloodGlucose() > 30 || followup.getLabora().getRandomBloodGlucose() < 1)) {
            Toast.makeText(context, R.string.random_blood_glucose_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Glycated hemoglobin is optional, but once it is set the exam date becomes required. With
        // no hemoglobin value, the exam date is not checked.
        if (followup.getLabora().getGlycatedHemoglobin() != null && followup.getLabora().getExamDate() == null) {
            Toast.makeText(context, context.getResources().getString(R.string.please_input_exam_date), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The classification is checked only for presence, not against any set of allowed values.
        if (followup.getCmDiab().getFuClassification() == null) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.this_time_follow_up_classify), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The responsible doctor is identified by a string id that must be non-empty. This is the
        // last check, so reaching the return means every rule above held.
        if (TextUtils.isEmpty(followup.getCmDiab().getDoctorId())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.ti_responsible_doctor), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Same shape and first-failure behavior as validateDbFollowUp, but over getCmHyper and
     * getBody. A heart-rate check is added after the symptom check, and there are no glucose or
     * exam-date checks, so the laboratory section is never read. followup, getCmHyper and getBody
     * must be non-null.
     */
    public boolean validateHyFollowUp(HyFollowUpInVM followup) {
        if (followup.getCmHyper().getFollowUpDate() == null) {
            Toast.makeText(context, R.string.please_input_follow_up, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The date is formatted and compared exactly as in validateDbFollowUp: the follow-up
            // date fails when isOnOrAfter returns false, and the next date fails when it returns
            // true.
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            df2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String today = CommonUtils.getToday();
            if (!DateUtil.isOnOrAfter(today, df2.format(followup.getCmHyper().getFollowUpDate()))) {
                Toast.makeText(context, R.string.follow_up_date_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (followup.getCmHyper().getNextFollowUpDate() == null) {
            Toast.makeText(context, R.string.please_input_next_follow_up_time, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            SimpleDateFormat dfNext = new SimpleDateFormat("yyyy-MM-dd");
            dfNext.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String today = CommonUtils.getToday();
            if (DateUtil.isOnOrAfter(today, dfNext.format(followup.getCmHyper().getNextFollowUpDate()))) {
                Toast.makeText(context, R.string.next_follow_up_date_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (TextUtils.isEmpty(followup.getCmHyper().getWayUp())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.follow_way), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyper().getSymptom() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.symptom), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Heart rate must be present and non-zero. The null test comes first, so the == 0
        // comparison never unboxes a null. Any other value passes, negative ones included.
        if (followup.getBody().getHeartRate() == null || followup.getBody().getHeartRate() == 0) {
            Toast.makeText(context, R.string.please_input_heart_rate, Toast.LENGTH_SHORT).show();
            return false;
        }

        // As in validateDbFollowUp, one of the two blood pressure values is enough.
        if (followup.getBody().getRightDbp() == null && followup.getBody().getRightSbp() == null) {
            Toast.makeText(context, R.string.please_input_blood_pressure, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getBody().getHeight() == null) {
            Toast.makeText(context, R.string.please_input_stature, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getBody().getWeight() == null) {
            Toast.makeText(context, R.string.please_input_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Weight and target weight must each lie between 0 and 200 inclusive; the shared
        // weight_scope message does not say which of the two failed.
        if (followup.getBody().getWeight() < 0 || followup.getBody().getWeight() > 200) {
            Toast.makeText(context, R.string.weight_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyper().getNextWeight() == null) {
            Toast.makeText(context, R.string.please_input_target_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyper().getNextWeight() < 0 || followup.getCmHyper().getNextWeight() > 200) {
            Toast.makeText(context, R.string.weight_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Classification and responsible doctor close the checks, as in validateDbFollowUp.
        if (followup.getCmHyper().getFuClassification() == null) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.this_time_follow_up_classify), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getCmHyper().getDoctorId())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.ti_responsible_doctor), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Combines the two earlier validators over getCmHyDb, getBody and getLabora. It runs the
     * heart-rate check from validateHyFollowUp and the glucose and exam-date checks from
     * validateDbFollowUp, in that order. A record missing both heart rate and glucose therefore
     * reports heart rate first.
     */
    public boolean validateHyDbFollowUp(HyDbFollowUpInVM followup) {
        if (followup.getCmHyDb().getFollowUpDate() == null) {
            Toast.makeText(context, R.string.please_input_follow_up, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            df2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String today = CommonUtils.getToday();
            // The follow-up and next follow-up dates use the same formatter setup and
            // opposite-outcome comparison as in validateDbFollowUp.
            if (!DateUtil.isOnOrAfter(today, df2.format(followup.getCmHyDb().getFollowUpDate()))) {
                Toast.makeText(context, R.string.follow_up_date_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (followup.getCmHyDb().getNextFollowUpDate() == null) {
            Toast.makeText(context, R.string.please_input_next_follow_up_time, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            SimpleDateFormat dfNext = new SimpleDateFormat("yyyy-MM-dd");
            dfNext.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String today = CommonUtils.getToday();
            if (DateUtil.isOnOrAfter(today, dfNext.format(followup.getCmHyDb().getNextFollowUpDate()))) {
                Toast.makeText(context, R.string.next_follow_up_date_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (TextUtils.isEmpty(followup.getCmHyDb().getWayUp())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.follow_way), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyDb().getSymptom() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.symptom), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Null or zero heart rate fails, with the null test first so that no null is unboxed.
        if (followup.getBody().getHeartRate() == null || followup.getBody().getHeartRate() == 0) {
            Toast.makeText(context, R.string.please_input_heart_rate, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getBody().getRightDbp() == null && followup.getBody().getRightSbp() == null) {
            Toast.makeText(context, R.string.please_input_blood_pressure, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getBody().getHeight() == null) {
            Toast.makeText(context, R.string.please_input_stature, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getBody().getWeight() == null) {
            Toast.makeText(context, R.string.please_input_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getBody().getWeight() < 0 || followup.getBody().getWeight() > 200) {
            Toast.makeText(context, R.string.weight_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyDb().getNextWeight() == null) {
            Toast.makeText(context, R.string.please_input_target_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyDb().getNextWeight() < 0 || followup.getCmHyDb().getNextWeight() > 200) {
            Toast.makeText(context, R.string.weight_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Same glucose rules as validateDbFollowUp: at least one reading must be set, and each set
        // reading must be between 1 and 30 inclusive.
        if (followup.getLabora().getFastingBloodGlucose() == null && followup.getLabora().getPostprandialBloodGlucose() == null && followup.getLabora().getRandomBloodGlucose() == null) {
            Toast.makeText(context, R.string.please_input_glucose, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getLabora().getFastingBloodGlucose() != null && (followup.getLabora().getFastingBloodGlucose() > 30 || followup.getLabora().getFastingBloodGlucose() < 1)) {
            Toast.makeText(context, R.string.empty_stomach_glucose_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getLabora().getPostprandialBloodGlucose() != null && (followup.getLabora().getPostprandialBloodGlucose() > 30 || followup.getLabora().getPostprandialBloodGlucose() < 1)) {
            Toast.makeText(context, R.string.after_dinner_glucose_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getLabora().getRandomBloodGlucose() != null && (followup.getLabora().getRandomBloodGlucose() > 30 || followup.getLabora().getRandomBloodGlucose() < 1)) {
            Toast.makeText(context, R.string.random_blood_glucose_scope, Toast.LENGTH_SHORT).show();
            return false;
        }

        // An entered glycated hemoglobin value again makes the exam date required.
        if (followup.getLabora().getGlycatedHemoglobin() != null && followup.getLabora().getExamDate() == null) {
            Toast.makeText(context, context.getResources().getString(R.string.please_input_exam_date), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (followup.getCmHyDb().getFuClassification() == null) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.this_time_follow_up_classify), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getCmHyDb().getDoctorId())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.ti_responsible_doctor), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Counts the checked boxes and allows up to five. For example, three checked returns true and
     * six returns false. An empty list counts zero and passes. A null list, or a null element in
     * it, throws when it is dereferenced.
     */
    private boolean isWithinCheckedLimit(List<CheckBox> checkboxes) {
        int checkedCount = 0;
        for (int i = 0; i < checkboxes.size(); i++) {
            if (checkboxes.get(i).isChecked()) {
                checkedCount++;
            }
        }
        return checkedCount <= 5;
    }

    /**
     * Works on a record whose fields are strings, so each check only calls TextUtils.isEmpty. No
     * value is parsed or range-checked, and text made only of spaces counts as filled. As
     * elsewhere, the first empty field shows its Toast and ends the call. followup itself must be
     * non-null.
     */
    public boolean validateZlDbFollowup(ZLDBFollowupInVM followup) {
        // Symptom is text here, so the check is for emptiness rather than for the value 0 used by
        // the object-based validators.
        if (TextUtils.isEmpty(followup.getSymptom())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.symptom), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both systolic and diastolic text are required; an empty value in either one fails,
        // unlike the object-based validators, where one of the two is enough.
        if (TextUtils.isEmpty(followup.getSbp()) || TextUtils.isEmpty(followup.getDbp())) {
            Toast.makeText(context, R.string.please_input_blood_pressure, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getHeight())) {
            Toast.makeText(context, R.string.please_input_stature, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getWeight())) {
            Toast.makeText(context, R.string.please_input_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Weight and target weight only need some text; the 0 to 200 range of the object-based
        // validators is not applied here.
        if (TextUtils.isEmpty(followup.getNextWeight())) {
            Toast.makeText(context, R.string.please_input_target_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Each remaining field is required, and the order of the checks decides which message
        // appears when several fields are empty.
        if (TextUtils.isEmpty(followup.getDorsalArteryOfFoot())) {
            Toast.makeText(context, R.string.please_select_dorsalis_pedis_artery_pulse, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getDailySmoking())) {
            Toast.makeText(context, R.string.please_input_daily_smoking, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getDailyAlcohol())) {
            Toast.makeText(context, R.string.please_input_daily_drinking, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getExerciseWeekTimes())) {
            Toast.makeText(context, R.string.please_input_sport_times, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getExerciseMinute())) {
            Toast.makeText(context, R.string.please_input_sport_minute, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getStapleDailyGrams())) {
            Toast.makeText(context, R.string.please_input_daily_food, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getPsychologicalAdjustment())) {
            Toast.makeText(context, R.string.please_select_psychological_adjustment, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getComplianceBehavior())) {
            Toast.makeText(context, R.string.please_select_compliance_behavior, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the fasting glucose field is checked here, with no alternative readings and no 1 to
        // 30 range as in validateDbFollowUp.
        if (TextUtils.isEmpty(followup.getGlu())) {
            Toast.makeText(context, R.string.please_input_empty_stomach_glucose, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The last check; reaching the return means every listed field held some text.
        if (TextUtils.isEmpty(followup.getLowBloodSugarReactions())) {
            Toast.makeText(context, R.string.please_input_low_blood_sugar_reactions, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * String-based counterpart of validateZlDbFollowup with the same first-failure behavior. It
     * shares the symptom, blood pressure, height and weight checks, then requires heart rate, the
     * smoking, drinking and exercise fields, current and next salt intake, and the psychological
     * and compliance selections. There are no foot-pulse, staple-food, glucose or low blood sugar
     * checks.
     */
    public boolean validateZlHyFollowup(ZLHYFollowupInVM followup) {
        if (TextUtils.isEmpty(followup.getSymptom())) {
            Toast.makeText(context, context.getResources().getString(R.string.ti_please_select) + context.getResources().getString(R.string.symptom), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getSbp()) || TextUtils.isEmpty(followup.getDbp())) {
            Toast.makeText(context, R.string.please_input_blood_pressure, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getHeight())) {
            Toast.makeText(context, R.string.please_input_stature, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getWeight())) {
            Toast.makeText(context, R.string.please_input_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getNextWeight())) {
            Toast.makeText(context, R.string.please_input_target_weight, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Heart rate only has to be non-empty text. Unlike validateHyFollowUp, a value of 0
        // written as text passes.
        if (TextUtils.isEmpty(followup.getHeartRate())) {
            Toast.makeText(context, R.string.please_input_heart_rate, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getDailySmoking())) {
            Toast.makeText(context, R.string.please_input_daily_smoking, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getDailyAlcohol())) {
            Toast.makeText(context, R.string.please_input_daily_drinking, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getExerciseWeekTimes())) {
            Toast.makeText(context, R.string.please_input_sport_times, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getExerciseMinute())) {
            Toast.makeText(context, R.string.please_input_sport_minute, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both the current and the next salt intake selections are required, each with its own
        // message.
        if (TextUtils.isEmpty(followup.getSaltintake())) {
            Toast.makeText(context, R.string.please_select_salt_intake, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getNextSaltintake())) {
            Toast.makeText(context, R.string.please_select_next_salt_intake, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getPsychologicalAdjustment())) {
            Toast.makeText(context, R.string.please_select_psychological_adjustment, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(followup.getComplianceBehavior())) {
            Toast.makeText(context, R.string.please_select_compliance_behavior, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reaching this return means every listed field was non-empty; no range or cross-field
        // rule is checked.
        return true;
    }
}
