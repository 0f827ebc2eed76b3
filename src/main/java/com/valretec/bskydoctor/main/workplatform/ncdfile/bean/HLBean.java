/*
 * Immutable after construction: the constructor sets the integer and the name, and only getters
 * follow.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.bean;

import java.io.Serializable;

/**
 * 高血压分级 / 危险因素标签：名称与分值
 */
public class HLBean implements Serializable {
    private int number;
    private String name;

    public HLBean(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
