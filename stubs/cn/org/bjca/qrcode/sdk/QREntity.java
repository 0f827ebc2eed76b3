/*
 * Stand-in for the BJCA QR code SDK (cn.org.bjca.qrcode.sdk, a vendor library that can't be had):
 * the content of a signed QR code.
 */
package cn.org.bjca.qrcode.sdk;

import com.google.gson.JsonObject;

public final class QREntity {
    private final String templateId;
    private final JsonObject oriData;
    private final String signed_data;

    QREntity(String templateId, JsonObject oriData, String signed_data) {
        this.templateId = templateId;
        this.oriData = oriData;
        this.signed_data = signed_data;
    }

    public String getTemplateId() {
        return templateId;
    }

    /** The signed content; its toString() is the exact JSON text the producer signed. */
    public JsonObject getOriData() {
        return oriData;
    }

    /** Base64 signature of getOriData().toString() (UTF-8) by the producer's key. */
    public String getSigned_data() {
        return signed_data;
    }
}
