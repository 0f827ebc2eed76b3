// Stand-in server (not part of the app): the family-signing endpoints of the family-doctor backend
// (DoctorApi codes 10046-10063, 10159, 10160, 100005): team members, sign channels and crowd tags,
// resident and family look-ups, service packs and their contents, the checks of a pack and of the
// crowd tags against a resident, the CA sign forms (stored, handed to the CA stand-in under their
// unique ids, removed again while unsigned, and made contracts once signed) and the paper contracts;
// each contract marks its resident signed. Teams ("archiveSignTeams"), residents ("residents"),
// families ("families") and contracts ("contracts") are shared with ArchiveEndpoints; this area's
// seed is seed-sign.json.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.StubServer.BSKY;
import static server.Store.rec;
import static server.Store.str;

public class SignEndpoints implements Endpoints {

    private static final String[] STATUS_NAMES = {"0", "活动", "1", "迁出", "2", "死亡", "99", "已删除", "3", "其他"};

    private Store db;

    @Override
    public void register(StubServer s) {
        db = s.store();
        String sign = BSKY + "/doctor/sign";

        // ---- may this doctor sign with the CA? ----
        s.get(BSKY + "/face/sign/check", r -> {
            if (!"3".equals(str(r.user().get("verifyStatus")))) {
                throw new Refused("403", "公卫账号未认证，暂不能电子签约");
            }
            return "success";
        });

        // ---- teams, channels, crowd tags ----
        s.get(sign + "/teamMembers", r -> {
            team(r.need("teamId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : db.where("signTeamMembers", "teamId", r.need("teamId"))) {
                out.add(Store.pick(m, "employeeId", "memberName", "phone"));
            }
            return out;
        });
        s.get(BSKY + "/allreq/archives/signChannel", r -> dictNames("sign_channel"));
        s.get(BSKY + "/allreq/archives/crowdTags", r -> dictNames("crowd_tags"));

        // ---- residents and families ----
        s.get(sign + "/residentInfo", r -> {
            String q = r.param("nameOrIdcard", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : db.table("residents")) {
                if (!"0".equals(str(p.get("IsStatus")))) continue;
                if (!q.isEmpty() && !str(p.get("Name")).contains(q) && !str(p.get("CardID")).equalsIgnoreCase(q)) continue;
                String gender = str(p.get("GenderCode"));
                out.add(rec("id", str(p.get("ID")), "code", str(p.get("PersonCode")), "name", str(p.get("Name")),
                        "sex", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "未知", "age", age(p),
                        "idcard", str(p.get("CardID")), "currentAddress", str(p.get("CurrentAddress"))));
            }
            return Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.get(sign + "/familyArchive", r -> {
            String q = r.param("familyCodeOrName", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : db.table("families")) {
                if (q.isEmpty() || str(f.get("FamilyCode")).contains(q) || str(f.get("MasterName")).contains(q)) {
                    out.add(rec("FamilyID", str(f.get("ID")), "FamilyCode", str(f.get("FamilyCode")),
                            "MasterName", str(f.get("MasterName")), "TelNumber", str(f.get("FamilyTel")),
                            "FamilyAddress", str(f.get("FamilyAddress"))));
                }
            }
            return Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.get(sign + "/familyMember", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : db.where("residents", "FamilyID", r.need("familyId"))) {
                out.add(rec("PersonId", str(p.get("ID")), "PersonCode", str(p.get("PersonCode")), "Name", str(p.get("Name")),
                        "GenderCode", str(p.get("GenderCode")), "Age", age(p), "CardID", str(p.get("CardID")),
                        "Telphone", str(p.get("PersonTel")), "HrStatus", statusName(p),
                        "TG", mark(p, "TG"), "TH", mark(p, "TH"), "TJ", mark(p, "TJ"), "TT", mark(p, "TT")));
            }
            return out;
        });

        // ---- service packs ----
        s.get(sign + "/serverPacks", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : db.table("servicePacks")) {
                out.add(Store.pick(p, "serviceId", "serviceName", "fee", "appObject"));
            }
            return out;
        });
        s.get(sign + "/servicePackContent", r -> {
            pack(r.need("servicePackId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("servicePackContents", "servicePackId", r.need("servicePackId"))) {
                out.add(Store.pick(c, "name", "freNum", "freCompare", "remark"));
            }
            return Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.get(sign + "/verificationServicePack", r -> {
            Map<String, Object> person = resident(r.need("personId"));
            team(r.need("teamId"));
            String packId = r.need("servicesId");
            pack(packId);
            long start = day(r.need("startTime"));
            long end = day(r.need("endTime"));
            if (start >= end) {
                throw new Refused("400", "服务开始时间须早于结束时间");
            }
            for (Map<String, Object> c : db.where("contracts", "personId", person.get("ID"))) {
                if (services(c.get("services")).contains(packId) && day(str(c.get("startTime"))) <= end
                        && day(str(c.get("endTime"))) >= start) {
                    throw new Refused("409", "该居民在此服务期内已签约该服务包");
                }
            }
            return "success";
        });
        s.get(sign + "/verificationTags", r -> {
            Map<String, Object> person = resident(r.need("personId"));
            String ageText = age(person);
            int years = ageText.isEmpty() ? -1 : Integer.parseInt(ageText);
            for (String tag : r.need("tags").split(",")) {
                boolean fits;
                switch (tag.trim()) {
                    case "高血压": fits = !str(person.get("TG")).isEmpty(); break;
                    case "糖尿病": fits = !str(person.get("TT")).isEmpty(); break;
                    case "精神病": fits = !str(person.get("TJ")).isEmpty(); break;
                    case "结核病": fits = !str(person.get("TH")).isEmpty(); break;
                    case "老年人": fits = years >= 65; break;
                    case "儿童": fits = years >= 0 && years <= 6; break;
                    case "孕产妇": fits = "2".equals(str(person.get("GenderCode"))); break;
                    default: fits = true;
                }
                if (!fits) {
                    throw new Refused("400", "居民档案不符合人群标签：" + tag.trim());
                }
            }
            return "success";
        });

        // ---- CA sign forms: one per person, signed later through the CA ----
        s.post(BSKY + "/face/sign/info", r -> {
            Map<String, Object> form = r.jsonObject();
            Map<String, Object> team = team(str(form.get("teamId")));
            List<?> persons = form.get("signPersonList") instanceof List ? (List<?>) form.get("signPersonList") : new ArrayList<>();
            if (persons.isEmpty()) {
                throw new Refused("400", "请选择服务对象");
            }
            if (str(form.get("personSignBase64")).isEmpty()) {
                throw new Refused("400", "缺少签约代表签名");
            }
            day(str(form.get("startTime")));
            day(str(form.get("endTime")));
            for (Object o : persons) {
                Map<?, ?> p = (Map<?, ?>) o;
                resident(str(p.get("personId")));
                if (services(p.get("contractServices")).isEmpty()) {
                    throw new Refused("400", "请为每位服务对象选择服务包");
                }
            }
            List<Object> out = new ArrayList<>();
            for (Object o : persons) {
                Map<?, ?> p = (Map<?, ?>) o;
                Map<String, Object> person = resident(str(p.get("personId")));
                String signId = "S" + db.nextId();
                String uniqueId = "U" + db.nextId();
                db.add("faceSignForms", rec("signId", signId, "uniqueId", uniqueId, "teamId", team.get("teamId"),
                        "teamEmpId", str(form.get("teamEmpId")), "channel", str(form.get("channel")),
                        "signPerson", str(form.get("signPerson")), "startTime", str(form.get("startTime")),
                        "endTime", str(form.get("endTime")), "remark", str(form.get("remark")),
                        "personSign", str(form.get("personSignBase64")), "personId", person.get("ID"),
                        "tags", p.get("tags"), "services", services(p.get("contractServices")), "fee", p.get("fee")));
                BjcaEndpoints.putSignData(db, uniqueId, "家庭医生签约服务协议\n签约团队：" + team.get("teamName")
                        + "\n居民：" + person.get("Name") + "（" + person.get("CardID") + "）"
                        + "\n服务包：" + String.join(",", services(p.get("contractServices")))
                        + "\n服务期：" + form.get("startTime") + " 至 " + form.get("endTime")
                        + "\n签约代表：" + str(form.get("signPerson")) + "\n签约编号：" + signId);
                out.add(rec("signId", signId, "uniqueId", uniqueId));
            }
            return out;
        });
        s.post(BSKY + "/face/sign/delinfo", r -> {
            String[] ids = r.body.trim().split(",");
            for (String id : ids) {
                Map<String, Object> f = db.find("faceSignForms", "signId", id.trim());
                if (f == null) {
                    throw new Refused("404", "签约单不存在：" + id.trim());
                }
                Map<String, Object> data = db.find("bjca_signdata", "uniqueId", f.get("uniqueId"));
                if (data != null && data.get("signature") != null) {
                    throw new Refused("409", "签约协议已签名，不能撤销");
                }
            }
            for (String id : ids) {
                Map<String, Object> f = db.find("faceSignForms", "signId", id.trim());
                db.remove("bjca_signdata", "uniqueId", f.get("uniqueId"));
                db.remove("faceSignForms", "signId", id.trim());
            }
            return "success";
        });

        // ---- paper contracts ----
        s.post(BSKY + "/allreq/archives/family", r -> {
            Map<String, Object> c = r.jsonObject();
            Map<String, Object> team = team(str(c.get("TeamID")));
            long start = day(str(c.get("StartTime")));
            if (start >= day(str(c.get("EndTime")))) {
                throw new Refused("400", "服务开始时间须早于结束时间");
            }
            List<?> list = c.get("list") instanceof List ? (List<?>) c.get("list") : new ArrayList<>();
            if (list.isEmpty()) {
                throw new Refused("400", "请选择服务对象");
            }
            for (Object o : list) {
                Map<?, ?> e = (Map<?, ?>) o;
                Map<String, Object> person = resident(str(e.get("PERSON_ID")));
                if (str(e.get("Attachfile")).isEmpty()) {
                    throw new Refused("400", "缺少" + person.get("Name") + "的签约协议照片");
                }
                if (services(e.get("ContractServices")).isEmpty()) {
                    throw new Refused("400", "请为" + person.get("Name") + "选择服务包");
                }
            }
            for (Object o : list) {
                Map<?, ?> e = (Map<?, ?>) o;
                addContract(db, "paper", resident(str(e.get("PERSON_ID"))), team, str(c.get("SignPerson")),
                        str(c.get("teamEmpId")), str(c.get("Channel")), str(c.get("StartTime")), str(c.get("EndTime")),
                        str(c.get("Otheremark")), services(e.get("ContractServices")), e.get("Tags"), e.get("Fee"),
                        str(e.get("Attachfile")));
            }
            return "success";
        });
    }

    /**
     * Called by the CA stand-in once the signature of the data under uniqueId has been verified:
     * the CA sign form of that data, if any, becomes the resident's contract.
     */
    static void caSigned(Store db, Object uniqueId) {
        Map<String, Object> f = db.find("faceSignForms", "uniqueId", uniqueId);
        if (f != null) {
            addContract(db, "ca", db.find("residents", "ID", f.get("personId")),
                    db.find("archiveSignTeams", "teamId", f.get("teamId")), str(f.get("signPerson")),
                    str(f.get("teamEmpId")), str(f.get("channel")), str(f.get("startTime")), str(f.get("endTime")),
                    str(f.get("remark")), (List<String>) f.get("services"), f.get("tags"), f.get("fee"),
                    str(f.get("personSign")));
        }
    }

    /** Stores a contract of the resident and marks the resident signed (IsSign "1"). */
    private static void addContract(Store db, String signType, Map<String, Object> person, Map<String, Object> team,
            String signPerson, String teamEmpId, String channel, String startTime, String endTime, String remark,
            List<String> services, Object tags, Object fee, String attachfile) {
        Map<String, Object> emp = db.find("signTeamMembers", "employeeId", teamEmpId);
        db.add("contracts", rec("contractId", "C" + db.nextId(), "signType", signType, "personId", person.get("ID"),
                "cardId", person.get("CardID"), "teamId", team.get("teamId"), "teamName", team.get("teamName"),
                "signPerson", signPerson, "createEmp", emp == null ? teamEmpId : emp.get("memberName"),
                "channel", channel, "startTime", startTime, "endTime", endTime, "remark", remark,
                "services", services, "tags", tags, "fee", fee, "attachfile", attachfile));
        person.put("IsSign", "1");
    }

    // ---------------------------------------------------------------------------------------

    private Map<String, Object> team(String teamId) {
        Map<String, Object> t = db.find("archiveSignTeams", "teamId", teamId);
        if (t == null) {
            throw new Refused("404", "签约团队不存在");
        }
        return t;
    }

    private Map<String, Object> resident(String id) {
        Map<String, Object> p = db.find("residents", "ID", id);
        if (p == null) {
            throw new Refused("404", "居民档案不存在");
        }
        return p;
    }

    private Map<String, Object> pack(String id) {
        Map<String, Object> p = db.find("servicePacks", "serviceId", id);
        if (p == null) {
            throw new Refused("404", "服务包不存在");
        }
        return p;
    }

    private List<Object> dictNames(String type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : db.where("dicts", "type", type)) {
            out.add(rec("dictName", str(d.get("lebel"))));
        }
        return out;
    }

    /** A list of service ids as sent (a JSON array), as text. */
    private static List<String> services(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (!str(o).trim().isEmpty()) {
                    out.add(str(o).trim());
                }
            }
        }
        return out;
    }

    private static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            throw new Refused("400", "日期格式不正确：" + date);
        }
    }

    /** A disease mark of the archive: absent (null) unless the resident has it. */
    private static Object mark(Map<String, Object> p, String field) {
        return str(p.get(field)).isEmpty() ? null : str(p.get(field));
    }

    private static String statusName(Map<String, Object> p) {
        String status = str(p.get("IsStatus"));
        for (int i = 0; i < STATUS_NAMES.length; i += 2) {
            if (STATUS_NAMES[i].equals(status)) {
                return STATUS_NAMES[i + 1];
            }
        }
        return "";
    }

    /** Age in whole years from the birthday, or failing that the 18-digit ID number. */
    private static String age(Map<String, Object> p) {
        String birth = str(p.get("BirthDay"));
        String card = str(p.get("CardID"));
        String year = birth.length() >= 4 ? birth.substring(0, 4) : card.length() == 18 ? card.substring(6, 10) : "";
        return year.isEmpty() ? "" : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year));
    }
}
