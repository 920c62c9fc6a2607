/*
 * Stand-in for the app's backend server, which cannot be had. A small server on the JDK's
 * HttpServer with an in-memory store seeded from data.json beside this file. It answers the
 * paths of the app's HttpApi with the JSON shapes its beans read (status 1 on success), checks
 * the "token" header, takes object-storage PUT uploads and serves them back, and answers the H5
 * paths with a small page.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=standin.StandInServer
 *        -Dexec.classpathScope=test [-Dweart.port=8360]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StandInServer {
    private final HttpServer http;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private JsonObject db;
    /** While set (standin/down), every answer but the stand-in's own is an error, as when offline. */
    private volatile boolean down;

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.getInteger("weart.port", 8360));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the store back to the seed data and forgets every login. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{base}", "http://127.0.0.1:" + port() + "/");
            db = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        objects.clear();
        down = false;
    }

    // ---- one call ----

    /** What a handler sees of a request. */
    final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final JsonObject body;
        final String token;

        Call(HttpExchange ex, byte[] raw) {
            method = ex.getRequestMethod();
            // Read from the raw text: the storage SDK sends object paths that start with "//".
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            path = decode(target[0]).replaceAll("^/+", "");
            String q = target.length > 1 ? target[1] : null;
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            token = ex.getRequestHeaders().getFirst("token");
        }

        String param(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int intParam(String key, int fallback) {
            String v = param(key);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        /** The logged-in user, or null when the token is missing or unknown. */
        JsonObject user() {
            String uid = token == null ? null : sessions.get(token);
            return uid == null ? null : find("users", "userId", uid);
        }

        /** The id that follows the given path prefix. */
        String tail(String prefix) {
            return path.substring(prefix.length());
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        try {
            Call c = new Call(ex, raw);
            if (down && !c.path.startsWith("standin/")) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            if (c.path.startsWith("upload/")) {
                storage(ex, c, raw);
                return;
            }
            if (c.path.startsWith("h5")) {
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>WeArt</h1><p>" + ex.getRequestURI() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(c);
            }
            if (answer == null) {
                send(ex, 404, "application/json", fail("no such path: " + c.path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void storage(HttpExchange ex, Call c, byte[] raw) throws IOException {
        if ("PUT".equals(c.method)) {
            objects.put(c.path, raw);
            // OSS gives the content's MD5 as the ETag of a simple upload; here it is the hex of
            // Arrays.hashCode of the bytes.
            ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(raw)) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            send(ex, 200, "text/plain", new byte[0]);
        } else if (objects.containsKey(c.path)) {
            // Served as application/octet-stream whatever Content-Type the upload carried, whereas
            // OSS returns the type stored with the object.
            send(ex, 200, "application/octet-stream", objects.get(c.path));
        } else if (c.path.startsWith("upload/seed/") && StandInServer.class.getResource(c.path.substring(7)) != null) {
            try (InputStream in = StandInServer.class.getResourceAsStream(c.path.substring(7))) {
                send(ex, 200, "image/png", in.readAllBytes());
            }
        } else {
            // An empty 404, where OSS answers a missing object with an XML NoSuchKey error body.
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- answers ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "成功");
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject done(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return o;
    }

    /** The answer for a request whose token is missing (10008) or unknown (10009). */
    static JsonObject tokenFail(Call c) {
        JsonObject o = fail(c.token == null ? "token不存在或失效" : "token验证失败或已失效");
        o.addProperty("code", c.token == null ? 10008 : 10009);
        return o;
    }

    /** One page of items, in the shape the list beans read. */
    static JsonObject page(List<JsonObject> items, int pageNum, int pageSize) {
        int from = Math.min((pageNum - 1) * pageSize, items.size());
        int to = Math.min(from + pageSize, items.size());
        JsonObject p = new JsonObject();
        JsonArray rows = new JsonArray();
        items.subList(from, to).forEach(rows::add);
        p.add("data", rows);
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", items.size());
        p.addProperty("hasNextPage", to < items.size());
        return p;
    }

    // ---- store ----

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonElement e : table(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    boolean remove(String name, String key, String value) {
        JsonObject row = find(name, key, value);
        return row != null && table(name).remove(row);
    }

    /** The next free number for the given id field of a table. */
    int nextId(String name, String key) {
        int max = 0;
        for (JsonElement e : table(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(JsonObject o, String key, String keyword) {
        return keyword == null || keyword.isEmpty() || str(o, key).contains(keyword);
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k));
            }
        }
        return out;
    }

    // ---- routes ----

    private Object route(Call c) {
        String p = c.path;
        JsonObject me = c.user();
        switch (p) {
            case "standin/reset":
                reset();
                return done("reset");
            case "standin/down":
                down = true;
                return done("down");
            case "standin/data":
                if ("GET".equals(c.method)) {
                    return ok(db.get(c.param("table")));
                }
                db.add(c.param("table"), c.body.get("rows"));
                return done("replaced");
            case "app/versionInfo":
                return ok(db.get("version"));
            case "user/login":
                return login(c);
            case "common/all":
                return ok(db.get("dictionary"));
            case "comment/second":
                return ok(page(rows("comments", r -> str(r, "parentId").equals(c.param("oneCommentId"))),
                        c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
            case "find/info":
                return ok(findInfo());
            case "home/topInfo":
                return ok(topInfo(me));
            case "home/reArtList":
                return reArtList(c);
            case "exhibit/list":
                return ok(page(rows("exhibitions", e -> contains(e, "ehbName", c.param("keyword"))),
                        c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
            case "activity/list":
                return ok(page(rows("activities", a -> str(a, "status").equals(c.param("status"))),
                        c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
            case "artProject/list":
                return ok(page(rows("artProjects", a -> contains(a, "title", c.param("keyword"))),
                        c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
        }
        if (p.startsWith("article/") && "GET".equals(c.method)) {
            return article(c.tail("article/"), me);
        }
        if (me == null) {
            return tokenFail(c);
        }
        switch (p) {
            case "user/infoByToken":
                return ok(copy(me, "userId", "identityType", "nickName"));
            case "user/mineInfo":
                return ok(copy(me, "userId", "artist", "identityType", "applyStatus", "realName", "pushVideoNum",
                        "collectVideoNum", "fansNum", "concernNum", "moodNum", "originalNum", "artLevyNum"));
            case "user/concern":
                return concern(me, c.param("userId"), "1".equals(c.param("status")));
            case "project/report":
                return save("reports", "reportId", c.body, me, "报备成功");
            case "home/followArtList":
                return ok(page(summaries(a -> follows(me, str(a, "userId")), ""),
                        c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
        }
        if (p.startsWith("works/") || p.startsWith("exhibitApply/") || "user/resume".equals(p)) {
            return mine(c, me);
        }
        if ("article/".equals(p) && "POST".equals(c.method)) {
            if (String.valueOf(c.param("title")).trim().isEmpty()) {
                return fail("请输入标题");
            }
            JsonObject art = c.body.deepCopy();
            art.addProperty("createTime", System.currentTimeMillis() / 1000);
            art.addProperty("viewNum", 0);
            art.addProperty("commentNum", 0);
            art.addProperty("isTop", 0);
            return save("articles", "artId", art, me, "发布成功");
        }
        if (p.startsWith("article/") && "DELETE".equals(c.method)) {
            JsonObject art = find("articles", "artId", c.tail("article/"));
            if (art == null || !str(art, "userId").equals(str(me, "userId"))) {
                return fail("只能删除自己的文章");
            }
            table("articles").remove(art);
            return done("删除成功");
        }
        return null;
    }

    /** Stores a new row, owned by the user, under the next id, and answers the id as data. */
    private Object save(String table, String idKey, JsonObject row, JsonObject me, String msg) {
        JsonObject stored = row.deepCopy();
        int id = nextId(table, idKey);
        stored.addProperty(idKey, id);
        stored.add("userId", me.get("userId"));
        table(table).add(stored);
        JsonObject answer = done(msg);
        answer.addProperty("data", String.valueOf(id));
        return answer;
    }

    // ---- works cloud, resume, exhibition applications ----

    private boolean owned(JsonObject row, JsonObject me) {
        return row != null && str(row, "userId").equals(str(me, "userId"));
    }

    private List<JsonObject> myWorks(JsonObject me, Predicate<JsonObject> filter) {
        return rows("works", w -> owned(w, me) && filter.test(w));
    }

    private Object mine(Call c, JsonObject me) {
        String p = c.path;
        switch (p) {
            case "works/index": {
                JsonObject index = new JsonObject();
                JsonArray sources = new JsonArray();
                for (JsonObject f : rows("cloudFolders", f -> true)) {
                    List<JsonObject> works = myWorks(me, w -> "1".equals(str(w, "type")) && str(w, "folderId").equals(str(f, "id")));
                    JsonObject o = f.deepCopy();
                    o.addProperty("workNum", works.size());
                    if (!works.isEmpty() && works.get(0).getAsJsonArray("files").size() > 0) {
                        o.add("coverPic", works.get(0).getAsJsonArray("files").get(0));
                    }
                    sources.add(o);
                }
                index.add("worksSource", sources);
                JsonArray albums = new JsonArray();
                for (JsonObject a : rows("albums", a -> owned(a, me))) {
                    JsonObject o = copy(a, "id", "name", "privacy");
                    o.addProperty("workNum", myWorks(me, w -> "2".equals(str(w, "type")) && str(w, "folderId").equals(str(a, "id"))).size());
                    albums.add(o);
                }
                index.add("myWorks", albums);
                return ok(index);
            }
            case "works/folder": {
                String name = String.valueOf(c.param("name"));
                if (name.trim().isEmpty() || name.length() > 20) {
                    return fail("作品集册名称为1到20个字");
                }
                JsonObject album = find("albums", "id", String.valueOf(c.param("id")));
                if (owned(album, me)) {
                    album.addProperty("name", name);
                    return done("修改成功");
                }
                JsonObject row = new JsonObject();
                row.addProperty("name", name);
                row.addProperty("privacy", c.intParam("privacy", 0));
                return save("albums", "id", row, me, "添加成功");
            }
            case "works/list": {
                String folderId = String.valueOf(c.param("folderId"));
                String keyword = c.param("keyword");
                List<JsonObject> works = "0".equals(folderId)
                        ? myWorks(me, w -> contains(w, "name", keyword))
                        : myWorks(me, w -> str(w, "type").equals(c.param("type")) && str(w, "folderId").equals(folderId));
                return ok(page(works, c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
            }
            case "works/prop": {
                JsonObject work = find("works", "workId", String.valueOf(c.param("id")));
                if (!owned(work, me)) {
                    return fail("作品不存在");
                }
                for (String k : new String[]{"name", "des", "typeOneCode", "typeOneName", "typeTwoCode", "typeTwoName", "artTime", "size", "tags", "files"}) {
                    if (c.body.has(k) && !c.body.get(k).isJsonNull() && !"\"\"".equals(c.body.get(k).toString())) {
                        work.add(k, c.body.get(k));
                    }
                }
                return done("修改成功");
            }
            case "works/addByLocal": {
                if (String.valueOf(c.param("name")).trim().isEmpty() || !c.body.has("files")) {
                    return fail("请输入作品名并上传作品图");
                }
                JsonObject work = c.body.deepCopy();
                work.entrySet().removeIf(e -> "\"\"".equals(e.getValue().toString()));
                work.addProperty("type", c.param("type"));
                work.addProperty("folderId", c.param("folderId"));
                return save("works", "workId", work, me, "添加成功");
            }
            case "works/file": {
                int removed = 0;
                for (JsonElement id : c.body.getAsJsonArray("workIds")) {
                    JsonObject work = find("works", "workId", id.getAsString());
                    if (owned(work, me) && table("works").remove(work)) {
                        removed++;
                    }
                }
                return removed > 0 ? done("删除成功") : fail("作品不存在");
            }
            case "user/resume":
                return resume(c, me);
            case "exhibitApply/list": {
                JsonObject list = new JsonObject();
                list.add("data", gson.toJsonTree(rows("applications", a -> owned(a, me))));
                return ok(list);
            }
            case "exhibitApply/submit": {
                String applyId = c.param("applyId");
                JsonObject old = applyId == null ? null : find("applications", "applyId", applyId);
                if (applyId != null && !owned(old, me)) {
                    return fail("申请不存在");
                }
                if (String.valueOf(c.param("ehbName")).trim().isEmpty()) {
                    return fail("请输入展览名称");
                }
                if (old != null) {
                    table("applications").remove(old);
                }
                JsonObject row = c.body.deepCopy();
                row.addProperty("status", 0);
                if (old != null) {
                    row.add("applyId", old.get("applyId"));
                    row.add("userId", me.get("userId"));
                    table("applications").add(row);
                    return done("申请成功");
                }
                return save("applications", "applyId", row, me, "申请成功");
            }
        }
        if (p.startsWith("works/folder/") && "DELETE".equals(c.method)) {
            JsonObject album = find("albums", "id", c.tail("works/folder/"));
            if (!owned(album, me)) {
                return fail("作品集册不存在");
            }
            table("albums").remove(album);
            myWorks(me, w -> "2".equals(str(w, "type")) && str(w, "folderId").equals(str(album, "id")))
                    .forEach(w -> table("works").remove(w));
            return done("删除成功");
        }
        if (p.startsWith("exhibitApply/")) {
            JsonObject apply = find("applications", "applyId", c.tail("exhibitApply/"));
            return owned(apply, me) ? ok(apply) : fail("申请不存在");
        }
        return null;
    }

    /** The resume: education (edu) and exhibition (show) entries, kept per user. */
    private Object resume(Call c, JsonObject me) {
        String uid = str(me, "userId");
        if ("GET".equals(c.method)) {
            JsonObject data = new JsonObject();
            data.addProperty("resumeId", uid);
            JsonArray edu = new JsonArray();
            rows("resumeEdu", e -> str(e, "userId").equals(uid)).forEach(edu::add);
            JsonArray show = new JsonArray();
            rows("resumeShow", e -> str(e, "userId").equals(uid)).forEach(show::add);
            data.add("eduList", edu);
            data.add("showList", show);
            return ok(data);
        }
        if ("DELETE".equals(c.method)) {
            String table = "1".equals(c.param("type")) ? "resumeEdu" : "resumeShow";
            JsonObject entry = find(table, "id", String.valueOf(c.param("resourceId")));
            return owned(entry, me) && table(table).remove(entry) ? done("删除成功") : fail("经历不存在");
        }
        boolean edu = "2".equals(c.param("type"));
        String table = edu ? "resumeEdu" : "resumeShow";
        JsonObject entry = c.body.getAsJsonObject(edu ? "edu" : "show");
        if ("1".equals(c.param("opType"))) {
            JsonObject old = find(table, "id", str(entry, "id"));
            if (!owned(old, me)) {
                return fail("经历不存在");
            }
            entry.keySet().forEach(k -> old.add(k, entry.get(k)));
            return done("修改成功");
        }
        if (edu && entry.get("endTime").getAsLong() < entry.get("startTime").getAsLong()) {
            return fail("毕业时间不能小于入学时间");
        }
        entry.addProperty("id", String.valueOf(nextId(table, "id")));
        entry.addProperty("userId", uid);
        table(table).add(entry);
        return done("添加成功");
    }

    // ---- home ----

    boolean follows(JsonObject me, String userId) {
        return me != null && !rows("follows", f -> str(f, "userId").equals(str(me, "userId"))
                && str(f, "followId").equals(userId)).isEmpty();
    }

    /** An article with its author's name, picture, job and identity. */
    JsonObject withAuthor(JsonObject art) {
        JsonObject out = art.deepCopy();
        JsonObject author = find("users", "userId", str(art, "userId"));
        if (author != null) {
            for (String k : new String[]{"nickName", "headPic", "jobName", "identityType"}) {
                out.add(k, author.get(k));
            }
        }
        return out;
    }

    /** The newest articles first, in the list shape, passing the filter. */
    List<JsonObject> summaries(Predicate<JsonObject> filter, String excludeIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject art : rows("articles", filter)) {
            if (!("," + excludeIds + ",").contains("," + str(art, "artId") + ",")) {
                out.add(copy(withAuthor(art), "artId", "title", "coverPic", "nickName", "headPic", "jobName",
                        "identityType", "commentNum", "viewNum", "createTime"));
            }
        }
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    private JsonObject topInfo(JsonObject me) {
        JsonObject info = new JsonObject();
        JsonArray pinned = new JsonArray();
        for (JsonObject art : rows("articles", a -> "1".equals(str(a, "isTop")))) {
            pinned.add(copy(withAuthor(art), "artId", "title", "coverPic", "nickName", "jobName", "identityType",
                    "commentNum", "viewNum"));
        }
        info.add("articleList", pinned);
        JsonArray artists = new JsonArray();
        for (JsonObject u : rows("users", u -> str(u, "identityType").contains("1") && (me == null || u != me))) {
            JsonObject a = copy(u, "userId", "nickName", "headPic", "jobName", "fansNum");
            a.addProperty("relation", follows(me, str(u, "userId")) ? 1 : 0);
            artists.add(a);
        }
        info.add("recommendArtistList", artists);
        info.add("bannerList", table("banners"));
        info.add("coverPeople", db.get("coverPeople"));
        info.addProperty("artLevyNum", table("levies").size());
        info.addProperty("artProNum", table("artProjects").size());
        info.addProperty("hotActivityNum", rows("activities", a -> "1".equals(str(a, "status"))).size());
        return info;
    }

    private JsonObject findInfo() {
        JsonObject info = new JsonObject();
        info.add("ehbBanners", table("findBanners"));
        info.add("ehbList", firstItems(rows("exhibitions", e -> true), "ehbName"));
        List<JsonObject> hot = rows("activities", a -> "1".equals(str(a, "status")));
        info.add("activityList", firstItems(hot, "title"));
        info.add("artProList", firstItems(rows("artProjects", a -> true), "title"));
        info.addProperty("hotActivityNum", hot.size());
        info.addProperty("artProNum", table("artProjects").size());
        return info;
    }

    /** The first six items, as title and cover. */
    static JsonArray firstItems(List<JsonObject> items, String titleKey) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items.subList(0, Math.min(6, items.size()))) {
            JsonObject o = new JsonObject();
            o.add("title", item.get(titleKey));
            o.add("coverPic", item.get("coverPic"));
            out.add(o);
        }
        return out;
    }

    private Object reArtList(Call c) {
        StringBuilder exclude = new StringBuilder();
        if (c.body.has("excludeArtIds")) {
            c.body.getAsJsonArray("excludeArtIds").forEach(e -> exclude.append(e.getAsString()).append(','));
        }
        return ok(page(summaries(a -> true, exclude.toString()), c.intParam("pageNum", 1), c.intParam("pageSize", 10)));
    }

    private Object article(String artId, JsonObject me) {
        JsonObject art = find("articles", "artId", artId);
        if (art == null) {
            return fail("文章不存在");
        }
        art.addProperty("viewNum", art.get("viewNum").getAsInt() + 1);
        JsonObject out = withAuthor(art);
        out.addProperty("relation", follows(me, str(art, "userId")) ? 1 : 0);
        return ok(out);
    }

    private Object concern(JsonObject me, String userId, boolean follow) {
        JsonObject target = find("users", "userId", String.valueOf(userId));
        if (target == null || target == me) {
            return fail("无法关注该用户");
        }
        if (follow == follows(me, userId)) {
            return fail(follow ? "已关注" : "未关注");
        }
        int step = follow ? 1 : -1;
        if (follow) {
            JsonObject f = new JsonObject();
            f.add("userId", me.get("userId"));
            f.addProperty("followId", userId);
            table("follows").add(f);
        } else {
            table("follows").remove(rows("follows", f -> str(f, "userId").equals(str(me, "userId"))
                    && str(f, "followId").equals(userId)).get(0));
        }
        target.addProperty("fansNum", target.get("fansNum").getAsInt() + step);
        me.addProperty("concernNum", me.get("concernNum").getAsInt() + step);
        return done(follow ? "关注成功" : "已取消关注");
    }

    private Object login(Call c) {
        JsonObject user = find("users", "phone", String.valueOf(c.param("phone")));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!str(user, "password").equals(c.param("password"))) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "userId"));
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("token", token);
        data.add("uid", user.get("userId"));
        return ok(data);
    }
}
