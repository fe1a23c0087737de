package app.component;

/**
 * The base URLs of the app's server. The setting "rider.server.url" (a system property, e.g.
 * "http://127.0.0.1:8080/") sends every API to that server instead: "https://app.<domain>/api/v1/"
 * becomes "<setting>app/api/v1/", "https://payments.<domain>/api/v1/" becomes
 * "<setting>payments/api/v1/". Without the setting the URLs stay as the app has them.
 */
public final class ServerUrls {
    public static final String PROPERTY = "rider.server.url";

    private ServerUrls() {
    }

    public static String baseUrl(String defaultUrl) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return defaultUrl;
        }
        java.net.URI uri = java.net.URI.create(defaultUrl);
        String host = uri.getHost();
        String service = host.substring(0, host.indexOf('.'));
        return (server.endsWith("/") ? server : server + "/") + service + uri.getPath();
    }
}
