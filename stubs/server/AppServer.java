/*
 * Stands in for the app's backend server (sign-in, cameras, viewing time, rewards, VIP packages,
 * feedback, agreement pages), which cannot be had here. All state is kept in memory.
 * Protocol: POST /<path> with a JSON object body and an optional "token" header; every answer is
 * HTTP 200 with {"code":int,"msg":string,"data":...} (code 200 = success). GET /page/<name> serves HTML.
 * Run: javac -cp gson-2.8.5.jar -d /tmp/srv stubs/server/AppServer.java
 *      java -cp /tmp/srv:gson-2.8.5.jar -Dserver.port=8765 server.AppServer
 * Tests: AppServer.start(0), then port(), smsCode(phone), setVip(userId, vip), stop().
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.LocalDate;
import java.util.*;

public class AppServer {
    static class User { String id, nick, phone = "", openid, day, guideDay; boolean vip; int duration = 600, daily, total, room; }
    static class Camera { int id, room; String owner, name, device; }
    @SuppressWarnings("serial") static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, String> PAGES = Map.of("account", "账户协议", "help", "使用帮助", "privacy", "隐私政策", "user", "用户协议");
    private static final String[][] VIP = {{"1", "月卡", "30天VIP会员", "19.9", "39.9"}, {"2", "季卡", "90天VIP会员", "49.9", "99.9"}, {"3", "年卡", "365天VIP会员", "168", "298"}};
    private static final String[][] TIME = {{"4", "10小时", "观看时长10小时", "9.9", "19.9"}, {"5", "50小时", "观看时长50小时", "39.9", "79.9"}, {"6", "100小时", "观看时长100小时", "69.9", "139.9"}};

    private final HttpServer http;
    private final SecureRandom rnd = new SecureRandom();
    private final String secret = UUID.randomUUID().toString();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Camera> cameras = new ArrayList<>();
    private final Map<String, Map<String, String>> status = new HashMap<>(); // user id -> device id -> "online@millis"
    private final List<String[]> feedback = new ArrayList<>(); // {user id or "", content}
    private int cameraSeq, wechatSeq;

    private AppServer(int port) throws IOException {
        // Listens on the loopback address only, so only the same machine can reach it, whereas the
        // real backend serves phones over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) {
        try { AppServer s = new AppServer(port); s.http.start(); return s; } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        AppServer s = start(Integer.getInteger("server.port", 8765));
        System.out.println("AppServer listening on http://localhost:" + s.port() + "/");
    }

    public synchronized String smsCode(String phone) { return codes.get(phone); }

    public synchronized void setVip(String userId, boolean vip) {
        User u = byId(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.vip = vip;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/page/")) {
                String t = PAGES.get(path.substring(6));
                if (t == null) send(ex, 404, "text/plain; charset=utf-8", "页面不存在");
                else send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t
                        + "</title></head><body><h1>" + t + "</h1><p>请仔细阅读本" + t + "。</p></body></html>");
                return;
            }
            int code = 200; String msg = "成功"; JsonElement data;
            try {
                if (!"POST".equals(ex.getRequestMethod())) throw new Fail(404, "接口不存在");
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject b = body.isBlank() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
                String t = ex.getRequestHeaders().getFirst("token");
                data = call(path, b, t == null || t.isBlank() ? null : t);
            } catch (Fail f) {
                code = f.code; msg = f.getMessage(); data = null;
            } catch (RuntimeException e) {
                code = 400; msg = "参数错误"; data = null;
            }
            send(ex, code == 404 ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(obj("code", code, "msg", msg, "data", data)));
        } finally {
            ex.close();
        }
    }

    private JsonElement call(String path, JsonObject b, String token) {
        User me = token == null ? null : tokens.get(token);
        switch (path) {
            case "/user/sendSms": {
                String phone = str(b, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                // No SMS is sent: the code is only printed and kept for smsCode(phone), whereas
                // the real backend texts it to the phone.
                String c = String.format("%06d", rnd.nextInt(1_000_000));
                codes.put(phone, c);
                System.out.println("SMS code for " + phone + ": " + c);
                return null;
            }
            case "/user/loginSms": {
                String phone = str(b, "phone"), c = str(b, "code");
                if (c.isEmpty() || !c.equals(codes.get(phone))) throw new Fail(400, "验证码错误");
                codes.remove(phone);
                return login(byPhone(phone));
            }
            case "/user/loginToken": {
                String t = str(b, "token");
                // Instead of checking the gateway token with the carrier's service, the stub
                // accepts any token of the form gw: followed by an 11-digit phone starting with 1
                // and signs in that phone.
                if (!t.matches("gw:1\\d{10}")) throw new Fail(400, "一键登录失败");
                return login(byPhone(t.substring(3)));
            }
            case "/user/loginWechat": {
                // The auth code itself serves as the openid, with no exchange with WeChat; since
                // WeChatLogin issues a fresh random code each time, every WeChat sign-in makes a
                // new user, unlike the real service, where one WeChat account keeps one openid.
                String c = str(b, "code");
                if (c.isBlank()) throw new Fail(400, "微信登录失败");
                User u = users.stream().filter(x -> c.equals(x.openid)).findFirst().orElse(null);
                if (u == null) { u = newUser(); u.openid = c; u.nick = "微信用户" + (++wechatSeq); }
                return login(u);
            }
            case "/user/info": return user(need(me), token);
            case "/user/duration": {
                User u = need(me);
                roll(u);
                return obj("duration", u.duration, "daily_duration", u.daily, "total_duration", u.total);
            }
            case "/camera/list": {
                JsonArray a = new JsonArray();
                if (token != null) { User u = need(me); for (Camera c : cameras) if (c.owner.equals(u.id)) a.add(cam(c)); }
                return a;
            }
            case "/camera/add": {
                User u = need(me), cu = byId(String.valueOf(num(b, "userId")));
                if (cu == null) throw new Fail(400, "摄像头不存在");
                String dev = str(b, "deviceId");
                for (Camera c : cameras) if (c.owner.equals(u.id) && c.device.equals(dev)) return cam(c);
                Camera c = new Camera();
                c.id = ++cameraSeq; c.owner = u.id; c.room = cu.room; c.device = dev;
                cameras.add(c);
                c.name = "摄像头" + cameras.stream().filter(x -> x.owner.equals(u.id)).count();
                return cam(c);
            }
            case "/camera/rename": {
                User u = need(me);
                String name = str(b, "name").trim();
                if (name.isEmpty()) throw new Fail(400, "请输入设备名");
                own(u, num(b, "id")).name = name;
                return null;
            }
            case "/camera/delete": cameras.remove(own(need(me), num(b, "id"))); return null;
            case "/camera/report": {
                User u = need(me);
                int s = num(b, "seconds");
                if (s < 0) throw new Fail(400, "参数错误");
                roll(u);
                u.duration = Math.max(0, u.duration - s); u.daily += s; u.total += s;
                return user(u, token);
            }
            case "/camera/status":
                status.computeIfAbsent(need(me).id, k -> new HashMap<>()).put(str(b, "deviceId"), str(b, "online") + "@" + System.currentTimeMillis());
                return null;
            case "/reward/claim": {
                User u = need(me);
                String type = str(b, "type"), today = LocalDate.now().toString();
                if (type.equals("video")) u.duration += 600;
                else if (!type.equals("guide")) throw new Fail(400, "参数错误");
                else if (today.equals(u.guideDay)) throw new Fail(400, "今日已领取");
                else { u.guideDay = today; u.duration += 1800; }
                return user(u, token);
            }
            case "/vip/list": {
                int type = num(b, "type");
                if (type != 1 && type != 2) throw new Fail(400, "参数错误");
                JsonArray a = new JsonArray();
                for (String[] p : type == 1 ? VIP : TIME)
                    a.add(obj("id", Integer.parseInt(p[0]), "title", p[1], "desc", p[2], "price", p[3], "fake_price", p[4]));
                return a;
            }
            case "/feedback": {
                String content = str(b, "content");
                if (content.isBlank()) throw new Fail(400, "请输入反馈内容");
                feedback.add(new String[]{me == null ? "" : me.id, content});
                System.out.println("Feedback: " + content);
                return null;
            }
            default: throw new Fail(404, "接口不存在");
        }
    }

    private static String str(JsonObject b, String k) { JsonElement e = b.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    private static int num(JsonObject b, String k) {
        try { return (int) Double.parseDouble(str(b, k)); } catch (NumberFormatException e) { return -1; }
    }

    private static User need(User u) { if (u == null) throw new Fail(401, "请先登录"); return u; }

    private User byId(String id) { return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }

    private User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        User u = newUser();
        u.phone = phone; u.nick = "用户" + phone.substring(phone.length() - 4);
        return u;
    }

    private User newUser() {
        User u = new User();
        int n = users.size() + 1;
        u.id = String.valueOf(10000 + n); u.room = 100000 + n;
        roll(u); users.add(u);
        return u;
    }

    private Camera own(User u, int id) {
        for (Camera c : cameras) if (c.id == id && c.owner.equals(u.id)) return c;
        throw new Fail(400, "摄像头不存在");
    }

    private static void roll(User u) { // daily_duration starts again each day
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) { u.day = today; u.daily = 0; }
    }

    private JsonObject login(User u) { String t = UUID.randomUUID().toString(); tokens.put(t, u); return user(u, t); }

    private JsonObject user(User u, String token) {
        roll(u);
        return obj("user_id", u.id, "nickname", u.nick, "avatar", "", "phone", u.phone, "token", token, "is_vip", u.vip ? 1 : 0,
                "duration", u.duration, "daily_duration", u.daily, "total_duration", u.total, "room_id", u.room,
                "sdk_app_id", System.getProperty("trtc.sdkAppId", "1400000001"), "user_sig", sha256(u.id + ":" + secret));
    }

    private static JsonObject cam(Camera c) { return obj("id", c.id, "name", c.name, "room_id", c.room, "device_id", c.device); }

    private static JsonObject obj(Object... kv) { // key, value, key, value ...
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
