package app.mobi.getassist.remote;

/**
 * Fixed endpoints and bucket names. The first four URLs end in a slash. BUSINESS_DIR_URL does not,
 * so anything appended to it needs its own separator.
 */
public class ApiConstants {

    public static final String DEFAULT_SERVER_URL = "https://app.backend.example/";
    public static final String DEFAULT_MONGO_URL = "https://wat.backend.example/api/";
    public static final String DEFAULT_CHAT_URL = "https://chat.backend.example/";
    public static final String CLIENT_ANALYTICS_URL = "https://analytics.backend.example/mfRecord/";
    public static final int VersionCode = 138;

    public static final String AWS_BUCKET = "backend-production";
    public static final String AWS_BUCKET_PRIVATE = "backend-production-private";
    public static final String AWS_BUCKET_TEMP = "backend-production-temp";

    public static final String BUSINESS_DIR_URL = "https://app.backend.example/v2/business-directory";

    /**
     * The one setting that points the app's servers at another machine: the system property
     * "getassist.server" (e.g. "http://127.0.0.1:8080"). When set, the scheme, host and port of
     * url are replaced by it and the path is kept; otherwise url is returned as given.
     */
    public static String onServer(String url) {
        String server = System.getProperty("getassist.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

}
