// Stand-in server (not part of the app): the follow-up endpoints of the family-doctor service
// (DoctorApi: plans, follow-up records, counts, histories, doctors, health education) and of the
// sczl service (ZlFollowupApi: account binding, residents, records, counts, staff, histories).
// Plans, records, educations and bindings live in the store; residents are the archive's (table
// residents) and the doctors the accounts' (table doctors); sczl staff and persons, and education
// templates come from seed-followup.json.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.Store.rec;
import static server.Store.str;

public class FollowupEndpoints implements Endpoints {

    static final String UNFINISHED = "06001001";
    static final String FINISHED = "06001002";
    static final String[] WAY_UP = {"门诊", "家庭", "电话"};
    static final String[] SYMPTOMS = {"无症状", "头痛头晕", "恶心呕吐", "眼花耳鸣", "呼吸困难", "心悸胸闷", "鼻衄出血不止",
            "四肢发麻", "下肢水肿", "多饮", "多食", "多尿", "视力模糊", "感染", "手脚麻木", "下肢浮肿", "体重明显下降", "其他"};
    static final String[] COMPLIANCE = {"良好", "一般", "差"};
    static final String[] MEDICATION = {"规律", "间断", "不服药"};
    static final String[] CLASSIFY = {"控制满意", "控制不满意", "不良反应", "并发症"};
    static final String[] HYPOGLYCEMIA = {"无", "偶尔", "频繁"};
    static final String[] SALT = {"轻", "中", "重"};

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store();
        String b = StubServer.BSKY;
        String fu = b + "/doctor/followup";
        s.get(fu + "/count/{month}", this::monthCounts);
        s.get(fu + "/list/{date}", this::plansOfDay);
        s.get(fu + "/list", this::plansOfDay);
        s.post(fu + "/updatestatus/{planId}", r -> {
            finish(plan(r.var("planId")));
            return "";
        });
        s.post(fu + "/updatestatusbydate/{date}", r -> {
            for (Map<String, Object> p : mine(r)) {
                if (str(p.get("followDate")).equals(r.var("date")) && UNFINISHED.equals(str(p.get("status")))) {
                    finish(p);
                }
            }
            return "";
        });
        s.post(fu + "/updatedate/{planId}/{date}", r -> {
            plan(r.var("planId")).put("followDate", r.var("date"));
            return "";
        });
        s.post(fu + "/delete/{planId}", r -> {
            plan(r.var("planId"));
            store.remove("followUpPlans", "planId", r.var("planId"));
            return "";
        });
        s.post(fu + "/planV2", this::saveFollowUp);
        s.get(fu + "/dbFollowUpInfoAll/{personId}/{date}", r -> lastRecord("dbFollowUps", r.var("personId"), r.var("date")));
        s.get(fu + "/hyFollowUpInfoAll/{personId}/{date}", r -> lastRecord("hyFollowUps", r.var("personId"), r.var("date")));
        s.get(fu + "/userYearDbFollowUpCount/{personId}/{employeeId}", r -> yearCount("dbFollowUps", r.var("personId")));
        s.get(fu + "/userYearHyFollowUpCount/{personId}/{employeeId}", r -> yearCount("hyFollowUps", r.var("personId")));
        s.get(fu + "/diabFollowUp", r -> history("dbFollowUps", r));
        s.get(fu + "/hyperFollowUp", r -> history("hyFollowUps", r));
        s.get(fu + "/responsibilitydoctor", r -> doctors(r, ""));
        s.get(b + "/doctor/putonrecord/orgInDoctor", r -> doctors(r, r.param("medWorkerName", "")));
        s.get(fu + "/personalrecords", r -> persons(r, r.param("buildType", ""), r.param("keyValue", "")));
        s.get(fu + "/userplus", r -> persons(r, "高糖合并", r.param("search", "")));
        s.get(b + "/doctor/hydbfollowup/hyDbFollowUpInfo", r -> hyDbOut(lastRecord("hyDbFollowUps", r.need("personId"), today())));
        s.post(b + "/doctor/hydbfollowup/hyDbPlan", r -> {
            Map<String, Object> followUp = Json.object(r.need("followUp"));
            Map<String, Object> plan = Json.object(r.param("followUpPlan", "{}"));
            storeRecord("hyDbFollowUps", followUp, plan, r);
            return "";
        });
        s.get(b + "/doctor/hydbfollowup/personList", r -> history("hyDbFollowUps", r));
        s.post(b + "/user/v1/verify/realname/auth", this::verifyRealName);
        s.get(b + "/doctor/education/templatelist", this::templates);
        s.post(b + "/doctor/education/addeduperson", this::addEducation);
        s.get(b + "/doctor/education/educationlist", this::educations);

