package com.valretec.bskydoctor.main.workplatform.casign.bean;

import java.io.Serializable;

public class DictVo implements Serializable {
}
