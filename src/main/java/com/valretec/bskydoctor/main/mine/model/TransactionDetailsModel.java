package com.valretec.bskydoctor.main.mine.model;

import java.io.Serializable;

public class TransactionDetailsModel implements Serializable {
}