        String zl = StubServer.DOCTOR_APP + "/doctor/sczl";
        s.post(zl + "/registry", this::zlRegister);
        s.get(zl + "/registry/verify", this::zlVerify);
        s.get(zl + "/followUp/personalRcords", this::zlPersons);
        s.get(zl + "/followUp/dbFollowUp", r -> zlLast("zlDbFollowUps", r));
        s.get(zl + "/followUp/hyFollowUp", r -> zlLast("zlHyFollowUps", r));
        s.post(zl + "/followUp/dbFollowUp", r -> zlSubmit("zlDbFollowUps", "dbFollowUpForm", r));
        s.post(zl + "/followUp/hyFollowUp", r -> zlSubmit("zlHyFollowUps", "hyFollowUpForm", r));
        s.get(zl + "/followUp/userDbFollowUpCount", r -> yearCount("zlDbFollowUps", r.need("personId")));
        s.get(zl + "/followUp/userHyFollowUpCount", r -> yearCount("zlHyFollowUps", r.need("personId")));
        s.get(zl + "/followUp/findMedicalStaffList", this::zlStaff);
        s.get(zl + "/followUp/diabFollowUp", r -> zlHistory("zlDbFollowUps", r));
        s.get(zl + "/followUp/hyperbFollowUp", r -> zlHistory("zlHyFollowUps", r));
    }

    // ---------------------------------------------------------------- plans

    /** The plans of the calling doctor (all plans when the request carries no known token). */
    private List<Map<String, Object>> mine(Req r) {
        Map<String, Object> u = store.userByToken(r.header("token"));
        if (u == null) {
            return store.table("followUpPlans");
        }
        return store.where("followUpPlans", "doctorId", u.get("userId"));
    }

    private Map<String, Object> plan(String planId) {
        Map<String, Object> p = store.find("followUpPlans", "planId", planId);
        if (p == null) {
            throw new Refused("404", "随访计划不存在");
        }
        return p;
    }

    private void finish(Map<String, Object> p) {
        p.put("status", FINISHED);
        p.put("completeDate", today());
    }

    /** Per day of the month: the plans, how many are finished, and whether an unfinished one is overdue. */
    private Object monthCounts(Req r) {
        String month = r.var("month");
        Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
        for (Map<String, Object> p : mine(r)) {
            String day = str(p.get("followDate"));
            if (!day.startsWith(month + "-")) {
                continue;
            }
            Map<String, Object> d = days.get(day);
            if (d == null) {
                d = rec("day", day, "count", 0L, "standard", 0L, "isOverDue", false);
                days.put(day, d);
            }
            d.put("count", (Long) d.get("count") + 1);
            if (FINISHED.equals(str(p.get("status")))) {
                d.put("standard", (Long) d.get("standard") + 1);
            } else if (day.compareTo(today()) < 0) {
                d.put("isOverDue", true);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : days.values()) {
            out.add(rec("day", d.get("day"), "count", str(d.get("count")), "standard", str(d.get("standard")),
                    "isOverDue", d.get("isOverDue")));
        }
        return out;
    }

    /** The plans of one day, paged; without a day, every unfinished plan that is overdue. */
    private Object plansOfDay(Req r) {
        String date = r.var("date");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : mine(r)) {
            String day = str(p.get("followDate"));
            if (date == null ? UNFINISHED.equals(str(p.get("status"))) && day.compareTo(today()) < 0 : day.equals(date)) {
                out.add(p);
            }
        }
        if (date == null) {
            return out;
        }
        return Store.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    /**
     * Stores the record and closes its plan: a plan with an id is marked finished, and the next
     * plan (its followDate) is added for the resident.
     */
    private String storeRecord(String table, Map<String, Object> followUp, Map<String, Object> plan, Req r) {
        String id = String.valueOf(store.nextId());
        String personId = personIdOf(followUp);
        if (personId.isEmpty()) {
            personId = str(plan.get("gwUserId"));
        }
        store.add(table, rec("id", id, "personId", personId, "date", recordDate(followUp), "record", followUp));
        if (!str(plan.get("planId")).isEmpty()) {
            Map<String, Object> old = store.find("followUpPlans", "planId", plan.get("planId"));
            if (old != null) {
                finish(old);
            }
        }
        if (!str(plan.get("followDate")).isEmpty()) {
            Map<String, Object> next = new java.util.LinkedHashMap<>(plan);
            next.put("planId", store.nextId());
            next.put("status", UNFINISHED);
            next.put("completeDate", "");
            if (str(next.get("doctorId")).isEmpty()) {
                Map<String, Object> u = store.userByToken(r.header("token"));
                next.put("doctorId", u == null ? "" : u.get("userId"));
            }
            store.add("followUpPlans", next);
        }
        return id;
    }

    private Object saveFollowUp(Req r) {
        Map<String, Object> body = r.jsonObject();
        Map<String, Object> followUp = Json.object(str(body.get("followUp")));
        String table = followUp.containsKey("cmHyper") ? "hyFollowUps" : "dbFollowUps";
        Object plan = body.get("followUpPlan");
        @SuppressWarnings("unchecked")
        Map<String, Object> p = plan instanceof Map ? (Map<String, Object>) plan : rec();
        return rec("id", storeRecord(table, followUp, p, r));
    }

    // ---------------------------------------------------------------- records

    @SuppressWarnings("unchecked")
    static Map<String, Object> cm(Map<String, Object> record) {
        for (String k : new String[]{"cmDiab", "cmHyper", "cmHyDb"}) {
            if (record.get(k) instanceof Map) {
                return (Map<String, Object>) record.get(k);
            }
        }
        return record;
    }

    static String personIdOf(Map<String, Object> record) {
        return str(cm(record).get("personId"));
    }

    static String recordDate(Map<String, Object> record) {
        String d = str(cm(record).get("followUpDate"));
        return d.isEmpty() ? today() : d;
    }

    /** The person's latest record of the table made on or before date, with dates as epoch ms; "" when none. */
    private Object lastRecord(String table, String personId, String date) {
        Map<String, Object> last = null;
        for (Map<String, Object> rec : store.where(table, "personId", personId)) {
            if (str(rec.get("date")).compareTo(date) <= 0 && (last == null || str(rec.get("date")).compareTo(str(last.get("date"))) >= 0)) {
                last = rec;
            }
        }
        if (last == null) {
            return "";
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> copy = (Map<String, Object>) datesToMillis(Json.parse(Json.write(last.get("record"))));
        cm(copy).put("id", last.get("id"));
        return copy;
    }

    /**
     * A combined record as it is read back (HyDbFollowUpOutVM): the drug lists posted as drugJson
     * and diabetesuse come back as drugUseList and diabetesUseList, and every list is present.
     */
    @SuppressWarnings("unchecked")
    static Object hyDbOut(Object last) {
        if (!(last instanceof Map)) {
            return last;
        }
        Map<String, Object> out = (Map<String, Object>) last;
        out.put("drugUseList", out.containsKey("drugJson") && out.get("drugJson") != null ? out.remove("drugJson") : new ArrayList<>());
        out.put("diabetesUseList", out.containsKey("diabetesuse") && out.get("diabetesuse") != null ? out.remove("diabetesuse") : new ArrayList<>());
        for (String list : new String[]{"insulinDrug", "other"}) {
            if (out.get(list) == null) {
                out.put(list, new ArrayList<>());
            }
        }
        return out;
    }

    /** Date fields travel as "yyyy-MM-dd" when posted and as epoch milliseconds when read back. */
    @SuppressWarnings("unchecked")
    static Object datesToMillis(Object v) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                Object x = e.getValue();
                if (x instanceof String && ((String) x).matches("\\d{4}-\\d{2}-\\d{2}")) {
                    e.setValue(millis((String) x));
                } else {
                    datesToMillis(x);
                }
            }
        } else if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                datesToMillis(o);
            }
        }
        return v;
    }

    private Object yearCount(String table, String personId) {
        String year = today().substring(0, 4);
        int n = 0;
        for (Map<String, Object> rec : store.where(table, "personId", personId)) {
            if (str(rec.get("date")).startsWith(year)) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** The person's records, newest first, paged, in the shape the history list reads. */
    private Object history(String table, Req r) {
        List<Map<String, Object>> recs = newestFirst(store.where(table, "personId", r.need("personId")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rec : Store.page(recs, r.intParam("pageIndex", 1), r.intParam("pageSize", 10))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> record = (Map<String, Object>) rec.get("record");
            Map<String, Object> cm = cm(record);
            Map<String, Object> body = sub(record, "body");
            Map<String, Object> lab = sub(record, "labora");
            long date = millis(str(rec.get("date")));
            String sbp = str(body.get("rightSbp")).isEmpty() ? str(body.get("leftSbp")) : str(body.get("rightSbp"));
            String dbp = str(body.get("rightDbp")).isEmpty() ? str(body.get("leftDbp")) : str(body.get("rightDbp"));
            if (table.equals("hyDbFollowUps")) {
                out.add(rec("id", rec.get("id"), "examDate", date, "followUpDate", date, "doctorName", str(cm.get("doctorName")),
                        "sbp", sbp, "dbp", dbp, "bloodSugar", str(lab.get("fastingBloodGlucose"))));
                continue;
            }
            Map<String, Object> h = rec("id", rec.get("id"), "personName", "", "doctorName", str(cm.get("doctorName")),
                    "followUpDate", date,
                    "wayUpStr", names(WAY_UP, cm.get("wayUp")),
                    "symptomStr", names(SYMPTOMS, cm.get("symptom")),
                    "complianceBehaviorStr", names(COMPLIANCE, cm.get("complianceBehavior")),
                    "medicationComplianceStr", names(MEDICATION, cm.get("medicationCompliance")),
                    "fuClassificationStr", names(CLASSIFY, cm.get("fuClassification")));
            if (table.equals("dbFollowUps")) {
                h.put("lowBloodSugarReactionsStr", names(HYPOGLYCEMIA, cm.get("lowBloodSugarReactions")));
                h.put("fastingBloodGlucose", str(lab.get("fastingBloodGlucose")));
            } else {
                h.put("sbp", sbp);
                h.put("dbp", dbp);
                h.put("saltIntakeStr", names(SALT, cm.get("saltIntake")));
                // the hypertension list drops the text's last character, a separator
                h.put("symptomStr", names(SYMPTOMS, cm.get("symptom")) + "、");
            }
            out.add(h);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sub(Map<String, Object> record, String key) {
        return record.get(key) instanceof Map ? (Map<String, Object>) record.get(key) : rec();
    }

    /** The labels of the bits set in code (bit i = labels[i]), joined with "、". */
    static String names(String[] labels, Object code) {
        long v;
        try {
            v = (long) Double.parseDouble(str(code));
        } catch (NumberFormatException e) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            if ((v & (1L << i)) != 0) {
                if (b.length() > 0) {
                    b.append("、");
                }
                b.append(labels[i]);
            }
        }
        return b.toString();
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> recs) {
        List<Map<String, Object>> out = new ArrayList<>(recs);
        java.util.Collections.reverse(out);
        out.sort((a, c) -> str(c.get("date")).compareTo(str(a.get("date"))));
        return out;
    }

    // ---------------------------------------------------------------- people

    /** The doctors with a PHIS employee id (table doctors), filtered by name, paged, as DoctorBean. */
    private Object doctors(Req r, String name) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : store.table("doctors")) {
            String doctorName = str(d.get("phisUserName")).isEmpty() ? str(d.get("realName")) : str(d.get("phisUserName"));
            if (!str(d.get("employeeId")).isEmpty() && doctorName.contains(name)) {
                out.add(rec("EMPLOYEEID", d.get("employeeId"), "EMPLOYEENAME", doctorName, "TELPHONE", str(d.get("phone"))));
            }
        }
        return Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
    }

    /**
     * Residents of the archive (table residents) with the disease (TG 高血压, TT 糖尿病; both for
     * 高糖合并) whose name or id card holds the key, paged, as FollowUserInfo.
     */
    private Object persons(Req r, String type, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.table("residents")) {
            boolean hy = !str(p.get("TG")).isEmpty();
            boolean db = !str(p.get("TT")).isEmpty();
            boolean hasType = type.equals("高糖合并") ? hy && db : type.equals("高血压") ? hy : type.equals("糖尿病") ? db : true;
            if (hasType && (str(p.get("Name")).contains(key) || str(p.get("CardID")).toUpperCase().contains(key.toUpperCase()))) {
                out.add(followUser(p));
            }
        }
        List<Map<String, Object>> page = Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        return page.isEmpty() ? "" : page;
    }

    static Map<String, Object> followUser(Map<String, Object> p) {
        String birth = str(p.get("BirthDay"));
        String age = birth.length() >= 4 ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4))) : "";
        return rec("id", str(p.get("ID")), "name", str(p.get("Name")), "sex", "1".equals(str(p.get("GenderCode"))) ? "男" : "女",
                "age", age, "idCard", str(p.get("CardID")), "tel", str(p.get("PersonTel")), "currentAddress", str(p.get("CurrentAddress")));
    }

    /** Whether the resident with this id card has a verified phone, and that phone. */
    private Object verifyRealName(Req r) {
        Map<String, Object> p = store.find("residents", "CardID", r.need("idcard"));
        boolean verified = p != null && !str(p.get("PersonTel")).isEmpty();
        return rec("isVerified", verified, "mobileNo", verified ? str(p.get("PersonTel")) : "null");
    }

    // ---------------------------------------------------------------- health education

    private Object templates(Req r) {
        String title = r.param("title", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : store.table("educationTemplates")) {
            if (str(t.get("Title")).contains(title)) {
                out.add(t);
            }
        }
        List<Object> page = Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        return page.isEmpty() ? "" : page;
    }

    private Object addEducation(Req r) {
        Map<String, Object> e = r.jsonObject();
        if (str(e.get("PersonID")).isEmpty()) {
            throw new Refused("400", "缺少参数 PersonID");
        }
        e.put("ID", String.valueOf(store.nextId()));
        store.add("educations", e);
        return "";
    }

    /** Saved education records, newest first, matched by person id or name, paged. */
    private Object educations(Req r) {
        String key = r.param("searchParam", "");
        List<Map<String, Object>> all = new ArrayList<>(store.table("educations"));
        java.util.Collections.reverse(all);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : all) {
            Map<String, Object> p = store.find("residents", "ID", e.get("PersonID"));
            String name = p == null ? "" : str(p.get("Name"));
            if (str(e.get("PersonID")).equals(key) || name.contains(key)) {
                out.add(rec("ID", e.get("ID"), "PERSONID", e.get("PersonID"), "PERSONNAME", name, "NAME", name,
                        "CARDID", p == null ? "" : str(p.get("CardID")), "ACTIVITYTIME", str(e.get("ActivityTime")),
                        "BUSINESSTYPE", str(e.get("BusinessType")), "EDUCONTENT", str(e.get("EduContent")),
                        "USERNAME", str(e.get("DoctorID"))));
            }
        }
        List<Object> page = Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        return page.isEmpty() ? "" : page;
    }

    // ---------------------------------------------------------------- sczl

    private String userKey(Req r) {
        Map<String, Object> u = store.userByToken(r.header("token"));
        return u == null ? "" : str(u.get("userId"));
    }

    /** Binds the calling doctor to the sczl account named in the body (seed table zlStaff). */
    private Object zlRegister(Req r) {
        String account = r.body.trim();
        if (store.find("zlStaff", "account", account) == null) {
            throw new Refused("11001", "该账号不存在");
        }
        store.remove("zlRegistries", "userId", userKey(r));
        store.add("zlRegistries", rec("userId", userKey(r), "account", account));
        return "";
    }

    private Object zlVerify(Req r) {
        Map<String, Object> reg = store.find("zlRegistries", "userId", userKey(r));
        if (reg == null) {
            throw new Refused("11002", "尚未绑定随访账号");
        }
        Map<String, Object> staff = store.find("zlStaff", "account", reg.get("account"));
        return Store.pick(staff, "account", "employeeId", "employeeName", "orgId", "orgName");
    }

    private Object zlPersons(Req r) {
        String key = r.param("personalParam", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.table("zlPersons")) {
            if (str(p.get("name")).contains(key) || str(p.get("cardId")).toUpperCase().contains(key.toUpperCase())) {
                out.add(p);
            }
        }
        List<Map<String, Object>> page = Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        return page.isEmpty() ? "" : page;
    }

    private Object zlLast(String table, Req r) {
        String date = r.param("followUpDate", today());
        Map<String, Object> last = null;
        for (Map<String, Object> rec : store.where(table, "personId", r.need("personId"))) {
            if (str(rec.get("date")).compareTo(date) <= 0 && (last == null || str(rec.get("date")).compareTo(str(last.get("date"))) >= 0)) {
                last = rec;
            }
        }
        return last == null ? "" : datesToMillis(Json.parse(Json.write(last.get("record"))));
    }

    @SuppressWarnings("unchecked")
    private Object zlSubmit(String table, String formKey, Req r) {
        Map<String, Object> body = r.jsonObject();
        if (!(body.get(formKey) instanceof Map)) {
            throw new Refused("400", "缺少参数 " + formKey);
        }
        Map<String, Object> form = (Map<String, Object>) body.get(formKey);
        String date = str(form.get("followUpDate"));
        String id = String.valueOf(store.nextId());
        form.put("id", id);
        store.add(table, rec("id", id, "personId", str(form.get("personId")), "date", date.isEmpty() ? today() : date, "record", form));
        if (body.get("followUpPlan") instanceof Map) {
            Map<String, Object> plan = (Map<String, Object>) body.get("followUpPlan");
            Map<String, Object> old = store.find("followUpPlans", "planId", plan.get("planId"));
            if (old != null) {
                finish(old);
            }
        }
        return "";
    }

    private Object zlStaff(Req r) {
        String name = r.param("doctorInfo", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : store.table("zlStaff")) {
            if (str(s.get("employeeName")).contains(name)) {
                out.add(rec("doctorId", s.get("employeeId"), "name", s.get("employeeName"), "tel", str(s.get("tel"))));
            }
        }
        return Store.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
    }

    private Object zlHistory(String table, Req r) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> recs = newestFirst(store.where(table, "personId", r.need("personId")));
        for (Map<String, Object> rec : Store.page(recs, r.intParam("pageIndex", 1), r.intParam("pageSize", 10))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> f = (Map<String, Object>) rec.get("record");
            Map<String, Object> staff = store.find("zlStaff", "employeeId", f.get("followUpDoctorId"));
            Map<String, Object> h = rec("id", rec.get("id"), "followUpDate", rec.get("date"),
                    "doctorName", staff == null ? "" : str(staff.get("employeeName")),
                    "complianceBehavior", str(f.get("complianceBehavior")), "wayUp", str(f.get("wayUp")),
                    "symptom", str(f.get("symptom")), "medicationCompliance", str(f.get("medicationCompliance")),
                    "fuClassification", str(f.get("fuClassification")));
            if (table.equals("zlDbFollowUps")) {
                h.put("glu", str(f.get("glu")));
                h.put("lowBloodSugarReactions", str(f.get("lowBloodSugarReactions")));
            } else {
                h.put("sbp", str(f.get("sbp")));
                h.put("dbp", str(f.get("dbp")));
                h.put("saltIntake", str(f.get("saltintake")));
            }
            out.add(h);
        }
        return out;
    }

    // ---------------------------------------------------------------- dates (UTC, as the app's forms)

    static String today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return f.format(new Date());
    }

    static long millis(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            return f.parse(day).getTime();
        } catch (ParseException e) {
            return Calendar.getInstance().getTimeInMillis();
        }
    }
}
