package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

/**
 * The one setting for every server address the app calls. When the system property
 * {@value #PROPERTY} is set (e.g. {@code http://127.0.0.1:40123}), it replaces the scheme, host and
 * port of the given URL and the URL's path is kept; otherwise, or when the string has no scheme (a
 * local file path), it is returned unchanged. For
 * example, with the property set to {@code http://127.0.0.1:8080},
 * {@code base("https://www.backend.example/")} gives {@code http://127.0.0.1:8080/}.
 */
public final class ServerUrls {
    public static final String PROPERTY = "app.server.base";

    private ServerUrls() {
    }

    public static String base(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || !url.contains("://")) {
            return url;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int scheme = url.indexOf("://");
        int pathStart = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
