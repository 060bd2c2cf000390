/*
 * WebRoutes: the backend stand-in's routes for password reset, agreements, web and health pages, version check. Part of StubServer (see there).
 * The pages are plain HTML computed from the data (seed-web.json's agreements, assessForms, assessRecords,
 * healthTasks, and the shared tables) for the user or session the request names; an update file named in
 * appVersions is served under /download/.
 */
package com.android.drp.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.esc;
import static com.android.drp.server.StubServer.firstOf;
import static com.android.drp.server.StubServer.str;

/**
 * Registers page handlers on the given StubServer, each answering from its tables via find and
 * where and, except download, rendering a titled HTML list through html, which escapes every title
 * and line. The health task, task patient list and health home pages take the account from the
 * token header, or the token parameter if the header is blank, via sessions, and show a re-login
 * page when no account is found or, for the first two, it differs from the fid or doctorId
 * parameter. userName checks patients by fid, then doctors by faccountId. latest keeps the row
 * with the greatest fdate by string comparison. Download returns a text line for a matching
 * appVersions row, else null.
 */
final class WebRoutes {
    private WebRoutes() { }

    static void register(StubServer s) {
        s.page("showUserAgreement", (name, p, h) -> {
            Map<String, Object> a = s.find("agreements", "ftype", p.get("ftype"));
            return a == null ? html("协议", List.of("没有该协议")) : html(str(a.get("ftitle")), List.of(str(a.get("fcontent"))));
        });
        s.page("toAssessDetail", (name, p, h) -> {
            String type = firstOf(p, "ptype", "ftype");
            Map<String, Object> form = s.find("assessForms", "ptype", type);
            if (form == null) return html("评估详情", List.of("没有该评估"));
            List<String> lines = new ArrayList<>();
            lines.add("评估对象：" + userName(s, p.get("userId")));
            for (Object q : (List<?>) form.get("fitems")) lines.add(str(q));
            return html(str(form.get("ftitle")), lines);
        });
        s.page("toAssessRecord", (name, p, h) -> {
            String type = firstOf(p, "ptype", "ftype");
            List<String> lines = new ArrayList<>();
            lines.add("评估对象：" + userName(s, p.get("userId")));
            for (Map<String, Object> r : type == null ? s.where("assessRecords", "fuserId", p.get("userId"))
                    : s.where("assessRecords", "fuserId", p.get("userId"), "ptype", type)) {
                Map<String, Object> form = s.find("assessForms", "ptype", str(r.get("ptype")));
                lines.add(r.get("fdate") + " " + (form == null ? "" : form.get("ftitle")) + " 得分 " + r.get("fscore") + " " + r.get("fresult"));
            }
            if (lines.size() == 1) lines.add("暂无评估记录");
            return html("评估记录", lines);
        });
        s.page("toHealthTask", (name, p, h) -> {
            String fid = session(s, p, h);
            if (fid == null || !fid.equals(p.get("fid"))) return html("健康任务", List.of("登录已失效，请重新登录"));
            List<String> lines = new ArrayList<>();
            for (Map<String, Object> t : s.where("healthTasks", "fdoctorId", fid))
                lines.add(t.get("fdate") + " " + userName(s, str(t.get("fpatientId"))) + " " + t.get("fcontent")
                        + ("1".equals(str(t.get("fstate"))) ? "（已完成）" : "（待完成）"));
            if (lines.isEmpty()) lines.add("暂无健康任务");
            return html("健康任务", lines);
        });
        // the patients (or messages) behind one of the home tab's to-do rows (getDoctorTodo's ftype)
        s.page("toShowTaskPatientList", (name, p, h) -> {
            String doctor = p.get("doctorId");
            if (doctor == null || !doctor.equals(session(s, p, h))) return html("任务患者列表", List.of("登录已失效，请重新登录"));
            List<String> lines = new ArrayList<>();
            if ("message".equals(p.get("ftype"))) {
                for (Map<String, Object> m : s.where("messages", "fuserId", doctor, "fstate", "0"))
                    lines.add(m.get("fdate") + " " + m.get("ftitle") + "：" + m.get("fcontent"));
            } else {
                for (Map<String, Object> r : s.where("applyRecords", "freceiver", doctor, "fapplyType", p.get("ftype"), "fstate", "0"))
                    lines.add(r.get("fsendTime") + " " + r.get("fname") + "：" + r.get("fmessage"));
            }
            if (lines.isEmpty()) lines.add("暂无待处理任务");
            return html("任务患者列表", lines);
        });
        // the doctor's health home: patients by relation, the latest readings of the signed ones, open tasks
        s.page("toHealthHome", (name, p, h) -> {
            String fid = session(s, p, h);
            if (fid == null) return html("健康主页", List.of("登录已失效，请重新登录"));
            List<String> lines = new ArrayList<>();
            lines.add(userName(s, fid) + "的健康主页");
            lines.add("签约患者 " + s.where("relations", "fdoctorId", fid, "ftype", "sign", "fstate", "1").size() + " 人，关注患者 "
                    + s.where("relations", "fdoctorId", fid, "ftype", "attention", "fstate", "1").size() + " 人");
            for (Map<String, Object> rel : s.where("relations", "fdoctorId", fid, "ftype", "sign", "fstate", "1")) {
                Map<String, Object> pt = s.find("patients", "fid", str(rel.get("fpatientId")));
                if (pt == null) continue;
                Map<String, Object> bp = latest(s.where("bpRecords", "faccount", str(pt.get("faccount"))));
                Map<String, Object> glu = latest(s.where("gluRecords", "faccount", str(pt.get("faccount"))));
                lines.add(pt.get("fname") + "：血压 " + (bp == null ? "无" : bp.get("fssy") + "/" + bp.get("fszy") + " mmHg")
                        + "，血糖 " + (glu == null ? "无" : glu.get("fvalue") + " mmol/L"));
            }
            lines.add("待完成健康任务 " + s.where("healthTasks", "fdoctorId", fid, "fstate", "0").size() + " 项");
            return html("健康主页", lines);
        });
        // an update package named in appVersions (its bytes stand in for the real file)
        s.page("download/*", (name, p, h) -> {
            Map<String, Object> v = s.find("appVersions", "ffileName", name);
            return v == null ? null : "DRP update package " + v.get("fapp") + " " + v.get("fversionName") + " (" + v.get("fversionCode") + ")\n";
        });
    }

    /** The account a token (header or parameter) belongs to, or null. */
    private static String session(StubServer s, Map<String, String> p, com.sun.net.httpserver.Headers h) {
        String token = blank(h.getFirst("token")) ? p.get("token") : h.getFirst("token");
        return token == null ? null : s.sessions.get(token);
    }

    private static String userName(StubServer s, String id) {
        Map<String, Object> u = s.find("patients", "fid", id);
        if (u == null) u = s.find("doctors", "faccountId", id);
        return u == null ? "未知用户" : str(u.get("fname"));
    }

    private static Map<String, Object> latest(List<Map<String, Object>> rows) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : rows)
            if (best == null || str(r.get("fdate")).compareTo(str(best.get("fdate"))) > 0) best = r;
        return best;
    }

    private static String html(String title, List<String> lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1><ul>");
        for (String l : lines) b.append("<li>").append(esc(l)).append("</li>");
        return b.append("</ul></body></html>").toString();
    }
}
