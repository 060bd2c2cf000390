/*
 * OlderRoutes: the backend stand-in's routes for the older generation's URLs (form posts; bare JSON
 * replies: {"fid":"1","fdesc":...} on success, fid "0"/"2" or a bare "0" on failure, {"list":[...]}
 * for lists). Part of StubServer (see there). Doctors are found by faccount (their phone).
 */
package com.android.drp.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.str;

final class OlderRoutes {
    /** The older patient groups (fgroupId 1, 2, 3): relatives and friends, signed, followed (the doctor's relations by type). */
    private static final String[] GROUPS = {"", "family", "sign", "attention"};

    private OlderRoutes() { }

    static Map<String, Object> done(String desc) { return map("fid", "1", "fdesc", desc); }

    static Map<String, Object> refused(String fid, String desc) { return map("fid", fid, "fdesc", desc); }

    /** A reply sent as it is (a bare "0" or a JSON array). */
    static Map<String, Object> bare(String text) {
        return map("raw", text.getBytes(StandardCharsets.UTF_8), "type", "application/json; charset=utf-8");
    }

    static Map<String, Object> list(List<Object> rows) { return rows.isEmpty() ? bare("0") : map("list", rows); }

    static void register(StubServer s) {
        // The older home: counts of signed and consulting patients, and the unanswered requests.
        s.route("doctor/countSignAndConsult", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return bare("0");
            String id = str(d.get("faccountId"));
            return map("signCount", String.valueOf(s.where("relations", "fdoctorId", id, "ftype", "sign", "fstate", "1").size()),
                    "consultCount", String.valueOf(s.where("relations", "fdoctorId", id, "ftype", "consult", "fstate", "1").size()));
        });
        s.route("doctor/queryMessageNums", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return bare("0");
            String id = str(d.get("faccountId"));
            return map("fconsultnum", s.where("applyRecords", "freceiver", id, "fapplyType", "2", "fstate", "0").size(),
                    "fsignnum", s.where("applyRecords", "freceiver", id, "fapplyType", "1", "fstate", "0").size());
        });
        // Logout ends the account's sessions.
        s.route("user/logout", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d != null) s.sessions.values().removeIf(str(d.get("faccountId"))::equals);
            return done("已退出");
        });
        // Account edit: nickname, motto and sex.
        s.route("user/settingPersionalInfo", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return refused("2", "账号不存在");
            d.put("fnickname", p.get("fnickName"));
            d.put("fmotto", p.get("fmotto"));
            d.put("fsex", sexCode(p.get("fsex")));
            return done("修改成功");
        });
        s.route("doctor/updateIcon", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null || p.get("ficon.bytes") == null) return refused("0", "上传失败");
            s.table("files").removeIf(f -> ("icon-" + p.get("faccount")).equals(f.get("name")));
            s.table("files").add(map("name", "icon-" + p.get("faccount"), "data", p.get("ficon.bytes")));
            d.put("ficon", "http://www.app-service.example/drp/upload/icon/" + p.get("faccount") + ".jpg");
            return map("fid", "1", "fdesc", "上传成功", "ficon", d.get("ficon"));
        });
        // GET /drp/upload/icon/<account>.jpg: the uploaded avatar
        s.page("icon/*", (name, p, h) -> {
            Map<String, Object> f = name.endsWith(".jpg") ? s.find("files", "name", "icon-" + name.substring(0, name.length() - 4)) : null;
            return f == null ? null : str(f.get("data"));
        });
        // Password edit: a verify code to the doctor's phone, then the new password with that code.
        s.route("user/forgetPassword", (p, h) -> {
            if (s.find("doctors", "faccount", p.get("faccount")) == null) return refused("2", "该账号不存在");
            s.sendCode(p.get("faccount"));
            return done("验证码已发送");
        });
        s.route("user/updatePassword", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return refused("2", "该账号不存在");
            if (blank(p.get("fpass"))) return refused("0", "密码不能为空");
            if (!s.useCode(p.get("faccount"), p.get("frandom"))) return refused("0", "验证码错误");
            d.put("fpass", p.get("fpass"));
            return map("fid", "1", "fdesc", "密码修改成功", "user", map("FACCOUNT", d.get("faccount"), "FPASS", d.get("fpass")));
        });
        // Patient groups: the doctor's patients in a group, and moving them between groups.
        s.route("doctor/queryPatientGroupList", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            int g = blank(p.get("fgroupId")) ? 0 : Integer.parseInt(p.get("fgroupId"));
            if (d == null || g < 1 || g > 3) return bare("0");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> rel : s.where("relations", "fdoctorId", str(d.get("faccountId")), "ftype", GROUPS[g], "fstate", "1")) {
                Map<String, Object> pt = s.find("patients", "fid", str(rel.get("fpatientId")));
                if (pt != null) rows.add(patient(pt));
            }
            return map("list", rows);   // the group's list, empty too (a bare "0" reads as an error)
        });
        // faccount is the patient, fdoctor the doctor; currentGroup is the list's index (group - 1).
        s.route("doctor/updatePatientGroup", (p, h) -> move(s, p.get("fdoctor"), p.get("faccount"),
                String.valueOf(Integer.parseInt(p.get("currentGroup")) + 1), p.get("groupid")));
        // A followed patient asked to join the relatives and friends.
        s.route("doctor/applyUpdatePatientGroup", (p, h) -> move(s, p.get("fdoctor"), p.get("faccount"), p.get("groupid"), "1"));
        s.route("doctor/removePatientFromGroup", (p, h) -> move(s, p.get("fdoctor"), p.get("faccount"), p.get("groupid"), null));
        s.route("doctor/terminateContract", (p, h) -> move(s, p.get("fdoctor"), p.get("faccount"), "2", null));
        // Friends: whether a phone has an account, asking to be friends, and the friends list.
        s.route("admin/checkUserExist", (p, h) ->
                s.find("doctors", "faccount", p.get("faccount")) == null && s.find("patients", "faccount", p.get("faccount")) == null
                        ? refused("0", "用户未注册") : done("用户已注册"));
        s.route("admin/sendMessToAddFriend", (p, h) -> {
            Map<String, Object> me = s.find("doctors", "faccount", p.get("faccount"));
            Map<String, Object> other = s.find("doctors", "faccount", p.get("friend"));
            if (me == null) return refused("0", "未注册");
            if (other == null) return refused("2", "该用户不存在");
            String a = str(me.get("faccountId")), b = str(other.get("faccountId"));
            if (!s.where("friends", "fuserId", a, "ffriendId", b, "fstate", "1").isEmpty() || !s.where("friends", "fuserId", b, "ffriendId", a, "fstate", "1").isEmpty())
                return refused("3", "已经是好友");
            if (s.where("friends", "fuserId", a, "ffriendId", b, "fstate", "0").isEmpty())
                s.table("friends").add(map("fid", s.table("friends").size() + 1, "fuserId", a, "ffriendId", b, "fmutual", "0", "fstate", "0"));
            return done("添加好友成功，等待对方确认");
        });
        s.route("patient/queryFriendList", (p, h) -> {
            Map<String, Object> me = s.find("doctors", "faccount", p.get("fphone"));
            if (me == null) return bare("0");
            String id = str(me.get("faccountId"));
            StringBuilder json = new StringBuilder();
            for (Map<String, Object> f : s.table("friends")) {
                if (!"1".equals(str(f.get("fstate")))) continue;
                String other = id.equals(str(f.get("fuserId"))) ? str(f.get("ffriendId"))
                        : id.equals(str(f.get("ffriendId"))) ? str(f.get("fuserId")) : null;
                Map<String, Object> d = other == null ? null : s.find("doctors", "faccountId", other);
                if (d == null) continue;
                json.append(json.length() == 0 ? "" : ",").append(Json.write(map("name", d.get("fname"), "icon", d.get("ficon"),
                        "course", d.get("foffiName"), "describe", d.get("fmotto"))));
            }
            return json.length() == 0 ? bare("0") : bare("[" + json + "]");
        });
        s.route("doctor/updateFbrief", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return refused("2", "账号不存在");
            d.put("fbrief", p.get("fbrief"));
            return done("修改成功");
        });
        // Patients' warnings: their blood pressure readings flagged 1 (yellow) or 2 (red); fflag 3 asks for both.
        s.route("doctor/queryPatientIsWarningList", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return bare("0");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> pt : patientsOf(s, str(d.get("faccountId"))))
                for (Map<String, Object> r : s.where("bpRecords", "faccount", str(pt.get("faccount")))) {
                    String flag = str(r.get("fflag"));
                    if ("1".equals(r.get("fremoved")) || !("3".equals(p.get("fflag")) ? "1".equals(flag) || "2".equals(flag) : flag.equals(p.get("fflag"))))
                        continue;
                    rows.add(map("FID", r.get("fid"), "FACCOUNT", pt.get("faccount"), "FPHONE", pt.get("faccount"),
                            "FNAME", pt.get("fname"), "FICON", pt.get("ficon"), "FDATE", r.get("fdate"), "FSSY", r.get("fssy"),
                            "FSZY", r.get("fszy"), "FXL", r.get("fxl"), "FVALUE", r.get("fssy") + "/" + r.get("fszy"),
                            "FDOCTOR", d.get("faccount"), "FGROUP", flag, "FFLAG", Integer.parseInt(flag), "FTYPE", 2));   // 2: blood pressure
                }
            return map("list", rows);   // empty too, as the list reads it
        });
        s.route("doctor/removePatientAlarm", (p, h) -> {
            Map<String, Object> r = s.find("bpRecords", "fid", p.get("fid"));
            if (r == null) return refused("0", "预警不存在");
            r.put("fremoved", "1");
            return done("已移除");
        });
        s.route("user/getPatientRecord", (p, h) -> {
            Map<String, Object> pt = s.find("patients", "faccount", p.get("faccount"));
            return pt == null ? bare("0") : map("fid", "1", "patient", patient(pt));
        });
        // Signing a new patient: a verify code to the patient's phone, then the sign with that code.
        s.route("doctor/saveNewPatientAuthcode", (p, h) -> {
            if (blank(p.get("fpatient"))) return refused("0", "手机号不能为空");
            s.sendCode(p.get("fpatient"));
            return done("验证码已发送");
        });
        s.route("doctor/signPatient", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            if (d == null) return refused("2", "医生不存在");
            if (!s.useCode(p.get("fphone"), p.get("fauthcode"))) return refused("0", "验证码错误");
            Map<String, Object> pt = s.find("patients", "faccount", p.get("fphone"));
            if (pt == null) {
                pt = map("fid", "P" + (1000 + s.table("patients").size() + 1), "faccount", p.get("fphone"), "fname", p.get("fname"),
                        "fsex", p.get("fsex"), "fbdate", p.get("fbdate"), "fidcd", p.get("fidcd"), "ficon", "");
                s.table("patients").add(pt);
            }
            if (!s.where("relations", "fdoctorId", str(d.get("faccountId")), "fpatientId", str(pt.get("fid")), "ftype", "sign", "fstate", "1").isEmpty())
                return refused("2", "该患者已签约");
            s.table("relations").add(map("fid", s.table("relations").size() + 1, "fdoctorId", d.get("faccountId"),
                    "fpatientId", pt.get("fid"), "ftype", "sign", "fmutual", "1", "fstate", "1", "fdate", p.get("fsdate"),
                    "fsignType", p.get("signType")));
            return done("签约成功");
        });
        // A patient's file: how many doctors sign and follow them, their health records, their doctors.
        s.route("patient/countSignAndAttention", (p, h) -> {
            Map<String, Object> pt = s.find("patients", "faccount", p.get("faccount"));
            if (pt == null) return bare("0");
            String id = str(pt.get("fid"));
            return map("signCount", String.valueOf(s.where("relations", "fpatientId", id, "ftype", "sign", "fstate", "1").size()),
                    "attentionCount", String.valueOf(s.where("relations", "fpatientId", id, "ftype", "attention", "fstate", "1").size()));
        });
        s.route("patient/queryPatientHealthRecordsAPI", (p, h) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : s.where("healthRecords", "FACCOUNT", p.get("faccount")))
                if (blank(p.get("ftype")) || "0".equals(p.get("ftype")) || p.get("ftype").equals(str(r.get("FPARAM")))) rows.add(r);
            // one page (pageIndex from 1, pageSize rows); past the last page an empty list
            int size = blank(p.get("pageSize")) ? Math.max(rows.size(), 1) : Integer.parseInt(p.get("pageSize"));
            int from = Math.min(rows.size(), (blank(p.get("pageIndex")) ? 0 : Integer.parseInt(p.get("pageIndex")) - 1) * size);
            return map("list", rows.subList(from, Math.min(rows.size(), from + size)));
        });
        s.route("patient/queryMyDoctorList", (p, h) -> {
            Map<String, Object> pt = s.find("patients", "faccount", p.get("faccount"));
            if (pt == null) return bare("0");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> rel : s.where("relations", "fpatientId", str(pt.get("fid")), "fstate", "1")) {
                Map<String, Object> d = s.find("doctors", "faccountId", str(rel.get("fdoctorId")));
                if (d != null && !"family".equals(rel.get("ftype")))
                    rows.add(map("FACCOUNT", d.get("faccount"), "name", d.get("fname"), "icon", d.get("ficon"),
                            "describe", d.get("fmotto"), "course", d.get("foffiName"), "FOP_TYPE", rel.get("fsignType"),
                            "FOP_SDATE", blank(str(rel.get("fdate"))) ? null : str(rel.get("fdate")).split(" ")[0], "FOP_EDATE", signEnd(rel),
                            "FCHARGE_MONTH", d.get("fcmonth"), "FCHARGE_QUARTER", d.get("fcquarter"), "FCHARGE_YEAR", d.get("fcyear")));
            }
            return list(rows);
        });
        // Friend requests waiting for the doctor's answer.
        s.route("doctor/queryNewFriendList", (p, h) -> {
            Map<String, Object> me = s.find("doctors", "faccount", p.get("faccount"));
            if (me == null) return bare("0");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> f : s.where("friends", "ffriendId", str(me.get("faccountId")), "fstate", "0")) {
                Map<String, Object> d = s.find("doctors", "faccountId", str(f.get("fuserId")));
                if (d != null) rows.add(map("FACCOUNT", d.get("faccount"), "FNAME", d.get("fname"), "FICON", d.get("ficon")));
            }
            return list(rows);
        });
        // A visitor registers as a doctor.
        s.route("user/register", (p, h) -> {
            if (blank(p.get("faccount")) || blank(p.get("fpass"))) return refused("0", "请填写手机号和密码");
            if (s.find("doctors", "faccount", p.get("faccount")) != null) return refused("2", "该手机号已注册");
            s.table("doctors").add(map("faccountId", "D" + (1000 + s.table("doctors").size() + 1), "faccount", p.get("faccount"),
                    "fphone", p.get("faccount"), "fpass", p.get("fpass"), "fname", p.get("fname"), "fstate", "1"));
            return done("注册成功，请登录");
        });
    }

    /** The patients the doctor has a live relation with, each once. */
    static List<Map<String, Object>> patientsOf(StubServer s, String doctorId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rel : s.where("relations", "fdoctorId", doctorId, "fstate", "1")) {
            Map<String, Object> pt = s.find("patients", "fid", str(rel.get("fpatientId")));
            if (pt != null && !out.contains(pt)) out.add(pt);
        }
        return out;
    }

    static Map<String, Object> patient(Map<String, Object> pt) {
        return map("FACCOUNT", pt.get("faccount"), "FNAME", pt.get("fname"), "FNICKNAME", pt.get("fnickname"),
                "FSEX", pt.get("fsex"), "FICON", pt.get("ficon"), "FMOTTO", pt.get("fmotto"),
                "FBDATE", blank(str(pt.get("fbdate"))) ? null : str(pt.get("fbdate")).split(" ")[0], "FIDCD", pt.get("fidcd"),
                "FHEIGHT", str(pt.get("fbodyHeight")), "FWEIGHT", str(pt.get("fbodyWeight")), "FSTEP", str(pt.get("fbodyStep")),
                "FWC", str(pt.get("fbodyWaist")));
    }

    /** A sign's last day: its start plus its period (fsignType 1 a month, 2 a quarter, 3 a year), or null. */
    static String signEnd(Map<String, Object> rel) {
        String type = str(rel.get("fsignType")), start = str(rel.get("fdate"));
        if (blank(start) || !("1".equals(type) || "2".equals(type) || "3".equals(type))) return null;
        int months = "1".equals(type) ? 1 : "2".equals(type) ? 3 : 12;
        return java.time.LocalDate.parse(start.substring(0, 10)).plusMonths(months).minusDays(1).toString();
    }

    /** The sex as the doctors' rows keep it (the current generation's code, 1 or 2): the older screens send the word. */
    static String sexCode(String sex) {
        return "男".equals(sex) ? "1" : "女".equals(sex) ? "2" : sex;
    }

    /** Moves a patient's relation with the doctor from one group to another, or ends it (to null). */
    private static Map<String, Object> move(StubServer s, String doctor, String patient, String from, String to) {
        Map<String, Object> d = s.find("doctors", "faccount", doctor);
        Map<String, Object> pt = s.find("patients", "faccount", patient);
        if (d == null || pt == null) return refused("2", "患者不存在");
        int f = blank(from) ? 0 : Integer.parseInt(from), t = blank(to) ? 0 : Integer.parseInt(to);
        List<Map<String, Object>> rels = s.where("relations", "fdoctorId", str(d.get("faccountId")), "fpatientId", str(pt.get("fid")),
                "ftype", f >= 1 && f <= 3 ? GROUPS[f] : "", "fstate", "1");
        if (rels.isEmpty()) return refused("0", "该患者不在此分组");
        boolean there = t >= 1 && t <= 3 && !s.where("relations", "fdoctorId", str(d.get("faccountId")), "fpatientId", str(pt.get("fid")),
                "ftype", GROUPS[t], "fstate", "1").isEmpty();
        if (t >= 1 && t <= 3 && !there) rels.get(0).put("ftype", GROUPS[t]);
        else rels.get(0).put("fstate", "0");
        return done("操作成功");
    }
}
