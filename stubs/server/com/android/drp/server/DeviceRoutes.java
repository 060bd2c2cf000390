/*
 * DeviceRoutes: the backend stand-in's routes for devices, wristband and dictionary sync. Part of StubServer (see there).
 * Binds live in the "equipment" table (fstate "1" while bound), uploaded band frames in "bandData",
 * the weather the band is sent comes from the "weather" rows nearest to the position given.
 */
package com.android.drp.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static com.android.drp.server.StubServer.blank;
import static com.android.drp.server.StubServer.fail;
import static com.android.drp.server.StubServer.map;
import static com.android.drp.server.StubServer.num;
import static com.android.drp.server.StubServer.ok;
import static com.android.drp.server.StubServer.str;

final class DeviceRoutes {
    private static final Map<String, String> NAMES = Map.of(
            "01", "体温计", "02", "血糖仪", "03", "血糖仪", "04", "血压计", "05", "蓝牙手环");

    private DeviceRoutes() { }

    static void register(StubServer s) {
        s.route("equipment/bindEquipment", (p, h) -> {
            String sn = p.get("fSnCode"), user = p.get("fuserId"), type = p.get("fequType");
            if (blank(sn) || !NAMES.containsKey(type)) return fail("设备编号或类型有误");
            if (s.find("doctors", "faccountId", user) == null && s.find("patients", "fid", user) == null) return fail("用户不存在");
            if (!s.where("equipment", "FSN", sn, "fstate", "1").isEmpty()) return fail("该设备已被绑定");
            long id = 1;
            for (Map<String, Object> row : s.table("equipment")) id = Math.max(id, num(row.get("FID")) + 1);
            s.table("equipment").add(map("FID", String.valueOf(id), "fuserId", user, "fuserType", p.get("fuserType"),
                    "fequType", type, "FEQU_TYPE", type, "FSN", sn, "fSnCode", sn, "FNAME", NAMES.get(type),
                    "FDATE", now(), "fstate", "1"));
            return ok(String.valueOf(id), "绑定成功");
        });
        s.route("equipment/unbindEquipment", (p, h) -> {
            Map<String, Object> row = s.where("equipment", "FID", p.get("fid"), "fstate", "1").stream().findFirst().orElse(null);
            if (row == null) return fail("没有找到绑定的设备");
            row.put("fstate", "0");
            return ok(null, "解绑成功");
        });
        // A frame from the band (FFFE, length, type, body, checksum) as hex, kept with its type.
        s.route("user/uploadBluetoothEquData", (p, h) -> {
            String user = p.get("userid"), data = str(p.get("data"));
            if (blank(user) || blank(p.get("sbbm"))) return fail("缺少用户或设备编号");
            if (data == null || !data.matches("(?i)FF(FE|EF)([0-9A-F]{2}){3,}")) return fail("数据格式错误");
            s.table("bandData").add(map("fid", s.table("bandData").size() + 1L, "fuserId", user, "fsn", p.get("sbbm"),
                    "ftype", data.substring(8, 10), "fdata", data.toUpperCase(), "fdate", now()));
            return ok(null, "上传成功");
        });
        // The weather of the nearest place as the band's frame: type 08, weather code, temperature (signed byte).
        s.route("user/getWeatherHex", (p, h) -> {
            double lon, lat;
            try {
                lon = Double.parseDouble(p.get("longitude"));
                lat = Double.parseDouble(p.get("latitude"));
            } catch (RuntimeException e) {
                return fail("经纬度有误");
            }
            Map<String, Object> best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Map<String, Object> w : s.table("weather")) {
                double d = Math.hypot(((Number) w.get("flongitude")).doubleValue() - lon, ((Number) w.get("flatitude")).doubleValue() - lat);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = w;
                }
            }
            if (best == null) return fail("没有天气信息");
            String body = String.format("FFFE000808%02X%02X", num(best.get("fweatherCode")) & 0xff, num(best.get("ftemperature")) & 0xff);
            int sum = 0;
            for (int i = 0; i < body.length(); i += 2) sum += Integer.parseInt(body.substring(i, i + 2), 16);
            return ok(body + String.format("%02X", sum & 0xff));
        });
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
