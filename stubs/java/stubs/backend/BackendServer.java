// Stand-in for the app's backend (api.php): a small server on 127.0.0.1 that checks verify, decodes
// auth (Base64 + AES, "k=v&k=v"), answers login, single, ewmsg, custom, cancelcustom, msglist and
// ewlist from a warnings data file (read on every request) and the custom places devices send it, and
// keeps the last query of each action.
package stubs.backend;

import com.google.gson.Gson;
import com.prilario.scw.kit.CXAESUtil;
import com.prilario.scw.kit.RsaPackKit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static class Point { String lat, lng; }
    static class Warning { String type, intensity, content, sendtime, obstime, datatime, vti; List<Point> regions; }
    static class Data { List<Warning> warnings; }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final File dataFile;
    private final Set<String> devices = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, Map<String, String>> places = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Map<String, String>> received = Collections.synchronizedMap(new HashMap<>());

    private BackendServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port, File dataFile) {
        try {
            return new BackendServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The decoded auth query of the last request for that action, or null. */
    public Map<String, String> lastQuery(String action) {
        return received.get(action);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("backend: http://127.0.0.1:" + s.port() + "/api.php");
    }

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            reply = answer(split(ex.getRequestURI().getRawQuery(), true));
        } catch (Exception e) {
            reply = fail("服务器错误: " + e);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object answer(Map<String, String> q) throws Exception {
        String auth = q.getOrDefault("auth", "");
        if (!"Main".equals(q.get("m")) || !"Client".equals(q.get("c"))) {
            return fail("未知接口");
        }
        if (!md5hex(auth + RsaPackKit.md5Salt).equals(q.get("verify"))) {
            return fail("verify 校验失败");
        }
        Map<String, String> p;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CXAESUtil.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            p = split(new String(cipher.doFinal(Base64.getMimeDecoder().decode(auth)), StandardCharsets.UTF_8), false);
        } catch (Exception e) {
            return fail("auth 解析失败");
        }
        String action = String.valueOf(q.get("a"));
        received.put(action, p);
        String id = p.get("deviceid");
        List<Warning> warnings = warnings();
        switch (action) {
            case "login":
                if (missing(id)) return fail("缺少参数 deviceid");
                devices.add(id);
                return ok(id);
            case "single": {
                List<Object> ret = new ArrayList<>();
                for (Warning w : warnings) {
                    ret.add(map("type", w.type, "intensity", w.intensity, "obstime", w.obstime, "datatime", w.datatime, "regions", w.regions));
                }
                return ok(ret);
            }
            case "ewmsg": {
                if (missing(p.get("lng")) || missing(p.get("lat"))) return fail("缺少参数 lng/lat");
                double lng = Double.parseDouble(p.get("lng")), lat = Double.parseDouble(p.get("lat"));
                for (Warning w : warnings) {
                    if (inside(w.regions, lng, lat)) return ok(map("msg", w.content, "sendtime", w.sendtime));
                }
                return ok(map("msg", "当前位置暂无预警", "sendtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            }
            case "custom": {
                for (String k : new String[]{"deviceid", "province", "city", "county", "address", "lng", "lat", "range"}) {
                    if (missing(p.get(k))) return fail("缺少参数 " + k);
                }
                for (String k : new String[]{"lng", "lat", "range"}) {
                    try {
                        Double.parseDouble(p.get(k));
                    } catch (NumberFormatException e) {
                        return fail("参数 " + k + " 不是数字");
                    }
                }
                places.put(id, p);
                return ok(id);
            }
            case "cancelcustom":
                if (missing(id) || places.remove(id) == null) return fail("该设备未定制地点");
                return ok(id);
            case "msglist": {
                Map<String, String> place = missing(id) ? null : places.get(id);
                if (place == null) return fail("该设备未定制地点");
                double lng = Double.parseDouble(place.get("lng")), lat = Double.parseDouble(place.get("lat"));
                double range = Double.parseDouble(place.get("range"));
                List<Object> ret = new ArrayList<>();
                for (Warning w : warnings) {
                    if (inside(w.regions, lng, lat) || distanceKm(w.regions, lng, lat) <= range) {
                        ret.add(map("sendtime", w.sendtime, "content", w.content, "msgtype", w.type));
                    }
                }
                return ok(ret);
            }
            case "ewlist": {
                List<Object> ret = new ArrayList<>();
                for (Warning w : warnings) {
                    ret.add(map("sendtime", w.sendtime, "ewcontent", w.content, "obstime", w.obstime, "vti", w.vti, "ewtype", w.type));
                }
                // No current warnings: no list at all.
                return ok(ret.isEmpty() ? null : ret);
            }
            default:
                return fail("未知操作 " + action);
        }
    }

    /** The data file's warnings, newest sendtime first. */
    private List<Warning> warnings() throws IOException {
        Data d = GSON.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Data.class);
        List<Warning> list = d == null || d.warnings == null ? new ArrayList<>() : new ArrayList<>(d.warnings);
        list.removeIf(w -> w.regions == null);
        list.sort(Comparator.comparing((Warning w) -> String.valueOf(w.sendtime)).reversed());
        return list;
    }

    /** Ray casting on (lng, lat). */
    static boolean inside(List<Point> poly, double x, double y) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double xi = lng(poly.get(i)), yi = lat(poly.get(i)), xj = lng(poly.get(j)), yj = lat(poly.get(j));
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    /** Distance in km from the point to the polygon's nearest edge (flat projection around the point). */
    static double distanceKm(List<Point> poly, double lng, double lat) {
        double kx = 6371 * Math.PI / 180 * Math.cos(Math.toRadians(lat)), ky = 6371 * Math.PI / 180;
        double best = Double.MAX_VALUE;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double ax = (lng(poly.get(j)) - lng) * kx, ay = (lat(poly.get(j)) - lat) * ky;
            double bx = (lng(poly.get(i)) - lng) * kx, by = (lat(poly.get(i)) - lat) * ky;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }

    private static double lng(Point p) {
        return Double.parseDouble(p.lng);
    }

    private static double lat(Point p) {
        return Double.parseDouble(p.lat);
    }

    /** "k=v&k=v": split on & then on the first =; URL query values are percent-decoded (a literal + stays +). */
    private static Map<String, String> split(String s, boolean urlDecode) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(k, urlDecode ? URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8) : v);
        }
        return m;
    }

    private static boolean missing(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    static String md5hex(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object ret) {
        return map("status", "0", "msg", "", "ret", ret);
    }

    private static Map<String, Object> fail(String msg) {
        return map("status", "1", "msg", msg);
    }
}
