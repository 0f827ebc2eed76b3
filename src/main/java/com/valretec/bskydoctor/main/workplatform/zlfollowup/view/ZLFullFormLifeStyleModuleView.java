/*
 * Shows the lifestyle part of a follow-up form and moves its values between the on-screen widgets
 * and the two follow-up models. Construction inflates the layout, binds the widgets and loads
 * option labels into the radio rows; setFollowUpType then shows either the staple-food row or the
 * two salt rows, depending on the type. collectDBFollowup and collectHYFollowup copy widget values
 * into a model the caller supplies, and setDBContent and setHYContent write a model's stored
 * values back into the two-column rows. Each collect or set method reads or writes only rows that
 * setFollowUpType leaves visible for its own type.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;

/**
 * 生活方式随访信息模块
 *
 * {
 * DailyAlcohol:每日饮酒，
 * NextDailyAlcohol:下次每日饮酒，
 * DailySmoking:每日吸烟（支），
 * NextDailySmoking:
 * 下次每日吸烟（支），
 * SaltIntake:盐摄入,
 * StapleDailyGrams:主食每日摄入（克），
 * NextStapleDailyGrams:下次主食每日摄入（克），
 * ExerciseWeekTimes:运动（每周几次），
 * NextExerciseWeekTimes:下次运动（每周几次），
 * ExerciseMinute:运动（每次多长时间，分钟），
 * NextExerciseMinute:运动（每次多长时间，分钟）,
 * PsychologicalAdjustment:心理调整效果,
 * ComplianceBehavior:服药依从性
 * }
 */

public class ZLFullFormLifeStyleModuleView extends LinearLayout {

    /**
     * Two-column rows hold a pair of values: in the collect methods getContent()[0] feeds the
     * current setter (for example setDailyAlcohol) and getContent()[1] feeds the matching Next
     * setter, and the set methods fill the same two slots in the same order.
     */
    @BindView(R.id.drink_per_day_idtv)
    TIItemDoubleTextView mDrinkPerDayIdtv;
    @BindView(R.id.smoke_per_day_idtv)
    TIItemDoubleTextView mSomkePerDayIdtv;
    @BindView(R.id.main_food_idtv)
    TIItemDoubleTextView mMainFoodIdtv; // 主食每日摄入
    /**
     * Radio rows report their selected option text through getStrContent(); their option labels
     * are loaded in initView.
     */
    @BindView(R.id.salt_intake_irv)
    TIItemRadioButtonView mSaltIntakeIrv;
    @BindView(R.id.next_salt_intake_irv)
    TIItemRadioButtonView mNextSaltIntakeIrv;
    @BindView(R.id.sports_frequency_idtv)
    TIItemDoubleTextView mSportsFrequencyIdtv; // 运动 每周运动
    @BindView(R.id.sports_time_idtv)
    TIItemDoubleTextView mSportsTimeIdtv; // 运动 每次多长时间
    @BindView(R.id.psychological_adjustment_irv)
    TIItemRadioButtonView mPsychologicalAdjustmentIrv; // 心理调整效果
    @BindView(R.id.compliance_behavior_irv)
    TIItemRadioButtonView mComplianceBehaviorIrv; // 服药依从性

    /**
     * Kept so that initView can inflate the layout and read string arrays; every constructor
     * assigns it before calling initView.
     */
    private Context context;
    /**
     * Written by setFollowUpType; the row visibility it chooses is applied at the same time.
     */
    private CommonInfo.FollowUpType followUpType;

