/*
 * Holds the parameters of one resident list request: a key code and value for the text search, the
 * filter choices and the page to fetch. Every field is a String, including page index and size,
 * and the entity is Serializable.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.entity;

import java.io.Serializable;

public class QueryResidentEntity implements Serializable {



    /**
     * Holds QUERY_STYLE_NAME ("1"), QUERY_STYLE_IDCARD ("2") or null, chosen by the resident list
     * screen from the keyword.
     */
    private String KeyCode;            //筛选方式
    private String KeyValue;           //输入值
    /**
     * The resident list screen sets this to "0" before its first load.
     */
    private String IsStatus;           //筛选居民是否是档案状态
    private String Cmkind;             //筛选居民档案的签约状态
    private String IsSign;             //筛选居民是否是签约状态
    private String Gender;             //筛选居民的性别
    private String ItemPerfect;        //档案信息完整情况
    private String IsFlowing;          //流动人口
    private String IsPoor;             //贫困对象
    /**
     * Decimal text starting at "1"; for example, the third page is "3".
     */
    private String PageIndex;          //分页加载，当前是第几页
    /**
     * Filled from the list screen's page size, so normally "10".
     */
    private String PageSize;           //分包加载，一次查找多少条



    /**
     * 筛选方式 姓名或手机号
     */
    public static final String QUERY_STYLE_NAME = "1";
    /**
     * 筛选方式 身份证
     */
    public static final String QUERY_STYLE_IDCARD = "2";



    public String getCmkind() {
        return Cmkind;
    }

    public void setCmkind(String cmkind) {
        Cmkind = cmkind;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getIsFlowing() {
        return IsFlowing;
    }

    public void setIsFlowing(String isFlowing) {
        IsFlowing = isFlowing;
    }

    public String getIsPoor() {
        return IsPoor;
    }

    public void setIsPoor(String isPoor) {
        IsPoor = isPoor;
    }

    public String getIsStatus() {
        return IsStatus;
    }

    public void setIsStatus(String isStatus) {
        IsStatus = isStatus;
    }

    public String getItemPerfect() {
        return ItemPerfect;
    }

    public void setItemPerfect(String itemPerfect) {
        ItemPerfect = itemPerfect;
    }

    public String getKeyCode() {
        return KeyCode;
    }

    public void setKeyCode(String keyCode) {
        KeyCode = keyCode;
    }

    public String getKeyValue() {
        return KeyValue;
    }

    public void setKeyValue(String keyValue) {
        KeyValue = keyValue;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }


    public String getIsSign() {
        return IsSign;
    }

    public void setIsSign(String isSign) {
        IsSign = isSign;
    }
}
