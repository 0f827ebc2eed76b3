/*
 * Generates an RSA 2048 or SM2 key pair, chosen by the saved algorithm policy. It posts the public
 * key with the user's token and activation code to m2/activate and checks that the returned
 * certificate holds exactly that key. It then stores the certificate and the PIN-protected private
 * key under the returned user id. ERR_CODE, ERR_MSG and any results go into ResultHolder before
 * message 2110 or 2111 is sent to the handler.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.protocols.ActivateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ActivateResponse;
import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.constant.StorageConstants;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.storage.UserDataStore;
import cn.org.bjca.signet.component.core.utils.CodecUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.NetUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;
import cn.org.bjca.signet.component.core.utils.SdkEnvironment;
import cn.org.bjca.signet.component.core.utils.SignUtil;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

/**
 * Activation: makes a new key pair on this device, has the signet server issue a certificate for
 * its public key, and keeps the certificate and the key (encrypted under the PIN the user set,
 * bundle "BUNDLE_KEY_PIN") for the user. SM2 unless the app policy names RSA.
 */
public final class ActivateTask implements CoreConstants, StorageConstants, Runnable {
    private Context context;
    private Handler handler;
    private Bundle bundle;

    public ActivateTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        // Counts this task as open and makes the current user's records folder. Only run's finally
        // releases it, so a task built but never run keeps the count raised.
        SdkEnvironment.init(context);
    }

    @Override
    public final void run() {
        try {
            String pin = bundle.getString("BUNDLE_KEY_PIN");
            // A null or blank PIN fails before any key is made, and the handler gets 2111 with
            // code 0x12200001.
            if (CodecUtil.isEmpty(pin)) {
                throw new SignetException("0x12200001", "请设置PIN码");
            }
            String policy = PrefsUtil.get(context, "APP_POLICY");
            if (CodecUtil.isEmpty(policy)) {
                policy = "SM3withSM2";
            }
            // Case-sensitive substring test: "SHA256withRSA" selects RSA, while an unset policy,
            // replaced by "SM3withSM2", selects SM2.
            boolean rsa = policy.contains("RSA");

            byte[] publicKey;
            byte[] privateKey;
            try {
                if (rsa) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048, new SecureRandom());
                    KeyPair pair = generator.generateKeyPair();
                    // getEncoded gives X.509 SubjectPublicKeyInfo and PKCS#8, so the public key is
                    // in the same DER form the SM2 branch builds and the certificate check
                    // compares.
                    publicKey = pair.getPublic().getEncoded();
                    privateKey = pair.getPrivate().getEncoded();
                } else {
                    ECKeyPairGenerator generator = new ECKeyPairGenerator();
                    generator.init(new ECKeyGenerationParameters(SignUtil.sm2Domain(), new SecureRandom()));
                    AsymmetricCipherKeyPair pair = generator.generateKeyPair();
                    publicKey = SubjectPublicKeyInfoFactory
                            .createSubjectPublicKeyInfo((ECPublicKeyParameters) pair.getPublic()).getEncoded();
                    // The private scalar becomes exactly 32 unsigned bytes, left-padded with
                    // zeros. A value that needs more bytes throws and ends as 0x14100001.
                    privateKey = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD());
                }
            } catch (Exception e) {
                throw new SignetException("0x14100001", "生成密钥失败：" + e.getMessage());
            }

            String msspId = PrefsUtil.get(context, "CURRENT_MSSP_ID");
            ActiveCodeBean active = JsonUtil.fromJson(bundle.getString("BUNDLE_KEY_ACTIVE_CODE"), ActiveCodeBean.class);

            ActivateRequest request = new ActivateRequest();
            request.setAppId(PrefsUtil.get(context, "APP_ID"));
            request.setMsspID(msspId);
            request.setAccessToken(UserDataStore.getInstance(context).get(msspId, "_TOKEN"));
            // Sends the Base64 of the whole bean, re-serialized as UTF-8 JSON, not only its code.
            // A missing or unparsable bundle value leaves authCode null.
            request.setAuthCode(active != null ? CodecUtil.encodeBase64(JsonUtil.toJson(active).getBytes("utf-8")) : null);
            request.setDeviceInfo(ResultDispatcher.deviceInfo(context));
            request.setAlgoPolicy(policy);
            request.setPublicKey(CodecUtil.encodeBase64(publicKey));

            // Throws SignetException when the server URL is missing, the network fails or Gson
            // cannot parse the answer.
            ActivateResponse response = NetUtil.post(context, "m2/activate", request, ActivateResponse.class);
            // Only "0", in any case, passes, and a null errCode fails. The server's message is
            // kept, but its code is replaced by 0x81300001 and nothing is stored.
            if (!"0".equalsIgnoreCase(response.getErrCode())) {
                ResultHolder.values.put("ERR_CODE", "0x81300001");
                ResultHolder.values.put("ERR_MSG", response.getErrMsg());
                ResultDispatcher.dispatch(2111, null, handler);
                return;
            }

            // The certificate must be for the key just made.
            String cert = response.getSignCert();
            SubjectPublicKeyInfo certKey;
            try {
                // Any parse failure, Base64 or DER, becomes 0x14200001.
                certKey = Certificate.getInstance(CodecUtil.decodeBase64(cert)).getSubjectPublicKeyInfo();
            } catch (Exception e) {
                throw new SignetException("0x14200001", "证书格式错误");
            }
            // Compares the two DER encodings byte for byte, so a certificate for any other key is
            // rejected before anything is saved.
            if (!Arrays.areEqual(certKey.getEncoded(), publicKey)) {
                throw new SignetException("0x14200002", "证书与密钥不匹配");
            }

            String userId = response.getMsspID();
            // Example: user "U1" with SM2 gives keys "U1_SM2_OFFLINE_SIGN_CERT" and
            // "U1_SM2_OFFLINE_SIGN_RANDOM". Both keys begin with the id plus "_", so
            // UserDataStore.remove clears them.
            String alg = rsa ? "_RSA_OFFLINE_SIGN" : "_SM2_OFFLINE_SIGN";
            UserDataStore.getInstance(context).put(userId, alg + "_CERT", cert);
            UserDataStore.getInstance(context).put(userId, alg + "_RANDOM", SignUtil.protectKey(privateKey, pin));
            // The current user changes only after both values are stored, so later reads find the
            // new user's data.
            PrefsUtil.put(context, "CURRENT_MSSP_ID", userId);

            ResultHolder.values.put("ERR_CODE", "0x00000000");
            ResultHolder.values.put("ERR_MSG", "成功");
            // A null user id removes USER_MSSPID from ResultHolder instead of storing null.
            ResultHolder.values.put("USER_MSSPID", userId);
            ResultHolder.values.put("SIGN_CERT", cert);
            ResultDispatcher.dispatch(2110, null, handler);
        } catch (SignetException e) {
            ResultDispatcher.dispatchError(e, handler);
        } catch (Exception e) {
            // Any other exception gets the default code 0x11000001 and keeps its own message.
            ResultDispatcher.dispatchError(new SignetException(e.getMessage()), handler);
        } finally {
            // Runs on every path, including the early return after a server error.
            SdkEnvironment.release();
        }
    }
}
