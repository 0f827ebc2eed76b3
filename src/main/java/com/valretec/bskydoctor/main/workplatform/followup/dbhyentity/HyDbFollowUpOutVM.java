/*
 * Holds one follow-up record as it is read back, split into nested static bean classes for the
 * header, body check, lifestyle, organ check, two medication lists and extra notes, plus an
 * imported laboratory type and an untyped extra value. Unlike the input form, no field is
 * initialised, so every part and list is null until a setter fills it. Each nested bean is a plain
 * holder with one getter and setter per field, and none validates, converts or derives values.
 * Several coded values sit in int fields whose default of 0 matches none of the listed codes.
 */
package com.valretec.bskydoctor.main.workplatform.followup.dbhyentity;

import com.valretec.bskydoctor.entity.DbLaboraInVM;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: 糖尿病高血压随访(HyDbFollowUp)表
 */
public class HyDbFollowUpOutVM implements Serializable {
    /**
     * 档案信息
     */
    private CmHyDbBean cmHyDb;
    /**
     * 体格检查信息
     */
    private BodyBean body;
    /**
     * 化验检查信息
     */
    private DbLaboraInVM labora;
    /**
     * 生活方式指导
     */
    private LifeStyleBean lifeStyle;
    /**
     * 用药信息，共用
     */
    private List<DrugUseListBean> drugUseList;
    /**
     * 糖尿病用药信息
     */
    private List<DiabetesUseListBean> diabetesUseList;
    /**
     * 胰岛素用药
     */
    private List<InsulindrugInVM> insulinDrug;
    /**
     * 器官检查信息
     */
    private OrganBean organ;
    /**
     * 其他异常信息
     */
    private List<OtherJson> other;
    /**
     * Typed as Object, so whatever is stored here is returned as is and callers must cast it to
     * the type they expect; nothing in this class reads it.
     */
    private Object transout;

    /**
     * Returns null until setCmHyDb runs, because the field has no initial value, unlike the
     * matching getter on the input form.
     */
    public CmHyDbBean getCmHyDb() {
        return cmHyDb;
    }

    public void setCmHyDb(CmHyDbBean cmHyDb) {
        this.cmHyDb = cmHyDb;
    }

    /**
     * Returns BodyBean, not the input side's ExamBodyInVM, so data read from an input form must be
     * copied into a new BodyBean before it is placed here.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The laboratory part reuses DbLaboraInVM from the shared entity package rather than a nested
     * bean, so any change to that class also changes this output's shape.
     */
    public DbLaboraInVM getLabora() {
        return labora;
    }

    public void setLabora(DbLaboraInVM labora) {
        this.labora = labora;
    }

