/*
 * Carries six organ-check readings for one follow-up input form as a mutable, serializable bean,
 * with one plain getter and setter per field and no checks or derived values.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import java.io.Serializable;

public class ExamOrganInVM implements Serializable {

    /**   * 左眼检查结果   */
    private Float leftEye;

    /**   * 右眼检查结果   */
    private Float rightEye;

    /**   * 左眼矫正视力   */
    private Float leftEyeVc;

    /**   * 右眼矫正视力   */
    private Float rightEyeVc;

    /**   * 听力   */
    private Integer hearing;

    /**   * 运动功能   */
    private Integer motorFunction;

    public Float getLeftEye() {
        return leftEye;
    }

    public void setLeftEye(Float leftEye) {
        this.leftEye = leftEye;
    }

    public Float getRightEye() {
        return rightEye;
    }

    public void setRightEye(Float rightEye) {
        this.rightEye = rightEye;
    }

    public Float getLeftEyeVc() {
        return leftEyeVc;
    }

    public void setLeftEyeVc(Float leftEyeVc) {
        this.leftEyeVc = leftEyeVc;
    }

    public Float getRightEyeVc() {
        return rightEyeVc;
    }

    public void setRightEyeVc(Float rightEyeVc) {
        this.rightEyeVc = rightEyeVc;
    }

    /**
     * Integer rather than int, so null marks a value that was not supplied. OrganBean in the
     * output form holds the same value as a primitive int, so passing a null from here to its
     * setter throws NullPointerException during unboxing.
     */
    public Integer getHearing() {
        return hearing;
    }

    public void setHearing(Integer hearing) {
        this.hearing = hearing;
    }

    public Integer getMotorFunction() {
        return motorFunction;
    }

    public void setMotorFunction(Integer motorFunction) {
        this.motorFunction = motorFunction;
    }
}
