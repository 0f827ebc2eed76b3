package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class DictVo implements Serializable {

    /** One entry of a dictionary type. */
    public static class DictVoList implements Serializable {
    }
}
