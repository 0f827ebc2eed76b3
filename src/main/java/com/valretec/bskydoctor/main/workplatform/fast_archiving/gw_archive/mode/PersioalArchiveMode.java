/*
 * Holds one person's archive record as a flat set of mutable properties, each a private field
 * paired with a public getter and setter that store and return the value unchanged. No constructor
 * is declared, so instances come from the implicit no-argument constructor and are filled through
 * setters. Nothing checks presence, format or range, and every field starts null. Coded values use
 * Integer and dates use String, so absent data stays null rather than becoming zero or a parsed
 * date. The class implements Serializable and overrides toString for a one-line dump, while equals
 * and hashCode stay Object's identity versions, so two records with equal fields are not equal.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the serialization identifier from the class's
 * shape. Adding, removing or retyping any field below changes that identifier, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class PersioalArchiveMode implements Serializable {
    /**
     * Field names start with a capital letter while most setter parameters start lowercase, so in
     * those setters the bare name on the left of the assignment resolves to the field and no this.
     * is needed.
     */
    private  String BirthDay;
    /**
     * Integer rather than int here and in each other Integer field lets null mean not set. Code
     * that reads one of these into an int unboxes it and throws NullPointerException while the
     * field is still null.
     */
    private  Integer BloodType;
    /**
     * Dates are kept as plain String with no parsing, so their format is whatever the caller
     * stores, and toString prints them verbatim.
     */
    private  String BuildDate;
    private  String BuildEmployeeID;
    private  String BuildEmployeeName;
    private  String BuildOrgID;
    private  String CardID;
    private  String ContactPerson;
    private  String ContactTel;
    private  String CurrentAddress;
    private  String CustomNumber;
    private  String DeathCause;
    private  Integer Disability;
    private  String DisabilityNumber;
    private  Integer Drinkingwater;
    private  Integer DrugAllergyHistory;
    private  Integer EducationCode;
    private  Integer ExposureHistory;
    private  String FamilyID;
    private  Integer FuelType;
    private  Integer GenderCode;
    private  Integer HouseholderRelationship;
    private  String HrStatus;
    private  String HrStatusDate;
    private  String HrStatusRemark;
    /**
     * This field has the same name as its setter parameter, so setID has to qualify it with this.
     */
    private  String ID;
    private  String InFamilyDate;
    private  String InOrgDate;
    private  Integer IncomeType;
    private  Integer IsFlowing;
    private  Integer IsPoor;
    private  Integer JobCode;
    private  Integer KitchenExhaust;
    private  String Lasthldate;
    private  String Lastsynctime;
    private  Integer LivestockColumn;
    private  Integer MarryStatus;
    private  String Name;
    private  String NamePinyin;
    /**
     * NationCode and NationalityCode are String while EducationCode, JobCode and GenderCode are
     * Integer, so the declared type, not the Code suffix, tells which form each code takes.
     */
    private  String NationCode;
    private  String NationalityCode;
    private  String NhNumber;
    private  String OtherDisability;
    private  String OtherDrugAllergyHistory;
    private  String OtherPaymentWaystring;
    /**
     * PUserID and PUserName share their exact names with their setter parameters, so their
     * setters, like setID, must write this. to reach the field.
     */
    private  String PUserID;
    private  String PUserName;
    /**
     * PaymentWaystring is an Integer while OtherPaymentWaystring above is a String, despite the
     * names. The accessor types follow the fields, so setPaymentWaystring takes an Integer.
     */
    private  Integer PaymentWaystring;
    private  String PersonCode;
    private  String PersonTel;
    /**
     * Photo is the only field left out of toString, so it never shows up in the string dump.
     */
    private  String Photo;
    private  String RegionCode;
    private  String RegionID;
    private  String Remark;
    private  Integer ResType;
    private  String ResidenceAddress;
    private  String ResponsibilityDoctor;
    private  String ResponsibilityID;
    private  Integer RhBlood;
    private  Integer Toilet;
    private  String Updatedate;
    private  String UpdatesyncStatus;
    private  String WorkDate;
    private  String WorkOrgName;
    /**
     * Accessors and the toString entry are written by hand for each field, so a new field needs
     * its getter, its setter and a line in toString added here.
     */
    private Integer HukouInd;

    /**
     * Returns the stored String as is, or null if setBirthDay was never called. The other getters
     * behave the same way for their own fields.
     */
    public String getBirthDay() {
        return BirthDay;
    }

    /**
     * Stores the reference without trimming or validation, and passing null clears the value.
     * Every setter in this class works this way.
     */
    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    /**
     * Returns the Integer wrapper itself. Writing int t = getBloodType() throws
     * NullPointerException while the field is null, so callers needing a primitive must check for
     * null first.
     */
    public Integer getBloodType() {
        return BloodType;
    }

    public void setBloodType(Integer bloodType) {
        BloodType = bloodType;
    }

    public String getBuildDate() {
        return BuildDate;
    }

    public void setBuildDate(String buildDate) {
        BuildDate = buildDate;
    }

    public String getBuildEmployeeID() {
        return BuildEmployeeID;
    }

    public void setBuildEmployeeID(String buildEmployeeID) {
        BuildEmployeeID = buildEmployeeID;
    }

    public String getBuildEmployeeName() {
        return BuildEmployeeName;
    }

    public void setBuildEmployeeName(String buildEmployeeName) {
        BuildEmployeeName = buildEmployeeName;
    }

    public String getBuildOrgID() {
        return BuildOrgID;
    }

    public void setBuildOrgID(String buildOrgID) {
        BuildOrgID = buildOrgID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    public String getCurrentAddress() {
        return CurrentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        CurrentAddress = currentAddress;
    }

    public String getCustomNumber() {
        return CustomNumber;
    }

    public void setCustomNumber(String customNumber) {
        CustomNumber = customNumber;
    }

    public String getDeathCause() {
        return DeathCause;
    }

    public void setDeathCause(String deathCause) {
        DeathCause = deathCause;
    }

    public Integer getDisability() {
        return Disability;
    }

    public void setDisability(Integer disability) {
        Disability = disability;
    }

    public String getDisabilityNumber() {
        return DisabilityNumber;
    }

    public void setDisabilityNumber(String disabilityNumber) {
        DisabilityNumber = disabilityNumber;
    }

    public Integer getDrinkingwater() {
        return Drinkingwater;
    }

    public void setDrinkingwater(Integer drinkingwater) {
        Drinkingwater = drinkingwater;
    }

    public Integer getDrugAllergyHistory() {
        return DrugAllergyHistory;
    }

    public void setDrugAllergyHistory(Integer drugAllergyHistory) {
        DrugAllergyHistory = drugAllergyHistory;
    }

    public Integer getEducationCode() {
        return EducationCode;
    }

    public void setEducationCode(Integer educationCode) {
        EducationCode = educationCode;
    }

    public Integer getExposureHistory() {
        return ExposureHistory;
    }

    public void setExposureHistory(Integer exposureHistory) {
        ExposureHistory = exposureHistory;
    }

    public String getFamilyID() {
        return FamilyID;
    }

    public void setFamilyID(String familyID) {
        FamilyID = familyID;
    }

    public Integer getFuelType() {
        return FuelType;
    }

    public void setFuelType(Integer fuelType) {
        FuelType = fuelType;
    }

    public Integer getGenderCode() {
        return GenderCode;
    }

    public void setGenderCode(Integer genderCode) {
        GenderCode = genderCode;
    }

    public Integer getHouseholderRelationship() {
        return HouseholderRelationship;
    }

    public void setHouseholderRelationship(Integer householderRelationship) {
        HouseholderRelationship = householderRelationship;
    }

    public String getHrStatus() {
        return HrStatus;
    }

    public void setHrStatus(String hrStatus) {
        HrStatus = hrStatus;
    }

    public String getHrStatusDate() {
        return HrStatusDate;
    }

    public void setHrStatusDate(String hrStatusDate) {
        HrStatusDate = hrStatusDate;
    }

    public String getHrStatusRemark() {
        return HrStatusRemark;
    }

    public void setHrStatusRemark(String hrStatusRemark) {
        HrStatusRemark = hrStatusRemark;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field ID, so this.ID is required. Written as ID = ID, the
     * assignment would only copy the parameter onto itself and leave the field null.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInFamilyDate() {
        return InFamilyDate;
    }

    public void setInFamilyDate(String inFamilyDate) {
        InFamilyDate = inFamilyDate;
    }

    public String getInOrgDate() {
        return InOrgDate;
    }

    public void setInOrgDate(String inOrgDate) {
        InOrgDate = inOrgDate;
    }

    public Integer getIncomeType() {
        return IncomeType;
    }

    public void setIncomeType(Integer incomeType) {
        IncomeType = incomeType;
    }

    /**
     * IsFlowing and IsPoor are Integer, not Boolean, so the getters are named getIs... rather than
     * is..., and they return whatever number the caller stored, or null.
     */
    public Integer getIsFlowing() {
        return IsFlowing;
    }

    public void setIsFlowing(Integer isFlowing) {
        IsFlowing = isFlowing;
    }

    public Integer getIsPoor() {
        return IsPoor;
    }

    public void setIsPoor(Integer isPoor) {
        IsPoor = isPoor;
    }

    public Integer getJobCode() {
        return JobCode;
    }

    public void setJobCode(Integer jobCode) {
        JobCode = jobCode;
    }

    public Integer getKitchenExhaust() {
        return KitchenExhaust;
    }

    public void setKitchenExhaust(Integer kitchenExhaust) {
        KitchenExhaust = kitchenExhaust;
    }

    public String getLasthldate() {
        return Lasthldate;
    }

    public void setLasthldate(String lasthldate) {
        Lasthldate = lasthldate;
    }

    public String getLastsynctime() {
        return Lastsynctime;
    }

    public void setLastsynctime(String lastsynctime) {
        Lastsynctime = lastsynctime;
    }

    public Integer getLivestockColumn() {
        return LivestockColumn;
    }

    public void setLivestockColumn(Integer livestockColumn) {
        LivestockColumn = livestockColumn;
    }

    public Integer getMarryStatus() {
        return MarryStatus;
    }

    public void setMarryStatus(Integer marryStatus) {
        MarryStatus = marryStatus;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNamePinyin() {
        return NamePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        NamePinyin = namePinyin;
    }

    public String getNationCode() {
        return NationCode;
    }

    public void setNationCode(String nationCode) {
        NationCode = nationCode;
    }

    public String getNationalityCode() {
        return NationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        NationalityCode = nationalityCode;
    }

    public String getNhNumber() {
        return NhNumber;
    }

    public void setNhNumber(String nhNumber) {
        NhNumber = nhNumber;
    }

    public String getOtherDisability() {
        return OtherDisability;
    }

    public void setOtherDisability(String otherDisability) {
        OtherDisability = otherDisability;
    }

    public String getOtherDrugAllergyHistory() {
        return OtherDrugAllergyHistory;
    }

    public void setOtherDrugAllergyHistory(String otherDrugAllergyHistory) {
        OtherDrugAllergyHistory = otherDrugAllergyHistory;
    }

    public String getOtherPaymentWaystring() {
        return OtherPaymentWaystring;
    }

    public void setOtherPaymentWaystring(String otherPaymentWaystring) {
        OtherPaymentWaystring = otherPaymentWaystring;
    }

    public String getPUserID() {
        return PUserID;
    }

    /**
     * As in setID, the parameter name equals the field name, so dropping this. would turn the
     * assignment into a self-assignment of the parameter.
     */
    public void setPUserID(String PUserID) {
        this.PUserID = PUserID;
    }

    public String getPUserName() {
        return PUserName;
    }

    /**
     * Same shadowing as setPUserID: this. is what makes the value reach the field.
     */
    public void setPUserName(String PUserName) {
        this.PUserName = PUserName;
    }

    public Integer getPaymentWaystring() {
        return PaymentWaystring;
    }

    /**
     * Takes an Integer to match its field, unlike setOtherPaymentWaystring, which takes a String.
     */
    public void setPaymentWaystring(Integer paymentWaystring) {
        PaymentWaystring = paymentWaystring;
    }

    public String getPersonCode() {
        return PersonCode;
    }

    public void setPersonCode(String personCode) {
        PersonCode = personCode;
    }

    public String getPersonTel() {
        return PersonTel;
    }

    public void setPersonTel(String personTel) {
        PersonTel = personTel;
    }

    /**
     * This getter is the only way to read Photo from outside the class, because toString skips it.
     */
    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public Integer getResType() {
        return ResType;
    }

    public void setResType(Integer resType) {
        ResType = resType;
    }

    public String getResidenceAddress() {
        return ResidenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        ResidenceAddress = residenceAddress;
    }

    public String getResponsibilityDoctor() {
        return ResponsibilityDoctor;
    }

    public void setResponsibilityDoctor(String responsibilityDoctor) {
        ResponsibilityDoctor = responsibilityDoctor;
    }

    public String getResponsibilityID() {
        return ResponsibilityID;
    }

    public void setResponsibilityID(String responsibilityID) {
        ResponsibilityID = responsibilityID;
    }

    public Integer getRhBlood() {
        return RhBlood;
    }

    public void setRhBlood(Integer rhBlood) {
        RhBlood = rhBlood;
    }

    public Integer getToilet() {
        return Toilet;
    }

    public void setToilet(Integer toilet) {
        Toilet = toilet;
    }

    public String getUpdatedate() {
        return Updatedate;
    }

    public void setUpdatedate(String updatedate) {
        Updatedate = updatedate;
    }

    /**
     * UpdatesyncStatus is a String, not an Integer like the coded fields, so checking its content
     * takes equals rather than ==.
     */
    public String getUpdatesyncStatus() {
        return UpdatesyncStatus;
    }

    public void setUpdatesyncStatus(String updatesyncStatus) {
        UpdatesyncStatus = updatesyncStatus;
    }

    public String getWorkDate() {
        return WorkDate;
    }

    public void setWorkDate(String workDate) {
        WorkDate = workDate;
    }

    public String getWorkOrgName() {
        return WorkOrgName;
    }

    public void setWorkOrgName(String workOrgName) {
        WorkOrgName = workOrgName;
    }

    public Integer getHukouInd() {
        return HukouInd;
    }

    /**
     * Accepts null like the other Integer setters, and toString then prints HukouInd=null.
     */
    public void setHukouInd(Integer hukouInd) {
        HukouInd = hukouInd;
    }

    /**
     * Builds one line of the form PersioalArchiveMode{BirthDay='...', BloodType=..., ...} in field
     * declaration order, with Photo skipped. String fields are wrapped in single quotes and
     * Integer fields are not. A null String therefore prints as 'null', which cannot be told apart
     * from the text null, while a null Integer prints as bare null. For example, with only Name
     * set to A and GenderCode set to 1, the output contains Name='A' and GenderCode=1, and every
     * other field shows null.
     */
    @Override
    public String toString() {
        // String conversion inside + turns each null field into the text null instead of throwing,
        // so this works on a freshly constructed, empty instance.
        return "PersioalArchiveMode{" +
                "BirthDay='" + BirthDay + '\'' +
                ", BloodType=" + BloodType +
                ", BuildDate='" + BuildDate + '\'' +
                ", BuildEmployeeID='" + BuildEmployeeID + '\'' +
                ", BuildEmployeeName='" + BuildEmployeeName + '\'' +
                ", BuildOrgID='" + BuildOrgID + '\'' +
                ", CardID='" + CardID + '\'' +
                ", ContactPerson='" + ContactPerson + '\'' +
                ", ContactTel='" + ContactTel + '\'' +
                ", CurrentAddress='" + CurrentAddress + '\'' +
                ", CustomNumber='" + CustomNumber + '\'' +
                ", DeathCause='" + DeathCause + '\'' +
                ", Disability=" + Disability +
                ", DisabilityNumber='" + DisabilityNumber + '\'' +
                ", Drinkingwater=" + Drinkingwater +
                ", DrugAllergyHistory=" + DrugAllergyHistory +
                ", EducationCode=" + EducationCode +
                ", ExposureHistory=" + ExposureHistory +
                ", FamilyID='" + FamilyID + '\'' +
                ", FuelType=" + FuelType +
                ", GenderCode=" + GenderCode +
                ", HouseholderRelationship=" + HouseholderRelationship +
                ", HrStatus='" + HrStatus + '\'' +
                ", HrStatusDate='" + HrStatusDate + '\'' +
                ", HrStatusRemark='" + HrStatusRemark + '\'' +
                ", ID='" + ID + '\'' +
                ", InFamilyDate='" + InFamilyDate + '\'' +
                ", InOrgDate='" + InOrgDate + '\'' +
                ", IncomeType=" + IncomeType +
                ", IsFlowing=" + IsFlowing +
                ", IsPoor=" + IsPoor +
                ", JobCode=" + JobCode +
                ", KitchenExhaust=" + KitchenExhaust +
                ", Lasthldate='" + Lasthldate + '\'' +
                ", Lastsynctime='" + Lastsynctime + '\'' +
                ", LivestockColumn=" + LivestockColumn +
                ", MarryStatus=" + MarryStatus +
                ", Name='" + Name + '\'' +
                ", NamePinyin='" + NamePinyin + '\'' +
                ", NationCode='" + NationCode + '\'' +
                ", NationalityCode='" + NationalityCode + '\'' +
                ", NhNumber='" + NhNumber + '\'' +
                ", OtherDisability='" + OtherDisability + '\'' +
                ", OtherDrugAllergyHistory='" + OtherDrugAllergyHistory + '\'' +
                ", OtherPaymentWaystring='" + OtherPaymentWaystring + '\'' +
                ", PUserID='" + PUserID + '\'' +
                ", PUserName='" + PUserName + '\'' +
                ", PaymentWaystring=" + PaymentWaystring +
                ", PersonCode='" + PersonCode + '\'' +
                ", PersonTel='" + PersonTel + '\'' +
                ", RegionCode='" + RegionCode + '\'' +
                ", RegionID='" + RegionID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", ResType=" + ResType +
                ", ResidenceAddress='" + ResidenceAddress + '\'' +
                ", ResponsibilityDoctor='" + ResponsibilityDoctor + '\'' +
                ", ResponsibilityID='" + ResponsibilityID + '\'' +
                ", RhBlood=" + RhBlood +
                ", Toilet=" + Toilet +
                ", Updatedate='" + Updatedate + '\'' +
                ", UpdatesyncStatus='" + UpdatesyncStatus + '\'' +
                ", WorkDate='" + WorkDate + '\'' +
                ", WorkOrgName='" + WorkOrgName + '\'' +
                ", HukouInd=" + HukouInd +
                '}';
    }
}