    public LifeStyleBean getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(LifeStyleBean lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public Object getTransout() {
        return transout;
    }

    public void setTransout(Object transout) {
        this.transout = transout;
    }

    /**
     * The two medication lists use separate nested types with identical fields, so an entry of one
     * type cannot be placed in the other list without copying each field.
     */
    public List<DrugUseListBean> getDrugUseList() {
        return drugUseList;
    }

    public void setDrugUseList(List<DrugUseListBean> drugUseList) {
        this.drugUseList = drugUseList;
    }

    public List<DiabetesUseListBean> getDiabetesUseList() {
        return diabetesUseList;
    }

    public void setDiabetesUseList(List<DiabetesUseListBean> diabetesUseList) {
        this.diabetesUseList = diabetesUseList;
    }

    /**
     * Insulin entries reuse the input-side InsulindrugInVM type, so those objects can pass from
     * input to output without conversion, unlike the other lists.
     */
    public List<InsulindrugInVM> getInsulinDrug() {
        return insulinDrug;
    }

    public void setInsulinDrug(List<InsulindrugInVM> insulinDrug) {
        this.insulinDrug = insulinDrug;
    }

    /**
     * Like every list here, this one is null until setOther runs, so a caller that loops over it
     * without a null check throws NullPointerException.
     */
    public List<OtherJson> getOther() {
        return other;
    }

    public void setOther(List<OtherJson> other) {
        this.other = other;
    }

    /**
     * Flat header of the follow-up: identifiers, dates, coded answers, next-visit targets and the
     * doctor's name. Coded values are split between int fields, which read 0 when unset, and
     * String fields such as wayUp and fuClassification, which read null. A caller must therefore
     * test each kind differently, for example 0 for symptom but null for wayUp.
     */
    public static class CmHyDbBean {

        /**   * 主键ID   */
        private String id;
        /**   * 档案ID   */
        private String personId;
        /**   * 随访日期   */
        private Date followUpDate;
        /**   * 症状 1无，2多饮，3多尿，4多食，5异常消瘦，6手足麻木或其他不适，7视物模糊，8感染，9其他   */
        private int symptom;
        /**   * 随访方式 1-门诊、2-家庭、3-电话、4-网络   */
        private String wayUp;
        /**   *  低血糖反应   */
        private String lowBloodSugarReactions;
        /**   *  服药后反应   */
        private String adverseDrugReactions;
        /**   * 心理调整 1情绪稳定，2 焦虑，3 抑郁，4 恐惧   */
        private int psychologicalAdjustment;
        /**   * 遵医行为 （1服从 2 间断 3 不服从）   */
        private int complianceBehavior;
        /**   * 降压药服药依从性 1规律 2间断 3不服药   */
        private int hyMedicationCompliance;
        /**   * 降糖药服药依从性  1规律 2间断 3不服药   */
        private int dbMedicationCompliance;
        /**   * 下次体重   */
        private Float nextWeight;
        /**   * 下次心率   */
        private String nextHeartRate;
        /**   * 下次吸烟   */
        private String nextSmoking;
        /**   * 下次饮酒   */
        private String nextDailyAlcohol;
        /**   * 下次食盐用量   */
        private String nextSaltIntake;
        /**   * 下次运动频率   */
        private String nextExerciseWeekTimes;
        /**   * 下次运动时间   */
        private String nextExerciseWeekMinute;
        /**   * 下次主食摄取   */
        private String nextStaple;
        /**   * 随访分类 1控制满意、2控制不满意、3不良反应   */
        private String fuClassification;
        /**   * 随访备注   */
        private String followUpRemarks;
        /**   * 下次随访时间   */
        private Date nextFollowUpdate;
        /**   * 医生签名   */
        private String doctorName;
        /**
         * 盐摄入量
         */
        private String saltIntake;
        /**
         * 主食摄入
         */
        private String staple;
        /**
         * 体检其他
         */
        private Object examBodyOther;

        public String getId() {
            return id;
        }

        /**
         * id and personId are both free Strings, and nothing here checks that they are present or
         * distinct.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        /**
         * Returns the stored java.util.Date itself, and Date is mutable, so calling setTime on the
         * result also changes this bean's value. The same holds for nextFollowUpdate.
         */
        public Date getFollowUpDate() {
            return followUpDate;
        }

        public void setFollowUpDate(Date followUpDate) {
            this.followUpDate = followUpDate;
        }

        /**
         * Reaction fields are free text, not codes, so any description is kept verbatim.
         */
        public String getLowBloodSugarReactions() {
            return lowBloodSugarReactions;
        }

        public void setLowBloodSugarReactions(String lowBloodSugarReactions) {
            this.lowBloodSugarReactions = lowBloodSugarReactions;
        }

        public String getWayUp() {
            return wayUp;
        }

        public void setWayUp(String wayUp) {
            this.wayUp = wayUp;
        }

        /**
         * A single int holds the symptom code, so only one code from the listed range can be kept.
         * With nothing set it reads 0, which matches none of them.
         */
        public int getSymptom() {
            return symptom;
        }

        public void setSymptom(int symptom) {
            this.symptom = symptom;
        }

        /**
         * Typed as Object and returned unchanged, so the caller decides what type to cast to.
         */
        public Object getExamBodyOther() {
            return examBodyOther;
        }

        public void setExamBodyOther(Object examBodyOther) {
            this.examBodyOther = examBodyOther;
        }

        /**
         * nextWeight is a Float and may be null, while the other next-visit targets are Strings,
         * so this is the only one that can be compared numerically without parsing.
         */
        public Float getNextWeight() {
            return nextWeight;
        }

        public void setNextWeight(Float nextWeight) {
            this.nextWeight = nextWeight;
        }

        public String getNextHeartRate() {
            return nextHeartRate;
        }

        public void setNextHeartRate(String nextHeartRate) {
            this.nextHeartRate = nextHeartRate;
        }

        public String getNextSmoking() {
            return nextSmoking;
        }

        public void setNextSmoking(String nextSmoking) {
            this.nextSmoking = nextSmoking;
        }

        public String getNextDailyAlcohol() {
            return nextDailyAlcohol;
        }

        public void setNextDailyAlcohol(String nextDailyAlcohol) {
            this.nextDailyAlcohol = nextDailyAlcohol;
        }

        /**
         * saltIntake and staple sit beside nextSaltIntake and nextStaple, the next-visit targets.
         * Both pairs are plain Strings with no format check.
         */
        public String getSaltIntake() {
            return saltIntake;
        }

        public void setSaltIntake(String saltIntake) {
            this.saltIntake = saltIntake;
        }

        public String getNextSaltIntake() {
            return nextSaltIntake;
        }

        public void setNextSaltIntake(String nextSaltIntake) {
            this.nextSaltIntake = nextSaltIntake;
        }

        /**
         * Next-visit exercise targets are Strings even though LifeStyleBean holds exercise counts
         * as ints, so moving a value between them needs parsing or formatting.
         */
        public String getNextExerciseWeekTimes() {
            return nextExerciseWeekTimes;
        }

        public void setNextExerciseWeekTimes(String nextExerciseWeekTimes) {
            this.nextExerciseWeekTimes = nextExerciseWeekTimes;
        }

        public String getNextExerciseWeekMinute() {
            return nextExerciseWeekMinute;
        }

        public void setNextExerciseWeekMinute(String nextExerciseWeekMinute) {
            this.nextExerciseWeekMinute = nextExerciseWeekMinute;
        }

        public String getStaple() {
            return staple;
        }

        public void setStaple(String staple) {
            this.staple = staple;
        }

        public String getNextStaple() {
            return nextStaple;
        }

        public void setNextStaple(String nextStaple) {
            this.nextStaple = nextStaple;
        }

        /**
         * Stored as int, so 0 stands for unset, since the listed codes start at 1.
         */
        public int getPsychologicalAdjustment() {
            return psychologicalAdjustment;
        }

        public void setPsychologicalAdjustment(int psychologicalAdjustment) {
            this.psychologicalAdjustment = psychologicalAdjustment;
        }

        public int getComplianceBehavior() {
            return complianceBehavior;
        }

        public void setComplianceBehavior(int complianceBehavior) {
            this.complianceBehavior = complianceBehavior;
        }

        /**
         * Both compliance fields default to 0 when unset, below the listed 1 to 3 scale, so a
         * range check of 1 to 3 tells a filled answer from an empty one.
         */
        public int getHyMedicationCompliance() {
            return hyMedicationCompliance;
        }

        public void setHyMedicationCompliance(int hyMedicationCompliance) {
            this.hyMedicationCompliance = hyMedicationCompliance;
        }

        public int getDbMedicationCompliance() {
            return dbMedicationCompliance;
        }

        public void setDbMedicationCompliance(int dbMedicationCompliance) {
            this.dbMedicationCompliance = dbMedicationCompliance;
        }

        public String getAdverseDrugReactions() {
            return adverseDrugReactions;
        }

        public void setAdverseDrugReactions(String adverseDrugReactions) {
            this.adverseDrugReactions = adverseDrugReactions;
        }

        /**
         * Kept as a String even though its listed values are digits, so comparisons must use the
         * string form, for example "1"; an int 1 never equals it.
         */
        public String getFuClassification() {
            return fuClassification;
        }

        public void setFuClassification(String fuClassification) {
            this.fuClassification = fuClassification;
        }

        public String getFollowUpRemarks() {
            return followUpRemarks;
        }

        public void setFollowUpRemarks(String followUpRemarks) {
            this.followUpRemarks = followUpRemarks;
        }

        public Date getNextFollowUpdate() {
            return nextFollowUpdate;
        }

        public void setNextFollowUpdate(Date nextFollowUpdate) {
            this.nextFollowUpdate = nextFollowUpdate;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }


    }

    /**
     * The Float fields use null for missing. bmi is stored as given, and setting height or weight
     * does not recompute it.
     */
    public static class BodyBean {
        /**
         * 体温
         */
        private Float bodyTemperature;
        /**
         * 足背动脉搏动
         */
        private String dorsalisPedisArteryPulse;
        /**
         * 呼吸频率
         */
        private Object respiratoryRate;
        /**
         * 左上脉压
         */
        private Float leftSbp;
        /**
         * 左下脉压
         */
        private Float leftDbp;
        /**
         * 右上脉压
         */
        private Float rightSbp;
        /**
         * 右下脉压
         */
        private Float rightDbp;
        /**
         * 身高
         */
        private Float height;
        /**
         * 体重
         */
        private Float weight;
        /**
         * 腰围
         */
        private Float waistline;
        /**
         * 臀围
         */
        private Float hip;
        /**
         * BMI
         */
        private Float bmi;

        /**
         * 心率
         */
        private String heartRate;

        public Float getBodyTemperature() {
            return bodyTemperature;
        }

        public void setBodyTemperature(Float bodyTemperature) {
            this.bodyTemperature = bodyTemperature;
        }

        /**
         * Pulse and heart rate are Strings, not numbers, so any text is accepted, and arithmetic
         * on them needs parsing first.
         */
        public String getDorsalisPedisArteryPulse() {
            return dorsalisPedisArteryPulse;
        }

        public void setDorsalisPedisArteryPulse(String dorsalisPedisArteryPulse) {
            this.dorsalisPedisArteryPulse = dorsalisPedisArteryPulse;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        /**
         * Typed as Object, unlike the other readings, so it may hold a number, a string or null,
         * and callers must check its type before use.
         */
        public Object getRespiratoryRate() {
            return respiratoryRate;
        }

        public void setRespiratoryRate(Object respiratoryRate) {
            this.respiratoryRate = respiratoryRate;
        }

        /**
         * Each of the four blood-pressure readings, two per arm, is an independent Float. Nothing
         * requires a pair to be set together or keeps one value above the other.
         */
        public Float getLeftSbp() {
            return leftSbp;
        }

        public void setLeftSbp(Float leftSbp) {
            this.leftSbp = leftSbp;
        }

        public Float getLeftDbp() {
            return leftDbp;
        }

        public void setLeftDbp(Float leftDbp) {
            this.leftDbp = leftDbp;
        }

        public Float getRightSbp() {
            return rightSbp;
        }

        public void setRightSbp(Float rightSbp) {
            this.rightSbp = rightSbp;
        }

        public Float getRightDbp() {
            return rightDbp;
        }

        public void setRightDbp(Float rightDbp) {
            this.rightDbp = rightDbp;
        }

        public Float getHeight() {
            return height;
        }

        public void setHeight(Float height) {
            this.height = height;
        }

        public Float getWeight() {
            return weight;
        }

        public void setWeight(Float weight) {
            this.weight = weight;
        }

        /**
         * Waistline and hip are separate fields, and any ratio between them is left to the caller.
         */
        public Float getWaistline() {
            return waistline;
        }

        public void setWaistline(Float waistline) {
            this.waistline = waistline;
        }

        public Float getHip() {
            return hip;
        }

        public void setHip(Float hip) {
            this.hip = hip;
        }

        public Float getBmi() {
            return bmi;
        }

        public void setBmi(Float bmi) {
            this.bmi = bmi;
        }
    }

    /**
     * Lifestyle answers. Exercise and smoking are int codes or counts that read 0 when unset, and
     * alcohol is a Float that reads null when unset.
     */
    public static class LifeStyleBean {

        /**   * ID   */
        private String id;

        /**   * 运动频率 1是 2否   */
        private int exerciseFrequency;
        /**   * 每次运动时间（分钟）   */
        private  int eachExerciseTime;
        /**   * 每周运动次数   */
        private int exerciseWeekTimes;
        /**   * 吸烟 1从不吸烟 2已戒烟 3偶尔吸烟 4经常吸烟   */
        private int smoking;
        /**   * 日饮酒量（两）   */
        private Float dailyAlcoholIntake;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Only 1 and 2 are listed codes, and an unset bean returns 0, which is neither.
         */
        public int getExerciseFrequency() {
            return exerciseFrequency;
        }

        public void setExerciseFrequency(int exerciseFrequency) {
            this.exerciseFrequency = exerciseFrequency;
        }

        /**
         * Minutes per session and sessions per week are separate ints, so weekly minutes are their
         * product, for example 30 × 5 = 150, which the caller computes if needed.
         */
        public int getEachExerciseTime() {
            return eachExerciseTime;
        }

        public void setEachExerciseTime(int eachExerciseTime) {
            this.eachExerciseTime = eachExerciseTime;
        }

        public int getExerciseWeekTimes() {
            return exerciseWeekTimes;
        }

        public void setExerciseWeekTimes(int exerciseWeekTimes) {
            this.exerciseWeekTimes = exerciseWeekTimes;
        }

        /**
         * The listed codes run from 1 to 4, and 0 means unset.
         */
        public int getSmoking() {
            return smoking;
        }

        public void setSmoking(int smoking) {
            this.smoking = smoking;
        }

        /**
         * A Float allows fractional amounts, and null means the value was not recorded.
         */
        public Float getDailyAlcoholIntake() {
            return dailyAlcoholIntake;
        }

        public void setDailyAlcoholIntake(Float dailyAlcoholIntake) {
            this.dailyAlcoholIntake = dailyAlcoholIntake;
        }
    }

    /**
     * Output counterpart of the organ-check input with the same six fields, except that hearing
     * and motorFunction are primitive ints, so they read 0 rather than null when never set, and
     * null cannot be stored in them.
     */
    public static class OrganBean {
        /**   * 左眼检查结果   */
        private Float leftEye;

        /**   * 右眼检查结果   */
        private Float rightEye;

        /**   * 左眼矫正视力   */
        private Float leftEyeVc;

        /**   * 右眼矫正视力   */
        private Float rightEyeVc;

        /**   * 听力   */
        private int hearing;

        /**   * 运动功能   */
        private int motorFunction;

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

        public int getHearing() {
            return hearing;
        }

        public void setHearing(int hearing) {
            this.hearing = hearing;
        }

        public int getMotorFunction() {
            return motorFunction;
        }

        public void setMotorFunction(int motorFunction) {
            this.motorFunction = motorFunction;
        }
    }

    /**
     * dailyTimes is held as text and passed through unchanged; this class does not split or
     * interpret it.
     */
    public static class DrugUseListBean {

        /**
         * id : 111
         * cmDrugName : 贝那普利
         * dailyTimes : 1234567
         * eachDose : 1
         * remark :
         * remark1 :
         */

        private String id;
        private String cmDrugName;
        private String dailyTimes;
        /**
         * An int, so fractional doses cannot be stored, and an unset dose reads 0.
         */
        private int eachDose;
        /**
         * Two free-text remarks with no distinction enforced here; either may be null or empty.
         */
        private String remark;
        private String remark1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCmDrugName() {
            return cmDrugName;
        }

        public void setCmDrugName(String cmDrugName) {
            this.cmDrugName = cmDrugName;
        }

        public String getDailyTimes() {
            return dailyTimes;
        }

        public void setDailyTimes(String dailyTimes) {
            this.dailyTimes = dailyTimes;
        }

        public int getEachDose() {
            return eachDose;
        }

        public void setEachDose(int eachDose) {
            this.eachDose = eachDose;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }
    }

    /**
     * A field-for-field copy of DrugUseListBean kept as its own type, so the two medication lists
     * stay distinct at compile time, and a change to one class does not carry over to the other.
     */
    public static class DiabetesUseListBean  {


        /**
         * id : 2
         * cmDrugName : 阿卡波糖
         * dailyTimes : 1234567
         * eachDose : 1
         * remark :
         * remark1 :
         */

        private String id;
        private String cmDrugName;
        private String dailyTimes;
        /**
         * Same integer-dose limit as the shared list: no fractions, and 0 when unset.
         */
        private int eachDose;
        private String remark;
        private String remark1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCmDrugName() {
            return cmDrugName;
        }

        public void setCmDrugName(String cmDrugName) {
            this.cmDrugName = cmDrugName;
        }

        public String getDailyTimes() {
            return dailyTimes;
        }

        public void setDailyTimes(String dailyTimes) {
            this.dailyTimes = dailyTimes;
        }

        public int getEachDose() {
            return eachDose;
        }

        public void setEachDose(int eachDose) {
            this.eachDose = eachDose;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }
    }

    /**
     * A name and text pair for an extra finding. It has the same two fields as the input-side
     * OtherInVM but is a separate class, so input items must be copied field by field to appear
     * here.
     */
    public static class OtherJson {
        private String attrName;
        private String otherText;

        /**
         * The only constructor, so instances start empty and are filled through the setters.
         */
        public OtherJson() {
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        /**
         * Both fields may be null, and no default text is supplied.
         */
        public String getOtherText() {
            return otherText;
        }

        public void setOtherText(String otherText) {
            this.otherText = otherText;
        }
    }
}
