// Stand-in server (not part of the app): the start-up and login endpoints of the family-doctor
// backend (encryption switch, public key, app version, phone check and SMS code, password and SMS
// login, logout, verify status and PHIS account, dictionaries, areas and organizations) and the
// licence endpoints, which always refuse.
package server;

import static server.StubServer.BSKY;
import static server.Store.rec;
import static server.Store.str;

import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginEndpoints implements Endpoints {
    /** How long an SMS code can be used. */
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000;
    /** checkPhone type of the registration screen: the phone must not have an account yet. */
    static final String TYPE_REGISTER = "3";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer s) {
        Store db = s.store();

        // No data key can come from auth/license, so the fields travel in plaintext.
        s.get(BSKY + "/auth/needEncryption", r -> "false");
        // Licence checks stay in force: these always refuse, and no key is made.
        s.any(BSKY + "/auth/license", r -> {
            throw new Refused("403", "未授权");
        });
        s.any(BSKY + "/doctor/v1/judgeAuthorizationCode", r -> {
            throw new Refused("403", "设备未授权");
        });

        // The server's RSA public key (X.509, Base64), for the client's key exchange.
        s.get(BSKY + "/auth/publicKey", r -> {
            if (db.value("publicKey") == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024, random);
                java.security.KeyPair kp = g.generateKeyPair();
                db.value("publicKey", Base64.getEncoder().encodeToString(kp.getPublic().getEncoded()));
                db.value("privateKey", kp.getPrivate());
            }
            return db.value("publicKey");
        });

        // The newest version for the client type; mandatoryUpdate only when the client's version is older.
        s.get(BSKY + "/user/v1/appversion/v20171207", r -> {
            String clientType = r.param("clientType", "1");
            Map<String, Object> latest = null;
            for (Map<String, Object> v : db.where("appVersions", "clientType", clientType)) {
                if (latest == null || compareVersions(str(v.get("versionNum")), str(latest.get("versionNum"))) > 0) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new Refused("404", "没有版本信息");
            }
            Map<String, Object> out = Store.pick(latest, "versionNum", "versionDesc", "downloadUrl", "mandatoryUpdate");
            String current = str(r.headMode().get("version"));
            if (compareVersions(str(latest.get("versionNum")), current) <= 0) {
                out.put("mandatoryUpdate", "");
            }
            return out;
        });

        // Checks the phone for the purpose (type 3 = registration: no account yet; otherwise it
        // must have one), then sends it a new SMS code.
        s.get(BSKY + "/user/v1/cmsCode/checkPhone", r -> {
            String phone = r.need("phone");
            String type = r.param("type", "");
            Map<String, Object> doctor = db.find("doctors", "phone", phone);
            if (TYPE_REGISTER.equals(type) && doctor != null) {
                throw new Refused("409", "该手机号已注册");
            }
            if (!TYPE_REGISTER.equals(type) && doctor == null) {
                throw new Refused("404", "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.remove("smsCodes", "phone", phone);
            db.add("smsCodes", rec("phone", phone, "type", type, "code", code, "sentAt", System.currentTimeMillis()));
            if (s.log) {
                System.out.println("SMS to " + phone + ": " + code);
            }
            return Reply.of(rec("phone", phone, "registered", doctor != null), "验证码已发送");
        });

        s.post(BSKY + "/doctor/v1/doctorPwdLogin", r -> {
            Map<String, Object> doctor = db.find("doctors", "phone", r.need("phone"));
            if (doctor == null) {
                throw new Refused("404", "该手机号未注册");
            }
            String password = r.param("password", "");
            // An empty password is the automatic login of the device that holds the account's
            // current login mark.
            boolean remembered = password.isEmpty() && !str(doctor.get("loginMark")).isEmpty()
                    && str(doctor.get("loginMark")).equals(str(r.headMode().get("loginMark")));
            if (!remembered && !password.equals(str(doctor.get("password")))) {
                throw new Refused("401", "密码错误");
            }
            return login(db, doctor, remembered);
        });

        s.post(BSKY + "/doctor/v1/doctorCmsLogin", r -> {
            String phone = r.need("phone");
            Map<String, Object> doctor = db.find("doctors", "phone", phone);
            if (doctor == null) {
                throw new Refused("404", "该手机号未注册");
            }
            Map<String, Object> sms = db.find("smsCodes", "phone", phone);
            if (sms == null || !str(sms.get("code")).equals(r.param("cmsCode", ""))
                    || System.currentTimeMillis() - ((Number) sms.get("sentAt")).longValue() > SMS_CODE_MILLIS) {
                throw new Refused("401", "验证码错误或已过期");
            }
            db.remove("smsCodes", "phone", phone);
            return login(db, doctor, false);
        });

        s.get(BSKY + "/user/v1/logout", r -> {
            String token = r.header("token");
            int ended = token == null ? 0 : db.remove("sessions", "token", token);
            return Reply.of("", ended > 0 ? "已退出登录" : "未登录");
        });

        // The doctor's public-health (PHIS) account binding.
        s.post(BSKY + "/phis/verify/status", r -> {
            Map<String, Object> d = r.user();
            return rec("account", str(d.get("gwAccount")), "orgName", str(d.get("gwOrgName")),
                    "phisUserName", str(d.get("phisUserName")), "verifyMessage", str(d.get("verifyMessage")),
                    "verifyStatus", str(d.get("verifyStatus")), "mainRegionCode", str(d.get("mainRegionCode")));
        });
        s.get(BSKY + "/phis/register", r -> {
            Map<String, Object> d = r.user();
            if (!"3".equals(str(d.get("verifyStatus")))) {
                throw new Refused("403", "公卫账号未通过验证");
            }
            return rec("EmployeeID", str(d.get("employeeId")), "OrgId", str(d.get("gwOrgId")),
                    "UserName", str(d.get("phisUserName")), "OrgName", str(d.get("gwOrgName")),
                    "account", str(d.get("gwAccount")));
        });

        // Dictionaries: table "dicts" {type, lebel, value, standardCode}, grouped by the asked types.
        s.get(BSKY + "/allreq/dict/typeDict", r -> {
            List<Object> out = new ArrayList<>();
            for (String type : r.param("dictTypes", "").split(",")) {
                if (type.trim().isEmpty()) {
                    continue;
                }
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> d : db.where("dicts", "type", type.trim())) {
                    items.add(Store.pick(d, "lebel", "value", "standardCode"));
                }
                out.add(rec("type", type.trim(), "dictList", items));
            }
            return out;
        });
        // "true" when the dictionaries changed after the given time ("yyyy-MM-dd HH:mm").
        s.get(BSKY + "/user/v1/typeUpdate", r -> {
            long changed = db.value("dictUpdatedAt") instanceof Number ? ((Number) db.value("dictUpdatedAt")).longValue() : 0;
            try {
                long since = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.param("time", "")).getTime();
                return changed >= since ? "true" : "false";
            } catch (ParseException e) {
                return "true";
            }
        });

        // Areas: table "areas" {divisionId, divisionName, parentId}. The children of a division,
        // each with its own children.
        s.get(BSKY + "/allreq/administrative/divisioncode/{code}", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("areas", "parentId", r.var("code"))) {
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> c : db.where("areas", "parentId", a.get("divisionId"))) {
                    children.add(Store.pick(c, "divisionId", "divisionName"));
                }
                Map<String, Object> m = Store.pick(a, "divisionId", "divisionName");
                m.put("children", children);
                out.add(m);
            }
            return out;
        });
        s.get(BSKY + "/allreq/administrative/parent/{code}", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("areas", "parentId", r.var("code"))) {
                out.add(Store.pick(a, "divisionId", "divisionName"));
            }
            return out;
        });
        // Organizations {organizationId, organizationName, organizationArea} in the area or below it.
        s.get(BSKY + "/allreq/administrative/organizationList", r -> {
            String area = r.param("organizationArea", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> o : db.table("organizations")) {
                if (str(o.get("organizationArea")).startsWith(area)) {
                    found.add(Store.pick(o, "organizationId", "organizationName"));
                }
            }
            return Store.page(found, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
    }

    /** Opens a session for the doctor: a new token (and a new login mark unless remembered). */
    private Map<String, Object> login(Store db, Map<String, Object> doctor, boolean remembered) {
        if (!remembered) {
            doctor.put("loginMark", newToken());
        }
        String token = newToken();
        String accToken = newToken();
        db.add("sessions", rec("token", token, "userId", doctor.get("userId"), "accToken", accToken,
                "createdAt", System.currentTimeMillis()));
        Map<String, Object> out = Store.pick(doctor, "regCode", "professionType", "userId", "realName",
                "organizationId", "organizationName", "divisionCode", "sysType", "loginMark");
        out.put("verifyRegistriesStatus", str(doctor.get("verifyStatus")));
        out.put("token", token);
        out.put("accToken", accToken);
        return out;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Compares "V3.8.3"-style versions number by number; missing numbers count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
