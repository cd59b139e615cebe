// Stand-in for the office server that the app calls at webapi/CommonHelper.ashx (not to be had):
// a small HTTP server on this machine, answering every action from office-data.json beside it and
// from what the app sends. It also serves the banner pictures, icons and the update file in files/.
package officeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class OfficeServer {
    /**
     * The port the app's settings (server_ip, server_ip_ssl) point at.
     */
    public static final int PORT = 8089;
    private static final Gson GSON = new Gson();

    /**
     * The loaded office-data.json; a test may change it while the server runs.
     */
    public final JsonObject data;
    private final File dir;
    private final HttpServer server;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /**
     * Sign state per account and day: 0 none, 1 signed in, 2 signed out.
     */
    private final Map<String, Integer> signStates = new ConcurrentHashMap<>();
    /**
     * The sign records received, newest last.
     */
    public final List<JsonObject> signRecords = new ArrayList<>();

    public OfficeServer(File dir, int port) throws IOException {
        this.dir = dir;
        data = GSON.fromJson(new String(Files.readAllBytes(new File(dir, "office-data.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new OfficeServer(new File("stubs/server"), port).start();
        System.out.println("Office server stand-in on http://127.0.0.1:" + port + "/");
    }

    public OfficeServer start() {
        server.start();
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.toLowerCase().equals("/webapi/commonhelper.ashx")) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                Object answer = answer(query, base, readAll(exchange.getRequestBody()));
                if (answer instanceof String) {
                    send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                File file = new File(dir, path.substring(1));
                if (file.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/detail/")) {
                JsonObject item = findByUrl(path.substring(1));
                String title = item == null ? "" : escape(item.get("Title").getAsString());
                send(exchange, item == null ? 404 : 200, "text/html; charset=utf-8",
                        ("<html><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The answer to one action: a JSON object with Status and Result, or an HTML page.
     */
    private Object answer(Map<String, String> query, String base, byte[] body) {
        String action = query.getOrDefault("action", "");
        if (action.equals("login")) {
            for (JsonElement element : data.getAsJsonArray("Users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("Account").getAsString().equals(query.get("useraccount"))
                        && user.get("Password").getAsString().equals(query.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    users.put(token, user);
                    JsonObject result = result("success", "登录成功");
                    result.addProperty("Token", token);
                    return result;
                }
            }
            return result("fail", "账号或密码错误");
        }
        JsonObject user = users.get(query.getOrDefault("token", ""));
        if (user == null) return result("notlogin", null);
        String account = user.get("Account").getAsString();
        String signKey = account + "@" + LocalDate.now();
        int signState = signStates.getOrDefault(signKey, 0);
        switch (action) {
            case "getLoginUserInfo": {
                JsonObject info = userJson(user, base);
                int clientVersion = Integer.parseInt(query.getOrDefault("clientVersion", "0"));
                info.addProperty("NewClientUrl", clientVersion < data.get("NewestVersion").getAsInt()
                        ? base + "files/" + data.get("UpdateFile").getAsString() : "");
                return result("success", info);
            }
            case "getSignStatus":
                return result("success", signState);
            case "signin":
            case "signout": {
                if (signState != (action.equals("signin") ? 0 : 1)) {
                    return result("fail", signState == 2 ? "今天已签退" : action.equals("signin") ? "今天已签到" : "尚未签到");
                }
                JsonObject record = new JsonObject();
                record.addProperty("Account", account);
                record.addProperty("Action", action);
                record.addProperty("Longitude", query.get("longitude"));
                record.addProperty("Latitude", query.get("lantitude"));
                record.addProperty("LocationName", query.get("locationName"));
                record.addProperty("PictureBytes", body.length);
                synchronized (signRecords) {
                    signRecords.add(record);
                }
                signStates.put(signKey, signState + 1);
                return result("success", action.equals("signin") ? "签到成功" : "签退成功");
            }
            case "getTopBanner": {
                JsonArray banners = new JsonArray();
                for (JsonElement banner : data.getAsJsonArray("Banners")) {
                    banners.add(base + "files/" + banner.getAsString());
                }
                return result("success", banners);
            }
            case "getMeetingList":
            case "getAnnouncementList":
                return result("success", page(filter(data.getAsJsonArray(action.equals("getMeetingList") ? "Meetings" : "Announcements"),
                        null, null, null, query.get("title")), query, base));
            case "getWaitApproveWorkList":
            case "getApprovedWorkList":
                return result("success", page(filter(data.getAsJsonArray("Processes"),
                        action.equals("getWaitApproveWorkList") ? "CurHandler" : "ApprovedBy", account,
                        query.get("type"), query.get("title")), query, base));
            case "getContractList": {
                JsonArray contacts = new JsonArray();
                String title = query.getOrDefault("title", "");
                for (JsonElement element : data.getAsJsonArray("Users")) {
                    if (element.getAsJsonObject().get("UserName").getAsString().contains(title)) {
                        contacts.add(userJson(element.getAsJsonObject(), base));
                    }
                }
                return result("success", contacts);
            }
            case "openCalendarPage":
                return "<html><body><h3>" + escape(user.get("UserName").getAsString()) + "的日程</h3><p>" + LocalDate.now()
                        + (signState == 0 ? " 未签到" : signState == 1 ? " 已签到" : " 已签退") + "</p></body></html>";
            default:
                return result("fail", "未知操作：" + action);
        }
    }

    /**
     * The items whose owner field holds the account (when ownerField is given), of the given type
     * ("All" or none for every type), whose Title contains the title.
     */
    private List<JsonObject> filter(JsonArray items, String ownerField, String account, String type, String title) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (ownerField != null && !item.get(ownerField).toString().contains("\"" + account + "\"")) continue;
            if (type != null && !type.equals("All") && !type.equals(item.get("Type").getAsString())) continue;
            if (title != null && !item.get("Title").getAsString().contains(title)) continue;
            found.add(item);
        }
        return found;
    }

    /**
     * Page currentPageIndex (from 0) of pageSize items, as the app's models: CreateDate as
     * "/Date(ms)/", Url absolute, the owner fields left out.
     */
    private JsonArray page(List<JsonObject> items, Map<String, String> query, String base) {
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        int from = Integer.parseInt(query.getOrDefault("currentPageIndex", "0")) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i >= 0 && i < items.size() && i < from + pageSize; i++) {
            JsonObject item = items.get(i).deepCopy();
            item.remove("CurHandler");
            item.remove("ApprovedBy");
            item.addProperty("CreateDate", "/Date(" + item.get("CreateDate").getAsLong() + ")/");
            item.addProperty("Url", base + item.get("Url").getAsString());
            page.add(item);
        }
        return page;
    }

    private JsonObject findByUrl(String url) {
        for (String list : new String[]{"Meetings", "Announcements", "Processes"}) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (element.getAsJsonObject().get("Url").getAsString().equals(url)) return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject userJson(JsonObject user, String base) {
        JsonObject json = new JsonObject();
        for (String field : new String[]{"UserName", "UnitName", "Telephone"}) {
            json.add(field, user.get(field));
        }
        json.addProperty("Icon", base + user.get("Icon").getAsString());
        return json;
    }

    private static JsonObject result(String status, Object result) {
        JsonObject json = new JsonObject();
        json.addProperty("Status", status);
        json.add("Result", GSON.toJsonTree(result));
        return json;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
