/*
 * Backend stand-in (stubs/backend): accounts. Login (password, social, token), sign-up, logout, profile
 * and settings, linked accounts for switching, version check, and the reference lists of the profile
 * and request forms (zip codes, categories, budgets, expertise).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.backend.Call.row;
import static stub.backend.Call.str;

class AccountApi {

    /** Request keys of the profile forms and the user fields they set. */
    static final String[][] PROFILE = {{"firstName", "firstname"}, {"lastName", "lastname"}, {"postalCode", "zip"},
            {"aboutMeText", "about"}, {"experienceText", "experience"}, {"signatureText", "signature"},
            {"portfolioText", "business_portfolio"}, {"category", "categoryId"}, {"aboutMePrivacy", "aboutPrivacy"},
            {"portfolioPrivacy", "business_portfolioPrivacy"}, {"companyName", "companyName"}, {"phone", "phone"},
            {"phoneNumber", "phone"}, {"address", "address"}, {"city", "city"}, {"state", "state"}, {"country", "country"},
            {"commPerference", "commPerference"}, {"industryId", "industryId"}, {"bbbGrade", "bbbGrade"}, {"isBBB", "isBBB"},
            {"experiencePrivacy", "experiencePrivacy"}, {"isGloballySearchable", "isGloballySearchable"},
            {"username", "username"}, {"email", "email"}, {"profileImageUrl", "profileImageUrl"}, {"age", "age"},
            {"gender", "gender"}, {"local", "local"}, {"timeZone", "timeZone"}, {"isSyncGmailCalendar", "isSyncGmailCalendar"}};

    static void register(BackendServer s) {
        s.on("api/api/login", AccountApi::login);
        s.on("api/api/SocialLogin", AccountApi::socialLogin);
        s.on("api/api/LoginWithToken", c -> {
            if (c.user == null) throw new BackendServer.Fail(401, "Session expired, please log in again", 401);
            device(c, c.user);
            return List.of(session(c, c.user, c.token));
        });
        s.on("api/api/logout", c -> {
            if (c.has("userId")) c.store.logout(c.i("userId"));
            if (c.token != null) c.store.sessions.remove(c.token);
            return List.of();
        });
        for (String k : new String[]{"api/api/SignUpMember", "api/api/openRequestSignupWithEmail", "api/api/memberSignupMarketing",
                "api/api/socialSignup", "api/api/OpenRequestSignupWithSocialAccount"})
            s.on(k, AccountApi::signUp);
        s.on("api/api/checkemailalreadyexists", c -> {
            List<Object> out = new ArrayList<>();
            int code = 200;
            for (Map<String, Object> u : c.store.t("users"))
                if (u.get("email") != null && str(u.get("email")).equalsIgnoreCase(c.s("email"))) {
                    out.add(row("userId", u.get("userId"), "email", u.get("email"), "facebookId", str(u.get("socialId"))));
                    // 10015: a member has this e-mail; 12110: a business, which makes no open requests
                    code = Call.num(u.get("role")) == 2 ? 12110 : 10015;
                }
            if (code == 200) return out;
            return new BackendServer.Raw(row("success", true, "code", code, "message", code == 12110
                    ? "This e-mail belongs to a business account" : "This e-mail is registered", "data", out, "dataCount", out.size()));
        });
        s.on("api/api/UpdateUsernameAndPassword", c -> {
            if (!c.s("password").equals(c.s("repeatPassword"))) throw new BackendServer.Fail(400, "Passwords do not match");
            Map<String, Object> u = c.me();
            u.put("email", c.s("email"));
            u.put("username", c.s("username"));
            u.put("password", c.s("password"));
            return List.of(c.store.view(u, null));
        });
        s.on("api/api/UpdateSecondaryEmail", c -> {
            c.me().put("secondaryEmail", c.s("email"));
            return List.of(c.s("email"));
        });
        s.on("api/api/updatedevicetoken", c -> { c.me().put("deviceUid", c.s("deviceUid")); return List.of(); });
        s.on("api/api/getuserdetails", c -> List.of(c.store.view(c.store.must("users", "guid", c.s("userGuid")), null)));
        s.on("api/api/GetUserInfo", c -> List.of(c.store.view(c.me(), c.token)));
        s.on("api/api/UpdateUserProfile", AccountApi::updateProfile);
        s.on("api/api/UserSettingUpdate", AccountApi::updateProfile);
        s.on("api/api/EulaAccept", c -> { c.me().put("isEulaAccepted", true); return List.of(); });
        s.on("api/api/BlockUser", c -> {
            List<Object> blocked = Call.list(c.me().computeIfAbsent("blocked", k -> new ArrayList<>()));
            blocked.add(c.i("blockedUserId"));
            c.me().put("blocked", blocked);
            return List.of();
        });
        s.on("api/api/checkVersion", c -> {
            return version(c);
        });
        s.on("common/resetBadgeCount", c -> { c.me().put("badgeCount", 0); return true; });
        s.on("common/updateIsGloballySearchable", c -> {
            boolean searchable = Call.bool(c.get("isGloballySearchable"));
            c.me().put("isGloballySearchable", searchable ? 1 : 0);
            return searchable;
        });
        s.on("common/getUserDetailsByQuery", c -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> q : c.m("query").entrySet()) {
                String field = q.getKey().replace("user.", "").toLowerCase();
                for (Map<String, Object> u : c.store.t("users"))
                    if (str(u.get(field)).equalsIgnoreCase(str(q.getValue()))) out.add(c.store.view(u, null));
            }
            return out;
        });
        // linked accounts (account switching)
        // the accounts linked to the one the app logged in first (loginUserId, which adds and removes them),
        // with that one itself, less the account in use (userId)
        s.on("mobile/switchuser/getSwitchUserList", c -> {
            Map<String, Object> first = c.has("loginUserId") ? c.store.must("users", "userId", c.get("loginUserId")) : c.me();
            List<Object> ids = new ArrayList<>(List.of(first.get("userId")));
            ids.addAll(Call.list(first.get("linked")));
            List<Object> out = new ArrayList<>();
            for (Object id : ids) {
                Map<String, Object> u = c.store.user(Call.num(id));
                if (u != null && !Store.same(id, c.meId())) out.add(c.store.view(u, c.store.login(u)));
            }
            return out;
        });
        s.on("mobile/switchUser/addSwitchUser", c -> {
            Map<String, Object> other, me = c.me();
            try {
                other = byCredentials(c, c.s("username"), c.s("password"));
                if (Store.same(other.get("userId"), me.get("userId"))) throw new BackendServer.Fail(400, "This is the account in use");
            } catch (BackendServer.Fail f) {
                // a refusal as an HTTP error, whose message the app shows (a success false answer it passes over)
                throw new BackendServer.Fail(f.code, f.getMessage(), 400);
            }
            link(me, other);
            link(other, me);
            return c.store.view(other, c.store.login(other));
        });
        s.on("mobile/switchUser/removeSwitchUser", c -> {
            Call.list(c.me().get("linked")).removeIf(id -> Call.num(id) == c.i("removeUserId"));
            Map<String, Object> other = c.store.user(c.i("removeUserId"));
            if (other != null) Call.list(other.get("linked")).removeIf(id -> Call.num(id) == c.meId());
            return true;
        });
        s.on("mobile/switchUser/verifyIsLinkedUser", c -> {
            Map<String, Object> other = c.store.find("users", "guid", c.s("switchUserGuid"));
            boolean linked = other != null && Call.list(c.me().get("linked")).stream().anyMatch(id -> Store.same(id, other.get("userId")));
            return row("isLinked", linked, "token", linked ? c.store.login(other) : "");
        });
        // reference lists
        s.on("api/api/getZipDataAutocomplete", c -> filter(c, "zips", "postal_code", c.s("zipCode")));
        s.on("common/getPostalCodeDetails", c -> {
            List<Object> out = new ArrayList<>();
            for (Object code : c.l("postalCodes")) for (Object z : ref(c, "zips")) if (Store.same(Call.map(z).get("postal_code"), code)) {
                Map<String, Object> d = new java.util.LinkedHashMap<>(Call.map(z));
                d.put("postalCode", d.get("postal_code"));
                d.put("_id", d.get("postal_code"));
                out.add(d);
            }
            return out;
        });
        s.on("api/api/getProfileZipCodeDetails", c -> {
            for (Object z : ref(c, "zips")) {
                Map<String, Object> d = Call.map(z);
                if (Store.same(d.get("postal_code"), c.s("zipCode")))
                    return row("country", List.of(row("countryId", d.get("countryCode"), "country", d.get("country"))),
                            "state", List.of(row("stateId", d.get("state_abbr"), "state", d.get("state_name"))),
                            "city", List.of(row("cityId", d.get("city_name"), "city", d.get("city_name"))));
            }
            throw new BackendServer.Fail(404, "Unknown zip code");
        });
        s.on("api/api/getProfileCategoryIndustryList", c -> row("industry", ref(c, "industries"), "category", ref(c, "categories"),
                "bbbGrade", ref(c, "bbbGrades"), "commPerference", ref(c, "commPreferences")));
        s.on("api/api/getcategories", c -> {
            // a service's own category, else the categories whose name holds the phrase
            for (Object service : ref(c, "services"))
                if (str(Call.map(service).get("service")).equalsIgnoreCase(c.s("phrase")))
                    return filter(c, "categories", "categoryId", str(Call.map(service).get("categoryId")));
            return filter(c, "categories", "categoryName", c.s("phrase"));
        });
        s.on("api/api/getRequestServiceAutocomplete", c -> filter(c, "services", "service", c.s("searchText")));
        s.on("api/api/GetAllJobExpertise", c -> ref(c, "expertise"));
        s.on("api/api/GetRequestBudget", c -> ref(c, "budgets"));
        s.on("api/api/getDiscussionCategory", c -> ref(c, "discussionCategories"));
    }

    /**
     * The web pages the app shows in its WebViews (index.php?r=home/home/...): the forgot-password form, whose
     * posted e-mail records a reset for that user and sends the browser home, the home page and the terms.
     * Answers the redirect (or null) and the page.
     */
    static String[] page(Store store, String uri, String form) {
        String key = BackendServer.routeKey(uri), home = uri.substring(0, uri.indexOf("?r=") + 3) + "home/home/index";
        if (key.equals("home/home/forgotpassword") && !form.isEmpty()) {
            String email = java.net.URLDecoder.decode(form.replaceAll(".*email=([^&]*).*", "$1"), java.nio.charset.StandardCharsets.UTF_8);
            Map<String, Object> u = store.find("users", "email", email);
            if (u == null) return new String[]{null, "<html><body><p>No account uses " + email + ".</p></body></html>"};
            u.put("passwordResetRequested", Store.now());
            return new String[]{home, "<html><body><a href=\"" + home + "\">Home</a></body></html>"};
        }
        if (key.equals("home/home/forgotpassword"))
            return new String[]{null, "<html><body><h1>Forgot password</h1><form method=\"post\" action=\"" + uri
                    + "\"><input type=\"email\" name=\"email\"/><button type=\"submit\">Send reset link</button></form></body></html>"};
        if (key.equals("home/home/mobiletermsofuse"))
            return new String[]{null, "<html><body><h1>Terms of use</h1><p>Use the service lawfully and kindly.</p></body></html>"};
        return new String[]{null, "<html><body><h1>GetAssist</h1></body></html>"};
    }

    static Object login(Call c) {
        Map<String, Object> u = byCredentials(c, c.s("username"), c.s("password"));
        device(c, u);
        return List.of(session(c, u, c.store.login(u)));
    }

    /** The user with this user name (or e-mail) and password; code 2 refuses a wrong pair. */
    static Map<String, Object> byCredentials(Call c, String name, String password) {
        for (Map<String, Object> u : c.store.t("users"))
            if ((name.equalsIgnoreCase(str(u.get("username"))) || name.equalsIgnoreCase(str(u.get("email"))))
                    && !password.isEmpty() && password.equals(str(u.get("password")))) return u;
        throw new BackendServer.Fail(2, "Invalid username or password");
    }

    /** Social login: code 1 tells the app the account is not registered yet (it opens the sign-up). */
    static Object socialLogin(Call c) {
        for (Map<String, Object> u : c.store.t("users"))
            if (!c.s("socialId").isEmpty() && c.s("socialId").equals(str(u.get("socialId")))
                    && c.s("socialType").equalsIgnoreCase(str(u.get("socialType")))) {
                device(c, u);
                return List.of(session(c, u, c.store.login(u)));
            }
        throw new BackendServer.Fail(1, "No account for this " + c.s("socialType") + " login yet");
    }

    static Object signUp(Call c) {
        String email = c.s("email");
        if (email.isEmpty()) throw new BackendServer.Fail(400, "E-mail is required");
        for (Map<String, Object> u : c.store.t("users"))
            if (email.equalsIgnoreCase(str(u.get("email")))) throw new BackendServer.Fail(3, "This e-mail is already registered");
        if (c.has("repeatPassword") && !c.s("password").equals(c.s("repeatPassword")))
            throw new BackendServer.Fail(400, "Passwords do not match");
        int id = c.store.id();
        Map<String, Object> u = row("userId", id, "guid", Store.uuid(), "username", c.has("username") ? c.s("username") : email,
                "email", email, "password", c.s("password"), "role", c.has("userRole") ? c.i("userRole") : 1,
                "firstname", c.s("firstName"), "lastname", c.s("lastName"), "zip", c.s("postalCode"), "phone", c.s("phoneNumber"),
                "socialId", c.s("socialId"), "socialType", c.s("socialType"), "profileImageUrl", c.s("profileImageUrl"),
                "isEmailVerified", false, "isEulaAccepted", false, "isMembershipExpired", "0", "businessPlan", "basic",
                "isGloballySearchable", 1, "currencyUnit", "USD", "distanceUnit", "mi", "createdAt", Store.now());
        c.store.add("users", u);
        device(c, u);
        return List.of(session(c, u, c.store.login(u)));
    }

    static Object updateProfile(Call c) {
        Map<String, Object> u = c.me();
        for (String[] p : PROFILE) if (c.get(p[0]) != null) u.put(p[1], c.get(p[0]));
        // a business writes its about text and its privacy under the business fields
        if (Call.num(u.get("role")) == 2 && c.get("aboutMeText") != null) u.put("about_business", u.remove("about"));
        if (Call.num(u.get("role")) == 2 && c.get("aboutMePrivacy") != null) u.put("about_businessPrivacy", u.remove("aboutPrivacy"));
        Map<String, Object> attachment = c.m("attachmentData");
        if (attachment.get("url") != null) u.put("profileImageUrl", attachment.get("url"));
        if (attachment.get("imageData") != null) {
            // the cropped photo comes as Base64: it is stored and served like an upload
            String path = "/getassist-production/profile/" + u.get("userId") + "-" + attachment.get("imageName");
            Files.put(c.store, path, java.util.Base64.getMimeDecoder().decode(str(attachment.get("imageData"))), "image/jpeg");
            u.put("profileImageUrl", c.server.baseUrl() + path);
        }
        return List.of(c.store.view(u, c.token));
    }

    /** The version check for the build the app sends: an update when it is older, critical below the minimum. */
    static Map<String, Object> version(Call c) {
        String current = str(c.store.reference.get("buildVersion"));
        boolean older = compareVersions(c.s("buildVersion"), current) < 0;
        return row("isUpdateRequire", older, "isCriticalUpdate", older && compareVersions(c.s("buildVersion"),
                str(c.store.reference.get("minimumBuildVersion"))) < 0, "updateDetails", older ? "Version " + current + " is out" : "",
                "buildVersion", current);
    }

    /** A login answer: the user with the session token and the version check's flags. */
    static Map<String, Object> session(Call c, Map<String, Object> u, String token) {
        Map<String, Object> v = c.store.view(u, token);
        v.putAll(version(c));
        return v;
    }

    static void device(Call c, Map<String, Object> u) {
        if (c.has("deviceUid")) u.put("deviceUid", c.s("deviceUid"));
        if (c.has("buildVersion")) u.put("buildVersion", c.s("buildVersion"));
    }

    static void link(Map<String, Object> a, Map<String, Object> b) {
        List<Object> linked = new ArrayList<>(Call.list(a.get("linked")));
        if (linked.stream().noneMatch(id -> Store.same(id, b.get("userId")))) linked.add(b.get("userId"));
        a.put("linked", linked);
    }

    static List<Object> ref(Call c, String name) { return Call.list(c.store.reference.get(name)); }

    /** Rows of a reference list whose field contains the text (all when the text is empty). */
    static List<Object> filter(Call c, String list, String field, String text) {
        List<Object> out = new ArrayList<>();
        for (Object o : ref(c, list))
            if (text.isEmpty() || str(Call.map(o).get(field)).toLowerCase().contains(text.toLowerCase())) out.add(o);
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int n = 0; n < Math.max(x.length, y.length); n++) {
            int d = Call.num(n < x.length ? x[n] : "0") - Call.num(n < y.length ? y[n] : "0");
            if (d != 0) return d;
        }
        return 0;
    }
}
