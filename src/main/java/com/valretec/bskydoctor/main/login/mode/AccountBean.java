package com.valretec.bskydoctor.main.login.mode;

import java.io.Serializable;

/**
 * 手机号校验结果(10002)
 */
public class AccountBean implements Serializable {
}