    /**
     * All three constructors run the same setup, so the view behaves the same whether it is built
     * in code or inflated from XML.
     */
    public ZLFullFormLifeStyleModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZLFullFormLifeStyleModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZLFullFormLifeStyleModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // inflate with this view as root attaches the layout's children and returns this view, so
        // ButterKnife binds the fields against it. The fields stay null until this call, which is
        // why the setButtonString calls must come after it.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_zl_ff_life_style_module, this));
        // Both salt rows are given the same option list, so a current and a next answer can be
        // picked from identical choices.
        mSaltIntakeIrv.setButtonString(context.getResources().getStringArray(R.array.salt_intake));
        mNextSaltIntakeIrv.setButtonString(context.getResources().getStringArray(R.array.salt_intake));
        // The psychological-adjustment row and the compliance row below both load the
        // psychological_adjustment array.
        mPsychologicalAdjustmentIrv.setButtonString(context.getResources().getStringArray(R.array.psychological_adjustment));
        mComplianceBehaviorIrv.setButtonString(context.getResources().getStringArray(R.array.psychological_adjustment));
    }


    /**
     * Switches the rows that differ between the two follow-up types. Any other type changes
     * nothing, so the visibility set in the layout stays as it is.
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;

        // For hypertension the staple-food row is hidden and both salt rows are shown;
        // collectHYFollowup reads salt and never reads staple food.
        if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mMainFoodIdtv.setVisibility(GONE);
            mSaltIntakeIrv.setVisibility(VISIBLE);
            mNextSaltIntakeIrv.setVisibility(VISIBLE);
        } else if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mMainFoodIdtv.setVisibility(VISIBLE);
            mSaltIntakeIrv.setVisibility(GONE);
            mNextSaltIntakeIrv.setVisibility(GONE);
        }
    }

    /**
     * Copies each non-empty widget value into followUpVM and returns that same object. An empty
     * entry skips its setter, so the model keeps whatever it held before. For example, drink
     * entries "2" and "" call only setDailyAlcohol("2") and leave NextDailyAlcohol untouched.
     */
    public ZLDBFollowupInVM collectDBFollowup(ZLDBFollowupInVM followUpVM) {

        if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[0]))
            followUpVM.setDailyAlcohol(mDrinkPerDayIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[1]))
            followUpVM.setNextDailyAlcohol(mDrinkPerDayIdtv.getContent()[1]);
        if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[0]))
            followUpVM.setDailySmoking(mSomkePerDayIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[1]))
            followUpVM.setNextDailySmoking(mSomkePerDayIdtv.getContent()[1]);

        // Staple food is read only on this diabetes path, matching the row that setFollowUpType
        // shows for DIABETES.
        if (!TextUtils.isEmpty(mMainFoodIdtv.getContent()[0]))
            followUpVM.setStapleDailyGrams(mMainFoodIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mMainFoodIdtv.getContent()[1]))
            followUpVM.setNextStapleDailyGrams(mMainFoodIdtv.getContent()[1]);

        if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[0]))
            followUpVM.setExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[1]))
            followUpVM.setNextExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[1]);

        if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[0]))
            followUpVM.setExerciseMinute(mSportsTimeIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[1]))
            followUpVM.setNextExerciseMinute(mSportsTimeIdtv.getContent()[1]);

        // The two radio rows are copied only when an option text is present, so a row with no
        // selection leaves the model field as it was.
        if (!TextUtils.isEmpty(mPsychologicalAdjustmentIrv.getStrContent()))
            followUpVM.setPsychologicalAdjustment(mPsychologicalAdjustmentIrv.getStrContent());
        if (!TextUtils.isEmpty(mComplianceBehaviorIrv.getStrContent()))
            followUpVM.setComplianceBehavior(mComplianceBehaviorIrv.getStrContent());

        return followUpVM;
    }

    /**
     * Same copy rules as collectDBFollowup. It leaves out staple food and adds the current and
     * next salt selections, which are the rows shown for HYPERTENSION.
     */
    public ZLHYFollowupInVM collectHYFollowup(ZLHYFollowupInVM followUpVM) {

        if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[0]))
            followUpVM.setDailyAlcohol(mDrinkPerDayIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[1]))
            followUpVM.setNextDailyAlcohol(mDrinkPerDayIdtv.getContent()[1]);
        if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[0]))
            followUpVM.setDailySmoking(mSomkePerDayIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[1]))
            followUpVM.setNextDailySmoking(mSomkePerDayIdtv.getContent()[1]);

        if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[0]))
            followUpVM.setExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[1]))
            followUpVM.setNextExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[1]);

        if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[0]))
            followUpVM.setExerciseMinute(mSportsTimeIdtv.getContent()[0]);
        if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[1]))
            followUpVM.setNextExerciseMinute(mSportsTimeIdtv.getContent()[1]);

        if (!TextUtils.isEmpty(mPsychologicalAdjustmentIrv.getStrContent()))
            followUpVM.setPsychologicalAdjustment(mPsychologicalAdjustmentIrv.getStrContent());
        if (!TextUtils.isEmpty(mComplianceBehaviorIrv.getStrContent()))
            followUpVM.setComplianceBehavior(mComplianceBehaviorIrv.getStrContent());
        // The salt values go through setSaltintake and setNextSaltintake on the hypertension
        // model.
        if (!TextUtils.isEmpty(mSaltIntakeIrv.getStrContent()))
            followUpVM.setSaltintake(mSaltIntakeIrv.getStrContent());
        if (!TextUtils.isEmpty(mNextSaltIntakeIrv.getStrContent()))
            followUpVM.setNextSaltintake(mNextSaltIntakeIrv.getStrContent());

        return followUpVM;
    }

    /**
     * Writes stored diabetes values back into the two-column rows. A row is updated only if at
     * least one of its pair is non-empty; otherwise its text is left alone. The radio rows are not
     * written here.
     */
    public void setDBContent(ZLDBFollowupInVM dBFollowupVM) {
        if (!TextUtils.isEmpty(dBFollowupVM.getDailyAlcohol()) || !TextUtils.isEmpty(dBFollowupVM.getNextDailyAlcohol())) {

            // A fresh two-slot array is used, and a missing half stays null. For example,
            // DailyAlcohol "1" with an empty NextDailyAlcohol passes {"1", null} to setContent.
            String[] contents = new String[2];
            if (!TextUtils.isEmpty(dBFollowupVM.getDailyAlcohol()))
                contents[0] = dBFollowupVM.getDailyAlcohol();
            if (!TextUtils.isEmpty(dBFollowupVM.getNextDailyAlcohol()))
                contents[1] = dBFollowupVM.getNextDailyAlcohol();
            mDrinkPerDayIdtv.setContent(contents);
        }

        if (!TextUtils.isEmpty(dBFollowupVM.getDailySmoking()) || !TextUtils.isEmpty(dBFollowupVM.getNextDailySmoking())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(dBFollowupVM.getDailySmoking()))
                contents[0] = dBFollowupVM.getDailySmoking();
            if (!TextUtils.isEmpty(dBFollowupVM.getNextDailySmoking()))
                contents[1] = dBFollowupVM.getNextDailySmoking();
            mSomkePerDayIdtv.setContent(contents);
        }

        // Staple food is restored only here, not in setHYContent, because only the diabetes layout
        // shows that row.
        if (!TextUtils.isEmpty(dBFollowupVM.getStapleDailyGrams()) || !TextUtils.isEmpty(dBFollowupVM.getNextStapleDailyGrams())) {
            String[] contents = new String[2];
            if (!TextUtils.isEmpty(dBFollowupVM.getStapleDailyGrams()))
                contents[0] = (dBFollowupVM.getStapleDailyGrams());
            if (!TextUtils.isEmpty(dBFollowupVM.getNextStapleDailyGrams()))
                contents[1] = (dBFollowupVM.getNextStapleDailyGrams());
            mMainFoodIdtv.setContent(contents);
        }

        if (!TextUtils.isEmpty(dBFollowupVM.getExerciseWeekTimes()) || !TextUtils.isEmpty(dBFollowupVM.getNextExerciseWeekTimes())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(dBFollowupVM.getExerciseWeekTimes()))
                contents[0] = (dBFollowupVM.getExerciseWeekTimes());
            if (!TextUtils.isEmpty(dBFollowupVM.getNextExerciseWeekTimes()))
                contents[1] = (dBFollowupVM.getNextExerciseWeekTimes());
            mSportsFrequencyIdtv.setContent(contents);
        }

        if (!TextUtils.isEmpty(dBFollowupVM.getExerciseMinute()) || !TextUtils.isEmpty(dBFollowupVM.getNextExerciseMinute())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(dBFollowupVM.getExerciseMinute()))
                contents[0] = (dBFollowupVM.getExerciseMinute());
            if (!TextUtils.isEmpty(dBFollowupVM.getNextExerciseMinute()))
                contents[1] = (dBFollowupVM.getNextExerciseMinute());
            mSportsTimeIdtv.setContent(contents);
        }
    }

    /**
     * Mirrors setDBContent for the hypertension model without the staple-food row. The salt and
     * other radio rows are not written back.
     */
    public void setHYContent(ZLHYFollowupInVM HYFollowupVM) {
        if (!TextUtils.isEmpty(HYFollowupVM.getDailyAlcohol()) || !TextUtils.isEmpty(HYFollowupVM.getNextDailyAlcohol())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(HYFollowupVM.getDailyAlcohol()))
                contents[0] = HYFollowupVM.getDailyAlcohol();
            if (!TextUtils.isEmpty(HYFollowupVM.getNextDailyAlcohol()))
                contents[1] = HYFollowupVM.getNextDailyAlcohol();
            mDrinkPerDayIdtv.setContent(contents);
        }

        if (!TextUtils.isEmpty(HYFollowupVM.getDailySmoking()) || !TextUtils.isEmpty(HYFollowupVM.getNextDailySmoking())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(HYFollowupVM.getDailySmoking()))
                contents[0] = HYFollowupVM.getDailySmoking();
            if (!TextUtils.isEmpty(HYFollowupVM.getNextDailySmoking()))
                contents[1] = HYFollowupVM.getNextDailySmoking();
            mSomkePerDayIdtv.setContent(contents);
        }

        if (!TextUtils.isEmpty(HYFollowupVM.getExerciseWeekTimes()) || !TextUtils.isEmpty(HYFollowupVM.getNextExerciseWeekTimes())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(HYFollowupVM.getExerciseWeekTimes()))
                contents[0] = (HYFollowupVM.getExerciseWeekTimes());
            if (!TextUtils.isEmpty(HYFollowupVM.getNextExerciseWeekTimes()))
                contents[1] = (HYFollowupVM.getNextExerciseWeekTimes());
            mSportsFrequencyIdtv.setContent(contents);
        }

        if (!TextUtils.isEmpty(HYFollowupVM.getExerciseMinute()) || !TextUtils.isEmpty(HYFollowupVM.getNextExerciseMinute())) {

            String[] contents = new String[2];
            if (!TextUtils.isEmpty(HYFollowupVM.getExerciseMinute()))
                contents[0] = (HYFollowupVM.getExerciseMinute());
            if (!TextUtils.isEmpty(HYFollowupVM.getNextExerciseMinute()))
                contents[1] = (HYFollowupVM.getNextExerciseMinute());
            mSportsTimeIdtv.setContent(contents);
        }
    }

}
