/*
 * Shows the lifestyle block of a follow-up form and moves its values to and from three request
 * models: diabetes, hypertension and combined. Construction inflates the layout, binds the fields
 * and loads the radio captions. setFollowUpType then decides which rows are visible. The collect
 * methods copy the on-screen values into a model the caller supplies, and the set methods fill the
 * rows from a stored model. Two-slot rows send slot 0 to the LifeStyle part and slot 1 to the
 * disease-specific part (CmDiab, CmHyper or CmHyDb), and each collect or fill runs inside one try
 * block that shows a toast on any exception.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUpView;
import com.valretec.bskydoctor.main.workplatform.callback.HealthPickerPopup;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;

/**
 * Implements FollowUpView so that initView can pass this view to the HealthPickerPopup
 * constructor.
 */
public class FullFormLifeStyleModuleView extends LinearLayout implements FollowUpView {
    /**
     * Drink row: slot 0 is parsed as a Float when collected, and slot 1 is passed on as text.
     */
    @BindView(R.id.drink_per_day_idtv)
    TIItemDoubleTextView mDrinkPerDayIdtv;
    /**
     * Smoking row: slot 0 is parsed with Integer.parseInt, and slot 1 is kept as text.
     */
    @BindView(R.id.smoke_per_day_idtv)
    TIItemDoubleTextView mSomkePerDayIdtv;
    /**
     * Staple row: both slots stay text and go only to the disease-specific part; collectHyFollowUp
     * and setHYContent never read or fill it.
     */
    @BindView(R.id.main_food_idtv)
    TIItemDoubleTextView mMainFoodIdtv;
    /**
     * Weekly exercise count row: slot 0 is parsed as an int, and slot 1 is kept as text.
     */
    @BindView(R.id.sports_frequency_idtv)
    TIItemDoubleTextView mSportsFrequencyIdtv;
    /**
     * Exercise duration row: slot 0 is parsed as an int for setEachExerciseTime, and slot 1 goes
     * as text to setNextExerciseWeekMinute.
     */
    @BindView(R.id.sports_time_idtv)
    TIItemDoubleTextView mSportsTimeIdtv;
    /**
     * Radio row whose getLogContent string is parsed to an Integer when collected; its captions
     * come from the psychological_adjustment array.
     */
    @BindView(R.id.psychological_adjustment_irv)
    TIItemRadioButtonView mPsychologicalAdjustmentIrv;
    /**
     * Shares the psychological_adjustment captions with the row above (set in initView) and is
     * collected and filled the same way.
     */
    @BindView(R.id.compliance_behavior_irv)
    TIItemRadioButtonView mComplianceBehaviorIrv;
    /**
     * Both salt rows keep getLogContent as a raw string when collected and are only read or filled
     * by the hypertension and combined methods.
     */
    @BindView(R.id.salt_intake_irv)
    TIItemRadioButtonView mSaltIntakeIrv;
    @BindView(R.id.next_salt_intake_irv)
    TIItemRadioButtonView mNextSaltIntakeIrv;

    /**
     * Used to inflate the layout, read string arrays and show toasts; each constructor sets it
     * before calling initView because initView needs it.
     */
    private Context context;
    private String[] contents = new String[2];
    /**
     * Built in initView with this view as its argument.
     */
    private HealthPickerPopup presenter;
    private CommonInfo.FollowUpType followUpType;

