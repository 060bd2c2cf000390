/*
 * OlderMonitorRoutes: the backend stand-in's routes for the older generation's monitoring and health
 * competitions. Part of StubServer (see there). Readings are the rows of bpRecords, gluRecords and
 * stepRecords (shared with MonitorRoutes) and of twRecords (temperature), hrRecords (heart rate) and
 * bmiRecords, keyed by faccount; uploads add rows there. Lists are newest first, paged by pageIndex
 * (from 1) and pageSize, in the older upper-case fields, with the day (FDATE) and time (FTIME) apart.
 * Rankings are computed from every account's readings.
 */
package com.android.drp.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.OlderRoutes.bare;
import static com.android.drp.server.OlderRoutes.done;
import static com.android.drp.server.OlderRoutes.refused;
import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.str;

final class OlderMonitorRoutes {
    private OlderMonitorRoutes() { }

    static void register(StubServer s) {
        s.route("patient/queryDataBpList", (p, h) -> {
            if (blank(p.get("faccount")) && !blank(p.get("fphone")))   // the calculator: all of one's readings, a bare array
                return bare(Json.write(rows(s, "bpRecords", p.get("fphone"), "FSSY", "fssy", "FSZY", "fszy", "FXL", "fxl")));
            return list(rows(s, "bpRecords", p.get("faccount"), "FSSY", "fssy", "FSZY", "fszy", "FXL", "fxl"), p);
        });
        s.route("patient/queryDataGluList", (p, h) -> list(rows(s, "gluRecords", p.get("faccount"), "FTYPE", "ftype", "FVALUE", "fvalue"), p));
        s.route("patient/queryDataTwList", (p, h) -> list(rows(s, "twRecords", p.get("faccount"), "FTYPE", "ftype", "FVALUE", "fvalue"), p));
        s.route("patient/queryDataHrList", (p, h) ->
                list(rows(s, "hrRecords", p.get("faccount"), "FXYBHD", "fxybhd", "FXL", "fxl", "FZDXLBFB", "fzdxlbfb"), p));
        s.route("patient/queryDataStepList", (p, h) ->
                list(rows(s, "stepRecords", p.get("faccount"), "FSTEP", "fstep", "FKM", "fkm", "FKCAL", "fkcal", "FMIN", "fmin"), p));
        s.route("patient/queryDataBmiList", (p, h) -> list(rows(s, "bmiRecords", p.get("faccount"),
                "FHEIGHT", "fheight", "FWEIGHT", "fweight", "FWC", "fwc", "FBMI", "fbmi"), p));
        s.route("doctor/queryPatientDetail", (p, h) -> {
            Map<String, Object> pt = s.find("patients", "faccount", p.get("fpatient"));
            if (pt == null) pt = s.find("doctors", "faccount", p.get("fpatient"));
            if (pt == null) return refused("0", "用户不存在");
            Map<String, Object> user = OlderRoutes.patient(pt);
            user.put("FHEIGHT", str(pt.get("fheight")));
            user.put("FWEIGHT", str(pt.get("fweight")));
            user.put("FWC", str(pt.get("fwc")));
            return map("fid", "1", "user", user);
        });
        // Uploads: the reading joins its table, flagged 1 (yellow) or 2 (red) past plain thresholds.
        s.route("patient/uploadDataBp", (p, h) -> {
            if (blank(p.get("fphone")) || blank(p.get("fdate")) || !num(p.get("fssy")) || !num(p.get("fszy")) || !num(p.get("fxl")))
                return bare("0");
            LocalDateTime when = LocalDateTime.parse(p.get("fdate"), DateTimeFormatter.ofPattern("yyyyMMdd HHmmss"));
            int ssy = Integer.parseInt(p.get("fssy")), szy = Integer.parseInt(p.get("fszy"));
            return add(s, "bpRecords", p.get("fphone"), when.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    ssy >= 180 || szy >= 110 ? 2 : ssy >= 140 || szy >= 90 ? 1 : 0, "fssy", p.get("fssy"), "fszy", p.get("fszy"), "fxl", p.get("fxl"));
        });
        s.route("patient/uploadDataGlu", (p, h) -> {
            if (blank(p.get("faccount")) || !day(p.get("fdate")) || !num(p.get("fvalue"))) return refused("0", "上传失败");
            double glu = Double.parseDouble(p.get("fvalue"));
            return add(s, "gluRecords", p.get("faccount"), at(p.get("fdate")), glu >= 11.1 || glu < 3.9 ? 2 : glu >= 7.0 ? 1 : 0,
                    "ftype", p.get("ftype"), "fvalue", p.get("fvalue"));
        });
        s.route("patient/uploadDataTw", (p, h) -> {
            if (blank(p.get("faccount")) || !day(p.get("fdate")) || !num(p.get("fvalue"))) return refused("0", "上传失败");
            double tw = Double.parseDouble(p.get("fvalue"));
            return add(s, "twRecords", p.get("faccount"), at(p.get("fdate")), tw >= 38.5 ? 2 : tw >= 37.3 ? 1 : 0,
                    "ftype", p.get("ftype"), "fvalue", p.get("fvalue"));
        });
        // Heart rate: the share of the maximum rate (220 less the age: fbdate is the age, else the doctor's birth year).
        s.route("patient/uploadDataHr", (p, h) -> {
            if (blank(p.get("faccount")) || !day(p.get("fdate")) || !num(p.get("fxl")) || !num(p.get("fxybhd"))) return refused("0", "上传失败");
            int xl = Integer.parseInt(p.get("fxl")), age = age(s, p.get("faccount"), p.get("fbdate"));
            String share = age > 0 && age < 220 ? String.valueOf(Math.round(xl * 100.0 / (220 - age))) : "0";
            double spo = Double.parseDouble(p.get("fxybhd"));
            return add(s, "hrRecords", p.get("faccount"), at(p.get("fdate")), spo > 0 && spo < 90 || xl > 120 ? 2 : xl > 100 ? 1 : 0,
                    "fxybhd", p.get("fxybhd"), "fxl", p.get("fxl"), "fzdxlbfb", share);
        });
        s.route("doctor/uploadDataBmi", (p, h) -> {
            if (blank(p.get("faccount")) || !day(p.get("fdate")) || !num(p.get("fheight")) || !num(p.get("fweight")) || !num(p.get("fwc")))
                return refused("0", "上传失败");
            return add(s, "bmiRecords", p.get("faccount"), at(p.get("fdate")), 0, "fheight", p.get("fheight"), "fweight", p.get("fweight"),
                    "fwc", String.valueOf(Math.round(Double.parseDouble(p.get("fwc")))), "fbmi", p.get("fbmi"));
        });
        // Rankings: blood pressure and sugar by the readings in range (flag 0), steps by the steps walked.
        s.route("competition/data_listRaceXyjNum", (p, h) -> list(ranking(s, "bpRecords", false), p));
        s.route("competition/data_listRaceXtyNum", (p, h) -> list(ranking(s, "gluRecords", false), p));
        s.route("competition/data_listRaceStepNum", (p, h) -> list(ranking(s, "stepRecords", true), p));
    }

