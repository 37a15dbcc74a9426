// Stands in for the app's own REST backend (the hosts in net/ReleaseHost and DebugHost, the partner
// login hosts in net/AppRetrofitKt.kt and the raw image upload service). Plain JDK HTTP server on
// 127.0.0.1, data kept in memory (Store), one class per endpoint group (Group).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the stand-in server. start() binds 127.0.0.1 on a free port, points the app at
 * it through the system property {@link #HOST_PROPERTY} (read by net.AppRetrofit) and returns the
 * base URL. Tests and the start command (main) both start it this way.
 */
public final class StubServer {

    /** The setting that net.AppRetrofit reads: the base URL every app host is replaced with. */
    public static final String HOST_PROPERTY = "djy.api.host";

    /** The groups served; a new group is one more entry here. */
    static Group[] groups() {
        return new Group[]{
                new UserGroup(),
                new HomeGroup(),
                new UserPageGroup(),
                new PersonalGroup(),
                new SystemServerGroup(),
                new AuthorizationGroup(),
                new UpdateGroup(),
                new UploadGroup(),
                new MessageGroup(),
                new PartnerLoginGroup(),
                new VideoTemplateGroup(),
                new SongGroup(),
                new SongCommentGroup(),
                new SongSheetGroup(),
                new SongMakeGroup(),
                new KSongGroup(),
                new SongMakeFilterGroup(),
                new SongPageGroup(),
                new RelationGroup(),
                new CommunityGroup(),
                new ForumRoleGroup(),
                new Live2dGroup(),
                new AIChatGroup(),
                new ShareGroup(),
                new CsccGroup()
        };
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final boolean hasVars;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
            this.hasVars = path.contains("{");
        }

        /** Path variables when the path matches ({name} segments), else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            if (path.length != segments.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) vars.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return vars;
        }
    }

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public StubServer() {
        for (Group group : groups()) group.register(this);
    }

    public Store store() {
        return store;
    }

    /** Registers a path (as written in RESTInterface, leading/trailing "/" ignored) for a method ("*" = any). */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public synchronized String start() throws IOException {
        if (http != null) return baseUrl;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty(HOST_PROPERTY, baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        baseUrl = null;
    }

    public String baseUrl() {
        return baseUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        // Connections stay open for further requests (no "Connection: close"): OkHttp 3.14.9 can retry for
        // good on a brand-new connection whose call was cancelled, so a new connection per request is a risk.
        try {
            Call call = new Call(exchange, store);
            String[] path = split(call.path);
            // Fixed paths first, then those with {variables}.
            List<Route> ordered = new ArrayList<>();
            for (Route route : routes) if (!route.hasVars) ordered.add(route);
            for (Route route : routes) if (route.hasVars) ordered.add(route);
            for (Route route : ordered) {
                Map<String, String> vars = route.match(call.method, path);
                if (vars == null) continue;
                call.pathVars.putAll(vars);
                try {
                    // One request at a time touches the store.
                    synchronized (store) {
                        route.handler.handle(call);
                    }
                } catch (Call.Unauthorized e) {
                    call.send(401, Call.envelope(401, "请先登录"));
                }
                return;
            }
            call.send(404, Call.envelope(404, "no such path: " + call.method + " /" + call.path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** Start command: runs the server until the process is stopped and prints the setting to use. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        String url = server.start();
        System.out.println("stub server listening: -D" + HOST_PROPERTY + "=" + url);
    }
}
