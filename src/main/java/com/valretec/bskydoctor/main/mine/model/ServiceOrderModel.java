/*
 * Read-only row for the service order list, with the same seven values in the same constructor
 * order as the inquiry order row; only getters follow.
 */
package com.valretec.bskydoctor.main.mine.model;

import android.graphics.drawable.Drawable;

/**
 * 服务订单（列表的一行）
 */
public class ServiceOrderModel {
    private Drawable image;//头像
    private String name;//姓名
    private int count;//年龄
    private String time;//下单时间
    private String orderNum;//订单编号
    private String charge;//金额
    private Drawable icon;//性别图标

    /**
     * Image and icon are both Drawables, and name, time, orderNum and charge are all Strings, so a
     * swapped argument still compiles and only shows up on screen.
     */
    public ServiceOrderModel(Drawable image, String name, int count, String time, String orderNum, String charge, Drawable icon) {
        this.image = image;
        this.name = name;
        this.count = count;
        this.time = time;
        this.orderNum = orderNum;
        this.charge = charge;
        this.icon = icon;
    }

    public Drawable getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCharge() {
        return charge;
    }

    public Drawable getIcon() {
        return icon;
    }
}
