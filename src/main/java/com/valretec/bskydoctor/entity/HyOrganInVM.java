/*
 * Holds the key-organ section of a follow-up: two Float values for each eye, plus hearing and
 * motor-function codes. It is a serializable bean with plain accessors, used as the organ section
 * of both follow-up input and output records.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

/**
 * 重点脏器
 */
public class HyOrganInVM implements Serializable {

	/**
	 * Left and right eye values are kept in separate Float fields, so each side can stay null on
	 * its own.
	 */
	private Float leftEye;
	private Float rightEye;
	private Float leftEyeVc;
	private Float rightEyeVc;
	/**
	 * Boxed Integer codes, null until set.
	 */
	private Integer hearing;// 听力
	private Integer motorFunction;// 运动功能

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
