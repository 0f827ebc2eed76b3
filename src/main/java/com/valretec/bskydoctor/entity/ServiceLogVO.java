package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class ServiceLogVO implements Serializable {
}
