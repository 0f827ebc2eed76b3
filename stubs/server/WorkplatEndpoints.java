// Stand-in server (not part of the app): the work-platform endpoints of the family-doctor backend:
// statistics, work reminders, the mailbox, service logs, chronic-disease files and visit records.
package server;

import static server.StubServer.BSKY;
import static server.Store.rec;
import static server.Store.str;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkplatEndpoints implements Endpoints {

    private static final String[] HY_LEVELS = {"不详", "1级高血压（轻度）", "2级高血压（中度）", "3级高血压（重度）",
            "单纯收缩期高血压", "正常高值", "正常血压"};

    private Store db;

    @Override
    public void register(StubServer s) {
        db = s.store();

        // Counts for the work-platform header: signed residents in the doctor's care, the doctor's
        // follow-up plans, residents whose archive the doctor built.
        s.post(BSKY + "/doctor/v1/statistics", r -> {
            Map<String, Object> u = r.user();
            int signed = 0;
            int built = 0;
            for (Map<String, Object> p : db.table("residents")) {
                if (str(u.get("employeeId")).equals(str(p.get("ResponsibilityID"))) && "1".equals(str(p.get("IsSign")))) {
                    signed++;
                }
                if (str(u.get("employeeId")).equals(str(p.get("BuildEmployeeID")))) {
                    built++;
                }
            }
            int plans = db.where("followUpPlans", "doctorId", u.get("userId")).size();
            return rec("signedCount", signed, "followUpCount", plans, "putOnRecordCount", built);
        });

        // "true" when the doctor (PHIS employee id) has an open work reminder (table "workReminders").
        s.get(BSKY + "/doctor/work/isWork", r -> {
            r.user();
            for (Map<String, Object> w : db.where("workReminders", "doctorId", r.param("doctorId", ""))) {
                if (!"1".equals(str(w.get("done")))) {
                    return "true";
                }
            }
            return "false";
        });

        // ---- mailbox: table "news" {id, doctorId, newsTitleType, newsContent, publishDate, read} ----
        s.get(BSKY + "/doctor/news/titleTotal", r -> {
            Map<String, Object> u = r.user();
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (Map<String, Object> d : db.where("dicts", "type", "news_title_type")) {
                totals.put(str(d.get("value")), 0);
            }
            for (Map<String, Object> n : db.where("news", "doctorId", u.get("userId"))) {
                String type = str(n.get("newsTitleType"));
                int unread = "1".equals(str(n.get("read"))) ? 0 : 1;
                totals.put(type, (totals.containsKey(type) ? totals.get(type) : 0) + unread);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : totals.entrySet()) {
                out.add(rec("newsTitleType", e.getKey(), "total", e.getValue()));
            }
            return out;
        });
        s.get(BSKY + "/doctor/news/listTitle", r -> {
            List<Map<String, Object>> list = newsOf(r.user(), r.need("type"));
            sortDesc(list, "publishDate");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : Store.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20))) {
                out.add(rec("newsContent", n.get("newsContent"), "newsTitleType", n.get("newsTitleType"),
                        "noticeDoctorId", Integer.valueOf(str(n.get("doctorId"))), "publishDate", n.get("publishDate")));
            }
            return out;
        });
        s.post(BSKY + "/doctor/news/update", r -> {
            for (Map<String, Object> n : newsOf(r.user(), r.need("type"))) {
                n.put("read", "1");
            }
            return "success";
        });
        s.post(BSKY + "/doctor/news/delete", r -> {
            db.table("news").removeAll(newsOf(r.user(), r.need("type")));
            return "success";
        });

        // ---- service logs: table "serviceLogs" {id, doctorId, serviceType, personName, content, serviceTime} ----
        s.get(BSKY + "/doctor/servicelog/list", r -> {
            List<Map<String, Object>> list = db.where("serviceLogs", "doctorId", r.user().get("userId"));
            sortDesc(list, "serviceTime");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : Store.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20))) {
                out.add(Store.pick(l, "id", "serviceType", "personName", "content", "serviceTime"));
            }
            return out;
        });

        // ---- chronic-disease files: table "chronicFiles" (the LentivirusBean fields + buildType, regionCode) ----
        s.get(BSKY + "/doctor/lentivirus/lentiviruslist", r -> {
            r.user();
            String region = r.param("regionID", "");
            String type = r.param("buildType", "");
            String key = r.param("keyValue", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : db.where("chronicFiles", "buildType", type)) {
                if (str(f.get("regionCode")).startsWith(region) && str(f.get("NAME")).contains(key)) {
                    list.add(f);
                }
            }
            sortDesc(list, "RecordDate");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : Store.page(list, r.intParam("pageIndex", 1), r.intParam("pageSize", 20))) {
                out.add(Store.pick(f, "ID", "PERSON_ID", "NAME", "Gender", "Age", "Telphone", "DIAGNOSIS_DATE",
                        "RecordDate", "DOCTOR_ID", "DOCTOR_NAME", "USER_NAME", "strHyLevel", "strHyRisk", "LastHlDate"));
            }
            return out;
        });
        s.post(BSKY + "/doctor/lentivirus/chronicdisease", this::saveChronicFile);

        // ---- visits: table "visits" {mzId, personId, personName, sex, age, cardId, deptName, doctorId,
        // doctorName, createTime, assessment, subjective, diseaseHistory} ----
        s.get(BSKY + "/doctor/visit/consultinglist", r -> {
            List<Map<String, Object>> list = db.where("visits", "doctorId", r.user().get("userId"));
            sortDesc(list, "createTime");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : Store.page(list, r.intParam("pageIndex", 1), r.intParam("pageSize", 20))) {
                out.add(rec("name", v.get("personName"), "age", v.get("age"), "gender", v.get("sex"),
                        "doctorame", v.get("doctorName"), "treatmentTime", v.get("createTime"),
                        "moreAssessment", v.get("assessment")));
            }
            return out;
        });
        s.get(BSKY + "/doctor/visit/patientlist", r -> {
            String key = r.param("key", "");
            List<Map<String, Object>> visits = db.where("visits", "doctorId", r.user().get("userId"));
            sortDesc(visits, "createTime");
            Map<String, Map<String, Object>> patients = new LinkedHashMap<>();
            for (Map<String, Object> v : visits) {
                String id = str(v.get("personId"));
                if (!patients.containsKey(id)
                        && (str(v.get("personName")).contains(key) || str(v.get("cardId")).contains(key))) {
                    patients.put(id, rec("id", id, "personName", v.get("personName"), "sex", v.get("sex"),
                            "age", v.get("age"), "cardId", v.get("cardId"), "deptName", v.get("deptName"),
                            "doctorName", v.get("doctorName")));
                }
            }
            return Store.page(new ArrayList<Object>(patients.values()), r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        s.get(BSKY + "/doctor/visit/visithistorylist", r -> {
            r.user();
            List<Map<String, Object>> list = db.where("visits", "personId", r.need("personId"));
            sortDesc(list, "createTime");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : list) {
                out.add(rec("id", v.get("mzId"), "name", v.get("personName"), "doctorName", v.get("doctorName"),
                        "createTime", v.get("createTime"), "assessment", v.get("assessment")));
            }
            return out;
        });
        s.get(BSKY + "/doctor/visit/visitdetails", r -> {
            r.user();
            Map<String, Object> v = db.find("visits", "mzId", r.need("mzId"));
            if (v == null) {
                throw new Refused("404", "就诊记录不存在");
            }
            return rec("basicInfoVo", Store.pick(v, "personName", "age", "sex", "deptName", "doctorName",
                    "subjective", "diseaseHistory"));
        });
    }

    private List<Map<String, Object>> newsOf(Map<String, Object> user, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : db.where("news", "doctorId", user.get("userId"))) {
            if (type.equals(str(n.get("newsTitleType")))) {
                out.add(n);
            }
        }
        return out;
    }

    /** Builds a chronic-disease file from the posted NcBuildFileBean and the resident's archive. */
    @SuppressWarnings("unchecked")
    private Object saveChronicFile(Req r) {
        r.user();
        Map<String, Object> body = r.jsonObject();
        Map<String, Object> person = body.get("cmPerson") instanceof Map ? (Map<String, Object>) body.get("cmPerson") : rec();
        Map<String, Object> level = body.get("cmHyLevel") instanceof Map ? (Map<String, Object>) body.get("cmHyLevel") : rec();
        Map<String, Object> exam = body.get("examBody") instanceof Map ? (Map<String, Object>) body.get("examBody") : rec();
        String buildType = str(body.get("buildType"));
        String personId = str(person.get("personID"));
        Map<String, Object> resident = db.find("residents", "ID", personId);
        if (resident == null) {
            throw new Refused("404", "居民档案不存在");
        }
        for (Map<String, Object> f : db.where("chronicFiles", "PERSON_ID", personId)) {
            if (buildType.equals(str(f.get("buildType")))) {
                throw new Refused("409", "该居民已建立" + buildType + "档案");
            }
        }
        long id = db.nextId();
        int hyLevel = toInt(level.get("hyLevel"));
        db.add("chronicFiles", rec("ID", String.valueOf(id), "PERSON_ID", personId, "buildType", buildType,
                "diseaseKindID", str(person.get("diseaseKindID")),
                "NAME", resident.get("Name"), "Gender", "2".equals(str(resident.get("GenderCode"))) ? "女" : "男",
                "Age", String.valueOf(age(str(resident.get("BirthDay")))), "Telphone", str(body.get("personTel")),
                "DIAGNOSIS_DATE", str(person.get("diagnosisDate")), "RecordDate", str(person.get("recordDate")),
                "DOCTOR_ID", str(person.get("doctorID")), "DOCTOR_NAME", str(person.get("doctorName")),
                "USER_NAME", str(person.get("userName")), "hyLevel", str(level.get("hyLevel")),
                "strHyLevel", levelName(hyLevel),
                "strHyRisk", risk(toInt(level.get("otherRiskFactors")), toInt(level.get("targetOrganDamage")),
                        toInt(level.get("clinicalComplications"))),
                "rightSbp", str(exam.get("rightSbp")), "rightDbp", str(exam.get("rightDbp")),
                "LastHlDate", "", "regionCode", str(resident.get("RegionCode"))));
        return rec("id", String.valueOf(id));
    }

    /** The level's weight (0, 1, 2, 4, ... 32) to its name. */
    private static String levelName(int weight) {
        int index = weight == 0 ? 0 : Integer.numberOfTrailingZeros(weight) + 1;
        return index < HY_LEVELS.length ? HY_LEVELS[index] : HY_LEVELS[0];
    }

    /**
     * Risk stratum from the three tag sums (weight 1 = "无"): a clinical complication → 很高危; organ
     * damage or three or more other risk factors → 高危; one or two risk factors → 中危; else 低危.
     */
    private static String risk(int others, int organ, int complications) {
        if ((complications & ~1) != 0) {
            return "很高危";
        }
        int factors = Integer.bitCount(others & ~1);
        if ((organ & ~1) != 0 || factors >= 3) {
            return "高危";
        }
        return factors > 0 ? "中危" : "低危";
    }

    private static int toInt(Object v) {
        try {
            return Integer.parseInt(str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int age(String birthDay) {
        if (birthDay.length() < 4) {
            return 0;
        }
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthDay.substring(0, 4));
    }

    private static void sortDesc(List<Map<String, Object>> list, final String field) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return str(b.get(field)).compareTo(str(a.get(field)));
            }
        });
    }
}
