package com.valretec.bskydoctor.main.tool.ui;

import java.io.Serializable;

/**
 * Body of the health-card scan request (healthcard/scannV2): the scanned code, encrypted when
 * encryption is on, and the card type (e.g. "0800101").
 */
public class ResidentHealthyCardItem implements Serializable {
    private String qrCode;
    private String cardType;

    public ResidentHealthyCardItem(String qrCode, String cardType) {
        this.qrCode = qrCode;
        this.cardType = cardType;
    }
}
