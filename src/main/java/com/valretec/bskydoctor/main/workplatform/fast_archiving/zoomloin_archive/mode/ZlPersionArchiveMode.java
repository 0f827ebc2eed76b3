/*
 * Builds the submit payload for a ZL person archive from four parts plus a photo string. The parts
 * are basic person info, living environment, other related info and a list of history entries.
 * Each part is its own Serializable nested class with setters only. A caller fills the nested
 * objects, sets them on the outer one, and serializes the whole tree; nothing here reads a value
 * back. Every value, including dates, flags and codes, is a String, so formats and code lists come
 * from the caller and are not checked here. Any part that is never set stays null.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode;

import java.io.Serializable;
import java.util.List;

/**
 * @description：ZL个人档案的提交参数（addPersion）
 */
public class ZlPersionArchiveMode implements Serializable {
    private PersonInfoBean personInfo;
    private EnvironmentBean environment;
    private OtherInfoBean otherInfo;
    /**
     * A list, so one submit can carry several entries. A null list sends no entries, because Gson
     * leaves out null fields by default.
     */
    private List<HistoryBean> history;
    /**
     * A single string sent beside the parts. Its content and encoding are whatever the caller
     * sets.
     */
    private String photo;

    public void setPersonInfo(PersonInfoBean personInfo) {
        this.personInfo = personInfo;
    }

    public void setEnvironment(EnvironmentBean environment) {
        this.environment = environment;
    }

