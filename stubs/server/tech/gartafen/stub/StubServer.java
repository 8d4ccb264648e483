/*
 * A stand-in for the app's backend, written for this project. It answers the app's POST /api/... calls
 * from an in-memory store filled from a seed file (stubs/server/seed.json) and changed by the requests.
 * Run: java tech.gartafen.stub.StubServer [port=8090] [seed=stubs/server/seed.json] [apiToken=stub-api-token]
 */
package tech.gartafen.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import static java.util.stream.Collectors.toList;

public class StubServer {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm", Locale.ENGLISH);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final Set<String> OPEN = Set.of("/api/app-settings.json", "/api/auth/login.json", "/api/auth/register.json",
            "/api/auth/forgot-password.json", "/api/auth/reset-password.json", "/api/companies/all.json", "/api/delivery-types.json");
    static final Set<String> IMAGES = Set.of("image", "full_path", "icon");
    static final Set<String> NO_BODY = Set.of("/api/auth/logout.json", "/api/auth/refresh-token.json");

    final JsonObject db;
    final String apiToken;
    final long tokenTtl = Long.getLong("stub.tokenTtlSeconds", 86400) * 1000;
    final Map<String, long[]> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Function<Req, JsonObject>> routes = new LinkedHashMap<>();
    final SecureRandom rnd = new SecureRandom();
    HttpServer http;
    volatile String lastCode;

    StubServer(String seed, String apiToken) throws IOException {
        this.db = new JsonParser().parse(Files.readString(Paths.get(seed))).getAsJsonObject();
        this.apiToken = apiToken;
        routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = start(port, args.length > 1 ? args[1] : System.getProperty("stub.seed", "stubs/server/seed.json"),
                args.length > 2 ? args[2] : System.getProperty("stub.apiToken", "stub-api-token"));
        System.out.println("Stand-in backend on http://localhost:" + s.port() + "/");
    }

    /** Starts a server with the default seed file and api token; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, System.getProperty("stub.seed", "stubs/server/seed.json"), System.getProperty("stub.apiToken", "stub-api-token"));
    }

    public static StubServer start(int port, String seed, String apiToken) throws IOException {
        StubServer s = new StubServer(seed, apiToken);
        s.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The data as stored now, for tests to change and to check. */
    public JsonObject db() { return db; }

    /** The last verification code that forgot-password "mailed". */
    public String lastCode() { return lastCode; }

    /** Sets the app versions that app-settings reports (major: the minimum, minor: the recommended one). */
    public synchronized void setVersions(int major, int minor) {
        db.add("app_settings", obj("latest_version", obj("major_version", major, "minor_version", minor)));
    }

    // --- HTTP

    static class Req {
        String path, host, bearer = "", fileName, fileType;
        byte[] file;
        final Map<String, String> p = new HashMap<>();
        JsonObject user;

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return -1; } }

        boolean inc(String what) {
            for (String x : s("include").split(",")) if (x.trim().equals(what) || x.trim().startsWith(what + ".")) return true;
            return false;
        }
    }

    static class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, JsonObject body) { super(body.get("msg").getAsString(), null, false, false); this.code = code; this.body = body; }
    }

    void handle(HttpExchange x) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            synchronized (this) {
                String path = x.getRequestURI().getPath().replace('\\', '/');
                if ("GET".equals(x.getRequestMethod()) && get(x, path)) return;
                Function<Req, JsonObject> h = routes.get(path);
                if (h == null || !"POST".equals(x.getRequestMethod())) throw fail(404, "NOT_FOUND", "No such endpoint: " + path);
                Req r = parse(x, path);
                auth(r);
                out = h.apply(r);
            }
        } catch (Fail f) {
            code = f.code;
            out = f.body;
        } catch (RuntimeException e) {
            code = 400;
            out = fail(400, "BAD_REQUEST", "Bad request: " + e).body;
        }
        scrub(out = out.deepCopy());
        System.out.println("[stub] " + x.getRequestURI() + " -> " + code);
        send(x, code, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Image keys with no file are left out (the app's image loader rejects ""). */
    static void scrub(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(StubServer::scrub);
        if (!e.isJsonObject()) return;
        e.getAsJsonObject().entrySet().removeIf(k -> IMAGES.contains(k.getKey()) && k.getValue().isJsonPrimitive() && k.getValue().getAsString().isEmpty());
        e.getAsJsonObject().entrySet().forEach(k -> scrub(k.getValue()));
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    boolean get(HttpExchange x, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/files/") && files.containsKey(name)) {
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            send(x, 200, "image/" + (ext.equals("jpg") ? "jpeg" : ext), files.get(name));
            return true;
        }
        return false;
    }

    Req parse(HttpExchange x, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.host = x.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "localhost:" + port();
        String a = x.getRequestHeaders().getFirst("Authorization");
        if (a != null && a.startsWith("Bearer ")) r.bearer = a.substring(7).trim();
        byte[] body;
        try (InputStream in = x.getRequestBody()) { body = in.readAllBytes(); }
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) multipart(r, body, x.getRequestHeaders().getFirst("Content-Type"));
        else if (ct.startsWith("application/x-www-form-urlencoded") || (!text.isEmpty() && !text.startsWith("{"))) {
            for (String kv : text.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                r.p.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
            }
        } else if (!text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet())
                r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return r;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void multipart(Req r, byte[] body, String ct) {
        String b = null;
        for (String part : ct.split(";")) if (part.trim().toLowerCase().startsWith("boundary=")) b = part.trim().substring(9).replace("\"", "");
        if (b == null) throw new IllegalArgumentException("multipart without boundary");
        String all = new String(body, StandardCharsets.ISO_8859_1), d = "--" + b;
        for (int at = all.indexOf(d); at >= 0; ) {
            int start = at + d.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(d, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            at = next;
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), name = hv(head, "name"), file = hv(head, "filename");
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            else if (bytes.length > 0) { r.file = bytes; r.fileName = file; }
        }
    }

    static String hv(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    void auth(Req r) {
        if (!NO_BODY.contains(r.path) && !apiToken.equals(r.s("api_token")))
            throw fail(401, "TOKEN_INVALID", "The api token is not valid.");
        if (OPEN.contains(r.path)) return;
        long[] t = tokens.get(r.bearer);
        if (t == null) throw fail(401, "TOKEN_INVALID", "Your session is not valid. Please log in.");
        if (t[1] < System.currentTimeMillis()) throw fail(401, "TOKEN_EXPIRED", "Your session has expired. Please log in again.");
        r.user = byId("users", (int) t[0]);
        if (r.user == null) throw fail(401, "USER_NOT_FOUND", "Your account no longer exists.");
    }

    String issue(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new long[]{num(u, "id"), System.currentTimeMillis() + tokenTtl});
        return t;
    }

    // --- JSON helpers

    static JsonObject base(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("success", ok);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = base(true, msg);
        o.addProperty("status_code", "OK");
        if (data != null) o.add("data", data);
        return o;
    }

    static Fail fail(int code, String statusCode, String msg) {
        JsonObject o = base(false, msg);
        o.addProperty("status_code", statusCode);
        o.add("errors", new JsonObject());
        return new Fail(code, o);
    }

    static JsonObject errs() { return new JsonObject(); }

    static void add(JsonObject e, String k, String m) {
        if (!e.has(k)) e.add(k, new JsonArray());
        e.getAsJsonArray(k).add(m);
    }

    static Fail rejected(JsonObject e) {
        Fail f = fail(422, "VALIDATION_ERROR", e.entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsString());
        f.body.add("errors", e);
        return f;
    }

    static void done(JsonObject e) { if (e.size() > 0) throw rejected(e); }

    static JsonObject need(Req r, String... keys) {
        JsonObject e = errs();
        for (String k : keys) if (r.s(k).isEmpty()) add(e, k, "The " + k.replace('_', ' ') + " field is required.");
        return e;
    }

    static Fail invalid(String k, String m) { JsonObject e = errs(); add(e, k, m); return rejected(e); }

    static JsonObject wrap(JsonElement e) { JsonObject o = new JsonObject(); o.add("data", e); return o; }

    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static int num(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }

    static double dbl(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static JsonObject image(String path) { return wrap(pick(obj("full_path", path), "full_path")); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(name)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject first(String name, Predicate<JsonObject> f) { List<JsonObject> l = all(name, f); return l.isEmpty() ? null : l.get(0); }

    JsonObject byId(String name, int id) { return first(name, o -> num(o, "id") == id); }

    JsonObject found(String name, int id, Predicate<JsonObject> f, String what) {
        JsonObject o = byId(name, id);
        if (o == null || !f.test(o)) throw fail(404, "NOT_FOUND", what + " was not found.");
        return o;
    }

    JsonObject insert(String name, JsonObject o) {
        int id = 0;
        for (JsonElement e : list(name)) id = Math.max(id, num(e.getAsJsonObject(), "id"));
        JsonObject n = obj("id", id + 1, "created_at", now());
        o.entrySet().forEach(e -> n.add(e.getKey(), e.getValue()));
        list(name).add(n);
        return n;
    }

    void set(JsonObject o, Req r, String... keys) { for (String k : keys) if (r.p.containsKey(k)) o.addProperty(k, r.s(k)); }

    static String now() { return LocalDateTime.now().format(TS); }

    static LocalDateTime ts(String s) { return LocalDateTime.parse(s.length() == 16 ? s + ":00" : s, TS); }

    static String ago(String s) {
        if (s.isEmpty()) return "";
        long m = Duration.between(ts(s), LocalDateTime.now()).toMinutes();
        boolean future = m < 0;
        m = Math.abs(m);
        String t = m < 1 ? "moments" : m < 60 ? m + (m == 1 ? " minute" : " minutes") : m < 1440 ? m / 60 + (m < 120 ? " hour" : " hours")
                : m / 1440 + (m < 2880 ? " day" : " days");
        return future ? "in " + t : m < 1 ? "just now" : t + " ago";
    }

    String code(String prefix) {
        StringBuilder b = new StringBuilder(prefix);
        for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
        return b.toString();
    }

    String saveFile(Req r) {
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String name = "upload-" + UUID.randomUUID().toString().substring(0, 8) + "." + ext.replaceAll("[^a-z0-9]", "");
        files.put(name, r.file);
        return "http://" + r.host + "/files/" + name;
    }

    static boolean has(JsonElement e, String kw) {
        if (e.isJsonObject()) return e.getAsJsonObject().entrySet().stream().anyMatch(x -> has(x.getValue(), kw));
        if (e.isJsonArray()) { for (JsonElement c : e.getAsJsonArray()) if (has(c, kw)) return true; return false; }
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().toLowerCase().contains(kw);
    }

    /** Filters by keyword and cuts one page; sets has_morepages. */
    static JsonObject page(Req r, List<JsonObject> items, String msg) {
        String kw = r.s("keyword").toLowerCase();
        if (!kw.isEmpty()) items = items.stream().filter(o -> has(o, kw)).collect(toList());
        int per = r.i("per_page") > 0 ? r.i("per_page") : 10, from = (Math.max(1, r.i("page")) - 1) * per;
        JsonObject o = ok(msg, arr(items.subList(Math.min(from, items.size()), Math.min(from + per, items.size()))));
        o.addProperty("has_morepages", from + per < items.size());
        return o;
    }

    static Comparator<JsonObject> newest() { return Comparator.comparing((JsonObject o) -> str(o, "created_at")).reversed(); }

    // --- users, units

    JsonObject unit(Req r) {
        int id = r.i("unit_id");
        if (id < 0) throw invalid("unit_id", "The unit id field is required.");
        if (member(r.user, id) == null) throw fail(403, "FORBIDDEN", "You are not a resident of this unit.");
        return byId("units", id);
    }

    int community(Req r) { return num(unit(r), "community_id"); }

    static JsonObject member(JsonObject u, int unitId) {
        for (JsonElement m : u.getAsJsonArray("units")) if (num(m.getAsJsonObject(), "unit_id") == unitId) return m.getAsJsonObject();
        return null;
    }

    JsonObject user(JsonObject u, Req r) { return user(u, r, -1); }

    JsonObject user(JsonObject u, Req r, int unitId) {
        JsonObject o = pick(u, "id", "name", "username", "email", "image", "relationship", "is_default_password");
        JsonObject m = unitId > 0 ? member(u, unitId) : null;
        if (m != null) o.addProperty("relationship", str(m, "relationship").isEmpty() ? str(m, "role") : str(m, "relationship"));
        o.add("info", wrap(pick(u, "gender", "birthdate", "address", "street_address", "city", "state", "contact_number")));
        if (r != null && r.inc("owned_units")) o.add("owned_units", wrap(arr(units(u))));
        return o;
    }

    List<JsonObject> units(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("units")) {
            JsonObject m = e.getAsJsonObject(), unit = byId("units", num(m, "unit_id")), c = byId("communities", num(unit, "community_id"));
            l.add(obj("id", num(unit, "id"), "name", str(unit, "name"), "role", str(m, "role"),
                    "community", wrap(pick(c, "id", "name", "code"))));
        }
        return l;
    }

    JsonObject admin(int id) { JsonObject a = byId("admins", id); return a == null ? obj("id", id, "name", "Community office") : pick(a, "id", "name", "image"); }

    // --- routes

    void on(String path, Function<Req, JsonObject> h) { routes.put("/api/" + path + ".json", h); }

    void routes() {
        on("app-settings", r -> ok("App settings.", db.get("app_settings")));
        on("auth/login", this::login);
        on("auth/register", this::register);
        on("auth/forgot-password", this::forgot);
        on("auth/reset-password", this::reset);
        on("auth/refresh-token", r -> {
            tokens.get(r.bearer)[1] = 0;
            JsonObject o = ok("Token refreshed.", null);
            o.addProperty("new_token", issue(r.user));
            return o;
        });
        on("auth/logout", r -> { tokens.remove(r.bearer); return ok("You have been logged out.", null); });
        on("profile/show", r -> { r.p.put("include", "info,owned_units"); return ok("Profile.", user(r.user, r)); });
        on("profile/edit", this::editProfile);
        on("profile/change-password", r -> password(r, false));
        on("profile/update-password", r -> password(r, true));
        on("companies/all", r -> page(r, all("companies", c -> true).stream().map(c -> obj("id", num(c, "id"), "name", str(c, "name"),
                "communities", wrap(arr(all("communities", m -> num(m, "company_id") == num(c, "id")).stream()
                        .map(m -> pick(m, "id", "name")).collect(toList()))))).collect(toList()), "Companies."));
        on("units/owned", r -> page(r, units(r.user), "Your units."));
        family();
        announcements();
        polls();
        reports();
        bookings();
        on("billings/all", r -> page(r, bills(r).stream().map(this::bill).collect(toList()), "Bills."));
        on("billings/payable", r -> {
            List<JsonObject> b = bills(r).stream().filter(x -> !"paid".equals(str(x, "status"))).collect(toList());
            double t = b.stream().mapToDouble(x -> dbl(x, "amount")).sum();
            String cur = b.isEmpty() ? "PHP" : str(b.get(0), "currency");
            return ok("Payable amount.", obj("currency", cur, "total", String.format(Locale.US, "%.2f", t)));
        });
        on("sos/send", r -> {
            JsonObject u = unit(r);
            insert("sos", obj("unit_id", num(u, "id"), "user_id", num(r.user, "id")));
            System.out.println("[stub] SOS from " + str(r.user, "name") + " at " + str(u, "name"));
            return ok("Your SOS alert was sent to the community office.", user(r.user, r));
        });
        passes("visitors", "visitor_id", "VIS-", new String[]{"name", "arrival_time"}, "name", "vehicle_plate_no", "id_no", "arrival_time");
        passes("deliveries", "delivery_id", "DLV-", new String[]{"type", "service_provider", "arrival_time"},
                "name", "type", "other_type", "service_provider", "other_service_provider", "vehicle_plate_no", "arrival_time", "category");
        passes("contractors", "contractor_id", null, new String[]{"name", "arrival_time"}, "name", "vehicle_plate_no", "arrival_time");
        on("delivery-types", r -> page(r, all("delivery_types", x -> true), "Delivery types."));
        on("directories/all", this::places);
        on("directories/search", this::places);
        on("inbox/all", r -> {
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            messages(r).stream().sorted(newest()).forEach(m -> last.putIfAbsent(num(m, "admin_id"), m));
            return page(r, last.values().stream().map(this::message).collect(toList()), "Inbox.");
        });
        on("inbox/show", r -> {
            if (r.i("admin_id") < 0) throw invalid("admin_id", "The admin id field is required.");
            List<JsonObject> l = messages(r).stream().filter(m -> num(m, "admin_id") == r.i("admin_id"))
                    .sorted(Comparator.comparing(m -> str(m, "created_at"))).collect(toList());
            JsonObject o = page(r, l.stream().map(this::message).collect(toList()), "Conversation.");
            l.stream().filter(m -> m.get("from_admin").getAsBoolean()).forEach(m -> m.addProperty("is_read", true));
            return o;
        });
    }

    // --- auth, profile

    JsonObject login(Req r) {
        done(need(r, "username", "password"));
        JsonObject u = first("users", x -> !str(x, "password").isEmpty()
                && (r.s("username").equalsIgnoreCase(str(x, "username")) || r.s("username").equalsIgnoreCase(str(x, "email"))));
        if (u == null || !str(u, "password").equals(r.p.get("password")))
            throw invalid("password", "These credentials do not match our records.");
        JsonObject o = ok("Welcome back, " + str(u, "name") + ".", user(u, r));
        o.addProperty("token", issue(u));
        o.addProperty("first_login", u.has("is_default_password") && u.get("is_default_password").getAsBoolean());
        return o;
    }

    void email(JsonObject e, Req r, String k, JsonObject self) {
        String v = r.s(k);
        if (v.isEmpty()) return;
        if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) add(e, k, "The " + k.replace('_', ' ') + " must be a valid email address.");
        else if (first("users", x -> x != self && str(x, "email").equalsIgnoreCase(v)) != null) add(e, k, "The email has already been taken.");
    }

    void newPassword(JsonObject e, Req r, String k, String confirm) {
        if (!r.s(k).isEmpty() && r.s(k).length() < 6) add(e, k, "The password must be at least 6 characters.");
        else if (!r.s(k).isEmpty() && !r.s(k).equals(r.s(confirm))) add(e, confirm, "The password confirmation does not match.");
    }

    JsonObject register(Req r) {
        if (r.p.containsKey("email_address") || r.p.containsKey("company_id")) {
            JsonObject e = need(r, "company_id", "community_id", "email_address", "contact_number");
            email(e, r, "email_address", null);
            JsonObject c = byId("communities", r.i("community_id"));
            if (!r.s("community_id").isEmpty() && (c == null || num(c, "company_id") != r.i("company_id")))
                add(e, "community_id", "The selected community is invalid.");
            done(e);
            insert("account_requests", obj("company_id", r.i("company_id"), "community_id", r.i("community_id"),
                    "email_address", r.s("email_address"), "contact_number", r.s("contact_number")));
            return ok("Your request was sent to the office of " + str(c, "name") + ".", null);
        }
        JsonObject e = need(r, "name", "email", "password", "password_confirmation", "contact_number");
        email(e, r, "email", null);
        newPassword(e, r, "password", "password_confirmation");
        done(e);
        JsonObject u = insert("users", obj("name", r.s("name"), "username", r.s("email"), "email", r.s("email"), "password", r.s("password"),
                "contact_number", r.s("contact_number"), "street_address", r.s("street_address"), "image", "", "relationship", "",
                "is_default_password", false, "units", new JsonArray()));
        JsonObject o = ok("Your account was created.", user(u, r));
        o.addProperty("token", issue(u));
        return o;
    }

    JsonObject forgot(Req r) {
        done(need(r, "email"));
        JsonObject u = first("users", x -> str(x, "email").equalsIgnoreCase(r.s("email")));
        if (u == null) {
            JsonObject e = errs();
            add(e, "email", "We can't find a user with that email address.");
            add(e, "messages", "We can't find a user with that email address.");
            done(e);
        }
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(str(u, "email").toLowerCase(), c);
        lastCode = c;
        System.out.println("[stub-mail] to " + str(u, "email") + ": your verification code is " + c);
        return ok("We have emailed your verification code.", null);
    }

    JsonObject reset(Req r) {
        JsonObject e = need(r, "email", "token", "password", "password_confirmation");
        JsonObject u = first("users", x -> str(x, "email").equalsIgnoreCase(r.s("email")));
        if (u == null && !r.s("email").isEmpty()) add(e, "email", "We can't find a user with that email address.");
        else if (!r.s("token").isEmpty() && !r.s("token").equals(codes.get(r.s("email").toLowerCase())))
            add(e, "token", "The verification code is invalid.");
        newPassword(e, r, "password", "password_confirmation");
        done(e);
        codes.remove(r.s("email").toLowerCase());
        u.addProperty("password", r.s("password"));
        u.addProperty("is_default_password", false);
        return ok("Your password has been reset.", user(u, r));
    }

    JsonObject password(Req r, boolean activate) {
        JsonObject e = need(r, "current_password", "new_password", "new_password_confirmation");
        if (!r.s("current_password").isEmpty() && !r.p.get("current_password").equals(str(r.user, "password")))
            add(e, "current_password", "The current password is incorrect.");
        newPassword(e, r, "new_password", "new_password_confirmation");
        done(e);
        r.user.addProperty("password", r.s("new_password"));
        r.user.addProperty("is_default_password", false);
        return ok(activate ? "Your account is now active." : "Your password was changed.", user(r.user, r));
    }

    JsonObject editProfile(Req r) {
        JsonObject e = need(r, "name", "email", "password");
        email(e, r, "email", r.user);
        if (!r.s("username").isEmpty() && first("users", x -> x != r.user && str(x, "username").equalsIgnoreCase(r.s("username"))) != null)
            add(e, "username", "The username has already been taken.");
        if (!r.s("password").isEmpty() && !r.p.get("password").equals(str(r.user, "password")))
            add(e, "password", "The password is incorrect.");
        done(e);
        set(r.user, r, "name", "contact_number", "username", "email", "gender", "street_address", "city", "state");
        if (r.file != null) r.user.addProperty("image", saveFile(r));
        return ok("Your profile was updated.", user(r.user, r));
    }

    // --- family

    void family() {
        on("family/all", r -> {
            int u = num(unit(r), "id");
            return page(r, all("users", x -> x != r.user && member(x, u) != null).stream().map(x -> user(x, r, u))
                    .collect(toList()), "Residents.");
        });
        on("family/show", r -> {
            int id = r.i(r.p.containsKey("family_id") ? "family_id" : "resident_id");
            int u = r.p.containsKey("unit_id") ? num(unit(r), "id") : -1;
            JsonObject x = found("users", id, o -> u > 0 ? member(o, u) != null : shared(o, r) > 0, "The resident");
            return ok("Resident.", user(x, r, u > 0 ? u : shared(x, r)));
        });
        on("family/create", r -> {
            JsonObject unit = manage(r), e = need(r, "name", "relationship");
            done(e);
            JsonArray units = new JsonArray();
            String role = str(member(r.user, num(unit, "id")), "role").contains("tenant") ? "tenant_family_member" : "home_owner_family_member";
            units.add(obj("unit_id", num(unit, "id"), "role", role, "relationship", r.s("relationship")));
            JsonObject u = insert("users", obj("name", r.s("name"), "username", "", "email", "", "password", "", "image", "",
                    "relationship", r.s("relationship"), "is_default_password", false, "units", units));
            return ok(r.s("name") + " was added to " + str(unit, "name") + ".", user(u, r, num(unit, "id")));
        });
        on("family/edit", r -> {
            JsonObject unit = manage(r), u = relative(r, unit), e = need(r, "name", "relationship");
            done(e);
            set(u, r, "name", "relationship");
            member(u, num(unit, "id")).addProperty("relationship", r.s("relationship"));
            return ok("The family member was updated.", user(u, r, num(unit, "id")));
        });
        on("family/delete", r -> {
            JsonObject unit = manage(r), u = relative(r, unit), out = user(u, r, num(unit, "id"));
            u.getAsJsonArray("units").remove(member(u, num(unit, "id")));
            if (u.getAsJsonArray("units").size() == 0) list("users").remove(u);
            return ok("The family member was removed.", out);
        });
    }

    int shared(JsonObject o, Req r) {
        return units(o).stream().mapToInt(m -> num(m, "id")).filter(u -> member(r.user, u) != null).findFirst().orElse(-1);
    }

    JsonObject manage(Req r) {
        JsonObject unit = unit(r);
        if (str(member(r.user, num(unit, "id")), "role").endsWith("family_member"))
            throw fail(403, "FORBIDDEN", "Family members cannot manage the unit's residents.");
        return unit;
    }

    JsonObject relative(Req r, JsonObject unit) {
        JsonObject u = byId("users", r.i("family_id"));
        if (u == null || !str(member(u, num(unit, "id")), "role").endsWith("family_member"))
            throw fail(404, "NOT_FOUND", "The family member was not found.");
        return u;
    }

    // --- announcements, comments, polls

    void announcements() {
        on("announcements/all", r -> {
            int c = community(r);
            return page(r, all("announcements", a -> num(a, "community_id") == c).stream().sorted(newest())
                    .map(this::announcement).collect(toList()), "Announcements.");
        });
        on("announcements/show", r -> ok("Announcement.", announcement(announcement(r))));
        on("announcements/noticeboard", r -> {
            int c = community(r);
            List<JsonObject[]> l = new ArrayList<>();
            all("announcements", a -> num(a, "community_id") == c).forEach(a -> l.add(new JsonObject[]{a, obj("type", "announcement", "announcement", announcement(a))}));
            all("polls", p -> num(p, "community_id") == c).forEach(p -> l.add(new JsonObject[]{p, obj("type", "poll", "poll", poll(p, r))}));
            messages(r).stream().filter(m -> m.get("from_admin").getAsBoolean()).forEach(m -> l.add(new JsonObject[]{m, obj("type", "message", "message", message(m))}));
            l.sort(Comparator.comparing((JsonObject[] x) -> str(x[0], "created_at")).reversed());
            return page(r, l.stream().map(x -> x[1]).collect(toList()), "Notice board.");
        });
        on("announcements/comments/all", r -> {
            int a = num(announcement(r), "id");
            return page(r, all("comments", c -> num(c, "announcement_id") == a).stream().sorted(Comparator.comparing(c -> str(c, "created_at")))
                    .map(c -> comment(c, r)).collect(toList()), "Comments.");
        });
        on("announcements/comments/create", r -> {
            int a = num(announcement(r), "id");
            done(need(r, "content"));
            return ok("Your comment was posted.", comment(insert("comments", obj("announcement_id", a, "user_id", num(r.user, "id"), "content", r.s("content"))), r));
        });
        on("announcements/comments/edit", r -> {
            JsonObject c = ownComment(r);
            done(need(r, "content"));
            c.addProperty("content", r.s("content"));
            return ok("Your comment was updated.", comment(c, r));
        });
        on("announcements/comments/delete", r -> {
            JsonObject c = ownComment(r);
            list("comments").remove(c);
            return ok("Your comment was deleted.", comment(c, r));
        });
    }

    JsonObject announcement(Req r) {
        int c = community(r);
        return found("announcements", r.i("announcement_id"), a -> num(a, "community_id") == c, "The announcement");
    }

    JsonObject announcement(JsonObject a) {
        return obj("id", num(a, "id"), "title", str(a, "title"), "content", str(a, "content"), "time_passed", ago(str(a, "created_at")),
                "type", str(a, "type").isEmpty() ? "announcement" : str(a, "type"), "image", image(str(a, "image")), "author", wrap(admin(num(a, "admin_id"))));
    }

    JsonObject comment(JsonObject c, Req r) {
        JsonObject u = byId("users", num(c, "user_id"));
        return obj("id", num(c, "id"), "content", str(c, "content"), "time_passed", ago(str(c, "created_at")),
                "user", wrap(u == null ? obj("id", num(c, "user_id"), "name", "Former resident") : user(u, null)));
    }

    JsonObject ownComment(Req r) {
        int a = num(announcement(r), "id");
        JsonObject c = found("comments", r.i("comment_id"), x -> num(x, "announcement_id") == a, "The comment");
        if (num(c, "user_id") != num(r.user, "id")) throw fail(403, "FORBIDDEN", "You can only change your own comments.");
        return c;
    }

    void polls() {
        on("polls/all", r -> {
            int c = community(r);
            return page(r, all("polls", p -> num(p, "community_id") == c).stream().sorted(newest()).map(p -> poll(p, r)).collect(toList()), "Polls.");
        });
        on("polls/show", r -> ok("Poll.", poll(poll(r), r)));
        on("polls/respond", r -> {
            JsonObject p = poll(r), e = need(r, "answer");
            if (expired(p)) add(e, "answer", "This poll is closed.");
            else if (voted(p, r)) add(e, "answer", "You have already voted in this poll.");
            else if (!r.s("answer").isEmpty() && options(p).stream().noneMatch(o -> o.equalsIgnoreCase(r.s("answer"))))
                add(e, "answer", "The selected answer is invalid.");
            done(e);
            String answer = options(p).stream().filter(o -> o.equalsIgnoreCase(r.s("answer"))).findFirst().get();
            insert("votes", obj("poll_id", num(p, "id"), "user_id", num(r.user, "id"), "answer", answer));
            return ok("Thank you for voting.", poll(p, r));
        });
    }

    JsonObject poll(Req r) {
        int c = community(r);
        return found("polls", r.i("poll_id"), p -> num(p, "community_id") == c, "The poll");
    }

    static List<String> options(JsonObject p) {
        List<String> l = new ArrayList<>();
        p.getAsJsonArray("options").forEach(o -> l.add(o.getAsString()));
        return l;
    }

    static boolean expired(JsonObject p) { return !str(p, "expires_at").isEmpty() && ts(str(p, "expires_at")).isBefore(LocalDateTime.now()); }

    boolean voted(JsonObject p, Req r) { return first("votes", v -> num(v, "poll_id") == num(p, "id") && num(v, "user_id") == num(r.user, "id")) != null; }

    JsonObject poll(JsonObject p, Req r) {
        JsonArray stats = new JsonArray();
        Map<String, Integer> n = new HashMap<>();
        for (String o : options(p)) {
            int c = all("votes", v -> num(v, "poll_id") == num(p, "id") && str(v, "answer").equals(o)).size();
            n.put(o.toLowerCase(), c);
            stats.add(obj("text", o, "count", c));
        }
        return obj("id", num(p, "id"), "title", str(p, "title"), "content", str(p, "content"), "is_voted", voted(p, r), "is_expired", expired(p),
                "time_passed", ago(str(p, "created_at")), "yes", n.getOrDefault("yes", 0), "no", n.getOrDefault("no", 0), "image", image(str(p, "image")),
                "expiry", obj("time_passed", ago(str(p, "expires_at"))), "statistics", wrap(stats));
    }

    // --- reports

    void reports() {
        on("complaint-types", r -> page(r, all("complaint_types", x -> true), "Complaint types."));
        Function<Req, JsonObject> list = r -> {
            int u = num(unit(r), "id");
            return page(r, all("reports", x -> num(x, "unit_id") == u).stream().sorted(newest()).map(this::report).collect(toList()), "Reports.");
        };
        on("reports/all", list);
        on("reports/search", list);
        on("reports/show", r -> ok("Report.", report(report(r))));
        on("reports/create", r -> {
            JsonObject u = unit(r), e = need(r, "type", "content", "urgency");
            if (r.s("location").isEmpty() && r.s("other_location").isEmpty()) add(e, "location", "The location field is required.");
            done(e);
            JsonObject x = insert("reports", obj("unit_id", num(u, "id"), "user_id", num(r.user, "id"), "code", code("CMP-"), "status", "pending",
                    "image", r.file == null ? "" : saveFile(r)));
            set(x, r, "type", "other_type", "subtype", "other_subtype", "location", "other_location", "content", "urgency");
            return ok("Your report " + str(x, "code") + " was filed.", report(x));
        });
        on("reports/edit", r -> {
            JsonObject x = ownReport(r), e = need(r, "type", "content", "urgency");
            done(e);
            set(x, r, "type", "other_type", "subtype", "other_subtype", "location", "other_location", "content", "urgency");
            if (r.file != null) x.addProperty("image", saveFile(r));
            return ok("Your report was updated.", report(x));
        });
        on("reports/respond", r -> {
            JsonObject x = report(r);
            done(need(r, "user_response"));
            x.addProperty("user_response", r.s("user_response"));
            return ok("Your response was sent.", report(x));
        });
        on("reports/delete", r -> {
            JsonObject x = ownReport(r);
            list("reports").remove(x);
            return ok("Your report was deleted.", report(x));
        });
    }

    JsonObject report(Req r) {
        int u = num(unit(r), "id");
        return found("reports", r.i("report_id"), x -> num(x, "unit_id") == u, "The report");
    }

    JsonObject ownReport(Req r) {
        JsonObject x = report(r);
        if (num(x, "user_id") != num(r.user, "id")) throw fail(403, "FORBIDDEN", "You can only change your own reports.");
        return x;
    }

    JsonObject report(JsonObject x) {
        JsonObject o = pick(x, "id", "code", "type", "other_type", "subtype", "other_subtype", "location", "other_location", "content", "status",
                "remarks", "user_response", "urgency");
        o.addProperty("time_passed", ago(str(x, "created_at")));
        if (!str(x, "image").isEmpty()) o.add("image", image(str(x, "image")));
        return o;
    }

    // --- facilities, bookings

    void bookings() {
        on("facilities/all", r -> {
            int c = community(r);
            return page(r, all("facilities", f -> num(f, "community_id") == c).stream().map(this::facility).collect(toList()), "Facilities.");
        });
        on("facilities/show", r -> ok("Facility.", facility(facility(r))));
        on("bookings/all", r -> {
            int u = num(unit(r), "id");
            return page(r, all("bookings", b -> num(b, "unit_id") == u).stream().sorted(newest()).map(this::booking).collect(toList()), "Bookings.");
        });
        on("bookings/show", r -> ok("Booking.", booking(booking(r))));
        on("bookings/create", r -> {
            JsonObject f = facility(r), e = need(r, "booking_start", "booking_end");
            done(e);
            LocalDateTime s = when(r, "booking_start"), t = when(r, "booking_end");
            if (!t.isAfter(s)) add(e, "booking_end", "The booking end must be after the booking start.");
            else if (!s.isAfter(LocalDateTime.now())) add(e, "booking_start", "The booking start must be in the future.");
            else if (!"yes".equals(str(f, "is_bookable"))) add(e, "facility_id", str(f, "name") + " cannot be booked.");
            else if (!open(f, s, t)) add(e, "booking_start", str(f, "name") + " is open " + str(f, "opening") + " to " + str(f, "closing") + " on " + days(f) + ".");
            else if (busy(f, s, t, true)) add(e, "booking_start", str(f, "name") + " is not available at that time.");
            else if (busy(f, s, t, false)) add(e, "booking_start", str(f, "name") + " is already booked at that time.");
            done(e);
            double hours = Duration.between(s, t).toMinutes() / 60.0;
            JsonObject b = insert("bookings", obj("unit_id", r.i("unit_id"), "user_id", num(r.user, "id"), "facility_id", num(f, "id"),
                    "code", code("BKG-"), "status", "pending", "start", s.format(TS), "end", t.format(TS), "total", hours * dbl(f, "rate")));
            return ok(str(f, "name") + " was booked.", booking(b));
        });
        on("bookings/cancel", r -> {
            JsonObject b = booking(r);
            if ("cancelled".equals(str(b, "status"))) throw invalid("booking_id", "This booking is already cancelled.");
            b.addProperty("status", "cancelled");
            return ok("Your booking was cancelled.", booking(b));
        });
    }

    JsonObject facility(Req r) {
        int c = community(r);
        return found("facilities", r.i("facility_id"), f -> num(f, "community_id") == c, "The facility");
    }

    JsonObject booking(Req r) {
        int u = num(unit(r), "id");
        return found("bookings", r.i("booking_id"), b -> num(b, "unit_id") == u, "The booking");
    }

    static LocalDateTime when(Req r, String k) {
        try { return LocalDateTime.parse(r.s(k), IN); } catch (RuntimeException e) { throw invalid(k, "The " + k.replace('_', ' ') + " is not a valid date."); }
    }

    static String days(JsonObject f) {
        List<String> l = new ArrayList<>();
        f.getAsJsonArray("days").forEach(d -> l.add(d.getAsString()));
        return String.join(", ", l);
    }

    static boolean open(JsonObject f, LocalDateTime s, LocalDateTime t) {
        String day = s.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        return s.toLocalDate().equals(t.minusSeconds(1).toLocalDate()) && days(f).contains(day)
                && !s.toLocalTime().isBefore(LocalTime.parse(str(f, "opening"))) && !t.toLocalTime().isAfter(LocalTime.parse(str(f, "closing")));
    }

    boolean busy(JsonObject f, LocalDateTime s, LocalDateTime t, boolean closed) {
        List<JsonObject> l = closed ? all("unavailabilities", u -> num(u, "facility_id") == num(f, "id"))
                : all("bookings", b -> num(b, "facility_id") == num(f, "id") && !"cancelled".equals(str(b, "status")));
        return l.stream().anyMatch(b -> ts(str(b, "start")).isBefore(t) && ts(str(b, "end")).isAfter(s));
    }

    JsonObject facility(JsonObject f) {
        JsonObject o = pick(f, "id", "name", "description", "icon", "is_bookable", "rate", "currency", "opening", "closing");
        o.addProperty("full_path", str(f, "image"));
        o.addProperty("rate", str(f, "rate"));
        JsonArray days = new JsonArray();
        for (LocalDate d = LocalDate.now(), end = d.plusDays(14); d.isBefore(end); d = d.plusDays(1)) {
            JsonArray slots = new JsonArray();
            for (LocalDateTime s = d.atTime(LocalTime.parse(str(f, "opening"))); s.toLocalTime().isBefore(LocalTime.parse(str(f, "closing"))); s = s.plusHours(1)) {
                LocalDateTime t = s.plusHours(1);
                slots.add(obj("schedule", s.format(HM), "is_available", s.isAfter(LocalDateTime.now()) && open(f, s, t) && !busy(f, s, t, true) && !busy(f, s, t, false),
                        "selected", false));
            }
            days.add(obj("day", d.toString(), "time", slots));
        }
        o.add("availability", wrap(days));
        o.add("unavailabilities", wrap(arr(all("unavailabilities", u -> num(u, "facility_id") == num(f, "id")).stream()
                .map(u -> pick(u, "id", "start")).collect(toList()))));
        return o;
    }

    JsonObject booking(JsonObject b) {
        JsonObject f = byId("facilities", num(b, "facility_id"));
        LocalDateTime s = ts(str(b, "start")), t = ts(str(b, "end"));
        return obj("id", num(b, "id"), "code", str(b, "code"), "facility_name", str(f, "name"), "status", str(b, "status"),
                "schedule", s.format(DAY) + "@" + s.format(HM) + " - " + t.format(HM),
                "info", wrap(obj("total", dbl(b, "total"))));
    }

    // --- bills, passes, directory, inbox

    List<JsonObject> bills(Req r) {
        int u = num(unit(r), "id");
        return all("bills", b -> num(b, "unit_id") == u).stream().sorted(Comparator.comparing((JsonObject b) -> str(b, "due_date")).reversed())
                .collect(toList());
    }

    JsonObject bill(JsonObject b) {
        JsonObject o = pick(b, "id", "name", "currency", "status", "transaction_id", "date", "due_date");
        o.addProperty("amount", String.format(Locale.US, "%.2f", dbl(b, "amount")));
        o.addProperty("total", o.get("amount").getAsString());
        o.addProperty("status_code", str(b, "status"));
        o.addProperty("status_text", "paid".equals(str(b, "status")) ? "Paid" : LocalDate.parse(str(b, "due_date")).isBefore(LocalDate.now()) ? "Overdue" : "Unpaid");
        return o;
    }

    /** all/show/create/edit/delete of a unit's passes (code prefix); without a prefix only all/edit/delete. */
    void passes(String list, String idKey, String prefix, String[] required, String... fields) {
        Function<Req, JsonObject> find = r -> {
            int u = num(unit(r), "id");
            return found(list, r.i(idKey), x -> num(x, "unit_id") == u, "The entry");
        };
        BiFunction<JsonObject, Req, JsonObject> show = (x, r) -> {
            JsonObject o = pick(x, "id", "code", "status");
            if (x.has("code")) o.addProperty("web_url", "http://" + r.host + "/passes/" + str(x, "code"));
            for (String f : fields) o.addProperty(f, str(x, f));
            return o;
        };
        on(list + "/all", r -> {
            int u = num(unit(r), "id");
            return page(r, all(list, x -> num(x, "unit_id") == u).stream().sorted(newest()).map(x -> show.apply(x, r)).collect(toList()), "Entries.");
        });
        if (prefix != null) {
            on(list + "/show", r -> ok("Entry.", show.apply(find.apply(r), r)));
            on(list + "/create", r -> {
                JsonObject u = unit(r);
                done(need(r, required));
                JsonObject x = insert(list, obj("unit_id", num(u, "id"), "user_id", num(r.user, "id"), "status", "active", "code", code(prefix)));
                fill(x, r, fields);
                return ok("Saved.", show.apply(x, r));
            });
        }
        on(list + "/edit", r -> {
            JsonObject x = find.apply(r);
            done(need(r, Arrays.stream(required).filter(r.p::containsKey).toArray(String[]::new)));
            fill(x, r, fields);
            return ok("Updated.", show.apply(x, r));
        });
        on(list + "/delete", r -> {
            JsonObject x = find.apply(r);
            list(list).remove(x);
            x.addProperty("status", "deleted");
            return ok("Deleted.", show.apply(x, r));
        });
    }

    void fill(JsonObject x, Req r, String... fields) {
        set(x, r, fields);
        if (x.has("category")) x.addProperty("category", str(x, "category").toLowerCase());
    }

    JsonObject places(Req r) {
        int c = community(r);
        return page(r, all("places", p -> num(p, "community_id") == c).stream().map(p -> obj("name", str(p, "name"), "address", str(p, "address"),
                "contact", str(p, "contact"), "location", wrap(obj("geo_lat", dbl(p, "geo_lat"), "geo_long", dbl(p, "geo_long")))))
                .collect(toList()), "Directory.");
    }

    List<JsonObject> messages(Req r) {
        int c = community(r);
        return all("messages", m -> num(m, "user_id") == num(r.user, "id") && num(byId("admins", num(m, "admin_id")), "community_id") == c);
    }

    JsonObject message(JsonObject m) {
        JsonObject o = pick(m, "id", "admin_id", "content", "is_read");
        o.addProperty("time_passed", ago(str(m, "created_at")));
        o.add("admin", wrap(admin(num(m, "admin_id"))));
        return o;
    }
}
