/*
 * Stand-in for the app's web API, which can't be had here: a small working server (JDK only) that
 * answers every URL the app calls under /public/api/, for any host, from the users, categories,
 * recordings, ratings and views it holds in memory, loaded from a data file (format: top of
 * data.txt); /public/uploads/ serves the "uploads" folder beside the data file.
 *
 * By hand: java stubs/server/apistub/ApiServer.java 8080 stubs/server/data.txt
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ApiServer {
    private static final String API = "/public/api/";
    private static final String UPLOADS = "/public/uploads/";

    private record User(String uid, String name, String email, String phone, String about, String photo) {
    }

    private record Recording(int id, String title, String description, String tags, String category,
                             String uid, String image, String track) {
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final Map<Integer, Recording> recordings = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Float>> ratings = new HashMap<>();
    private final Map<Integer, Integer> views = new HashMap<>();
    private final Path uploads;
    private final HttpServer http;

    /** Loads the data file and starts serving on the loopback port (0: any free port). */
    public ApiServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user" -> users.put(f[1], new User(f[1], f[2], f[3], f[4], f[5], f[6]));
                case "category" -> categories.add(item("Id", Integer.parseInt(f[1]), "Title", f[2], "Image", f[3]));
                case "recording" -> recordings.put(Integer.parseInt(f[1]),
                        new Recording(Integer.parseInt(f[1]), f[2], f[3], f[4], f[5], f[6], f[7], f[8]));
                case "rating" -> rate(Integer.parseInt(f[1]), f[2], Float.parseFloat(f[3]));
                case "view" -> views.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
                default -> {
                    if (!line.isBlank() && !line.startsWith("#"))
                        throw new IOException("Unknown line in " + data + ": " + line);
                }
            }
        }
        uploads = data.toAbsolutePath().resolveSibling("uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The answer to one API call: a path such as "/public/api/play" and its form fields; null when
     * no such call exists.
     */
    public synchronized Object answer(String path, Map<String, String> form) {
        if (!path.startsWith(API))
            return null;
        String[] call = path.substring(API.length()).split("/", 2);
        String arg = call.length > 1 ? call[1] : null;
        switch (call[0]) {
            case "profile":
                User user = users.get(form.get("UserId"));
                if (user == null)
                    return error("Unknown user");
                return item("error", false, "user", item("name", user.name(), "email", user.email(),
                        "phone", user.phone(), "about", user.about(), "photo", user.photo()));
            case "categories":
                return categories;
            case "myLibrary":
                return list(r -> r.uid().equals(arg));
            case "library":
                return list(r -> arg == null || r.category().equals(arg));
            case "search":
                return arg == null ? null : list(r -> holdsAll((r.title() + " " + r.tags()).toLowerCase(), arg));
            case "delete":
                return recordings.remove(id(form.get("recordingId"))) == null ? error("Unknown recording")
                        : item("error", false);
            case "play":
                return play(form.get("recordId"), form.get("userId"));
            case "rating":
                Recording rated = recordings.get(id(form.get("recordingId")));
                if (rated == null || form.get("userId") == null)
                    return error("Unknown recording");
                rate(rated.id(), form.get("userId"), Float.parseFloat(form.get("rating")));
                return item("error", false, "error_msg", "1");
            default:
                return null;
        }
    }

    private Object play(String recordId, String userId) {
        Recording r = recordings.get(id(recordId));
        if (r == null)
            return error("Unknown recording");
        views.merge(r.id(), 1, Integer::sum);
        User author = users.get(r.uid());
        boolean rated = ratings.getOrDefault(r.id(), Map.of()).containsKey(userId);
        return item("error", false, "rating", rated ? "1" : "0", "Title", r.title(), "Description", r.description(),
                "totalRating", String.valueOf(rating(r.id())), "totalView", String.valueOf(views.getOrDefault(r.id(), 0)),
                "author", author.name(), "Tags", r.tags(), "about", author.about(), "photo", author.photo(),
                "Track", r.track());
    }

    private List<Map<String, Object>> list(Predicate<Recording> which) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recording r : recordings.values()) {
            if (which.test(r)) {
                list.add(item("Id", r.id(), "Title", r.title(), "Image", r.image(), "Rating", rating(r.id()),
                        "View", views.getOrDefault(r.id(), 0), "User", users.get(r.uid()).name(), "Track", r.track()));
            }
        }
        return list;
    }

    private static boolean holdsAll(String text, String words) {
        for (String word : words.toLowerCase().trim().split("\\s+")) {
            if (!text.contains(word))
                return false;
        }
        return true;
    }

    private void rate(int recording, String uid, float stars) {
        ratings.computeIfAbsent(recording, k -> new HashMap<>()).put(uid, stars);
    }

    /** A recording's rating: the mean of its users' stars, rounded to a whole number; 0 unrated. */
    private int rating(int recording) {
        Map<String, Float> stars = ratings.getOrDefault(recording, Map.of());
        double sum = 0;
        for (float s : stars.values())
            sum += s;
        return stars.isEmpty() ? 0 : (int) Math.round(sum / stars.size());
    }

    private static int id(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> error(String message) {
        return item("error", true, "error_msg", message);
    }

    private static Map<String, Object> item(Object... keysAndValues) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            item.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return item;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        Object answer = answer(path, form);
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (answer != null) {
            body = json(answer).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith(UPLOADS)) {
            Path file = uploads.resolve(path.substring(UPLOADS.length()));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = URLConnection.guessContentTypeFromName(path);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }

    private static String json(Object value) {
        if (value instanceof Map<?, ?> map)
            return map.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        if (value instanceof List<?> list)
            return list.stream().map(ApiServer::json).collect(Collectors.joining(",", "[", "]"));
        if (value instanceof String s)
            return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return String.valueOf(value);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt");
        System.out.println("Serving " + data + " on 127.0.0.1:" + new ApiServer(port, data).port());
    }
}
