// Stand-in for the app's backend and CDN: one local HTTP/1.1 server (plain sockets) on
// 127.0.0.1 that answers every path the app requests from its API and CDN hosts, from in-memory data.
package backend;

import com.sun.net.httpserver.Headers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app reaches this server through the system property {@code fan3d.server} (its base URL): every
 * host the app names is replaced by it, keeping path and query, so routing is by path only.
 *
 * <p>Replies to API paths use the app's envelope {@code {ret, data, desc}}: ret 0 success, 7401
 * token unknown (the app's relogin path), 7402 request refused (desc says why), 7403 bad signature.
 * Signed paths are checked as ApiClient.buildSignedUrl signs them:
 * md5("YOUR_SIGNING_SECRET" + "GET" + host + path + sortedQuery), where host is the Host header, an
 * X-Original-Host / X-Forwarded-Host header, or any host the app's code names.
 *
 * <p>For tests: {@link #store} holds all state (public fields; lock on it when changing it, e.g.
 * {@code store.versionCode = 2} offers an update, {@code store.revokeTokens(uid)} forces 7401);
 * {@link #captcha(String)} or {@code GET /debug/captcha?phone=P} gives the last code sent to P;
 * {@link #replyOnce} makes the next request to a path get a given raw reply (empty body, bad JSON);
 * {@link #requests} lists every request as "METHOD /path?query"; {@link #checkSignatures} can be
 * turned off.
 */
public class BackendServer {

    public static final String SIGNING_SECRET = "YOUR_SIGNING_SECRET";
    public static final String SECRET_ID = "YOUR_SECRET_ID";
    /** The hosts the app's code names (used only to check signatures made over them). */
    public static final String[] CODE_HOSTS = {"service.example", "cdn.backend.example", "cdn.example",
            "cdn.app.example", "cdn.vendor.example", "cdn.streamhub.example", "cdn.community.example",
            "cdn.forum.example", "cdn.service.example", "cdn.demo-app.example", "api.host.example",
            "api.example", "cdn.movies.example", "cdn.videoapp.example", "cdn.media-host.example"};

    public final Store store = new Store();
    public volatile boolean checkSignatures = true;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Map<String, Deque<Reply>> once = new HashMap<>();
    private ServerSocket socket;
    private ExecutorService pool;

    interface Handler {
        Reply handle(Req r) throws IOException;
    }

    private static final class Route {
        final boolean signed;
        final Handler handler;

        Route(boolean signed, Handler handler) {
            this.signed = signed;
            this.handler = handler;
        }
    }

    /** One request: path, decoded query/form fields and uploaded files. */
    static final class Req {
        String method;
        String path;
        String rawQuery;
        Headers headers;
        String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** A parameter, or "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** One reply: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply envelope(int ret, Object data, String desc) {
            return json(Json.write(Json.obj("ret", ret, "data", data, "desc", desc)));
        }

        static Reply ok(Object data) {
            return envelope(0, data, "success");
        }

        static Reply refuse(String desc) {
            return envelope(7402, "", desc);
        }

        static Reply relogin() {
            return envelope(7401, "", "token invalid, please log in again");
        }

        static Reply json(String text) {
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        new AccountApi(server);
        new ThreadApi(server);
        new FilmApi(server);
        new CdnFiles(server);
        server.route("/debug/captcha", false, r -> {
            String code = server.captcha(r.p("phone"));
            return code == null ? Reply.notFound() : Reply.text("text/plain", code);
        });
        server.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server.pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.pool.execute(() -> {
            while (!server.socket.isClosed()) {
                try {
                    Socket connection = server.socket.accept();
                    server.pool.execute(() -> server.serve(connection));
                } catch (IOException closed) {
                    // stop() closed the socket
                }
            }
        });
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last captcha code issued for a phone/username, or null. */
    public String captcha(String phone) {
        synchronized (store) {
            return store.lastCaptcha(phone);
        }
    }

    /** The next request to {@code path} gets this raw reply instead of its normal one. */
    public void replyOnce(String path, int status, String contentType, String body) {
        synchronized (once) {
            once.computeIfAbsent(path, k -> new ArrayDeque<>())
                    .add(new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8)));
        }
    }

    void route(String path, boolean signed, Handler handler) {
        routes.put(path, new Route(signed, handler));
    }

    void prefix(String pathPrefix, Handler handler) {
        prefixes.put(pathPrefix, handler);
    }

    /**
     * One request per connection. Header names are written in their usual case (downloaders such as
     * Aria look up "Content-Length" exactly), and "Range: bytes=a-b" on a 200 reply gives 206 with
     * Content-Range.
     */
    private void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] line = readLine(in).split(" ");
            Headers headers = new Headers();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.add(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            Reply reply;
            try {
                Req r = read(line[0], new URI(line[1]), headers, readBody(in, headers));
                requests.add(r.method + " " + r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery));
                reply = dispatch(r);
            } catch (Exception e) {
                reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            int status = reply.status;
            int length = reply.body.length, from = 0, to = length - 1;
            String range = headers.getFirst("Range");
            String head = "";
            if (status == 200 && range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                int first = Integer.parseInt(ends[0]);
                int last = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
                if (first <= last) {
                    status = 206;
                    from = first;
                    to = last;
                    head = "Content-Range: bytes " + from + "-" + to + "/" + length + "\r\n";
                }
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + status + " " + (status < 300 ? "OK" : status == 404 ? "Not Found" : "Error") + "\r\n"
                    + "Content-Type: " + reply.type + "\r\nContent-Length: " + (to - from + 1) + "\r\n"
                    + "Accept-Ranges: bytes\r\n" + head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(line[0])) out.write(reply.body, from, to - from + 1);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no request
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString("ISO-8859-1");
    }

    /** The request body: Content-Length bytes, or the chunks of a chunked body. */
    private static byte[] readBody(InputStream in, Headers headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.getFirst("Transfer-Encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(readN(in, size));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
        } else if (headers.getFirst("Content-Length") != null) {
            body.write(readN(in, Integer.parseInt(headers.getFirst("Content-Length").trim())));
        }
        return body.toByteArray();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] data = new byte[n];
        for (int got = 0, k; got < n; got += k) {
            if ((k = in.read(data, got, n - got)) == -1) throw new IOException("body cut short");
        }
        return data;
    }

    private Reply dispatch(Req r) throws IOException {
        synchronized (once) {
            Deque<Reply> q = once.get(r.path);
            if (q != null && !q.isEmpty()) return q.poll();
        }
        Route route = routes.get(r.path);
        if (route != null) {
            if (route.signed && checkSignatures && !signatureOk(r)) {
                return Reply.envelope(7403, "", "signature mismatch");
            }
            return route.handler.handle(r);
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (r.path.startsWith(e.getKey())) return e.getValue().handle(r);
        }
        return Reply.notFound();
    }

    private boolean signatureOk(Req r) {
        String raw = r.rawQuery == null ? "" : r.rawQuery;
        int at = raw.lastIndexOf("&signature=");
        if (at < 0 || !SECRET_ID.equals(r.params.get("secretId"))) return false;
        String query = raw.substring(0, at);
        String signature = raw.substring(at + "&signature=".length());
        Set<String> hosts = new LinkedHashSet<>();
        for (String h : new String[]{"Host", "X-Original-Host", "X-Forwarded-Host"}) {
            String v = r.headers.getFirst(h);
            if (v != null) hosts.add(v);
        }
        Collections.addAll(hosts, CODE_HOSTS);
        for (String host : hosts) {
            if (Store.md5((SIGNING_SECRET + "GET" + host + r.path + query).trim()).equalsIgnoreCase(signature)) {
                return true;
            }
        }
        return false;
    }

    private Req read(String method, URI uri, Headers headers, byte[] body) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = uri.getRawPath();
        r.rawQuery = uri.getRawQuery();
        r.headers = headers;
        r.base = baseUrl();
        parseForm(r.rawQuery, r.params);
        String type = r.headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            parseMultipart(body, boundary, r);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) {
                    r.files.put(name, data);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int at = head.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = head.indexOf(key);
        }
        if (at < 0) return null;
        int from = at + key.length();
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Starts the server (port from the first argument, 0 or none = any free port) and prints its base URL. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
