/*
 * Stand-in for the servers the two programs talk to, which can't be reached from here: the platform
 * server (/jxw-web/...), the reader SDK server (jxw-sdk-web/saas/...), the account server of the
 * second program (api/v1/..., application/lastversion), the analytics collector
 * (data_collect/collect/service/...) and the file host (/pub_cloud/..., /my_cloud/...). One plain
 * HTTP server on 127.0.0.1 serves all of them; the programs are pointed at baseUrl() by their
 * settings. Its data comes from the classpath resource "seed.json" and lives in memory (Store):
 * every answer is computed from the request and that data.
 *
 * HTTP/1.1 is spoken here on a plain ServerSocket rather than with com.sun.net.httpserver, whose
 * Headers rewrite every name to "Set-cookie" form: WebViewHelper.syncCookieWithHtml looks for the
 * name "Set-Cookie" exactly, as the real servers send it.
 */
package com.dorlavio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** What answers one route. */
    interface Handler {
        void handle(Req req) throws Exception;
    }

    private final ServerSocket socket;
    private final ExecutorService pool;
    private final Thread acceptor;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> routeMethods = new LinkedHashMap<>();
    private final FileHost files;
    private volatile boolean log;
    private ClassroomApi classroom;
    private StatisticApi statistics;
    private SdkDataApi sdkData;

    private StubServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        store = Store.load(this);
        FileMaker maker = new FileMaker(store);
        files = new FileHost(store, maker);
        new PlatformApi(this, store).register();
        new SdkApi(this, store).register();
        new AccountApi(this, store, maker).register();
        new AnalyticsApi(this, store).register();
        (classroom = new ClassroomApi(this, store)).register();
        new WebToolsApi(this, store).register();
        new ActivityHomeworkApi(this, store).register();
        new FeedbackApi(this).register();
        new SdkBookApi(this, store, maker).register();
        new SdkSyncApi(this, store).register();
        new AccountUserApi(this, store).register();
        new UserApi(this, store).register();
        new HomeApi(this, store).register();
        new SignApi(this, store).register();
        new TextbookApi(this, store, maker).register();
        new ResourceApi(this, store, maker).register();
        new CoursewareApi(this, store).register();
        (statistics = new StatisticApi(this, store)).register();
        (sdkData = new SdkDataApi(this, store)).register();
        new ResUserSyncApi(this, store).register();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-conn");
            t.setDaemon(true);
            return t;
        });
        acceptor = new Thread(this::acceptLoop, "stub-server");
        acceptor.setDaemon(true);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.acceptor.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** "http://127.0.0.1:<port>", no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The server's RSA public key, X.509 DER in Base64 (the form of RSAUtils' key literal). */
    public String publicKeyBase64() {
        return store.publicKeyBase64();
    }

    /** The SMS code last sent to a phone number and still valid, or null (what the phone would show). */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** Analytics records received so far, in arrival order. */
    public List<String> analyticsRecords() {
        return store.analyticsRecords();
    }

    /** The classroom endpoints (evaluations and courseware reports received). */
    public ClassroomApi classroom() {
        return classroom;
    }

    /** The statistics the reader reported (reading time, actions). */
    public StatisticApi statistics() {
        return statistics;
    }

    /** The reader SDK's statistics received (reading and online time, actions). */
    public SdkDataApi sdkData() {
        return sdkData;
    }

    /** Runs the server on the port given (default 0) until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        server.log = true;
        System.out.println("stub server at " + server.baseUrl());
        System.out.println("public key: " + server.publicKeyBase64());
        server.acceptor.join();
    }

    void log(String line) {
        if (log) System.out.println(line);
    }

    /** Registers a path; methods is e.g. "POST" or "GET,POST". */
    void route(String methods, String path, Handler handler) {
        routes.put(path, handler);
        routeMethods.put(path, methods);
    }

    /** The handler registered for a path so far, or null. */
    Handler handler(String path) {
        return routes.get(path);
    }

    // ---- HTTP/1.1 ----

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            } catch (java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    /** One connection: requests one after another while the client keeps it open. */
    private void serve(Socket s) {
        try (Socket conn = s) {
            conn.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            OutputStream out = conn.getOutputStream();
            while (true) {
                Req req = Req.read(in, out);
                if (req == null) return;
                dispatch(req);
                out.flush();
                if (req.closeAfter) return;
            }
        } catch (SocketTimeoutException | SocketException e) {
            // idle or closed by the client
        } catch (IOException e) {
            log("connection error: " + e);
        }
    }

    private void dispatch(Req req) throws IOException {
        try {
            Handler h = routes.get(req.path);
            if (h != null) {
                String allowed = routeMethods.get(req.path);
                if (!("," + allowed + ",").contains("," + req.method + ",")) {
                    req.addHeader("Allow", allowed.replace(",", ", "));
                    req.sendText(405, "text/plain", "method not allowed");
                } else {
                    h.handle(req);
                }
            } else if (files.serves(req)) {
                files.handle(req);
            } else {
                req.sendText(404, "text/plain", "not found: " + req.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!req.sent) req.sendText(500, "text/plain", String.valueOf(e));
        }
        if (!req.sent) req.sendText(500, "text/plain", "no answer");
        log(req.method + " " + req.target + " -> " + req.status);
    }

    /** A request as the handlers see it (path, query and form fields, body, cookies) and its answer. */
    static final class Req {
        final String method;
        final String target;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        private final List<String[]> headers;
        private final List<String[]> responseHeaders = new ArrayList<>();
        private final OutputStream out;
        private Map<String, String> form;
        boolean closeAfter;
        int status;
        boolean sent;

        private Req(String method, String target, List<String[]> headers, byte[] body, OutputStream out) {
            this.method = method;
            this.target = target;
            this.headers = headers;
            this.body = body;
            this.out = out;
            int q = target.indexOf('?');
            String p = q < 0 ? target : target.substring(0, q);
            // Retrofit joins "base/" and "/path" as given; a doubled slash means the same path.
            while (p.contains("//")) p = p.replace("//", "/");
            String decoded;
            try {
                decoded = URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = p;
            }
            this.path = decoded;
            this.query = parseForm(q < 0 ? null : target.substring(q + 1));
        }

        /** Reads the next request from the connection; null at its end. */
        static Req read(InputStream in, OutputStream out) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) line = readLine(in);
            if (line == null) return null;
            String[] parts = line.split(" ");
            if (parts.length < 3) throw new IOException("bad request line: " + line);
            List<String[]> headers = new ArrayList<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.add(new String[]{h.substring(0, colon).trim(), h.substring(colon + 1).trim()});
            }
            if ("100-continue".equalsIgnoreCase(first(headers, "Expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body;
            String te = first(headers, "Transfer-Encoding");
            if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                while (true) {
                    String size = readLine(in);
                    if (size == null) throw new IOException("cut chunk");
                    int semi = size.indexOf(';');
                    int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                    if (n == 0) {
                        for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                            // trailers are dropped
                        }
                        break;
                    }
                    b.write(readN(in, n));
                    readLine(in);
                }
                body = b.toByteArray();
            } else {
                String cl = first(headers, "Content-Length");
                body = cl == null ? new byte[0] : readN(in, Integer.parseInt(cl.trim()));
            }
            Req req = new Req(parts[0].toUpperCase(Locale.ROOT), parts[1], headers, body, out);
            String connection = first(headers, "Connection");
            req.closeAfter = parts[2].equals("HTTP/1.0")
                    ? !"keep-alive".equalsIgnoreCase(connection)
                    : "close".equalsIgnoreCase(connection);
            return req;
        }

        private static String first(List<String[]> headers, String name) {
            for (String[] h : headers) if (h[0].equalsIgnoreCase(name)) return h[1];
            return null;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n') break;
                if (c != '\r') b.write(c);
            }
            if (c == -1 && b.size() == 0) return null;
            return b.toString(StandardCharsets.ISO_8859_1);
        }

        private static byte[] readN(InputStream in, int n) throws IOException {
            byte[] b = in.readNBytes(n);
            if (b.length < n) throw new IOException("cut body");
            return b;
        }

        String header(String name) {
            return first(headers, name);
        }

        /** Form fields of an application/x-www-form-urlencoded body (OkHttp's FormBody). */
        Map<String, String> form() {
            if (form == null) {
                String type = header("Content-Type");
                if (type != null && type.toLowerCase(Locale.ROOT).contains("json")) {
                    form = new LinkedHashMap<>();
                } else {
                    form = parseForm(new String(body, StandardCharsets.UTF_8));
                }
            }
            return form;
        }

        /** A field from the form body, else from the query; "" when absent. */
        String param(String name) {
            String v = form().get(name);
            if (v == null) v = query.get(name);
            return v == null ? "" : v;
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        String cookie(String name) {
            for (String[] h : headers) {
                if (!h[0].equalsIgnoreCase("Cookie")) continue;
                for (String part : h[1].split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
                }
            }
            return null;
        }

        /** Adds a response header, its name written as given. */
        void addHeader(String name, String value) {
            responseHeaders.add(new String[]{name, value});
        }

        void sendJson(JsonElement json) throws IOException {
            sendText(200, "application/json;charset=UTF-8", GSON.toJson(json));
        }

        void sendText(int code, String type, String text) throws IOException {
            sendBytes(code, type, text.getBytes(StandardCharsets.UTF_8));
        }

        void redirect(String location) throws IOException {
            addHeader("Location", location);
            sendBytes(302, null, new byte[0]);
        }

        /** Writes the answer; a HEAD answer names the length and sends no body. */
        void sendBytes(int code, String type, byte[] bytes) throws IOException {
            if (sent) throw new IllegalStateException("answered twice");
            StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(code).append(' ').append(reason(code)).append("\r\n");
            SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            sb.append("Date: ").append(date.format(new Date())).append("\r\n");
            if (type != null) sb.append("Content-Type: ").append(type).append("\r\n");
            sb.append("Content-Length: ").append(bytes.length).append("\r\n");
            for (String[] h : responseHeaders) sb.append(h[0]).append(": ").append(h[1]).append("\r\n");
            if (closeAfter) sb.append("Connection: close\r\n");
            sb.append("\r\n");
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            if (!"HEAD".equals(method)) out.write(bytes);
            out.flush();
            status = code;
            sent = true;
        }

        private static String reason(int code) {
            switch (code) {
                case 200: return "OK";
                case 206: return "Partial Content";
                case 302: return "Found";
                case 404: return "Not Found";
                case 405: return "Method Not Allowed";
                case 416: return "Range Not Satisfiable";
                case 500: return "Internal Server Error";
                default: return "Status";
            }
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.put(k, v);
            }
        }
        return map;
    }
}
