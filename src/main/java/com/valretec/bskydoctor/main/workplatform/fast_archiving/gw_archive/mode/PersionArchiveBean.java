/*
 * Holds a nested record tree: the outer bean carries an int executeTimeMs, code and msg strings
 * and one DataBean, and DataBean carries a person's archive fields plus three lists of CmDataBean,
 * FamilyHistoryBean and HealthyHistoryBean elements. Every method only stores, returns or formats
 * its own fields, so there is no required call order and nothing checks values on the way in.
 * Values enter through the setters and leave through the getters, which return the stored
 * references themselves rather than copies. toString cascades down the tree: the outer text embeds
 * DataBean's text, which embeds each list's text, which calls each element's toString.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the tree. It implements Serializable without declaring a serialVersionUID field, so
 * the Java serialization runtime computes one from the class structure. Adding, removing or
 * retyping a field changes that computed value, and streams written before such a change will not
 * read back into the new class.
 */
public class PersionArchiveBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until setExecuteTimeMs is called and can never be null.
     * Nothing here converts, bounds or checks it, and negative numbers are stored as given.
     */
    private int executeTimeMs;
    /**
     * The single payload object. It stays null until setData runs, and toString then prints
     * data=null instead of failing.
     */
    private DataBean data;
    /**
     * Both code and msg are free-form strings that nothing here checks. They are null until set,
     * and toString then shows the quoted text 'null' because each value is wrapped in single
     * quotes.
     */
    private String code;
    private String msg;

    /**
     * Returns the stored int as it is, so a bean that was never filled reports 0 rather than
     * signalling that no value was set.
     */
    public int getExecuteTimeMs() {
        return executeTimeMs;
    }

    public void setExecuteTimeMs(int executeTimeMs) {
        this.executeTimeMs = executeTimeMs;
    }

    /**
     * Returns the same DataBean reference that was stored, not a copy, so calling setters on the
     * result changes this bean's payload too.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, null included. Later changes made to the passed object show
     * up through getData, because nothing is copied.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The String on the left of each + turns the char '\'' into a quote character in the text.
        // Example: executeTimeMs 12, data null, code "0", msg null gives
        // PersionArchiveBean{executeTimeMs=12, data=null, code='0', msg='null'}.
        return "PersionArchiveBean{" +
                "executeTimeMs=" + executeTimeMs +
                ", data=" + data +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * The payload record: flat person fields plus three child lists. Because it is a static nested
     * class, it holds no hidden reference to a PersionArchiveBean, so it can be created, filled
     * and passed around on its own.
     */
    public static class DataBean implements Serializable{

        /**
         * Field names start with an upper-case letter, and the accessors follow them directly, for
         * example getID/setID and getBuildOrgName. java.beans.Introspector maps getID to the
         * property name ID, because its first two letters are capitals, but maps getBuildOrgName
         * to buildOrgName.
         */
        private String ID;
        private String BuildOrgName;
        private String PersonCode;
        private String CustomNumber;
        private String CardID;
        private String NationCode;
        private String GenderCode;
        private String MarryStatus;
        /**
         * Declared as Object rather than String, like the other Object-typed fields here, so its
         * setter accepts a value of any type. toString prints such fields without quotes, using
         * the value's own toString, or the bare word null.
         */
        private Object WorkDate;
        private String JobCode;
        private Object HukouInd;
        private String EducationCode;
        private Object InFamilyDate;
        private String InOrgDate;
        /**
         * Photo is the only DataBean field that toString leaves out, so its value never appears in
         * that text. It can be read and written only through getPhoto and setPhoto.
         */
        private String Photo;
        private String ContactPerson;
        private String NationalityCode;
        private String Name;
        private Object OtherName;
        private String NamePinyin;
        /**
         * Date-like fields such as BirthDay, BuildDate, Updatedate and Lastsynctime are plain
         * Strings. Nothing here parses or checks them, so their format is whatever the setter
         * received.
         */
        private String BirthDay;
        private Object HrStatusDate;
        private String BuildDate;
        private String BuildOrgID;
        private String BuildEmployeeID;
        private String FamilyID;
        private String ResponsibilityDoctor;
        private Object WorkOrgName;
        private String DataStatus;
        private Object Remark;
        private String Updatedate;
        private Object ResType;
        private String PUserName;
        private String PUserID;
        private String HrStatus;
        private Object HrStatusRemark;
        private String IncomeType;
        private  Object DeathCause;
        private String Lastsynctime;
        private Object Lasthldate;
        private String RegionID;
        private String RegionCode;
        private Object PersonTel;
        private Object ContactTel;
        private Object NhNumber;
        private String ResidenceAddress;
        private String CurrentAddress;
        private String BloodType;
        private String RhBlood;
        private Object PaymentWaystring;
        private Object OtherPaymentWaystring;
        private String BuildEmployeeName;
        private String ResponsibilityID;
        private String DrugAllergyHistory;
        private Object OtherDrugAllergyHistory;
        private String ExposureHistory;
        private String Disability;
        private Object OtherDisability;
        private Object DisabilityNumber;
        private String HouseholderRelationship;
        private String KitchenExhaust;
        private String FuelType;
        private String Drinkingwater;
        private String Toilet;
        private String LivestockColumn;
        private String IsFlowing;
        /**
         * IsFlowing and IsPoor are Strings, not booleans, so their accessors are
         * getIsFlowing/getIsPoor rather than isX, and any text, including null, is accepted.
         */
        private String IsPoor;
        /**
         * The element type is HealthyHistoryBean, while the field and its accessors use the name
         * HealthHistory. The list may be null, empty or hold duplicate entries, because nothing
         * checks it.
         */
        private List<HealthyHistoryBean> HealthHistory;
        private List<FamilyHistoryBean> FamilyHistory;
        /**
         * Same rules as the two history lists: the reference is stored as given, can be null, and
         * its order is kept exactly as supplied.
         */
        private List<CmDataBean> CmData;

        /**
         * Returns the stored ID reference without any check, so an unset ID comes back as null.
         */
        public String getID() {
          return ID;
        }



        @Override
        public String toString() {
            // Field order follows the declarations, with Photo left out. String fields are quoted
            // and Object or List fields are not. Example: ID "7" with every other field null
            // begins DataBean{ID='7', BuildOrgName='null', and ends HealthHistory=null,
            // FamilyHistory=null, CmData=null}. An ArrayList holding one element prints as
            // [FamilyHistoryBean{...}].
            return "DataBean{" +
                    "ID='" + ID + '\'' +
                    ", BuildOrgName='" + BuildOrgName + '\'' +
                    ", PersonCode='" + PersonCode + '\'' +
                    ", CustomNumber='" + CustomNumber + '\'' +
                    ", CardID='" + CardID + '\'' +
                    ", NationCode='" + NationCode + '\'' +
                    ", GenderCode='" + GenderCode + '\'' +
                    ", MarryStatus='" + MarryStatus + '\'' +
                    ", WorkDate=" + WorkDate +
                    ", JobCode='" + JobCode + '\'' +
                    ", HukouInd=" + HukouInd +
                    ", EducationCode='" + EducationCode + '\'' +
                    ", InFamilyDate=" + InFamilyDate +
                    ", InOrgDate='" + InOrgDate + '\'' +
                    ", ContactPerson='" + ContactPerson + '\'' +
                    ", NationalityCode='" + NationalityCode + '\'' +
                    ", Name='" + Name + '\'' +
                    ", OtherName=" + OtherName +
                    ", NamePinyin='" + NamePinyin + '\'' +
                    ", BirthDay='" + BirthDay + '\'' +
                    ", HrStatusDate=" + HrStatusDate +
                    ", BuildDate='" + BuildDate + '\'' +
                    ", BuildOrgID='" + BuildOrgID + '\'' +
                    ", BuildEmployeeID='" + BuildEmployeeID + '\'' +
                    ", FamilyID='" + FamilyID + '\'' +
                    ", ResponsibilityDoctor='" + ResponsibilityDoctor + '\'' +
                    ", WorkOrgName=" + WorkOrgName +
                    ", DataStatus='" + DataStatus + '\'' +
                    ", Remark=" + Remark +
                    ", Updatedate='" + Updatedate + '\'' +
                    ", ResType=" + ResType +
                    ", PUserName='" + PUserName + '\'' +
                    ", PUserID='" + PUserID + '\'' +
                    ", HrStatus='" + HrStatus + '\'' +
                    ", HrStatusRemark=" + HrStatusRemark +
                    ", IncomeType='" + IncomeType + '\'' +
                    ", DeathCause=" + DeathCause +
                    ", Lastsynctime='" + Lastsynctime + '\'' +
                    ", Lasthldate=" + Lasthldate +
                    ", RegionID='" + RegionID + '\'' +
                    ", RegionCode='" + RegionCode + '\'' +
                    ", PersonTel=" + PersonTel +
                    ", ContactTel=" + ContactTel +
                    ", NhNumber=" + NhNumber +
                    ", ResidenceAddress='" + ResidenceAddress + '\'' +
                    ", CurrentAddress='" + CurrentAddress + '\'' +
                    ", BloodType='" + BloodType + '\'' +
                    ", RhBlood='" + RhBlood + '\'' +
                    ", PaymentWaystring=" + PaymentWaystring +
                    ", OtherPaymentWaystring=" + OtherPaymentWaystring +
                    ", BuildEmployeeName='" + BuildEmployeeName + '\'' +
                    ", ResponsibilityID='" + ResponsibilityID + '\'' +
                    ", DrugAllergyHistory='" + DrugAllergyHistory + '\'' +
                    ", OtherDrugAllergyHistory=" + OtherDrugAllergyHistory +
                    ", ExposureHistory='" + ExposureHistory + '\'' +
                    ", Disability='" + Disability + '\'' +
                    ", OtherDisability=" + OtherDisability +
                    ", DisabilityNumber=" + DisabilityNumber +
                    ", HouseholderRelationship='" + HouseholderRelationship + '\'' +
                    ", KitchenExhaust='" + KitchenExhaust + '\'' +
                    ", FuelType='" + FuelType + '\'' +
                    ", Drinkingwater='" + Drinkingwater + '\'' +
                    ", Toilet='" + Toilet + '\'' +
                    ", LivestockColumn='" + LivestockColumn + '\'' +
                    ", IsFlowing='" + IsFlowing + '\'' +
                    ", IsPoor='" + IsPoor + '\'' +
                    ", HealthHistory=" + HealthHistory +
                    ", FamilyHistory=" + FamilyHistory +
                    ", CmData=" + CmData +
                    '}';
        }

        /**
         * Stores the value without trimming or checking, so a blank, null or duplicate ID is kept
         * exactly as passed.
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        public String getBuildOrgName() {
            return BuildOrgName;
        }

        public void setBuildOrgName(String BuildOrgName) {
            this.BuildOrgName = BuildOrgName;
        }

        public String getPersonCode() {
            return PersonCode;
        }

        public void setPersonCode(String PersonCode) {
            this.PersonCode = PersonCode;
        }

        public String getCustomNumber() {
            return CustomNumber;
        }

        public void setCustomNumber(String CustomNumber) {
            this.CustomNumber = CustomNumber;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String CardID) {
            this.CardID = CardID;
        }

        public String getNationCode() {
            return NationCode;
        }

        public void setNationCode(String NationCode) {
            this.NationCode = NationCode;
        }

        public String getGenderCode() {
            return GenderCode;
        }

        public void setGenderCode(String GenderCode) {
            this.GenderCode = GenderCode;
        }

        public String getMarryStatus() {
            return MarryStatus;
        }

        public void setMarryStatus(String MarryStatus) {
            this.MarryStatus = MarryStatus;
        }

        /**
         * Returns Object, so callers must test and cast the value themselves; its runtime type is
         * whatever was last passed to setWorkDate.
         */
        public Object getWorkDate() {
            return WorkDate;
        }

        public void setWorkDate(Object WorkDate) {
            this.WorkDate = WorkDate;
        }

        public String getJobCode() {
            return JobCode;
        }

        public void setJobCode(String JobCode) {
            this.JobCode = JobCode;
        }

        /**
         * Also returns Object. Code that expects a particular type has to check with instanceof
         * before casting, or a ClassCastException follows.
         */
        public Object getHukouInd() {
            return HukouInd;
        }

        public void setHukouInd(Object HukouInd) {
            this.HukouInd = HukouInd;
        }

        public String getEducationCode() {
            return EducationCode;
        }

        public void setEducationCode(String EducationCode) {
            this.EducationCode = EducationCode;
        }

        public Object getInFamilyDate() {
            return InFamilyDate;
        }

        public void setInFamilyDate(Object InFamilyDate) {
            this.InFamilyDate = InFamilyDate;
        }

        public String getInOrgDate() {
            return InOrgDate;
        }

        public void setInOrgDate(String InOrgDate) {
            this.InOrgDate = InOrgDate;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public void setContactPerson(String ContactPerson) {
            this.ContactPerson = ContactPerson;
        }

        public String getNationalityCode() {
            return NationalityCode;
        }

        public void setNationalityCode(String NationalityCode) {
            this.NationalityCode = NationalityCode;
        }

        /**
         * Returns the person-level Name. The element bean HealthyHistoryBean has its own separate
         * Name field, and the two are unrelated in this code.
         */
        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getOtherName() {
            return OtherName;
        }

        public void setOtherName(Object OtherName) {
            this.OtherName = OtherName;
        }

        public String getNamePinyin() {
            return NamePinyin;
        }

        public void setNamePinyin(String NamePinyin) {
            this.NamePinyin = NamePinyin;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        public Object getHrStatusDate() {
            return HrStatusDate;
        }

        public void setHrStatusDate(Object HrStatusDate) {
            this.HrStatusDate = HrStatusDate;
        }

        public String getBuildDate() {
            return BuildDate;
        }

        public void setBuildDate(String BuildDate) {
            this.BuildDate = BuildDate;
        }

        public String getBuildOrgID() {
            return BuildOrgID;
        }

        public void setBuildOrgID(String BuildOrgID) {
            this.BuildOrgID = BuildOrgID;
        }

        public String getBuildEmployeeID() {
            return BuildEmployeeID;
        }

        public void setBuildEmployeeID(String BuildEmployeeID) {
            this.BuildEmployeeID = BuildEmployeeID;
        }

        public String getFamilyID() {
            return FamilyID;
        }

        public void setFamilyID(String FamilyID) {
            this.FamilyID = FamilyID;
        }

        public String getResponsibilityDoctor() {
            return ResponsibilityDoctor;
        }

        public void setResponsibilityDoctor(String ResponsibilityDoctor) {
            this.ResponsibilityDoctor = ResponsibilityDoctor;
        }

        public Object getWorkOrgName() {
            return WorkOrgName;
        }

        public void setWorkOrgName(Object WorkOrgName) {
            this.WorkOrgName = WorkOrgName;
        }

        public String getDataStatus() {
            return DataStatus;
        }

        public void setDataStatus(String DataStatus) {
            this.DataStatus = DataStatus;
        }

        /**
         * DataBean, CmDataBean and FamilyHistoryBean each declare their own Object-typed Remark.
         * Each accessor reads only its own bean's field.
         */
        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public String getUpdatedate() {
            return Updatedate;
        }

        public void setUpdatedate(String Updatedate) {
            this.Updatedate = Updatedate;
        }

        public Object getResType() {
            return ResType;
        }

        public void setResType(Object ResType) {
            this.ResType = ResType;
        }

        public String getPUserName() {
            return PUserName;
        }

        public void setPUserName(String PUserName) {
            this.PUserName = PUserName;
        }

        public String getPUserID() {
            return PUserID;
        }

        public void setPUserID(String PUserID) {
            this.PUserID = PUserID;
        }

        public String getHrStatus() {
            return HrStatus;
        }

        public void setHrStatus(String HrStatus) {
            this.HrStatus = HrStatus;
        }

        public Object getHrStatusRemark() {
            return HrStatusRemark;
        }

        public void setHrStatusRemark(Object HrStatusRemark) {
            this.HrStatusRemark = HrStatusRemark;
        }

        public String getIncomeType() {
            return IncomeType;
        }

        public void setIncomeType(String IncomeType) {
            this.IncomeType = IncomeType;
        }

        public Object getDeathCause() {
            return DeathCause;
        }

        public void setDeathCause(Object DeathCause) {
            this.DeathCause = DeathCause;
        }

        public String getLastsynctime() {
            return Lastsynctime;
        }

        public void setLastsynctime(String Lastsynctime) {
            this.Lastsynctime = Lastsynctime;
        }

        public Object getLasthldate() {
            return Lasthldate;
        }

        public void setLasthldate(Object Lasthldate) {
            this.Lasthldate = Lasthldate;
        }

        public String getRegionID() {
            return RegionID;
        }

        public void setRegionID(String RegionID) {
            this.RegionID = RegionID;
        }

        public String getRegionCode() {
            return RegionCode;
        }

        public void setRegionCode(String RegionCode) {
            this.RegionCode = RegionCode;
        }

        /**
         * PersonTel, ContactTel and NhNumber are Object-typed, so numeric and text values are both
         * accepted and stored unconverted.
         */
        public Object getPersonTel() {
            return PersonTel;
        }

        public void setPersonTel(Object PersonTel) {
            this.PersonTel = PersonTel;
        }

        public Object getContactTel() {
            return ContactTel;
        }

        public void setContactTel(Object ContactTel) {
            this.ContactTel = ContactTel;
        }

        public Object getNhNumber() {
            return NhNumber;
        }

        public void setNhNumber(Object NhNumber) {
            this.NhNumber = NhNumber;
        }

        public String getResidenceAddress() {
            return ResidenceAddress;
        }

        public void setResidenceAddress(String ResidenceAddress) {
            this.ResidenceAddress = ResidenceAddress;
        }

        public String getCurrentAddress() {
            return CurrentAddress;
        }

        public void setCurrentAddress(String CurrentAddress) {
            this.CurrentAddress = CurrentAddress;
        }

        public String getBloodType() {
            return BloodType;
        }

        public void setBloodType(String BloodType) {
            this.BloodType = BloodType;
        }

        public String getRhBlood() {
            return RhBlood;
        }

        public void setRhBlood(String RhBlood) {
            this.RhBlood = RhBlood;
        }

        public Object getPaymentWaystring() {
            return PaymentWaystring;
        }

        public void setPaymentWaystring(Object PaymentWaystring) {
            this.PaymentWaystring = PaymentWaystring;
        }

        public Object getOtherPaymentWaystring() {
            return OtherPaymentWaystring;
        }

        public void setOtherPaymentWaystring(Object OtherPaymentWaystring) {
            this.OtherPaymentWaystring = OtherPaymentWaystring;
        }

        public String getBuildEmployeeName() {
            return BuildEmployeeName;
        }

        public void setBuildEmployeeName(String BuildEmployeeName) {
            this.BuildEmployeeName = BuildEmployeeName;
        }

        public String getResponsibilityID() {
            return ResponsibilityID;
        }

        public void setResponsibilityID(String ResponsibilityID) {
            this.ResponsibilityID = ResponsibilityID;
        }

        public String getDrugAllergyHistory() {
            return DrugAllergyHistory;
        }

        public void setDrugAllergyHistory(String DrugAllergyHistory) {
            this.DrugAllergyHistory = DrugAllergyHistory;
        }

        public Object getOtherDrugAllergyHistory() {
            return OtherDrugAllergyHistory;
        }

        public void setOtherDrugAllergyHistory(Object OtherDrugAllergyHistory) {
            this.OtherDrugAllergyHistory = OtherDrugAllergyHistory;
        }

        public String getExposureHistory() {
            return ExposureHistory;
        }

        public void setExposureHistory(String ExposureHistory) {
            this.ExposureHistory = ExposureHistory;
        }

        public String getDisability() {
            return Disability;
        }

        public void setDisability(String Disability) {
            this.Disability = Disability;
        }

        public Object getOtherDisability() {
            return OtherDisability;
        }

        public void setOtherDisability(Object OtherDisability) {
            this.OtherDisability = OtherDisability;
        }

        public Object getDisabilityNumber() {
            return DisabilityNumber;
        }

        public void setDisabilityNumber(Object DisabilityNumber) {
            this.DisabilityNumber = DisabilityNumber;
        }

        public String getHouseholderRelationship() {
            return HouseholderRelationship;
        }

        public void setHouseholderRelationship(String HouseholderRelationship) {
            this.HouseholderRelationship = HouseholderRelationship;
        }

        public String getKitchenExhaust() {
            return KitchenExhaust;
        }

        public void setKitchenExhaust(String KitchenExhaust) {
            this.KitchenExhaust = KitchenExhaust;
        }

        public String getFuelType() {
            return FuelType;
        }

        public void setFuelType(String FuelType) {
            this.FuelType = FuelType;
        }

        public String getDrinkingwater() {
            return Drinkingwater;
        }

        public void setDrinkingwater(String Drinkingwater) {
            this.Drinkingwater = Drinkingwater;
        }

        public String getToilet() {
            return Toilet;
        }

        public void setToilet(String Toilet) {
            this.Toilet = Toilet;
        }

        public String getLivestockColumn() {
            return LivestockColumn;
        }

        public void setLivestockColumn(String LivestockColumn) {
            this.LivestockColumn = LivestockColumn;
        }

        public String getIsFlowing() {
            return IsFlowing;
        }

        public void setIsFlowing(String IsFlowing) {
            this.IsFlowing = IsFlowing;
        }

        public String getIsPoor() {
            return IsPoor;
        }

        public void setIsPoor(String IsPoor) {
            this.IsPoor = IsPoor;
        }

        /**
         * Returns the live list reference. Adding to it changes this DataBean, and an unset field
         * yields null rather than an empty list, so code that iterates over it needs a null check
         * first.
         */
        public List<HealthyHistoryBean> getHealthHistory() {
            return HealthHistory;
        }

        /**
         * Keeps the caller's list object itself. Later changes made through the caller's reference
         * are visible here, and passing null sets the history back to null.
         */
        public void setHealthHistory(List<HealthyHistoryBean> HealthHistory) {
            this.HealthHistory = HealthHistory;
        }

        /**
         * Same sharing rule as getHealthHistory: the stored list comes back as is, and it may be
         * null.
         */
        public List<FamilyHistoryBean> getFamilyHistory() {
            return FamilyHistory;
        }

        /**
         * Replaces the whole list reference. The old list, if any, is dropped, and its entries are
         * not merged with the new ones.
         */
        public void setFamilyHistory(List<FamilyHistoryBean> FamilyHistory) {
            this.FamilyHistory = FamilyHistory;
        }

        /**
         * Returns the stored CmData list directly. It is null until setCmData runs.
         */
        public List<CmDataBean> getCmData() {
            return CmData;
        }

        /**
         * Stores the given list reference unchanged. Its elements are printed, in list order,
         * inside DataBean.toString.
         */
        public void setCmData(List<CmDataBean> CmData) {
            this.CmData = CmData;
        }

        /**
         * Element type of the CmData list. It carries ID, PersonID, DiseaseKindID, DiseaseName,
         * DiagnosisDate, OrgID and doctor/user fields. As a static nested class, it needs no
         * DataBean instance to exist.
         */
        public static class CmDataBean {

            private String ID;
            /**
             * A plain String. Nothing here ties it to the enclosing DataBean's ID, so whoever
             * fills the beans must keep the two consistent.
             */
            private String PersonID;
            private String DiseaseKindID;
            /**
             * Stored as a String and never parsed, so any text is accepted.
             */
            private String DiagnosisDate;
            private String OrgID;
            private Object Remark;
            private String DoctorID;
            /**
             * DoctorName and UserName are Object-typed, while DoctorID and UserID are Strings.
             * toString therefore quotes the IDs but not the names.
             */
            private Object DoctorName;
            private String UserID;
            private Object UserName;
            private String DiseaseName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPersonID() {
                return PersonID;
            }

            public void setPersonID(String PersonID) {
                this.PersonID = PersonID;
            }

            public String getDiseaseKindID() {
                return DiseaseKindID;
            }

            public void setDiseaseKindID(String DiseaseKindID) {
                this.DiseaseKindID = DiseaseKindID;
            }

            public String getDiagnosisDate() {
                return DiagnosisDate;
            }

            public void setDiagnosisDate(String DiagnosisDate) {
                this.DiagnosisDate = DiagnosisDate;
            }

            public String getOrgID() {
                return OrgID;
            }

            public void setOrgID(String OrgID) {
                this.OrgID = OrgID;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public String getDoctorID() {
                return DoctorID;
            }

            public void setDoctorID(String DoctorID) {
                this.DoctorID = DoctorID;
            }

            public Object getDoctorName() {
                return DoctorName;
            }

            public void setDoctorName(Object DoctorName) {
                this.DoctorName = DoctorName;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public Object getUserName() {
                return UserName;
            }

            public void setUserName(Object UserName) {
                this.UserName = UserName;
            }

            public String getDiseaseName() {
                return DiseaseName;
            }

            public void setDiseaseName(String DiseaseName) {
                this.DiseaseName = DiseaseName;
            }

            @Override
            public String toString() {
                // Prints every field in declaration order. Example: ID "c1", PersonID "p1",
                // DiseaseName "x" and all others null gives CmDataBean{ID='c1', PersonID='p1',
                // DiseaseKindID='null', DiagnosisDate='null', OrgID='null', Remark=null,
                // DoctorID='null', DoctorName=null, UserID='null', UserName=null,
                // DiseaseName='x'}.
                return "CmDataBean{" +
                        "ID='" + ID + '\'' +
                        ", PersonID='" + PersonID + '\'' +
                        ", DiseaseKindID='" + DiseaseKindID + '\'' +
                        ", DiagnosisDate='" + DiagnosisDate + '\'' +
                        ", OrgID='" + OrgID + '\'' +
                        ", Remark=" + Remark +
                        ", DoctorID='" + DoctorID + '\'' +
                        ", DoctorName=" + DoctorName +
                        ", UserID='" + UserID + '\'' +
                        ", UserName=" + UserName +
                        ", DiseaseName='" + DiseaseName + '\'' +
                        '}';
            }
        }

        /**
         * Element type of the FamilyHistory list: one row per PersonID, RelationshipType and
         * Disease, with an Object Remark. Like its siblings, it validates nothing.
         */
        public static  class FamilyHistoryBean {

            private String ID;
            private String PersonID;
            /**
             * Free text. No code here restricts it to a fixed set of values.
             */
            private String RelationshipType;
            private String Disease;
            private Object Remark;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPersonID() {
                return PersonID;
            }

            public void setPersonID(String PersonID) {
                this.PersonID = PersonID;
            }

            public String getRelationshipType() {
                return RelationshipType;
            }

            public void setRelationshipType(String RelationshipType) {
                this.RelationshipType = RelationshipType;
            }

            public String getDisease() {
                return Disease;
            }

            public void setDisease(String Disease) {
                this.Disease = Disease;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            @Override
            public String toString() {
                // Prints all five fields in declaration order. Example: ID "f1", PersonID "p1",
                // RelationshipType "r", Disease "d", Remark null gives FamilyHistoryBean{ID='f1',
                // PersonID='p1', RelationshipType='r', Disease='d', Remark=null}.
                return "FamilyHistoryBean{" +
                        "ID='" + ID + '\'' +
                        ", PersonID='" + PersonID + '\'' +
                        ", RelationshipType='" + RelationshipType + '\'' +
                        ", Disease='" + Disease + '\'' +
                        ", Remark=" + Remark +
                        '}';
            }
        }

        /**
         * Element type of the HealthHistory list, despite the different spelling of its name. It
         * carries ID, PersonID, Name, RecordType and OccurrenceDate, all as Strings.
         */
        public static  class HealthyHistoryBean{

            private String ID;
            private String PersonID;
            private String Name;
            /**
             * Free text. Nothing here limits RecordType to known values, and the bean behaves the
             * same whatever value it holds.
             */
            private String RecordType;
            /**
             * Kept as a String, unparsed, so entries in a list are not sorted by it; they keep the
             * order in which they were added.
             */
            private String OccurrenceDate;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPersonID() {
                return PersonID;
            }

            public void setPersonID(String PersonID) {
                this.PersonID = PersonID;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getRecordType() {
                return RecordType;
            }

            public void setRecordType(String RecordType) {
                this.RecordType = RecordType;
            }

            public String getOccurrenceDate() {
                return OccurrenceDate;
            }

            public void setOccurrenceDate(String OccurrenceDate) {
                this.OccurrenceDate = OccurrenceDate;
            }

            @Override
            public String toString() {
                // Unlike the other toString methods, this one does not follow declaration order:
                // it prints ID, Name, OccurrenceDate, PersonID, then RecordType. Example: ID "h1",
                // Name "n" and all others null gives HealthyHistoryBean{ID='h1', Name='n',
                // OccurrenceDate='null', PersonID='null', RecordType='null'}.
                return "HealthyHistoryBean{" +
                        "ID='" + ID + '\'' +
                        ", Name='" + Name + '\'' +
                        ", OccurrenceDate='" + OccurrenceDate + '\'' +
                        ", PersonID='" + PersonID + '\'' +
                        ", RecordType='" + RecordType + '\'' +
                        '}';
            }
        }
    }
}
