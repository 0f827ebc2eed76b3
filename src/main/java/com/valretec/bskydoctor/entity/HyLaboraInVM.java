package com.valretec.bskydoctor.entity;

import java.io.Serializable;
import java.util.Date;

public class HyLaboraInVM implements Serializable {
    private Float fastingBloodGlucose;//空腹血糖
    private Float postprandialBloodGlucose;//餐后血糖
    private Float randomBloodGlucose;//随机血糖
    private Float hemoglobin;//血红蛋白
    private String leukocyte;//白细胞
    private String platelet;//血小板
    private String otherBlood;//血常规其他
    private String urineProtein;//尿蛋白
    private String urine;//尿糖
    private String ketone;//尿酮体
    private String occultBloodInUrine;//尿潜血
    private String otherUrine;//尿常规其他
    private Float urinaryAlbumin;//尿微量白蛋白
    private Integer fecalOccultBlood;//大便潜血
    private Float glycatedHemoglobin;//糖化血红蛋白
    private Date examDate;//检查日期
    private String hepatitisBSurfaceAntigen;//乙型肝炎表面抗原
    private Float serumAla;//血清谷丙转氨酶
    private Float serumAa;//血清谷草转氨酶
    private Float albumin;//白蛋白
    private Float totalBilirubin;//总胆红素
    private Float bilirubin;//结合胆红素
    private Float serumCreatinine;//血清肌酐
    private Float bun;//血尿素氮
    private Float potassiumConcentration;//血钾浓度
    private Float sodiumConcentration;//血钠浓度
    private Float totalCholesterol;//总胆固醇
    private Float triglycerides;//甘油三酯
    private Float ldlCholesterol;//低密度脂蛋白胆固醇
    private Float hdlCholesterol;//高密度脂蛋白胆固醇
    private String ecg;//心电图
    private String chestXRay;//胸部X线片
    private String bUltrasonicWave;//B超
    private String cervicalSmear;//宫颈涂片
    private String otherLaboratory;//其他

    public Float getFastingBloodGlucose() {
        return fastingBloodGlucose;
    }

    public void setFastingBloodGlucose(Float fastingBloodGlucose) {
        this.fastingBloodGlucose = fastingBloodGlucose;
    }

    public Float getPostprandialBloodGlucose() {
        return postprandialBloodGlucose;
    }

    public void setPostprandialBloodGlucose(Float postprandialBloodGlucose) {
        this.postprandialBloodGlucose = postprandialBloodGlucose;
    }

    public Float getRandomBloodGlucose() {
        return randomBloodGlucose;
    }

    public void setRandomBloodGlucose(Float randomBloodGlucose) {
        this.randomBloodGlucose = randomBloodGlucose;
    }

    public Float getHemoglobin() {
        return hemoglobin;
    }

