// Stand-in for the RalroTec app's backend: a small working replacement of its server, run on this machine.
// It serves exactly the HTTP endpoints the app calls, with accounts, hashed
// passwords and bearer tokens, data in memory (optionally saved to a file), ownership and admin checks, uploaded images
// served back, and password-reset codes printed on this console instead of e-mailed.
//
//   java -jar stubs/backend/target/backend-standin.jar --port 8080 [--admins a@b,c@d] [--release release.json]
//        [--data state.json]
//
// --port 0 picks a free port; the first line on stdout is "LISTENING <port>". It listens on 127.0.0.1 only.
package ralrotec.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendStandIn {
    static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    static final int MAX_IMAGE_BYTES = 8 * 1024 * 1024;
    static final SecureRandom RANDOM = new SecureRandom();

    /** An error answered as {"error": message} with the given status. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    record Image(byte[] bytes, String type) {}

    interface Handler {
        Object handle(Req r);
    }

    record Route(String method, Pattern pattern, Handler handler) {}

    // ---- state (guarded by this) ----
    long nextId = 1;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JSONObject> profiles = new HashMap<>();
    final Map<String, JSONObject> resetCodes = new HashMap<>();
    final Map<String, TreeMap<Long, JSONObject>> tables = new HashMap<>();
    final Map<String, Set<String>> marks = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();

    final Set<String> admins = new LinkedHashSet<>();
    Path releaseFile;
    Path dataFile;
    final List<Route> routes = new ArrayList<>();

    // ---- request ----
    final class Req {
        final String method;
        final Matcher match;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final String token;
        JSONObject body;

        Req(HttpExchange ex, Matcher match, byte[] raw) {
            this.method = ex.getRequestMethod();
            this.match = match;
            this.raw = raw;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String part : q.split("&")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) query.put(decode(part.substring(0, eq)), decode(part.substring(eq + 1)));
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        long id(int group) {
            try {
                return Long.parseLong(match.group(group));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Не найдено");
            }
        }

        String seg(int group) {
            return decode(match.group(group));
        }

        JSONObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                } catch (JSONException e) {
                    throw new ApiError(400, "Некорректный JSON в запросе");
                }
            }
            return body;
        }

        /** The signed-in user or null. */
        JSONObject user() {
            String uid = token == null ? null : tokens.get(token);
            return uid == null ? null : users.get(uid);
        }

        String auth() {
            if (token == null || token.isEmpty()) throw new ApiError(401, "Требуется авторизация");
            JSONObject u = user();
            if (u == null) throw new ApiError(401, "Сессия недействительна, войдите снова");
            return u.getString("id");
        }

        String admin() {
            String uid = auth();
            if (!isAdmin(uid)) throw new ApiError(403, "Недостаточно прав");
            return uid;
        }

        int intParam(String name, int def) {
            try {
                return query.getOrDefault(name, "").isBlank() ? def : Integer.parseInt(query.get(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Некорректный параметр " + name);
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static long today() {
        return LocalDate.now(ZoneOffset.UTC).toEpochDay();
    }

    static long nowSeconds() {
        return Instant.now().getEpochSecond();
    }

    TreeMap<Long, JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new TreeMap<>());
    }

    Set<String> marks(String name) {
        return marks.computeIfAbsent(name, k -> new LinkedHashSet<>());
    }

    JSONObject find(String table, long id, String notFound) {
        JSONObject row = table(table).get(id);
        if (row == null) throw new ApiError(404, notFound);
        return row;
    }

    /** A row of the caller's own: 404 when missing, 403 when someone else's (admins pass where adminMay). */
    JSONObject own(String table, long id, String ownerField, String uid, boolean adminMay, String notFound) {
        JSONObject row = find(table, id, notFound);
        if (!row.optString(ownerField).equals(uid) && !(adminMay && isAdmin(uid))) {
            throw new ApiError(403, "Нет доступа к чужим данным");
        }
        return row;
    }

    List<JSONObject> rows(String table, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table).values()) if (filter.test(row)) out.add(row);
        return out;
    }

    /** A copy without the stand-in's own fields (names starting with "_"). */
    static JSONObject pub(JSONObject row) {
        JSONObject out = new JSONObject();
        for (String key : row.keySet()) if (!key.startsWith("_")) out.put(key, row.get(key));
        return out;
    }

    static JSONArray array(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) out.put(pub(row));
        return out;
    }

    long newId() {
        return nextId++;
    }

    boolean isAdmin(String uid) {
        JSONObject u = users.get(uid);
        return u != null && admins.contains(u.getString("email"));
    }

    String name(String uid) {
        JSONObject p = profiles.get(uid);
        if (p != null && !p.optString("displayName").isBlank()) return p.getString("displayName");
        JSONObject u = users.get(uid);
        return u == null ? "" : u.optString("displayName");
    }

    static Long optId(JSONObject body, String key) {
        return !body.has(key) || body.isNull(key) ? null : body.optLong(key);
    }

    static String trimmed(JSONObject body, String key, JSONObject current) {
        return body.has(key) ? body.optString(key).trim() : current.optString(key);
    }

    static int photoCount(String photoPaths) {
        return (int) photoPaths.lines().filter(s -> !s.isBlank()).count();
    }

    static String firstPhoto(String photoPaths) {
        return photoPaths.lines().filter(s -> !s.isBlank()).findFirst().orElse("");
    }

    // ---- accounts ----
    static String normEmail(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    JSONObject userByEmail(String email) {
        for (JSONObject u : users.values()) if (u.getString("email").equals(email)) return u;
        return null;
    }

    static void checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Укажите корректный email");
    }

    static void checkPassword(String password) {
        if (password.isBlank() || password.length() < 8) throw bad("Пароль должен быть не короче 8 символов");
    }

    static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 65536, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void setPassword(JSONObject user, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        user.put("_salt", Base64.getEncoder().encodeToString(salt));
        user.put("_hash", Base64.getEncoder().encodeToString(hash(password, salt)));
    }

    static boolean checkHash(JSONObject user, String password) {
        byte[] salt = Base64.getDecoder().decode(user.getString("_salt"));
        return MessageDigest.isEqual(Base64.getDecoder().decode(user.getString("_hash")), hash(password, salt));
    }

    JSONObject publicUser(String uid) {
        JSONObject u = users.get(uid);
        return new JSONObject().put("id", uid).put("email", u.getString("email")).put("displayName", name(uid));
    }

    JSONObject issueToken(String uid) {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, uid);
        return new JSONObject().put("token", token).put("user", publicUser(uid));
    }

    void revokeTokens(String uid) {
        tokens.values().removeIf(uid::equals);
    }

    JSONObject profile(String uid) {
        return profiles.computeIfAbsent(uid, id -> new JSONObject().put("userId", id)
            .put("displayName", users.get(id).optString("displayName")).put("city", "").put("about", "").put("phone", ""));
    }

    void notifyUser(String uid, String type, String title, String message, Long postId, Long replyId) {
        long id = newId();
        table("notifications").put(id, new JSONObject().put("id", id).put("userId", uid).put("type", type)
            .put("title", title).put("message", message)
            .put("postId", postId == null ? JSONObject.NULL : postId).put("replyId", replyId == null ? JSONObject.NULL : replyId)
            .put("createdAtEpochDay", today()).put("isRead", false));
    }

    // ---- images ----
    Object upload(Req r, String kind) {
        r.auth();
        String data = r.body().optString("base64");
        if (data.isBlank()) throw bad("Нет данных изображения");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw bad("Некорректные данные изображения");
        }
        if (bytes.length == 0) throw bad("Пустое изображение");
        if (bytes.length > MAX_IMAGE_BYTES) throw new ApiError(413, "Фото больше 8 МБ");
        String ext = imageExtension(bytes);
        if (ext == null) throw new ApiError(415, "Неподдерживаемый формат изображения");
        String path = "/" + kind + "/images/" + newId() + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffffffL) + "." + ext;
        images.put(path, bytes);
        return new JSONObject().put("photoPath", path);
    }

    static String imageExtension(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) return "jpg";
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E'
            && b[10] == 'B' && b[11] == 'P') return "webp";
        return null;
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".gif")) return "image/gif";
        if (path.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    // ---- derived values and cascades ----
    /** Drops rows whose owner, parent or target no longer exists, then recomputes counters. */
    void cascade() {
        Predicate<String> user = users::containsKey;
        Predicate<Object> ad = id -> id == JSONObject.NULL || table("ads").containsKey(((Number) id).longValue());
        table("ads").values().removeIf(a -> !user.test(a.getString("authorId")));
        table("messages").values().removeIf(m -> !ad.test(m.get("adId")) || !user.test(m.getString("senderId"))
            || !user.test(m.getString("recipientId")));
        table("reports").values().removeIf(p -> !user.test(p.getString("_reporter")) || !ad.test(p.get("adId"))
            || (!p.isNull("messageId") && !table("messages").containsKey(p.getLong("messageId"))));
        table("posts").values().removeIf(p -> !user.test(p.getString("authorId")));
        table("replies").values().removeIf(x -> !user.test(x.getString("authorId")) || !table("posts").containsKey(x.getLong("postId")));
        table("notifications").values().removeIf(n -> !user.test(n.getString("userId"))
            || (!n.isNull("postId") && !table("posts").containsKey(n.getLong("postId")))
            || (!n.isNull("replyId") && !table("replies").containsKey(n.getLong("replyId"))));
        table("reviews").values().removeIf(v -> !user.test(v.getString("userId")) || !table("services").containsKey(v.getLong("serviceId")));
        table("vehicles").values().removeIf(v -> !user.test(v.getString("_owner")));
        for (String kind : GARAGE.keySet()) {
            table(kind).values().removeIf(x -> !table("vehicles").containsKey(x.getLong("vehicleId")));
        }
        for (JSONObject part : table("installed-parts").values()) {
            if (!part.isNull("serviceRecordId") && !table("service-records").containsKey(part.getLong("serviceRecordId"))) {
                part.put("serviceRecordId", JSONObject.NULL);
            }
        }
        Map<String, String> targets = Map.of("adFavorites", "ads", "adViews", "ads", "postLikes", "posts", "serviceFavorites", "services");
        targets.forEach((set, target) -> marks(set).removeIf(key -> {
            String[] p = key.split("\\|");
            return !user.test(p[0]) || !table(target).containsKey(Long.parseLong(p[1]));
        }));
        tokens.values().removeIf(uid -> !user.test(uid));
        profiles.keySet().removeIf(uid -> !user.test(uid));
        resetCodes.values().removeIf(c -> !user.test(c.getString("userId")));
        recount();
    }

    void recount() {
        for (JSONObject post : table("posts").values()) {
            long id = post.getLong("id");
            post.put("likesCount", marks("postLikes").stream().filter(k -> k.endsWith("|" + id)).count());
            post.put("isResolved", table("replies").values().stream()
                .anyMatch(x -> x.getLong("postId") == id && x.optBoolean("isConfirmedSolution")));
        }
        for (JSONObject s : table("services").values()) {
            long id = s.getLong("id");
            List<JSONObject> reviews = rows("reviews", v -> v.getLong("serviceId") == id);
            double sum = 0;
            for (JSONObject v : reviews) sum += v.getInt("rating");
            s.put("ratingCount", reviews.size());
            s.put("ratingAvg", reviews.isEmpty() ? JSONObject.NULL : (Object) (Math.round(sum / reviews.size() * 100) / 100.0));
        }
    }

    // ---- marketplace helpers ----
    static final List<String> AD_TEXT = List.of("type", "title", "condition", "city", "category", "oem", "brand", "partType",
        "compatibility", "delivery", "vehicleLabel", "description", "photoUri", "photoUris");
    static final Set<String> AD_STATUSES = Set.of("active", "reserved", "sold", "removed");

    void applyAd(JSONObject ad, JSONObject b) {
        for (String key : AD_TEXT) ad.put(key, key.equals("description") || key.startsWith("photo")
            ? (b.has(key) ? b.optString(key) : ad.optString(key)) : trimmed(b, key, ad));
        if (ad.optString("type").isEmpty()) ad.put("type", "sell");
        ad.put("price", b.has("price") ? b.optDouble("price", 0.0) : ad.optDouble("price", 0.0));
        if (ad.getDouble("price") < 0 || Double.isNaN(ad.getDouble("price"))) throw bad("Некорректная цена");
        ad.put("negotiable", b.has("negotiable") ? b.optBoolean("negotiable") : ad.optBoolean("negotiable"));
        String status = b.has("status") ? b.optString("status").trim() : ad.optString("status", "active");
        if (status.isEmpty()) status = "active";
        if (!AD_STATUSES.contains(status)) throw bad("Неизвестный статус объявления");
        ad.put("status", status);
        if (ad.getString("photoUri").isBlank()) ad.put("photoUri", firstPhoto(ad.getString("photoUris")));
        if (ad.getString("title").isEmpty()) throw bad("Укажите название объявления");
    }

    JSONObject adOut(JSONObject ad, JSONObject viewer) {
        String key = (viewer == null ? "" : viewer.getString("id")) + "|" + ad.getLong("id");
        return pub(ad).put("isFavorite", marks("adFavorites").contains(key));
    }

    JSONArray ads(List<JSONObject> list, JSONObject viewer) {
        list.sort(Comparator.comparingLong((JSONObject a) -> a.getLong("bumpedAtEpochDay"))
            .thenComparingLong(a -> a.getLong("id")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject a : list) out.put(adOut(a, viewer));
        return out;
    }

    JSONArray idsOf(String set, String uid) {
        JSONArray out = new JSONArray();
        for (String key : marks(set)) if (key.startsWith(uid + "|")) out.put(Long.parseLong(key.substring(uid.length() + 1)));
        return out;
    }

    JSONObject messageOf(Long id) {
        return id == null ? null : table("messages").get(id);
    }

    // ---- community helpers ----
    static String shorten(String text) {
        String t = text.strip().replaceAll("\\s+", " ");
        return t.length() > 120 ? t.substring(0, 117) + "…" : t;
    }

    void applyPost(JSONObject post, JSONObject b) {
        post.put("postType", trimmed(b, "postType", post));
        if (post.getString("postType").isEmpty()) post.put("postType", "question");
        post.put("title", trimmed(b, "title", post));
        post.put("body", trimmed(b, "body", post));
        post.put("vehicleLabel", trimmed(b, "vehicleLabel", post));
        post.put("photoPaths", trimmed(b, "photoPaths", post));
        post.put("photoPath", trimmed(b, "photoPath", post));
        if (photoCount(post.getString("photoPaths")) > 8) throw bad("Не больше 8 фото");
        if (post.getString("photoPath").isEmpty()) post.put("photoPath", firstPhoto(post.getString("photoPaths")));
        if (post.getString("title").isEmpty()) throw bad("Укажите заголовок");
    }

    void applyReply(JSONObject reply, JSONObject b) {
        reply.put("body", trimmed(b, "body", reply));
        reply.put("photoPath", trimmed(b, "photoPath", reply));
        if (reply.getString("body").isEmpty() && reply.getString("photoPath").isEmpty()) throw bad("Напишите ответ");
    }

    JSONObject notificationOut(JSONObject n) {
        return pub(n).put("body", n.getString("message")).put("read", n.getBoolean("isRead"));
    }

    // ---- service directory helpers ----
    static final List<String> SERVICE_TEXT = List.of("name", "category", "city", "address", "phone", "website",
        "description", "workingHours", "photoPaths");

    void applyService(JSONObject s, JSONObject b, boolean admin) {
        for (String key : SERVICE_TEXT) s.put(key, trimmed(b, key, s));
        for (String key : List.of("latitude", "longitude")) {
            if (b.has(key)) s.put(key, b.isNull(key) ? JSONObject.NULL : (Object) b.optDouble(key));
            else if (!s.has(key)) s.put(key, JSONObject.NULL);
        }
        s.put("isVerified", admin && (b.has("isVerified") ? b.optBoolean("isVerified") : s.optBoolean("isVerified")));
        if (s.getString("name").isEmpty()) throw bad("Укажите название сервиса");
        if (s.isNull("latitude") != s.isNull("longitude")) throw bad("Укажите обе координаты или ни одной");
        if (!s.isNull("latitude") && (Math.abs(s.getDouble("latitude")) > 90 || Double.isNaN(s.getDouble("latitude"))
            || Math.abs(s.getDouble("longitude")) > 180 || Double.isNaN(s.getDouble("longitude")))) {
            throw bad("Некорректные координаты");
        }
        if (photoCount(s.getString("photoPaths")) > 8) throw bad("Не больше 8 фото");
    }

    JSONObject newService(Req r, String uid, String status) {
        JSONObject s = new JSONObject();
        applyService(s, r.body(), status.equals("approved"));
        long id = newId();
        s.put("id", id).put("status", status).put("ratingAvg", JSONObject.NULL).put("ratingCount", 0).put("visitsCount", 0)
            .put("_submittedBy", uid);
        table("services").put(id, s);
        return pub(s);
    }

    // ---- garage (per user) ----
    /** Fields of each garage resource with their kinds: s text, s? nullable text, i int, i? nullable int, l long,
     *  l? nullable long, d double. vehicleId is checked separately. */
    static final Map<String, String> GARAGE = new LinkedHashMap<>();

    static {
        GARAGE.put("service-records", "type:s description:s dateEpochDay:l mileage:i cost:d comment:s serviceId:l?");
        GARAGE.put("maintenance-schedules", "title:s intervalKm:i? intervalDays:l? lastMileage:i lastDateEpochDay:l comment:s");
        GARAGE.put("installed-parts", "serviceRecordId:l? name:s partNumber:s brand:s installedDateEpochDay:l installedMileage:i "
            + "price:d quantity:i comment:s");
        GARAGE.put("diagnostics", "dtcOrSymptom:s diagnosticType:s status:s mileage:i dateFoundEpochDay:l comment:s");
    }

    static final String VEHICLE_FIELDS = "make:s model:s year:i engine:s transmission:s drivetrain:s mileage:i vin:s? plate:s? "
        + "nickname:s?";

    static void applyFields(JSONObject row, JSONObject b, String spec) {
        for (String field : spec.split(" ")) {
            String[] p = field.split(":");
            String key = p[0];
            boolean nullable = p[1].endsWith("?");
            if (!b.has(key) && row.has(key)) continue;
            if (nullable && (!b.has(key) || b.isNull(key))) {
                row.put(key, JSONObject.NULL);
                continue;
            }
            switch (p[1].charAt(0)) {
                case 's' -> row.put(key, b.optString(key));
                case 'i' -> row.put(key, b.optInt(key));
                case 'l' -> row.put(key, b.optLong(key));
                default -> row.put(key, b.optDouble(key, 0.0));
            }
        }
    }

    JSONObject ownVehicle(long id, String uid) {
        return own("vehicles", id, "_owner", uid, false, "Автомобиль не найден");
    }

    JSONObject saveGarage(Req r, String kind, JSONObject row) {
        String uid = r.auth();
        JSONObject b = r.body();
        if (!b.has("vehicleId") && !row.has("vehicleId")) throw bad("Не указан автомобиль");
        long vehicleId = b.has("vehicleId") ? b.optLong("vehicleId") : row.getLong("vehicleId");
        ownVehicle(vehicleId, uid);
        applyFields(row, b, GARAGE.get(kind));
        if (kind.equals("installed-parts") && !row.isNull("serviceRecordId")) {
            own("service-records", row.getLong("serviceRecordId"), "_owner", uid, false, "Запись обслуживания не найдена");
        }
        row.put("vehicleId", vehicleId).put("_owner", uid);
        if (!row.has("id")) {
            long id = newId();
            row.put("id", id);
            table(kind).put(id, row);
        }
        return pub(row);
    }

    // ---- routes ----
    void route(String method, String pattern, Handler handler) {
        String regex = pattern.replace("{n}", "(-?\\d+)").replace("{s}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    void routes() {
        // Auth
        route("POST", "/auth/register", r -> {
            JSONObject b = r.body();
            String email = normEmail(b.optString("email"));
            String password = b.optString("password");
            String displayName = b.optString("displayName").trim();
            checkEmail(email);
            checkPassword(password);
            if (displayName.isEmpty()) throw bad("Укажите имя");
            if (userByEmail(email) != null) throw new ApiError(409, "Пользователь с таким email уже зарегистрирован");
            String uid = "user-" + newId();
            JSONObject u = new JSONObject().put("id", uid).put("email", email).put("displayName", displayName)
                .put("createdAtEpochDay", today());
            setPassword(u, password);
            users.put(uid, u);
            profile(uid);
            return issueToken(uid);
        });
        route("POST", "/auth/login", r -> {
            JSONObject u = userByEmail(normEmail(r.body().optString("email")));
            if (u == null || !checkHash(u, r.body().optString("password"))) throw new ApiError(401, "Неверный email или пароль");
            return issueToken(u.getString("id"));
        });
        route("GET", "/auth/me", r -> publicUser(r.auth()));
        route("POST", "/auth/password-reset/request", r -> {
            String email = normEmail(r.body().optString("email"));
            checkEmail(email);
            JSONObject u = userByEmail(email);
            if (u != null) {
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                resetCodes.put(email, new JSONObject().put("userId", u.getString("id")).put("code", code)
                    .put("expires", nowSeconds() + 15 * 60).put("attempts", 0));
                OUT.println("PASSWORD-RESET " + email + " CODE " + code);
            } else {
                OUT.println("PASSWORD-RESET " + email + " NO-ACCOUNT");
            }
            return new JSONObject().put("message", "Код отправлен на почту");
        });
        route("POST", "/auth/password-reset/confirm", r -> {
            JSONObject b = r.body();
            String email = normEmail(b.optString("email"));
            JSONObject entry = resetCodes.get(email);
            if (entry == null || entry.getLong("expires") < nowSeconds()) {
                resetCodes.remove(email);
                throw bad("Неверный или просроченный код");
            }
            if (!entry.getString("code").equals(b.optString("code").trim())) {
                entry.put("attempts", entry.getInt("attempts") + 1);
                if (entry.getInt("attempts") >= 5) resetCodes.remove(email);
                throw bad("Неверный или просроченный код");
            }
            String password = b.optString("newPassword");
            checkPassword(password);
            resetCodes.remove(email);
            String uid = entry.getString("userId");
            setPassword(users.get(uid), password);
            revokeTokens(uid);
            return issueToken(uid);
        });
        route("POST", "/auth/change-password", r -> {
            String uid = r.auth();
            JSONObject b = r.body();
            String current = b.optString("currentPassword");
            String password = b.optString("newPassword");
            if (!checkHash(users.get(uid), current)) throw new ApiError(403, "Неверный текущий пароль");
            checkPassword(password);
            if (password.equals(current)) throw bad("Новый пароль совпадает с текущим");
            setPassword(users.get(uid), password);
            revokeTokens(uid);
            return issueToken(uid);
        });
        Handler deleteAccount = r -> {
            String uid = r.auth();
            if (!checkHash(users.get(uid), r.body().optString("password"))) throw new ApiError(403, "Неверный пароль");
            users.remove(uid);
            cascade();
            return new JSONObject().put("deleted", true);
        };
        route("DELETE", "/auth/delete-account", deleteAccount);
        route("DELETE", "/auth/account", deleteAccount);

        // Profile
        route("GET", "/profile", r -> pub(profile(r.auth())));
        route("PUT", "/profile", r -> {
            JSONObject p = profile(r.auth());
            for (String key : List.of("displayName", "city", "about", "phone")) p.put(key, trimmed(r.body(), key, p));
            return pub(p);
        });

        // Marketplace ads
        route("GET", "/marketplace/ads", r -> {
            int limit = Math.max(1, Math.min(100, r.intParam("limit", 40)));
            int offset = Math.max(0, r.intParam("offset", 0));
            long since = today() - 60;
            JSONArray all = ads(rows("ads", a -> (a.getString("status").equals("active") || a.getString("status").equals("reserved"))
                && a.getLong("bumpedAtEpochDay") >= since), r.user());
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(all.length(), offset + limit); i++) page.put(all.get(i));
            return page;
        });
        route("GET", "/marketplace/ads/mine", r -> {
            String uid = r.auth();
            return ads(rows("ads", a -> a.getString("authorId").equals(uid)), r.user());
        });
        route("POST", "/marketplace/ads", r -> {
            String uid = r.auth();
            JSONObject ad = new JSONObject();
            applyAd(ad, r.body());
            long id = newId();
            ad.put("id", id).put("authorId", uid).put("authorName", name(uid)).put("createdAtEpochDay", today())
                .put("bumpedAtEpochDay", today()).put("views", 0);
            table("ads").put(id, ad);
            return adOut(ad, r.user());
        });
        route("PUT", "/marketplace/ads/{n}", r -> {
            JSONObject ad = own("ads", r.id(1), "authorId", r.auth(), false, "Объявление не найдено");
            JSONObject copy = new JSONObject(ad.toString());
            applyAd(copy, r.body());
            table("ads").put(ad.getLong("id"), copy);
            return adOut(copy, r.user());
        });
        route("DELETE", "/marketplace/ads/{n}", r -> {
            own("ads", r.id(1), "authorId", r.auth(), true, "Объявление не найдено");
            table("ads").remove(r.id(1));
            cascade();
            return new JSONObject().put("deleted", true);
        });
        route("POST", "/marketplace/ads/{n}/bump", r -> {
            JSONObject ad = own("ads", r.id(1), "authorId", r.auth(), false, "Объявление не найдено");
            if (!ad.getString("status").equals("active") && !ad.getString("status").equals("reserved")) {
                throw bad("Поднять можно только активное объявление");
            }
            ad.put("bumpedAtEpochDay", today());
            return adOut(ad, r.user());
        });
        route("POST", "/marketplace/ads/{n}/view", r -> {
            String uid = r.auth();
            JSONObject ad = find("ads", r.id(1), "Объявление не найдено");
            if (!ad.getString("authorId").equals(uid) && marks("adViews").add(uid + "|" + ad.getLong("id"))) {
                ad.put("views", ad.getInt("views") + 1);
            }
            return new JSONObject().put("views", ad.getInt("views"));
        });
        route("GET", "/marketplace/ads/{n}/seller-contact", r -> {
            String uid = r.auth();
            JSONObject ad = find("ads", r.id(1), "Объявление не найдено");
            String seller = ad.getString("authorId");
            boolean wrote = !rows("messages", m -> m.getLong("adId") == ad.getLong("id") && m.getString("senderId").equals(uid)
                && m.getString("recipientId").equals(seller)).isEmpty();
            if (!seller.equals(uid) && !wrote) throw new ApiError(403, "Сначала напишите продавцу");
            return new JSONObject().put("sellerId", seller).put("sellerName", name(seller)).put("phone", profile(seller).getString("phone"));
        });
        route("GET", "/marketplace/sellers/{s}", r -> {
            String seller = r.seg(1);
            JSONObject u = users.get(seller);
            if (u == null) throw new ApiError(404, "Продавец не найден");
            List<JSONObject> own = rows("ads", a -> a.getString("authorId").equals(seller));
            return new JSONObject().put("sellerId", seller).put("sellerName", name(seller))
                .put("memberSinceEpochDay", u.getLong("createdAtEpochDay"))
                .put("activeAdsCount", own.stream().filter(a -> a.getString("status").equals("active")
                    || a.getString("status").equals("reserved")).count())
                .put("soldAdsCount", own.stream().filter(a -> a.getString("status").equals("sold")).count());
        });

        // Images: uploads and the files served back (no auth to read)
        for (String kind : List.of("marketplace", "community", "services")) {
            route("POST", "/" + kind + "/images", r -> upload(r, kind));
            route("GET", "/" + kind + "/images/{s}", r -> {
                String path = "/" + kind + "/images/" + r.match.group(1);
                byte[] bytes = images.get(path);
                if (bytes == null) throw new ApiError(404, "Фото не найдено");
                return new Image(bytes, contentType(path));
            });
        }

        // Marketplace favourites
        route("GET", "/marketplace/favorites", r -> idsOf("adFavorites", r.auth()));
        route("POST", "/marketplace/favorites/{n}", r -> {
            String uid = r.auth();
            find("ads", r.id(1), "Объявление не найдено");
            marks("adFavorites").add(uid + "|" + r.id(1));
            return new JSONObject().put("isFavorite", true);
        });
        route("DELETE", "/marketplace/favorites/{n}", r -> {
            marks("adFavorites").remove(r.auth() + "|" + r.id(1));
            return new JSONObject().put("isFavorite", false);
        });

        // Marketplace messages
        route("GET", "/marketplace/messages", r -> {
            String uid = r.auth();
            return array(rows("messages", m -> m.getString("senderId").equals(uid) || m.getString("recipientId").equals(uid)));
        });
        route("GET", "/marketplace/messages/unread-count", r -> {
            String uid = r.auth();
            return new JSONObject().put("count", rows("messages", m -> m.getString("recipientId").equals(uid) && !m.getBoolean("isRead")).size());
        });
        route("POST", "/marketplace/messages", r -> {
            String uid = r.auth();
            JSONObject b = r.body();
            JSONObject ad = find("ads", b.optLong("adId"), "Объявление не найдено");
            long adId = ad.getLong("id");
            String author = ad.getString("authorId");
            String recipient = author;
            if (author.equals(uid)) {
                recipient = b.optString("recipientId").trim();
                String partner = recipient;
                if (rows("messages", m -> m.getLong("adId") == adId && m.getString("senderId").equals(partner)
                    && m.getString("recipientId").equals(uid)).isEmpty()) {
                    throw bad("Собеседник не писал по этому объявлению");
                }
            }
            String text = b.optString("body").trim();
            String photo = b.optString("photoPath").trim();
            if (text.isEmpty() && photo.isEmpty()) throw bad("Пустое сообщение");
            long id = newId();
            JSONObject m = new JSONObject().put("id", id).put("adId", adId).put("senderId", uid).put("senderName", name(uid))
                .put("recipientId", recipient).put("recipientName", name(recipient)).put("body", text)
                .put("createdAtEpochSecond", nowSeconds()).put("photoPath", photo).put("isRead", false);
            table("messages").put(id, m);
            return pub(m);
        });
        route("POST", "/marketplace/messages/ad/{n}/read/{s}", r -> {
            String uid = r.auth();
            long adId = r.id(1);
            String partner = r.seg(2).trim();
            int updated = 0;
            for (JSONObject m : rows("messages", m -> m.getLong("adId") == adId && m.getString("senderId").equals(partner)
                && m.getString("recipientId").equals(uid) && !m.getBoolean("isRead"))) {
                m.put("isRead", true);
                updated++;
            }
            return new JSONObject().put("updated", updated);
        });

        // Reports and moderation
        route("POST", "/marketplace/reports", r -> {
            String uid = r.auth();
            JSONObject b = r.body();
            Long adId = optId(b, "adId");
            Long messageId = optId(b, "messageId");
            String reason = b.optString("reason").trim();
            if (adId == null && messageId == null) throw bad("Не указано, на что жалоба");
            if (reason.isEmpty()) throw bad("Укажите причину жалобы");
            if (adId != null) find("ads", adId, "Объявление не найдено");
            if (messageId != null) {
                JSONObject m = find("messages", messageId, "Сообщение не найдено");
                if (!m.getString("senderId").equals(uid) && !m.getString("recipientId").equals(uid)) {
                    throw new ApiError(404, "Сообщение не найдено");
                }
            }
            long id = newId();
            JSONObject report = new JSONObject().put("id", id).put("_reporter", uid)
                .put("adId", adId == null ? JSONObject.NULL : adId).put("messageId", messageId == null ? JSONObject.NULL : messageId)
                .put("reason", reason).put("createdAtEpochSecond", nowSeconds()).put("_resolved", false);
            table("reports").put(id, report);
            return pub(report);
        });
        route("GET", "/marketplace/reports", r -> {
            r.admin();
            JSONArray out = new JSONArray();
            for (JSONObject p : rows("reports", p -> !p.getBoolean("_resolved"))) {
                JSONObject m = messageOf(p.isNull("messageId") ? null : p.getLong("messageId"));
                Long adId = !p.isNull("adId") ? (Long) p.getLong("adId") : m == null ? null : (Long) m.getLong("adId");
                JSONObject ad = adId == null ? null : table("ads").get(adId);
                out.put(pub(p).put("reporterName", name(p.getString("_reporter")))
                    .put("adTitle", ad == null ? "" : ad.getString("title")).put("messageBody", m == null ? "" : m.getString("body")));
            }
            return out;
        });
        route("POST", "/marketplace/reports/{n}/resolve", r -> {
            r.admin();
            JSONObject p = find("reports", r.id(1), "Жалоба не найдена");
            if (p.getBoolean("_resolved")) throw new ApiError(409, "Жалоба уже закрыта");
            String action = r.body().optString("action").trim();
            if (action.equals("remove_ad")) {
                JSONObject m = messageOf(p.isNull("messageId") ? null : p.getLong("messageId"));
                Long adId = !p.isNull("adId") ? (Long) p.getLong("adId") : m == null ? null : (Long) m.getLong("adId");
                JSONObject ad = adId == null ? null : table("ads").get(adId);
                if (ad != null) ad.put("status", "removed");
            }
            p.put("_resolved", true).put("_action", action.isEmpty() ? "dismiss" : action);
            return new JSONObject().put("resolved", true);
        });

        // Community
        route("GET", "/community/posts", r -> {
            List<JSONObject> list = rows("posts", p -> true);
            list.sort(Comparator.comparingLong((JSONObject p) -> p.getLong("id")).reversed());
            return array(list);
        });
        route("POST", "/community/posts", r -> {
            String uid = r.auth();
            JSONObject post = new JSONObject();
            applyPost(post, r.body());
            long id = newId();
            post.put("id", id).put("authorId", uid).put("authorName", name(uid)).put("createdAtEpochDay", today())
                .put("isResolved", false).put("likesCount", 0);
            table("posts").put(id, post);
            return pub(post);
        });
        route("PUT", "/community/posts/{n}", r -> {
            JSONObject post = own("posts", r.id(1), "authorId", r.auth(), true, "Публикация не найдена");
            JSONObject copy = new JSONObject(post.toString());
            applyPost(copy, r.body());
            table("posts").put(copy.getLong("id"), copy);
            return pub(copy);
        });
        route("DELETE", "/community/posts/{n}", r -> {
            own("posts", r.id(1), "authorId", r.auth(), true, "Публикация не найдена");
            table("posts").remove(r.id(1));
            cascade();
            return new JSONObject().put("deleted", true);
        });
        route("GET", "/community/posts/{n}/replies", r -> {
            long postId = find("posts", r.id(1), "Публикация не найдена").getLong("id");
            return array(rows("replies", x -> x.getLong("postId") == postId));
        });
        route("POST", "/community/posts/{n}/replies", r -> {
            String uid = r.auth();
            JSONObject post = find("posts", r.id(1), "Публикация не найдена");
            JSONObject reply = new JSONObject();
            applyReply(reply, r.body());
            long id = newId();
            reply.put("id", id).put("postId", post.getLong("id")).put("authorId", uid).put("authorName", name(uid))
                .put("createdAtEpochDay", today()).put("isHelpful", false).put("isConfirmedSolution", false);
            table("replies").put(id, reply);
            if (!post.getString("authorId").equals(uid)) {
                notifyUser(post.getString("authorId"), "reply", "Новый ответ на вашу публикацию",
                    name(uid) + ": " + shorten(reply.getString("body")), post.getLong("id"), id);
            }
            return pub(reply);
        });
        route("PUT", "/community/replies/{n}", r -> {
            JSONObject reply = own("replies", r.id(1), "authorId", r.auth(), true, "Ответ не найден");
            JSONObject copy = new JSONObject(reply.toString());
            applyReply(copy, r.body());
            table("replies").put(copy.getLong("id"), copy);
            return pub(copy);
        });
        route("DELETE", "/community/replies/{n}", r -> {
            own("replies", r.id(1), "authorId", r.auth(), true, "Ответ не найден");
            table("replies").remove(r.id(1));
            cascade();
            return new JSONObject().put("deleted", true);
        });
        route("POST", "/community/replies/{n}/helpful", r -> {
            String uid = r.auth();
            JSONObject reply = find("replies", r.id(1), "Ответ не найден");
            JSONObject post = find("posts", reply.getLong("postId"), "Публикация не найдена");
            if (!post.getString("authorId").equals(uid)) throw new ApiError(403, "Отмечать ответы может только автор публикации");
            if (reply.getString("authorId").equals(uid)) throw bad("Нельзя отметить свой ответ");
            if (!reply.getBoolean("isHelpful")) {
                reply.put("isHelpful", true);
                notifyUser(reply.getString("authorId"), "helpful", "Ваш ответ отметили полезным", post.getString("title"),
                    post.getLong("id"), reply.getLong("id"));
            }
            return pub(reply);
        });
        route("POST", "/community/posts/{n}/like", r -> {
            String uid = r.auth();
            JSONObject post = find("posts", r.id(1), "Публикация не найдена");
            String key = uid + "|" + post.getLong("id");
            boolean liked = marks("postLikes").add(key);
            if (!liked) marks("postLikes").remove(key);
            recount();
            return new JSONObject().put("liked", liked).put("likesCount", post.getInt("likesCount"));
        });
        route("GET", "/community/likes/mine", r -> new JSONObject().put("postIds", idsOf("postLikes", r.auth())));
        route("POST", "/community/posts/{n}/confirm/{n}", r -> {
            String uid = r.auth();
            JSONObject post = find("posts", r.id(1), "Публикация не найдена");
            JSONObject reply = find("replies", r.id(2), "Ответ не найден");
            if (reply.getLong("postId") != post.getLong("id")) throw new ApiError(404, "Ответ не найден");
            if (!post.getString("authorId").equals(uid)) throw new ApiError(403, "Подтвердить решение может только автор публикации");
            JSONObject b = r.body();
            for (JSONObject other : rows("replies", x -> x.getLong("postId") == post.getLong("id"))) other.put("isConfirmedSolution", false);
            reply.put("isConfirmedSolution", true);
            for (String key : List.of("confirmedCause", "solution", "result")) reply.put(key, b.optString(key).trim());
            recount();
            if (!reply.getString("authorId").equals(uid)) {
                notifyUser(reply.getString("authorId"), "solution", "Ваш ответ подтверждён как решение", post.getString("title"),
                    post.getLong("id"), reply.getLong("id"));
            }
            return pub(reply);
        });
        route("GET", "/community/profiles/{s}", r -> {
            String uid = r.seg(1);
            if (!users.containsKey(uid)) throw new ApiError(404, "Пользователь не найден");
            List<JSONObject> replies = rows("replies", x -> x.getString("authorId").equals(uid));
            List<JSONObject> posts = rows("posts", p -> p.getString("authorId").equals(uid));
            long helpful = replies.stream().filter(x -> x.getBoolean("isHelpful")).count();
            long solutions = replies.stream().filter(x -> x.getBoolean("isConfirmedSolution")).count();
            long likes = posts.stream().mapToLong(p -> p.getLong("likesCount")).sum();
            return new JSONObject().put("userId", uid).put("displayName", name(uid)).put("postsCount", posts.size())
                .put("repliesCount", replies.size()).put("helpfulAnswers", helpful).put("confirmedSolutions", solutions)
                .put("reputation", replies.size() + likes + 5 * helpful + 20 * solutions);
        });
        route("GET", "/community/notifications", r -> {
            String uid = r.auth();
            JSONArray out = new JSONArray();
            List<JSONObject> list = rows("notifications", n -> n.getString("userId").equals(uid));
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLong("id")).reversed());
            for (JSONObject n : list) out.put(notificationOut(n));
            return out;
        });
        route("GET", "/community/notifications/unread-count", r -> {
            String uid = r.auth();
            return new JSONObject().put("count", rows("notifications", n -> n.getString("userId").equals(uid) && !n.getBoolean("isRead")).size());
        });
        route("PUT", "/community/notifications/read-all", r -> {
            String uid = r.auth();
            List<JSONObject> unread = rows("notifications", n -> n.getString("userId").equals(uid) && !n.getBoolean("isRead"));
            for (JSONObject n : unread) n.put("isRead", true);
            return new JSONObject().put("updated", unread.size());
        });
        route("PUT", "/community/notifications/{n}/read", r -> {
            String uid = r.auth();
            JSONObject n = find("notifications", r.id(1), "Уведомление не найдено");
            if (!n.getString("userId").equals(uid)) throw new ApiError(404, "Уведомление не найдено");
            n.put("isRead", true);
            return notificationOut(n);
        });

        // Service directory
        route("GET", "/services", r -> array(rows("services", s -> s.getString("status").equals("approved"))));
        route("GET", "/services/favorites", r -> idsOf("serviceFavorites", r.auth()));
        route("POST", "/services/favorites/{n}", r -> {
            String uid = r.auth();
            find("services", r.id(1), "Сервис не найден");
            marks("serviceFavorites").add(uid + "|" + r.id(1));
            return new JSONObject().put("isFavorite", true);
        });
        route("DELETE", "/services/favorites/{n}", r -> {
            marks("serviceFavorites").remove(r.auth() + "|" + r.id(1));
            return new JSONObject().put("isFavorite", false);
        });
        route("GET", "/services/admin-status", r -> new JSONObject().put("isAdmin", isAdmin(r.auth())));
        route("GET", "/services/pending", r -> {
            r.admin();
            return array(rows("services", s -> s.getString("status").equals("pending")));
        });
        route("POST", "/services", r -> newService(r, r.admin(), "approved"));
        route("POST", "/services/suggest", r -> newService(r, r.auth(), "pending"));
        route("PUT", "/services/{n}", r -> {
            r.admin();
            JSONObject s = find("services", r.id(1), "Сервис не найден");
            JSONObject copy = new JSONObject(s.toString());
            applyService(copy, r.body(), true);
            table("services").put(copy.getLong("id"), copy);
            return pub(copy);
        });
        route("DELETE", "/services/{n}", r -> {
            r.admin();
            find("services", r.id(1), "Сервис не найден");
            table("services").remove(r.id(1));
            cascade();
            return new JSONObject().put("deleted", true);
        });
        route("POST", "/services/{n}/approve", r -> {
            r.admin();
            return pub(find("services", r.id(1), "Сервис не найден").put("status", "approved"));
        });
        route("POST", "/services/{n}/reject", r -> {
            r.admin();
            return pub(find("services", r.id(1), "Сервис не найден").put("status", "rejected"));
        });
        route("GET", "/services/{n}/reviews", r -> {
            long id = find("services", r.id(1), "Сервис не найден").getLong("id");
            List<JSONObject> list = rows("reviews", v -> v.getLong("serviceId") == id);
            list.sort(Comparator.comparingLong((JSONObject v) -> v.getLong("id")).reversed());
            return array(list);
        });
        route("PUT", "/services/{n}/review", r -> {
            String uid = r.auth();
            JSONObject s = find("services", r.id(1), "Сервис не найден");
            if (!s.getString("status").equals("approved")) throw new ApiError(404, "Сервис не найден");
            JSONObject b = r.body();
            int rating = b.optInt("rating", 0);
            if (rating < 1 || rating > 5) throw bad("Оценка должна быть от 1 до 5");
            long serviceId = s.getLong("id");
            List<JSONObject> mine = rows("reviews", v -> v.getLong("serviceId") == serviceId && v.getString("userId").equals(uid));
            JSONObject review = mine.isEmpty() ? new JSONObject().put("id", newId()) : mine.get(0);
            review.put("serviceId", serviceId).put("userId", uid).put("userName", name(uid)).put("rating", rating)
                .put("body", b.optString("body").trim()).put("createdAtEpochDay", today());
            table("reviews").put(review.getLong("id"), review);
            recount();
            return pub(review);
        });
        route("DELETE", "/services/{n}/review", r -> {
            String uid = r.auth();
            long serviceId = r.id(1);
            if (!table("reviews").values().removeIf(v -> v.getLong("serviceId") == serviceId && v.getString("userId").equals(uid))) {
                throw new ApiError(404, "Отзыв не найден");
            }
            recount();
            return new JSONObject().put("deleted", true);
        });

        // Vehicles and the garage records kept per user
        route("POST", "/vehicles", r -> {
            String uid = r.auth();
            JSONObject v = new JSONObject();
            applyFields(v, r.body(), VEHICLE_FIELDS);
            if (v.getString("make").isBlank() || v.getString("model").isBlank()) throw bad("Укажите марку и модель");
            long id = newId();
            v.put("id", id).put("_owner", uid);
            table("vehicles").put(id, v);
            return pub(v);
        });
        route("PUT", "/vehicles/{n}", r -> {
            JSONObject v = ownVehicle(r.id(1), r.auth());
            JSONObject copy = new JSONObject(v.toString());
            applyFields(copy, r.body(), VEHICLE_FIELDS);
            if (copy.getString("make").isBlank() || copy.getString("model").isBlank()) throw bad("Укажите марку и модель");
            table("vehicles").put(copy.getLong("id"), copy);
            return pub(copy);
        });
        route("DELETE", "/vehicles/{n}", r -> {
            ownVehicle(r.id(1), r.auth());
            table("vehicles").remove(r.id(1));
            cascade();
            return new JSONObject().put("deleted", true);
        });
        for (String kind : GARAGE.keySet()) {
            route("GET", "/" + kind, r -> {
                String uid = r.auth();
                return array(rows(kind, x -> x.getString("_owner").equals(uid)));
            });
            route("POST", "/" + kind, r -> saveGarage(r, kind, new JSONObject()));
            route("PUT", "/" + kind + "/{n}", r -> {
                JSONObject row = own(kind, r.id(1), "_owner", r.auth(), false, "Запись не найдена");
                JSONObject copy = new JSONObject(row.toString());
                JSONObject out = saveGarage(r, kind, copy);
                table(kind).put(copy.getLong("id"), copy);
                return out;
            });
            route("DELETE", "/" + kind + "/{n}", r -> {
                own(kind, r.id(1), "_owner", r.auth(), false, "Запись не найдена");
                table(kind).remove(r.id(1));
                cascade();
                return new JSONObject().put("deleted", true);
            });
        }

        // App update: the release file is read on every request
        route("GET", "/app/latest", r -> {
            if (releaseFile == null || !Files.isRegularFile(releaseFile)) throw new ApiError(404, "Нет сведений о новой версии");
            try {
                return new JSONObject(Files.readString(releaseFile));
            } catch (IOException | JSONException e) {
                throw new ApiError(500, "Файл версии не прочитан: " + e.getMessage());
            }
        });
    }

    // ---- HTTP ----
    void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=UTF-8";
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object result = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern().matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method().equals(method)) continue;
                synchronized (this) {
                    result = route.handler().handle(new Req(ex, m, raw));
                    if (!method.equals("GET")) save();
                }
                break;
            }
            if (result == null) throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Метод не поддерживается" : "Не найдено");
            if (result instanceof Image image) {
                out = image.bytes();
                type = image.type();
            } else {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = errorBody(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace(OUT);
            status = 500;
            out = errorBody("Внутренняя ошибка сервера");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (var body = ex.getResponseBody()) {
            body.write(out);
        }
        OUT.println(method + " " + path + " -> " + status);
    }

    static byte[] errorBody(String message) {
        return new JSONObject().put("error", message).put("message", message).toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- optional persistence (--data FILE) ----
    void save() {
        if (dataFile == null) return;
        JSONObject state = new JSONObject().put("nextId", nextId).put("users", new JSONObject(users)).put("tokens", new JSONObject(tokens))
            .put("profiles", new JSONObject(profiles));
        JSONObject t = new JSONObject();
        tables.forEach((name, rows) -> t.put(name, new JSONArray(rows.values())));
        JSONObject mk = new JSONObject();
        marks.forEach((name, set) -> mk.put(name, new JSONArray(set)));
        JSONObject img = new JSONObject();
        images.forEach((path, bytes) -> img.put(path, Base64.getEncoder().encodeToString(bytes)));
        state.put("tables", t).put("marks", mk).put("images", img);
        try {
            Path tmp = dataFile.resolveSibling(dataFile.getFileName() + ".tmp");
            Files.writeString(tmp, state.toString());
            Files.move(tmp, dataFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            OUT.println("SAVE FAILED " + e);
        }
    }

    void load() throws IOException {
        if (dataFile == null || !Files.isRegularFile(dataFile)) return;
        JSONObject state = new JSONObject(Files.readString(dataFile));
        nextId = state.getLong("nextId");
        JSONObject u = state.getJSONObject("users");
        for (String id : u.keySet()) users.put(id, u.getJSONObject(id));
        JSONObject tk = state.getJSONObject("tokens");
        for (String token : tk.keySet()) tokens.put(token, tk.getString(token));
        JSONObject p = state.getJSONObject("profiles");
        for (String id : p.keySet()) profiles.put(id, p.getJSONObject(id));
        JSONObject t = state.getJSONObject("tables");
        for (String name : t.keySet()) {
            JSONArray rows = t.getJSONArray(name);
            for (int i = 0; i < rows.length(); i++) table(name).put(rows.getJSONObject(i).getLong("id"), rows.getJSONObject(i));
        }
        JSONObject mk = state.getJSONObject("marks");
        for (String name : mk.keySet()) for (Object key : mk.getJSONArray(name)) marks(name).add((String) key);
        JSONObject img = state.getJSONObject("images");
        for (String path : img.keySet()) images.put(path, Base64.getDecoder().decode(img.getString(path)));
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn app = new BackendStandIn();
        int port = 8080;
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : "";
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(value);
                case "--admins" -> Arrays.stream(value.split(",")).map(BackendStandIn::normEmail).filter(s -> !s.isEmpty())
                    .forEach(app.admins::add);
                case "--release" -> app.releaseFile = Path.of(value);
                case "--data" -> app.dataFile = Path.of(value);
                default -> {
                    System.err.println("unknown argument " + args[i]
                        + "; usage: --port N [--admins a@b,c@d] [--release release.json] [--data state.json]");
                    System.exit(2);
                }
            }
            i++;
        }
        app.routes();
        app.load();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", app::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        OUT.println("LISTENING " + server.getAddress().getPort());
        OUT.println("admins: " + (app.admins.isEmpty() ? "(none)" : String.join(", ", app.admins))
            + "; release file: " + (app.releaseFile == null ? "(none)" : app.releaseFile)
            + "; data file: " + (app.dataFile == null ? "(memory only)" : app.dataFile));
    }
}
