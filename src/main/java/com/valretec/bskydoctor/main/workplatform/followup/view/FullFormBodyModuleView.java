/*
 * A LinearLayout that shows one section of a follow-up form (blood pressure, height, weight,
 * target weight, BMI, heart rate, foot pulse, vision, hearing and motor function) and moves values
 * between those rows and request or record objects. Construction inflates the row layout, binds
 * the row fields and wires tap and typing listeners, so it has to finish before anything else
 * runs. setFollowUpType picks which rows are visible, the set...Content methods copy a loaded
 * record into the rows, and the fill...InVM methods copy row text back into a request object.
 * Tapping a row opens a picker through a HealthPickerPopup, while picked heights and typed weights
 * recompute BMI into the shared bmiValues pair. The FollowUpView callbacks this class must
 * implement are stubs that return null or do nothing.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUpView;
import com.valretec.bskydoctor.main.workplatform.callback.HealthPickerPopup;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;

import java.math.BigDecimal;

/**
 * Desc: 随访计划但是可以是综合随访的体理参考特征的自定义View
 */
public class FullFormBodyModuleView extends LinearLayout implements FollowUpView, TIItemTextView.OnDataChangeListener, TIItemTextView.OnWholeItemClickListener {
    @BindView(R.id.read_data_layout)
    LinearLayout mReadDataLayout;
    @BindView(R.id.height_itv)
    TIItemTextView mHeightITv;
    @BindView(R.id.weight_itv)
    TIItemTextView mWeightItv;
    @BindView(R.id.target_weight_itv)
    TIItemTextView mTargetWeightItv;
    @BindView(R.id.bmi_idtv)
    TIItemDoubleTextView mBMIIdtv;
    @BindView(R.id.target_heart_rate_itv)
    TIItemTextView mTargetHeartRateItv;
    @BindView(R.id.heart_rate_itv)
    TIItemTextView mHeartRateItv;
    @BindView(R.id.dorsal_pulse_beat_irv)
    TIItemRadioButtonView mDorsalPulseBeatIrv;
    @BindView(R.id.vision_idtv)
    TIItemDoubleTextView mVisonIdtv;
    @BindView(R.id.corrected_vision_idtv)
    TIItemDoubleTextView mCorrectedVisonIdtv;
    @BindView(R.id.hearing_irv)
    TIItemRadioButtonView mHearingIrv;
    @BindView(R.id.sport_irv)
    TIItemRadioButtonView mSportIrv;
    @BindView(R.id.blood_pressure_itv)
    TIItemDoubleTextView mBloodPressureItv;

    /**
     * Kept from the constructor so initViews can inflate the layout and read the button label
     * arrays from resources.
     */
    private Context context;
    /**
     * Popup helper built with this view as its FollowUpView; OnWholeItemClick calls it to show the
     * height, heart-rate and blood-pressure pickers.
     */
    private HealthPickerPopup presenter;
    private CommonInfo.FollowUpType followUpType;

    /**
     * Two-slot BMI state shared by the set...Content methods, the height picker callback and
     * onDataChange: slot 0 holds BMI from the current weight and slot 1 holds BMI from the target
     * weight. Both slots start null and persist between calls, so updating one slot re-sends the
     * other slot's last value to the BMI row.
     */
    private String[] bmiValues = new String[2];


    /**
     * Every constructor stores the context before calling initViews, because initViews inflates
     * and reads resources through that field.
     */
    public FullFormBodyModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public FullFormBodyModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FullFormBodyModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's rows to this view, and ButterKnife
        // then fills the @BindView fields from it; every other method reads those fields, so they
        // would be null without this step.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_ff_body_module, this));
        presenter = new HealthPickerPopup(this);
        // The three radio rows get their button labels from string-array resources; fill methods
        // later read the selection back through getLogContent.
        mDorsalPulseBeatIrv.setButtonString(context.getResources().getStringArray(R.array.dorsal_pulse_beat));
        mHearingIrv.setButtonString(context.getResources().getStringArray(R.array.hearing));
        mSportIrv.setButtonString(context.getResources().getStringArray(R.array.sports));