    /**
     * Every constructor stores the context first and then calls initView, so any inflation path
     * ends with bound fields and loaded radio captions.
     */
    public FullFormLifeStyleModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FullFormLifeStyleModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FullFormLifeStyleModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout and returns this view, so ButterKnife
        // binds this class's @BindView fields. This must run before any field is touched, or the
        // lines below would hit null fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_ff_life_style_module, this));
        presenter = new HealthPickerPopup(this);
        // Both salt rows receive the same salt_intake captions, and below the psychological and
        // compliance rows share the psychological_adjustment captions.
        mSaltIntakeIrv.setButtonString(context.getResources().getStringArray(R.array.salt_intake));
        mNextSaltIntakeIrv.setButtonString(context.getResources().getStringArray(R.array.salt_intake));
        mPsychologicalAdjustmentIrv.setButtonString(context.getResources().getStringArray(R.array.psychological_adjustment));
        mComplianceBehaviorIrv.setButtonString(context.getResources().getStringArray(R.array.psychological_adjustment));
    }

    /**
     * 根据随访类型显示对应录入项
     *
     * @param followUpType 随访类型
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        // The type is stored, then only the staple row and the two salt rows change visibility.
        // The drink, smoke and exercise rows and the two radio rows stay as the layout defines
        // them, and a type other than the three handled, including null, changes no visibility.
        this.followUpType = followUpType;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            //糖尿病需要录入主食
            mMainFoodIdtv.setVisibility(VISIBLE);
            mSaltIntakeIrv.setVisibility(GONE);
            mNextSaltIntakeIrv.setVisibility(GONE);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            //高血压需要录入盐摄入量
            mMainFoodIdtv.setVisibility(GONE);
            mSaltIntakeIrv.setVisibility(VISIBLE);
            mNextSaltIntakeIrv.setVisibility(VISIBLE);
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            //高血压且糖尿病需要录入主食和盐摄入量。
            mMainFoodIdtv.setVisibility(VISIBLE);
            mSaltIntakeIrv.setVisibility(VISIBLE);
            mNextSaltIntakeIrv.setVisibility(VISIBLE);
        }
    }

    /**
     * Copies the view into the given diabetes model and returns that same object, or shows a toast
     * and returns null on any exception. An empty slot (null or "" per TextUtils.isEmpty) writes
     * null, which clears any earlier value in the model. The salt rows are not read. Fields
     * written before a failing parse stay written in the passed object even though null is
     * returned.
     */
    public DbFollowUpInVM collectDbFollowUp(DbFollowUpInVM dbFollowUpInVM) {
        try {
            if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[0])) {
                // Float.parseFloat accepts decimals, so "0.5" becomes 0.5f, while "abc" throws
                // NumberFormatException and jumps to the catch.
                dbFollowUpInVM.getLifeStyle().setDailyAlcoholIntake(Float.parseFloat(mDrinkPerDayIdtv.getContent()[0]));
            } else {
                dbFollowUpInVM.getLifeStyle().setDailyAlcoholIntake(null);
            }
            if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[1])) {
                dbFollowUpInVM.getCmDiab().setNextDailyAlcohol(mDrinkPerDayIdtv.getContent()[1]);
            } else {
                dbFollowUpInVM.getCmDiab().setNextDailyAlcohol(null);
            }
            if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[0])) {
                // Integer.parseInt rejects decimals, so "1.5" throws here and the method returns
                // null, leaving the later fields of the model untouched.
                dbFollowUpInVM.getLifeStyle().setSmoking(Integer.parseInt(mSomkePerDayIdtv.getContent()[0]));
            } else {
                dbFollowUpInVM.getLifeStyle().setSmoking(null);
            }
            if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[1])) {
                dbFollowUpInVM.getCmDiab().setNextSmoking(mSomkePerDayIdtv.getContent()[1]);
            } else {
                dbFollowUpInVM.getCmDiab().setNextSmoking(null);
            }
            if (!TextUtils.isEmpty(mMainFoodIdtv.getContent()[0])) {
                // The staple is passed through as typed with no parsing, so any text is accepted.
                dbFollowUpInVM.getCmDiab().setStaple(mMainFoodIdtv.getContent()[0]);
            } else {
                dbFollowUpInVM.getCmDiab().setStaple(null);
            }
            if (!TextUtils.isEmpty(mMainFoodIdtv.getContent()[1])) {
                dbFollowUpInVM.getCmDiab().setNextStaple(mMainFoodIdtv.getContent()[1]);
            } else {
                dbFollowUpInVM.getCmDiab().setNextStaple(null);
            }
            if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[0])) {
                dbFollowUpInVM.getLifeStyle().setExerciseWeekTimes(Integer.parseInt(mSportsFrequencyIdtv.getContent()[0]));
            } else {
                dbFollowUpInVM.getLifeStyle().setExerciseWeekTimes(null);
            }
            if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[1])) {
                dbFollowUpInVM.getCmDiab().setNextExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[1]);
            } else {
                dbFollowUpInVM.getCmDiab().setNextExerciseWeekTimes(null);
            }
            if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[0])) {
                dbFollowUpInVM.getLifeStyle().setEachExerciseTime(Integer.parseInt(mSportsTimeIdtv.getContent()[0]));
            } else {
                dbFollowUpInVM.getLifeStyle().setEachExerciseTime(null);
            }
            if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[1])) {
                dbFollowUpInVM.getCmDiab().setNextExerciseWeekMinute(mSportsTimeIdtv.getContent()[1]);
            } else {
                dbFollowUpInVM.getCmDiab().setNextExerciseWeekMinute(null);
            }
            if (!TextUtils.isEmpty(mPsychologicalAdjustmentIrv.getLogContent())) {
                // getLogContent must hold digits, because its string is parsed to the Integer
                // stored in the model; any other text ends the method through the catch.
                dbFollowUpInVM.getCmDiab().setPsychologicalAdjustment(Integer.parseInt(mPsychologicalAdjustmentIrv.getLogContent()));
            } else {
                dbFollowUpInVM.getCmDiab().setPsychologicalAdjustment(null);
            }
            if (!TextUtils.isEmpty(mComplianceBehaviorIrv.getLogContent())) {
                dbFollowUpInVM.getCmDiab().setComplianceBehavior(Integer.parseInt(mComplianceBehaviorIrv.getLogContent()));
            } else {
                dbFollowUpInVM.getCmDiab().setComplianceBehavior(null);
            }
            return dbFollowUpInVM;
        } catch (Exception e) {
            Toast.makeText(context, "请输入正确参数", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Follows the same flow as collectDbFollowUp but writes the slot-1 values into the CmHyper
     * part, adds the two salt rows and skips the staple row.
     */
    public HyFollowUpInVM collectHyFollowUp(HyFollowUpInVM hyFollowUpInVM) {
        try {
            if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[0])) {
                hyFollowUpInVM.getLifeStyle().setDailyAlcoholIntake(Float.parseFloat(mDrinkPerDayIdtv.getContent()[0]));
            } else {
                hyFollowUpInVM.getLifeStyle().setDailyAlcoholIntake(null);
            }
            if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[1])) {
                hyFollowUpInVM.getCmHyper().setNextDailyAlcohol((mDrinkPerDayIdtv.getContent()[1]));
            } else {
                hyFollowUpInVM.getCmHyper().setNextDailyAlcohol(null);
            }
            if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[0])) {
                hyFollowUpInVM.getLifeStyle().setSmoking(Integer.parseInt(mSomkePerDayIdtv.getContent()[0]));
            } else {
                hyFollowUpInVM.getLifeStyle().setSmoking(null);
            }
            if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[1])) {
                hyFollowUpInVM.getCmHyper().setNextSmoking(mSomkePerDayIdtv.getContent()[1]);
            } else {
                hyFollowUpInVM.getCmHyper().setNextSmoking(null);
            }
            if (!TextUtils.isEmpty(mSaltIntakeIrv.getLogContent())) {
                // Unlike psychological adjustment, salt intake is stored as the raw getLogContent
                // string without parsing; setHYContent later parses it back with Double.valueOf.
                hyFollowUpInVM.getCmHyper().setSaltIntake(mSaltIntakeIrv.getLogContent());
            } else {
                hyFollowUpInVM.getCmHyper().setSaltIntake(null);
            }
            if (!TextUtils.isEmpty(mNextSaltIntakeIrv.getLogContent())) {
                hyFollowUpInVM.getCmHyper().setNextSaltIntake(mNextSaltIntakeIrv.getLogContent());
            } else {
                hyFollowUpInVM.getCmHyper().setNextSaltIntake(null);
            }
            if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[0])) {
                hyFollowUpInVM.getLifeStyle().setExerciseWeekTimes(Integer.parseInt(mSportsFrequencyIdtv.getContent()[0]));
            } else {
                hyFollowUpInVM.getLifeStyle().setExerciseWeekTimes(null);
            }
            if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[1])) {
                hyFollowUpInVM.getCmHyper().setNextExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[1]);
            } else {
                hyFollowUpInVM.getCmHyper().setNextExerciseWeekTimes(null);
            }
            if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[0])) {
                hyFollowUpInVM.getLifeStyle().setEachExerciseTime(Integer.parseInt(mSportsTimeIdtv.getContent()[0]));
            } else {
                hyFollowUpInVM.getLifeStyle().setEachExerciseTime(null);
            }
            if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[1])) {
                hyFollowUpInVM.getCmHyper().setNextExerciseWeekMinute((mSportsTimeIdtv.getContent()[1]));
            } else {
                hyFollowUpInVM.getCmHyper().setNextExerciseWeekMinute(null);
            }
            if (!TextUtils.isEmpty(mPsychologicalAdjustmentIrv.getLogContent())) {
                hyFollowUpInVM.getCmHyper().setPsychologicalAdjustment(Integer.parseInt(mPsychologicalAdjustmentIrv.getLogContent()));
            } else {
                hyFollowUpInVM.getCmHyper().setPsychologicalAdjustment(null);
            }
            if (!TextUtils.isEmpty(mComplianceBehaviorIrv.getLogContent())) {
                hyFollowUpInVM.getCmHyper().setComplianceBehavior(Integer.parseInt(mComplianceBehaviorIrv.getLogContent()));
            } else {
                hyFollowUpInVM.getCmHyper().setComplianceBehavior(null);
            }
            // Returns the same instance the caller passed in, now updated.
            return hyFollowUpInVM;
        } catch (Exception e) {
            Toast.makeText(context, "请输入正确参数", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Combined variant that fills the CmHyDb part with the staple, the salt rows and every row the
     * other two collectors use. It keeps the same null-on-empty and null-on-failure rules.
     */
    public HyDbFollowUpInVM collectHyDbFollowUp(HyDbFollowUpInVM hyDbFollowUpInVM) {
        try {
            if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[0])) {
                hyDbFollowUpInVM.getLifeStyle().setDailyAlcoholIntake(Float.parseFloat(mDrinkPerDayIdtv.getContent()[0]));
            } else {
                hyDbFollowUpInVM.getLifeStyle().setDailyAlcoholIntake(null);
            }
            if (!TextUtils.isEmpty(mDrinkPerDayIdtv.getContent()[1])) {
                hyDbFollowUpInVM.getCmHyDb().setNextDailyAlcohol(mDrinkPerDayIdtv.getContent()[1]);
            } else {
                hyDbFollowUpInVM.getCmHyDb().setNextDailyAlcohol(null);
            }
            if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[0])) {
                hyDbFollowUpInVM.getLifeStyle().setSmoking(Integer.parseInt(mSomkePerDayIdtv.getContent()[0]));
            } else {
                hyDbFollowUpInVM.getLifeStyle().setSmoking(null);
            }
            if (!TextUtils.isEmpty(mSomkePerDayIdtv.getContent()[1])) {
                hyDbFollowUpInVM.getCmHyDb().setNextSmoking(mSomkePerDayIdtv.getContent()[1]);
            } else {
                hyDbFollowUpInVM.getCmHyDb().setNextSmoking(null);
            }
            if (!TextUtils.isEmpty(mMainFoodIdtv.getContent()[0])) {
                hyDbFollowUpInVM.getCmHyDb().setStaple(mMainFoodIdtv.getContent()[0]);
            } else {
                hyDbFollowUpInVM.getCmHyDb().setStaple(null);
            }
            if (!TextUtils.isEmpty(mMainFoodIdtv.getContent()[1])) {
                hyDbFollowUpInVM.getCmHyDb().setNextStaple(mMainFoodIdtv.getContent()[1]);
            } else {
                hyDbFollowUpInVM.getCmHyDb().setNextStaple(null);
            }
            if (!TextUtils.isEmpty(mSaltIntakeIrv.getLogContent())) {
                hyDbFollowUpInVM.getCmHyDb().setSaltIntake(mSaltIntakeIrv.getLogContent());
            } else {
                hyDbFollowUpInVM.getCmHyDb().setSaltIntake(null);
            }
            if (!TextUtils.isEmpty(mNextSaltIntakeIrv.getLogContent())) {
                hyDbFollowUpInVM.getCmHyDb().setNextSaltIntake(mNextSaltIntakeIrv.getLogContent());
            } else {
                hyDbFollowUpInVM.getCmHyDb().setNextSaltIntake(null);
            }
            if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[0])) {
                hyDbFollowUpInVM.getLifeStyle().setExerciseWeekTimes(Integer.parseInt(mSportsFrequencyIdtv.getContent()[0]));
            } else {
                hyDbFollowUpInVM.getLifeStyle().setExerciseWeekTimes(null);
            }
            if (!TextUtils.isEmpty(mSportsFrequencyIdtv.getContent()[1])) {
                hyDbFollowUpInVM.getCmHyDb().setNextExerciseWeekTimes(mSportsFrequencyIdtv.getContent()[1]);
            } else {
                hyDbFollowUpInVM.getCmHyDb().setNextExerciseWeekTimes(null);
            }
            if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[0])) {
                hyDbFollowUpInVM.getLifeStyle().setEachExerciseTime(Integer.parseInt(mSportsTimeIdtv.getContent()[0]));
            } else {
                hyDbFollowUpInVM.getLifeStyle().setEachExerciseTime(null);
            }
            if (!TextUtils.isEmpty(mSportsTimeIdtv.getContent()[1])) {
                hyDbFollowUpInVM.getCmHyDb().setNextExerciseWeekMinute(mSportsTimeIdtv.getContent()[1]);
            } else {
                hyDbFollowUpInVM.getCmHyDb().setNextExerciseWeekMinute(null);
            }
            if (!TextUtils.isEmpty(mPsychologicalAdjustmentIrv.getLogContent())) {
                hyDbFollowUpInVM.getCmHyDb().setPsychologicalAdjustment(Integer.parseInt(mPsychologicalAdjustmentIrv.getLogContent()));
            } else {
                hyDbFollowUpInVM.getCmHyDb().setPsychologicalAdjustment(null);
            }
            if (!TextUtils.isEmpty(mComplianceBehaviorIrv.getLogContent())) {
                hyDbFollowUpInVM.getCmHyDb().setComplianceBehavior(Integer.parseInt(mComplianceBehaviorIrv.getLogContent()));
            } else {
                hyDbFollowUpInVM.getCmHyDb().setComplianceBehavior(null);
            }
            return hyDbFollowUpInVM;
        } catch (Exception e) {
            Toast.makeText(context, "请输入正确参数", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Fills the rows from a stored diabetes model in the order drink, smoke, staple, exercise
     * count, duration, psychological, compliance. An exception stops the fill at that row after a
     * toast, so rows already filled keep their new values and later rows keep their old ones.
     */
    public void setDBContent(DbFollowUpInVM dbFollowUp) {
        try {
            // A fresh two-slot array for each row keeps one row's values from leaking into the
            // next, and a missing value leaves its slot null.
            String[] temp = new String[2];
            if (dbFollowUp.getLifeStyle().getDailyAlcoholIntake() != null) {
                // Concatenating with "" turns the number into text, so a Float of 2 shows as "2.0"
                // and an Integer of 3 as "3".
                temp[0] = dbFollowUp.getLifeStyle().getDailyAlcoholIntake() + "";
            }
            if (dbFollowUp.getCmDiab().getNextDailyAlcohol() != null) {
                temp[1] = dbFollowUp.getCmDiab().getNextDailyAlcohol() + "";
            }
            // setContent runs only when at least one of the two values exists, so a row with both
            // values missing keeps whatever it showed before.
            if (dbFollowUp.getLifeStyle().getDailyAlcoholIntake() != null || dbFollowUp.getCmDiab().getNextDailyAlcohol() != null) {
                mDrinkPerDayIdtv.setContent(temp);
            }
            temp = new String[2];
            if (dbFollowUp.getLifeStyle().getSmoking() != null) {
                temp[0] = dbFollowUp.getLifeStyle().getSmoking() + "";
            }
            if (dbFollowUp.getCmDiab().getNextSmoking() != null) {
                temp[1] = dbFollowUp.getCmDiab().getNextSmoking() + "";
            }
            if (dbFollowUp.getLifeStyle().getSmoking() != null || dbFollowUp.getCmDiab().getNextSmoking() != null) {
                mSomkePerDayIdtv.setContent(temp);
            }
            temp = new String[2];
            if (dbFollowUp.getCmDiab().getStaple() != null) {
                temp[0] = dbFollowUp.getCmDiab().getStaple() + "";
            }
            if (dbFollowUp.getCmDiab().getNextStaple() != null) {
                temp[1] = dbFollowUp.getCmDiab().getNextStaple() + "";
            }
            if (dbFollowUp.getCmDiab().getStaple() != null || dbFollowUp.getCmDiab().getNextStaple() != null) {
                mMainFoodIdtv.setContent(temp);
            }
            temp = new String[2];
            if (dbFollowUp.getLifeStyle().getExerciseWeekTimes() != null) {
                temp[0] = dbFollowUp.getLifeStyle().getExerciseWeekTimes() + "";
            }
            if (dbFollowUp.getCmDiab().getNextExerciseWeekTimes() != null) {
                temp[1] = dbFollowUp.getCmDiab().getNextExerciseWeekTimes() + "";
            }
            if (dbFollowUp.getLifeStyle().getExerciseWeekTimes() != null || dbFollowUp.getCmDiab().getNextExerciseWeekTimes() != null) {
                mSportsFrequencyIdtv.setContent(temp);
            }
            temp = new String[2];
            if (dbFollowUp.getLifeStyle().getEachExerciseTime() != null) {
                temp[0] = dbFollowUp.getLifeStyle().getEachExerciseTime() + "";
            }
            if (dbFollowUp.getCmDiab().getNextExerciseWeekMinute() != null) {
                temp[1] = dbFollowUp.getCmDiab().getNextExerciseWeekMinute() + "";
            }
            if (dbFollowUp.getLifeStyle().getEachExerciseTime() != null || dbFollowUp.getCmDiab().getNextExerciseWeekMinute() != null) {
                mSportsTimeIdtv.setContent(temp);
            }
            if (dbFollowUp.getCmDiab().getPsychologicalAdjustment() != null) {
                // Zero counts as no selection and leaves the radio row unchanged, while a null
                // value is already skipped by the outer check.
                if (dbFollowUp.getCmDiab().getPsychologicalAdjustment() != 0) {
                    // The int cast truncates the logBase result toward zero and then one is added.
                    // For example, a result of 1.9 gives index 1 and setContent(2).
                    int index = (int) CommonUtils.logBase(dbFollowUp.getCmDiab().getPsychologicalAdjustment(), 2.0);
                    mPsychologicalAdjustmentIrv.setContent(index + 1);
                }
            }
            if (dbFollowUp.getCmDiab().getComplianceBehavior() != null) {
                if (dbFollowUp.getCmDiab().getComplianceBehavior() != 0) {
                    int index = (int) CommonUtils.logBase(dbFollowUp.getCmDiab().getComplianceBehavior(), 2.0);
                    mComplianceBehaviorIrv.setContent(index + 1);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "请输入正确参数", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hypertension counterpart of setDBContent that reads the CmHyper part and fills the salt rows
     * instead of the staple row.
     */
    public void setHYContent(HyFollowUpInVM hyFollowUp) {
        try {
            String[] temp = new String[2];
            if (hyFollowUp.getLifeStyle().getDailyAlcoholIntake() != null) {
                temp[0] = hyFollowUp.getLifeStyle().getDailyAlcoholIntake() + "";
            }
            if (hyFollowUp.getCmHyper().getNextDailyAlcohol() != null) {
                temp[1] = hyFollowUp.getCmHyper().getNextDailyAlcohol() + "";
            }
            if (hyFollowUp.getLifeStyle().getDailyAlcoholIntake() != null || hyFollowUp.getCmHyper().getNextDailyAlcohol() != null) {
                mDrinkPerDayIdtv.setContent(temp);
            }
            temp = new String[2];
            if (hyFollowUp.getLifeStyle().getSmoking() != null) {
                temp[0] = hyFollowUp.getLifeStyle().getSmoking() + "";
            }
            if (hyFollowUp.getCmHyper().getNextSmoking() != null) {
                temp[1] = hyFollowUp.getCmHyper().getNextSmoking() + "";
            }
            if (hyFollowUp.getLifeStyle().getSmoking() != null || hyFollowUp.getCmHyper().getNextSmoking() != null) {
                mSomkePerDayIdtv.setContent(temp);
            }
            // TextUtils.isEmpty guards the string salt value, so both null and "" leave the salt
            // row unchanged.
            if (!TextUtils.isEmpty(hyFollowUp.getCmHyper().getSaltIntake())) {
                // Here the salt value is a string that Double.valueOf parses before the same
                // logBase mapping. Non-numeric text throws, and the catch then skips the exercise
                // and radio rows that follow.
                int index = (int) CommonUtils.logBase(Double.valueOf(hyFollowUp.getCmHyper().getSaltIntake()), 2.0);
                mSaltIntakeIrv.setContent(index + 1);
            }
            if (!TextUtils.isEmpty(hyFollowUp.getCmHyper().getNextSaltIntake())) {
                int index = (int) CommonUtils.logBase(Double.valueOf(hyFollowUp.getCmHyper().getNextSaltIntake()), 2.0);
                mNextSaltIntakeIrv.setContent(index + 1);
            }
            temp = new String[2];
            if (hyFollowUp.getLifeStyle().getExerciseWeekTimes() != null) {
                temp[0] = hyFollowUp.getLifeStyle().getExerciseWeekTimes() + "";
            }
            if (hyFollowUp.getCmHyper().getNextExerciseWeekTimes() != null) {
                temp[1] = hyFollowUp.getCmHyper().getNextExerciseWeekTimes() + "";
            }
            if (hyFollowUp.getLifeStyle().getExerciseWeekTimes() != null || hyFollowUp.getCmHyper().getNextExerciseWeekTimes() != null) {
                mSportsFrequencyIdtv.setContent(temp);
            }
            temp = new String[2];
            if (hyFollowUp.getLifeStyle().getEachExerciseTime() != null) {
                temp[0] = hyFollowUp.getLifeStyle().getEachExerciseTime() + "";
            }
            if (hyFollowUp.getCmHyper().getNextExerciseWeekMinute() != null) {
                temp[1] = hyFollowUp.getCmHyper().getNextExerciseWeekMinute() + "";
            }
            if (hyFollowUp.getLifeStyle().getEachExerciseTime() != null || hyFollowUp.getCmHyper().getNextExerciseWeekMinute() != null) {
                mSportsTimeIdtv.setContent(temp);
            }
            if (hyFollowUp.getCmHyper().getPsychologicalAdjustment() != null) {
                if (hyFollowUp.getCmHyper().getPsychologicalAdjustment() != 0) {
                    int index = (int) CommonUtils.logBase(hyFollowUp.getCmHyper().getPsychologicalAdjustment(), 2.0);
                    mPsychologicalAdjustmentIrv.setContent(index + 1);
                }
            }
            if (hyFollowUp.getCmHyper().getComplianceBehavior() != null) {
                if (hyFollowUp.getCmHyper().getComplianceBehavior() != 0) {
                    int index = (int) CommonUtils.logBase(hyFollowUp.getCmHyper().getComplianceBehavior(), 2.0);
                    mComplianceBehaviorIrv.setContent(index + 1);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "请输入正确参数", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Combined fill that takes an Out model rather than the In model written by
     * collectHyDbFollowUp, and fills every row, including staple and salt.
     */
    public void setHYDBContent(HyDbFollowUpOutVM hyDbFollowUp) {
        try {
            String[] temp = new String[2];
            if (hyDbFollowUp.getLifeStyle().getDailyAlcoholIntake() != null) {
                temp[0] = hyDbFollowUp.getLifeStyle().getDailyAlcoholIntake() + "";
            }
            if (hyDbFollowUp.getCmHyDb().getNextDailyAlcohol() != null) {
                temp[1] = hyDbFollowUp.getCmHyDb().getNextDailyAlcohol() + "";
            }
            if (hyDbFollowUp.getLifeStyle().getDailyAlcoholIntake() != null || hyDbFollowUp.getCmHyDb().getNextDailyAlcohol() != null) {
                mDrinkPerDayIdtv.setContent(temp);
            }
            temp = new String[2];
            // Smoking is compared with 0 rather than null, so a stored 0 leaves slot 0 empty; the
            // row is still set if the slot-1 value exists.
            if (hyDbFollowUp.getLifeStyle().getSmoking() != 0) {
                temp[0] = hyDbFollowUp.getLifeStyle().getSmoking() + "";
            }
            if (hyDbFollowUp.getCmHyDb().getNextSmoking() != null) {
                temp[1] = hyDbFollowUp.getCmHyDb().getNextSmoking() + "";
            }
            if (hyDbFollowUp.getLifeStyle().getSmoking() != 0 || hyDbFollowUp.getCmHyDb().getNextSmoking() != null) {
                mSomkePerDayIdtv.setContent(temp);
            }
            temp = new String[2];
            if (hyDbFollowUp.getCmHyDb().getStaple() != null) {
                temp[0] = hyDbFollowUp.getCmHyDb().getStaple() + "";
            }
            if (hyDbFollowUp.getCmHyDb().getNextStaple() != null) {
                temp[1] = hyDbFollowUp.getCmHyDb().getNextStaple() + "";
            }
            if (hyDbFollowUp.getCmHyDb().getStaple() != null || hyDbFollowUp.getCmHyDb().getNextStaple() != null) {
                mMainFoodIdtv.setContent(temp);
            }
            // Uses the same Double.valueOf and logBase mapping as setHYContent, so non-numeric
            // salt text ends the fill here.
            if (!TextUtils.isEmpty(hyDbFollowUp.getCmHyDb().getSaltIntake())) {
                int index = (int) CommonUtils.logBase(Double.valueOf(hyDbFollowUp.getCmHyDb().getSaltIntake()), 2.0);
                mSaltIntakeIrv.setContent(index + 1);
            }
            if (!TextUtils.isEmpty(hyDbFollowUp.getCmHyDb().getNextSaltIntake())) {
                int index = (int) CommonUtils.logBase(Double.valueOf(hyDbFollowUp.getCmHyDb().getNextSaltIntake()), 2.0);
                mNextSaltIntakeIrv.setContent(index + 1);
            }
            temp = new String[2];
            // The same rule, where zero means absent, applies to the exercise count and the
            // duration slot 0.
            if (hyDbFollowUp.getLifeStyle().getExerciseWeekTimes() != 0) {
                temp[0] = hyDbFollowUp.getLifeStyle().getExerciseWeekTimes() + "";
            }
            if (hyDbFollowUp.getCmHyDb().getNextExerciseWeekTimes() != null) {
                temp[1] = hyDbFollowUp.getCmHyDb().getNextExerciseWeekTimes() + "";
            }
            if (hyDbFollowUp.getLifeStyle().getExerciseWeekTimes() != 0 || hyDbFollowUp.getCmHyDb().getNextExerciseWeekTimes() != null) {
                mSportsFrequencyIdtv.setContent(temp);
            }
            temp = new String[2];
            if (hyDbFollowUp.getLifeStyle().getEachExerciseTime() != 0) {
                temp[0] = hyDbFollowUp.getLifeStyle().getEachExerciseTime() + "";
            }
            if (hyDbFollowUp.getCmHyDb().getNextExerciseWeekMinute() != null) {
                temp[1] = hyDbFollowUp.getCmHyDb().getNextExerciseWeekMinute() + "";
            }
            if (hyDbFollowUp.getLifeStyle().getEachExerciseTime() != 0 || hyDbFollowUp.getCmHyDb().getNextExerciseWeekMinute() != null) {
                mSportsTimeIdtv.setContent(temp);
            }
            // These two radio rows have only the zero check before the logBase mapping, with no
            // separate null check.
            if (hyDbFollowUp.getCmHyDb().getPsychologicalAdjustment() != 0) {
                int index = (int) CommonUtils.logBase(hyDbFollowUp.getCmHyDb().getPsychologicalAdjustment(), 2.0);
                mPsychologicalAdjustmentIrv.setContent(index + 1);
            }
            if (hyDbFollowUp.getCmHyDb().getComplianceBehavior() != 0) {
                int index = (int) CommonUtils.logBase(hyDbFollowUp.getCmHyDb().getComplianceBehavior(), 2.0);
                mComplianceBehaviorIrv.setContent(index + 1);
            }
        } catch (Exception e) {
            Toast.makeText(context, "请输入正确参数", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These FollowUpView overrides are what let initView hand this view to HealthPickerPopup.
     * Every void one has an empty body and every String one returns null.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showToast(String title, String message) {

    }

    @Override
    public String encodeValue(String value) {
        return null;
    }

    @Override
    public String encodeParam(String params, String value) {
        return null;
    }

    @Override
    public String getSummary(String key) {
        return null;
    }

    @Override
    public String getDetail(String key) {
        return null;
    }

    @Override
    public String buildDbFollowUpParams(DbFollowUpInVM dbFollowUpInVM) {
        return null;
    }

    @Override
    public String buildHyFollowUpParams(HyFollowUpInVM hyFollowUpInVM) {
        return null;
    }
}
