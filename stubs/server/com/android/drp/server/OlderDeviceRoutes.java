/*
 * OlderDeviceRoutes: the backend stand-in's routes for the older generation's devices (form posts,
 * bare JSON replies {"fid":"1","fdesc":...}, fid "0"/"2" on failure). Part of StubServer (see there).
 * A doctor's wristbands sit in three slots (table "olderDevices": faccount, ftype = slot, fvalue =
 * the device number, fstate "1" while bound); the band's settings are kept per account in
 * "deviceParams", each field as the settings screens send it.
 */
package com.android.drp.server;

import java.util.List;
import java.util.Map;

import static com.android.drp.server.OlderRoutes.done;
import static com.android.drp.server.OlderRoutes.refused;
import static com.android.drp.server.StubServer.map;

final class OlderDeviceRoutes {
    private OlderDeviceRoutes() { }

    static void register(StubServer s) {
        s.route("doctor/signEquipmentInfo", (p, h) -> {
            String number = p.get("fvalue"), slot = p.get("ftype");
            if (s.find("doctors", "faccount", p.get("faccount")) == null) return refused("2", "账号不存在");
            if (number == null || (number.length() != 8 && number.length() != 13) || slot == null || !slot.matches("[123]"))
                return refused("0", "设备编号有误");
            if (!s.where("olderDevices", "fvalue", number, "fstate", "1").isEmpty() || !s.where("equipment", "FSN", number, "fstate", "1").isEmpty())
                return refused("0", "该设备已被绑定");
            for (Map<String, Object> old : s.where("olderDevices", "faccount", p.get("faccount"), "ftype", slot, "fstate", "1")) old.put("fstate", "0");
            s.table("olderDevices").add(map("faccount", p.get("faccount"), "ftype", slot, "fvalue", number, "fstate", "1"));
            return done("设备注册成功");
        });
        s.route("doctor/removeEquipmentInfo", (p, h) -> {
            List<Map<String, Object>> bound = s.where("olderDevices", "faccount", p.get("faccount"), "ftype", p.get("ftype"), "fstate", "1");
            if (bound.isEmpty()) return refused("0", "该位置没有绑定设备");
            bound.forEach(d -> d.put("fstate", "0"));
            return done("取消绑定成功");
        });
        // Every field but the account and type is a setting of the band, kept as sent.
        s.route("device/updateDeviceParams", (p, h) -> {
            if (s.find("doctors", "faccount", p.get("faccount")) == null) return refused("2", "账号不存在");
            String steps = p.get("finfo");
            if (steps != null && !(steps.matches("\\d{5}") && Integer.parseInt(steps) >= 2000 && Integer.parseInt(steps) <= 40000))
                return refused("0", "目标步数范围 2000~40000");
            Map<String, Object> row = s.find("deviceParams", "faccount", p.get("faccount"));
            if (row == null) s.table("deviceParams").add(row = map("faccount", p.get("faccount")));
            for (Map.Entry<String, String> e : p.entrySet())
                if (e.getKey().startsWith("f") && !e.getKey().equals("faccount") && !e.getKey().equals("ftype")) row.put(e.getKey(), e.getValue());
            return done("修改成功");
        });
    }
}
