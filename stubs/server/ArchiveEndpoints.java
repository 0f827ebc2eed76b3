// Stand-in server (not part of the app): the archive and resident endpoints of the family-doctor
// service (DoctorApi: personal and family archives, their histories, the disease library, the
// resident list, photo, TCM follow-up, contract sign information, health cards) and of the sczl
// service (ArchiveApi: ZL families, members, the illness library, ID check, person archives).
// Residents (table "residents", the personal-archive record with the resident-list fields) and
// families ("families") are seeded from seed-archive.json; what is posted is stored.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.StubServer.APP;
import static server.StubServer.BSKY;
import static server.StubServer.DOCTOR_APP;
import static server.Store.rec;
import static server.Store.str;

public class ArchiveEndpoints implements Endpoints {

    private static final String[] STATUS_NAMES = {"0", "活动", "1", "迁出", "2", "死亡", "99", "已删除", "3", "其他"};

    private Store db;

    @Override
    public void register(StubServer s) {
        db = s.store();
        String rec = BSKY + "/doctor/putonrecord";

        // ---- residents ----
        s.get(rec + "/personColligationList", this::residentList);
        s.get(rec + "/photo", r -> str(resident(r.param("personId", "")).get("Photo")));
        s.get(rec + "/isCard", r -> db.find("residents", "CardID", r.param("card", "")) != null ? "true" : "false");
        s.get(rec + "/residentAll", r -> residentAll(resident(r.need("personId"))));
        s.post(rec + "/resident", r -> {
            Map<String, Object> p = r.jsonObject();
            if (db.find("residents", "CardID", p.get("CardID")) != null) {
                throw new Refused("400", "该身份证号已建档");
            }
            p.put("ID", "P" + db.nextId());
            p.put("PersonCode", str(p.get("RegionCode")) + db.nextId());
            p.put("IsStatus", "0");
            p.put("healthCardState", "1");
            db.add("residents", p);
            return p;
        });
        s.post(rec + "/alertResident", r -> {
            Map<String, Object> p = r.jsonObject();
            Map<String, Object> old = resident(str(p.get("ID")));
            for (Map.Entry<String, Object> e : p.entrySet()) {
                if (e.getValue() != null) {
                    old.put(e.getKey(), e.getValue());
                }
            }
            return old;
        });

        // ---- personal histories: chronic diseases, other histories, family history ----
        s.post(rec + "/cmPerson", r -> addAll("cmPersons", r, false));
        s.post(rec + "/alterCmPerson", r -> addAll("cmPersons", r, true));
        s.post(rec + "/personHistory", r -> addAll("healthHistories", r, false));
        s.post(rec + "/alterPersonHistory", r -> addAll("healthHistories", r, true));
        s.post(rec + "/familyHistory", r -> addAll("familyHistories", r, false));
        s.post(rec + "/alterFamilyHistory", r -> addAll("familyHistories", r, true));
        s.get(rec + "/diseaseLibrary", r -> db.table("diseaseLibrary"));

        // ---- families ----
        s.post(rec + "/familyAchive", r -> {
            Map<String, Object> f = r.jsonObject();
            String id = "F" + db.nextId();
            f.put("ID", id);
            f.put("FamilyCode", "JT" + str(f.get("RegionID")) + id.substring(1));
            f.put("RegionName", areaName(str(f.get("RegionID"))));
            db.add("families", f);
            return f;
        });
        s.get(rec + "/familyAchive", this::familyList);
        s.get(DOCTOR_APP + "/doctor/putonrecord/familyAchive", this::familyList);
        s.get(rec + "/familyMember", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : db.where("residents", "FamilyID", r.need("familyId"))) {
                out.add(rec("Age", age(p), "CardID", str(p.get("CardID")), "GenderCode", str(p.get("GenderCode")),
                        "Name", str(p.get("Name")), "PersonCode", str(p.get("PersonCode")), "PersonId", str(p.get("ID")),
                        "Telphone", str(p.get("PersonTel"))));
            }
            return out;
        });
        s.get(rec + "/findFamilyArchivesAll", r -> {
            Map<String, Object> f = family(r.need("familyId"));
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, Object> e : f.entrySet()) {
                out.put(e.getKey(), e.getValue() == null ? "" : str(e.getValue()));
            }
            out.put("FamilyId", str(f.get("ID")));
            out.put("MontyAverageIncome", str(f.get("MonthAverageIncome")));
            return out;
        });
        s.post(rec + "/alterFamily", r -> {
            Map<String, Object> p = r.jsonObject();
            Map<String, Object> f = family(str(p.get("ID")));
            for (Map.Entry<String, Object> e : p.entrySet()) {
                if (e.getValue() != null) {
                    f.put(e.getKey(), e.getValue());
                }
            }
            f.put("RegionName", areaName(str(f.get("RegionID"))));
            return "success";
        });

        // ---- resident main page ----
        s.get(BSKY + "/doctor/zy/findLastZhongYiFollowUp", r -> {
            Map<String, Object> last = null;
            for (Map<String, Object> z : db.where("tcmFollowUps", "personId", r.param("personId", ""))) {
                if (last == null || str(z.get("followUpDate")).compareTo(str(last.get("followUpDate"))) > 0) {
                    last = z;
                }
            }
            return last == null ? "" : Store.pick(last, "doctorName", "followUpDate", "id", "nextFollowUpDate", "tcHealthGuide");
        });
        s.get(BSKY + "/doctor/sign/signTeams", r -> db.table("archiveSignTeams"));
        s.get(BSKY + "/doctor/sign/contractSignInfo", r -> {
            String key = r.param("cardIdOrName", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.table("contracts")) {
                if (str(c.get("cardId")).equals(key) || str(c.get("signPerson")).equals(key)) {
                    out.add(Store.pick(c, "teamName", "signPerson", "createEmp", "startTime", "endTime"));
                }
            }
            return out;
        });
        s.post(BSKY + "/doctor/healthcard/scannV2", r -> {
            Map<String, Object> card = db.find("healthCards", "code", r.need("qrCode"));
            if (card == null) {
                throw new Refused("404", "未识别的健康卡");
            }
            return rec("zjhm", str(card.get("cardId")));
        });
        s.post(BSKY + "/doctor/healthcard/applyV2", r -> {
            Map<String, Object> p = db.find("residents", "CardID", r.need("documentNo"));
            if (p == null || !str(p.get("Name")).equals(r.param("realName", ""))) {
                return rec("healthSate", "2", "userId", 0);
            }
            if (r.param("phone", "").isEmpty()) {
                return rec("healthSate", "4", "userId", 0);
            }
            long userId = db.nextId();
            p.put("healthCardState", "2");
            p.put("userId", userId);
            return rec("healthSate", "1", "userId", userId);
        });
        s.get(BSKY + "/user/v1/toH5", r -> "https://share.example/h5/Share.html?type=" + r.param("type", ""));

        // ---- sczl ----
        for (String base : new String[]{APP, DOCTOR_APP}) {
            s.get(base + "/doctor/sczl/putonrecord/archiveslist", this::zlFamilyList);
        }
        s.get(APP + "/doctor/sczl/putonrecord/memberslist", r -> {
            Map<String, Object> f = db.find("zlFamilies", "familyId", r.need("familyId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : db.table("zlPersons")) {
                if (str(p.get("familyId")).equals(r.param("familyId"))
                        || (f != null && str(p.get("cardId")).equals(str(f.get("masterCardId"))))) {
                    out.add(rec("Name", str(p.get("name")), "PersonId", str(p.get("personId")),
                            "CardID", str(p.get("cardId")), "Telphone", str(p.get("tel")), "Age", str(p.get("age"))));
                }
            }
            return Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 100));
        });
        s.get(APP + "/doctor/sczl/putonrecord/illnessList", r -> {
            String q = r.param("allQuery", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> i : db.table("illnesses")) {
                if (str(i.get("name")).contains(q) || str(i.get("code")).contains(q)) {
                    found.add(i);
                }
            }
            return Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        });
        s.get(APP + "/doctor/sczl/putonrecord/isPersonArchive",
                r -> rec("existence", db.find("zlPersons", "cardId", r.need("cardId")) != null ? "1" : "0"));
        s.post(APP + "/doctor/sczl/putonrecord/addPersion", r -> {
            Map<String, Object> archive = r.jsonObject();
            Map<String, Object> info = (Map<String, Object>) archive.get("personInfo");
            if (db.find("zlPersons", "cardId", info.get("cardId")) != null) {
                throw new Refused("400", "该身份证号已建档");
            }
            String familyId = str(info.get("familyId"));
            if (familyId.isEmpty()) {
                familyId = "ZF" + db.nextId();
                db.add("zlFamilies", rec("familyId", familyId, "familyArchiveId", "ZJT" + familyId.substring(2),
                        "masterName", str(info.get("name")), "telNumber", str(info.get("telPhone")),
                        "familyAddress", str(info.get("address")), "masterCardId", str(info.get("cardId"))));
            }
            db.add("zlPersons", rec("personId", "ZP" + db.nextId(), "name", str(info.get("name")),
                    "gender", str(info.get("gender")), "cardId", str(info.get("cardId")), "tel", str(info.get("telPhone")),
                    "address", str(info.get("address")), "familyId", familyId, "archive", archive));
            return "";
        });
    }

    // ---------------------------------------------------------------------------------------

    private Map<String, Object> resident(String id) {
        Map<String, Object> p = db.find("residents", "ID", id);
        if (p == null) {
            throw new Refused("404", "档案不存在");
        }
        return p;
    }

    private Map<String, Object> family(String id) {
        Map<String, Object> f = db.find("families", "ID", id);
        if (f == null) {
            throw new Refused("404", "家庭档案不存在");
        }
        return f;
    }

    /** The resident-list view (ResidentInfo) of a stored personal archive. */
    private Map<String, Object> residentInfo(Map<String, Object> p) {
        String status = str(p.get("IsStatus"));
        String statusName = "";
        for (int i = 0; i < STATUS_NAMES.length; i += 2) {
            if (STATUS_NAMES[i].equals(status)) {
                statusName = STATUS_NAMES[i + 1];
            }
        }
        String gender = str(p.get("GenderCode"));
        Map<String, Object> f = db.find("families", "ID", p.get("FamilyID"));
        Map<String, Object> out = rec("ID", str(p.get("ID")), "PersonCode", str(p.get("PersonCode")),
                "CustomNumber", str(p.get("CustomNumber")), "Name", str(p.get("Name")), "CardId", str(p.get("CardID")),
                "Telphone", str(p.get("PersonTel")), "Address", str(p.get("CurrentAddress")),
                "Gender", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "未知", "Age", age(p),
                "FamilyID", str(p.get("FamilyID")), "RegionCode", str(p.get("RegionCode")), "RegionID", str(p.get("RegionID")),
                "RegionName", f == null ? "" : str(f.get("RegionName")), "HrStatus", statusName,
                "Sophistication", p.get("Sophistication") != null ? str(p.get("Sophistication")) : complete(p) ? "已完善" : "未完善",
                "Hmperfect", str(p.get("Hmperfect")), "LastTime", str(p.get("LastTime")),
                "TG", mark(p, "TG"), "TT", mark(p, "TT"), "TJ", mark(p, "TJ"), "TH", mark(p, "TH"),
                "BuildOrgID", str(p.get("BuildOrgID")), "BuildOrg", str(p.get("BuildOrgName")),
                "BuildEmployeeID", str(p.get("BuildEmployeeID")), "healthCardState", str(p.get("healthCardState")));
        if (p.get("userId") != null) {
            out.put("userId", p.get("userId"));
        }
        return out;
    }

    /** A disease mark: absent (null) unless the resident has the disease, as the app tests for non-null. */
    private static Object mark(Map<String, Object> p, String field) {
        return str(p.get(field)).isEmpty() ? null : str(p.get(field));
    }

    private static boolean complete(Map<String, Object> p) {
        return !str(p.get("Name")).isEmpty() && !str(p.get("CardID")).isEmpty() && !str(p.get("PersonTel")).isEmpty();
    }

    /** Age in whole years from the birthday ("yyyy-MM-dd…") or, failing that, the ID number. */
    private static String age(Map<String, Object> p) {
        String birth = str(p.get("BirthDay"));
        String card = str(p.get("CardID"));
        String year = birth.length() >= 4 ? birth.substring(0, 4) : card.length() == 18 ? card.substring(6, 10) : "";
        if (year.isEmpty()) {
            return "";
        }
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year));
    }

    /** The filter values of the resident list: missing, empty, "null" and "all" mean no filter. */
    private static boolean unset(String v) {
        return v == null || v.isEmpty() || "null".equals(v) || "all".equals(v);
    }

    private Object residentList(Req r) {
        String keyCode = r.param("keyCode", "");
        String keyValue = r.param("keyValue", "");
        String cmKind = r.param("cmKind", "");
        String gender = r.param("gender", "");
        String[][] exact = {{"isStatus", "IsStatus"}, {"isPoor", "IsPoor"}, {"isFlowing", "IsFlowing"}, {"isSign", "IsSign"}};
        String itemPerfect = r.param("itemPerfect", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : db.table("residents")) {
            Map<String, Object> info = residentInfo(p);
            if (!unset(keyValue)) {
                if ("2".equals(keyCode) && !keyValue.equals(str(info.get("CardId")))) continue;
                if ("3".equals(keyCode) && !keyValue.equals(str(info.get("PersonCode")))) continue;
                if (!"2".equals(keyCode) && !"3".equals(keyCode) && !str(info.get("Name")).contains(keyValue)
                        && !str(info.get("Telphone")).contains(keyValue)) continue;
            }
            if (!unset(gender) && !str(p.get("GenderCode")).equals(gender)) continue;
            boolean skip = false;
            for (String[] f : exact) {
                String v = r.param(f[0], "");
                if (!unset(v) && !v.equals(str(p.get(f[1])))) skip = true;
            }
            if (skip) continue;
            if (!unset(itemPerfect) && !("1".equals(itemPerfect) ? "已完善" : "未完善").equals(info.get("Sophistication"))) continue;
            if (!unset(cmKind) && !hasKind(info, cmKind)) continue;
            found.add(info);
        }
        return Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
    }

    /** Chronic-disease filter codes: 1 hypertension, 2 mental illness, 3 diabetes, 4 tuberculosis, 5 child 0-6, 7 elderly. */
    private static boolean hasKind(Map<String, Object> info, String kind) {
        String age = str(info.get("Age"));
        int years = age.isEmpty() ? -1 : Integer.parseInt(age);
        switch (kind) {
            case "1": return !str(info.get("TG")).isEmpty();
            case "2": return !str(info.get("TJ")).isEmpty();
            case "3": return !str(info.get("TT")).isEmpty();
            case "4": return !str(info.get("TH")).isEmpty();
            case "5": return years >= 0 && years <= 6;
            case "7": return years >= 65;
            default: return false;
        }
    }

    /** The personal archive with its chronic diseases, other histories and family history. */
    private Object residentAll(Map<String, Object> p) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(p);
        List<Object> cm = new ArrayList<>();
        for (Map<String, Object> c : db.where("cmPersons", "PersonID", p.get("ID"))) {
            Map<String, Object> m = new java.util.LinkedHashMap<>(c);
            Map<String, Object> d = db.find("diseaseLibrary", "diseaseId", c.get("DiseaseKindID"));
            m.put("DiseaseName", d == null ? "" : str(d.get("diseaseName")));
            cm.add(m);
        }
        out.put("CmData", cm);
        out.put("HealthHistory", new ArrayList<Object>(db.where("healthHistories", "PersonID", p.get("ID"))));
        out.put("FamilyHistory", new ArrayList<Object>(db.where("familyHistories", "PersonID", p.get("ID"))));
        return out;
    }

    /**
     * Stores a posted list of history entries (camel-case fields) as records with the field names
     * residentAll answers with. With replace, the persons' entries of that table are replaced by
     * the list (the app sends the whole list on every change).
     */
    @SuppressWarnings("unchecked")
    private Object addAll(String table, Req r, boolean replace) {
        List<Object> list = (List<Object>) r.json();
        if (replace) {
            for (Object o : list) {
                db.remove(table, "PersonID", str(((Map<String, Object>) o).get("personId")));
            }
        }
        for (Object o : list) {
            Map<String, Object> in = (Map<String, Object>) o;
            resident(str(in.get("personId")));
            Map<String, Object> m = rec("ID", "H" + db.nextId());
            for (Map.Entry<String, Object> e : in.entrySet()) {
                String k = e.getKey();
                String name = k.equals("personId") ? "PersonID" : k.equals("diseaseKindId") ? "DiseaseKindID"
                        : k.equals("orgId") ? "OrgID" : k.equals("userId") ? "UserID" : k.equals("doctorId") ? "DoctorID"
                        : Character.toUpperCase(k.charAt(0)) + k.substring(1);
                Object v = e.getValue();
                if (k.equals("diagnosisDate") || k.equals("occurrenceDate")) {
                    v = v == null ? null : millis(str(v));
                }
                m.put(name, v);
            }
            db.add(table, m);
        }
        return "success";
    }

    /** "yyyy-MM-dd" (or a longer date-time) as epoch milliseconds text, the form the app parses. */
    private static String millis(String date) {
        if (date.matches("\\d+")) {
            return date;
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
        } catch (ParseException e) {
            throw new Refused("400", "日期格式不正确");
        }
    }

    private String areaName(String divisionId) {
        StringBuilder name = new StringBuilder();
        Map<String, Object> a = db.find("areas", "divisionId", divisionId);
        int depth = 0;
        while (a != null && depth++ < 2) {
            name.insert(0, str(a.get("divisionName")));
            a = db.find("areas", "divisionId", a.get("parentId"));
        }
        return name.toString();
    }

    private Object familyList(Req r) {
        String q = r.param("familyCodeOrName", "");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> f : db.table("families")) {
            if (q.isEmpty() || str(f.get("FamilyCode")).contains(q) || str(f.get("MasterName")).contains(q)) {
                found.add(rec("FamilyID", str(f.get("ID")), "MasterName", str(f.get("MasterName")),
                        "FamilyCode", str(f.get("FamilyCode")), "FamilyAddress", str(f.get("FamilyAddress")),
                        "TelNumber", str(f.get("FamilyTel")), "RegionCode", str(f.get("RegionID")),
                        "RegionID", str(f.get("RegionID"))));
            }
        }
        return Reply.of(Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)), "").with("executeTimeMs", 1);
    }

    private Object zlFamilyList(Req r) {
        String q = r.param("masterParam", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> f : db.table("zlFamilies")) {
            if (q.isEmpty() || str(f.get("masterName")).contains(q) || str(f.get("familyArchiveId")).contains(q)) {
                found.add(Store.pick(f, "familyArchiveId", "masterName", "telNumber", "familyAddress", "familyId"));
            }
        }
        return Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
    }
}
