/*
 * A selected disease with code, id and name, all set once by the constructor and Serializable.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode;

import java.io.Serializable;

/**
 * @description：选中的疾病（疾病选择页返回）
 */
public class ZlDiseaseItem implements Serializable {
    private String code;
    private String id;
    private String name;

    /**
     * There are no setters, so a different choice needs a new instance.
     */
    public ZlDiseaseItem(String code, String id, String name) {
        this.code = code;
        this.id = id;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
