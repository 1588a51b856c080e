/*
 * Backend stand-in (stubs/backend): one HTTP call as the handlers see it: the route, the token's user and
 * the JSON body, with readers that take numbers and booleans whether the app sent them as text or not.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Call {
    final BackendServer server;
    final Store store;
    final String key;
    final String token;
    final Map<String, Object> user;
    final Map<String, Object> body;

    Call(BackendServer server, String key, String token, Map<String, Object> user, Map<String, Object> body) {
        this.server = server;
        this.store = server.store;
        this.key = key;
        this.token = token;
        this.user = user;
        this.body = body;
    }

    Object get(String k) { return body.get(k); }

    boolean has(String k) { return body.get(k) != null && !String.valueOf(body.get(k)).isEmpty(); }

    String s(String k) { return str(body.get(k)); }

    int i(String k) { return num(body.get(k)); }

    boolean b(String k) { return bool(body.get(k)); }

    Map<String, Object> m(String k) { return map(body.get(k)); }

    List<Object> l(String k) { return list(body.get(k)); }

    /** The caller: the token's user, else the one named by userId or memberId in the body. */
    Map<String, Object> me() {
        Map<String, Object> u = null;
        for (String k : new String[]{"userId", "memberId", "loginUserId", "requestorId"})
            if (u == null && has(k)) u = store.user(num(body.get(k)));
        if (u == null) u = user;
        if (u == null) throw new BackendServer.Fail(404, "Unknown user");
        return u;
    }

    int meId() { return num(me().get("userId")); }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    static int num(Object o) {
        if (o instanceof Number n) return n.intValue();
        try { return o == null || str(o).isEmpty() ? 0 : (int) Double.parseDouble(str(o)); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try { return o == null || str(o).isEmpty() ? 0 : Double.parseDouble(str(o)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean bool(Object o) {
        if (o instanceof Boolean b) return b;
        if (o instanceof Number n) return n.intValue() != 0;
        return "true".equalsIgnoreCase(str(o)) || "1".equals(str(o)) || "yes".equalsIgnoreCase(str(o));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        if (o instanceof Map) return (Map<String, Object>) o;
        if (o instanceof String s && s.trim().startsWith("{")) {
            try { return BackendServer.JSON.readValue(s, Map.class); } catch (Exception ignored) { }
        }
        return new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o instanceof List) return (List<Object>) o;
        List<Object> out = new ArrayList<>();
        if (o instanceof String s && !s.isEmpty()) {
            if (s.trim().startsWith("[")) {
                try { return BackendServer.JSON.readValue(s, List.class); } catch (Exception ignored) { }
            }
            for (String part : s.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        } else if (o != null && !(o instanceof String)) out.add(o);
        return out;
    }

    /** A map from alternating keys and values, in that order. */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n + 1 < kv.length; n += 2) m.put((String) kv[n], kv[n + 1]);
        return m;
    }
}
