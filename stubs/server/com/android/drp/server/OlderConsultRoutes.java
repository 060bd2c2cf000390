/*
 * OlderConsultRoutes: the backend stand-in's routes for the older generation's consultation and sign
 * requests and its personal centre (form posts, replies as OlderRoutes gives them). Part of StubServer
 * (see there). Requests are the rows of applyRecords (fapplyType 2 consult, 1 sign; fstate 0 waiting,
 * 1 agreed, 2 refused, 3 overdue); the older lists show them as consultBean rows with the older status
 * codes (FST). Settings and profile changes are kept on the doctor's row; an uploaded certificate or
 * video self-introduction in the table "files" (name, data: the bytes as ISO-8859-1 text).
 */
package com.android.drp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.OlderRoutes.done;
import static com.android.drp.server.OlderRoutes.list;
import static com.android.drp.server.OlderRoutes.refused;
import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.num;
import static com.android.drp.server.StubServer.str;

final class OlderConsultRoutes {
    private OlderConsultRoutes() { }

    static void register(StubServer s) {
        // ---- consultation (type 2) and sign (type 1) requests to the doctor faccount
        s.route("doctor/queryConsultList", (p, h) -> requests(s, p, "2"));
        s.route("doctor/querySignList", (p, h) -> requests(s, p, "1"));
        // fresult 11 accepts (the consultation is open), 0 refuses.
        s.route("admin/replyToDoctorConsult", (p, h) -> reply(s, p, "2", "11".equals(p.get("fresult")), "0".equals(p.get("fresult"))));
        // fresult 2 accepts (the patient is signed for the period fopType), 3 refuses.
        s.route("admin/replyToDoctorSign", (p, h) -> reply(s, p, "1", "2".equals(p.get("fresult")), "3".equals(p.get("fresult"))));
        // The doctor fdoctor follows the patient faccount (after accepting a consultation).
        s.route("patient/consultDoctor", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("fdoctor")), pt = s.find("patients", "faccount", p.get("faccount"));
            if (d == null || pt == null) return refused("0", "用户不存在");
            if (s.where("relations", "fdoctorId", str(d.get("faccountId")), "fpatientId", str(pt.get("fid")), "ftype", "attention", "fstate", "1").isEmpty())
                relate(s, d, pt, "attention");
            return done("关注成功");
        });

        // ---- personal centre: services, base and professional information, certificates, video
        s.route("doctor/updateConsultServiceUpdate", (p, h) -> save(s, p, "fctype"));
        s.route("doctor/updateSignServiceFlag", (p, h) -> save(s, p, "fchargeFlag"));
        s.route("doctor/updateConsultService", (p, h) -> save(s, p, "fcconsult", "fctype"));
        s.route("doctor/updateSignService", (p, h) -> save(s, p, "fcmonth", "fcquarter", "fcyear", "fchargeFlag"));
        s.route("doctor/updatePersonalInfo", (p, h) -> {
            if (p.containsKey("fsex")) p.put("fsex", OlderRoutes.sexCode(p.get("fsex")));   // kept as the current generation reads it
            return blank(p.get("fname")) ? refused("0", "姓名不能为空") : save(s, p, "fname", "fsex", "fheight", "fweight", "fstep", "fbdate", "fwc", "fidcd", "fphone1");
        });
        s.route("doctor/updateProfession", (p, h) -> save(s, p, "ftitle", "forg", "forgCode", "fphone2", "fdisease",
                "fexpertprofession", "foffi", "province", "city", "district", "fdeptall", "fdeptzyk", "fdeptzk", "fdeptyjs", "fdeptother"));
        s.route("doctor/updateFzgimg", (p, h) -> upload(s, p, "fzgimg"));
        s.route("doctor/updateFaudiimg", (p, h) -> upload(s, p, "faudiimg"));
        s.route("doctor/uploadVideoSelfIntro", (p, h) -> {
            if (s.find("doctors", "faccount", p.get("faccount")) == null || p.get("video.bytes") == null) return refused("0", "上传失败");
            keep(s, "video-" + p.get("faccount"), p.get("video.bytes"));
            return done("上传成功");
        });
        s.route("patient/checkExistDoctorVideo", (p, h) ->
                map("fid", s.find("files", "name", "video-" + p.get("fdoctor")) == null ? "0" : "1"));
        // GET /drp/upload/video/doctor/<account>.mp4: the uploaded video
        s.page("doctor/*", (name, p, h) -> {
            Map<String, Object> f = name.endsWith(".mp4") ? s.find("files", "name", "video-" + name.substring(0, name.length() - 4)) : null;
            return f == null ? null : str(f.get("data"));
        });

        // ---- choices of the professional information: fields and departments by practice, hospitals by area
        // fdept: the practice attributes chosen (1-5, comma separated); fparent "" lists the fields, a field's
        // id its departments.
        s.route("patient/queryDiseaseByDept", (p, h) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : s.where("diseases", "fparent", blank(p.get("fparent")) ? "" : p.get("fparent")))
                if (!blank(p.get("fparent")) || ("," + p.get("fdept") + ",").contains("," + r.get("fdept") + ","))
                    rows.add(map("FID", r.get("fid"), "FNAME", r.get("fname"), "FPARENT", r.get("fparent"), "FDEPT", r.get("fdept")));
            return list(rows);
        });
        // fcity: a district's code, or a city's (then every district of the city)
        s.route("patient/queryHospitalListByArea", (p, h) -> {
            String area = str(p.get("fcity"));
            List<Object> rows = new ArrayList<>();
            if (!blank(area))
                for (Map<String, Object> o : s.table("orgs")) {
                    String code = str(o.get("fareaCode"));
                    if (area.equals(code) || (area.endsWith("00") && code != null && code.startsWith(area.substring(0, 4))))
                        rows.add(map("FID", o.get("fid"), "FNAME", o.get("fname"), "FCODE", o.get("fcode"), "FCOUNTY", code));
                }
            return list(rows);
        });
    }

    /** The doctor's requests of a type, newest first, as the older lists read them. */
    private static Map<String, Object> requests(StubServer s, Map<String, String> p, String type) {
        Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
        if (d == null) return OlderRoutes.bare("0");
        List<Map<String, Object>> rows = s.where("applyRecords", "freceiver", str(d.get("faccountId")), "fapplyType", type);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("fsendTime"))).reversed());
        int size = blank(p.get("pageSize")) ? 50 : (int) num(p.get("pageSize"));
        int from = Math.min(rows.size(), (blank(p.get("pageIndex")) ? 0 : (int) num(p.get("pageIndex")) - 1) * size);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows.subList(from, Math.min(rows.size(), from + size))) {
            Map<String, Object> pt = s.find("patients", "fid", str(r.get("fsender")));
            String state = str(r.get("fstate"));
            out.add(map("FID", str(r.get("fid")), "FACCOUNT", r.get("fsenderAccount"), "FNAME", r.get("fname"), "FICON", r.get("ficon"),
                    "FSEX", pt == null ? null : "1".equals(pt.get("fsex")) ? "男" : "女", "FMOTTO", pt == null ? null : pt.get("fmotto"),
                    "FDATE", str(r.get("fsendTime")).split(" ")[0], "FCONSULT", r.get("fmessage"), "FVOIP", r.get("fsenderAccount"),
                    "FST", "1".equals(type) ? signState(state) : consultState(s, d, pt, state),
                    "FOP_TYPE", "1".equals(type) ? r.get("fopType") : null, "FOP_CONTENT", "1".equals(type) ? r.get("fmessage") : null));
        }
        return list(out);
    }

    /** Consult FST: 1 waiting, 11 open, 0 ended (agreed, but the consultation is closed), 2 refused. */
    private static String consultState(StubServer s, Map<String, Object> d, Map<String, Object> pt, String state) {
        if ("0".equals(state)) return "1";
        if ("2".equals(state)) return "2";
        boolean open = "1".equals(state) && pt != null && !s.where("relations", "fdoctorId", str(d.get("faccountId")),
                "fpatientId", str(pt.get("fid")), "ftype", "consult", "fstate", "1").isEmpty();
        return open ? "11" : "0";
    }

    /** Sign FST: 1 waiting, 2 agreed, 3 refused (or overdue). */
    private static String signState(String state) {
        return "0".equals(state) ? "1" : "1".equals(state) ? "2" : "3";
    }

    /** The doctor faccount answers the waiting request fid of the type: agreeing makes the relation it asked for. */
    private static Map<String, Object> reply(StubServer s, Map<String, String> p, String type, boolean agree, boolean refuse) {
        Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
        List<Map<String, Object>> rows = d == null ? new ArrayList<>()
                : s.where("applyRecords", "fid", p.get("fid"), "freceiver", str(d.get("faccountId")), "fapplyType", type);
        if (rows.isEmpty() || !(agree || refuse)) return refused("0", "请求不存在");
        Map<String, Object> r = rows.get(0);
        if (!"0".equals(str(r.get("fstate")))) return refused("2", "该请求已处理");
        r.put("fstate", agree ? "1" : "2");
        if (agree) {
            if ("1".equals(type) && !blank(p.get("fopType"))) r.put("fopType", p.get("fopType"));
            Map<String, Object> pt = s.find("patients", "fid", str(r.get("fsender")));
            if (pt != null) relate(s, d, pt, "1".equals(type) ? "sign" : "consult").put("fsignType", "1".equals(type) ? r.get("fopType") : null);
        }
        return done(agree ? "已同意" : "已拒绝");
    }

    private static Map<String, Object> relate(StubServer s, Map<String, Object> d, Map<String, Object> pt, String type) {
        long id = 0;
        for (Map<String, Object> r : s.table("relations")) id = Math.max(id, num(r.get("fid")));
        Map<String, Object> rel = map("fid", id + 1, "fdoctorId", d.get("faccountId"), "fpatientId", pt.get("fid"), "ftype", type,
                "fmutual", "1", "fstate", "1", "fdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        s.table("relations").add(rel);
        return rel;
    }

    /** Keeps the given fields on the doctor faccount's row. */
    private static Map<String, Object> save(StubServer s, Map<String, String> p, String... fields) {
        Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
        if (d == null) return refused("2", "账号不存在");
        for (String f : fields) if (p.containsKey(f)) d.put(f, p.get(f));
        return done("修改成功");
    }

    /** A certificate image (file part "field"): kept, and its address on the doctor's row and in the reply. */
    private static Map<String, Object> upload(StubServer s, Map<String, String> p, String field) {
        Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
        if (d == null || p.get(field + ".bytes") == null) return refused("0", "上传失败");
        keep(s, field + "-" + p.get("faccount"), p.get(field + ".bytes"));
        d.put(field, "http://www.clinic-portal.example/drp/upload/img/doctor/" + field + "-" + p.get("faccount") + ".jpg");
        return map("fid", "1", "fdesc", "上传成功", field, d.get(field));
    }

    private static void keep(StubServer s, String name, String data) {
        s.table("files").removeIf(f -> name.equals(f.get("name")));
        s.table("files").add(map("name", name, "data", data));
    }
}