        // Blood pressure, height, heart rate and target heart rate are filled by tapping the whole
        // row, which opens a picker in OnWholeItemClick. Weight and target weight are typed in, so
        // they report edits to onDataChange, which keeps the BMI row current.
        mBloodPressureItv.setOnWholeItemClickListener(this);
        mHeightITv.setOnWholeItemClickListener(this);
        mHeartRateItv.setOnWholeItemClickListener(this);
        mTargetHeartRateItv.setOnWholeItemClickListener(this);
        mWeightItv.setOnDataChangeListener(this);
        mTargetWeightItv.setOnDataChangeListener(this);
    }

    /**
     * 设置随访类型.以便进行UI的布置
     *
     * @param type 随访类型
     */
    public void setFollowUpType(CommonInfo.FollowUpType type) {
        // The stored type is recorded, and the matching branch below sets row visibility. Any type
        // other than the three checked leaves every row as it was.
        followUpType = type;
        // Diabetes shows the foot pulse row and hides both heart rate rows, hypertension shows
        // only current heart rate, and the combined type shows all three. This matches which rows
        // each fill method reads: fillDbInVM reads the pulse, fillHyInVM reads heart rate, and
        // fillHyDbInVM reads both plus target heart rate.
        if (type == CommonInfo.FollowUpType.DIABETES) {
            mDorsalPulseBeatIrv.setVisibility(VISIBLE);
            mHeartRateItv.setVisibility(GONE);
            mTargetHeartRateItv.setVisibility(GONE);
        } else if (type == CommonInfo.FollowUpType.HYPERTENSION) {
            mDorsalPulseBeatIrv.setVisibility(GONE);
            mHeartRateItv.setVisibility(VISIBLE);
            mTargetHeartRateItv.setVisibility(GONE);
        } else if (type == CommonInfo.FollowUpType.HY_AND_DB) {
            mDorsalPulseBeatIrv.setVisibility(VISIBLE);
            mHeartRateItv.setVisibility(VISIBLE);
            mTargetHeartRateItv.setVisibility(VISIBLE);
        }
    }

    /**
     * 把界面中填写的数据填入提交参数中
     *
     * @param vm 传递过来的提交参数封装类
     */
    public DbFollowUpInVM fillDbInVM(DbFollowUpInVM vm) {
        // The blood pressure row yields a two-element array with systolic at index 0 and diastolic
        // at index 1. Each reading is written to both the left-arm and right-arm fields. An empty
        // slot leaves whatever the request already held.
        String[] values = mBloodPressureItv.getContent();
        if (!TextUtils.isEmpty(values[0])) {
            vm.getBody().setLeftSbp(Float.parseFloat(values[0]));
            vm.getBody().setRightSbp(Float.parseFloat(values[0]));
        }
        if (!TextUtils.isEmpty(values[1])) {
            vm.getBody().setLeftDbp(Float.parseFloat(values[1]));
            vm.getBody().setRightDbp(Float.parseFloat(values[1]));
        }
        // Height, the pulse, hearing and motor function are written only when present, so a blank
        // row keeps the request's prior value. Weight, target weight, vision and BMI are set to
        // null when blank instead. Float.parseFloat throws NumberFormatException on text that is
        // not a number, and nothing here catches it.
        if (!TextUtils.isEmpty(mHeightITv.getContent())) {
            vm.getBody().setHeight(Float.parseFloat(mHeightITv.getContent()));
        }
        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
            vm.getBody().setWeight(Float.parseFloat(mWeightItv.getContent()));
        } else {
            vm.getBody().setWeight(null);
        }
        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
            // For diabetes the target weight goes into the getCmDiab part of the request, not the
            // body part.
            vm.getCmDiab().setNextWeight(Float.parseFloat(mTargetWeightItv.getContent()));
        } else {
            vm.getCmDiab().setNextWeight(null);
        }
        // The pulse selection is stored as the text getLogContent returns, while hearing and motor
        // function further down are parsed with Integer.parseInt.
        if (!TextUtils.isEmpty(mDorsalPulseBeatIrv.getLogContent())) {
            vm.getBody().setDorsalisPedisArteryPulse(mDorsalPulseBeatIrv.getLogContent());
        }
        if (!TextUtils.isEmpty(mVisonIdtv.getContent()[0])) {
            vm.getOrgan().setLeftEye(Float.parseFloat(mVisonIdtv.getContent()[0]));
        } else {
            vm.getOrgan().setLeftEye(null);
        }
        if (!TextUtils.isEmpty(mVisonIdtv.getContent()[1])) {
            vm.getOrgan().setRightEye(Float.parseFloat(mVisonIdtv.getContent()[1]));
        } else {
            vm.getOrgan().setRightEye(null);
        }
        if (!TextUtils.isEmpty(mCorrectedVisonIdtv.getContent()[0])) {
            vm.getOrgan().setLeftEyeVc(Float.parseFloat(mCorrectedVisonIdtv.getContent()[0]));
        } else {
            vm.getOrgan().setLeftEyeVc(null);
        }
        if (!TextUtils.isEmpty(mCorrectedVisonIdtv.getContent()[1])) {
            vm.getOrgan().setRightEyeVc(Float.parseFloat(mCorrectedVisonIdtv.getContent()[1]));
        } else {
            vm.getOrgan().setRightEyeVc(null);
        }
        if (!TextUtils.isEmpty(mHearingIrv.getLogContent())) {
            vm.getOrgan().setHearing(Integer.parseInt(mHearingIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mSportIrv.getLogContent())) {
            vm.getOrgan().setMotorFunction(Integer.parseInt(mSportIrv.getLogContent()));
        }
        // Only slot 0 of the BMI row, the BMI from current weight, is submitted. The target-weight
        // BMI in slot 1 is display only.
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[0])) {
            vm.getBody().setBmi(Float.parseFloat(mBMIIdtv.getContent()[0]));
        } else {
            vm.getBody().setBmi(null);
        }
        // The same instance passed in is mutated and returned, so callers can chain or ignore the
        // return value.
        return vm;
    }

    /**
     * Follows the same steps as fillDbInVM, except that target weight goes to getCmHyper, heart
     * rate is added and the foot pulse row is not read.
     */
    public HyFollowUpInVM fillHyInVM(HyFollowUpInVM vm) {
        String[] values = mBloodPressureItv.getContent();
        if (!TextUtils.isEmpty(values[0])) {
            vm.getBody().setLeftSbp(Float.parseFloat(values[0]));
            vm.getBody().setRightSbp(Float.parseFloat(values[0]));
        }
        if (!TextUtils.isEmpty(values[1])) {
            vm.getBody().setLeftDbp(Float.parseFloat(values[1]));
            vm.getBody().setRightDbp(Float.parseFloat(values[1]));
        }
        if (!TextUtils.isEmpty(mHeightITv.getContent())) {
            vm.getBody().setHeight(Float.parseFloat(mHeightITv.getContent()));
        }
        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
            vm.getBody().setWeight(Float.parseFloat(mWeightItv.getContent()));
        } else {
            vm.getBody().setWeight(null);
        }
        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
            vm.getCmHyper().setNextWeight(Float.parseFloat(mTargetWeightItv.getContent()));
        } else {
            vm.getCmHyper().setNextWeight(null);
        }
        // Integer.parseInt needs whole-number text here. A value such as "72.5" throws
        // NumberFormatException, although the tap handler itself accepts decimal text.
        if (!TextUtils.isEmpty(mHeartRateItv.getContent())) {
            vm.getBody().setHeartRate(Integer.parseInt(mHeartRateItv.getContent()));
        } else {
            vm.getBody().setHeartRate(null);
        }
        if (!TextUtils.isEmpty(mVisonIdtv.getContent()[0])) {
            vm.getOrgan().setLeftEye(Float.parseFloat(mVisonIdtv.getContent()[0]));
        } else {
            vm.getOrgan().setLeftEye(null);
        }
        if (!TextUtils.isEmpty(mVisonIdtv.getContent()[1])) {
            vm.getOrgan().setRightEye(Float.parseFloat(mVisonIdtv.getContent()[1]));
        } else {
            vm.getOrgan().setRightEye(null);
        }
        if (!TextUtils.isEmpty(mCorrectedVisonIdtv.getContent()[0])) {
            vm.getOrgan().setLeftEyeVc(Float.parseFloat(mCorrectedVisonIdtv.getContent()[0]));
        } else {
            vm.getOrgan().setLeftEyeVc(null);
        }
        if (!TextUtils.isEmpty(mCorrectedVisonIdtv.getContent()[1])) {
            vm.getOrgan().setRightEyeVc(Float.parseFloat(mCorrectedVisonIdtv.getContent()[1]));
        } else {
            vm.getOrgan().setRightEyeVc(null);
        }
        if (!TextUtils.isEmpty(mHearingIrv.getLogContent())) {
            vm.getOrgan().setHearing(Integer.parseInt(mHearingIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mSportIrv.getLogContent())) {
            vm.getOrgan().setMotorFunction(Integer.parseInt(mSportIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[0])) {
            vm.getBody().setBmi(Float.parseFloat(mBMIIdtv.getContent()[0]));
        } else {
            vm.getBody().setBmi(null);
        }
        return vm;
    }

    /**
     * Combines the diabetes and hypertension steps: the pulse, heart rate and target heart rate
     * are all read, and target values go into getCmHyDb.
     */
    public HyDbFollowUpInVM fillHyDbInVM(HyDbFollowUpInVM vm) {
        String[] values = mBloodPressureItv.getContent();
        if (!TextUtils.isEmpty(values[0])) {
            vm.getBody().setLeftSbp(Float.parseFloat(values[0]));
            vm.getBody().setRightSbp(Float.parseFloat(values[0]));
        }
        if (!TextUtils.isEmpty(values[1])) {
            vm.getBody().setLeftDbp(Float.parseFloat(values[1]));
            vm.getBody().setRightDbp(Float.parseFloat(values[1]));
        }
        if (!TextUtils.isEmpty(mHeightITv.getContent())) {
            vm.getBody().setHeight(Float.parseFloat(mHeightITv.getContent()));
        }
        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
            vm.getBody().setWeight(Float.parseFloat(mWeightItv.getContent()));
        } else {
            vm.getBody().setWeight(null);
        }
        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
            vm.getCmHyDb().setNextWeight(Float.parseFloat(mTargetWeightItv.getContent()));
        } else {
            vm.getCmHyDb().setNextWeight(null);
        }
        if (!TextUtils.isEmpty(mDorsalPulseBeatIrv.getLogContent())) {
            vm.getBody().setDorsalisPedisArteryPulse(mDorsalPulseBeatIrv.getLogContent());
        }
        if (!TextUtils.isEmpty(mHeartRateItv.getContent())) {
            vm.getBody().setHeartRate(Integer.parseInt(mHeartRateItv.getContent()));
        } else {
            vm.getBody().setHeartRate(null);
        }
        if (!TextUtils.isEmpty(mTargetHeartRateItv.getContent())) {
            // Target heart rate is stored as the raw row text without parsing, unlike current
            // heart rate two steps above.
            vm.getCmHyDb().setNextHeartRate(mTargetHeartRateItv.getContent());
        } else {
            vm.getCmHyDb().setNextHeartRate(null);
        }
        if (!TextUtils.isEmpty(mVisonIdtv.getContent()[0])) {
            vm.getOrgan().setLeftEye(Float.parseFloat(mVisonIdtv.getContent()[0]));
        } else {
            vm.getOrgan().setLeftEye(null);
        }
        if (!TextUtils.isEmpty(mVisonIdtv.getContent()[1])) {
            vm.getOrgan().setRightEye(Float.parseFloat(mVisonIdtv.getContent()[1]));
        } else {
            vm.getOrgan().setRightEye(null);
        }
        if (!TextUtils.isEmpty(mCorrectedVisonIdtv.getContent()[0])) {
            vm.getOrgan().setLeftEyeVc(Float.parseFloat(mCorrectedVisonIdtv.getContent()[0]));
        } else {
            vm.getOrgan().setLeftEyeVc(null);
        }
        if (!TextUtils.isEmpty(mCorrectedVisonIdtv.getContent()[1])) {
            vm.getOrgan().setRightEyeVc(Float.parseFloat(mCorrectedVisonIdtv.getContent()[1]));
        } else {
            vm.getOrgan().setRightEyeVc(null);
        }
        if (!TextUtils.isEmpty(mHearingIrv.getLogContent())) {
            vm.getOrgan().setHearing(Integer.parseInt(mHearingIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mSportIrv.getLogContent())) {
            vm.getOrgan().setMotorFunction(Integer.parseInt(mSportIrv.getLogContent()));
        }
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[0])) {
            vm.getBody().setBmi(Float.parseFloat(mBMIIdtv.getContent()[0]));
        } else {
            vm.getBody().setBmi(null);
        }
        return vm;
    }

    /**
     * 根据返回的类填充整个
     *
     * @param vm 仅仅与糖尿病有关的回访数据过来
     */
    public void setDBContent(DbFollowUpInVM vm) {
        // Loads a diabetes record into the rows, showing the right-arm readings as the single
        // blood pressure pair. setContent runs even when both slots stay null, so missing readings
        // blank the row.
        String[] temps = new String[2];
        if (vm.getBody().getRightSbp() != null) {
            temps[0] = vm.getBody().getRightSbp() + "";
        }
        if (vm.getBody().getRightDbp() != null) {
            temps[1] = vm.getBody().getRightDbp() + "";
        }
        mBloodPressureItv.setContent(temps);
        //身高
        if (vm.getBody().getHeight() != null) {
            // Boxed numbers are turned into text by string concatenation, so a height of 175.0f
            // shows as "175.0". Null fields skip setContent and leave whatever the row already
            // showed.
            mHeightITv.setContent(vm.getBody().getHeight() + "");
        }
        //体重
        if (vm.getBody().getWeight() != null) {
            mWeightItv.setContent(vm.getBody().getWeight() + "");
        }
        //目标体重
        if (vm.getCmDiab().getNextWeight() != null) {
            mTargetWeightItv.setContent(vm.getCmDiab().getNextWeight() + "");
        }
        //BMI提示
        if (vm.getBody().getHeight() != null && vm.getBody().getWeight() != null) {
            // BMI is recomputed from the record's weight and height rather than read back from the
            // record. For example, weight 70 and height 175 put "22.86" into slot 0.
            bmiValues[0] = calculateBmi(vm.getBody().getWeight(), vm.getBody().getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //BMI提示
        if (vm.getBody().getHeight() != null && vm.getCmDiab().getNextWeight() != null) {
            // Slot 1 uses the target weight with the same height. Each of the two recomputations
            // pushes both slots, so an unchanged slot shows its last value.
            bmiValues[1] = calculateBmi(vm.getCmDiab().getNextWeight(), vm.getBody().getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //足背动脉搏动
        if (!TextUtils.isEmpty(vm.getBody().getDorsalisPedisArteryPulse())) {
            // The stored pulse text is parsed to an int to choose the radio button, so non-numeric
            // text throws NumberFormatException.
            mDorsalPulseBeatIrv.setContent(Integer.parseInt(vm.getBody().getDorsalisPedisArteryPulse()));
        }
        //视力
        temps = new String[2];
        if (vm.getOrgan().getLeftEye() != null) {
            temps[0] = vm.getOrgan().getLeftEye() + "";
        }
        if (vm.getOrgan().getRightEye() != null) {
            temps[1] = vm.getOrgan().getRightEye() + "";
        }
        // The vision pair is pushed only if at least one eye has a value. This differs from blood
        // pressure, which is pushed even when empty.
        if (vm.getOrgan().getLeftEye() != null || vm.getOrgan().getRightEye() != null) {
            mVisonIdtv.setContent(temps);
        }
        //视力(矫)
        temps = new String[2];
        if (vm.getOrgan().getLeftEyeVc() != null) {
            temps[0] = vm.getOrgan().getLeftEyeVc() + "";
        }
        if (vm.getOrgan().getRightEyeVc() != null) {
            temps[1] = vm.getOrgan().getRightEyeVc() + "";
        }
        if (vm.getOrgan().getLeftEyeVc() != null || vm.getOrgan().getRightEyeVc() != null) {
            mCorrectedVisonIdtv.setContent(temps);
        }
        //听力
        if (vm.getOrgan().getHearing() != null && vm.getOrgan().getHearing() != 0) {
            mHearingIrv.setContent(vm.getOrgan().getHearing());
        }
        //运动功能
        if (vm.getOrgan().getMotorFunction() != null && vm.getOrgan().getMotorFunction() != 0) {
            mSportIrv.setContent(vm.getOrgan().getMotorFunction());
        }
    }

    /**
     * 根据返回的类填充整个页面
     *
     * @param vm 仅仅与高血压有关的回访数据过来
     */
    public void setHYContent(HyFollowUpInVM vm) {
        // Loads a hypertension record. It matches setDBContent except that target weight comes
        // from getCmHyper, heart rate is shown and the foot pulse is not.
        String[] temps = new String[2];
        if (vm.getBody().getRightSbp() != null) {
            temps[0] = vm.getBody().getRightSbp() + "";
        }
        if (vm.getBody().getRightDbp() != null) {
            temps[1] = vm.getBody().getRightDbp() + "";
        }
        mBloodPressureItv.setContent(temps);
        //身高
        if (vm.getBody().getHeight() != null) {
            mHeightITv.setContent(vm.getBody().getHeight() + "");
        }
        //体重
        if (vm.getBody().getWeight() != null) {
            mWeightItv.setContent(vm.getBody().getWeight() + "");
        }
        //目标体重
        if (vm.getCmHyper().getNextWeight() != null) {
            mTargetWeightItv.setContent(vm.getCmHyper().getNextWeight() + "");
        }
        //BMI提示
        if (vm.getBody().getHeight() != null && vm.getBody().getWeight() != null) {
            bmiValues[0] = calculateBmi(vm.getBody().getWeight(), vm.getBody().getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //BMI提示
        if (vm.getBody().getHeight() != null && vm.getCmHyper().getNextWeight() != null) {
            bmiValues[1] = calculateBmi(vm.getCmHyper().getNextWeight(), vm.getBody().getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //心率
        if (vm.getBody().getHeartRate() != null) {
            // Heart rate is shown as concatenated text, so the row holds whatever form the boxed
            // value prints as.
            mHeartRateItv.setContent(vm.getBody().getHeartRate() + "");
        }
        //视力
        temps = new String[2];
        if (vm.getOrgan().getLeftEye() != null) {
            temps[0] = vm.getOrgan().getLeftEye() + "";
        }
        if (vm.getOrgan().getRightEye() != null) {
            temps[1] = vm.getOrgan().getRightEye() + "";
        }
        if (vm.getOrgan().getLeftEye() != null || vm.getOrgan().getRightEye() != null) {
            mVisonIdtv.setContent(temps);
        }
        //视力(矫)
        temps = new String[2];
        if (vm.getOrgan().getLeftEyeVc() != null) {
            temps[0] = vm.getOrgan().getLeftEyeVc() + "";
        }
        if (vm.getOrgan().getRightEyeVc() != null) {
            temps[1] = vm.getOrgan().getRightEyeVc() + "";
        }
        if (vm.getOrgan().getLeftEyeVc() != null || vm.getOrgan().getRightEyeVc() != null) {
            mCorrectedVisonIdtv.setContent(temps);
        }
        //听力
        if (vm.getOrgan().getHearing() != null && vm.getOrgan().getHearing() != 0) {
            mHearingIrv.setContent(vm.getOrgan().getHearing());
        }
        //运动功能
        if (vm.getOrgan().getMotorFunction() != null && vm.getOrgan().getMotorFunction() != 0) {
            mSportIrv.setContent(vm.getOrgan().getMotorFunction());
        }
    }

    /**
     * 高血压和糖尿病综合
     */
    public void setHYDBContent(HyDbFollowUpOutVM vm) {
        // Loads a combined record. Here the right systolic value is compared against 0, so a zero
        // systolic reading leaves slot 0 empty, while diastolic is checked against null.
        String[] temps = new String[2];
        if (vm.getBody().getRightSbp() != 0) {
            temps[0] = vm.getBody().getRightSbp() + "";
        }
        if (vm.getBody().getRightDbp() != null) {
            temps[1] = vm.getBody().getRightDbp() + "";
        }
        mBloodPressureItv.setContent(temps);
        //身高
        if (vm.getBody().getHeight() != null) {
            mHeightITv.setContent(vm.getBody().getHeight() + "");
        }
        //体重
        if (vm.getBody().getWeight() != null) {
            mWeightItv.setContent(vm.getBody().getWeight() + "");
        }
        //目标体重
        if (vm.getCmHyDb().getNextWeight() != null) {
            mTargetWeightItv.setContent(vm.getCmHyDb().getNextWeight() + "");
        }
        //BMI提示
        if (vm.getBody().getHeight() != null && vm.getBody().getWeight() != null) {
            bmiValues[0] = calculateBmi(vm.getBody().getWeight(), vm.getBody().getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //BMI提示
        if (vm.getBody().getHeight() != null && vm.getCmHyDb().getNextWeight() != null) {
            bmiValues[1] = calculateBmi(vm.getCmHyDb().getNextWeight(), vm.getBody().getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //足背动脉搏动
        if (!TextUtils.isEmpty(vm.getBody().getDorsalisPedisArteryPulse())) {
            mDorsalPulseBeatIrv.setContent(Integer.parseInt(vm.getBody().getDorsalisPedisArteryPulse()));
        }
        //心率
        if (vm.getBody().getHeartRate() != null) {
            mHeartRateItv.setContent(vm.getBody().getHeartRate() + "");
        }
        //目标心率
        if (vm.getCmHyDb().getNextHeartRate() != null) {
            // Target heart rate is already text in the record and is passed to the row as is.
            mTargetHeartRateItv.setContent(vm.getCmHyDb().getNextHeartRate());
        }
        //视力
        temps = new String[2];
        if (vm.getOrgan().getLeftEye() != null) {
            temps[0] = vm.getOrgan().getLeftEye() + "";
        }
        if (vm.getOrgan().getRightEye() != null) {
            temps[1] = vm.getOrgan().getRightEye() + "";
        }
        if (vm.getOrgan().getLeftEye() != null || vm.getOrgan().getRightEye() != null) {
            mVisonIdtv.setContent(temps);
        }
        //视力(矫)
        temps = new String[2];
        if (vm.getOrgan().getLeftEyeVc() != null) {
            temps[0] = vm.getOrgan().getLeftEyeVc() + "";
        }
        if (vm.getOrgan().getRightEyeVc() != null) {
            temps[1] = vm.getOrgan().getRightEyeVc() + "";
        }
        if (vm.getOrgan().getLeftEyeVc() != null || vm.getOrgan().getRightEyeVc() != null) {
            mCorrectedVisonIdtv.setContent(temps);
        }
        //听力
        if (vm.getOrgan().getHearing() != 0) {
            mHearingIrv.setContent(vm.getOrgan().getHearing());
        }
        //运动功能
        if (vm.getOrgan().getMotorFunction() != 0) {
            mSportIrv.setContent(vm.getOrgan().getMotorFunction());
        }
    }

    @Override
    public void OnWholeItemClick(View view) {
        // Dispatches on the tapped row's id. Each case seeds its picker with the row's current
        // value, cast to int so "172.8" becomes 172, or with a default of 170 for height, 80 for
        // heart rate and 130/80 for blood pressure when the row is empty.
        switch (view.getId()) {
            case R.id.height_itv:
                int height = 170;
                if (!TextUtils.isEmpty(mHeightITv.getContent())) {
                    height = (int) Float.parseFloat(mHeightITv.getContent());
                }
                // The chosen height is written first, and then both BMI slots are recomputed from
                // whichever weights are filled in. For example, picking "180" with weight "81"
                // gives 81 / (180 × 180 / 10000) = 81 / 3.24 = 25.0, shown as "25.0".
                presenter.showStaturePickerWithListener(height, new HealthPickerPopup.OnSingleValueSelectedListener() {
                    @Override
                    public void onSingleValueSelected(String value) {
                        mHeightITv.setContent(value);
                        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
                            bmiValues[0] = calculateBmi(Float.parseFloat(mWeightItv.getContent()), Float.parseFloat(value));
                            mBMIIdtv.setContent(bmiValues);
                        }
                        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
                            bmiValues[1] = calculateBmi(Float.parseFloat(mTargetWeightItv.getContent()), Float.parseFloat(value));
                            mBMIIdtv.setContent(bmiValues);
                        }
                    }
                });
                break;
            case R.id.heart_rate_itv:
                int heartRate = 80;
                if (!TextUtils.isEmpty(mHeartRateItv.getContent())) {
                    heartRate = (int) Float.parseFloat(mHeartRateItv.getContent());
                }
                // Current heart rate and target heart rate share the same heart-rate picker, and
                // each callback writes only its own row.
                presenter.showHeartRatePickerWithListener(heartRate, new HealthPickerPopup.OnSingleValueSelectedListener() {
                    @Override
                    public void onSingleValueSelected(String value) {
                        mHeartRateItv.setContent(value);
                    }
                });
                break;
            case R.id.target_heart_rate_itv:
                int highHeartRate = 80;
                if (!TextUtils.isEmpty(mTargetHeartRateItv.getContent())) {
                    highHeartRate = (int) Float.parseFloat(mTargetHeartRateItv.getContent());
                }
                presenter.showHeartRatePickerWithListener(highHeartRate, new HealthPickerPopup.OnSingleValueSelectedListener() {
                    @Override
                    public void onSingleValueSelected(String value) {
                        mTargetHeartRateItv.setContent(value);
                    }
                });
                break;
            case R.id.blood_pressure_itv:

                int ssbpPosition = 130;
                if (!TextUtils.isEmpty(mBloodPressureItv.getContent()[0])) {
                    ssbpPosition = (int) Float.parseFloat(mBloodPressureItv.getContent()[0]);
                }

                int sdbpPosition = 80;
                if (!TextUtils.isEmpty(mBloodPressureItv.getContent()[1])) {
                    sdbpPosition = (int) Float.parseFloat(mBloodPressureItv.getContent()[1]);
                }

                // The picker's left value is the systolic reading and its right value is the
                // diastolic reading. They go into indexes 0 and 1, matching what the fill methods
                // read. Blood pressure does not affect BMI.
                presenter.showBloodPressureWithListener(ssbpPosition, sdbpPosition, new HealthPickerPopup.OnDualValueSelectedListener() {
                    @Override
                    public void onDualValueSelected(String leftValue, String rightValue) {
                        String[] temp = new String[]{leftValue, rightValue};
                        mBloodPressureItv.setContent(temp);
                    }
                });
                break;
        }
    }

    @Override
    public void onDataChange(View view, String content) {
        // Handles typed edits to the two weight rows. Empty text or a missing height returns
        // early, so clearing a weight leaves its last computed BMI in the slot.
        switch (view.getId()) {
            case R.id.target_weight_itv:
                if (TextUtils.isEmpty(content)) return;
                if (TextUtils.isEmpty(mHeightITv.getContent())) return;
                // The catch absorbs NumberFormatException from partial input such as "." or "-".
                // It also catches the exception calculateBmi raises when height is zero, so typing
                // cannot crash the view.
                try {
                    bmiValues[1] = calculateBmi(Float.parseFloat(content), Float.parseFloat(mHeightITv.getContent()));
                    mBMIIdtv.setContent(bmiValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same as the target-weight case, but the current weight updates slot 0 instead of
            // slot 1.
            case R.id.weight_itv:
                if (TextUtils.isEmpty(content)) return;
                if (TextUtils.isEmpty(mHeightITv.getContent())) return;
                try {
                    bmiValues[0] = calculateBmi(Float.parseFloat(content), Float.parseFloat(mHeightITv.getContent()));
                    mBMIIdtv.setContent(bmiValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 输入体重和身高,计算BMI
     *
     * @param weight 体重
     * @param height 身高
     * @return BMI指数
     */
    public String calculateBmi(float weight, float height) {
        // Height is taken in centimetres, and dividing its square by 10000 converts it to square
        // metres. The division runs in float before BigDecimal wraps the result. A zero height
        // makes the quotient infinite, and the BigDecimal constructor then throws
        // NumberFormatException.
        BigDecimal big = new BigDecimal(weight / (height * height / 10000));
        // The result is rounded half-up to two decimals and then converted through float to text,
        // so trailing zeros drop. For 70 kg and 175 cm, 70 / 3.0625 = 22.857… rounds to 22.86 and
        // gives "22.86", while 25.00 becomes "25.0".
        return big.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    /**
     * The FollowUpView methods below exist to satisfy the interface: each String-returning one
     * here returns null, and each void one does nothing.
     */
    @Override
    public String buildDbFollowUpParams(DbFollowUpInVM inVM) {
        return null;
    }

    @Override
    public String buildHyFollowUpParams(HyFollowUpInVM inVM) {
        return null;
    }

    @Override
    public String encodeValue(String s) {
        return null;
    }

    @Override
    public String encodeParam(String s, String s1) {
        return null;
    }

    @Override
    public String getSummary(String s) {
        return null;
    }

    @Override
    public String getDetail(String s) {
        return null;
    }

    /**
     * The loading, empty, list-refresh and toast callbacks have empty bodies, so calls to them on
     * this view have no visible effect.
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
    public void showToast(String type, String info) {

    }
}
