/*
 * MessageRoutes: the backend stand-in's routes for message tab, requests, friends and chat. Part of StubServer (see there).
 */
package com.android.drp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.fail;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.num;
import static com.android.drp.server.StubServer.ok;
import static com.android.drp.server.StubServer.pick;
import static com.android.drp.server.StubServer.str;

final class MessageRoutes {
    /** applyRecords.fstate as the app names it: 0 waiting, 1 agreed, 2 refused, 3 overdue. */
    private static final String[] APPLY_STATES = {"PROCESSING", "AGREE", "REFUSE", "OVERDUE"};
    /** applyRecords.fapplyType -> relations.ftype */
    private static final Map<String, String> RELATION_TYPES = Map.of("1", "sign", "2", "consult", "3", "attention");
    /** A warning's fdatatype -> the reading it is about. */
    private static final Map<String, String> WARNING_KINDS = Map.of("01", "血压", "02", "血糖", "03", "血氧", "05", "尿酸");

    private MessageRoutes() { }

    static void register(StubServer s) {
        // ---- system messages (table "messages": fuserId, ftypeCode, fcontent, fstate 0 unread, fdate)
        s.route("user/getThreeTypeLastMessage", (p, h) -> {
            List<Object> out = new ArrayList<>();
            for (String type : new String[]{"1", "2", "4"}) {
                List<Map<String, Object>> rows = messages(s, p.get("userId"), type);
                if (rows.isEmpty()) continue;
                out.add(map("fmessageType", type, "fmessageBody", rows.get(0).get("fcontent"), "fdate", rows.get(0).get("fdate"),
                        "funreadCount", rows.stream().filter(m -> "0".equals(str(m.get("fstate")))).count()));
            }
            return ok(out);
        });
        // A page of one type's messages, newest first; the page handed out counts as read.
        s.route("user/getByTypeCode", (p, h) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : page(messages(s, p.get("userId"), p.get("messageType")), p)) {
                if (m.containsKey("fmade") && "0".equals(m.get("fstate")))
                    s.table("readMessages").add(map("fuserId", p.get("userId"), "fid", m.get("fid")));
                m.put("fstate", "1");
                out.add(map("fid", m.get("fid"), "frelationType", m.containsKey("frelationType") ? m.get("frelationType") : "0",
                        "fmessageBody", m.get("fcontent"), "fdate", m.get("fdate"),
                        "ffromUserAvatar", m.containsKey("ffromUser") ? m.get("ffromUser") : "", "fvalid", "1"));
            }
            return ok(out);
        });
        s.route("user/updateMessageStateRead", (p, h) -> {
            Map<String, Object> m = s.find("messages", "fid", p.get("fid"));
            if (m == null) return fail("消息不存在");
            m.put("fstate", "1");
            return ok(null, "已读");
        });

        // ---- accounts and friends
        s.route("user/getUserModelByFaccount", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("faccount"));
            Map<String, Object> pt = s.find("patients", "faccount", p.get("faccount"));
            if (d != null) {
                Map<String, Object> info = pick(d, "fname", "fsex", "fbdate", "ficon", "fmotto", "foffi", "ftitle", "faccount");
                return ok(map("account", map("fid", d.get("faccountId"), "faccount", d.get("faccount"), "fuserType", "1"), "doctorInfo", info));
            }
            if (pt != null) {
                Map<String, Object> info = pick(pt, "fid", "fname", "fsex", "fbdate", "ficon", "favatar", "fmotto", "faccount", "fcode");
                return ok(map("account", map("fid", pt.get("fid"), "faccount", pt.get("faccount"), "fuserType", "2"), "patientInfo", info));
            }
            return fail("用户不存在");
        });
        // state 1: a friend request to receiverId; state 0: the two are friends no more.
        s.route("user/requestFriend", (p, h) -> {
            String from = p.get("senderId"), to = p.get("receiverId");
            Map<String, Object> sender = s.find("doctors", "faccountId", from), receiver = s.find("doctors", "faccountId", to);
            if (sender == null || receiver == null) return fail("医生不存在");
            if ("0".equals(p.get("state"))) {
                for (Map<String, Object> f : friendship(s, from, to)) f.put("fstate", "0");
                return ok(null, "已删除好友");
            }
            if (!friendship(s, from, to).isEmpty()) return fail("已经是好友");
            if (s.where("applyRecords", "fsender", from, "freceiver", to, "fapplyType", "4", "fstate", "0").isEmpty())
                s.table("applyRecords").add(map("fid", nextId(s, "applyRecords"), "fsender", from, "fsenderAccount", sender.get("faccount"),
                        "freceiver", to, "fapplyType", "4", "fname", sender.get("fname"), "ficon", sender.get("ficon"),
                        "fmessage", "请求添加好友", "fsendTime", now(), "fstate", "0", "fvalid", "1", "fcode", ""));
            return ok(null, "好友申请已发送");
        });
        s.route("user/replyFriendRequest", (p, h) -> {
            Map<String, Object> r = pending(s, p.get("senderId"), p.get("receiverId"), "4");
            if (r == null) return fail("申请不存在或已处理");
            boolean agree = "1".equals(p.get("agree"));
            r.put("fstate", agree ? "1" : "2");
            if (agree && friendship(s, p.get("senderId"), p.get("receiverId")).isEmpty())
                s.table("friends").add(map("fid", nextId(s, "friends"), "fuserId", p.get("senderId"), "ffriendId", p.get("receiverId"),
                        "fmutual", "1", "fstate", "1", "fdate", now()));
            return ok(null, agree ? "已同意" : "已拒绝");
        });

        // ---- requests of patients and doctors (sign 1, consult 2, follow 3, friend 4)
        s.route("userDoctor/getApplyRecordByReceiverId", (p, h) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : page(newestFirst(s.where("applyRecords", "freceiver", p.get("freceiverID"), "fapplyType", p.get("fapplyType")), "fsendTime"), p)) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(r);
                m.put("fstate", APPLY_STATES[(int) num(r.get("fstate"))]);
                out.add(m);
            }
            return ok(out);
        });
        // Agreeing makes the relation the request asked for.
        s.route("userDoctor/replyRequest", (p, h) -> {
            Map<String, Object> r = pending(s, p.get("senderId"), p.get("receiverId"), p.get("applyType"));
            if (r == null) return fail("申请不存在或已处理");
            boolean agree = "1".equals(p.get("agree"));
            r.put("fstate", agree ? "1" : "2");
            String type = RELATION_TYPES.get(p.get("applyType"));
            if (agree && type != null)
                s.table("relations").add(map("fid", nextId(s, "relations"), "fdoctorId", p.get("receiverId"), "fpatientId", p.get("senderId"),
                        "ftype", type, "fmutual", "1", "fstate", "1", "fdate", now()));
            return ok(null, agree ? "已同意" : "已拒绝");
        });
        s.route("userDoctor/closeConsult", (p, h) -> {
            List<Map<String, Object>> open = s.where("relations", "fdoctorId", p.get("doctorId"), "fpatientId", p.get("patientId"), "ftype", "consult", "fstate", "1");
            if (open.isEmpty()) return fail("没有进行中的咨询");
            for (Map<String, Object> r : open) r.put("fstate", "0");
            return ok(null, "咨询已结束");
        });

        // ---- the older (ecdemo) screens' server: forms by account (phone), answers {"fid": ...}
        s.route("doctor/queryDoctorInfoByFphone", (p, h) -> {
            Map<String, Object> d = s.find("doctors", "faccount", p.get("fphone"));
            if (d == null) return map("fid", "0");
            Map<String, Object> doctor = friendBean(s, null, d), b = s.find("balances", "fuserId", str(d.get("faccountId")));
            doctor.put("FMONEY", b == null ? null : b.get("fbalance"));   // the older balance screen reads it
            return map("fid", "1", "doctor", doctor);
        });
        // fid 1 sent, 2 no such doctor, 3 already friends, 0 failed
        s.route("admin/sendMessToAddFriend", (p, h) -> {
            Map<String, Object> me = s.find("doctors", "faccount", p.get("faccount")), other = s.find("doctors", "faccount", p.get("friend"));
            if (me == null) return map("fid", "0");
            if (other == null) return map("fid", "2");
            String from = str(me.get("faccountId")), to = str(other.get("faccountId"));
            if (!friendship(s, from, to).isEmpty()) return map("fid", "3");
            if (pending(s, from, to, "4") == null)
                s.table("applyRecords").add(map("fid", nextId(s, "applyRecords"), "fsender", from, "fsenderAccount", me.get("faccount"),
                        "freceiver", to, "fapplyType", "4", "fname", me.get("fname"), "ficon", me.get("ficon"),
                        "fmessage", "请求添加好友", "fsendTime", now(), "fstate", "0", "fvalid", "1", "fcode", ""));
            return map("fid", "1");
        });
        s.route("admin/deleteFriend", (p, h) -> {
            List<Map<String, Object>> f = friendshipByAccount(s, p.get("faccount"), p.get("friend"));
            for (Map<String, Object> r : f) r.put("fstate", "0");
            return map("fid", f.isEmpty() ? "0" : "1");
        });
        // The note name is the owner's own: kept on the friendship under the owner's account.
        s.route("user/updateFriendNoteName", (p, h) -> {
            List<Map<String, Object>> f = friendshipByAccount(s, p.get("faccount"), p.get("friend"));
            for (Map<String, Object> r : f) r.put("fnotename_" + p.get("faccount"), p.get("fnotename"));
            return map("fid", f.isEmpty() ? "0" : "1");
        });
        // faccount answers friend's request: fresult 1 agrees, else refuses.
        s.route("admin/replyToAddFriend", (p, h) -> {
            Map<String, Object> me = s.find("doctors", "faccount", p.get("faccount")), other = s.find("doctors", "faccount", p.get("friend"));
            Map<String, Object> r = me == null || other == null ? null : pending(s, str(other.get("faccountId")), str(me.get("faccountId")), "4");
            if (r == null) return map("fid", "0");
            boolean agree = "1".equals(p.get("fresult"));
            r.put("fstate", agree ? "1" : "2");
            if (agree && friendship(s, str(other.get("faccountId")), str(me.get("faccountId"))).isEmpty())
                s.table("friends").add(map("fid", nextId(s, "friends"), "fuserId", other.get("faccountId"), "ffriendId", me.get("faccountId"),
                        "fmutual", "1", "fstate", "1", "fdate", now()));
            return map("fid", "1", "receiverRemark", other.get("ficon"));
        });
        s.route("doctor/queryFriendList", (p, h) -> {
            Map<String, Object> me = s.find("doctors", "faccount", p.get("faccount"));
            List<Object> list = new ArrayList<>();
            if (me != null)
                for (Map<String, Object> f : s.where("friends", "fstate", "1")) {
                    String id = str(me.get("faccountId")), a = str(f.get("fuserId")), b = str(f.get("ffriendId"));
                    Map<String, Object> d = s.find("doctors", "faccountId", id.equals(a) ? b : id.equals(b) ? a : null);
                    if (d != null) list.add(friendBean(s, f.get("fnotename_" + p.get("faccount")), d));
                }
            return map("fid", "1", "list", list);
        });
        // The push client id of an account, kept to push to it: fid 1 kept, 0 no such account.
        s.route("user/uploadClientId", (p, h) -> {
            Map<String, Object> u = s.find("doctors", "faccount", p.get("faccount"));
            if (u == null) u = s.find("patients", "faccount", p.get("faccount"));
            if (u == null || blank(p.get("fcid"))) return map("fid", "0");
            u.put("fcid", p.get("fcid"));
            return map("fid", "1");
        });
        // The doctor fdoctor answers patient faccount's consult request: fresult 1 agrees.
        s.route("doctor/replyToPatientConsult", (p, h) -> {
            Map<String, Object> pt = s.find("patients", "faccount", p.get("faccount")), d = s.find("doctors", "faccount", p.get("fdoctor"));
            Map<String, Object> r = pt == null || d == null ? null : pending(s, str(pt.get("fid")), str(d.get("faccountId")), "2");
            if (r == null) return map("fid", "0");
            boolean agree = "1".equals(p.get("fresult"));
            r.put("fstate", agree ? "1" : "2");
            if (agree)
                s.table("relations").add(map("fid", nextId(s, "relations"), "fdoctorId", d.get("faccountId"), "fpatientId", pt.get("fid"),
                        "ftype", "consult", "fmutual", "1", "fstate", "1", "fdate", now()));
            return map("fid", "1");
        });

        // ---- the chat cloud (stand-in SDK): a text message is kept for its receiver until fetched
        s.route("im/sendMessage", (p, h) -> {
            if (blank(p.get("from")) || blank(p.get("to")) || blank(p.get("content"))) return fail("消息不完整");
            Map<String, Object> m = map("fid", "M" + (s.table("imMessages").size() + 1), "ffrom", p.get("from"), "fto", p.get("to"),
                    "ftype", blank(p.get("type")) ? "TXT" : p.get("type"), "fcontent", p.get("content"),
                    "ftime", System.currentTimeMillis(), "fdelivered", "0");
            s.table("imMessages").add(m);
            return ok(m, "发送成功");
        });
        s.route("im/receiveMessages", (p, h) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : s.where("imMessages", "fto", p.get("account"), "fdelivered", "0")) {
                m.put("fdelivered", "1");
                out.add(m);
            }
            return ok(out);
        });
    }

    /**
     * A user's messages of one type, newest first: those kept in "messages", and those the data makes: a warning
     * (type 1) for each alarm reading of the doctor's patients, a to-do (type 4) for each of the doctor's pending
     * health tasks. A made message is read once a page has handed it out (table readMessages).
     */
    private static List<Map<String, Object>> messages(StubServer s, String user, String type) {
        List<Map<String, Object>> rows = s.where("messages", "fuserId", user, "ftypeCode", type);
        if ("1".equals(type))
            for (Map<String, Object> w : MonitorRoutes.warnings(s, user, null, "2"))
                rows.add(made(s, user, "W" + w.get("fid"), w.get("fname") + "的" + WARNING_KINDS.get(str(w.get("fdatatype")))
                        + ("2".equals(str(w.get("fflag"))) ? "红色" : "黄色") + "预警", w.get("fdate")));
        if ("4".equals(type))
            for (Map<String, Object> t : s.where("healthTasks", "fdoctorId", user, "fstate", "0")) {
                Map<String, Object> pt = s.find("patients", "fid", str(t.get("fpatientId")));
                rows.add(made(s, user, "T" + t.get("fid"), (pt == null ? "" : pt.get("fname") + "：") + t.get("fcontent"), t.get("fdate")));
            }
        return newestFirst(rows, "fdate");
    }

    private static Map<String, Object> made(StubServer s, String user, String fid, String content, Object date) {
        return map("fid", fid, "fuserId", user, "fcontent", content, "fdate", date, "fmade", "1",
                "fstate", s.where("readMessages", "fuserId", user, "fid", fid).isEmpty() ? "0" : "1");
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String dateField) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(dateField))).reversed());
        return rows;
    }

    /** The rows from offset "start", at most "pageSize" of them. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int start = (int) Math.min(rows.size(), Math.max(0, blank(p.get("start")) ? 0 : num(p.get("start"))));
        int size = blank(p.get("pageSize")) ? 10 : (int) num(p.get("pageSize"));
        return rows.subList(start, Math.min(rows.size(), start + size));
    }

    private static Map<String, Object> pending(StubServer s, String sender, String receiver, String type) {
        List<Map<String, Object>> rows = s.where("applyRecords", "fsender", sender, "freceiver", receiver, "fapplyType", type, "fstate", "0");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Map<String, Object>> friendship(StubServer s, String a, String b) {
        List<Map<String, Object>> rows = s.where("friends", "fuserId", a, "ffriendId", b, "fstate", "1");
        rows.addAll(s.where("friends", "fuserId", b, "ffriendId", a, "fstate", "1"));
        return rows;
    }

    private static List<Map<String, Object>> friendshipByAccount(StubServer s, String account, String friendAccount) {
        Map<String, Object> a = s.find("doctors", "faccount", account), b = s.find("doctors", "faccount", friendAccount);
        return a == null || b == null ? new ArrayList<>() : friendship(s, str(a.get("faccountId")), str(b.get("faccountId")));
    }

    /** A doctor in the older screens' FriendBean form. */
    private static Map<String, Object> friendBean(StubServer s, Object noteName, Map<String, Object> d) {
        return map("FACCOUNT", d.get("faccount"), "FNAME", d.get("fname"), "FNICKNAME", d.get("fname"), "FICON", d.get("ficon"),
                "FSEX", d.get("fsex"), "FMOTTO", d.get("fmotto"), "FREGION", d.get("forgCode"), "FNOTENAME", noteName);
    }

    private static long nextId(StubServer s, String table) {
        long max = 0;
        for (Map<String, Object> r : s.table(table)) max = Math.max(max, num(r.get("fid")));
        return max + 1;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