    /** An account's readings, newest first, as the older beans read them: FDATE, FTIME, FFLAG and the pairs given (field, column). */
    private static List<Map<String, Object>> rows(StubServer s, String table, String account, String... fields) {
        List<Map<String, Object>> rows = s.where(table, "faccount", account);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("fdate"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            String[] when = str(r.get("fdate")).split(" ");
            Map<String, Object> row = map("FDATE", when[0], "FTIME", when.length > 1 ? when[1] : "", "FFLAG", str(r.get("fflag")));
            for (int i = 0; i < fields.length; i += 2) row.put(fields[i], str(r.get(fields[i + 1])));
            out.add(row);
        }
        return out;
    }

    /** {"list": page pageIndex (from 1) of pageSize rows}; all rows when no size is given. */
    private static Map<String, Object> list(List<Map<String, Object>> rows, Map<String, String> p) {
        int size = num(p.get("pageSize")) ? Integer.parseInt(p.get("pageSize")) : rows.size();
        int index = num(p.get("pageIndex")) ? Integer.parseInt(p.get("pageIndex")) : 1;
        int from = Math.max(0, (index - 1) * size);
        return map("list", index < 1 ? new ArrayList<>() : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static Map<String, Object> add(StubServer s, String table, String account, String fdate, int flag, String... values) {
        Map<String, Object> row = map("fid", "om" + (s.table(table).size() + 1), "faccount", account, "fdate", fdate,
                "fflag", String.valueOf(flag), "finType", "1");
        for (int i = 0; i < values.length; i += 2) row.put(values[i], values[i + 1]);
        s.table(table).add(row);
        return done("上传成功");
    }

    /**
     * Every account with readings in the table, best first: FTIMES the readings in range (flag 0), or
     * the steps walked; FTREND 1 up, 2 down, 0 kept, from the last two readings.
     */
    private static List<Map<String, Object>> ranking(StubServer s, String table, boolean steps) {
        Map<String, List<Map<String, Object>>> byAccount = new LinkedHashMap<>();
        for (Map<String, Object> r : s.table(table)) byAccount.computeIfAbsent(str(r.get("faccount")), k -> new ArrayList<>()).add(r);
        List<Map<String, Object>> out = new ArrayList<>();
        byAccount.forEach((account, readings) -> {
            readings.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("fdate"))));
            long times = 0;
            for (Map<String, Object> r : readings) times += steps ? Long.parseLong(str(r.get("fstep"))) : "0".equals(str(r.get("fflag"))) ? 1 : 0;
            int trend = 0;
            if (readings.size() > 1) {
                Map<String, Object> last = readings.get(readings.size() - 1), before = readings.get(readings.size() - 2);
                long a = steps ? Long.parseLong(str(before.get("fstep"))) : "0".equals(str(before.get("fflag"))) ? 1 : 0;
                long b = steps ? Long.parseLong(str(last.get("fstep"))) : "0".equals(str(last.get("fflag"))) ? 1 : 0;
                trend = b > a ? 1 : b < a ? 2 : 0;
            }
            Map<String, Object> who = s.find("patients", "faccount", account);
            boolean doctor = who == null;
            if (doctor) who = s.find("doctors", "faccount", account);
            out.add(map("FACCOUNT", account, "FNICKNAME", who == null ? null : who.get("fnickname"),
                    "FADDRESS", who == null ? null : doctor ? who.get("forg") : who.get("faddress"),
                    "FICON", who == null ? "" : str(who.get("ficon")), "FTIMES", String.valueOf(times), "FTREND", String.valueOf(trend)));
        });
        out.sort(Comparator.comparing((Map<String, Object> r) -> Long.parseLong(str(r.get("FTIMES")))).reversed());
        for (int i = 0; i < out.size(); i++) out.get(i).put("FRANKING", String.valueOf(i + 1));
        return out;
    }

    /** The age: fbdate when it is one, else from the account's birth date. */
    private static int age(StubServer s, String account, String fbdate) {
        if (fbdate != null && fbdate.matches("\\d{1,3}")) return Integer.parseInt(fbdate);
        Map<String, Object> who = s.find("doctors", "faccount", account);
        if (who == null) who = s.find("patients", "faccount", account);
        String birth = who == null ? null : str(who.get("fbdate"));
        return birth == null || birth.length() < 4 ? 0 : LocalDate.now().getYear() - Integer.parseInt(birth.substring(0, 4));
    }

    /** A day yyyy-MM-dd with the time of now. */
    private static String at(String day) {
        return day + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    private static boolean day(String v) { return v != null && v.matches("\\d{4}-\\d{2}-\\d{2}"); }

    private static boolean num(String v) { return v != null && v.matches("\\d+(\\.\\d+)?"); }
}
