/*
 * Empty serializable class with no fields or methods.
 */
package com.valretec.bskydoctor.main.workplatform.ncdfile.bean;

import java.io.Serializable;

public class ResBean implements Serializable {
}
