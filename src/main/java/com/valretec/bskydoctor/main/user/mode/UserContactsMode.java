/*
 * One address-book entry for display: photo, name, sex, age, disease and the sort letter used for
 * grouping. All fields are set together through setUserContactsModeData and are only read
 * afterwards. An entry built without that call has null fields and an age of 0.
 */
package com.valretec.bskydoctor.main.user.mode;

import android.graphics.drawable.Drawable;

/**
 * 通讯录中的一个联系人
 */
public class UserContactsMode {
    private Drawable headImage;
    private String name;
    private String sex;
    private int age;
    private String disease;
    /**
     * 姓名拼音的首字母，A-Z 或 #
     */
    private String sortLetter;

    public void setUserContactsModeData(Drawable headImage, String name, String sex, int age, String disease, String sortLetter) {
        this.headImage = headImage;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.disease = disease;
        this.sortLetter = sortLetter;
    }

    public Drawable getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getDisease() {
        return disease;
    }

    public String getSortLetter() {
        return sortLetter;
    }
}
