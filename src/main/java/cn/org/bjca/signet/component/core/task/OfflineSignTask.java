/*
 * Signs data with the user's locally stored offline key, checks the signature against the matching
 * stored certificate, and saves a record as a JSON file on external storage. run picks a storage
 * key from the algorithm policy and sign type, decodes the certificate, and derives the base64
 * hash the signature should cover. It then signs, verifies an SM2 signature through SEMSM2Util or
 * an RSA signature by hand, writes the record, and dispatches the certificate and signature.
 * Failures at each step become a SignetException sent through dispatchError.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import cn.org.bjca.mssp.clientalg.util.ByteArrayUtil;
import cn.org.bjca.mssp.clientalg.util.CipherUtil;
import cn.org.bjca.mssp.clientalg.util.EncodeUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.msspjce.jcajce.provider.asymmetric.util.SM2Util;
import cn.org.bjca.mssp.msspjce.jce.provider.MSSPProvider;
import cn.org.bjca.signet.component.core.bean.params.OfflineSignStoreBean;
import cn.org.bjca.signet.component.core.constant.CoreConstants;
import cn.org.bjca.signet.component.core.constant.StorageConstants;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.result.ResultHolder;
import cn.org.bjca.signet.component.core.storage.UserDataStore;
import cn.org.bjca.signet.component.core.utils.CodecUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.PrefsUtil;
import cn.org.bjca.signet.component.core.utils.ResultDispatcher;
import cn.org.bjca.signet.component.core.utils.SdkEnvironment;
import cn.org.bjca.signet.component.core.utils.SignUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

public final class OfflineSignTask implements CoreConstants, Runnable {
    private Context context;
    private Handler handler;
    private Bundle bundle;
    private String signerId;

    static {
        Security.addProvider(new MSSPProvider());
    }

    private OfflineSignTask() {
    }

    public OfflineSignTask(Context context, Handler handler, Bundle bundle, String signerId) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        this.signerId = signerId;
        SdkEnvironment.init(context);
    }

    @Override
    public final void run() {
        try {
            // All four bundle values are dereferenced below without null checks, so the caller has
            // to supply each of them.
            String addSignAlgoPolicy = bundle.getString("BUNDLE_KEY_ADD_SIGN_ALGO");
            String addSignDataType = bundle.getString("BUNDLE_KEY_ADD_SIGN_DATATYPE");
            String text = bundle.getString("BUNDLE_KEY_OFFLINE_SIGN_TEXT");
            String addSignType = bundle.getString("BUNDLE_KEY_ADD_SIGN_TYPE");

            String alg = "";
            String mssp_id = PrefsUtil.get(context, "CURRENT_MSSP_ID");

            // RSA is tested before SM2, so a policy naming both uses the RSA keys; a sign type of
            // AUTH, in any case, selects the authentication certificate, and any other value
            // selects the signing one.
            if (addSignAlgoPolicy.contains("RSA")) {
                if (addSignType.equalsIgnoreCase("AUTH")) {
                    alg = "_RSA_OFFLINE_AUTH_CERT";
                } else {
                    alg = "_RSA_OFFLINE_SIGN_CERT";
                }
            } else if (addSignAlgoPolicy.contains("SM2")) {
                if (addSignType.equalsIgnoreCase("AUTH")) {
                    alg = "_SM2_OFFLINE_AUTH_CERT";
                } else {
                    alg = "_SM2_OFFLINE_SIGN_CERT";
                }
            }

            String certStr = UserDataStore.getInstance(context).get(mssp_id, alg);

            if (CodecUtil.isEmpty(certStr)) {
                throw new SignetException("0x14300001", "本地无证书");
            }

            java.security.cert.Certificate certificate = null;

            try {
                certificate = java.security.cert.CertificateFactory.getInstance("X509", "MSSP")
                        .generateCertificate(new ByteArrayInputStream(CodecUtil.decodeBase64(certStr)));
            } catch (Exception e) {
                throw new SignetException(e.getMessage());
            }

            String hashStr;
            // With data type HASH, the text must already be the base64 hash, because hashStr is
            // base64-decoded during verification; otherwise the text's UTF-8 bytes are hashed
            // here.
            if (addSignDataType.equalsIgnoreCase("HASH")) {
                hashStr = text;
            } else {
                try {
                    // Policies containing SM3 use SM3ForSignature with the certificate's public
                    // key point; others hash with the name before "with", e.g. "SHA256withRSA"
                    // gives "SHA256".
                    hashStr = CodecUtil.encodeBase64(addSignAlgoPolicy.contains("SM3")
                            ? SM2Util.SM3ForSignature(text.getBytes("utf-8"),
                            SEMSM2Util.getPoint(certificate.getPublicKey()))
                            : CipherUtil.hash(addSignAlgoPolicy.split("with")[0], text.getBytes("utf-8")));
                } catch (Exception e) {
                    throw new SignetException(e.getMessage());
                }
            }

            String signature = "";

            try {
                // The signing key is stored under the certificate's key with _CERT swapped for
                // _RANDOM, e.g. "_SM2_OFFLINE_SIGN_CERT" becomes "_SM2_OFFLINE_SIGN_RANDOM";
                // SignUtil.sign receives the raw text, not hashStr.
                String signalg = alg.replace("_CERT", "_RANDOM");
                signature = SignUtil.sign(context, text, addSignAlgoPolicy, signerId, mssp_id, signalg);

                // The new signature is checked against the stored certificate before anything is
                // saved, so a key that does not match its certificate ends the task with an error.
                if (signalg.contains("SM2")) {
                    if (!SEMSM2Util.verify(certificate.getPublicKey(), CodecUtil.decodeBase64(signature), CodecUtil.decodeBase64(hashStr))) {
                        throw new SignetException("offlineSign SM2 verify signature error");
                    }

                } else if (signalg.contains("RSA")) {
                    RSAPublicKey pubKey = (RSAPublicKey) certificate.getPublicKey();
                    BigInteger modulus = pubKey.getModulus();
                    BigInteger signBI = EncodeUtil.byteArray2BigInteger(CodecUtil.decodeBase64(signature));
                    // Raising the signature to 65537 modulo the certificate's modulus recovers the
                    // padded block; it is written out at full modulus length, e.g. (2048+7)/8 =
                    // 256 bytes for a 2048-bit modulus.
                    BigInteger e = signBI.modPow(BigInteger.valueOf(65537), modulus);// RSA公钥指数e
                    byte[] output = EncodeUtil.bigInteger2ByteArray(e, (modulus.bitLength() + 7) / 8);

                    String hashalg = addSignAlgoPolicy.split("with")[0];

                    byte[] hash = CodecUtil.decodeBase64(hashStr);
                    byte[] hashTemp = hash;

                    if (hashalg.equalsIgnoreCase("sha1")) {// SHA1

                        // A 20-byte SHA-1 digest gets the 15-byte constant prefix in front, giving
                        // 35 bytes; a 35-byte input is taken as already prefixed and kept as is;
                        // any other length fails.
                        if (hash.length != 20) {
                            if (hash.length != 35) {
                                throw new RuntimeException("hash length error,length=" + hash.length);
                            }

                        } else {
                            byte[] H1 = EncodeUtil
                                    .bigInteger2ByteArray(new BigInteger("3021300906052b0e03021a05000414", 16));// 前15字节
                            byte[] byteRE = new byte[35];
                            System.arraycopy(H1, 0, byteRE, 0, 15);
                            System.arraycopy(hash, 0, byteRE, 15, 20);
                            hashTemp = byteRE;
                        }

                    } else if (hashalg.equalsIgnoreCase("sha256")) {// SHA256
                        // The same rule applies to SHA-256: 32 bytes gain the 19-byte prefix to
                        // make 51, 51 bytes pass unchanged, and other lengths fail.
                        if (hash.length != 32) {
                            if (hash.length != 51) {
                                throw new RuntimeException("hash length error,length=" + hash.length);
                            }

                        } else {
                            byte[] H1 = EncodeUtil
                                    .bigInteger2ByteArray(new BigInteger("3031300d060960864801650304020105000420", 16));// 前19字节
                            byte[] byteRE = new byte[51];
                            System.arraycopy(H1, 0, byteRE, 0, 19);
                            System.arraycopy(hash, 0, byteRE, 19, 32);
                            hashTemp = byteRE;
                        }

                    } else {
                        throw new RuntimeException("hash alg not support");
                    }

                    // The expected block is the prefixed digest padded by SignUtil.pad to the
                    // modulus bit length, and it must match the recovered block byte for byte.
                    if (!ByteArrayUtil.equalValue(output, SignUtil.pad(hashTemp, modulus.bitLength()))) {
                        throw new SignetException("offlineSign RSA verify signature error");
                    }
                }

            } catch (Exception e) {
                // Every failure in signing or verifying, including the RuntimeExceptions and
                // SignetExceptions above, is wrapped again with only its message.
                throw new SignetException(e.getMessage());
            }

            OfflineSignStoreBean offlineSignStoreBean = new OfflineSignStoreBean();
            offlineSignStoreBean.setAlgoPolicy(addSignAlgoPolicy);
            offlineSignStoreBean.setHash(hashStr);
            offlineSignStoreBean.setSignatrue(signature);
            offlineSignStoreBean.setSignCert(certStr);
            offlineSignStoreBean.setSignDate(new Date().getTime());

            String appID = PrefsUtil.get(context, "APP_ID");
            String storeStr = JsonUtil.toJson(offlineSignStoreBean);

            // Records are kept per app and per user under the SDK root directory and named by the
            // signing time in milliseconds; mssp_id needs at least 9 characters for substring. Two
            // signatures made in the same millisecond share one name, and the later write replaces
            // the file's content.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StorageConstants.ROOT_DIR
                    + "/" + appID + "/" + mssp_id.substring(0, 9) + "/" + offlineSignStoreBean.getSignDate() + ".txt");

            try {
                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(storeStr.getBytes("utf-8"));
                fos.close();

            } catch (IOException e) {
                throw new SignetException(e.getMessage());
            }

            // Certificate and signature are placed in the shared result map before code 2110 is
            // dispatched.
            ResultHolder.values.put("ERR_CODE", "0x00000000");
            ResultHolder.values.put("ERR_MSG", "成功");
            ResultHolder.values.put("OFFLINE_CERT", certStr);
            ResultHolder.values.put("OFFLINE_SIGNATURE", signature);

            ResultDispatcher.dispatch(2110, null, handler);
        } catch (SignetException e) {
            ResultDispatcher.dispatchError(e, handler);
        } finally {
            SdkEnvironment.release();
        }
    }


}
