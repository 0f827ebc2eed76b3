package cn.org.bjca.sdk.core.activity;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.sdk.core.inner.beans.RequestBean;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.utils.DeviceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs the data named by a signed QR code (template "c", extra "qrData"): the code's signature is
 * checked first, then its "signDataIdList" is signed as SignDataActivity signs a request.
 */
public class QrSignActivity extends SignDataActivity {

    @Override
    protected RequestBean buildRequest() {
        QREntity entity = flow.verifyQrCode(getIntent().getStringExtra("qrData"));
        if (entity == null) {
            return null;
        }
        return requestFor(entity.getOriData().getAsJsonArray("signDataIdList"));
    }

    protected RequestBean requestFor(JsonArray idArray) {
        if (idArray == null || idArray.size() == 0) {
            onFinish("2002", getString(com.valretec.bskydoctor.R.string.bjca_qr_no_data), null);
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement id : idArray) {
            ids.add(id.getAsString());
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setClientId(clientId);
        requestBean.setDeviceId(DeviceUtil.getDeviceId(this));
        requestBean.setOpenId(CertStore.getCertModel(this).getOpenId());
        requestBean.setSignDataIdList(ids);
        return requestBean;
    }
}
