/*
 * StubServer: a stand-in for the app's backend servers, which can't be had here.
 * One JDK HttpServer per port the app's URLs use (80, 8099; 8804 and 443 over TLS with the
 * self-signed stubs/server/localhost.jks), all on 127.0.0.1; stubs/hosts points every host
 * name the app names at 127.0.0.1. Requests are routed by path only (the last two segments,
 * e.g. "userDoctor/login"), whatever the host. Every reply is computed from the in-memory data
 * (loaded from seed.json) and the request: {"code":1|0,"desc":...,"entity":...}.
 * Use from tests: StubServer server = StubServer.start(); ... server.reset(); server.stop();
 */
package com.android.drp.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final int[] HTTP_PORTS = {80, 8099};
    private static final int[] HTTPS_PORTS = {8804, 443};
    private static final String[] PATIENT_TYPES = {"sign", "consult", "attention", "duty"};
    private static final Map<String, String> PAGE_TITLES = Map.of(
            "showUserAgreement", "用户协议", "toShowTaskPatientList", "任务患者列表",
            "toAssessRecord", "评估记录", "toAssessDetail", "评估详情",
            "toHealthTask", "健康任务", "toDoctorPersonalInfo", "医生个人信息", "toHealthHome", "健康主页");
    private static StubServer running;

    interface Route { Map<String, Object> handle(Map<String, String> p, Headers h); }
    /** A page or file computed for the request; name is the path's last segment. */
    interface Page { String render(String name, Map<String, String> p, Headers h); }

    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();      // "toX" -> page, "folder/*" -> file
    private final Map<String, String> codes = new HashMap<>();     // phone -> last verify code sent
    private final Set<String> usedCodes = new HashSet<>();          // phones whose last code was used
    final Map<String, String> sessions = new HashMap<>();   // token -> faccountId
    private final SecureRandom random = new SecureRandom();
    private Map<String, Object> db;                                 // table name -> rows

    // ---------------------------------------------------------------- life cycle and test API

    /** Starts the servers once per JVM (ports that can't be bound are logged and skipped). */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer s = new StubServer();
            s.reset();
            for (int port : HTTP_PORTS) s.listen(port, false);
            for (int port : HTTPS_PORTS) s.listen(port, true);
            running = s;
        }
        return running;
    }

    /** Runs the stand-in by itself until "quit" or end of standard input. */
    public static void main(String[] args) throws IOException {
        StubServer server = start();
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) { }
        server.stop();
        System.exit(0);
    }

    public void stop() {
        synchronized (StubServer.class) {
            for (HttpServer s : servers) s.stop(0);
            servers.clear();
            if (running == this) running = null;
            log("stopped");
        }
    }

    /** Reloads the seed and forgets verify codes and sessions. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        db = (Map<String, Object>) Json.parse(readSeed());
        for (String extra : extraSeeds())   // seed-*.json beside seed.json: their rows join the same tables
            ((Map<String, Object>) Json.parse(extra)).forEach((table, rows) -> {
                if (rows instanceof List) table(table).addAll((List<Map<String, Object>>) rows);
            });
        codes.clear();
        usedCodes.clear();
        sessions.clear();
    }

    /** The last verify code sent to a phone (also printed to the log), or null. */
    public synchronized String lastVerifyCode(String phone) { return codes.get(phone); }

    /** The live rows of a seed table ("doctors", "patients", "relations", "equipment", ...). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose field equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String field, String value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---------------------------------------------------------------- routes

    private StubServer() {
        route("userDoctor/login", (p, h) -> {
            Map<String, Object> d = find("doctors", "faccount", p.get("faccount"));
            String pass = p.get("fpass");
            if (d == null || blank(pass) || !(pass.equals(str(d.get("fpass"))) || useCode(p.get("faccount"), pass)))
                return fail("账号或密码错误");
            Map<String, Object> u = pick(d, "faccount", "faccountId", "fname", "fsex", "fidcd", "fbdate", "fcodeHjk",
                    "forgCode", "forg", "ficon", "fheight", "fweight", "fwc", "fstep", "fphone");
            u.put("fid", d.get("faccountId"));
            u.put("token", newSession(d));
            return ok(u, "登录成功");
        });
        // Doctors' codes go only to registered phones; the patient-side code goes to any phone.
        route("userDoctor/sendVerifyCode", (p, h) ->
                find("doctors", "fphone", p.get("fphone")) == null ? fail("该手机号未注册") : sendCode(p.get("fphone")));
        route("userPatient/sendVerifyCode", (p, h) ->
                blank(p.get("fphone")) ? fail("手机号不能为空") : sendCode(p.get("fphone")));
        route("userDoctor/preModifyPassword", (p, h) -> {
            Map<String, Object> d = find("doctors", "fphone", p.get("fphone"));
            if (d == null) return fail("该手机号未注册");
            return useCode(p.get("fphone"), p.get("code")) ? ok(newSession(d), "验证成功") : fail("验证码错误");
        });
        route("userDoctor/modifyPassword", (p, h) -> {
            Map<String, Object> d = find("doctors", "fphone", p.get("fphone"));
            String token = h.getFirst("token");
            if (d == null || token == null || !str(d.get("faccountId")).equals(sessions.get(token)))
                return fail("验证已失效，请重新获取验证码");
            if (blank(p.get("fpass"))) return fail("密码不能为空");
            d.put("fpass", p.get("fpass"));
            return ok(null, "密码修改成功");
        });
        route("userDoctor/getMyPatients", (p, h) -> {
            String fid = p.get("fid");
            if (find("doctors", "faccountId", fid) == null) return fail("医生不存在");
            Map<String, Object> byType = new LinkedHashMap<>();
            for (String type : PATIENT_TYPES) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> rel : where("relations", "fdoctorId", fid, "ftype", type, "fstate", "1")) {
                    Map<String, Object> pt = find("patients", "fid", str(rel.get("fpatientId")));
                    if (pt == null) continue;
                    Map<String, Object> info = pick(pt, "fid", "faccount", "fname", "fnamePy", "fnickname", "fsex",
                            "fbdate", "fidcd", "fmotto", "ficon", "favatar");
                    info.putAll(pick(rel, "fmutual", "fstate", "fdate", "fcode"));   // fcode: the sign package
                    list.add(info);
                }
                byType.put(type, list);
            }
            return ok(byType);
        });
        route("userDoctor/getMyFriends", (p, h) -> {
            String fid = p.get("fid");
            if (find("doctors", "faccountId", fid) == null) return fail("医生不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : where("friends", "fstate", "1")) {
                String a = str(f.get("fuserId")), b = str(f.get("ffriendId"));
                Map<String, Object> d = find("doctors", "faccountId", fid.equals(a) ? b : fid.equals(b) ? a : null);
                if (d == null) continue;
                Map<String, Object> svc = service(str(d.get("faccountId")), false);
                Map<String, Object> r = pick(d, "ficon", "fname", "ftitle", "foffi", "fmotto", "foffiName", "ftitleName",
                        "fstate", "fconsultCount", "faccount", "favatar");
                r.put("doctorFid", d.get("faccountId"));
                r.put("frelationtype", "3");   // 3 = friend (ContactBean's type_relation)
                r.put("frelationid", str(f.get("fid")));
                r.put("fmutual", f.get("fmutual"));
                r.put("consultSwitch", svc.get("fconsultSwitch"));
                r.put("fconsultPrice", svc.get("fconsultPrice"));
                r.put("fdutySwitch", svc.get("fdutySwitch"));
                list.add(r);
            }
            return ok(list);
        });
        route("equipment/getEquipmentList", (p, h) -> {
            String id = firstOf(p, "fid", "fuserId", "faccountId", "userId");
            return blank(id) ? fail("缺少用户ID") : ok(where("equipment", "fuserId", id, "fstate", "1"));
        });
        route("user/getLastAppVersion", (p, h) -> {
            Map<String, Object> best = null;
            for (Map<String, Object> v : where("appVersions", "fapp", p.get("fapp")))
                if (best == null || num(v.get("fversionCode")) > num(best.get("fversionCode"))) best = v;
            return best == null ? fail("没有找到版本信息") : ok(best);
        });
        // The app asks with one interface name but compares every entry, so the whole table is sent.
        route("user/getCacheableTimestamp", (p, h) -> ok(table("cacheable")));
        route("user/getCacheableAreaOneLayer", (p, h) ->
                ok(map("timestamp", timestamp("getCacheableArea"), "result", table("areas"))));
        route("user/getCacheableDepartmentPracticeOneLayer", (p, h) ->
                ok(map("timestamp", timestamp("getCacheableDepartmentPractice"), "result", table("departmentPractices"))));
        route("userDoctor/getDoctorTodo", (p, h) -> {
            String fid = p.get("fid");
            if (find("doctors", "faccountId", fid) == null) return fail("医生不存在");
            List<Object> tasks = new ArrayList<>();
            String[][] kinds = {{"1", "签约申请待处理"}, {"2", "咨询申请待回复"}, {"3", "关注申请待处理"}, {"4", "好友申请待处理"}};
            for (String[] k : kinds) {
                int n = where("applyRecords", "freceiver", fid, "fapplyType", k[0], "fstate", "0").size();
                if (n > 0) tasks.add(map("ftype", k[0], "fname", k[1], "fcount", n));
            }
            int unread = where("messages", "fuserId", fid, "fstate", "0").size();
            if (unread > 0) tasks.add(map("ftype", "message", "fname", "未读消息", "fcount", unread));
            return ok(tasks);
        });
        route("userDoctor/getServiceByDoctorId", (p, h) ->
                find("doctors", "faccountId", p.get("fdoctorId")) == null ? fail("医生不存在") : ok(service(p.get("fdoctorId"), false)));
        route("userDoctor/setDutyServiceSwitch", (p, h) -> {
            if (find("doctors", "faccountId", p.get("fdoctorId")) == null) return fail("医生不存在");
            String sw = p.get("switc");
            if (!"0".equals(sw) && !"1".equals(sw)) return fail("开关参数错误");
            Map<String, Object> svc = service(p.get("fdoctorId"), true);
            svc.put("fdutySwitch", sw);
            return ok(svc, "设置成功");
        });
        // each part of the app has its routes in a file of its own
        WebRoutes.register(this);
        PatientRoutes.register(this);
        MonitorRoutes.register(this);
        MessageRoutes.register(this);
        PersonalRoutes.register(this);
        DeviceRoutes.register(this);
        OlderRoutes.register(this);
        OlderMonitorRoutes.register(this);
        OlderConsultRoutes.register(this);
        OlderDeviceRoutes.register(this);
    }

    void route(String key, Route r) { routes.put(key, r); }
    void page(String key, Page pg) { pages.put(key, pg); }

    Map<String, Object> sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        usedCodes.remove(phone);
        log("verify code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    /** True (and the code is spent) when code is the unused last code sent to phone. */
    boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone)) || usedCodes.contains(phone)) return false;
        usedCodes.add(phone);
        return true;
    }

    String newSession(Map<String, Object> doctor) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(doctor.get("faccountId")));
        return token;
    }

    /** The doctor's service switches; a doctor without a row gets one with all off (kept if save). */
    Map<String, Object> service(String doctorId, boolean save) {
        Map<String, Object> svc = find("services", "fuserId", doctorId);
        if (svc == null) {
            svc = map("fid", table("services").size() + 1L, "fuserId", doctorId, "fconsultSwitch", "0", "fconsultPrice", 0L,
                    "fsignSwitch", "0", "fdutySwitch", "0", "userDoctorServiceSigns", new ArrayList<>());
            if (save) table("services").add(svc);
        }
        return svc;
    }

    private Object timestamp(String interfaceName) {
        Map<String, Object> row = find("cacheable", "finterfaceName", interfaceName);
        return row == null ? null : row.get("ftimestamp");
    }

    // ---------------------------------------------------------------- HTTP

    private void listen(int port, boolean tls) {
        try {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
            HttpServer server;
            if (tls) {
                HttpsServer https = HttpsServer.create(address, 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server = https;
            } else {
                server = HttpServer.create(address, 0);
            }
            server.createContext("/", this::exchange);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server-" + port);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            servers.add(server);
            log("listening on 127.0.0.1:" + port + (tls ? " (https)" : ""));
        } catch (Exception e) {
            log("port " + port + " not served: " + e);
        }
    }

    /** When a request last came in or was answered (the test host waits for the app's replies by it). */
    public static volatile long lastExchange;

    private void exchange(HttpExchange x) throws IOException {
        lastExchange = System.currentTimeMillis();
        int status = 200;
        String type = "application/json", out;
        byte[] raw = null;
        try {
            String path = x.getRequestURI().getPath().trim();
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(x.getRequestURI().getRawQuery(), p);
            byte[] body = x.getRequestBody().readAllBytes();
            String contentType = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/")) parseMultipart(body, contentType, p);
            else parseForm(new String(body, UTF_8), p);
            Map<String, String> shown = new LinkedHashMap<>(p);
            shown.keySet().removeIf(k -> k.endsWith(".bytes"));
            log(x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Host") + " " + path + " " + shown);
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            String last = seg[seg.length - 1];
            Route route = routes.get(seg.length < 2 ? last : seg[seg.length - 2] + "/" + last);
            Page file = seg.length < 2 ? null : pages.get(seg[seg.length - 2] + "/*");
            if (route != null) {
                synchronized (this) {
                    Map<String, Object> r = route.handle(p, x.getRequestHeaders());
                    raw = r.get("raw") instanceof byte[] ? (byte[]) r.get("raw") : null;   // a file, sent as it is
                    if (raw != null) type = str(r.get("type"));
                    out = raw != null ? "(" + type + ", " + raw.length + " bytes)" : Json.write(r);
                }
            } else if (pages.containsKey(last)) {
                type = "text/html";
                synchronized (this) { out = pages.get(last).render(last, p, x.getRequestHeaders()); }
            } else if (file != null) {
                type = "application/octet-stream";
                synchronized (this) { out = file.render(last, p, x.getRequestHeaders()); }
                if (out == null) { status = 404; out = ""; }
            } else if (last.matches("(to|show)[A-Z]\\w*")) {
                type = "text/html";
                out = page(last, path, p);
            } else {
                log("unknown path " + path);
                out = Json.write(fail("unknown path " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.write(fail("server error: " + e));
        }
        log("  -> " + (out.length() > 300 ? out.substring(0, 300) + "..." : out));
        // a file's page holds its bytes as ISO-8859-1 text
        byte[] bytes = raw != null ? raw : out.getBytes("application/octet-stream".equals(type) ? ISO_8859_1 : UTF_8);
        x.getResponseHeaders().set("Content-Type", raw != null ? type : type + "; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = x.getResponseBody()) { os.write(bytes); }
        lastExchange = System.currentTimeMillis();
    }

    private static String page(String name, String path, Map<String, String> p) {
        String title = esc(PAGE_TITLES.getOrDefault(name, name));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1><p>")
                .append(esc(path)).append("</p><ul>");
        p.forEach((k, v) -> b.append("<li>").append(esc(k)).append(" = ").append(esc(v)).append("</li>"));
        return b.append("</ul></body></html>").toString();
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Text parts become parameters; file parts by their file names (several under one name joined by newlines), the bytes of the last under "NAME.bytes". */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> p) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), value = part.substring(sep + 4).replaceFirst("\r\n$", "");
            Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) p.merge(name.group(1), new String(file.group(1).getBytes(ISO_8859_1), UTF_8), (a, f) -> a + "\n" + f);
            else p.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            if (file.find(0)) p.put(name.group(1) + ".bytes", value);   // the last file's bytes (ISO-8859-1)
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        File file = new File(System.getProperty("stub.keystore", "stubs/server/localhost.jks"));
        KeyStore ks = KeyStore.getInstance(file, password);   // detects JKS or PKCS12
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** -Dstub.seed=PATH, else the classpath resource /seed.json, else stubs/server/seed.json or ./seed.json. */
    private static String readSeed() {
        try {
            String override = System.getProperty("stub.seed");
            if (override != null) return Files.readString(Path.of(override), UTF_8);
            try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
                if (in != null) return new String(in.readAllBytes(), UTF_8);
            }
            Path file = Path.of("stubs/server/seed.json");
            return Files.readString(Files.exists(file) ? file : Path.of("seed.json"), UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: no seed.json (set -Dstub.seed=PATH)", e);
        }
    }

    /** The parts' seed files, stubs/server/seed-*.json, in name order. */
    private static List<String> extraSeeds() {
        List<String> out = new ArrayList<>();
        Path dir = Path.of(System.getProperty("stub.seed", "stubs/server/seed.json")).toAbsolutePath().getParent();
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted()::iterator)
                out.add(Files.readString(f, UTF_8));
        } catch (IOException e) {
            log("no part seeds in " + dir + ": " + e);
        }
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    /** Rows of a table whose fields equal the given values (pairs field, value; compared as text). */
    List<Map<String, Object>> where(String table, String... fieldValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows:
        for (Map<String, Object> row : table(table)) {
            for (int i = 0; i < fieldValues.length; i += 2)
                if (fieldValues[i + 1] == null || !fieldValues[i + 1].equals(str(row.get(fieldValues[i])))) continue rows;
            out.add(row);
        }
        return out;
    }

    static Map<String, Object> ok(Object entity) { return ok(entity, "成功"); }
    static Map<String, Object> ok(Object entity, String desc) { return map("code", 1, "desc", desc, "entity", entity); }
    static Map<String, Object> fail(String desc) { return map("code", 0, "desc", desc, "entity", null); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) if (row.containsKey(k)) m.put(k, row.get(k));
        return m;
    }

    static String firstOf(Map<String, String> p, String... keys) {
        for (String k : keys) if (!blank(p.get(k))) return p.get(k);
        return null;
    }

    static String str(Object o) { return o == null ? null : String.valueOf(o); }
    static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(str(o)); }
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
    static void log(String line) { System.out.println("[stub-server] " + line); }
}
