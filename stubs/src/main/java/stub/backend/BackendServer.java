/*
 * Stands in for the app's REST backend (the server behind com.core.api.ApiService), which is not
 * part of this project: a small HTTP server for the endpoints the app's jobs call.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The backend stand-in. It answers from the data files in {@code resources/backend/} (users, home
 * feed, mine pages, almanac tables) and from the request: the {@code authToken} header names the
 * user ({@code "token-" + userId}), the date picks the almanac day, {@code current}/{@code size}
 * slice lists, click and follow counts change when posted, login checks phone and password, a
 * password reset checks the SMS session and code, an uploaded image is kept and served, and
 * {@code /images/*} serves small one-colour PNGs. Image paths in the data become absolute URLs
 * on the request's Host. Every answer is {@code {"code", "message", "success", "data"}}; an
 * unknown token gets {@code success:false}, an unknown path a 404.
 */
public final class BackendServer {
    /** JVM-wide handle of the running server's reset, shared by every class loader that loads this class. */
    private static final String RUNNING = "stub.backend.reset";
    /** JVM-wide handle of the running server's {@link #replaceList}, shared the same way. */
    private static final String REPLACE = "stub.backend.replace";
    private static final String[] FILES = {"users", "home", "mine", "almanac"};
    private static final Pattern PART_NAME = Pattern.compile("[^e]name=\"([^\"]*)\"");
    /** The paths that answer for the token's user (the rest need none). */
    private static final List<String> USER_PATHS = Arrays.asList("/instationMsg/unreadMsg", "/image/upload",
            "/user/uploadImg", "/coupon/myCouponList", "/follow/followCount", "/follow/follow", "/follow/cancelFollow",
            "/order/getOrderCountByType", "/order/getMasterOrderCountByType", "/order/getMasterOrderCounts",
            "/quicklyOrder/getOrderCountByType", "/quicklyOrder/getMasterOrderCountByType", "/chat/getChatList",
            "/chat/getOrderChatList", "/chat/updateChatReadStatus", "/privateChat/PrivateChatCounts",
            "/master/getNotReadCounts", "/master/getMasterIncome", "/master/syncMoney", "/user/checkUserInfo");
    private static final Map<String, JsonObject> data = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    /** SMS session id -> phone. */
    private static final Map<String, String> smsSessions = new HashMap<>();
    private static int uploadCount;

    private BackendServer() {
    }

