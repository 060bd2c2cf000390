/*
 * PatientRoutes: the backend stand-in's routes for home tab and patients. Part of StubServer (see there).
 * A patient's file and relation to a doctor, following a patient back, and adding (signing) a patient.
 */
package com.android.drp.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.fail;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.ok;
import static com.android.drp.server.StubServer.pick;
import static com.android.drp.server.StubServer.str;

final class PatientRoutes {
    private static final String[] RELATION_TYPES = {"", "sign", "consult", "attention"};   // by fgroup / frelationType

    private PatientRoutes() { }

    static void register(StubServer s) {
        // The file the doctor sees: the patient, and the doctor's sign, consult and attention relations to them.
        s.route("userDoctor/getPatientInfoAndRelationByPatientAccount", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("doctorAccount"));
            Map<String, Object> pt = s.find("patients", "faccount", p.get("patientAccount"));
            if (d == null) return fail("医生不存在");
            if (pt == null) return fail("患者不存在");
            String did = str(d.get("faccountId")), pid = str(pt.get("fid"));
            Map<String, Object> sign = relation(s, did, pid, "sign"), attention = relation(s, did, pid, "attention");
            Map<String, Object> signRelation = sign == null ? null : map("fid", str(sign.get("fid")), "fsenderId", pid,
                    "freceiverId", did, "frelationType", "1", "fdate", sign.get("fdate"), "fexpDate", sign.get("fexpDate"),
                    "fvalid", "1", "fcardTypeId", sign.get("fcardTypeId"));
            return ok(map("userPatientInfo", userPatient(pt), "signRelation", signRelation,
                    "consultRelation", relation(s, did, pid, "consult") == null ? null : "1",
                    // 1: the patient follows the doctor, 3: they follow each other
                    "attentionRelation", attention == null ? null : "1".equals(str(attention.get("fmutual"))) ? "3" : "1"));
        });
        s.route("userDoctor/eachAttention", (p, h) -> {
            if (s.find("doctors", "faccountId", p.get("doctorId")) == null) return fail("医生不存在");
            if (s.find("patients", "fid", p.get("patientId")) == null) return fail("患者不存在");
            Map<String, Object> rel = relation(s, p.get("doctorId"), p.get("patientId"), "attention");
            if (rel == null) s.table("relations").add(rel = newRelation(s, p.get("doctorId"), p.get("patientId"), "attention"));
            rel.put("fmutual", "1");
            return ok(null, "关注成功");
        });
        s.route("userDoctor/getSignPatientByPhone", (p, h) -> {
            Map<String, Object> pt = s.find("patients", "faccount", p.get("phone"));
            if (pt == null) return fail("未找到该患者");
            Map<String, Object> m = pick(pt, "faccount", "fname", "fsex", "fidcd", "faddress", "frelaName", "frelaPhone",
                    "frelaType", "fssbm2", "fssbm3", "fssbm4");
            m.put("patientID", pt.get("fid"));
            m.put("fbdate", blank(str(pt.get("fbdate"))) ? null : str(pt.get("fbdate")).split(" ")[0]);
            return ok(m);
        });
        // Saves the patient and the relation of the chosen group (1 sign, 2 consult, 3 attention);
        // signing checks the verify code last sent to the patient's phone.
        s.route("userDoctor/saveSignPatient", (p, h) -> {
            String group = p.get("fgroup"), phone = p.get("faccount");
            if (s.find("doctors", "faccountId", p.get("doctorID")) == null) return fail("医生不存在");
            if (blank(phone) || blank(p.get("fname"))) return fail("手机号和姓名不能为空");
            if (!"1".equals(group) && !"2".equals(group) && !"3".equals(group)) return fail("分组参数错误");
            if (!"3".equals(group) && !s.useCode(phone, p.get("verCode"))) return fail("验证码错误");
            Map<String, Object> pt = s.find("patients", "faccount", phone);
            if (pt == null) {
                int n = s.table("patients").size();
                while (s.find("patients", "fid", String.format("P%04d", ++n)) != null) { }
                pt = map("fid", String.format("P%04d", n), "faccount", phone, "ficon", "", "favatar", "");
                s.table("patients").add(pt);
            }
            for (String k : new String[]{"fname", "fsex", "fidcd", "faddress", "frelaName", "frelaPhone", "frelaType",
                    "fssbm2", "fssbm3", "fssbm4", "cardNo"})
                if (!blank(p.get(k))) pt.put(k, p.get(k));
            if (!blank(p.get("fbdate"))) pt.put("fbdate", p.get("fbdate") + " 00:00:00");
            String type = RELATION_TYPES[Integer.parseInt(group)];
            String did = p.get("doctorID"), pid = str(pt.get("fid"));
            if (relation(s, did, pid, type) == null) {
                Map<String, Object> rel = newRelation(s, did, pid, type);
                if (!blank(p.get("fsignDate"))) rel.put("fdate", p.get("fsignDate") + " 00:00:00");
                s.table("relations").add(rel);
            }
            return ok(null, "保存成功");
        });
    }

    private static Map<String, Object> relation(StubServer s, String doctorId, String patientId, String type) {
        java.util.List<Map<String, Object>> rows = s.where("relations", "fdoctorId", doctorId, "fpatientId", patientId,
                "ftype", type, "fstate", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> newRelation(StubServer s, String doctorId, String patientId, String type) {
        return map("fid", s.table("relations").size() + 1L, "fdoctorId", doctorId, "fpatientId", patientId, "ftype", type,
                "fmutual", "1", "fstate", "1", "fdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** A patient row in the shape of the app's UserPatient. */
    private static Map<String, Object> userPatient(Map<String, Object> pt) {
        Map<String, Object> u = pick(pt, "fid", "faccount", "fname", "fnamePy", "fnickname", "fsex", "fbdate", "fidcd",
                "fmotto", "ficon", "favatar", "faddress", "fbodyHeight", "fbodyWeight", "fbodyStep", "fbodyWaist",
                "frelaName", "frelaPhone", "frelaType");
        u.put("faccountId", pt.get("fid"));
        u.put("fphone", pt.get("faccount"));
        u.put("fhjkCode", pt.get("fcode"));
        u.put("fuserType", "p");
        return u;
    }
}
