/*
 * Stand-in for the app's AI and content server (the Retrofit services in
 * com.example.chatgpt.data.remote.service), on the JDK's com.sun.net.httpserver, bound to 127.0.0.1.
 * It serves the JSON lists and media files of stubs/server/data; the "AI restyle" is a plain tint.
 *
 * Start it alone:  mvn -q test-compile exec:java -Dexec.classpathScope=test
 *                    -Dexec.mainClass=stubserver.StubServer -Dexec.arguments=8099
 * (exec.arguments, not exec.args: exec.args would also replace the arguments of the build's exec:exec step)
 * Settings (system properties): stub.server.secret (default DEFAULT_SECRET, the value the app's
 * remote config `secret_key` ships), stub.server.data (default stubs/server/data).
 * The app is pointed at it with -Dapp.server.url=http://127.0.0.1:<port>/ (read in ServiceGenerator).
 *
 * Endpoints and the JSON they answer (keys are the Kotlin property names the app reads):
 *  POST v2.0/token        body {"content":"<ms>","hash":"<hex>"}; hash must be
 *                         lowercase hex SHA-256 of (secret + content), as utils.HashHelper.hash computes
 *                         -> 200 {"access_token":"<token>"}; wrong/missing hash -> 401 {"error":"..."}
 *  POST {version}/transfer, {version}/transfer_turbo   multipart part "file", header Authorization: <token>,
 *                         query style, use_b64, use_auth
 *                         -> 200 {"content":{"url":"<base>results/<name>.jpg"}}
 *  POST {version}/transfer/pawpatrol  same, without query
 *                         -> 200 {"content":{"url":"..."},"image_url":"..."}
 *                         missing/unknown token -> 401 {"error":"..."}; unreadable image -> 400 {"error":"..."}
 *  GET music              -> {"data":[{"id","name","description","thumb","url"}]}
 *  GET video/type?version -> {"data":[{"value":Int,"name","url","premium":Boolean,"isNew":Boolean}]}
 *  GET video?version      -> {"data":[{"id","name","description","like":Long,"thumb","url",
 *                                      "videoType":{...as above},"music":{...as above}}]}
 *  GET like?like&text, GET error?size_out&size_in&time&version -> {"status":"ok"}, recorded in likes()/errors()
 *  GET media/**, results/** -> the files; anything else -> 404 {"error":"not found"}
 * String values starting with "media/" in the data files are served as <base>media/..., where
 * <base> is http://127.0.0.1:<port>/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** The secret the app's remote config default `secret_key` ships. */
    public static final String DEFAULT_SECRET = "xmasStubSecret2024";

    private final String secret;
    private final Path dataDir;
    private final Path resultsDir;
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    private final List<Map<String, String>> likes = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> errors = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        this(port, System.getProperty("stub.server.secret", DEFAULT_SECRET), findDataDir());
    }

    public StubServer(int port, String secret, Path dataDir) throws IOException {
        this.secret = secret;
        this.dataDir = dataDir;
        this.resultsDir = Files.createTempDirectory("stub-server-results");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public StubServer start() { server.start(); return this; }

    /** Stops serving and deletes the restyled copies. */
    public void stop() {
        server.stop(0);
        File[] files = resultsDir.toFile().listFiles();
        for (File f : files == null ? new File[0] : files) f.delete();
        resultsDir.toFile().delete();
    }

    public int port() { return server.getAddress().getPort(); }

    /** http://127.0.0.1:<port>/ — the value for app.server.url. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Query parameters of each GET like, in arrival order. */
    public List<Map<String, String>> likes() { return new ArrayList<>(likes); }

    /** Query parameters of each GET error, in arrival order. */
    public List<Map<String, String>> errors() { return new ArrayList<>(errors); }

    private static Path findDataDir() {
        String set = System.getProperty("stub.server.data");
        if (set != null) return Paths.get(set);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server/data");
            if (Files.isDirectory(p)) return p;
        }
        return dir.resolve("stubs/server/data");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (method.equals("POST") && path.equals("v2.0/token")) {
                token(ex);
            } else if (method.equals("POST") && path.matches(".+/transfer(_turbo|/pawpatrol)?")) {
                transfer(ex, path.endsWith("/pawpatrol"), query.getOrDefault("style", ""));
            } else if (method.equals("GET") && path.equals("music")) {
                sendList(ex, "music.json");
            } else if (method.equals("GET") && path.equals("video/type")) {
                sendList(ex, "styles.json");
            } else if (method.equals("GET") && path.equals("video")) {
                sendList(ex, "videos.json");
            } else if (method.equals("GET") && path.equals("like")) {
                likes.add(query);
                send(ex, 200, "{\"status\":\"ok\"}");
            } else if (method.equals("GET") && path.equals("error")) {
                errors.add(query);
                send(ex, 200, "{\"status\":\"ok\"}");
            } else if (method.equals("GET") && path.startsWith("media/")) {
                sendFile(ex, dataDir.resolve("media"), path.substring("media/".length()));
            } else if (method.equals("GET") && path.startsWith("results/")) {
                sendFile(ex, resultsDir, path.substring("results/".length()));
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (Exception e) {
            send(ex, 500, "{\"error\":" + quote(String.valueOf(e.getMessage())) + "}");
        } finally {
            ex.close();
        }
    }

    private void token(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String content = jsonField(body, "content");
        String hash = jsonField(body, "hash");
        if (content == null || hash == null || !hash.equals(sha256Hex(secret + content))) {
            send(ex, 401, "{\"error\":\"invalid hash\"}");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        send(ex, 200, "{\"access_token\":" + quote(token) + "}");
    }

    private void transfer(HttpExchange ex, boolean pawPatrol, String style) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !tokens.contains(auth)) {
            send(ex, 401, "{\"error\":\"invalid token\"}");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] file = multipartPart(body, ex.getRequestHeaders().get("Content-Type"), "file");
        BufferedImage in = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (in == null) {
            send(ex, 400, "{\"error\":\"no image in part file\"}");
            return;
        }
        String name = UUID.randomUUID() + ".jpg";
        ImageIO.write(tint(in, style), "jpg", resultsDir.resolve(name).toFile());
        String url = quote(baseUrl() + "results/" + name);
        send(ex, 200, "{\"content\":{\"url\":" + url + "}" + (pawPatrol ? ",\"image_url\":" + url : "") + "}");
    }

    /** Blends every pixel halfway towards a colour taken from the style name. */
    static BufferedImage tint(BufferedImage in, String style) {
        int c = styleColor(style);
        int tr = (c >> 16) & 255, tg = (c >> 8) & 255, tb = c & 255;
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y);
                int r = (((p >> 16) & 255) + tr) / 2, g = (((p >> 8) & 255) + tg) / 2, b = ((p & 255) + tb) / 2;
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    private static int styleColor(String style) {
        String s = style.toLowerCase(Locale.ROOT);
        if (s.contains("santa")) return 0xD32F2F;
        if (s.contains("elf")) return 0x388E3C;
        if (s.contains("make")) return 0xF06292;
        if (s.contains("snow")) return 0x90CAF9;
        float hue = (s.hashCode() & 0xffff) / 65536f;
        return java.awt.Color.HSBtoRGB(hue, 0.8f, 0.9f) & 0xffffff;
    }

    /** The bytes of the named part; the boundary comes from a Content-Type value or the body's first line. */
    static byte[] multipartPart(byte[] body, List<String> contentTypes, String name) {
        String boundary = null;
        for (String ct : contentTypes == null ? List.<String>of() : contentTypes) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) boundary = m.group(1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (boundary == null && text.startsWith("--")) boundary = text.substring(2, text.indexOf("\r\n"));
        if (boundary == null) return null;
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int headersStart = pos + delimiter.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? headersStart : headersEnd);
            if (headersEnd < 0 || next < 0) return null;
            String headers = text.substring(headersStart, headersEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            pos = next + 2;
        }
        return null;
    }

    private void sendList(HttpExchange ex, String file) throws IOException {
        String json = Files.readString(dataDir.resolve(file), StandardCharsets.UTF_8);
        send(ex, 200, json.replace("\"media/", "\"" + baseUrl() + "media/"));
    }

    private static void sendFile(HttpExchange ex, Path root, String rel) throws IOException {
        Path file = root.resolve(URLDecoder.decode(rel, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(root.normalize()) || !Files.isRegularFile(file)) {
            send(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        String n = file.getFileName().toString();
        String type = n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A top-level string or number field of a flat JSON object. */
    private static String jsonField(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[0-9.]+))").matcher(json);
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : m.group(2);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String sha256Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone: args [port [secret]]; no port picks 8099, 0 a free one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        String secret = args.length > 1 ? args[1] : System.getProperty("stub.server.secret", DEFAULT_SECRET);
        StubServer s = new StubServer(port, secret, findDataDir()).start();
        System.out.println("Stub server on " + s.baseUrl() + " (data " + s.dataDir + ")");
        new CountDownLatch(1).await();
    }
}
