/*
 * Carries organ-function readings: visual acuity for each eye, a correction value for each eye,
 * and hearing and motor-function codes, all behind unchecked getters and setters. Every field is a
 * boxed type, so an unrecorded reading is null rather than zero.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class DbOrganInVM implements Serializable {
    private Float leftEye;//左眼视力
    private Float rightEye;//右眼视力
    /**
     * The correction fields are Floats, the same type as the acuity readings, not booleans, and
     * the class puts no limit on what values they may hold.
     */
    private Float leftEyeVc;//左眼视力是否矫正
    private Float rightEyeVc;//右眼视力是否矫正
    private Integer hearing;//听力
    private Integer motorFunction;//运动功能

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
