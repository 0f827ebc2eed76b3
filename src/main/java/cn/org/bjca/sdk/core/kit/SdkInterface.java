/*
 * Declares the operations the app calls on the SDK: starting with a client id, choosing the server
 * environment, handling QR codes, querying and clearing the local certificate, stamp and PIN,
 * opening certificate pages, signing recipes or batches of sign ids, and fetching user info.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.List;

/**
 * What the signing SDK offers the app.
 */
public interface SdkInterface {
    void startDoctor(Context context, String clientId);

    String setServerUrl(EnvType envType);

    int qrDispose(Activity activity, String clientId, String qrData);

    boolean existsCert(Context context);

    boolean existsStamp(Context context);

    boolean isPinExempt(Context context);

    String getOpenId(Context context);

    UserBean getCertUser(Context context);

    String clearCert(Context context);

    void startUrl(Context context, String clientId, int indexPage);

    /**
     * Overload of startUrl that also passes a phone number with the page number.
     */
    void startUrl(Context context, String clientId, int pageNum, String phoneNum);

    int signRecipe(Activity activity, String clientId, String recipeId);

    int qrSignRecipe(Activity activity, String clientId, String qrData);

    int qrOauth(Activity activity, String clientId, String qrData);

    int signBatch(Activity activity, String clientId, List<String> signIds);

    boolean clearPin(Context context);

    /**
     * The only declared call whose outcome arrives later, as JSON through the listener, rather
     * than as a return value.
     */
    void getUserInfo(Context context, String clientId, OperateListener operateListener);

    String getVersion();
}
