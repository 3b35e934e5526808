/*
 * Stands in for the app's backend servers (http://backend-a.example / https://backend-b.example,
 * index.php?s=/api/<name> and /page/<name>), the update download, the privacy page
 * (http://agreement.example/privacy.html) and the Baidu Map web service (api.map.baidu.com
 * /place/v2/search and /geocoder/v2/). Tests and the start command map those hosts to 127.0.0.1
 * with -Djdk.net.hosts.file.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server per JVM: {@link #start} runs it, {@link #get} gives the running one, {@link #state}
 * its data. HTTPS is served too when the system properties backend.keystore (PKCS12) and
 * backend.keystore.password are set.
 */
public class BackendServer {

    private static BackendServer running;

    private final State state = new State();
    private final Api api = new Api(state);
    private HttpServer http;
    private HttpsServer https;

    /** Starts the server on httpPort (and on httpsPort with TLS unless 0), or returns the running one. */
    public static synchronized BackendServer start(int httpPort, int httpsPort) {
        if (running != null) {
            return running;
        }
        BackendServer server = new BackendServer();
        try {
            // -Dbackend.bind picks another loopback address (127.0.0.N) so that builds can run side by side
            InetAddress loopback = InetAddress.getByName(System.getProperty("backend.bind", "127.0.0.1"));
            server.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            server.http.createContext("/", server::handle);
            server.http.start();
            if (httpsPort != 0) {
                server.https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
                server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.https.createContext("/", server::handle);
                server.https.start();
            }
        } catch (IOException e) {
            server.stop();
            throw new UncheckedIOException(e);
        }
        running = server;
        return server;
    }

    /** The running server, or null. */
    public static synchronized BackendServer get() {
        return running;
    }

    /** The server's data, for tests to read and set. */
    public State state() {
        return state;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (http != null) {
                http.stop(0);
            }
            if (https != null) {
                https.stop(0);
            }
            if (running == this) {
                running = null;
            }
        }
    }

    /** Serves on port 80 (or args[0]), and with backend.keystore set also on 443 (or args[1]); blocks. */
    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int httpsPort = System.getProperty("backend.keystore") == null ? 0 : args.length > 1 ? Integer.parseInt(args[1]) : 443;
        start(httpPort, httpsPort);
        System.out.println("[backend] listening on http " + httpPort + (httpsPort != 0 ? ", https " + httpsPort : ""));
        new CountDownLatch(1).await();
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("backend.keystore");
        if (path == null) {
            throw new IOException("https needs the system property backend.keystore");
        }
        char[] password = System.getProperty("backend.keystore.password", "").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(ex.getRequestBody());
                if (type == null || type.contains("x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
            }
            // Routing here looks only at the path and the s parameter, never at the Host header.
            // So every host mapped to this server answers every route, e.g. /privacy.html or
            // /place/v2/search on the backend host, whereas the real hosts are separate services.
            String path = ex.getRequestURI().getPath();
            String s = p.get("s") == null ? "" : p.get("s");
            // Baidu's ak and output parameters are never read, so a request without a valid key
            // still gets an answer and the reply is always JSON, whereas the real Baidu service
            // checks the key and can answer in XML.
            if (path.equals("/place/v2/search")) {
                send(ex, 200, "application/json; charset=utf-8", json(state.places.search(p)));
            } else if (path.startsWith("/geocoder/v2")) {
                send(ex, 200, "application/json; charset=utf-8", json(state.places.geocoder(p)));
            } else if (path.equals("/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.equals("/privacy.html")) {
                send(ex, 200, "text/html; charset=utf-8", page("privacy").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (s.startsWith("/api/")) {
                String reply = api.call(s.substring(5), p);
                if (reply == null) {
                    send(ex, 404, "application/json; charset=utf-8", "{\"status\":0,\"msg\":\"no such api\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, reply.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                            reply.getBytes(StandardCharsets.UTF_8));
                }
            } else if (s.startsWith("/page/") && page(s.substring(6)) != null) {
                send(ex, 200, "text/html; charset=utf-8", page(s.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] json(Object o) {
        return State.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- pages, download, images

    /** The web pages of RequestUrl's *_URL constants and the privacy page; null for other names. */
    static String page(String name) {
        String title;
        switch (name) {
            case "About_Us_URL": title = "关于我们"; break;
            case "AUTH_Protocol_URL": title = "认证协议"; break;
            case "Pay_Protocol_URL": title = "支付协议"; break;
            case "Undo_Protocol_URL": title = "注销协议"; break;
            case "VIP_Protocol_URL": title = "会员协议"; break;
            case "Invite_URL": title = "邀请好友"; break;
            case "privacy": title = "隐私政策"; break;
            default: return null;
        }
        String body = name.equals("Invite_URL")
                ? "<p>邀请好友注册并完成实名认证，即可获得现金奖励。</p>"
                + "<button id=\"invite\" onclick=\"window.android.inviteFriendAction()\">立即邀请</button>"
                : "<p>" + title + "的内容由平台提供，使用本应用即表示您同意本" + title + "。</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** The update file: 64 KB of fixed pseudo-random bytes. */
    static byte[] apk() {
        byte[] bytes = new byte[64 * 1024];
        new Random(1).nextBytes(bytes);
        bytes[0] = 'P';
        bytes[1] = 'K';
        return bytes;
    }

    /** A 32x32 one-colour PNG, the colour taken from seed. */
    static byte[] png(int seed) throws IOException {
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(seed >> 16);
                    z.write(seed >> 8);
                    z.write(seed);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
