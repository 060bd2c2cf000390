/*
 * PersonalRoutes: the backend stand-in's routes for the Me tab: profile, practice, services, money, comments. Part of StubServer (see there).
 */
package com.android.drp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.android.drp.server.StubServer.*;

final class PersonalRoutes {
    private PersonalRoutes() { }

    static void register(StubServer s) {
        // comments on a doctor, newest first, from row offset start
        s.route("userPatient/getCommentsByDoctorId", (p, h) -> {
            if (s.find("doctors", "faccountId", p.get("doctorId")) == null) return fail("医生不存在");
            return ok(page(newestFirst(s.where("comments", "fsellerId", p.get("doctorId"))), p.get("start"), p.get("pageSize")));
        });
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
