package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the rider app's own server, which can't be had: a small HTTP server on this machine
 * (loopback, a free port) with in-memory state, serving the endpoints that the app's Retrofit
 * interfaces declare. Each area of the API (user, rental, taxi, payments, ...) is one {@link Area}
 * in its own file, listed in {@link Areas}.
 *
 * <p>The app's base URLs are {@code https://<service>.<domain>/api/v1/}; with the setting
 * {@value #URL_PROPERTY} pointing here, each becomes {@code <server>/<service>/api/v1/} (see
 * {@code app.component.ServerUrls}). So routes live under {@code /app/api/v1/} and
 * {@code /payments/api/v1/}.
 *
 * <p>Tests: {@code StubServer server = StubServer.start();} ... {@code server.close();}. The app's
 * start command: {@link #startForApp()}, or {@code main} to run it on its own.
 */
public final class StubServer implements AutoCloseable {
    /** The system property that the app reads to send its requests here. */
    public static final String URL_PROPERTY = "rider.server.url";

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state;
    private final Router router;

    private StubServer(HttpServer http, ServerState state, Router router, ExecutorService executor) {
        this.http = http;
        this.state = state;
        this.router = router;
        this.executor = executor;
    }

    /** Starts a server with fresh state and every area of {@link Areas} on a free loopback port. */
    public static StubServer start() {
        return start(new ServerState(), Areas.all());
    }

    public static StubServer start(ServerState state, List<Area> areas) {
        Router router = new Router();
        for (Area area : areas) {
            area.install(router, state);
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            StubServer server = new StubServer(http, state, router, executor);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** Starts a server and points the app's base URLs at it through {@value #URL_PROPERTY}. */
    public static StubServer startForApp() {
        StubServer server = start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    /** "http://127.0.0.1:port/" (the loopback address of this machine, a port chosen at start). */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** The base URL of one service, as the app builds it from its own: e.g. "app" or "payments". */
    public String baseUrl(String service) {
        return url() + service + "/api/v1/";
    }

    public ServerState state() {
        return state;
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
        if (url().equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
        }
    }

    private void handle(HttpExchange httpExchange) throws IOException {
        int status;
        Object body;
        try {
            Exchange exchange = new Exchange(httpExchange, state);
            Router.Match match = router.find(exchange.method(), exchange.path());
            if (match == null) {
                throw router.knowsPath(exchange.path())
                        ? ApiError.of(405, "method_not_allowed", exchange.method() + " is not served on " + exchange.path())
                        : ApiError.of(404, "not_found", "No endpoint " + exchange.method() + " " + exchange.path());
            }
            exchange.pathParams(match.params);
            if (!match.route.open) {
                exchange.requireAppHeaders();
            }
            body = match.route.handler.handle(exchange);
            status = body == null ? 204 : 200;
        } catch (ApiError e) {
            status = e.status;
            body = e.body;
        } catch (RuntimeException e) {
            status = 500;
            body = ApiError.of(500, "server_error", String.valueOf(e)).body;
        }
        state.log(httpExchange.getRequestMethod() + " " + httpExchange.getRequestURI().getPath() + " -> " + status);
        byte[] bytes;
        if (body instanceof Raw) {
            bytes = ((Raw) body).bytes;
            httpExchange.getResponseHeaders().set("Content-Type", ((Raw) body).contentType);
        } else {
            bytes = body == null ? new byte[0] : Json.write(body).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            if (bytes.length > 0) {
                httpExchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        }
        httpExchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = httpExchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        httpExchange.close();
    }

    /** Runs the server on its own until stopped; prints its address. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    /** A body sent as it is (a file: a PDF invoice, an image), with its content type. */
    public static final class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * One endpoint's work: returns the JSON body (maps, lists, strings, numbers), a {@link Raw}
     * body, or null for none.
     */
    public interface Handler {
        Object handle(Exchange exchange);
    }

    /** The endpoints of all areas, by method and path pattern ("user/{id}/card"). */
    public static final class Router {
        private final List<Route> routes = new ArrayList<>();

        /** An endpoint of the app's main API (base URL "https://app.../api/v1/"). */
        public void app(String method, String path, Handler handler) {
            add(method, "app/api/v1/" + path, handler, false);
        }

        /** An endpoint of the payments API (base URL "https://payments.../api/v1/"). */
        public void payments(String method, String path, Handler handler) {
            add(method, "payments/api/v1/" + path, handler, false);
        }

        /** An endpoint that the app reaches without its API headers (full path under the server). */
        public void open(String method, String path, Handler handler) {
            add(method, path, handler, true);
        }

        private void add(String method, String path, Handler handler, boolean open) {
            routes.add(new Route(method, path.split("/"), handler, open));
        }

        Match find(String method, String path) {
            String[] segments = path.split("/");
            for (Route route : routes) {
                if (route.method.equals(method)) {
                    java.util.Map<String, String> params = route.match(segments);
                    if (params != null) {
                        return new Match(route, params);
                    }
                }
            }
            return null;
        }

        boolean knowsPath(String path) {
            String[] segments = path.split("/");
            for (Route route : routes) {
                if (route.match(segments) != null) {
                    return true;
                }
            }
            return false;
        }

        static final class Match {
            final Route route;
            final java.util.Map<String, String> params;

            Match(Route route, java.util.Map<String, String> params) {
                this.route = route;
                this.params = params;
            }
        }
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final boolean open;

        Route(String method, String[] segments, Handler handler, boolean open) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
            this.open = open;
        }

        java.util.Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            java.util.Map<String, String> params = new java.util.HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
