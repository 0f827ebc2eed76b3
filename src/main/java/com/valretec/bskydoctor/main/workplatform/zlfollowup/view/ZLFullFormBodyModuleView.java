/*
 * Shows the body-measurement part of a chronic-disease follow-up form and moves its values between
 * the widgets and the diabetes and hypertension follow-up records. Blood pressure, height and
 * heart rate are chosen from picker popups. Weight and target weight are typed. Any change to
 * height, weight or target weight recomputes the two BMI values, which are kept together in
 * bmiValues. setFollowUpType decides whether dorsal foot pulse or heart rate is shown. The fill
 * methods copy widget values into a record, and the set methods load a record back into the
 * widgets.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.callback.FollowUpView;
import com.valretec.bskydoctor.main.workplatform.callback.HealthPickerPopup;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemRadioButtonView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBFollowupInVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYFollowupInVM;

import java.math.BigDecimal;

/**
 * 随访表单中的体征模块：血压、身高、体重、BMI、足背动脉搏动、心率及其他体征
 */

public class ZLFullFormBodyModuleView extends LinearLayout implements FollowUpView, TIItemTextView.OnDataChangeListener, TIItemTextView.OnWholeItemClickListener {

    @BindView(R.id.blood_pressure_itv)
    TIItemDoubleTextView mBloodPressureItv;

    @BindView(R.id.height_itv)
    TIItemTextView mHeightITv;

    @BindView(R.id.weight_itv)
    TIItemTextView mWeightItv;

    @BindView(R.id.target_weight_itv)
    TIItemTextView mTargetWeightItv;

    @BindView(R.id.bmi_idtv)
    TIItemDoubleTextView mBMIIdtv;

    @BindView(R.id.dorsal_pulse_beat_irv)   //足背动脉搏动
            TIItemRadioButtonView mDorsalPulseBeatIrv;

    @BindView(R.id.heart_rate_itv)
    TIItemTextView mHeartRateItv;

    @BindView(R.id.other_body_info_et)
    EditText mOtherBodyInfoEt;

    /**
     * Inflation context, held so that initView, which runs from each constructor, can reach
     * layouts and resources.
     */
    private Context context;
    private CommonInfo.FollowUpType followUpType;
    /**
     * Built once per view with this view passed in; each pick in OnWholeItemClick reuses it with a
     * fresh callback.
     */
    private HealthPickerPopup picker;
    /**
     * Slot 0 holds the current-weight BMI and slot 1 the target-weight BMI. Every call to
     * mBMIIdtv.setContent passes this whole array, so recomputing one slot redisplays the other as
     * it was last set. For example, after a target-weight change, the current BMI stays on screen.
     */
    private String[] bmiValues = new String[2];

    public ZLFullFormBodyModuleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZLFullFormBodyModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZLFullFormBodyModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View merge = LayoutInflater.from(context).inflate(R.layout.view_zl_ff_body_module, this);
        // inflate with this as root attaches the layout and returns this view, so the binding
        // finds all eight children here. It must run before the listener lines below, which would
        // otherwise hit null fields.
        ButterKnife.bind(merge);
        picker = new HealthPickerPopup(this);
        // The dorsal pulse choices come from a string array resource, not from code.
        mDorsalPulseBeatIrv.setButtonString(context.getResources().getStringArray(R.array.dorsal_pulse_beat_zl));
        // Blood pressure, height and heart rate are chosen through picker popups. Weight and
        // target weight are typed, and their changes drive the BMI recalculation in onDataChange.
        mBloodPressureItv.setOnWholeItemClickListener(this);
        mHeightITv.setOnWholeItemClickListener(this);
        mHeartRateItv.setOnWholeItemClickListener(this);
        mWeightItv.setOnDataChangeListener(this);
        mTargetWeightItv.setOnDataChangeListener(this);
    }

    /**
     * Diabetes shows dorsal pulse and hides heart rate, and hypertension does the reverse,
     * matching the field each fill method writes. Any other type leaves visibility as it was.
     */
    public void setFollowUpType(CommonInfo.FollowUpType followUpType) {
        this.followUpType = followUpType;
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            mDorsalPulseBeatIrv.setVisibility(VISIBLE);
            mHeartRateItv.setVisibility(GONE);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            mDorsalPulseBeatIrv.setVisibility(GONE);
            mHeartRateItv.setVisibility(VISIBLE);
        }
    }

    /**
     * Copies only non-empty widget values into the given record, so a field left blank keeps
     * whatever the record already held. Heart rate is not written here. The same object is
     * returned for chaining.
     */
    public ZLDBFollowupInVM fillDbFollowupVm(ZLDBFollowupInVM dbFollowupVm) {
        //血压检测
        String[] strings = mBloodPressureItv.getContent();
        if (!TextUtils.isEmpty(strings[0])) {
            dbFollowupVm.setSbp(strings[0]);
        }
        if (!TextUtils.isEmpty(strings[1])) {
            dbFollowupVm.setDbp(strings[1]);
        }
        //身高
        if (!TextUtils.isEmpty(mHeightITv.getContent())) {
            dbFollowupVm.setHeight(mHeightITv.getContent());
        }
        //体重
        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
            dbFollowupVm.setWeight(mWeightItv.getContent());
        }
        //下次体重
        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
            dbFollowupVm.setNextWeight(mTargetWeightItv.getContent());
        }
        //足背动脉
        if (!TextUtils.isEmpty(mDorsalPulseBeatIrv.getStrContent())) {
            dbFollowupVm.setDorsalArteryOfFoot(mDorsalPulseBeatIrv.getStrContent());
        }
        //现在的Bmi
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[0])) {
            dbFollowupVm.setBmi(mBMIIdtv.getContent()[0]);
        }
        //下次BMI的值
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[1])) {
            dbFollowupVm.setNextBmi(mBMIIdtv.getContent()[1]);
        }
        if (!TextUtils.isEmpty(mOtherBodyInfoEt.getText())) {
            dbFollowupVm.setBodyOther(mOtherBodyInfoEt.getText().toString());
        }
        return dbFollowupVm;
    }

    /**
     * Same rules as fillDbFollowupVm, except heart rate is written in place of dorsal foot pulse.
     */
    public ZLHYFollowupInVM fillHyFollowupVm(ZLHYFollowupInVM hyFollowupVm) {
        //血压检测
        String[] strings = mBloodPressureItv.getContent();
        if (!TextUtils.isEmpty(strings[0])) {
            hyFollowupVm.setSbp(strings[0]);
        }
        if (!TextUtils.isEmpty(strings[1])) {
            hyFollowupVm.setDbp(strings[1]);
        }
        //身高
        if (!TextUtils.isEmpty(mHeightITv.getContent())) {
            hyFollowupVm.setHeight(mHeightITv.getContent());
        }
        //体重
        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
            hyFollowupVm.setWeight(mWeightItv.getContent());
        }
        //下次体重
        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
            hyFollowupVm.setNextWeight(mTargetWeightItv.getContent());
        }
        //脉搏
        if (!TextUtils.isEmpty(mHeartRateItv.getContent())) {
            hyFollowupVm.setHeartRate(mHeartRateItv.getContent());
        }
        //现在的Bmi
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[0])) {
            hyFollowupVm.setBmi(mBMIIdtv.getContent()[0]);
        }
        //下次BMI的值
        if (!TextUtils.isEmpty(mBMIIdtv.getContent()[1])) {
            hyFollowupVm.setNextBmi(mBMIIdtv.getContent()[1]);
        }
        if (!TextUtils.isEmpty(mOtherBodyInfoEt.getText())) {
            hyFollowupVm.setBodyOther(mOtherBodyInfoEt.getText().toString());
        }
        return hyFollowupVm;
    }

    /**
     * Blood pressure is always replaced, with a null slot for a missing value. Other widgets
     * change only when the record has a value, so blank record fields leave earlier display text.
     * Dorsal pulse is not restored.
     */
    public void setDBContent(ZLDBFollowupInVM dbFollowupVM) {
        //血压检测
        String[] strings = new String[2];
        if (!TextUtils.isEmpty(dbFollowupVM.getSbp())) {
            strings[0] = dbFollowupVM.getSbp();
        }
        if (!TextUtils.isEmpty(dbFollowupVM.getDbp())) {
            strings[1] = dbFollowupVM.getDbp();
        }
        mBloodPressureItv.setContent(strings);

        //身高
        if (!TextUtils.isEmpty(dbFollowupVM.getHeight())) {
            mHeightITv.setContent(dbFollowupVM.getHeight());
        }
        //体重
        if (!TextUtils.isEmpty(dbFollowupVM.getWeight())) {
            mWeightItv.setContent(dbFollowupVM.getWeight());
        }
        //下次体重
        if (!TextUtils.isEmpty(dbFollowupVM.getNextWeight())) {
            mTargetWeightItv.setContent(dbFollowupVM.getNextWeight());
        }
        //现在的Bmi
        if (!TextUtils.isEmpty(dbFollowupVM.getHeight()) && !TextUtils.isEmpty(dbFollowupVM.getWeight())) {
            bmiValues[0] = calculateBmi(dbFollowupVM.getWeight(), dbFollowupVM.getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //下次BMI的值
        if (!TextUtils.isEmpty(dbFollowupVM.getHeight()) && !TextUtils.isEmpty(dbFollowupVM.getNextWeight())) {
            bmiValues[1] = calculateBmi(dbFollowupVM.getNextWeight(), dbFollowupVM.getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //其他检查内容
        if (!TextUtils.isEmpty(dbFollowupVM.getBodyOther())) {
            mOtherBodyInfoEt.setText(dbFollowupVM.getBodyOther());
        }
    }

    /**
     * Mirrors setDBContent for the hypertension record, also restoring heart rate but not dorsal
     * pulse.
     */
    public void setHYContent(ZLHYFollowupInVM hyFollowupVM) {
        //血压检测
        String[] strings = new String[2];
        if (!TextUtils.isEmpty(hyFollowupVM.getSbp())) {
            strings[0] = hyFollowupVM.getSbp();
        }
        if (!TextUtils.isEmpty(hyFollowupVM.getDbp())) {
            strings[1] = hyFollowupVM.getDbp();
        }
        mBloodPressureItv.setContent(strings);
        //身高
        if (!TextUtils.isEmpty(hyFollowupVM.getHeight())) {
            mHeightITv.setContent(hyFollowupVM.getHeight());
        }
        //体重
        if (!TextUtils.isEmpty(hyFollowupVM.getWeight())) {
            mWeightItv.setContent(hyFollowupVM.getWeight());
        }
        //下次体重
        if (!TextUtils.isEmpty(hyFollowupVM.getNextWeight())) {
            mTargetWeightItv.setContent(hyFollowupVM.getNextWeight());
        }
        //现在的Bmi
        if (!TextUtils.isEmpty(hyFollowupVM.getHeight()) && !TextUtils.isEmpty(hyFollowupVM.getWeight())) {
            bmiValues[0] = calculateBmi(hyFollowupVM.getWeight(), hyFollowupVM.getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //下次BMI的值
        if (!TextUtils.isEmpty(hyFollowupVM.getHeight()) && !TextUtils.isEmpty(hyFollowupVM.getNextWeight())) {
            bmiValues[1] = calculateBmi(hyFollowupVM.getNextWeight(), hyFollowupVM.getHeight());
            mBMIIdtv.setContent(bmiValues);
        }
        //脉搏
        if (!TextUtils.isEmpty(hyFollowupVM.getHeartRate())) {
            mHeartRateItv.setContent(hyFollowupVM.getHeartRate());
        }

        //其他检查内容
        if (!TextUtils.isEmpty(hyFollowupVM.getBodyOther())) {
            mOtherBodyInfoEt.setText(hyFollowupVM.getBodyOther());
        }
    }

    /**
     * 点击事件监听
     *
     * @param view
     */
    @Override
    public void OnWholeItemClick(View view) {
        // Each picker opens at the field's current value, or at a default when the field is empty.
        // Chosen values come back through the callbacks.
        switch (view.getId()) {
            case R.id.blood_pressure_itv:
                // The stored reading is parsed as a float and truncated, so "128.6" opens the
                // picker at 128. An empty systolic value starts at 130, and an empty diastolic
                // value at 80.
                int bSb = TextUtils.isEmpty(mBloodPressureItv.getContent()[0]) ? 130 : (int) Float.parseFloat(mBloodPressureItv.getContent()[0]);
                int bTb = TextUtils.isEmpty(mBloodPressureItv.getContent()[1]) ? 80 : (int) Float.parseFloat(mBloodPressureItv.getContent()[1]);
                picker.showBloodPressureWithListener(bSb, bTb, new HealthPickerPopup.OnDualValueSelectedListener() {
                    @Override
                    public void onDualValueSelected(String s, String s1) {
                        // The popup returns both readings together, so systolic and diastolic are
                        // always replaced as a pair.
                        mBloodPressureItv.setContent(new String[]{s, s1});
                    }
                });
                break;
            case R.id.height_itv:
                // An empty height opens the picker at 170.
                int h = TextUtils.isEmpty(mHeightITv.getContent()) ? 170 : (int) Float.parseFloat(mHeightITv.getContent());
                picker.showStaturePickerWithListener(h, new HealthPickerPopup.OnSingleValueSelectedListener() {
                    @Override
                    public void onSingleValueSelected(String s) {
                        // A new height changes both BMIs, so each is recomputed when its weight is
                        // present. For example, height "160" with weight "64" gives 64 / 2.56 =
                        // 25.0.
                        mHeightITv.setContent(s);
                        if (!TextUtils.isEmpty(mWeightItv.getContent())) {
                            bmiValues[0] = calculateBmi(mWeightItv.getContent(), s);
                            mBMIIdtv.setContent(bmiValues);
                        }
                        if (!TextUtils.isEmpty(mTargetWeightItv.getContent())) {
                            bmiValues[1] = calculateBmi(mTargetWeightItv.getContent(), s);
                            mBMIIdtv.setContent(bmiValues);
                        }
                    }
                });
                break;
            case R.id.heart_rate_itv:
                // An empty heart rate opens the picker at 80.
                int hr = TextUtils.isEmpty(mHeartRateItv.getContent()) ? 80 : (int) Float.parseFloat(mHeartRateItv.getContent());
                picker.showHeartRatePickerWithListener(hr, new HealthPickerPopup.OnSingleValueSelectedListener() {
                    @Override
                    public void onSingleValueSelected(String s) {
                        mHeartRateItv.setContent(s);
                    }
                });
                break;
        }
    }

    /**
     * 数据改变监听
     *
     * @param view
     * @param content
     */
    @Override
    public void onDataChange(View view, String content) {
        // Called as the user types a weight. The matching BMI slot is recomputed only when both
        // the typed text and the height are non-empty.
        switch (view.getId()) {
            case R.id.weight_itv:
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(mHeightITv.getContent())) {
                    // Typed text such as "7." or "-" fails to parse. The exception is printed and
                    // the BMI shown stays unchanged.
                    try {
                        bmiValues[0] = calculateBmi(content, mHeightITv.getContent());
                        mBMIIdtv.setContent(bmiValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same as the weight case, but fills slot 1 from the target weight.
            case R.id.target_weight_itv:  //目标体重
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(mHeightITv.getContent())) {
                    try {
                        bmiValues[1] = calculateBmi(content, mHeightITv.getContent());
                        mBMIIdtv.setContent(bmiValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 根据体重和身高计算bmi值
     *
     * @param weight 体重，kg
     * @param height 身高，cm
     */
    public String calculateBmi(String weight, String height) {
        // Both strings must hold numbers; non-numeric text throws NumberFormatException here.
        Float m_weight = Float.parseFloat(weight);
        Float m_height = Float.parseFloat(height);
        // Height is in cm, so height² / 10000 gives m². For example, 70 kg and 175 cm give 70 /
        // 3.0625 ≈ 22.857. A height of 0 makes the result infinite, and the BigDecimal below then
        // throws NumberFormatException.
        float bmi = m_weight / (m_height * m_height / 10000);
        // Scale 2 with rounding mode 4 (BigDecimal.ROUND_HALF_UP) turns 22.857 into 22.86.
        // floatValue then drops trailing zeros, so 25.00 prints as "25.0".
        String text = new BigDecimal(bmi).setScale(2, 4).floatValue() + "";
        return text;
    }

    @Override
    public String buildDbFollowUpParams(DbFollowUpInVM vm) {
        // Returns null. This view sends its values out through fillDbFollowupVm and
        // fillHyFollowupVm instead.
        return null;
    }

    @Override
    public String buildHyFollowUpParams(HyFollowUpInVM vm) {
        return null;
    }

    @Override
    public String encodeValue(String param) {
        return null;
    }

    @Override
    public String encodeParam(String name, String value) {
        return null;
    }

    @Override
    public String getSummary(String json) {
        return null;
    }

    @Override
    public String getDetail(String json) {
        return null;
    }

    /**
     * Loading, toast and list callbacks from FollowUpView have no effect on this view.
     */
    @Override
    public void showToast(String msg, String type) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void showEmpty() {

    }
}
