package cn.priderex.authsdk.util;

/**
 * Where the SDK's requests go. The requests append their path (e.g. "/func/ocr/id") to BASE_URL.
 */
public class SDKConfig {
    public static final String version = "1.0.0";

    /**
     * The recognition server. When the JVM system property server.url is set, it replaces the scheme,
     * host and port and the path is kept (server.url=http://127.0.0.1:8089/ gives
     * http://127.0.0.1:8089/authsdk).
     */
    public static final String BASE_URL = serverUrl("https://auth.service.example/authsdk");

    /**
     * The address with the scheme, host and port of server.url when it is set, else as given.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // With no "://" in url, indexOf gives -1, so the scan for the path starts at index 2.
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        // One trailing slash is dropped so the join does not give "//".
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }
}
