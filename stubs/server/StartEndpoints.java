// Stand-in server (not part of the app): the doctor registration endpoint of the family-doctor
// backend (the registration screen's form, checked against the SMS code sent for registration).
package server;

import static server.StubServer.BSKY;
import static server.Store.rec;
import static server.Store.str;

import java.util.Map;

public class StartEndpoints implements Endpoints {

    @Override
    public void register(StubServer s) {
        Store db = s.store();

        // userInfoFormString: {phone, cmsCode, password, realName, idCard, organizationId, professionType}.
        s.post(BSKY + "/doctor/v1/registerDoctor", r -> {
            Object parsed = Json.parse(r.need("userInfoFormString"));
            if (!(parsed instanceof Map)) {
                throw new Refused("400", "注册信息有误");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> form = (Map<String, Object>) parsed;
            String phone = field(form, "phone");
            if (phone.isEmpty()) {
                throw new Refused("400", "请输入手机号");
            }
            if (db.find("doctors", "phone", phone) != null) {
                throw new Refused("409", "该手机号已注册");
            }
            Map<String, Object> sms = db.find("smsCodes", "phone", phone);
            if (sms == null || !LoginEndpoints.TYPE_REGISTER.equals(str(sms.get("type")))
                    || !str(sms.get("code")).equals(field(form, "cmsCode"))
                    || System.currentTimeMillis() - ((Number) sms.get("sentAt")).longValue() > LoginEndpoints.SMS_CODE_MILLIS) {
                throw new Refused("401", "验证码错误或已过期");
            }
            if (field(form, "password").isEmpty()) {
                throw new Refused("400", "请输入密码");
            }
            if (field(form, "realName").isEmpty() || field(form, "idCard").isEmpty()) {
                throw new Refused("400", "请输入姓名和身份证号");
            }
            Map<String, Object> org = db.find("organizations", "organizationId", field(form, "organizationId"));
            if (org == null) {
                throw new Refused("400", "请选择医疗机构");
            }
            db.remove("smsCodes", "phone", phone);
            long id = db.nextId();
            String area = str(org.get("organizationArea"));
            String district = area.length() > 6 ? area.substring(0, 6) : area;
            db.add("doctors", rec("userId", String.valueOf(id), "phone", phone, "password", field(form, "password"),
                    "realName", field(form, "realName"), "idCard", field(form, "idCard"),
                    "professionType", field(form, "professionType"), "regCode", "REG" + id, "sysType", "scwjw",
                    "loginMark", "", "organizationId", str(org.get("organizationId")),
                    "organizationName", str(org.get("organizationName")), "divisionCode", district,
                    "verifyStatus", "", "verifyMessage", "", "mainRegionCode", district));
            return Reply.of("success", "注册成功");
        });
    }

    private static String field(Map<String, Object> form, String name) {
        Object v = form.get(name);
        return v == null ? "" : str(v).trim();
    }
}
