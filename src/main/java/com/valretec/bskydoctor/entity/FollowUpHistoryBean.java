/*
 * An empty serializable base type that follow-up output classes such as DiabFollowUpOutVM extend.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class FollowUpHistoryBean implements Serializable{
}