    /** Starts the server on the URL's host and port unless one is already running in this JVM. */
    public static synchronized void ensureStarted(String baseUrl) {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) != null) {
                return;
            }
            if (data.isEmpty()) {
                load();
            }
            URI uri = URI.create(baseUrl);
            final HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on " + baseUrl, e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "backend-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }
            }));
            // started from a daemon thread, so the server's own dispatcher thread is a daemon too
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    server.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            System.getProperties().put(RUNNING, new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });
            System.getProperties().put(REPLACE, new Consumer<String[]>() {
                @Override
                public void accept(String[] list) {
                    put(list[0], list[1], list[2]);
                }
            });
            System.out.println("[backend] stand-in listening on " + baseUrl);
        }
    }

    /** Reloads the data files and forgets uploads and SMS sessions, so every test starts from the same state. */
    public static synchronized void reset() {
        Object running = System.getProperties().get(RUNNING);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        } else {
            load();
        }
    }

    /** Replaces one list of one data file, e.g. ("home", "tags", "[]"), until the next {@link #reset()}. */
    @SuppressWarnings("unchecked")
    public static synchronized void replaceList(String file, String key, String jsonArray) {
        Object running = System.getProperties().get(REPLACE);
        if (running instanceof Consumer) {
            ((Consumer<String[]>) running).accept(new String[]{file, key, jsonArray});
        } else {
            put(file, key, jsonArray);
        }
    }

    private static synchronized void put(String file, String key, String jsonArray) {
        data.get(file).add(key, new JsonParser().parse(jsonArray).getAsJsonArray());
    }

    private static synchronized void load() {
        for (String name : FILES) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name + ".json")) {
                data.put(name, new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot read " + name + ".json", e);
            }
        }
        uploads.clear();
        smsSessions.clear();
    }

    /** One request: its method and path, its query/form/multipart fields, its token and Host, an uploaded file. */
    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final String token;
        final String host;
        byte[] file;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("authToken");
            this.token = token == null ? "" : token;
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.host = host != null ? host : exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type == null) {
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] separator = boundary.getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, separator, 0);
            while (pos >= 0 && pos + separator.length + 2 <= body.length && body[pos + separator.length] != '-') {
                int headStart = pos + separator.length + 2;
                int headEnd = indexOf(body, blank, headStart);
                int next = headEnd < 0 ? -1 : indexOf(body, separator, headEnd);
                if (next < 0) {
                    break;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
                Matcher name = PART_NAME.matcher(head);
                if (head.contains("filename=")) {
                    file = content;
                } else if (name.find()) {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Request request = new Request(exchange);
            synchronized (BackendServer.class) {
                if (request.path.startsWith("/images/")) {
                    body = uploads.get(request.path);
                    if (body == null) {
                        body = png(request.path);
                    }
                    type = body[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
                } else {
                    JsonObject answer = route(request);
                    if (answer == null) {
                        status = 404;
                        answer = fail(404, "接口不存在：" + request.path);
                    }
                    body = new Gson().toJson(absolute(answer, "http://" + request.host)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = new Gson().toJson(fail(500, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static JsonObject route(Request req) {
        JsonObject user = userOf(req.token);
        switch (req.path) {
            case "/app/login":
                // the password comes in a form body, never in the address
                return "POST".equals(req.method) ? login(req) : fail(405, "请求方式错误");
            case "/user/checkUserInfo":
                return user == null ? noUser() : ok(wrap("userInfo", profile(user)));
            case "/user/phoneExist":
                return byPhone(req.param("phone")) != null ? ok(new JsonPrimitive(true), "手机号已注册")
                        : ok(new JsonPrimitive(false), "手机号未注册");
            case "/user/forgetPwdSendSms":
                return sendSms(req.param("phone"));
            case "/user/resetPwd":
                return resetPassword(req);
            case "/ad/adListByPostion":
                return ok(select(array("home", "ads"), "position", req.param("postion")));
            case "/ad/adList":
                return ok(array("home", "ads"));
            case "/ad/calculateAdList":
                return ok(array("home", "calculateAds"));
            case "/finaMaster/indexFindMaster":
                return ok(select(array("home", "masters"), "recommend", "true"));
            case "/recommendDay/list":
                return ok(array("home", "recommendDay"));
            case "/recommendDay/info":
                return ok(data.get("home").get("recommendInfo"));
            case "/fullAttention/list":
                return ok(array("home", "attention"));
            case "/fullAttention/addClickNum":
                return addClick(array("home", "attention"), req.param("id"));
            case "/knowledgeDay/list":
                return ok(array("home", "knowledge"));
            case "/rollAd/getRollAdList":
                return rollAds();
            case "/tagIndex/list":
                return ok(array("home", "tags"));
            case "/tagIndex/masterList":
                return tagMasters(req.param("id"));
            case "/calculateQuickly/list":
                return ok(array("home", "quickTests"));
            case "/calculateQuickly/addClickNum":
                return addClick(array("home", "quickTests"), req.param("id"));
            case "/zodiac/getZodiac":
                return almanac(req.param("date"));
            case "/fortune/getAppFortune":
                return fortune(req, false);
            case "/fortune/appFortuneDetail":
                return fortune(req, true);
            default:
                break;
        }
        if (user == null) {
            return USER_PATHS.contains(req.path) ? noUser() : null;
        }
        String id = str(user, "userId");
        switch (req.path) {
            case "/instationMsg/unreadMsg":
                return ok(new JsonPrimitive(user.get("unreadMessages").getAsInt() > 0));
            case "/image/upload":
            case "/user/uploadImg":
                return upload(user, req.file);
            case "/coupon/myCouponList":
                return ok(select(select(array("mine", "coupons"), "userId", id), "status", req.param("type")));
            case "/follow/followCount":
                return ok(new JsonPrimitive(user.getAsJsonArray("follows").size()));
            case "/follow/follow":
            case "/follow/cancelFollow":
                return follow(user, req.param("masterId"), req.path.endsWith("/follow"));
            case "/order/getOrderCountByType":
                return countOrders(id, "service", "userId", req.param("type"));
            case "/order/getMasterOrderCountByType":
                return countOrders(id, "service", "masterId", req.param("type"));
            case "/order/getMasterOrderCounts":
                return countOrders(id, "service", "masterId", "0");
            case "/quicklyOrder/getOrderCountByType":
                return countOrders(id, "quickly", "userId", req.param("type"));
            case "/quicklyOrder/getMasterOrderCountByType":
                return countOrders(id, "quickly", "masterId", req.param("type"));
            case "/chat/getChatList":
            case "/chat/getOrderChatList":
                return ok(page(chats(id), req));
            case "/chat/updateChatReadStatus":
                return readChat(id, req.param("orderId"));
            case "/privateChat/PrivateChatCounts":
            case "/master/getNotReadCounts":
                int unread = 0;
                for (JsonElement chat : chats(id)) {
                    unread += chat.getAsJsonObject().get("unreadNum").getAsInt();
                }
                return ok(new JsonPrimitive(unread));
            case "/master/getMasterIncome":
            case "/master/syncMoney":
                return income(user, req.path.endsWith("syncMoney"));
            default:
                return null;
        }
    }

    // ---- answers

    private static JsonObject ok(JsonElement payload) {
        return ok(payload, "成功");
    }

    private static JsonObject ok(JsonElement payload, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", message);
        answer.addProperty("success", true);
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("success", false);
        return answer;
    }

    private static JsonObject fail(String message) {
        return fail(400, message);
    }

    private static JsonObject noUser() {
        return fail(401, "登录已失效，请重新登录");
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** A copy of the answer with every "/images/..." path made an absolute URL on the request's host. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item, base));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        return element;
    }

    // ---- data helpers

    private static JsonArray array(String file, String key) {
        return data.get(file).getAsJsonArray(key);
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The items whose field equals the value; an empty value selects all. */
    private static JsonArray select(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            if (value.isEmpty() || value.equals(str(item.getAsJsonObject(), field))) {
                out.add(item);
            }
        }
        return out;
    }

    /** Page {@code current} (from 1) of {@code size} items; without a size, the whole list. */
    private static JsonArray page(JsonArray items, Request req) {
        if (req.param("size").isEmpty()) {
            return items;
        }
        int size = Integer.parseInt(req.param("size"));
        int from = req.param("current").isEmpty() ? 0 : (Integer.parseInt(req.param("current")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < items.size() && i < from + size; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonObject userOf(String token) {
        for (JsonElement user : array("users", "users")) {
            if (token.equals("token-" + str(user.getAsJsonObject(), "userId"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byPhone(String phone) {
        JsonArray found = select(array("users", "users"), "phone", phone);
        return phone.isEmpty() || found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    // ---- account

    private static JsonObject login(Request req) {
        JsonObject user = byPhone(req.param("phone"));
        if (user == null || !str(user, "password").equals(req.param("password"))) {
            return fail("手机号或密码错误");
        }
        JsonObject login = new JsonObject();
        login.addProperty("auth_token", "token-" + str(user, "userId"));
        login.addProperty("userId", str(user, "userId"));
        return ok(login, "登录成功");
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userId", "nickName", "headImage", "sex", "role"}) {
            info.addProperty(key, str(user, key));
        }
        info.addProperty("mobileNo", str(user, "phone"));
        String birthday = str(user, "birthday");
        info.addProperty("birthdayFilled", !birthday.isEmpty());
        if (!birthday.isEmpty()) {
            LocalDate date = LocalDate.parse(birthday);
            info.addProperty("birthday", birthday);
            info.addProperty("age", String.valueOf(Period.between(date, LocalDate.now()).getYears()));
            info.addProperty("zodiac", Almanac.animal(date));
        }
        return info;
    }

    private static JsonObject sendSms(String phone) {
        JsonObject user = byPhone(phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        String session = UUID.randomUUID().toString();
        smsSessions.put(session, phone);
        System.out.println("[backend] SMS code for " + phone + ": " + str(user, "smsCode") + " (session " + session + ")");
        return ok(wrap("sessionUUID", new JsonPrimitive(session)), "验证码已发送");
    }

    private static JsonObject resetPassword(Request req) {
        String phone = req.param("phone");
        JsonObject user = byPhone(phone);
        if (user == null || !phone.equals(smsSessions.get(req.param("sessionUUID")))) {
            return fail("验证码已失效，请重新获取");
        }
        if (!str(user, "smsCode").equals(req.param("captcha"))) {
            return fail("验证码错误");
        }
        if (req.param("password").isEmpty()) {
            return fail("请输入新密码");
        }
        user.addProperty("password", req.param("password"));
        smsSessions.remove(req.param("sessionUUID"));
        return ok(null, "密码已重置");
    }

    private static JsonObject upload(JsonObject user, byte[] image) {
        if (image == null || image.length == 0) {
            return fail("没有收到图片");
        }
        String path = "/images/upload/" + (++uploadCount) + (image[0] == (byte) 0x89 ? ".png" : ".jpg");
        uploads.put(path, image);
        user.addProperty("headImage", path);
        return ok(new JsonPrimitive(path), "上传成功");
    }

    // ---- home feed

    private static JsonObject addClick(JsonArray items, String id) {
        JsonArray found = select(items, "id", id);
        if (id.isEmpty() || found.size() == 0) {
            return fail("内容不存在");
        }
        JsonObject item = found.get(0).getAsJsonObject();
        item.addProperty("clicknum", item.get("clicknum").getAsInt() + 1);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.add("clicknum", item.get("clicknum"));
        return ok(result);
    }

    private static JsonObject rollAds() {
        // the clock the app's own code reads (under Robolectric, its scheduler's), so the app's
        // "within a day" filter sees these times as the data means them
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JsonArray out = new JsonArray();
        for (JsonElement item : array("home", "rollAds")) {
            JsonObject ad = item.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("nickName", ad.get("nickName"));
            row.add("content", ad.get("content"));
            row.addProperty("time", format.format(new Date(now - ad.get("minutesAgo").getAsLong() * 60000)));
            out.add(row);
        }
        return ok(out);
    }

    private static JsonObject tagMasters(String tagId) {
        JsonArray out = new JsonArray();
        for (JsonElement item : array("home", "masters")) {
            JsonObject master = item.getAsJsonObject();
            if (master.getAsJsonArray("tagIds").contains(new JsonPrimitive(tagId))) {
                JsonObject row = master.deepCopy();
                row.add("masterid", master.get("userId"));
                out.add(row);
            }
        }
        return ok(out);
    }

    // ---- almanac and fortune

    private static JsonObject almanac(String date) {
        LocalDate day;
        try {
            day = LocalDate.parse(date, date.contains("-") ? DateTimeFormatter.ISO_LOCAL_DATE : DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return fail("日期格式错误：" + date);
        }
        return ok(Almanac.day(day, data.get("almanac")));
    }

    /** Today's fortune of the token's user; without a token, the day's part only (no score). */
    private static JsonObject fortune(Request req, boolean detail) {
        JsonObject user = null;
        if (!req.token.isEmpty()) {
            user = userOf(req.token);
            if (user == null) {
                return noUser();
            }
        }
        LocalDate today = LocalDate.now();
        String nongli = "农历" + Almanac.lunarMonthDay(Almanac.lunar(today));
        boolean filled = user != null && !str(user, "birthday").isEmpty();
        JsonObject fortune = new JsonObject();
        fortune.addProperty("birthdayFilled", filled);
        if (filled) {
            int score = 60 + Math.floorMod((str(user, "userId") + today).hashCode(), 39);
            fortune.addProperty("todayFortune", String.valueOf(score));
            fortune.addProperty("compare", Math.min(99, (score - 50) * 2) + "%");
        }
        if (detail) {
            fortune.add("huangli", wrap("nongli", new JsonPrimitive(nongli)));
        } else {
            JsonObject day = Almanac.day(today, data.get("almanac"));
            fortune.add("gongli", day.getAsJsonObject("huangli").get("gongli"));
            fortune.addProperty("nongli", nongli);
            fortune.addProperty("yi", Almanac.join(day.getAsJsonObject("wnl").getAsJsonArray("yi")));
            fortune.addProperty("ji", Almanac.join(day.getAsJsonObject("wnl").getAsJsonArray("ji")));
        }
        return ok(fortune);
    }

    // ---- mine pages

    private static JsonObject follow(JsonObject user, String masterId, boolean follow) {
        if (select(array("home", "masters"), "userId", masterId).size() == 0) {
            return fail("大师不存在");
        }
        JsonArray follows = user.getAsJsonArray("follows");
        JsonPrimitive id = new JsonPrimitive(masterId);
        if (follow && !follows.contains(id)) {
            follows.add(id);
        } else if (!follow) {
            follows.remove(id);
        }
        return ok(new JsonPrimitive(follows.size()), follow ? "关注成功" : "已取消关注");
    }

    private static JsonObject countOrders(String id, String kind, String party, String status) {
        int count = 0;
        for (JsonElement item : select(select(array("mine", "orders"), "kind", kind), party, id)) {
            if (status.isEmpty() || status.equals(str(item.getAsJsonObject(), "status"))) {
                count++;
            }
        }
        return ok(new JsonPrimitive(count));
    }

    /** The user's order chats, seen from their side (the other party's name and avatar, their unread count). */
    private static JsonArray chats(String id) {
        JsonArray out = new JsonArray();
        for (JsonElement item : array("mine", "chats")) {
            JsonObject chat = item.getAsJsonObject();
            boolean asUser = id.equals(str(chat, "userId"));
            if (!asUser && !id.equals(str(chat, "masterId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderId", "userId", "masterId", "typeName", "type", "time", "expiretime"}) {
                row.add(key, chat.get(key));
            }
            row.add("nickName", chat.get(asUser ? "masterName" : "userName"));
            row.add("avatar", chat.get(asUser ? "masterAvatar" : "userAvatar"));
            row.add("chat", wrap("message", chat.get("message")));
            row.add("unreadNum", chat.get(asUser ? "userUnread" : "masterUnread"));
            out.add(row);
        }
        return out;
    }

    private static JsonObject readChat(String id, String orderId) {
        for (JsonElement item : select(array("mine", "chats"), "orderId", orderId)) {
            JsonObject chat = item.getAsJsonObject();
            if (id.equals(str(chat, "userId")) || id.equals(str(chat, "masterId"))) {
                chat.addProperty(id.equals(str(chat, "userId")) ? "userUnread" : "masterUnread", 0);
                return ok(null);
            }
        }
        return fail("订单不存在");
    }

    /** The master's income; a sync first books the pending money into it. */
    private static JsonObject income(JsonObject user, boolean sync) {
        JsonObject income = user.getAsJsonObject("income");
        if (income == null) {
            return fail("不是大师账号");
        }
        String[] keys = {"monthIncom", "totalMoney", "cancashMoney"};
        if (sync) {
            BigDecimal pending = new BigDecimal(str(income, "pending"));
            for (String key : keys) {
                income.addProperty(key, new BigDecimal(str(income, key)).add(pending).toPlainString());
            }
            income.addProperty("pending", "0.00");
        }
        JsonObject money = new JsonObject();
        for (String key : keys) {
            money.add(key, income.get(key));
        }
        return ok(money, sync ? "收益已同步" : "成功");
    }

    // ---- images

    /** A 48x48 PNG of one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        int hash = name.hashCode();
        byte[] rgb = {(byte) (0x40 + (hash & 0x7f)), (byte) (0x40 + (hash >> 8 & 0x7f)), (byte) (0x40 + (hash >> 16 & 0x7f))};
        int size = 48;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        stream.writeInt(body.length);
        stream.write(name);
        stream.write(body);
        stream.writeInt((int) crc.getValue());
    }
}