    public void setHemoglobin(Float hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public String getLeukocyte() {
        return leukocyte;
    }

    public void setLeukocyte(String leukocyte) {
        this.leukocyte = leukocyte;
    }

    public String getPlatelet() {
        return platelet;
    }

    public void setPlatelet(String platelet) {
        this.platelet = platelet;
    }

    public String getOtherBlood() {
        return otherBlood;
    }

    public void setOtherBlood(String otherBlood) {
        this.otherBlood = otherBlood;
    }

    public String getUrineProtein() {
        return urineProtein;
    }

    public void setUrineProtein(String urineProtein) {
        this.urineProtein = urineProtein;
    }

    public String getUrine() {
        return urine;
    }

    public void setUrine(String urine) {
        this.urine = urine;
    }

    public String getKetone() {
        return ketone;
    }

    public void setKetone(String ketone) {
        this.ketone = ketone;
    }

    public String getOccultBloodInUrine() {
        return occultBloodInUrine;
    }

    public void setOccultBloodInUrine(String occultBloodInUrine) {
        this.occultBloodInUrine = occultBloodInUrine;
    }

    public String getOtherUrine() {
        return otherUrine;
    }

    public void setOtherUrine(String otherUrine) {
        this.otherUrine = otherUrine;
    }

    public Float getUrinaryAlbumin() {
        return urinaryAlbumin;
    }

    public void setUrinaryAlbumin(Float urinaryAlbumin) {
        this.urinaryAlbumin = urinaryAlbumin;
    }

    public Integer getFecalOccultBlood() {
        return fecalOccultBlood;
    }

    public void setFecalOccultBlood(Integer fecalOccultBlood) {
        this.fecalOccultBlood = fecalOccultBlood;
    }

    public Float getGlycatedHemoglobin() {
        return glycatedHemoglobin;
    }

    public void setGlycatedHemoglobin(Float glycatedHemoglobin) {
        this.glycatedHemoglobin = glycatedHemoglobin;
    }

    public Date getExamDate() {
        return examDate;
    }

    public void setExamDate(Date examDate) {
        this.examDate = examDate;
    }

    public String getHepatitisBSurfaceAntigen() {
        return hepatitisBSurfaceAntigen;
    }

    public void setHepatitisBSurfaceAntigen(String hepatitisBSurfaceAntigen) {
        this.hepatitisBSurfaceAntigen = hepatitisBSurfaceAntigen;
    }

    public Float getSerumAla() {
        return serumAla;
    }

    public void setSerumAla(Float serumAla) {
        this.serumAla = serumAla;
    }

    public Float getSerumAa() {
        return serumAa;
    }

    public void setSerumAa(Float serumAa) {
        this.serumAa = serumAa;
    }

    public Float getAlbumin() {
        return albumin;
    }

    public void setAlbumin(Float albumin) {
        this.albumin = albumin;
    }

    public Float getTotalBilirubin() {
        return totalBilirubin;
    }

    public void setTotalBilirubin(Float totalBilirubin) {
        this.totalBilirubin = totalBilirubin;
    }

    public Float getBilirubin() {
        return bilirubin;
    }

    public void setBilirubin(Float bilirubin) {
        this.bilirubin = bilirubin;
    }

    public Float getSerumCreatinine() {
        return serumCreatinine;
    }

    public void setSerumCreatinine(Float serumCreatinine) {
        this.serumCreatinine = serumCreatinine;
    }

    public Float getBun() {
        return bun;
    }

    public void setBun(Float bun) {
        this.bun = bun;
    }

    public Float getPotassiumConcentration() {
        return potassiumConcentration;
    }

    public void setPotassiumConcentration(Float potassiumConcentration) {
        this.potassiumConcentration = potassiumConcentration;
    }

    public Float getSodiumConcentration() {
        return sodiumConcentration;
    }

    public void setSodiumConcentration(Float sodiumConcentration) {
        this.sodiumConcentration = sodiumConcentration;
    }

    public Float getTotalCholesterol() {
        return totalCholesterol;
    }

    public void setTotalCholesterol(Float totalCholesterol) {
        this.totalCholesterol = totalCholesterol;
    }

    public Float getTriglycerides() {
        return triglycerides;
    }

    public void setTriglycerides(Float triglycerides) {
        this.triglycerides = triglycerides;
    }

    public Float getLdlCholesterol() {
        return ldlCholesterol;
    }

    public void setLdlCholesterol(Float ldlCholesterol) {
        this.ldlCholesterol = ldlCholesterol;
    }

    public Float getHdlCholesterol() {
        return hdlCholesterol;
    }

    public void setHdlCholesterol(Float hdlCholesterol) {
        this.hdlCholesterol = hdlCholesterol;
    }

    public String getEcg() {
        return ecg;
    }

    public void setEcg(String ecg) {
        this.ecg = ecg;
    }

    public String getChestXRay() {
        return chestXRay;
    }

    public void setChestXRay(String chestXRay) {
        this.chestXRay = chestXRay;
    }

    public String getbUltrasonicWave() {
        return bUltrasonicWave;
    }

    public void setbUltrasonicWave(String bUltrasonicWave) {
        this.bUltrasonicWave = bUltrasonicWave;
    }

    public String getCervicalSmear() {
        return cervicalSmear;
    }

    public void setCervicalSmear(String cervicalSmear) {
        this.cervicalSmear = cervicalSmear;
    }

    public String getOtherLaboratory() {
        return otherLaboratory;
    }

    public void setOtherLaboratory(String otherLaboratory) {
        this.otherLaboratory = otherLaboratory;
    }
}