    public void setOtherInfo(OtherInfoBean otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /** 基本信息 */
    public static class PersonInfoBean implements Serializable {
        /**
         * The current address is split into province, city, district, township and committee, each
         * in its own field, with address and addressSupplement beside them. None of these fields
         * is derived from another, so a caller must set each one that should be sent.
         */
        private String address;
        private String addressSupplement;
        /**
         * The building doctor and building organization each come as a name plus id pair. The
         * managing organization and responsible doctor do too. The two halves of each pair are set
         * separately, and nothing here keeps them in step.
         */
        private String buildDoctor;
        private String buildDoctorId;
        private String buildOrg;
        private String buildOrgId;
        /**
         * cardType sits beside cardId. Neither is checked against the other here, so the caller
         * must set both consistently.
         */
        private String cardId;
        private String cardType;
        private String city;
        private String committee;
        private String concern;
        private String contactName;
        private String contactTelPhone;
        /**
         * Dates such as dateOfBirth and registrationDate are plain strings, so the caller chooses
         * their format and nothing here parses them.
         */
        private String dateOfBirth;
        private String district;
        /**
         * familyId links this person to a family when it is set. Left null, the payload carries no
         * family link.
         */
        private String familyId;
        private String floatingPopulation;
        private String gender;
        private String healthCardId;
        private String householdRelationship;
        private String hukouInd;
        private String manageOrg;
        private String manageOrgId;
        private String name;
        private String province;
        /**
         * The register group mirrors the current address fields one for one, from province to
         * committee plus address and supplement. The two groups are independent, so a caller that
         * wants them equal must set both.
         */
        private String registerAddress;
        private String registerAddressSupplement;
        private String registerCity;
        private String registerCommittee;
        private String registerDistrict;
        private String registerProvince;
        private String registerTownship;
        private String registrationDate;
        private String responsibleDoctor;
        private String responsibleDoctorId;
        private String socialRelation;
        /**
         * telPhone is a separate field from contactTelPhone, which belongs with contactName.
         */
        private String telPhone;
        private String township;
        private String workUnit;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressSupplement(String addressSupplement) {
            this.addressSupplement = addressSupplement;
        }

        public void setBuildDoctor(String buildDoctor) {
            this.buildDoctor = buildDoctor;
        }

        public void setBuildDoctorId(String buildDoctorId) {
            this.buildDoctorId = buildDoctorId;
        }

        public void setBuildOrg(String buildOrg) {
            this.buildOrg = buildOrg;
        }

        public void setBuildOrgId(String buildOrgId) {
            this.buildOrgId = buildOrgId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommittee(String committee) {
            this.committee = committee;
        }

        public void setConcern(String concern) {
            this.concern = concern;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactTelPhone(String contactTelPhone) {
            this.contactTelPhone = contactTelPhone;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public void setFloatingPopulation(String floatingPopulation) {
            this.floatingPopulation = floatingPopulation;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHealthCardId(String healthCardId) {
            this.healthCardId = healthCardId;
        }

        public void setHouseholdRelationship(String householdRelationship) {
            this.householdRelationship = householdRelationship;
        }

        public void setHukouInd(String hukouInd) {
            this.hukouInd = hukouInd;
        }

        public void setManageOrg(String manageOrg) {
            this.manageOrg = manageOrg;
        }

        public void setManageOrgId(String manageOrgId) {
            this.manageOrgId = manageOrgId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRegisterAddress(String registerAddress) {
            this.registerAddress = registerAddress;
        }

        public void setRegisterAddressSupplement(String registerAddressSupplement) {
            this.registerAddressSupplement = registerAddressSupplement;
        }

        public void setRegisterCity(String registerCity) {
            this.registerCity = registerCity;
        }

        public void setRegisterCommittee(String registerCommittee) {
            this.registerCommittee = registerCommittee;
        }

        public void setRegisterDistrict(String registerDistrict) {
            this.registerDistrict = registerDistrict;
        }

        public void setRegisterProvince(String registerProvince) {
            this.registerProvince = registerProvince;
        }

        public void setRegisterTownship(String registerTownship) {
            this.registerTownship = registerTownship;
        }

        public void setRegistrationDate(String registrationDate) {
            this.registrationDate = registrationDate;
        }

        public void setResponsibleDoctor(String responsibleDoctor) {
            this.responsibleDoctor = responsibleDoctor;
        }

        public void setResponsibleDoctorId(String responsibleDoctorId) {
            this.responsibleDoctorId = responsibleDoctorId;
        }

        public void setSocialRelation(String socialRelation) {
            this.socialRelation = socialRelation;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public void setTownship(String township) {
            this.township = township;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    /** 生活环境 */
    public static class EnvironmentBean implements Serializable {
        /**
         * Five living environment answers, each a string chosen by the caller. Any answer left
         * unset stays null.
         */
        private String fuel;
        private String livestock;
        private String toilet;
        private String ventilatingEquipment;
        private String water;

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public void setLivestock(String livestock) {
            this.livestock = livestock;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public void setVentilatingEquipment(String ventilatingEquipment) {
            this.ventilatingEquipment = ventilatingEquipment;
        }

        public void setWater(String water) {
            this.water = water;
        }
    }

    /** 相关信息 */
    public static class OtherInfoBean implements Serializable {
        /**
         * bloodType and bloodRHType are set separately, and nothing here combines them.
         */
        private String bloodRHType;
        private String bloodType;
        private String degreeOfEducation;
        /**
         * drugAllergyOther sits beside drugAllergy, as medicalPaymentOther sits beside
         * medicalPayment. The two fields of each pair are set independently, and setting one never
         * clears the other.
         */
        private String drugAllergy;
        private String drugAllergyOther;
        private String exposure;
        /**
         * hasHereditaryDisease and hereditaryDisease are separate strings, and this class does not
         * relate them.
         */
        private String hasHereditaryDisease;
        private String hereditaryDisease;
        private String mail;
        private String maritalStatus;
        private String medicalPayment;
        private String medicalPaymentOther;
        private String nation;
        private String occupation;
        /**
         * qq, weChat, mail and zipCode are free strings with no format checks here.
         */
        private String qq;
        private String registeredNature;
        private String weChat;
        private String zipCode;

        public void setBloodRHType(String bloodRHType) {
            this.bloodRHType = bloodRHType;
        }

        public void setBloodType(String bloodType) {
            this.bloodType = bloodType;
        }

        public void setDegreeOfEducation(String degreeOfEducation) {
            this.degreeOfEducation = degreeOfEducation;
        }

        public void setDrugAllergy(String drugAllergy) {
            this.drugAllergy = drugAllergy;
        }

        public void setDrugAllergyOther(String drugAllergyOther) {
            this.drugAllergyOther = drugAllergyOther;
        }

        public void setExposure(String exposure) {
            this.exposure = exposure;
        }

        public void setHasHereditaryDisease(String hasHereditaryDisease) {
            this.hasHereditaryDisease = hasHereditaryDisease;
        }

        public void setHereditaryDisease(String hereditaryDisease) {
            this.hereditaryDisease = hereditaryDisease;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMedicalPayment(String medicalPayment) {
            this.medicalPayment = medicalPayment;
        }

        public void setMedicalPaymentOther(String medicalPaymentOther) {
            this.medicalPaymentOther = medicalPaymentOther;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setRegisteredNature(String registeredNature) {
            this.registeredNature = registeredNature;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }
    }

    /** 既往史、家族史、残疾等条目 */
    public static class HistoryBean implements Serializable {
        /**
         * One entry of the history list. projectCode and projectName name the item, and resultCode
         * and resultValue hold its result as a code and value pair, all set separately.
         */
        private String dateStart;
        /**
         * orgId and orgName form a pair that is set separately, like the other pairs in this
         * payload.
         */
        private String orgId;
        private String orgName;
        private String projectCode;
        private String projectName;
        private String resultCode;
        private String resultValue;
        /**
         * A string like every other field here, so any numbering is left to the caller.
         */
        private String saveNum;

        public void setDateStart(String dateStart) {
            this.dateStart = dateStart;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultValue(String resultValue) {
            this.resultValue = resultValue;
        }

        public void setSaveNum(String saveNum) {
            this.saveNum = saveNum;
        }
    }

}
