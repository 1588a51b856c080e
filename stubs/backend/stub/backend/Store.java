/*
 * Backend stand-in (stubs/backend): the data, in memory. Tables of JSON-like rows (users, communities,
 * posts, comments, groups, messages, ...), sessions by token, and stored files (S3 objects). Starts from
 * the data file stubs/backend/seed.json: each top-level list is a table, "reference" holds the fixed lists
 * (budgets, categories, zip codes, job settings, close reasons).
 */
package stub.backend;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Store {

    record Blob(byte[] bytes, String type) { }

    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<String, Object> reference;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    private int nextId = 5000;

    @SuppressWarnings("unchecked")
    Store(File seed) throws Exception {
        Map<String, Object> data = BackendServer.JSON.readValue(seed, Map.class);
        reference = Call.map(data.remove("reference"));
        for (Map.Entry<String, Object> e : data.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : Call.list(e.getValue())) rows.add(new LinkedHashMap<>((Map<String, Object>) o));
            tables.put(e.getKey(), rows);
        }
    }

    List<Map<String, Object>> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    /** The first row whose key reads as this value (numbers and text alike). */
    Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : t(table)) if (same(r.get(key), value)) return r;
        return null;
    }

    List<Map<String, Object>> all(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (same(r.get(key), value)) out.add(r);
        return out;
    }

    Map<String, Object> must(String table, String key, Object value) {
        Map<String, Object> r = find(table, key, value);
        if (r == null) throw new BackendServer.Fail(404, "No " + table + " with " + key + " " + value);
        return r;
    }

    Map<String, Object> add(String table, Map<String, Object> row) { t(table).add(row); return row; }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return false;
        String x = String.valueOf(a), y = String.valueOf(b);
        if (x.equals(y)) return true;
        try { return Double.parseDouble(x) == Double.parseDouble(y); } catch (NumberFormatException e) { return false; }
    }

    int id() { return ++nextId; }

    static String uuid() { return UUID.randomUUID().toString().replace("-", "").substring(0, 24); }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    Map<String, Object> user(int userId) { return find("users", "userId", userId); }

    Map<String, Object> userByToken(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : user(id);
    }

    /** A new session for this user; its token goes back in the login answer. */
    String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, Call.num(user.get("userId")));
        return token;
    }

    void logout(int userId) { sessions.values().removeIf(id -> id == userId); }

    /** The user as the app reads it (UserLoggedData): without the password, with userid and a token. */
    Map<String, Object> view(Map<String, Object> user, String token) {
        Map<String, Object> v = new LinkedHashMap<>(user);
        v.remove("password");
        v.remove("linked");
        v.remove("blocked");
        v.put("userid", user.get("userId"));
        v.put("name", (Call.str(user.get("firstname")) + " " + Call.str(user.get("lastname"))).trim());
        v.put("profileImage", user.get("profileImageUrl"));
        v.put("company_name", user.get("companyName"));
        v.put("displayName", Call.num(user.get("role")) == 2 ? user.get("companyName") : v.get("name"));
        if (token != null) v.put("token", token);
        return v;
    }

    /** Short form of a user, as chat members and share lists carry it. */
    Map<String, Object> member(Map<String, Object> u) {
        return Call.row("memberId", Call.str(u.get("userId")), "memberName", u.get("username"),
                "memberProfileImage", u.get("profileImageUrl"), "memberRole", u.get("role"),
                "role", Call.str(u.get("role")), "userId", u.get("userId"), "username", u.get("username"),
                "email", u.get("email"), "profileImageUrl", u.get("profileImageUrl"), "guid", u.get("guid"));
    }

    /** An entry in a user's action items (notifications screen and counts). */
    void notify(Object userId, String type, String subject, Object refId) {
        add("notifications", Call.row("messageId", String.valueOf(id()), "userId", userId, "actionType", type,
                "type", type, "subject", subject, "referenceId", refId, "isRead", false, "createdDateTime", now()));
    }

    /**
     * For tests only: sets a business user's plan and membership. The data file starts every business
     * account on the unpaid basic plan; nothing in the server calls this.
     */
    public synchronized void setMembership(int userId, String plan, boolean expired, String expiryDate) {
        Map<String, Object> u = user(userId);
        u.put("businessPlan", plan);
        u.put("isMembershipExpired", expired ? "1" : "0");
        u.put("expiryDate", expiryDate);
    }

    /** For tests only: the build the server expects and the oldest one it still lets in. */
    public synchronized void setBuildVersions(String current, String minimum) {
        reference.put("buildVersion", current);
        reference.put("minimumBuildVersion", minimum);
    }

    /** For tests only: drops the rows a test added, those whose field has this value. */
    public synchronized void removeRows(String table, String key, Object value) {
        t(table).removeIf(r -> same(r.get(key), value));
    }

    /** For tests only: marks a paid lead (a request) as bought by this user; nothing in the server calls this. */
    public synchronized void markLeadBought(String requestId, int userId) {
        Call.list(find("posts", "requestId", requestId).computeIfAbsent("leadBuyers", k -> new ArrayList<>())).add(userId);
    }

    /** For tests: a copy of a table's rows, to check what the app stored. */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) out.add(new LinkedHashMap<>(r));
        return out;
    }
}
