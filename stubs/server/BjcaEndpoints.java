// Stand-in server (not part of the app): the BJCA cloud-signing service the signing SDK
// (cn.org.bjca) talks to, a remote CA that can't be had. The signet part (/MSSPServer/...) checks
// authorization codes, registers users and issues an X.509 certificate (signed by this stand-in's
// own SM2 CA key) for the public key the SDK generates; the doctor part (/cloudsign/...) hands out
// sign ids, serves the data to be signed and verifies each returned signature with the signer's
// certificate before storing it. Needs BouncyCastle (bcprov, bcpkix) on the class path.
package server;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECNamedDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.operator.ContentSigner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BjcaEndpoints implements Endpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final X500Name CA_NAME = new X500Name("CN=Stand-in Cloud Sign CA,O=BJCA stand-in,C=CN");
    private static final ECNamedDomainParameters SM2 = sm2();

    /** The CA's SM2 key, made when the stand-in starts. */
    private final AsymmetricCipherKeyPair caKey;

    public BjcaEndpoints() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(SM2, RANDOM));
        caKey = generator.generateKeyPair();
    }

    private static ECNamedDomainParameters sm2() {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        return new ECNamedDomainParameters(GMObjectIdentifiers.sm2p256v1, x9);
    }

    /**
     * Issues an authorization code for a doctor (what the CA sends the doctor by SMS); the
     * stand-in's seed may hold some too (table bjca_authcodes).
     */
    public static String issueAuthCode(Store store, String phone, String name) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        store.add("bjca_authcodes", Store.rec("authCode", code, "phone", phone, "name", name, "used", false));
        return code;
    }

    /** Stores the data a business system wants signed under its unique id. */
    public static void putSignData(Store store, String uniqueId, String data) {
        store.remove("bjca_signdata", "uniqueId", uniqueId);
        store.add("bjca_signdata", Store.rec("uniqueId", uniqueId, "data", data));
    }

    @Override
    public void register(StubServer s) {
        final Store st = s.store();

        // ---- signet service: users, keys, certificates ----
        s.post("/MSSPServer/m2/precheck", r -> {
            Map<String, Object> code = authCode(st, r.param("authCode"));
            if (code == null) {
                return signet("0x81100001", "授权码无效");
            }
            if (Boolean.TRUE.equals(code.get("used"))) {
                return signet("0x81100003", "授权码已使用");
            }
            // a code for a doctor who already has a signet user activates a new key for that user
            return signet("0", "").with("result", code.get("msspID") == null ? "AUTHCODE_RIGHT" : "USER_EXIST");
        });
        s.post("/MSSPServer/m2/regwithauthcode", r -> {
            Map<String, Object> code = authCode(st, r.param("authCode"));
            if (code == null || Boolean.TRUE.equals(code.get("used"))) {
                return signet("0x81200001", "授权码无效");
            }
            String msspId = "MSSP" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            String token = UUID.randomUUID().toString();
            code.put("msspID", msspId);
            st.add("bjca_users", Store.rec("msspID", msspId, "phone", code.get("phone"), "name", code.get("name"),
                    "accessToken", token, "appId", r.param("appId")));
            return signet("0", "").with("msspID", msspId).with("mobile", code.get("phone"))
                    .with("name", code.get("name")).with("accessToken", token).with("appPolicy", "SM3withSM2");
        });
        s.post("/MSSPServer/m2/activate", r -> {
            Map<String, Object> user = st.find("bjca_users", "accessToken", r.param("accessToken", "-"));
            Map<String, Object> code = authCode(st, r.param("authCode"));
            if (user == null && code != null && code.get("msspID") != null && !Boolean.TRUE.equals(code.get("used"))) {
                user = st.find("bjca_users", "msspID", code.get("msspID"));
            }
            if (user == null) {
                return signet("0x81300002", "用户未注册或授权已失效");
            }
            SubjectPublicKeyInfo key;
            try {
                key = SubjectPublicKeyInfo.getInstance(Base64.getDecoder().decode(r.need("publicKey")));
                PublicKeyFactory.createKey(key);
            } catch (Exception e) {
                return signet("0x81300003", "公钥格式错误");
            }
            if (code != null) {
                code.put("used", true);
            }
            Date from = new Date(System.currentTimeMillis() - 60000L);
            Date to = new Date(from.getTime() + 365L * 24 * 3600 * 1000);
            BigInteger serial = new BigInteger(63, RANDOM).add(BigInteger.ONE);
            X500Name subject = new X500Name("CN=" + user.get("name") + ",OU=" + user.get("msspID") + ",C=CN");
            X509CertificateHolder cert = new X509v3CertificateBuilder(CA_NAME, serial, from, to, subject, key)
                    .build(new Sm2ContentSigner(caKey.getPrivate()));
            String certB64 = Base64.getEncoder().encodeToString(cert.getEncoded());
            Map<String, Object> device = r.jsonObject().get("deviceInfo") instanceof Map
                    ? (Map<String, Object>) r.jsonObject().get("deviceInfo") : new LinkedHashMap<String, Object>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            st.add("bjca_certs", Store.rec("openId", serial.toString(16), "msspID", user.get("msspID"),
                    "cert", certB64, "deviceId", device.get("id"), "deviceName", device.get("deviceName"),
                    "imei", device.get("imei"), "startDate", f.format(from), "endDate", f.format(to)));
            return signet("0", "").with("msspID", user.get("msspID")).with("signCert", certB64);
        });
        s.post("/MSSPServer/m2/getdevicelist", r -> {
            Map<String, Object> user = st.find("bjca_users", "accessToken", r.param("accessToken", "-"));
            if (user == null) {
                return signet("0x81400001", "授权已失效");
            }
            List<Object> devices = new ArrayList<>();
            for (Map<String, Object> c : st.where("bjca_certs", "msspID", user.get("msspID"))) {
                devices.add(Store.rec("deviceName", c.get("deviceName"), "id", c.get("deviceId"),
                        "mobile", user.get("phone"), "imei", c.get("imei")));
            }
            return signet("0", "").with("devices", devices);
        });
        s.post("/MSSPServer/m/reactive", r -> {
            st.add("bjca_reactive", Store.rec("msspID", r.param("msspID"), "appId", r.param("appId"),
                    "time", System.currentTimeMillis()));
            return signet("0", "");
        });

        // ---- doctor service: sign ids, data to sign, signed data ----
        s.post("/cloudsign/userInfo", r -> {
            Map<String, Object> cert = st.find("bjca_certs", "openId", r.param("openId", "-"));
            if (cert == null) {
                return doctor("002x039", "证书不存在，请重新下载证书", null);
            }
            return doctor("0", "操作成功", Store.rec("openId", cert.get("openId"), "startDate", cert.get("startDate"),
                    "endDate", cert.get("endDate"), "nowDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "certUpdateTipDay", 30, "deviceId", cert.get("deviceId")));
        });
        s.post("/cloudsign/pushSignData", r -> {
            putSignData(st, r.need("uniqueId"), r.need("data"));
            return doctor("0", "操作成功", null);
        });
        s.post("/cloudsign/getSignId", r -> {
            if (st.find("bjca_certs", "openId", r.param("openId", "-")) == null) {
                return doctor("002x039", "证书不存在，请重新下载证书", null);
            }
            Object ids = r.jsonObject().get("signDataIdList");
            if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) {
                return doctor("003x001", "待签数据为空", null);
            }
            for (Object id : (List<?>) ids) {
                if (st.find("bjca_signdata", "uniqueId", id) == null) {
                    return doctor("003x002", "待签数据不存在：" + id, null);
                }
            }
            String groupId = "G" + st.nextId();
            st.add("bjca_groups", Store.rec("businessGroupId", groupId, "openId", r.param("openId"),
                    "clientId", r.param("clientId"), "ids", ids));
            return doctor("0", "操作成功", Store.rec("businessGroupId", groupId, "submitSignResultType", "signId"));
        });
        s.post("/cloudsign/getSignData", r -> {
            Map<String, Object> group = st.find("bjca_groups", "businessGroupId", r.param("businessGroupId", "-"));
            if (group == null || !Store.str(group.get("openId")).equals(r.param("openId", "-"))) {
                return doctor("003x003", "签名任务不存在", null);
            }
            List<Object> list = new ArrayList<>();
            for (Object id : (List<?>) group.get("ids")) {
                list.add(Store.rec("uniqueId", id, "data", st.find("bjca_signdata", "uniqueId", id).get("data")));
            }
            return doctor("0", "操作成功", Store.rec("signDataList", list));
        });
        Handler submit = r -> {
            Map<String, Object> cert = st.find("bjca_certs", "openId", r.param("openId", "-"));
            if (cert == null) {
                return doctor("002x039", "证书不存在，请重新下载证书", null);
            }
            Map<String, Object> group = st.find("bjca_groups", "businessGroupId", r.param("businessGroupId", "-"));
            Object list = r.jsonObject().get("signedDataList");
            if (group == null || !(list instanceof List)) {
                return doctor("003x003", "签名任务不存在", null);
            }
            List<?> groupIds = (List<?>) group.get("ids");
            List<?> signed = (List<?>) list;
            if (signed.size() != groupIds.size()) {
                return doctor("003x070", "签名数据不完整", null);
            }
            for (Object o : signed) {
                Map<?, ?> item = (Map<?, ?>) o;
                String id = Store.str(item.get("uniqueId"));
                Map<String, Object> data = st.find("bjca_signdata", "uniqueId", id);
                if (!groupIds.contains(id) || data == null
                        || !verify(Store.str(cert.get("cert")), Store.str(data.get("data")), Store.str(item.get("signP1Data")))) {
                    return doctor("003x070", "签名验证失败", null);
                }
            }
            for (Object o : signed) {
                Map<?, ?> item = (Map<?, ?>) o;
                Map<String, Object> data = st.find("bjca_signdata", "uniqueId", item.get("uniqueId"));
                data.put("signature", item.get("signP1Data"));
                data.put("signedBy", cert.get("openId"));
                data.put("signedAt", System.currentTimeMillis());
                SignEndpoints.caSigned(st, item.get("uniqueId"));
            }
            st.remove("bjca_groups", "businessGroupId", group.get("businessGroupId"));
            return doctor("0", "签名成功", null);
        };
        s.post("/cloudsign/submitBySignId", submit);
        s.post("/cloudsign/verifyBatch", submit);
    }

    private static Map<String, Object> authCode(Store st, String authCodeB64) {
        if (authCodeB64 == null || authCodeB64.isEmpty()) {
            return null;
        }
        try {
            Map<String, Object> active = Json.object(new String(Base64.getDecoder().decode(authCodeB64), StandardCharsets.UTF_8));
            return st.find("bjca_authcodes", "authCode", Store.str(active.get("authCode")));
        } catch (IllegalArgumentException e) {
            return st.find("bjca_authcodes", "authCode", authCodeB64);
        }
    }

    /** The signature (Base64) of data (UTF-8) checked with the certificate's key: SM3withSM2, or SHA256withRSA. */
    static boolean verify(String certB64, String data, String signatureB64) {
        try {
            X509CertificateHolder cert = new X509CertificateHolder(Base64.getDecoder().decode(certB64));
            CipherParameters key = PublicKeyFactory.createKey(cert.getSubjectPublicKeyInfo());
            Signer signer = key instanceof ECPublicKeyParameters ? new SM2Signer() : new RSADigestSigner(new SHA256Digest());
            signer.init(false, key);
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            signer.update(bytes, 0, bytes.length);
            return signer.verifySignature(Base64.getDecoder().decode(signatureB64));
        } catch (Exception e) {
            return false;
        }
    }

    private static Reply signet(String errCode, String errMsg) {
        return Reply.of(null, errMsg).with("errCode", errCode).with("errMsg", errMsg);
    }

    private static Reply doctor(String status, String message, Object data) {
        return Reply.of(data == null ? new LinkedHashMap<String, Object>() : data, message)
                .with("status", status).with("message", message);
    }

    /** Signs certificates with the CA's SM2 key (SM3withSM2). */
    private static final class Sm2ContentSigner implements ContentSigner {
        private final CipherParameters key;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        Sm2ContentSigner(CipherParameters key) {
            this.key = key;
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier() {
            return new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
        }

        @Override
        public OutputStream getOutputStream() {
            return buffer;
        }

        @Override
        public byte[] getSignature() {
            try {
                SM2Signer signer = new SM2Signer();
                signer.init(true, new ParametersWithRandom(key, RANDOM));
                byte[] tbs = buffer.toByteArray();
                signer.update(tbs, 0, tbs.length);
                return signer.generateSignature();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
