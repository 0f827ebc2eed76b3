package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

/**
 * Answers whether the doctor's stamp (handwritten signature picture) is set. The stamp is saved
 * by the certificate page (saveHandSign / saveCertInfo) under "stampPic".
 */
public final class StampChecker {

    private StampChecker() {
    }

    public static boolean isStampSet(Context context) {
        PrefsStore.init(context);
        return !TextUtils.isEmpty(PrefsStore.get("stampPic"));
    }

    public static String getStampPic(Context context) {
        PrefsStore.init(context);
        return PrefsStore.get("stampPic");
    }

    /**
     * The stamp belongs to the user of the current certificate: true only when currentId is that
     * user's msspId and a stamp is set.
     */
    public static boolean hasStamp(String currentId) {
        return !TextUtils.isEmpty(currentId) && TextUtils.equals(currentId, PrefsStore.get("msspId"))
                && !TextUtils.isEmpty(PrefsStore.get("stampPic"));
    }
}
