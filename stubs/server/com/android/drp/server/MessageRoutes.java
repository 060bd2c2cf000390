/*
 * MessageRoutes: the backend stand-in's routes for message tab, requests, friends and chat. Part of StubServer (see there).
 */
package com.android.drp.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.fail;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.ok;
import static com.android.drp.server.StubServer.str;

final class MessageRoutes {
    private MessageRoutes() { }

    static void register(StubServer s) {
        // The chat cloud (stand-in SDK): a text message is kept for its receiver until fetched.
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
}
