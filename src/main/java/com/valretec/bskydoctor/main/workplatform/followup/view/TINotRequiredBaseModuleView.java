/*
 * A vertical section of a follow-up form that groups the dorsal pulse, vision, corrected vision,
 * hearing and motor function rows, inflated from view_ti_base_module. initViews gives each row its
 * title and choice labels from string resources. setInterviewType decides whether the dorsal pulse
 * row is visible. fillDbFollowUp and fillHyFollowUp copy non-empty row values into a
 * DbFollowUpInVM or HyFollowUpInVM, and setDBContent and setHYContent load a saved model back into
 * the rows. Of these four methods, only the Db pair reads or writes dorsal pulse.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.CommonInfo;

/**
 * 设置足背动脉搏动，视力，矫正视力，听力，运动功能
 */

public class TINotRequiredBaseModuleView extends LinearLayout {
    private Context context;
    private TIItemRadioButtonView dorsalPulseView;
    private TIItemDoubleTextView visionView;
    private TIItemDoubleTextView correctedVisionView;
    private TIItemRadioButtonView hearingView;
    private TIItemRadioButtonView sportsView;

    /**
     * Stored here but read only inside setInterviewType.
     */
    private CommonInfo.FollowUpType interviewType;

    public TINotRequiredBaseModuleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TINotRequiredBaseModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TINotRequiredBaseModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_ti_base_module, this);
        dorsalPulseView = rootView.findViewById(R.id.ti_item_dorsal_pulse_beat);
        visionView = rootView.findViewById(R.id.ti_item_vision);
        correctedVisionView = rootView.findViewById(R.id.ti_item_corrected_vision);
        hearingView = rootView.findViewById(R.id.ti_item_hearing);
        sportsView = rootView.findViewById(R.id.ti_item_sports);

        // Each radio row gets its title and two button labels in display order; the vision rows
        // get a title, captions for the left and right eyes, and a null last argument.
        dorsalPulseView.setTitleAndButtons(getString3(R.string.ti_dorsal_pulse_beat), new String[]{getString3(R.string.ti_not_touched), getString3(R.string.ti_touched)});
        visionView.bindData(getString3(R.string.ti_vision), getString3(R.string.ti_vision_left_eye), getString3(R.string.ti_vision_right_eye), null);
        correctedVisionView.bindData(getString3(R.string.ti_corrected_vision), getString3(R.string.ti_vision_left_eye), getString3(R.string.ti_vision_right_eye), null);
        hearingView.setTitleAndButtons(getString3(R.string.ti_hearing), new String[]{getString3(R.string.ti_can_hearing), getString3(R.string.ti_can_not_hearing)});
        sportsView.setTitleAndButtons(getString3(R.string.ti_sport), new String[]{getString3(R.string.ti_can_sport), getString3(R.string.ti_can_not_sport)});
    }

    public void setInterviewType(CommonInfo.FollowUpType type) {
        this.interviewType = type;
        // DIABETES shows the dorsal pulse row and HYPERTENSION removes it from the layout with
        // GONE. Any other type, or null, leaves its visibility as it was.
        if (interviewType == CommonInfo.FollowUpType.DIABETES)
            dorsalPulseView.setVisibility(VISIBLE);
        else if (interviewType == CommonInfo.FollowUpType.HYPERTENSION)
            dorsalPulseView.setVisibility(GONE);
    }

    public DbFollowUpInVM fillDbFollowUp(DbFollowUpInVM dbFollowUp){
        // A value is written only when its row has text, so a blank row leaves the model's
        // existing value in place. Dorsal pulse is stored as the raw string, vision values are
        // parsed as Float, and hearing and motor codes are parsed as Integer; text that does not
        // parse throws NumberFormatException.
        if (!TextUtils.isEmpty(dorsalPulseView.getLogContent()))
            dbFollowUp.getBody().setDorsalisPedisArteryPulse(dorsalPulseView.getLogContent());

        // Index 0 of getContent is the left eye and index 1 the right. For example, {"4.8", ""}
        // sets the left eye to 4.8 and leaves the right eye unchanged.
        if (!TextUtils.isEmpty(visionView.getContent()[0]))
            dbFollowUp.getOrgan().setLeftEye(Float.parseFloat(visionView.getContent()[0]));

        if (!TextUtils.isEmpty(visionView.getContent()[1]))
            dbFollowUp.getOrgan().setRightEye(Float.parseFloat(visionView.getContent()[1]));

        if (!TextUtils.isEmpty(correctedVisionView.getContent()[0]))
            dbFollowUp.getOrgan().setLeftEyeVc(Float.parseFloat(correctedVisionView.getContent()[0]));

        if (!TextUtils.isEmpty(correctedVisionView.getContent()[1]))
            dbFollowUp.getOrgan().setRightEyeVc(Float.parseFloat(correctedVisionView.getContent()[1]));

        if (!TextUtils.isEmpty(hearingView.getLogContent()))
            dbFollowUp.getOrgan().setHearing(Integer.parseInt(hearingView.getLogContent()));

        if (!TextUtils.isEmpty(sportsView.getLogContent()))
            dbFollowUp.getOrgan().setMotorFunction(Integer.parseInt(sportsView.getLogContent()));
        return dbFollowUp;
    }

    /**
     * Same mapping as fillDbFollowUp, except that dorsal pulse is not copied.
     */
    public HyFollowUpInVM fillHyFollowUp(HyFollowUpInVM hyFollowUp){
        if (!TextUtils.isEmpty(visionView.getContent()[0]))
            hyFollowUp.getOrgan().setLeftEye(Float.parseFloat(visionView.getContent()[0]));

        if (!TextUtils.isEmpty(visionView.getContent()[1]))
            hyFollowUp.getOrgan().setRightEye(Float.parseFloat(visionView.getContent()[1]));

        if (!TextUtils.isEmpty(correctedVisionView.getContent()[0]))
            hyFollowUp.getOrgan().setLeftEyeVc(Float.parseFloat(correctedVisionView.getContent()[0]));

        if (!TextUtils.isEmpty(correctedVisionView.getContent()[1]))
            hyFollowUp.getOrgan().setRightEyeVc(Float.parseFloat(correctedVisionView.getContent()[1]));

        if (!TextUtils.isEmpty(hearingView.getLogContent()))
            hyFollowUp.getOrgan().setHearing(Integer.parseInt(hearingView.getLogContent()));

        if (!TextUtils.isEmpty(sportsView.getLogContent()))
            hyFollowUp.getOrgan().setMotorFunction(Integer.parseInt(sportsView.getLogContent()));
        return hyFollowUp;
    }

    /**
     * Looks up a string resource by id for the row titles and button labels.
     */
    private String getString3(int resId) {
        return getResources().getString(resId);
    }

    public void setDBContent(DbFollowUpInVM dbFollowUp) {
        // The stored dorsal pulse string is parsed to an int before it is passed to the radio row,
        // so it must hold digits.
        if (!TextUtils.isEmpty(dbFollowUp.getBody().getDorsalisPedisArteryPulse())){
            dorsalPulseView.setContent(Integer.parseInt(dbFollowUp.getBody().getDorsalisPedisArteryPulse()));
        }
        // Each side is left null when the model has no value. For example, left 4.8 and right null
        // gives {"4.8", null}. The row is updated only when at least one side is present, so an
        // all-null model keeps whatever the row showed before.
        String[] vision = new String[2];
        if (dbFollowUp.getOrgan().getLeftEye() != null) {
            vision[0] = dbFollowUp.getOrgan().getLeftEye() +"";
        }
        if (dbFollowUp.getOrgan().getRightEye() != null) {
            vision[1] = dbFollowUp.getOrgan().getRightEye() +"";
        }
        if (dbFollowUp.getOrgan().getLeftEye() != null || dbFollowUp.getOrgan().getRightEye() != null) {
            visionView.setContent(vision);
        }

        String[] correctedVision = new String[2];
        if (dbFollowUp.getOrgan().getLeftEyeVc() != null) {
            correctedVision[0] = dbFollowUp.getOrgan().getLeftEyeVc() +"";
        }
        if (dbFollowUp.getOrgan().getRightEyeVc() != null) {
            correctedVision[1] = dbFollowUp.getOrgan().getRightEyeVc() +"";
        }
        if (dbFollowUp.getOrgan().getLeftEyeVc() != null || dbFollowUp.getOrgan().getRightEyeVc() != null) {
            correctedVisionView.setContent(correctedVision);
        }
        // A hearing or motor value of 0 is treated the same as null, and the row is left
        // unchanged.
        if (dbFollowUp.getOrgan().getHearing() != null && dbFollowUp.getOrgan().getHearing() !=0){
            hearingView.setContent( dbFollowUp.getOrgan().getHearing());
        }

        if (dbFollowUp.getOrgan().getMotorFunction() != null && dbFollowUp.getOrgan().getMotorFunction() !=0){
            sportsView.setContent( dbFollowUp.getOrgan().getMotorFunction());
        }
    }

    /**
     * Same loading as setDBContent, without dorsal pulse.
     */
    public void setHYContent(HyFollowUpInVM hyFollowUp) {
        String[] vision = new String[2];
        if (hyFollowUp.getOrgan().getLeftEye() != null) {
            vision[0] = hyFollowUp.getOrgan().getLeftEye() +"";
        }
        if (hyFollowUp.getOrgan().getRightEye() != null) {
            vision[1] = hyFollowUp.getOrgan().getRightEye() +"";
        }
        if (hyFollowUp.getOrgan().getLeftEye() != null || hyFollowUp.getOrgan().getRightEye() != null) {
            visionView.setContent(vision);
        }

        String[] correctedVision = new String[2];
        if (hyFollowUp.getOrgan().getLeftEyeVc() != null) {
            correctedVision[0] = hyFollowUp.getOrgan().getLeftEyeVc() +"";
        }
        if (hyFollowUp.getOrgan().getRightEyeVc() != null) {
            correctedVision[1] = hyFollowUp.getOrgan().getRightEyeVc() +"";
        }
        if (hyFollowUp.getOrgan().getLeftEyeVc() != null || hyFollowUp.getOrgan().getRightEyeVc() != null) {
            correctedVisionView.setContent(correctedVision);
        }
        if (hyFollowUp.getOrgan().getHearing() != null && hyFollowUp.getOrgan().getHearing() !=0){
            hearingView.setContent( hyFollowUp.getOrgan().getHearing());
        }

        if (hyFollowUp.getOrgan().getMotorFunction() != null && hyFollowUp.getOrgan().getMotorFunction() !=0){
            sportsView.setContent( hyFollowUp.getOrgan().getMotorFunction());
        }
    }
}
