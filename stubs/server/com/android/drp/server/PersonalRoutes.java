/*
 * PersonalRoutes: the backend stand-in's routes for the Me tab: profile, practice, services, money, comments. Part of StubServer (see there).
 * Uploaded files are kept in the table "files" (name, data: the bytes as ISO-8859-1 text) and served back by user/getPhoto
 * and the practice image routes.
 */
package com.android.drp.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.StubServer.*;

final class PersonalRoutes {
    private static final String BASE = "https://api.health-platform.example:8804";

    private PersonalRoutes() { }

    static void register(StubServer s) {
        s.route("userDoctor/savePersonalInfomation", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccountId", p.get("fid"));
            if (d == null) return fail("医生不存在");
            if (blank(p.get("fname"))) return fail("姓名不能为空");
            for (String k : new String[]{"fname", "fsex", "fidcd", "fbdate", "fheight", "fweight", "fwc", "fstep"})
                if (p.containsKey(k)) d.put(k, p.get(k));
            return ok(null, "保存成功");
        });
        s.route("user/uploadPhoto", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccountId", p.get("userId"));
            if (d == null) return fail("用户不存在");
            if (p.get("photo.bytes") == null) return fail("没有收到图片");
            String name = "avatar-" + p.get("userId") + "-" + s.table("files").size();
            s.table("files").add(map("name", name, "data", p.get("photo.bytes")));
            String url = BASE + "/user/getPhoto?name=" + name;
            d.put("favatar", url);
            d.put("ficon", url);
            return ok(url, "头像上传成功");
        });
        s.route("user/getPhoto", (p, h) -> image(s, p.get("name")));

        // ---- practice information
        s.route("userDoctor/getPracticeInfo", (p, h) -> {
            Map<String, Object> r = s.find("practices", "fdoctorId", p.get("doctorId"));
            if (r == null) return ok(null, "未填写从业信息");
            Map<String, Object> m = pick(r, "fdoctorId", "fpracticeCode", "fskilledFieldCode", "fdepartmentCode", "ftitleCode",
                    "fskilledDisease", "forgId");
            m.put("province", area(s, r.get("fprovince")));
            m.put("city", area(s, r.get("fcity")));
            m.put("county", area(s, r.get("fcounty")));
            Map<String, Object> type = s.find("orgTypes", "fid", str(r.get("forgType")));
            m.put("orgType", type == null ? null : pick(type, "fid", "ftypeName"));
            Map<String, Object> org = s.find("orgs", "fid", str(r.get("forgId")));
            m.put("org", org == null ? null : pick(org, "fid", "fname"));
            return ok(m);
        });
        s.route("userDoctor/savePracticeInfo", (p, h) -> {
            String id = p.get("fdoctorId");
            Map<String, Object> d = s.find("doctors", "faccountId", id);
            if (d == null) return fail("医生不存在");
            for (String k : new String[]{"fdepartmentCode", "ftitleCode", "forgType", "forgId"})
                if (blank(p.get(k))) return fail("缺少" + k);
            if (s.find("orgs", "fid", p.get("forgId")) == null) return fail("机构不存在");
            Map<String, Object> r = s.find("practices", "fdoctorId", id);
            if (r == null) s.table("practices").add(r = map("fid", s.table("practices").size() + 1L, "fdoctorId", id));
            for (String k : new String[]{"fpracticeCode", "fskilledFieldCode", "fdepartmentCode", "ftitleCode", "fskilledDisease",
                    "forgId", "fprovince", "fcity", "fcounty", "forgType"})
                r.put(k, p.get(k));
            for (String img : new String[]{"fpracticeImg", "fotherImg"})
                if (p.get(img + ".bytes") != null) {
                    s.table("files").removeIf(f -> (img + "-" + id).equals(f.get("name")));
                    s.table("files").add(map("name", img + "-" + id, "data", p.get(img + ".bytes")));
                    r.put(img + "Path", BASE + "/userDoctor/" + (img.equals("fotherImg") ? "getOtherPracticeImage" : "getPracticeImage") + "?doctorId=" + id);
                }
            d.put("forgCode", p.get("forgId"));
            return ok(pick(r, "fid", "fdoctorId", "fpracticeCode", "fskilledFieldCode", "fdepartmentCode", "ftitleCode",
                    "fpracticeImgPath", "fotherImgPath", "fskilledDisease"), "保存成功");
        });
        s.route("userDoctor/getPracticeImage", (p, h) -> image(s, "fpracticeImg-" + p.get("doctorId")));
        s.route("userDoctor/getOtherPracticeImage", (p, h) -> image(s, "fotherImg-" + p.get("doctorId")));
        s.route("user/getHospitalType", (p, h) -> ok(s.table("orgTypes")));
        s.route("user/getHospitalByAreaAndType", (p, h) ->
                ok(s.where("orgs", "fareaCode", p.get("areaCode"), "forgTypeId", p.get("typeId"))));

        // ---- services
        s.route("user/getAllCardType", (p, h) -> ok(s.table("cardTypes")));
        s.route("userDoctor/setSignServiceSwitch", (p, h) -> {
            if (s.find("doctors", "faccountId", p.get("fdoctorId")) == null) return fail("医生不存在");
            List<Object> signs = new ArrayList<>();
            Object parsed = Json.parse(blank(p.get("signServiceJson")) ? "[]" : p.get("signServiceJson"));
            Map<String, Object> svc = s.service(p.get("fdoctorId"), true);
            for (Object o : (List<?>) parsed) {
                @SuppressWarnings("unchecked") Map<String, Object> in = (Map<String, Object>) o;
                Map<String, Object> card = s.find("cardTypes", "fid", str(in.get("fsignServiceTypeId")));
                if (card == null) return fail("没有该签约服务");
                Object price = blank(str(in.get("fsignServicePrice"))) ? card.get("fmoney") : new BigDecimal(str(in.get("fsignServicePrice")));
                signs.add(map("fid", signs.size() + 1L, "fserviceId", svc.get("fid"), "fsignServiceTypeId", card.get("fid"),
                        "fsignServiceSwitch", str(in.get("fsignServiceSwitch")), "fsignServicePrice", price));
            }
            svc.put("fsignSwitch", p.get("switc"));
            if (!signs.isEmpty()) svc.put("userDoctorServiceSigns", signs);
            return ok(svc, "保存成功");
        });
        s.route("userDoctor/setConsultServiceSwitch", (p, h) -> {
            if (s.find("doctors", "faccountId", p.get("fdoctorId")) == null) return fail("医生不存在");
            if (!Arrays.asList("0", "1", "2").contains(p.get("switc"))) return fail("开关参数错误");
            Map<String, Object> svc = s.service(p.get("fdoctorId"), true);
            svc.put("fconsultSwitch", p.get("switc"));
            if (!blank(p.get("consultPrice"))) svc.put("fconsultPrice", new BigDecimal(p.get("consultPrice")));
            return ok(svc, "保存成功");
        });

        // ---- money
        s.route("userDoctor/getAccountBalance", (p, h) -> {
            Map<String, Object> b = s.find("balances", "fuserId", p.get("userid"));
            return b == null ? fail("账户不存在") : ok(str(b.get("fbalance")));
        });
        s.route("userDoctor/getIncomeAndExpenses", (p, h) ->
                ok(page(newestFirst(s.where("incomes", "fuserId", p.get("userid"))), p.get("start"), p.get("limit"))));
        s.route("userDoctor/getOrders", (p, h) -> {
            List<String> states = blank(p.get("state")) ? null : Arrays.asList(p.get("state").split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", "fdoctorId", p.get("doctorId")))
                if (states == null || states.contains(str(o.get("fstate")))) rows.add(o);
            return ok(page(newestFirst(rows), p.get("start"), p.get("limit")));
        });
        s.route("userDoctor/authPreWithdraw", (p, h) -> {
            Map<String, Object> b = s.find("balances", "fuserId", p.get("userid"));
            return b != null && str(b.get("fpayPass")).equals(p.get("password")) ? ok(null, "验证成功") : fail("支付密码错误");
        });
        // Paid out to a WeChat account: only with an openid (a WeChat sign-in), never more than the balance.
        s.route("userDoctor/withdraw", (p, h) -> {
            Map<String, Object> b = s.find("balances", "fuserId", p.get("userid"));
            if (b == null) return fail("账户不存在");
            if (blank(p.get("openid"))) return fail("请先授权微信");
            BigDecimal amount = new BigDecimal(p.get("amount")), balance = new BigDecimal(str(b.get("fbalance")));
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) return fail("提现金额有误");
            b.put("fbalance", balance.subtract(amount).setScale(2).toString());
            s.table("incomes").add(map("fid", s.table("incomes").size() + 100L, "fuserId", p.get("userid"), "ftype", "2",
                    "fname", "提现", "fmoney", amount, "fdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            return ok(null, "提现成功");
        });

        // ---- a doctor's public profile and comments
        s.route("userDoctor/getDoctorInfoByPrimaryKey", (p, h) -> {
            String id = p.get("doctorId");
            Map<String, Object> d = s.find("doctors", "faccountId", id);
            if (d == null) return fail("医生不存在");
            Map<String, Object> m = pick(d, "ficon", "fname", "ftitle", "foffi", "fmotto", "foffiName", "ftitleName", "fstate", "faccount", "favatar");
            m.put("doctorFid", id);
            m.put("signNum", s.where("relations", "fdoctorId", id, "ftype", "sign", "fstate", "1").size());
            m.put("consultNum", s.where("relations", "fdoctorId", id, "ftype", "consult", "fstate", "1").size());
            m.put("attentionNum", s.where("relations", "fdoctorId", id, "ftype", "attention", "fstate", "1").size());
            List<Map<String, Object>> comments = newestFirst(s.where("comments", "fsellerId", id));
            long good = comments.stream().filter(c -> num(c.get("flevel")) >= 4).count();
            m.put("goodComment", comments.isEmpty() ? null : 100 * good / comments.size());
            m.put("userDoctorInfoService", s.service(id, false));
            m.put("userComments", page(comments, "0", "3"));
            return ok(m);
        });
        // comments on a doctor, newest first, from row offset start
        s.route("userPatient/getCommentsByDoctorId", (p, h) -> {
            if (s.find("doctors", "faccountId", p.get("doctorId")) == null) return fail("医生不存在");
            return ok(page(newestFirst(s.where("comments", "fsellerId", p.get("doctorId"))), p.get("start"), p.get("pageSize")));
        });
    }

    /** The bytes as an image; none gives the JSON failure that the app takes for "no image". */
    private static Map<String, Object> image(StubServer s, String name) {
        Map<String, Object> f = s.find("files", "name", name);
        return f == null ? fail("没有图片") : map("raw", str(f.get("data")).getBytes(StandardCharsets.ISO_8859_1), "type", "image/png");
    }

    private static Map<String, Object> area(StubServer s, Object code) {
        Map<String, Object> a = s.find("areas", "fcode", str(code));
        return a == null ? null : pick(a, "fcode", "fdesc", "fpcode");
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("fdate"))).reversed());
        return rows;
    }

    /** The rows from offset start, at most size of them. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String start, String size) {
        int from = Math.min(rows.size(), Math.max(0, Integer.parseInt(start))), n = Integer.parseInt(size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + n)));
    }
}
