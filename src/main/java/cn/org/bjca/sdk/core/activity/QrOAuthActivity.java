package cn.org.bjca.sdk.core.activity;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.inner.beans.RequestBean;
import cn.org.bjca.sdk.core.inner.values.ErrorMessages;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.utils.Logs;

/**
 * Authorizes a login shown as a QR code (template "b", extra "qrText"): the authorization's data,
 * named in the code's "signDataIdList", is signed with the doctor's certificate like any sign
 * request, and the CA grants the login when the signature checks out.
 */
public class QrOAuthActivity extends QrSignActivity {

    @Override
    protected RequestBean buildRequest() {
        String qrText = getIntent().getStringExtra("qrText");
        clientId = CertStore.getClientId();
        try {
            QRUtils.initQR(qrText);
            QREntity entity = QRUtils.analyzeQR(qrText);
            return requestFor(entity.getOriData().getAsJsonArray("signDataIdList"));
        } catch (Exception e) {
            Logs.e("qrOauth", e);
            onFinish("2002", ErrorMessages.QR_FORMAT_INVALID, null);
            return null;
        }
    }
}
