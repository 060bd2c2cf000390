/*
 * MonitorRoutes: the backend stand-in's routes for monitoring data. Part of StubServer (see there).
 * Readings live in the tables bpRecords, gluRecords, buaRecords, baseRecords, stepRecords and
 * spo2Records (a reading with an fbatch belongs to the group of that batch in spo2Groups), keyed by
 * faccount; diet, medication and lab records in dietRecords, drugRecords and checkRecords, keyed by
 * fuserId. Lists are filtered by account and date range (startv/endv, yyyy-MM-dd, "" = open), newest
 * first, and paged by start (row offset) and limit. A reading's fflag "1"/"2" is a yellow/red alarm;
 * the warning lists are made from those readings. Pictures sent with a record are kept by name, the
 * codes sent for a record's drug type, units and check type as the names the served lists give them.
 */
package com.android.drp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MonitorRoutes {
    private MonitorRoutes() { }

    /** dataType of a warning -> the table its readings are in. */
    private static final String[][] WARNING_TABLES = {{"01", "bpRecords"}, {"02", "gluRecords"}, {"03", "spo2Records"}, {"05", "buaRecords"}};
    /** A record's field sent as a code -> the list served for it (getDrugComboList by FTYPE, getCheckType) that names it. */
    private static final String[][] CODED_FIELDS = {{"fdrugType", "drugCombos", "1"}, {"fdrugFreq", "drugCombos", "2"},
            {"fdrugDosageUnit", "drugCombos", "3"}, {"fcheckType", "checkTypes", "1"}};

    static void register(StubServer s) {
        s.route("patientHealth/getPatientBp", (p, h) -> StubServer.ok(page(readings(s, "bpRecords", p), p)));
        s.route("patientHealth/getPatientGlu", (p, h) -> {
            List<Map<String, Object>> rows = readings(s, "gluRecords", p);
            if (!StubServer.blank(p.get("ftype"))) rows.removeIf(r -> !p.get("ftype").equals(StubServer.str(r.get("ftype"))));
            return StubServer.ok(page(rows, p));
        });
        s.route("patientHealth/getBua", (p, h) -> StubServer.ok(page(readings(s, "buaRecords", p), p)));
        s.route("patientHealth/getBase", (p, h) -> StubServer.ok(page(readings(s, "baseRecords", p), p)));
        s.route("patientHealth/getPatientStep", (p, h) -> StubServer.ok(page(readings(s, "stepRecords", p), p)));
        s.route("patientHealth/getSpos", (p, h) -> {
            List<Map<String, Object>> rows = readings(s, "spo2Records", p);
            rows.removeIf(r -> !StubServer.blank(StubServer.str(r.get("fbatch"))));
            return StubServer.ok(page(rows, p));
        });
        s.route("patientHealth/getSpoGroup", (p, h) -> {
            if ("1".equals(p.get("isChart"))) {   // the readings of one batch, oldest first, for the trend
                List<Map<String, Object>> rows = s.where("spo2Records", "fbatch", p.get("fbatch"));
                rows.sort(Comparator.comparing(r -> StubServer.str(r.get("fdate"))));
                return StubServer.ok(page(rows, p));
            }
            List<Map<String, Object>> groups = readings(s, "spo2Groups", p);
            if (!StubServer.blank(p.get("dataType"))) groups.removeIf(g -> !p.get("dataType").equals(StubServer.str(g.get("ftype"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : page(groups, p)) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(g);
                List<Map<String, Object>> spos = s.where("spo2Records", "fbatch", StubServer.str(g.get("fbatch")));
                row.put("fnum", String.valueOf(spos.size()));
                row.put("spos", spos);
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.route("patientHealth/getSpoAnalyze", (p, h) -> {
            Map<String, Object> group = s.find("spo2Groups", "fbatch", p.get("fbatch"));
            if (group == null) return StubServer.fail("没有该批次");
            List<Map<String, Object>> spos = s.where("spo2Records", "fbatch", p.get("fbatch"));
            int valid = 0, under90 = 0, minSpo = 100, maxFxl = 0, minFxl = Integer.MAX_VALUE;
            double sumSpo = 0, sumFxl = 0;
            for (Map<String, Object> r : spos) {
                double spo = Double.parseDouble(StubServer.str(r.get("fxybhd")));
                int fxl = Integer.parseInt(StubServer.str(r.get("fxl")));
                if (spo <= 0) continue;
                valid++;
                if (spo < 90) under90++;
                minSpo = Math.min(minSpo, (int) spo);
                maxFxl = Math.max(maxFxl, fxl);
                minFxl = Math.min(minFxl, fxl);
                sumSpo += spo;
                sumFxl += fxl;
            }
            if (valid == 0) return StubServer.ok(List.of());
            return StubServer.ok(List.of(StubServer.map("fmin", StubServer.str(group.get("fmin")), "fnum", String.valueOf(spos.size()),
                    "validNum", String.valueOf(valid), "under90Num", String.valueOf(under90), "minSpo", String.valueOf(minSpo),
                    "avgSpo", String.valueOf(Math.round(sumSpo / valid)), "maxFxl", String.valueOf(maxFxl),
                    "minFxl", String.valueOf(minFxl), "avgFxl", String.valueOf(Math.round(sumFxl / valid)))));
        });
        s.route("patientHealth/getWarningList", (p, h) -> {
            List<Map<String, Object>> rows = warnings(s, p.get("fid"), p.get("faccount"), p.get("userType"));
            rows.removeIf(w -> !StubServer.str(w.get("fflag")).equals(p.get("warnType")));
            return StubServer.ok(page(rows, p));
        });
        s.route("patientHealth/getWarningCount", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccountId", p.get("fid"));
            if (d == null) return StubServer.fail("医生不存在");
            int n = warnings(s, p.get("fid"), StubServer.str(d.get("faccount")), "1").size()
                    + warnings(s, p.get("fid"), StubServer.str(d.get("faccount")), "2").size();
            return StubServer.ok(StubServer.map("map", StubServer.map("count", n)));
        });
        s.route("monitorData/upEquData", (p, h) -> {
            if (StubServer.blank(p.get("faccount")) || StubServer.blank(p.get("fdate"))) return StubServer.fail("缺少账户或时间");
            String fdate = p.get("fdate").length() == 16 ? p.get("fdate") + ":00" : p.get("fdate");
            Map<String, Object> row = StubServer.map("faccount", p.get("faccount"), "fdate", fdate, "finType", "1");
            String table;
            int level;
            switch (String.valueOf(p.get("dataType"))) {
                case "01":
                    table = "bpRecords";
                    row.putAll(StubServer.pick(new java.util.HashMap<>(p), "fssy", "fszy", "fxl"));
                    int ssy = Integer.parseInt(p.get("fssy")), szy = Integer.parseInt(p.get("fszy"));
                    level = ssy >= 180 || szy >= 110 ? 2 : ssy >= 140 || szy >= 90 ? 1 : 0;
                    break;
                case "02":
                    table = "gluRecords";
                    row.put("ftype", p.get("fGluType"));
                    row.put("fvalue", p.get("fGluValue"));
                    double glu = Double.parseDouble(p.get("fGluValue"));
                    level = glu >= 11.1 || glu < 3.9 ? 2 : glu >= 7.0 ? 1 : 0;
                    break;
                case "05":
                    table = "buaRecords";
                    row.put("fvalue", p.get("fBuaValue"));
                    int bua = Integer.parseInt(p.get("fBuaValue"));
                    level = bua >= 540 ? 2 : bua >= 420 ? 1 : 0;
                    break;
                default:
                    return StubServer.fail("不支持的数据类型");
            }
            row.put("fflag", String.valueOf(level));
            row.put("fid", String.valueOf(s.table(table).size() + 1));
            s.table(table).add(row);
            return StubServer.ok(null, "保存成功");
        });
        s.route("monitorData/getDietDrugCheck", (p, h) -> {
            String table = "1".equals(p.get("ftype")) ? "dietRecords" : "2".equals(p.get("ftype")) ? "drugRecords"
                    : "3".equals(p.get("ftype")) ? "checkRecords" : null;
            if (table == null) return StubServer.fail("类型错误");
            List<Map<String, Object>> rows = s.where(table, "fuserId", p.get("fid"));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> StubServer.str(r.get("fdate"))).reversed());
            return StubServer.ok(rows);
        });
        s.route("monitorData/upDietRecord", (p, h) -> save(s, p, "dietRecords", "dietPics", "frecDate", "fdietType", "fdietDesc"));
        s.route("monitorData/upDrugRecord", (p, h) -> save(s, p, "drugRecords", "drugPics", "frecordDate", "fdrugType",
                "fdrugName", "fdrugFreqValue", "fdrugFreq", "fdrugDosage", "fdrugDosageUnit", "fdrugDesc"));
        s.route("monitorData/upCheckRecord", (p, h) -> save(s, p, "checkRecords", "checkPics", "fcheckTime", "fcheckType",
                "fcheckName", "fcheckDesc"));
        s.route("monitorData/getDrugComboList", (p, h) -> StubServer.ok(s.table("drugCombos")));
        s.route("monitorData/getCheckType", (p, h) -> StubServer.ok(s.table("checkTypes")));
    }

    /** A user's readings in a table within the date range, newest first. */
    private static List<Map<String, Object>> readings(StubServer s, String table, Map<String, String> p) {
        List<Map<String, Object>> rows = s.where(table, "faccount", p.get("faccount"));
        String from = p.get("startv"), to = p.get("endv");
        rows.removeIf(r -> {
            String day = StubServer.str(r.get("fdate")).split(" ")[0];
            return (!StubServer.blank(from) && day.compareTo(from) < 0) || (!StubServer.blank(to) && day.compareTo(to) > 0);
        });
        rows.sort(Comparator.comparing((Map<String, Object> r) -> StubServer.str(r.get("fdate"))).reversed());
        return rows;
    }

    /** Rows start .. start+limit-1 (all when no limit is given). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int start = StubServer.blank(p.get("start")) ? 0 : Integer.parseInt(p.get("start"));
        int limit = StubServer.blank(p.get("limit")) ? rows.size() : Integer.parseInt(p.get("limit"));
        return new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + limit, rows.size())));
    }

    /**
     * The alarms among the readings: userType "1" the doctor's own (account faccount), "2" those of the
     * patients related to doctor fid. Newest first.
     */
    static List<Map<String, Object>> warnings(StubServer s, String fid, String faccount, String userType) {
        Map<String, String> names = new java.util.LinkedHashMap<>();
        if ("1".equals(userType)) {
            Map<String, Object> d = s.find("doctors", "faccount", faccount);
            if (d != null) names.put(faccount, StubServer.str(d.get("fname")));
        } else {
            for (Map<String, Object> rel : s.where("relations", "fdoctorId", fid, "fstate", "1")) {
                Map<String, Object> pt = s.find("patients", "fid", StubServer.str(rel.get("fpatientId")));
                if (pt != null) names.put(StubServer.str(pt.get("faccount")), StubServer.str(pt.get("fname")));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : WARNING_TABLES) {
            for (Map<String, Object> r : s.table(t[1])) {
                String account = StubServer.str(r.get("faccount")), flag = StubServer.str(r.get("fflag"));
                if (!names.containsKey(account) || !("1".equals(flag) || "2".equals(flag))) continue;
                Map<String, Object> w = StubServer.map("fid", t[0] + "-" + r.get("fid"), "fname", names.get(account),
                        "faccount", account, "utype", userType, "fdate", r.get("fdate"), "fflag", flag, "fdatatype", t[0]);
                w.putAll(StubServer.pick(r, "fssy", "fszy", "fxl", "fxybhd"));
                if ("02".equals(t[0])) { w.put("gluvalue", r.get("fvalue")); w.put("glutype", r.get("ftype")); }
                if ("05".equals(t[0])) w.put("buavalue", r.get("fvalue"));
                out.add(w);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> r) -> StubServer.str(r.get("fdate"))).reversed());
        return out;
    }

    /** The name of the code sent for a coded field, as the seed's records keep it; any other value as sent. */
    private static String name(StubServer s, String key, String value) {
        for (String[] f : CODED_FIELDS)
            if (f[0].equals(key))
                for (Map<String, Object> c : s.table(f[1]))
                    if (f[2].equals(StubServer.str(c.get("FTYPE"))) && StubServer.str(c.get("FCODE")).equals(value)) return StubServer.str(c.get("FNAME"));
        return value;
    }

    /** Saves a diet, medication or lab record with the names of the pictures sent as parts "pics". */
    private static Map<String, Object> save(StubServer s, Map<String, String> p, String table, String picsKey,
                                            String dateKey, String... keys) {
        if (StubServer.blank(p.get("fuserId"))) return StubServer.fail("缺少用户");
        if (StubServer.blank(p.get(dateKey))) return StubServer.fail("缺少时间");
        Map<String, Object> row = StubServer.map("fid", table + "-" + (s.table(table).size() + 1), "fuserId", p.get("fuserId"),
                "fdate", p.get(dateKey), "frecDate", p.get(dateKey));
        for (String k : keys) row.put(k, name(s, k, p.get(k)));
        List<Object> pics = new ArrayList<>();
        if (p.get("pics") != null)
            for (String name : p.get("pics").split("\n"))
                pics.add(StubServer.map("fid", String.valueOf(pics.size() + 1), "fpicPath", name));
        row.put(picsKey, pics);
        s.table(table).add(row);
        return StubServer.ok(null, "保存成功");
    }
}
