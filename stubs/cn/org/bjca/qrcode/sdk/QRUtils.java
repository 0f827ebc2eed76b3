/*
 * Stand-in for the BJCA QR code SDK (cn.org.bjca.qrcode.sdk, a vendor library that can't be had).
 * A signed QR code's text is read here as JSON: {"templateId": "b"|"c", "oriData": {...},
 * "signed_data": "<Base64 signature of oriData>"}.
 */
package cn.org.bjca.qrcode.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class QRUtils {

    private static String initText;
    private static QREntity initEntity;

    private QRUtils() {
    }

    private static QREntity parse(String qrData) throws Exception {
        if (qrData == null) {
            throw new Exception("QR data is empty");
        }
        JsonElement element = new JsonParser().parse(qrData);
        if (!element.isJsonObject()) {
            throw new Exception("QR data is not a signed QR code");
        }
        JsonObject object = element.getAsJsonObject();
        if (!object.has("templateId") || !object.has("oriData") || !object.has("signed_data")
                || !object.get("oriData").isJsonObject()) {
            throw new Exception("QR data lacks templateId, oriData or signed_data");
        }
        return new QREntity(object.get("templateId").getAsString(), object.getAsJsonObject("oriData"),
                object.get("signed_data").getAsString());
    }

    public static String getTemplateId(String qrData) throws Exception {
        return parse(qrData).getTemplateId();
    }

    public static boolean verifyQRFormat(String qrData) {
        try {
            parse(qrData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Reads the QR code once; analyzeQR then answers from it. */
    public static synchronized void initQR(String qrData) throws Exception {
        initEntity = parse(qrData);
        initText = qrData;
    }

    public static synchronized QREntity analyzeQR(String qrData) throws Exception {
        if (initEntity == null || !qrData.equals(initText)) {
            throw new Exception("QR code not initialised");
        }
        return parse(qrData);
    }
}
