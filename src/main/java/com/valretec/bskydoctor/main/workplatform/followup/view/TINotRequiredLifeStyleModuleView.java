/*
 * Builds a collapsible lifestyle section for a follow-up form. It holds five current/target text
 * pairs, a salt-intake pair picked from a list, and two single-choice items. Clicking the header
 * shows or hides the content. setInterviewType decides whether main food or salt intake is shown.
 * applyToDb and applyToHy copy non-empty entries into a record: current values go to the shared
 * lifestyle part and targets to the diabetes or hypertension part. setDBContent and setHYContent
 * fill the views back from the same fields.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;

public class TINotRequiredLifeStyleModuleView extends LinearLayout {
    private Context context;
    private ImageView foldStatusIcon;
    private RelativeLayout lifeStyleLayout;
    private LinearLayout contentLayout;
    /**
     * Tracks the content state for the header toggle only. It starts false, so the first header
     * click shows the content and sets the unfold arrow to the fold arrow.
     */
    private boolean expanded = false;
    private TIItemDoubleTextView drinkPerDayView, smokePerDayView, mainFoodView, sportsFrequencyView, sportsTimeView;
    private TIItemDoubleTextListInputView saltIntakeView;
    private TIItemListInputView psychologicalView, complianceBehaviorView;
    private CommonInfo.FollowUpType interviewType;

    public TINotRequiredLifeStyleModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TINotRequiredLifeStyleModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TINotRequiredLifeStyleModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_life_style_module, this);
        lifeStyleLayout = (RelativeLayout) view.findViewById(R.id.ti_life_style_layout);
        foldStatusIcon = (ImageView) view.findViewById(R.id.fold_status_iv);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);

        drinkPerDayView = (TIItemDoubleTextView) view.findViewById(R.id.ti_item_drink_per_day);
        smokePerDayView = (TIItemDoubleTextView) view.findViewById(R.id.ti_item_smoke_per_day);
        mainFoodView = (TIItemDoubleTextView) view.findViewById(R.id.ti_item_main_food);
        // The only pair whose two values come from an option list instead of typed text.
        saltIntakeView = (TIItemDoubleTextListInputView) view.findViewById(R.id.ti_item_salt_intake);
        sportsFrequencyView = (TIItemDoubleTextView) view.findViewById(R.id.ti_item_spots_frequency);
        sportsTimeView = (TIItemDoubleTextView) view.findViewById(R.id.ti_item_spots_time);
        psychologicalView = (TIItemListInputView) view.findViewById(R.id.ti_item_psychological_adjustment);
        complianceBehaviorView = (TIItemListInputView) view.findViewById(R.id.ti_item_compliance_behavior);

        // Toggles the folded / unfolded state of the content section
        lifeStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state, the content visibility and the arrow icon change together, so the
                // icon always matches what is shown.
                if (expanded) {
                    expanded = false;
                    contentLayout.setVisibility(GONE);
                    foldStatusIcon.setImageResource(R.drawable.arrow_unfold);
                } else {
                    expanded = true;
                    contentLayout.setVisibility(VISIBLE);
                    foldStatusIcon.setImageResource(R.drawable.arrow_fold);
                }
            }
        });
        // Each bindData receives, in order, the title, the current-value label, the target-value
        // label and the unit.
        drinkPerDayView.bindData(getStringRes(R.string.ti_drink_per_day), getStringRes(R.string.ti_current), getStringRes(R.string.ti_target), getStringRes(R.string.ti_drink_unit));
        smokePerDayView.bindData(getStringRes(R.string.ti_smoke_per_day), getStringRes(R.string.ti_current), getStringRes(R.string.ti_target), getStringRes(R.string.ti_smoke_unit));
        mainFoodView.bindData(getStringRes(R.string.ti_main_food), getStringRes(R.string.ti_current), getStringRes(R.string.ti_target), getStringRes(R.string.ti_main_food_unit));
        // Salt intake takes an options array in place of a unit; its entries are later matched by
        // position when a stored flag is read back.
        saltIntakeView.setOptions(getStringRes(R.string.ti_salt_intake), getStringRes(R.string.ti_current), getStringRes(R.string.ti_target), getResources().getStringArray(R.array.salt_intake));
        sportsFrequencyView.bindData(getStringRes(R.string.ti_sports_frequency), getStringRes(R.string.ti_current), getStringRes(R.string.ti_target), getStringRes(R.string.ti_sports_frequency_unit));
        sportsTimeView.bindData(getStringRes(R.string.ti_sports_time), getStringRes(R.string.ti_current), getStringRes(R.string.ti_target), getStringRes(R.string.ti_sports_time_unit));
        psychologicalView.setTitleAndOptions(getStringRes(R.string.ti_psychological_adjustment), getResources().getStringArray(R.array.psychological_adjustment));
        // Compliance behavior reuses the psychological adjustment array, so both items offer the
        // same choices and store flags on the same scale.
        complianceBehaviorView.setTitleAndOptions(getStringRes(R.string.ti_compliance_behavior), getResources().getStringArray(R.array.psychological_adjustment));
    }

    public void setInterviewType(CommonInfo.FollowUpType interviewType) {
        this.interviewType = interviewType;
        // Diabetes shows main food and hides salt intake, hypertension does the reverse, and any
        // other type leaves both as they were.
        if (interviewType == CommonInfo.FollowUpType.DIABETES) {
            saltIntakeView.setVisibility(GONE);
            mainFoodView.setVisibility(VISIBLE);
        } else if (interviewType == CommonInfo.FollowUpType.HYPERTENSION) {
            saltIntakeView.setVisibility(VISIBLE);
            mainFoodView.setVisibility(GONE);
        }
    }

    /**
     * In each getContent pair, index 0 is the current value and index 1 the target. Current values
     * are parsed into numbers in getLifeStyle(), and targets are kept as strings in getCmDiab().
     * Empty entries are skipped, so existing record values stay.
     */
    public DbFollowUpInVM applyToDb(DbFollowUpInVM vm) {
        if (!TextUtils.isEmpty(drinkPerDayView.getContent()[0]))
            vm.getLifeStyle().setDailyAlcoholIntake(Float.parseFloat(drinkPerDayView.getContent()[0]));
        if (!TextUtils.isEmpty(drinkPerDayView.getContent()[1]))
            vm.getCmDiab().setNextDailyAlcohol(drinkPerDayView.getContent()[1]);
        if (!TextUtils.isEmpty(smokePerDayView.getContent()[0]))
            vm.getLifeStyle().setSmoking(Integer.parseInt(smokePerDayView.getContent()[0]));
        if (!TextUtils.isEmpty(smokePerDayView.getContent()[1]))
            vm.getCmDiab().setNextSmoking(smokePerDayView.getContent()[1]);
        // Main food is the one pair whose current value is also stored as a string in the diabetes
        // part, not in the lifestyle part.
        if (!TextUtils.isEmpty(mainFoodView.getContent()[0]))
            vm.getCmDiab().setStaple(mainFoodView.getContent()[0]);
        if (!TextUtils.isEmpty(mainFoodView.getContent()[1]))
            vm.getCmDiab().setNextStaple(mainFoodView.getContent()[1]);
        if (!TextUtils.isEmpty(sportsFrequencyView.getContent()[0]))
            vm.getLifeStyle().setExerciseWeekTimes(Integer.parseInt(sportsFrequencyView.getContent()[0]));
        if (!TextUtils.isEmpty(sportsFrequencyView.getContent()[1]))
            vm.getCmDiab().setNextExerciseWeekTimes(sportsFrequencyView.getContent()[1]);
        if (!TextUtils.isEmpty(sportsTimeView.getContent()[0]))
            vm.getLifeStyle().setEachExerciseTime(Integer.parseInt(sportsTimeView.getContent()[0]));
        if (!TextUtils.isEmpty(sportsTimeView.getContent()[1]))
            vm.getCmDiab().setNextExerciseWeekMinute(sportsTimeView.getContent()[1]);
        // Choices use the same 2^(index - 1) flags as the drug response items; option 2 is stored
        // as 2 and option 4 as 8.
        if (psychologicalView.getContent() != 0)
            vm.getCmDiab().setPsychologicalAdjustment((int) Math.pow(2, psychologicalView.getContent() - 1));
        if (complianceBehaviorView.getContent() != 0)
            vm.getCmDiab().setComplianceBehavior((int) Math.pow(2, complianceBehaviorView.getContent() - 1));
        return vm;
    }

    /**
     * Same mapping as applyToDb, except that salt intake replaces main food and the targets go to
     * getCmHyper().
     */
    public HyFollowUpInVM applyToHy(HyFollowUpInVM vm) {
        if (!TextUtils.isEmpty(drinkPerDayView.getContent()[0]))
            vm.getLifeStyle().setDailyAlcoholIntake(Float.parseFloat(drinkPerDayView.getContent()[0]));
        if (!TextUtils.isEmpty(drinkPerDayView.getContent()[1]))
            vm.getCmHyper().setNextDailyAlcohol(drinkPerDayView.getContent()[1]);
        if (!TextUtils.isEmpty(smokePerDayView.getContent()[0]))
            vm.getLifeStyle().setSmoking(Integer.parseInt(smokePerDayView.getContent()[0]));
        if (!TextUtils.isEmpty(smokePerDayView.getContent()[1]))
            vm.getCmHyper().setNextSmoking(smokePerDayView.getContent()[1]);
        // Emptiness is checked on the text entry, but the flag is built from getIntContent, taken
        // as the 1-based option index. Example: option 3 gives (int) Math.pow(2, 2) = 4, stored as
        // "4".
        if (!TextUtils.isEmpty(saltIntakeView.getContent()[0]))
            vm.getCmHyper().setSaltIntake((int) Math.pow(2, saltIntakeView.getIntContent()[0] - 1) + "");
        // The target salt value is encoded the same way, so option 1 is stored as "1".
        if (!TextUtils.isEmpty(saltIntakeView.getContent()[1]))
            vm.getCmHyper().setNextSaltIntake((int) Math.pow(2, saltIntakeView.getIntContent()[1] - 1) + "");
        if (!TextUtils.isEmpty(sportsFrequencyView.getContent()[0]))
            vm.getLifeStyle().setExerciseWeekTimes(Integer.parseInt(sportsFrequencyView.getContent()[0]));
        if (!TextUtils.isEmpty(sportsFrequencyView.getContent()[1]))
            vm.getCmHyper().setNextExerciseWeekTimes(sportsFrequencyView.getContent()[1]);
        if (!TextUtils.isEmpty(sportsTimeView.getContent()[0]))
            vm.getLifeStyle().setEachExerciseTime(Integer.parseInt(sportsTimeView.getContent()[0]));
        if (!TextUtils.isEmpty(sportsTimeView.getContent()[1]))
            vm.getCmHyper().setNextExerciseWeekMinute(sportsTimeView.getContent()[1]);
        // Both choice items are stored as integer flags in the hypertension part, the same as for
        // diabetes.
        if (psychologicalView.getContent() != 0)
            vm.getCmHyper().setPsychologicalAdjustment((int) Math.pow(2, psychologicalView.getContent() - 1));
        if (complianceBehaviorView.getContent() != 0)
            vm.getCmHyper().setComplianceBehavior((int) Math.pow(2, complianceBehaviorView.getContent() - 1));
        return vm;
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    public void setDBContent(DbFollowUpInVM vm) {
        // Each pair is a two-slot array, with null in any side that has no stored value. Example:
        // a current intake of 2.0 with no target gives ["2.0", null].
        String[] content1 = new String[2];
        if (vm.getLifeStyle().getDailyAlcoholIntake() != null)
            content1[0] = "" + vm.getLifeStyle().getDailyAlcoholIntake();
        if (vm.getCmDiab().getNextDailyAlcohol() != null)
            content1[1] = "" + vm.getCmDiab().getNextDailyAlcohol();
        // setContent runs only when at least one side is stored, so a record with neither side
        // leaves the view's current text in place.
        if (vm.getLifeStyle().getDailyAlcoholIntake() != null || vm.getCmDiab().getNextDailyAlcohol() != null)
            drinkPerDayView.setContent(content1);

        String[] content2 = new String[2];
        if (vm.getLifeStyle().getSmoking() != null)
            content2[0] = "" + vm.getLifeStyle().getSmoking();
        if (vm.getCmDiab().getNextSmoking() != null)
            content2[1] = "" + vm.getCmDiab().getNextSmoking();
        if (vm.getLifeStyle().getSmoking() != null || vm.getCmDiab().getNextSmoking() != null)
            smokePerDayView.setContent(content2);

        String[] content3 = new String[2];
        // Main food reads both sides from the diabetes part, the reverse of what applyToDb writes.
        if (vm.getCmDiab().getStaple() != null)
            content3[0] = "" + vm.getCmDiab().getStaple();
        if (vm.getCmDiab().getNextStaple() != null)
            content3[1] = "" + vm.getCmDiab().getNextStaple();
        if (vm.getCmDiab().getStaple() != null || vm.getCmDiab().getNextStaple() != null)
            mainFoodView.setContent(content3);

        String[] content4 = new String[2];
        if (vm.getLifeStyle().getExerciseWeekTimes() != null)
            content4[0] = "" + vm.getLifeStyle().getExerciseWeekTimes();
        if (vm.getCmDiab().getNextExerciseWeekTimes() != null)
            content4[1] = "" + vm.getCmDiab().getNextExerciseWeekTimes();
        if (vm.getLifeStyle().getExerciseWeekTimes() != null || vm.getCmDiab().getNextExerciseWeekTimes() != null)
            sportsFrequencyView.setContent(content4);

        String[] content5 = new String[2];
        if (vm.getLifeStyle().getEachExerciseTime() != null)
            content5[0] = "" + vm.getLifeStyle().getEachExerciseTime();
        if (vm.getCmDiab().getNextExerciseWeekMinute() != null)
            content5[1] = "" + vm.getCmDiab().getNextExerciseWeekMinute();
        if (vm.getLifeStyle().getEachExerciseTime() != null || vm.getCmDiab().getNextExerciseWeekMinute() != null)
            sportsTimeView.setContent(content5);

        // Null and 0 both count as no choice. applyToDb never writes 0, because 2^(index - 1) is
        // at least 1.
        if (vm.getCmDiab().getPsychologicalAdjustment() != null && vm.getCmDiab().getPsychologicalAdjustment() != 0)
            psychologicalView.setLogContent(vm.getCmDiab().getPsychologicalAdjustment());
        if (vm.getCmDiab().getComplianceBehavior() != null && vm.getCmDiab().getComplianceBehavior() != 0)
            complianceBehaviorView.setLogContent(vm.getCmDiab().getComplianceBehavior());
    }

    /**
     * Mirrors setDBContent with getCmHyper() for the targets, and fills salt intake in place of
     * main food.
     */
    public void setHYContent(HyFollowUpInVM vm) {
        String[] content1 = new String[2];
        if (vm.getLifeStyle().getDailyAlcoholIntake() != null)
            content1[0] = "" + vm.getLifeStyle().getDailyAlcoholIntake();
        if (vm.getCmHyper().getNextDailyAlcohol() != null)
            content1[1] = "" + vm.getCmHyper().getNextDailyAlcohol();
        if (vm.getLifeStyle().getDailyAlcoholIntake() != null || vm.getCmHyper().getNextDailyAlcohol() != null)
            drinkPerDayView.setContent(content1);

        String[] content2 = new String[2];
        if (vm.getLifeStyle().getSmoking() != null)
            content2[0] = "" + vm.getLifeStyle().getSmoking();
        if (vm.getCmHyper().getNextSmoking() != null)
            content2[1] = "" + vm.getCmHyper().getNextSmoking();
        if (vm.getLifeStyle().getSmoking() != null || vm.getCmHyper().getNextSmoking() != null)
            smokePerDayView.setContent(content2);

        // Salt intake is stored as a bit flag; log2 of it gives the option index
        String[] arr = getResources().getStringArray(R.array.salt_intake);
        // Unlike the other pairs, the salt slots hold option labels taken from the array. Example:
        // "4" parses to 4.0, whose log base 2 is 2, which selects arr[2], the option that
        // applyToHy stored as option 3.
        String[] content3 = new String[2];
        if (vm.getCmHyper().getSaltIntake() != null)
            content3[0] = arr[(int) CommonUtils.logBase(Float.parseFloat(vm.getCmHyper().getSaltIntake()), 2.0)];
        if (vm.getCmHyper().getNextSaltIntake() != null)
            content3[1] = arr[(int) CommonUtils.logBase(Float.parseFloat(vm.getCmHyper().getNextSaltIntake()), 2.0)];
        // As with the other pairs, the view is updated only when at least one of the two salt
        // values is stored.
        if (vm.getCmHyper().getSaltIntake() != null || vm.getCmHyper().getNextSaltIntake() != null)
            saltIntakeView.setContent(content3);

        String[] content4 = new String[2];
        if (vm.getLifeStyle().getExerciseWeekTimes() != null)
            content4[0] = "" + vm.getLifeStyle().getExerciseWeekTimes();
        if (vm.getCmHyper().getNextExerciseWeekTimes() != null)
            content4[1] = "" + vm.getCmHyper().getNextExerciseWeekTimes();
        if (vm.getLifeStyle().getExerciseWeekTimes() != null || vm.getCmHyper().getNextExerciseWeekTimes() != null)
            sportsFrequencyView.setContent(content4);

        String[] content5 = new String[2];
        if (vm.getLifeStyle().getEachExerciseTime() != null)
            content5[0] = "" + vm.getLifeStyle().getEachExerciseTime();
        if (vm.getCmHyper().getNextExerciseWeekMinute() != null)
            content5[1] = "" + vm.getCmHyper().getNextExerciseWeekMinute();
        if (vm.getLifeStyle().getEachExerciseTime() != null || vm.getCmHyper().getNextExerciseWeekMinute() != null)
            sportsTimeView.setContent(content5);

        // Restores the two choice items from the hypertension part, skipping null and 0 as
        // setDBContent does.
        if (vm.getCmHyper().getPsychologicalAdjustment() != null && vm.getCmHyper().getPsychologicalAdjustment() != 0)
            psychologicalView.setLogContent(vm.getCmHyper().getPsychologicalAdjustment());
        if (vm.getCmHyper().getComplianceBehavior() != null && vm.getCmHyper().getComplianceBehavior() != 0)
            complianceBehaviorView.setLogContent(vm.getCmHyper().getComplianceBehavior());
    }
}
