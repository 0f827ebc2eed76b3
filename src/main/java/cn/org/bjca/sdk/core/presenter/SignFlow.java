/*
 * Runs the signing steps: it asks the server for a signing id, turns signing results into a batch,
 * submits that batch, and checks scanned QR codes. Network callbacks hand success to the caller's
 * Handler as message 1005 (business group id) or 1007 (response with the batch in the bundle).
 * Failures go to the attached view's onFinish with an error code. requestSignId stores the
 * server's submit-result type in SdkConfig.signSurface, and submitBatch switches on that shared
 * value to choose its endpoint.
 */
package cn.org.bjca.sdk.core.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.service.HttpRequester;
import cn.org.bjca.sdk.core.activity.view.SignetView;
import cn.org.bjca.sdk.core.inner.beans.NetBean;
import cn.org.bjca.sdk.core.inner.beans.RequestBean;
import cn.org.bjca.sdk.core.inner.beans.SignedBatchBean;
import cn.org.bjca.sdk.core.inner.beans.SignedBean;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.ErrorMessages;
import cn.org.bjca.sdk.core.inner.values.SdkConfig;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;
import cn.org.bjca.sdk.core.values.ConstantValue;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.sdk.SignDataReturnInfo;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SignFlow<V extends SignetView> {
    private CertModel model;
    private Context context;
    /**
     * Null before attach and after detach; every callback checks it, so responses that arrive
     * after detach never reach the view.
     */
    private V view;

    public SignFlow(Context context) {
        this.context = context;

    }

    /**
     * Loads the CertModel for the stored context and binds the view that receives error callbacks.
     */
    public void attach(V view) {
        model = CertStore.getCertModel(context);
        this.view = view;
    }

    /**
     * Clears both references; a request still in flight can still post its success message to the
     * Handler, but view callbacks are skipped.
     */
    public void detach() {
        model = null;
        view = null;
    }

    /**
     * Shows a loading dialog that each callback closes first. When the parsed response passes
     * check() and has data, it records the submit-result type and posts message 1005 with the
     * business group id; otherwise the view gets the mapped status and message.
     */
    public void requestSignId(RequestBean requestBean, final Handler handler) {
        DialogUtils.showLoading(context, "请稍后......");
        HttpRequester.requestSignId(context, requestBean, new HttpResultListener() {
            @Override
            public void onSuccess(HttpResultEntity httpResultEntity) {
                DialogUtils.closeLoading();
                Gson gson = new Gson();
                NetBean netBean = null;
                try {
                    // A null parse result, such as from an empty body, is turned into an
                    // exception, so it and malformed JSON both end in the same 007x001 error.
                    netBean = gson.fromJson(httpResultEntity.getContent(), NetBean.class);
                    if (netBean == null) {
                        throw new IllegalStateException("Empty response body");
                    }

                } catch (Exception e) {
                    Logs.e("getSignIdForBatch()", e);
                    if (view != null) {
                        view.onFinish("007x001", e.getMessage(), null);
                    }
                    return;
                }
                if (netBean.check() && netBean.getData() != null) {
                    Message msg = Message.obtain();
                    msg.what = 1005;
                    // Set before the message is sent, so a submitBatch started from the handler
                    // sees this response's type.
                    SdkConfig.getInstance().signSurface = netBean.getData().getSubmitSignResultType();
                    msg.obj = netBean.getData().getBusinessGroupId();
                    handler.sendMessage(msg);
                } else if (view != null) {
                    view.onFinish(ErrorCode.getErrorCode(netBean.getStatus()), netBean.getMessage(), null);
                }
            }

            @Override
            public void onFailure(HttpResultEntity httpResultEntity) {
                DialogUtils.closeLoading();
                if (view != null) {
                    // Transport failures use the fixed code 2001 and the shared network tip, not
                    // any server text.
                    view.onFinish("2001", ConstantValue.ERROR_NET_TIP, null);
                }
            }
        });

    }


    /**
     * Posts the batch with no loading dialog. On a passing response it sends message 1007 with the
     * NetBean as obj and the batch under "signedData" in the bundle. The return value is always
     * the batch passed in, never a server result.
     */
    public SignedBatchBean submitBatch(Context mContext, final SignedBatchBean signedBatch, final Handler handler) {
        // Looked up from the given context, not taken from the model field set by attach.
        CertModel certModel = CertStore.getCertModel(mContext);

        HttpResultListener httpResultListener = new HttpResultListener() {
            @Override
            public void onSuccess(HttpResultEntity httpResultEntity) {
                Gson gson = new Gson();
                NetBean netBean = null;
                try {
                    netBean = gson.fromJson(httpResultEntity.getContent(), NetBean.class);
                    if (netBean == null) {
                        throw new IllegalStateException("Empty response body");
                    }
                } catch (Exception e) {
                    Logs.e("getSignIdForBatch()", e);
                    if (view != null) {
                        view.onFinish("007x001", e.getMessage(), null);
                    }
                    return;
                }
                if (netBean.check()) {
                    Message msg = Message.obtain();
                    msg.obj = netBean;
                    Bundle bundle = new Bundle();
                    // The batch goes in the bundle because msg.obj already holds the NetBean.
                    bundle.putSerializable("signedData", signedBatch);
                    msg.what = 1007;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else if (view != null) {
                    view.onFinish(ErrorCode.getErrorCode(netBean.getStatus()), netBean.getMessage(), null);
                }
            }

            @Override
            public void onFailure(HttpResultEntity httpResultEntity) {
                if (view != null) {
                    view.onFinish("2001", ConstantValue.ERROR_NET_TIP, null);
                }
            }
        };

        // Only "signId" submits by sign id; every other result type goes to the batch verification
        switch (SdkConfig.getInstance().signSurface) {
            case "signId":
                certModel.postSignedBySignId(DoctorUrl.getInstance(mContext).submitSignResultBySignId(), signedBatch, httpResultListener);
                break;
            default:
                certModel.postBatchSigned(DoctorUrl.getInstance(mContext).verifyBatchSignedDatas(), signedBatch, httpResultListener);
        }
        return signedBatch;
    }


    /**
     * Maps each signing result to a SignedBean keyed by its business id, with the signature as P1
     * data, and keeps the input order; an empty list gives a batch with an empty list.
     */
    public SignedBatchBean toSignedBatch(List<SignDataReturnInfo> signDataReturnInfoList) {
        SignedBatchBean signedBatchBean = new SignedBatchBean();
        List<SignedBean> signedBeanList = new ArrayList<>();
        for (SignDataReturnInfo signDataReturnInfo : signDataReturnInfoList) {

            SignedBean bean = new SignedBean();
            String signedData = signDataReturnInfo.getSignature();

            bean.setUniqueId(signDataReturnInfo.getBusinessId());
            bean.setSignP1Data(signedData);
            signedBeanList.add(bean);
        }
        signedBatchBean.setSignedDataList(signedBeanList);
        return signedBatchBean;
    }


    /**
     * Returns a parsed QR entity only when the format check passes, the signature over the
     * original data verifies against the fixed producerCert string, and the template id is "c".
     * Each failed step reports code 2002 to the view and returns null, and any exception is caught
     * and reported as 2002 with its message.
     */
    public QREntity verifyQrCode(String qrCode) {
        try {
            if (!QRUtils.verifyQRFormat(qrCode)) {
                if (view != null) {
                    view.onFinish("2002", ErrorMessages.QR_FORMAT_INVALID, null);
                }
                return null;
            }

            QRUtils.initQR(qrCode);
            QREntity qrEntity = QRUtils.analyzeQR(qrCode);
            // The verified payload is the UTF-8 bytes of the original data's string form, and the
            // signature comes Base64-encoded in signed_data.
            String content = qrEntity.getOriData().toString();
            byte[] content_UTF8 = content.getBytes("UTF-8");
            String signed_data = qrEntity.getSigned_data();
            byte[] signature = Base64.decode(signed_data);
            String producerCert = "MIIE7zCCA9egAwIBAgIKQAAAAAAAABUhEzANBgkqhkiG9w0BAQUFADBSMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjAeFw0xMjEyMTExNjAwMDBaFw0xNzEyMTIxNTU5NTlaMD0xCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARVQU1TMQ0wCwYDVQQLDARVQU1TMRAwDgYDVQQDDAdVQU1TUlNBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHSPNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1BWzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQABo4ICXjCCAlowHwYDVR0jBBgwFoAU+7fUVhdYjCN91fhCAdTtd5tX6+kwDAYDVR0PBAUDAwf4ADArBgNVHRAEJDAigA8yMDEyMTIxMjAwMDAwMFqBDzIwMTcxMjEyMjM1OTU5WjAJBgNVHRMEAjAAMIGvBgNVHR8EgacwgaQwbaBroGmkZzBlMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjERMA8GA1UEAxMIY2E0Y3JsMjMwM6AxoC+GLWh0dHA6Ly9sZGFwLmJqY2Eub3JnLmNuL2NybC9wdGNhL2NhNGNybDIzLmNybDARBglghkgBhvhCAQEEBAMCAP8wKgYLYIZIAWUDAgEwCQoEG2h0dHA6Ly9iamNhLm9yZy5jbi9iamNhLmNydDAMBgUqVgsHCQQDSkoxMA8GCGCGSAGG+EQCBANKSjEwGwYIKlaGSAGBMAEEDzAxMTAwMDEwMDA0MzA4MjARBgYqVgsHAQgEBzUwQ0BKSjEwgbAGA1UdIASBqDCBpTA1BgkqgRwBxTiBFQEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwNQYJKoEcAcU4gRUCMCgwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuYmpjYS5vcmcuY24vY3BzMDUGCSqBHAHFOIEVAzAoMCYGCCsGAQUFBwIBFhpodHRwOi8vd3d3LmJqY2Eub3JnLmNuL2NwczANBgkqhkiG9w0BAQUFAAOCAQEAbBuZBS/FvQfCXTwJTjUTjPrph+U7Uo00kLu0n412w340Be4luGpR/9lYvtKrEJ1baRbNdaeC2LVFuxaHaNrYeMESu2HEX3Duu1AuZGK25OpydS4cdGv42FaGlodBTAxQC8prJsCUP/fAhHRDul1tMV9VwZfj/3paPZz88Honz6MY0NvnFDUD8ufdlqqOZc8bv+buDR4fvll8UeJwMA573feYA85SZauamSsUwKT/QWYlBvqJrw5eKcQLS+lNjssM9AQ4vFpG8cY0JE7xoQugf7gNO3xJUAjkslcFzGpuwi1GrJuchsrnXO/bGAl5bAuR7E0b3/6hDOruQCR6l1A3/g==";

            boolean verified = WSecurityEnginePackage.constainer.loadWSecXAppInterface()
                    .verifySignedData(producerCert, content_UTF8, signature, false);

            if (!verified) {
                if (view != null) {
                    view.onFinish("2002", ErrorMessages.QR_SIGN_INVALID, null);
                }
                return null;
            }

            String template = QRUtils.getTemplateId(qrCode);

            // A null template id would throw here and end in the catch block's 2002 report.
            if (template.equals("c")) {
                // Returns a fresh analysis of the code rather than the qrEntity used for
                // verification.
                return QRUtils.analyzeQR(qrCode);

            } else {
                if (view != null) {
                    view.onFinish("2002", ErrorMessages.QR_TEMPLATE_INVALID, null);
                }
            }

        } catch (Exception e) {
            Logs.e("解析二维码签名出错：", e);
            if (view != null) {
                view.onFinish("2002", e.getMessage(), null);
            }
        }

        return null;
    }

}
