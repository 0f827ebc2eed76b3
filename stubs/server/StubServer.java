// Stand-in server (not part of the app): stands for the app's backends (the family-doctor service at
// api.health.example, api.health-service.example, api.example and api.clinic.example, the weather
// service and the signing service), which can't be had here. A plain JDK HttpServer, state in memory
// (Store), seeded from stubs/server/seed*.json. The app reaches it when the system property
// bsky.server holds its url(). Start alone: see README ("The stand-in server").
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** Path prefix of https://api.health.example/bsky-app (DoctorApi). */
    public static final String BSKY = "/bsky-app";
    /** Path prefix of https://api.health.example/doctor-app and https://api.health-service.example/doctor-app. */
    public static final String DOCTOR_APP = "/doctor-app";
    /** Path prefix of https://api.example/app and https://api.clinic.example/app. */
    public static final String APP = "/app";

    /** The areas whose endpoints this server answers: each area adds its class here, one line. */
    static Endpoints[] areas() {
        return new Endpoints[]{
                new LoginEndpoints(),
                new StartEndpoints(),
                new FollowupEndpoints(),
                new BjcaEndpoints(),
                new ArchiveEndpoints(),
                new WorkplatEndpoints(),
                new SignEndpoints(),
                new MineEndpoints(),
                new UserEndpoints(),
        };
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = normalise(pattern).split("/", -1);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!(this.method.equals("*") || this.method.equals(method)) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), Req.decodePath(path[i]));
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    /** Prints each request to stdout (on when run from main). */
    public boolean log;

    /** Starts a fresh server (new store, seeds loaded, every area registered) on port (0 = a free one), on 127.0.0.1. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.store.loadSeeds(seedDir());
        for (Endpoints e : areas()) {
            e.register(s);
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** e.g. http://127.0.0.1:8080 : the value for the system property bsky.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Folder of the seed files: -Dbsky.seed, else stubs/server under the working folder (or a parent). */
    static File seedDir() {
        String p = System.getProperty("bsky.seed");
        if (p != null) {
            return new File(p);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server");
            if (f.isDirectory()) {
                return f;
            }
        }
        return new File("stubs/server");
    }

    /** Registers a GET handler for a path such as BSKY + "/doctor/followup/count/{date}". */
    public void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    public void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    /** Any verb. */
    public void any(String pattern, Handler h) {
        routes.add(new Route("*", pattern, h));
    }

    /** Collapses "//", drops a trailing "/" and surrounding spaces (also as %20). */
    static String normalise(String path) {
        String p = path.replaceAll("(%20)+$", "").trim().replaceAll("/{2,}", "/");
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            body = new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
        String path = normalise(ex.getRequestURI().getRawPath());
        Req r = new Req(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRequestHeaders());
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        Route route = null;
        String[] parts = path.split("/", -1);
        for (Route rt : routes) {
            Map<String, String> vars = rt.match(r.method, parts);
            if (vars != null) {
                r.vars.putAll(vars);
                route = rt;
                break;
            }
        }
        if (route == null) {
            status = 404;
            envelope(out, "404", "no such endpoint: " + r.method + " " + path, "");
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.handler.handle(r);
                }
                if (data instanceof Reply) {
                    Reply rep = (Reply) data;
                    envelope(out, "200", rep.msg == null ? "" : rep.msg, rep.data == null ? "" : rep.data);
                    out.putAll(rep.extra);
                } else {
                    envelope(out, "200", "", data == null ? "" : data);
                }
            } catch (Refused e) {
                envelope(out, e.code, e.getMessage(), "");
            } catch (Exception e) {
                e.printStackTrace();
                envelope(out, "500", String.valueOf(e), "");
            }
        }
        byte[] bytes = Json.write(out).getBytes(StandardCharsets.UTF_8);
        if (log) {
            System.out.println(r.method + " " + ex.getRequestURI() + " -> " + new String(bytes, StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void envelope(Map<String, Object> out, String code, String msg, Object data) {
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
    }

    /** java -cp target/classes:$(cat target/cp.txt) server.StubServer [port]  (default 8080; see README) */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println("stand-in server at " + s.url() + " (run the app with -Dbsky.server=" + s.url() + ")");
    }
}
