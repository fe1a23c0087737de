package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MultipartReader;
import okio.Buffer;
import okio.Okio;

/**
 * One request to the stand-in server, read once: method, path (without the leading "/"), query,
 * headers, and the body as form fields (url-encoded or multipart, with files) or JSON.
 */
public final class Exchange {
    private final HttpExchange http;
    private final ServerState state;
    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private Object json;
    private Map<String, String> pathParams = Collections.emptyMap();

    Exchange(HttpExchange http, ServerState state) throws IOException {
        this.http = http;
        this.state = state;
        this.method = http.getRequestMethod();
        String rawPath = http.getRequestURI().getPath();
        this.path = rawPath.replaceAll("^/+", "").replaceAll("/+$", "");
        this.query = parseForm(http.getRequestURI().getRawQuery());
        readBody();
    }

    private void readBody() throws IOException {
        byte[] body;
        try (InputStream in = http.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) {
            return;
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            // the boundary keeps its case: read it from the header as sent
            String original = header("Content-Type");
            int at = original.toLowerCase().indexOf(boundary);
            boundary = original.substring(at, at + boundary.length());
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = dispositionValue(disposition, "name");
                    String fileName = dispositionValue(disposition, "filename");
                    byte[] content = Okio.buffer(part.body()).readByteArray();
                    if (fileName != null) {
                        files.put(files.containsKey(name) ? name + "_" + files.size() : name, content);
                    } else {
                        fields.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (type.startsWith("application/json")) {
            json = Json.read(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static String dispositionValue(String disposition, String key) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(key + "=")) {
                return trimmed.substring(key.length() + 1).replaceAll("^\"|\"$", "");
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return map;
    }

    void pathParams(Map<String, String> params) {
        this.pathParams = params;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public ServerState state() {
        return state;
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** A "{name}" segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A form field (url-encoded or multipart); null when not sent. */
    public String field(String name) {
        return fields.get(name);
    }

    /** A form field that must be sent and not be blank; else a 400 naming it. */
    public String requireField(String name) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field " + name + " is required");
        }
        return value;
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    /** The uploaded files of a multipart body, by part name (a repeated name's later files numbered: name_N). */
    public Map<String, byte[]> files() {
        return Collections.unmodifiableMap(files);
    }

    /** The JSON body (maps and lists), or null when the body is not JSON. */
    public Object json() {
        return json;
    }

    /** The boolean form field as the app sends it ("true"/"false"); null when not sent. */
    public Boolean booleanField(String name) {
        String value = fields.get(name);
        if (value == null) {
            return null;
        }
        if (value.equals("true") || value.equals("1")) {
            return Boolean.TRUE;
        }
        if (value.equals("false") || value.equals("0")) {
            return Boolean.FALSE;
        }
        throw ApiError.of(400, "bad_field", "The field " + name + " must be true or false");
    }

    /**
     * The headers that the app's request interceptor adds to every API call: the app's public key
     * and the device's OS. Without them the server answers 403.
     */
    void requireAppHeaders() {
        String key = header("App-Public-Key");
        if (key == null || key.isEmpty()) {
            throw ApiError.of(403, "missing_app_key", "The App-Public-Key header is required");
        }
        if (state.appPublicKey != null && !state.appPublicKey.equals(key)) {
            throw ApiError.of(403, "unknown_app_key", "The app public key is not known");
        }
        if (header("device-os") == null) {
            throw ApiError.of(403, "missing_device_os", "The device-os header is required");
        }
    }

    /** The bearer token of the Authorization header, or null. */
    public String bearerToken() {
        String authorization = header("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = authorization.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /** The signed-in account of this request; 401 when the token is missing, unknown or expired. */
    public ServerState.Account account() {
        String token = bearerToken();
        if (token == null) {
            throw ApiError.unauthorized("Sign in first");
        }
        ServerState.Account account = state.accountForToken(token);
        if (account == null) {
            throw ApiError.unauthorized("The session has expired");
        }
        return account;
    }
}
