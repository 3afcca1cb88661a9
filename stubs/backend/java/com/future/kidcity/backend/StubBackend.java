/*
 * StubBackend: a local stand-in for the app's backend, for the tests and the start command. A small
 * HTTP server (com.sun.net.httpserver) on a free loopback port that answers the endpoints the app
 * calls from stubs/backend/catalogue.json and its own per-device state, and serves the placeholder
 * images and clip in stubs/backend/media. Point the app at baseUrl() with the system property
 * kidcity.backend. Every request it gets is kept in `received` for tests to read.
 */
package com.future.kidcity.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {

    /** One request as the server got it: the raw (undecoded) query, and the body as text. */
    public record Received(String method, String path, String query, String body) {
    }

    /** Lists are served in pages of this size unless the request gives max-results. */
    private static final int PAGE_SIZE = 20;
    private static final Path DIR = Paths.get("stubs", "backend");

    /** Every request received, in order of arrival. */
    public final List<Received> received = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject catalogue;
    /** Every playable or openable item by video_id: the catalogue's items and the shows' episodes. */
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    /** The catalogue's own top-level items, in catalogue order. */
    private final List<String> topLevel = new ArrayList<>();
    /** Item lists (rows, seasons, playlists, ads) by the "keys" value of their feed. */
    private final Map<String, List<String>> lists = new HashMap<>();
    /** Subcategory lists (a root category's rows, a show's seasons) by the "keys" of their feed. */
    private final Map<String, List<JsonObject>> groups = new HashMap<>();
    /** Season feed and show id of each episode. */
    private final Map<String, String> seasonFeedOf = new HashMap<>(), showOf = new HashMap<>();

    // Server state, per device id (deviceId / appid parameters) or per user id (uid).
    private final Map<String, Set<String>> watchlists = new HashMap<>(), favourites = new HashMap<>(), blocked = new HashMap<>();
    /** Ids the device's view and watch logs recorded, latest first; absent until the first log or clear. */
    private final Map<String, List<String>> history = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private volatile boolean failRoot, offline;
    private volatile boolean displaySelectScreen;

    private StubBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = Files.readString(DIR.resolve("catalogue.json")).replace("{base}", base);
        catalogue = JsonParser.parseString(text).getAsJsonObject();
        load();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on a free loopback port, reading stubs/backend under the working directory. */
    public static StubBackend start() throws IOException {
        return new StubBackend();
    }

    private static StubBackend shared;

    /** One server for the whole test JVM, started on first use (tests and the start command). */
    public static synchronized StubBackend shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /** Like http://127.0.0.1:PORT/ (with the trailing slash the app's URL constants expect). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** While on, index.php closes the connection without a reply (a transport failure for the app). */
    public void failRoot(boolean fail) {
        failRoot = fail;
    }

    /** While on, every endpoint (media aside) drops its request like index.php under failRoot: no network. */
    public void setOffline(boolean off) {
        offline = off;
    }

    /** The appConfig.config.displaySelectScreen value index.php sends; the catalogue's value at start. */
    public void setDisplaySelectScreen(boolean display) {
        displaySelectScreen = display;
    }

    /** The catalogue's sample push message data (title, body, url, video_id). */
    public Map<String, String> pushData() {
        Map<String, String> data = new LinkedHashMap<>();
        catalogue.getAsJsonObject("push").entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
        return data;
    }

    // ---------------------------------------------------------------- catalogue

    private void load() {
        JsonObject defaults = catalogue.getAsJsonObject("defaults");
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            JsonObject item = addItem(e.getAsJsonObject(), defaults);
            String id = id(item);
            topLevel.add(id);
            if (e.getAsJsonObject().has("items")) {
                lists.put(key(item), strings(e.getAsJsonObject().getAsJsonArray("items")));
            }
            if (e.getAsJsonObject().has("seasons")) {
                List<JsonObject> seasons = new ArrayList<>();
                int s = 0;
                for (JsonElement se : e.getAsJsonObject().getAsJsonArray("seasons")) {
                    JsonObject season = row(se.getAsJsonObject(), defaults);
                    List<String> ids = new ArrayList<>();
                    int n = 0;
                    s++;
                    for (JsonElement ee : season.remove("episodes").getAsJsonArray()) {
                        JsonObject episode = ee.getAsJsonObject().deepCopy();
                        if (!episode.has("image")) {
                            episode.add("image", e.getAsJsonObject().get("image"));
                        }
                        episode.addProperty("content_type", "episode");
                        episode.addProperty("series_name", item.get("title").getAsString());
                        episode.addProperty("season", String.valueOf(s));
                        episode.addProperty("episode", String.valueOf(++n));
                        String episodeId = id(addItem(episode, defaults));
                        ids.add(episodeId);
                        seasonFeedOf.put(episodeId, season.get("feed").getAsString());
                        showOf.put(episodeId, id);
                    }
                    lists.put(key(season), ids);
                    seasons.add(season);
                }
                groups.put(key(item), seasons);
            }
        }
        catalogue.getAsJsonObject("lists").entrySet().forEach(e -> lists.put(e.getKey(), strings(e.getValue().getAsJsonArray())));
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("rows")) {
                JsonObject row = row(r.getAsJsonObject(), defaults);
                lists.put(key(row), strings(row.remove("items").getAsJsonArray()));
                rows.add(row);
            }
            groups.put(key(c.getAsJsonObject()), rows);
        }
        displaySelectScreen = catalogue.getAsJsonObject("appConfig").getAsJsonObject("config").get("displaySelectScreen").getAsBoolean();
    }

    /** The item over the video defaults, its one "image" spread over every image field. */
    private JsonObject addItem(JsonObject source, JsonObject defaults) {
        String id = source.get("video_id").getAsString();
        JsonObject item = JsonParser.parseString(defaults.getAsJsonObject("video").toString().replace("{id}", id)).getAsJsonObject();
        source.entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
        item.remove("items");
        item.remove("seasons");
        JsonElement image = item.remove("image");
        for (String field : new String[]{"hd_image", "sd_image", "xhd_image", "bg_image_landscape", "hd_image_landscape",
                "hd_image_portrait", "sd_image_landscape", "sd_image_portrait"}) {
            item.add(field, image);
        }
        items.put(id, item);
        return item;
    }

    private static JsonObject row(JsonObject source, JsonObject defaults) {
        JsonObject row = defaults.getAsJsonObject("row").deepCopy();
        source.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return row;
    }

    private static String id(JsonObject item) {
        return item.get("video_id").getAsString();
    }

    /** The "keys" parameter of the object's feed URL, which names its list on this server. */
    private static String key(JsonObject withFeed) {
        String feed = withFeed.get("feed").getAsString();
        return query(feed.substring(feed.indexOf('?') + 1)).get("keys");
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new Received(ex.getRequestMethod(), path, rawQuery == null ? "" : rawQuery, body));
            if (path.startsWith("/media/")) {
                media(ex, path.substring("/media/".length()));
                return;
            }
            if (offline || path.equals("/index.php") && failRoot) {
                return; // closing the exchange before any reply drops the connection
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, query(rawQuery == null ? "" : rawQuery));
            }
            byte[] bytes = (answer == null ? "{\"status\":\"error\",\"message\":\"Unknown endpoint\"}" : answer.toString())
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Decoded query parameters; of a repeated name (the app sends deviceId twice) the first counts. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.putIfAbsent(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private JsonObject answer(String path, Map<String, String> q) {
        String device = q.getOrDefault("deviceId", "");
        String id = q.getOrDefault("videoId", q.getOrDefault("showId", ""));
        switch (path) {
            case "/index.php":
                return root();
            case "/shows.php":
                return subcategories(q.getOrDefault("keys", ""), device);
            case "/recipes.php":
                return recipes(q, device);
            case "/getQueuelist.php":
                return page(new ArrayList<>(set(watchlists, device)), q, device);
            case "/addQueue.php":
                return change(set(watchlists, device), id, true, "watchlist");
            case "/removeQueue.php":
                return change(set(watchlists, device), id, false, "watchlist");
            case "/blockitem.php":
                return change(set(blocked, device), id, true, "blocked items");
            case "/unblockitem.php":
                return change(set(blocked, device), id, false, "blocked items");
            case "/getFavorites.php":
                return page(new ArrayList<>(set(favourites, q.getOrDefault("uid", ""))), q, device);
            case "/addFavorite.php":
            case "/removeFavorite.php":
                JsonObject status = change(set(favourites, q.getOrDefault("uid", "")), id, path.startsWith("/add"), "favourites");
                status.addProperty("status", String.valueOf(status.get("status").getAsBoolean()));
                return status;
            case "/clearSolrHistory.php":
                history.put(device, new ArrayList<>());
                return ok();
            case "/applogger.php":
                log(q);
                return ok();
            default:
                return path.startsWith("/app/") ? ok() : null;
        }
    }

    private JsonObject root() {
        JsonArray categories = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.remove("rows");
            JsonElement image = category.remove("image");
            for (String field : new String[]{"root_icon", "sd_image", "hd_image", "sd_selected_image", "hd_selected_image"}) {
                category.add(field, image);
            }
            category.addProperty("feedType", "");
            category.addProperty("content_type", "");
            category.addProperty("blockItem", "false");
            categories.add(category);
        }
        JsonObject appConfig = catalogue.getAsJsonObject("appConfig").deepCopy();
        appConfig.getAsJsonObject("config").addProperty("displaySelectScreen", displaySelectScreen);
        JsonObject root = new JsonObject();
        root.add("categories", categories);
        root.add("appConfig", appConfig);
        return root;
    }

    /** A root category's rows or a show's seasons, each with the size of its list for this device. */
    private JsonObject subcategories(String key, String device) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : groups.getOrDefault(key, List.of())) {
            JsonObject served = row.deepCopy();
            served.addProperty("count", String.valueOf(list(row.get("feed").getAsString(), device).size()));
            rows.add(served);
        }
        JsonObject answer = new JsonObject();
        answer.add("subcategories", rows);
        return answer;
    }

    private JsonObject recipes(Map<String, String> q, String device) {
        String type = q.getOrDefault("searchType", "");
        switch (type) {
            case "nodeid": {
                String nid = q.getOrDefault("nid", "");
                return page(items.containsKey(nid) ? List.of(nid) : List.of(), q, device);
            }
            case "search": {
                String term = q.getOrDefault("keys", "").trim().toLowerCase(Locale.ROOT);
                List<String> found = new ArrayList<>();
                for (JsonObject item : items.values()) {
                    String text = String.join(" ", item.get("title").getAsString(), item.get("description").getAsString(),
                            item.get("content_genre").getAsString(), item.get("actors").toString(), item.get("directors").toString());
                    if (!term.isEmpty() && text.toLowerCase(Locale.ROOT).contains(term)) {
                        found.add(id(item));
                    }
                }
                return page(found, q, device);
            }
            case "popular": {
                List<String> popular = new ArrayList<>();
                for (String id : topLevel) {
                    if (items.get(id).get("popularity_rating").getAsInt() > 0) {
                        popular.add(id);
                    }
                }
                popular.sort(Comparator.comparingInt(id -> -(items.get(id).get("popularity_rating").getAsInt() + views.getOrDefault(id, 0))));
                return page(popular, q, device);
            }
            default: // listoflist (rows, seasons, playlists), new-qid (in-house ads), userid (per-device history)
                return page(list(type, q.getOrDefault("keys", ""), device), q, device);
        }
    }

    private List<String> list(String feed, String device) {
        Map<String, String> q = query(feed.substring(feed.indexOf('?') + 1));
        return list(q.getOrDefault("searchType", ""), q.getOrDefault("keys", ""), device);
    }

    /** A "userid" list is the device's recorded history once it has one, else the catalogue's list. */
    private List<String> list(String searchType, String key, String device) {
        if (searchType.equals("userid") && history.containsKey(device)) {
            return history.get(device);
        }
        return lists.getOrDefault(key, List.of());
    }

    /**
     * One page of a list as the app's parseVods reads it: page N (start-index, none = 0) of 20 (or
     * max-results), with the whole list's count and total_duration. A page past the end, or of an
     * empty list, is a non-"ok" status without results: that is how the app's parsers see the end.
     */
    private JsonObject page(List<String> ids, Map<String, String> q, String device) {
        int size = number(q.get("max-results"), PAGE_SIZE);
        int from = number(q.get("start-index"), 0) * size;
        JsonObject answer = new JsonObject();
        if (from >= ids.size()) {
            answer.addProperty("status", "error");
            answer.addProperty("message", "No more results");
            return answer;
        }
        int duration = 0;
        for (String id : ids) {
            duration += Integer.parseInt(items.get(id).get("runtime").getAsString());
        }
        JsonArray results = new JsonArray();
        for (String id : ids.subList(from, Math.min(ids.size(), from + size))) {
            results.add(video(id, device));
        }
        answer.addProperty("status", "ok");
        answer.addProperty("count", ids.size());
        answer.addProperty("total_duration", duration);
        answer.add("results", results);
        return answer;
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The item as this device sees it: blockItem from its blocked set; a show it has watched an
     * episode of carries that episode as bookmark (bookmark_feed = the season's feed with bepisode).
     */
    private JsonObject video(String id, String device) {
        JsonObject video = items.get(id).deepCopy();
        video.addProperty("blockItem", String.valueOf(set(blocked, device).contains(id)));
        if (video.get("feed_type").getAsString().equals("category")) {
            String seasonFeed = groups.get(id).get(0).get("feed").getAsString();
            for (String watched : history.getOrDefault(device, List.of())) {
                if (id.equals(showOf.get(watched))) {
                    seasonFeed = seasonFeedOf.get(watched);
                    video.addProperty("bookmark_feed", seasonFeed + "&bepisode=" + watched);
                    video.addProperty("episode_title", items.get(watched).get("title").getAsString());
                    break;
                }
            }
            video.addProperty("url", seasonFeed);
        }
        return video;
    }

    private JsonObject change(Set<String> set, String id, boolean add, String name) {
        JsonObject answer = new JsonObject();
        boolean done = items.containsKey(id) && (add ? set.add(id) : set.remove(id));
        answer.addProperty("status", done);
        answer.addProperty("description", !items.containsKey(id) ? "Unknown item " + id
                : done ? (add ? "Added to " : "Removed from ") + name : (add ? "Already in " : "Not in ") + name);
        return answer;
    }

    private static Set<String> set(Map<String, Set<String>> sets, String owner) {
        return sets.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    /**
     * A video view log (id=) or watch log (previd=) of a catalogue item puts it first in the
     * device's (appid) history; a view also counts towards trending. Ad logs (isAd) are not history.
     */
    private void log(Map<String, String> q) {
        String viewed = q.getOrDefault("id", "");
        String id = q.getOrDefault("previd", "").isEmpty() ? viewed : q.get("previd");
        if (!"true".equals(q.get("isAd")) && items.containsKey(id)) {
            List<String> list = history.computeIfAbsent(q.getOrDefault("appid", ""), k -> new ArrayList<>());
            list.remove(id);
            list.add(0, id);
            if (id.equals(viewed)) {
                views.merge(id, 1, Integer::sum);
            }
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    /** A file under media/, whole or the byte range asked for (ExoPlayer reads by range). */
    private void media(HttpExchange ex, String name) throws IOException {
        Path file = DIR.resolve("media").resolve(name).normalize();
        if (!file.startsWith(DIR.resolve("media")) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] data = Files.readAllBytes(file);
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split(",")[0].trim().split("-", 2);
            if (bounds[0].isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(bounds[1]));
            } else {
                from = Integer.parseInt(bounds[0]);
                to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
            }
            status = 206;
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/png");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : to - from + 1);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, from, to - from + 1);
            }
        }
    }
}
