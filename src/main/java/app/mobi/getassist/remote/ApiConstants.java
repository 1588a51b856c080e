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
     * The one setting that points the app at another server, such as the stand-in of stubs/backend:
     * the system property getassist.backend holds its base URL (e.g. http://127.0.0.1:8090). It then
     * takes the place of every host the app calls, the paths staying as they are. Unset, the given
     * URLs stay.
     */
    public static final String BACKEND_SETTING = "getassist.backend";

    /**
     * The given URL with its scheme and host replaced by the setting's base URL, or unchanged when the
     * setting is not given.
     */
    public static String url(String given) {
        String base = System.getProperty(BACKEND_SETTING);
        if (base == null || base.isEmpty() || !given.contains("://")) {
            return given;
        }
        int path = given.indexOf('/', given.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "" : given.substring(path));
    }

}
