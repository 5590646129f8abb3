/*
 * ApiServer: a stand-in for the app's backend, for local runs and tests. It is not the real
 * service. It serves the endpoints the app's Retrofit interfaces declare (com.weltera.api.network.*Api,
 * app.network.api.*Api), with the JSON field names of the app's Moshi models, on in-memory state
 * that lives as long as the process. It uses only the JDK.
 *
 *   java stubs/server/apiserver/ApiServer.java [port]     (default 8080, bound to 127.0.0.1)
 *   ApiServer s = ApiServer.start(0); ... s.port() ... s.stop();   (in-process, from tests)
 *
 * Every Retrofit instance of the app should use the base URL http://127.0.0.1:PORT/ (paths are served
 * exactly as the interfaces write them; the sync paths /pull and /push are absolute anyway).
 * Auth: "Authorization: Basic base64(email:password)", "Basic base64(API_TOKEN:api_token)",
 * "Basic base64(GOOGLE_TOKEN:google_access_token)" or "Bearer API_TOKEN|OAUTH_ACCESS_TOKEN".
 * Errors are plain-text bodies with the HTTP status (400 malformed body, 401 bad or missing
 * credentials, 403 not allowed, 404 unknown resource).
 * Push results use {"success":true,"result":{entity}} for creates, {"success":true} for updates and
 * deletes, and {"success":false,"result":{"error_message":{"code":N,"default_message":"..."}}} for errors.
 */
package apiserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ApiServer {

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer (stand-in backend) listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** What the server recorded: "lost_passwords", "feedback", "close_account", "sso_links". */
    public synchronized List<Map<String, Object>> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, List.of()));
    }

    /**
     * Puts an event into the user's external calendar (there is no app endpoint that creates one);
     * makes a "google" integration and the named calendar when missing. Returns the event id.
     */
    public synchronized long addCalendarEvent(String apiToken, String calendarName, String title,
                                              OffsetDateTime start, OffsetDateTime end) {
        User u = byToken.get(apiToken);
        if (u == null) throw new IllegalArgumentException("unknown api token");
        if (u.cals.isEmpty()) u.cals.add(new CalInt(nextId++, u.email, "google", new ArrayList<>()));
        CalInt ci = u.cals.get(0);
        Cal cal = ci.cals().stream().filter(c -> c.name.equals(calendarName)).findFirst().orElse(null);
        if (cal == null) ci.cals().add(cal = new Cal(nextId++, ci.id(), calendarName));
        Ev ev = new Ev(nextId++, cal.id, title, start, end);
        cal.events.add(ev);
        return ev.id;
    }

    // ------------------------------------------------------------------ state

    static final class User {
        long id; String email, pwHash, fullname, tz, token, google, ssoCode; int bow = 1; Long defaultWs;
        boolean sso; OffsetDateTime created, authUpdated;
        final Map<String, Object> prefs = new LinkedHashMap<>();
        final Set<String> pushTokens = new LinkedHashSet<>();
        final Map<String, Long> localIds = new HashMap<>();          // "kind:localId" -> server id
        final Map<String, Object> pushResults = new HashMap<>();     // push identifier -> response
        final List<CalInt> cals = new ArrayList<>();
    }
    static final class Org {
        long id, owner, plan; String name; OffsetDateTime created;
        final Set<Long> members = new LinkedHashSet<>(), admins = new HashSet<>();
    }
    /** One synced entity (workspace, client, project, task, tag, time entry, favorite, goal, invitation). */
    static final class Rec {
        final Kind k; final long id, owner; OffsetDateTime at, deleted;
        final Map<String, Object> f = new LinkedHashMap<>();  // keys starting with '_' are never written out
        Rec(Kind k, long id, long owner, OffsetDateTime at) { this.k = k; this.id = id; this.owner = owner; this.at = at; }
    }
    record Invite(long id, long org, long ws, String email, boolean admin) {}
    record Grant(long user, long expires) {}
    record AuthCode(long user, String challenge, String redirect, String clientId, long expires) {}
    record CalInt(long id, String email, String provider, List<Cal> cals) {}
    static final class Cal { final long id, integ; final String name; boolean selected = true; final List<Ev> events = new ArrayList<>();
        Cal(long id, long integ, String name) { this.id = id; this.integ = integ; this.name = name; } }
    record Ev(long id, long cal, String title, OffsetDateTime start, OffsetDateTime end) {}

    /**
     * Entity kind for push/pull. spec: pairs of field name and type: s string, b boolean, n integer,
     * t offset date-time, d date, L list of integers, ? any JSON, @kind id of kind, *kind id list.
     */
    record Kind(String name, String idKey, String delKey, boolean owned, String[] req, String... spec) {}
    static final Kind WS = new Kind("workspaces", "id", "server_deleted_at", false, new String[]{"name"},
            "name", "s", "only_admins_may_create_projects", "b", "projects_billable_by_default", "b");
    static final Kind CLIENT = new Kind("clients", "id", "server_deleted_at", false, new String[]{"name", "wid"},
            "name", "s", "wid", "@workspaces");
    static final Kind PROJECT = new Kind("projects", "id", "server_deleted_at", false,
            new String[]{"name", "workspace_id", "active", "is_private", "color"},
            "workspace_id", "@workspaces", "client_id", "@clients", "name", "s", "is_private", "b", "active", "b",
            "color", "s", "billable", "b");
    static final Kind TASK = new Kind("tasks", "id", "server_deleted_at", false, new String[]{"name", "project_id", "workspace_id"},
            "name", "s", "active", "b", "project_id", "@projects", "user_id", "n", "workspace_id", "@workspaces");
    static final Kind TAG = new Kind("tags", "id", "deleted_at", false, new String[]{"name", "workspace_id"},
            "name", "s", "workspace_id", "@workspaces");
    static final Kind TE = new Kind("time_entries", "id", "server_deleted_at", true, new String[]{"start", "workspace_id"},
            "billable", "b", "description", "s", "duration", "n", "project_id", "@projects", "start", "t", "stop", "t",
            "tag_ids", "*tags", "shared_with_user_ids", "L", "task_id", "@tasks", "workspace_id", "@workspaces",
            "created_with", "s");
    static final Kind FAV = new Kind("favorites", "favorite_id", null, true, new String[]{"workspace_id", "rank"},
            "billable", "b", "public", "b", "description", "s", "project_id", "@projects", "task_id", "@tasks",
            "tag_ids", "*tags", "workspace_id", "@workspaces", "rank", "n");
    static final Kind GOAL = new Kind("goals", "goal_id", null, true,
            new String[]{"workspace_id", "name", "icon", "target_seconds", "comparison", "recurrence", "start_date"},
            "workspace_id", "@workspaces", "team_goal", "b", "name", "s", "icon", "s", "billable", "b",
            "target_seconds", "?", "comparison", "?", "recurrence", "?", "project_ids", "*projects", "tag_ids", "*tags",
            "task_ids", "*tasks", "start_date", "d", "end_date", "d", "last_notified_at", "t");
    static final Kind INV = new Kind("time_entry_invitations", "time_entry_invitation_id", null, false, new String[0]);
    static final List<Kind> PUSH_ORDER = List.of(WS, CLIENT, PROJECT, TASK, TAG, TE, FAV, GOAL, INV);
    static final Map<String, Kind> KINDS = new HashMap<>();
    static { for (Kind k : PUSH_ORDER) KINDS.put(k.name, k); }

    static final List<String> WS_ADMIN_PERMS = List.of("create_private_projects", "create_public_projects", "create_tags",
            "create_clients", "manage_colors", "set_favorites_as_public");
    static final List<String> WS_USER_PERMS = List.of("create_private_projects", "create_tags", "create_clients");
    static final List<Map<String, Object>> PLANS = List.of(
            map("plan_id", 1L, "name", "Free", "pricing_plans", List.of(map("pricing_plan_id", 0L, "name", "Free"))),
            map("plan_id", 2L, "name", "Starter", "pricing_plans", List.of(map("pricing_plan_id", 11L, "name", "Starter Monthly"),
                    map("pricing_plan_id", 12L, "name", "Starter Annual"))),
            map("plan_id", 3L, "name", "Premium", "pricing_plans", List.of(map("pricing_plan_id", 21L, "name", "Premium Monthly"),
                    map("pricing_plan_id", 22L, "name", "Premium Annual"))),
            map("plan_id", 4L, "name", "Enterprise", "pricing_plans", List.of(map("pricing_plan_id", 31L, "name", "Enterprise Monthly"),
                    map("pricing_plan_id", 32L, "name", "Enterprise Annual"))));

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private long nextId = 1;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>(), byEmail = new HashMap<>(), byGoogle = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, String> accessOfRefresh = new HashMap<>();
    private final Map<String, AuthCode> authCodes = new HashMap<>();
    private final Map<Long, Org> orgs = new LinkedHashMap<>();
    private final Map<Long, Rec> recs = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> wsMembers = new HashMap<>(), wsAdmins = new HashMap<>();
    private final List<Invite> invites = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        routes();
        http.start();
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // status and authentication (AuthenticationApi, UserApi, AuthApi, AccountApi)
        route("GET", "status", false, r -> new Resp(200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8)));
        route("POST", "signup", false, this::signUp);
        route("GET", "me", true, r -> userJson(r.user));
        route("GET", "me/logged", true, r -> userJson(r.user));
        route("POST", "me/lost_passwords", false, this::lostPassword);
        route("POST", "me/enable_sso", true, this::enableSso);
        route("GET", "auth/saml2/login", false, this::samlConfig);
        route("POST", "me/close_account", true, r -> closeAccount(r, "me/close_account"));
        route("POST", "api/me/close_account/track", true, r -> closeAccount(r, "api/me/close_account/track"));
        route("POST", "api/auth/track/google", false, this::googleAuthorization);
        route("POST", "api/oauth/token", false, this::oauthToken);
        route("DELETE", "api/sessions", true, this::deleteSession);
        // sync (SyncApi)
        route("GET", "pull", true, this::pull);
        route("POST", "push/{identifier}", true, this::push);
        route("GET", "push/{identifier}", true, r -> Optional.ofNullable(r.user.pushResults.get(r.p.get("identifier")))
                .orElseThrow(() -> new HttpError(404, "no push with this identifier")));
        // push services, feedback, favorites
        route("POST", "me/push_services", true, r -> { r.user.pushTokens.add(str(r.obj(), "fcm_registration_token", true)); return null; });
        route("DELETE", "me/push_services", true, r -> { r.user.pushTokens.remove(str(r.obj(), "fcm_registration_token", true)); return null; });
        route("POST", "mobile/feedback", false, this::feedback);
        route("GET", "me/favorites", true, r -> list(r.user, FAV, null));
        route("POST", "me/favorites", true, r -> out(create(r.user, FAV, r.obj(), null), r.user));
        route("DELETE", "me/favorites/{favoriteId}", true, r -> { find(r.user, FAV, idParam(r, "favoriteId")).deleted = now(); return null; });
        // organizations, plans, users (OrganizationsApi, OrganizationApi, PlanApi, UsersApi, WorkspaceUserApi)
        route("GET", "me/organizations", true, r -> orgs.values().stream().filter(o -> o.members.contains(r.user.id))
                .map(o -> orgJson(o, r.user)).toList());
        route("GET", "organizations/{id}/plans", true, r -> plans(orgFor(r, "id")));
        route("GET", "organizations/{id}/subscription", true, r -> orgSubscription(orgFor(r, "id")));
        route("POST", "organizations/{id}/invitations", true, this::invite);
        route("GET", "workspaces/{workspaceId}/plans", true, r -> plans(orgs.get(orgOf(wsFor(r, "workspaceId")))));
        route("GET", "workspaces/{workspaceId}/subscription", true, r -> {
            Org o = orgs.get(orgOf(wsFor(r, "workspaceId")));
            return map("pricing_plan_id", o.plan, "renewal_at", o.plan == 0 ? null : nextPayment(o));
        });
        route("GET", "workspaces/{workspace_id}/project_users", true, this::projectUsers);
        route("GET", "organizations/{organization_id}/workspaces/{workspace_id}/workspace_users", true, this::workspaceUsers);
        // user groups cannot be created through any app endpoint, so there are none
        route("GET", "organizations/{organization_id}/workspaces/{workspace_id}/groups", true, r -> { orgWorkspace(r); return List.of(); });
        // reports (ReportsApi, WorkspaceReportApi)
        route("POST", "workspace/{workspaceId}/search/projects", true, r -> search(r, PROJECT));
        route("POST", "workspace/{workspaceId}/search/clients", true, r -> search(r, CLIENT));
        route("POST", "workspace/{workspaceId}/projects/summary", true, this::projectsSummary);
        route("POST", "workspace/{workspaceId}/search/time_entries/totals", true, this::totals);
        route("POST", "workspace/{workspaceId}/summary/time_entries", true, r -> summary(wsFor(r, "workspaceId"), r.obj()));
        route("POST", "workspace/{workspaceId}/summary/time_entries.pdf", true, this::summaryPdf);
        // external calendars (ExternalCalendarsApi, CalendarApi)
        route("GET", "calendar", true, r -> r.user.cals.stream().map(c -> map("calendar_integration_id", c.id,
                "email", c.email, "provider", c.provider)).toList());
        route("GET", "calendar/{integrationId}/calendars", true, r -> {
            CalInt ci = r.user.cals.stream().filter(c -> c.id == idParam(r, "integrationId")).findFirst()
                    .orElseThrow(() -> new HttpError(404, "calendar integration not found"));
            return page("calendars", ci.cals.stream().map(c -> (Object) calJson(c)).toList(), r.q.get("page_token"));
        });
        route("POST", "calendar/events/update", true, r -> map("fetched_events",
                r.user.cals.stream().flatMap(c -> c.cals.stream()).filter(c -> c.selected).mapToLong(c -> c.events.size()).sum()));
        route("GET", "calendar/events", true, this::calendarEvents);
        route("PATCH", "calendar/{integrationId}/calendars/{calendarId}", true, r -> {
            boolean selected = Boolean.TRUE.equals(bool(r.obj(), "selected", true));
            long integ = idParam(r, "integrationId"), id = idParam(r, "calendarId");
            Cal cal = r.user.cals.stream().filter(c -> c.id == integ).flatMap(c -> c.cals.stream()).filter(c -> c.id == id)
                    .findFirst().orElseThrow(() -> new HttpError(404, "calendar not found"));
            cal.selected = selected;
            return null;
        });
        route("GET", "calendar/events/{event_id}/details-suggestion", true, this::detailsSuggestion);
    }

    interface Handler { Object handle(Req r); }
    record Route(String method, String[] segs, boolean auth, Handler h) {
        Map<String, String> match(String[] path) {
            if (path.length != segs.length) return null;
            Map<String, String> p = new HashMap<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) p.put(segs[i].substring(1, segs[i].length() - 1), path[i]);
                else if (!segs[i].equals(path[i])) return null;
            }
            return p;
        }
    }
    private void route(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, path.split("/"), auth, h)); }

    static final class Req {
        String body; Map<String, String> p, q; Headers h; User user;
        private Object json;
        Object json() {
            if (json == null) {
                if (body == null || body.isBlank()) throw new HttpError(400, "request body is required");
                json = Json.parse(body);
            }
            return json;
        }
        @SuppressWarnings("unchecked") Map<String, Object> obj() {
            if (json() instanceof Map<?, ?> m) return (Map<String, Object>) m;
            throw new HttpError(400, "request body must be a JSON object");
        }
    }
    record Resp(int code, String type, byte[] body) {}
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private void handle(HttpExchange ex) {
        Resp resp;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) { resp = dispatch(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), body); }
        } catch (HttpError e) {
            resp = text(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            resp = text(500, "internal error: " + e);
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        } catch (IOException ignored) { } // the client went away
    }

    private Resp dispatch(String method, java.net.URI uri, Headers headers, String body) {
        String[] segs = Arrays.stream(uri.getRawPath().split("/")).filter(s -> !s.isEmpty())
                .map(s -> URLDecoder.decode(s, StandardCharsets.UTF_8)).toArray(String[]::new);
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) for (String kv : uri.getRawQuery().split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        boolean pathKnown = false;
        for (Route rt : routes) {
            Map<String, String> p = rt.match(segs);
            if (p == null) continue;
            pathKnown = true;
            if (!rt.method.equals(method)) continue;
            Req r = new Req();
            r.p = p; r.q = query; r.h = headers; r.body = body; r.user = authUser(headers);
            if (rt.auth && r.user == null) throw new HttpError(401, "missing or invalid credentials");
            Object out = rt.h.handle(r);
            if (out instanceof Resp resp) return resp;
            if (out == null) return new Resp(200, "application/json", new byte[0]);
            return new Resp(200, "application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
        }
        throw new HttpError(pathKnown ? 405 : 404, pathKnown ? "method not allowed" : "no such endpoint");
    }

    static Resp text(int code, String msg) { return new Resp(code, "text/plain; charset=utf-8", String.valueOf(msg).getBytes(StandardCharsets.UTF_8)); }

    // ------------------------------------------------------------------ auth and users

    private User authUser(Headers h) {
        String a = h.getFirst("Authorization");
        if (a == null) return null;
        a = a.trim();
        if (a.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = a.substring(7).trim();
            User u = byToken.get(t);
            if (u != null) return u;
            Grant g = accessTokens.get(t);
            return g != null && g.expires > System.currentTimeMillis() ? users.get(g.user) : null;
        }
        if (!a.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String dec;
        try {
            dec = new String(Base64.getDecoder().decode(a.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int i = dec.indexOf(':');
        if (i < 0) return null;
        String name = dec.substring(0, i), secret = dec.substring(i + 1);
        if (secret.equals("api_token")) return byToken.get(name);
        if (secret.equals("google_access_token")) return byGoogle.get(name);
        User u = byEmail.get(name.toLowerCase(Locale.ROOT));
        return u != null && u.pwHash != null && u.pwHash.equals(hash(u.id + ":" + secret)) ? u : null;
    }

    private Object signUp(Req r) {
        Map<String, Object> b = r.obj();
        if (b.containsKey("token") || "toggl_mobile".equals(r.q.get("app_name"))) { // GoogleSignUpBody
            String token = str(b, "token", true);
            if (Boolean.FALSE.equals(bool(b, "tos_accepted", false))) throw new HttpError(400, "terms of service must be accepted");
            if (byGoogle.containsKey(token)) throw new HttpError(400, "user with this email already exists");
            return userJson(googleUser(token, str(b, "timezone", false), obj(b, "workspace", false)));
        }
        String email = str(b, "email", true), password = str(b, "password", true);
        if (!validEmail(email)) throw new HttpError(400, "email is not valid");
        if (password.isEmpty()) throw new HttpError(400, "password is required");
        if (Boolean.FALSE.equals(bool(b, "tos_accepted", false))) throw new HttpError(400, "terms of service must be accepted");
        if (byEmail.containsKey(email.toLowerCase(Locale.ROOT))) throw new HttpError(400, "user with this email already exists");
        User u = newUser(email, str(b, "timezone", false), obj(b, "workspace", false));
        u.pwHash = hash(u.id + ":" + password);
        return userJson(u);
    }

    private User googleUser(String credential, String tz, Map<String, Object> ws) {
        String email = validEmail(credential) ? credential : "google-" + hash(credential).substring(0, 12) + "@users.invalid";
        User u = byEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null) u = newUser(email, tz, ws);
        u.google = credential;
        byGoogle.put(credential, u);
        return u;
    }

    private User newUser(String email, String tz, Map<String, Object> ws) {
        User u = new User();
        u.id = nextId++; u.email = email; u.fullname = email.substring(0, email.indexOf('@'));
        u.tz = tz != null ? tz : "UTC"; u.token = randomHex(16); u.created = u.authUpdated = now();
        String wsName = ws != null && ws.get("name") instanceof String s && !s.isBlank() ? s : u.fullname + "'s workspace";
        long plan = ws != null && ws.get("initial_pricing_plan") != null ? asLong(ws.get("initial_pricing_plan"), "initial_pricing_plan") : 0;
        if (PLANS.stream().flatMap(p -> ((List<?>) p.get("pricing_plans")).stream()).noneMatch(pp -> ((Map<?, ?>) pp).get("pricing_plan_id").equals(plan)))
            throw new HttpError(400, "unknown initial_pricing_plan " + plan);
        users.put(u.id, u); byToken.put(u.token, u); byEmail.put(email.toLowerCase(Locale.ROOT), u);
        Org o = new Org();
        o.id = nextId++; o.owner = u.id; o.plan = plan; o.name = wsName; o.created = now();
        orgs.put(o.id, o);
        u.defaultWs = newWorkspace(u, o, wsName).id;
        for (Iterator<Invite> it = invites.iterator(); it.hasNext(); ) {
            Invite i = it.next();
            if (i.email.equalsIgnoreCase(email) && orgs.containsKey(i.org)) { join(u, orgs.get(i.org), i.ws, i.admin); it.remove(); }
        }
        return u;
    }

    private Rec newWorkspace(User u, Org o, String name) {
        Rec w = new Rec(WS, nextId++, u.id, now());
        w.f.putAll(map("organization_id", o.id, "name", name));
        recs.put(w.id, w);
        o.admins.add(u.id);
        join(u, o, w.id, true);
        return w;
    }

    private void join(User u, Org o, long ws, boolean admin) {
        o.members.add(u.id);
        wsMembers.computeIfAbsent(ws, x -> new LinkedHashSet<>()).add(u.id);
        if (admin) wsAdmins.computeIfAbsent(ws, x -> new HashSet<>()).add(u.id);
        // bump the workspace's shared entities so the newcomer's next incremental pull brings them
        for (Rec r : recs.values()) if (!r.k.owned && r.k != INV && Objects.equals(wsId(r), ws)) r.at = now();
    }

    private Map<String, Object> userJson(User u) {
        return map("id", u.id, "api_token", u.token, "beginning_of_week", (long) u.bow, "default_workspace_id", u.defaultWs,
                "email", u.email, "fullname", u.fullname, "timezone", u.tz, "oauth_providers", List.of(),
                "toggl_accounts_id", "acc-" + u.id, "intercom_hash", hash("intercom:" + u.id),
                "authorization_updated_at", u.authUpdated, "created_at", u.created);
    }

    private Object lostPassword(Req r) {
        String email = str(r.obj(), "email", true);
        if (!validEmail(email)) throw new HttpError(400, "email is not valid");
        record("lost_passwords", map("email", email, "known", byEmail.containsKey(email.toLowerCase(Locale.ROOT)), "at", now()));
        return "Please check your inbox for further instructions";
    }

    private Object samlConfig(Req r) {
        String email = r.q.get("email");
        if (email == null || email.isBlank()) throw new HttpError(400, "email is required");
        User u = byEmail.get(email.toLowerCase(Locale.ROOT));
        if (u == null) throw new HttpError(400, "SSO is not configured for this email");
        u.ssoCode = randomHex(8); // the identity provider hands this confirmation code back to the app
        return map("sso_url", "http://127.0.0.1:" + port() + "/auth/saml2/sso?email="
                + java.net.URLEncoder.encode(u.email, StandardCharsets.UTF_8) + "&confirmation_code=" + u.ssoCode);
    }

    private Object enableSso(Req r) {
        Object code = r.obj().get("confirmation_code");
        if (!(code instanceof String c) || c.isBlank()) throw new HttpError(400, "invalid confirmation code");
        User owner = users.values().stream().filter(x -> c.equals(x.ssoCode)).findFirst()
                .orElseThrow(() -> new HttpError(400, "invalid confirmation code"));
        if (owner != r.user) throw new HttpError(400, "this account does not match the SSO credentials");
        r.user.sso = true; r.user.ssoCode = null;
        record("sso_links", map("user_id", r.user.id, "at", now()));
        return null;
    }

    private Object closeAccount(Req r, String via) {
        Map<String, Object> b = r.obj(), opts = obj(b, "closing_options", true);
        String comments = str(b, "comments", true);
        long question = num(opts, "question", true);
        List<Long> variants = new ArrayList<>();
        for (Object v : list(opts, "variants", true)) variants.add(asLong(v, "variants"));
        User u = r.user;
        record("close_account", map("user_id", u.id, "email", u.email, "comments", comments, "question", question,
                "variants", variants, "via", via, "at", now()));
        users.remove(u.id); byToken.remove(u.token); byEmail.remove(u.email.toLowerCase(Locale.ROOT)); byGoogle.remove(String.valueOf(u.google));
        accessTokens.values().removeIf(g -> g.user == u.id);
        refreshTokens.values().removeIf(g -> g.user == u.id);
        for (Org o : orgs.values()) { o.members.remove(u.id); o.admins.remove(u.id); }
        wsMembers.values().forEach(s -> s.remove(u.id));
        wsAdmins.values().forEach(s -> s.remove(u.id));
        return null;
    }

    private Object googleAuthorization(Req r) {
        String clientId = qp(r, "client_id"), challenge = qp(r, "code_challenge"), redirect = qp(r, "redirect_uri");
        if (!"code".equals(r.q.get("response_type"))) throw new HttpError(400, "response_type must be code");
        Map<String, Object> b = r.obj();
        str(b, "client_id", true);
        String credential = str(b, "credential", true);
        boolean tos = Boolean.TRUE.equals(bool(b, "tos_accepted", true));
        User u = byGoogle.get(credential);
        if (u == null) {
            if (!tos) throw new HttpError(400, "user must accept the terms of service to sign up");
            u = googleUser(credential, str(b, "timezone", false), null);
        }
        String code = randomHex(16);
        authCodes.put(code, new AuthCode(u.id, challenge, redirect, clientId, System.currentTimeMillis() + 600_000));
        return map("authorization_code", code);
    }

    private Object oauthToken(Req r) {
        String grant = qp(r, "grant_type");
        if (grant.equals("refresh_token")) return rotate(qp(r, "refresh_token"));
        if (!grant.equals("authorization_code")) throw new HttpError(400, "unsupported_grant_type");
        String code = qp(r, "code"), verifier = qp(r, "code_verifier"), clientId = qp(r, "client_id"), redirect = qp(r, "redirect_uri");
        if (refreshTokens.containsKey(code)) return rotate(code); // the app also refreshes by sending the refresh token as code
        AuthCode c = authCodes.remove(code);
        if (c == null || c.expires < System.currentTimeMillis() || !c.clientId.equals(clientId) || !c.redirect.equals(redirect)
                || !pkceMatches(c.challenge, verifier) || !users.containsKey(c.user))
            throw new HttpError(400, "invalid_grant");
        return issueTokens(c.user);
    }

    private Map<String, Object> issueTokens(long user) {
        String access = "at_" + randomHex(20), refresh = "rt_" + randomHex(20);
        accessTokens.put(access, new Grant(user, System.currentTimeMillis() + 3_600_000));
        refreshTokens.put(refresh, new Grant(user, Long.MAX_VALUE)); accessOfRefresh.put(refresh, access);
        return map("access_token", access, "expires_in", 3600L, "refresh_token", refresh, "token_type", "Bearer");
    }

    private Map<String, Object> rotate(String refresh) {
        Grant g = refreshTokens.remove(refresh);
        if (g == null || !users.containsKey(g.user)) throw new HttpError(400, "invalid_grant");
        accessTokens.remove(accessOfRefresh.remove(refresh));
        return issueTokens(g.user);
    }

    private Object deleteSession(Req r) {
        String t = r.h.getFirst("Authorization").trim().replaceFirst("(?i)^Bearer\\s+", "");
        if (accessTokens.remove(t) != null)
            accessOfRefresh.entrySet().removeIf(e -> { if (!e.getValue().equals(t)) return false; refreshTokens.remove(e.getKey()); return true; });
        return null;
    }

    private boolean pkceMatches(String challenge, String verifier) {
        byte[] d = sha256(verifier);
        return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(d))
                || challenge.equals(Base64.getUrlEncoder().encodeToString(d)) || challenge.equals(Base64.getEncoder().encodeToString(d))
                || challenge.equalsIgnoreCase(HexFormat.of().formatHex(d));
    }

    private Object feedback(Req r) {
        Map<String, Object> b = r.obj();
        String email = str(b, "email", true), message = str(b, "message", true);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object kv : list(b, "data", true)) {
            if (!(kv instanceof Map<?, ?>)) throw new HttpError(400, "data items must be objects");
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) kv;
            data.add(map("key", str(m, "key", true), "value", str(m, "value", true)));
        }
        record("feedback", map("user_id", r.user == null ? null : r.user.id, "email", email, "message", message, "data", data, "at", now()));
        return null;
    }

    // ------------------------------------------------------------------ sync: pull

    private Object pull(Req r) {
        User u = r.user;
        Long since = null;
        if (r.q.get("since") != null) try { since = Long.parseLong(r.q.get("since")); } catch (NumberFormatException e) {
            throw new HttpError(400, "since must be unix seconds");
        }
        Map<String, Object> res = map("server_time", now().toEpochSecond());
        res.put("clients", list(u, CLIENT, since));
        res.put("preferences", new LinkedHashMap<>(u.prefs));
        res.put("projects", list(u, PROJECT, since));
        res.put("tags", list(u, TAG, since));
        res.put("tasks", list(u, TASK, since));
        res.put("time_entries", list(u, TE, since));
        res.put("user", userJson(u));
        res.put("workspaces", list(u, WS, since));
        res.put("workspace_features", recs.values().stream().filter(w -> w.k == WS && w.deleted == null && visible(w, u))
                .map(w -> map("workspace_id", w.id, "features", List.of())).toList());
        res.put("favorites", list(u, FAV, since));
        res.put("organizations", orgs.values().stream().filter(o -> o.members.contains(u.id)).map(o -> orgJson(o, u)).toList());
        res.put("time_entry_invitations", list(u, INV, null));
        res.put("goals", list(u, GOAL, since));
        return res;
    }

    /**
     * Visible entities of a kind: all live ones, or (with since) all changed at or after since, deletions
     * included. Kinds with no deletion field (favorites, goals, invitations) always come as the full live
     * list, which also covers the app's "favorites_since_less" capability.
     */
    private List<Object> list(User u, Kind k, Long since) {
        List<Object> out = new ArrayList<>();
        for (Rec r : recs.values()) {
            if (r.k != k || !visible(r, u)) continue;
            boolean include = since == null || k.delKey == null ? r.deleted == null : r.at.toEpochSecond() >= since;
            if (include) out.add(out(r, u));
        }
        return out;
    }

    private boolean visible(Rec r, User u) {
        if (r.k.owned) return r.owner == u.id;
        if (r.k == INV) return Objects.equals(r.f.get("_to"), u.id) && "pending".equals(r.f.get("_status"))
                && recs.get((Long) r.f.get("_te")).deleted == null;
        Long ws = wsId(r);
        return ws != null && wsMembers.getOrDefault(ws, Set.of()).contains(u.id);
    }

    static Long wsId(Rec r) {
        if (r.k == WS) return r.id;
        return (Long) (r.k == CLIENT ? r.f.get("wid") : r.f.get("workspace_id"));
    }

    private boolean admin(long ws, User u) { return wsAdmins.getOrDefault(ws, Set.of()).contains(u.id); }

    private Map<String, Object> out(Rec r, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(r.k.idKey, r.id);
        m.putAll(r.f);
        if (r.deleted != null && r.k.delKey != null) m.put(r.k.delKey, r.deleted);
        switch (r.k.name) {
            case "workspaces" -> {
                boolean adm = admin(r.id, u);
                for (String f : List.of("only_admins_may_create_projects", "only_admins_may_create_tags", "projects_billable_by_default",
                        "hide_start_end_times", "projects_enforce_billable")) m.putIfAbsent(f, false);
                m.putAll(map("admin", adm, "role", adm ? "admin" : "user", "permissions", adm ? WS_ADMIN_PERMS : WS_USER_PERMS));
            }
            case "projects" -> m.put("permissions", admin(wsId(r), u) || r.owner == u.id
                    ? List.of("archive_project", "update_project", "manage_colors") : List.of());
            case "time_entries" -> m.putAll(map("at", r.at, "user_id", r.owner, "shared_with", sharedWith(r),
                    "permissions", List.of("update", "remove")));
            case "favorites" -> m.put("permissions", List.of("remove"));
            case "goals" -> m.putAll(map("user_id", r.owner, "permissions", List.of("archive", "update", "remove")));
            case "time_entry_invitations" -> {
                Rec te = recs.get((Long) r.f.get("_te"));
                m.put("time_entry", map("description", te.f.get("description"), "start", te.f.get("start"),
                        "duration", te.f.get("duration"), "billable", te.f.get("billable"), "at", te.at,
                        "workspace_id", wsId(te), "project_id", te.f.get("project_id"), "task_id", te.f.get("task_id"),
                        "tag_ids", te.f.get("tag_ids"), "shared_with", sharedWith(te)));
            }
            default -> { }
        }
        return m;
    }

    private List<Object> sharedWith(Rec te) {
        List<Object> l = new ArrayList<>();
        for (Rec i : recs.values()) if (i.k == INV && Objects.equals(i.f.get("_te"), te.id) && users.containsKey((Long) i.f.get("_to"))) {
            Object status = i.f.get("_status");
            User to = users.get((Long) i.f.get("_to"));
            l.add(map("user_id", to.id, "user_name", to.fullname, "accepted", "pending".equals(status) ? null : "accepted".equals(status)));
        }
        return l;
    }

    // ------------------------------------------------------------------ sync: push

    @SuppressWarnings("unchecked")
    private Object push(Req r) {
        User u = r.user;
        String ident = r.p.get("identifier");
        Object previous = u.pushResults.get(ident);
        if (previous != null) return previous; // same identifier: the push was already applied
        Map<String, Object> body = r.obj();
        for (Kind k : PUSH_ORDER) {                    // structure first, so a malformed body changes nothing
            Object v = body.get(k.name);
            if (v == null) continue;
            if (!(v instanceof List<?> l)) throw new HttpError(400, k.name + " must be a list");
            for (Object a : l) checkAction(a, k.name);
        }
        for (String s : List.of("preferences", "user")) if (body.get(s) != null) checkAction(body.get(s), s);
        Map<String, Object> res = new LinkedHashMap<>();
        for (Kind k : PUSH_ORDER) {
            if (body.get(k.name) == null) continue;
            List<Object> results = new ArrayList<>();
            for (Object a : (List<Object>) body.get(k.name)) results.add(action(u, k, (Map<String, Object>) a));
            res.put(k.name, results);
        }
        if (body.get("preferences") != null) res.put("preferences", singleton(() -> pushPreferences(u, payload(body.get("preferences")))));
        if (body.get("user") != null) res.put("user", singleton(() -> pushUser(u, payload(body.get("user")))));
        u.pushResults.put(ident, res);
        return res;
    }

    private static void checkAction(Object a, String where) {
        if (!(a instanceof Map<?, ?> m)) throw new HttpError(400, where + " actions must be objects");
        if (!List.of("create", "update", "delete").contains(m.get("type")))
            throw new HttpError(400, where + " action type must be create, update or delete");
        if (m.get("meta") != null && !(m.get("meta") instanceof Map)) throw new HttpError(400, where + " meta must be an object");
        if (m.get("payload") != null && !(m.get("payload") instanceof Map)) throw new HttpError(400, where + " payload must be an object");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> payload(Object action) {
        Object p = ((Map<String, Object>) action).get("payload");
        return p == null ? new LinkedHashMap<>() : (Map<String, Object>) p;
    }

    private static Map<String, Object> singleton(Runnable apply) {
        try { apply.run(); return map("success", true); } catch (HttpError e) { return failure(e); }
    }

    private static Map<String, Object> failure(HttpError e) {
        return map("success", false, "result", map("error_message", map("code", (long) e.code, "default_message", e.getMessage())));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> action(User u, Kind k, Map<String, Object> a) {
        String type = (String) a.get("type");
        Map<String, Object> meta = (Map<String, Object>) a.get("meta"), p = payload(a), rmeta = new LinkedHashMap<>();
        Map<String, Object> result = map("type", type, "meta", rmeta);
        Object cai = meta == null ? null : meta.get("client_assigned_id");
        if (cai != null) rmeta.put("client_assigned_id", String.valueOf(cai instanceof Double d ? (Object) d.longValue() : cai));
        try {
            if (type.equals("create") && k != INV) {
                String localKey = cai == null ? null : k.name + ":" + (-asLong(cai, "client_assigned_id"));
                Long known = localKey == null ? null : u.localIds.get(localKey);
                Rec rec = known != null && recs.containsKey(known) ? recs.get(known) : create(u, k, p, meta);
                if (localKey != null) u.localIds.put(localKey, rec.id);
                rmeta.put("id", rec.id);
                result.put("payload", map("success", true, "result", out(rec, u)));
                return result;
            }
            if (meta == null || meta.get("id") == null) throw new HttpError(400, "meta.id is required for " + type);
            long id = asLong(meta.get("id"), "meta.id");
            rmeta.put("id", id);
            Rec rec = find(u, k, id);
            if (k == INV) answerInvitation(u, rec, str(p, "action", true));
            else if (type.equals("update")) update(u, rec, p);
            else {
                if (k == WS && !admin(rec.id, u)) throw new HttpError(403, "only workspace admins can delete a workspace");
                rec.deleted = rec.at = now();
            }
            result.put("payload", map("success", true));
        } catch (HttpError e) {
            result.put("payload", failure(e));
        }
        return result;
    }

    private Rec find(User u, Kind k, long id) {
        Rec r = recs.get(id);
        if (r == null || r.k != k || r.deleted != null || !visible(r, u)) throw new HttpError(404, k.name + " " + id + " not found");
        return r;
    }

    private Rec create(User u, Kind k, Map<String, Object> p, Map<String, Object> meta) {
        Map<String, Object> staged = stage(u, k, p);
        Rec r = new Rec(k, 0, u.id, now());
        switch (k.name) {
            case "projects" -> r.f.putAll(map("active", true, "is_private", false, "color", "#06aaf5"));
            case "tasks" -> r.f.put("active", true);
            case "clients" -> r.f.put("archived", false);
            case "time_entries" -> r.f.putAll(map("billable", false, "description", "", "tag_ids", List.of()));
            case "favorites" -> r.f.putAll(map("billable", false, "public", false, "description", "", "tag_ids", List.of(), "rank", 0L));
            case "goals" -> r.f.putAll(map("team_goal", false, "active", true));
            default -> { }
        }
        r.f.putAll(staged);
        if (k == WS) {
            Org o = orgs.values().stream().filter(x -> x.admins.contains(u.id)).findFirst()
                    .orElseThrow(() -> new HttpError(403, "only organization admins can create workspaces"));
            validate(u, r, staged);
            Rec w = newWorkspace(u, o, (String) r.f.get("name"));
            w.f.putAll(r.f);
            return w;
        }
        String wsKey = k == CLIENT ? "wid" : "workspace_id";
        if (r.f.get(wsKey) == null) {
            Object mw = meta == null ? null : meta.get("workspace_id");
            Long ws = mw != null ? ref(u, "workspaces", mw) : null;
            if (ws == null && k == TASK && r.f.get("project_id") != null) ws = wsId(recs.get((Long) r.f.get("project_id")));
            if (ws == null && u.defaultWs != null && wsMembers.getOrDefault(u.defaultWs, Set.of()).contains(u.id)) ws = u.defaultWs;
            r.f.put(wsKey, ws);
        }
        if (k == PROJECT && r.f.get("workspace_id") != null && !admin((Long) r.f.get("workspace_id"), u)
                && Boolean.TRUE.equals(recs.get((Long) r.f.get("workspace_id")).f.get("only_admins_may_create_projects")))
            throw new HttpError(403, "only workspace admins may create projects");
        validate(u, r, staged);
        Rec rec = new Rec(k, nextId++, u.id, r.at);
        rec.f.putAll(r.f);
        recs.put(rec.id, rec);
        effects(u, rec);
        return rec;
    }

    private void update(User u, Rec rec, Map<String, Object> p) {
        if (rec.k == WS && !admin(rec.id, u)) throw new HttpError(403, "only workspace admins can change a workspace");
        Map<String, Object> staged = stage(u, rec.k, p);
        Rec tmp = new Rec(rec.k, rec.id, rec.owner, rec.at);
        tmp.f.putAll(rec.f);
        tmp.f.putAll(staged);
        validate(u, tmp, staged);
        rec.f.clear();
        rec.f.putAll(tmp.f);
        rec.at = now();
        effects(u, rec);
    }

    /** Checks and converts the payload fields the kind knows; unknown fields are ignored. */
    private Map<String, Object> stage(User u, Kind k, Map<String, Object> p) {
        Map<String, Object> s = new LinkedHashMap<>();
        for (int i = 0; i < k.spec.length; i += 2) {
            String f = k.spec[i], t = k.spec[i + 1];
            if (p.containsKey(f)) s.put(f, p.get(f) == null ? null : convert(u, f, t, p.get(f)));
        }
        return s;
    }

    private Object convert(User u, String f, String t, Object v) {
        try {
            return switch (t.charAt(0)) {
                case 's' -> (String) v;
                case 'b' -> (Boolean) v;
                case 'n' -> asLong(v, f);
                case 't' -> OffsetDateTime.parse((String) v);
                case 'd' -> LocalDate.parse((String) v);
                case 'L' -> ((List<?>) v).stream().map(x -> asLong(x, f)).toList();
                case '@' -> ref(u, t.substring(1), v);
                case '*' -> ((List<?>) v).stream().map(x -> ref(u, t.substring(1), x)).distinct().toList();
                default -> v;
            };
        } catch (ClassCastException | java.time.format.DateTimeParseException e) {
            throw new HttpError(400, f + " has the wrong type or format");
        }
    }

    /** Resolves a signed id: negative is the app's local id of an entity created in a push, positive a server id. */
    private long ref(User u, String kind, Object v) {
        long n = asLong(v, kind + " id");
        if (n < 0) {
            Long s = u.localIds.get(kind + ":" + (-n));
            if (s == null) throw new HttpError(400, "unknown local " + kind + " id " + n);
            n = s;
        }
        Rec r = recs.get(n);
        if (r == null || !r.k.name.equals(kind) || r.deleted != null || !visible(r, u)) throw new HttpError(404, kind + " " + n + " not found");
        return n;
    }

    private void validate(User u, Rec r, Map<String, Object> staged) {
        for (String f : r.k.req) if (r.f.get(f) == null) throw new HttpError(400, f + " is required");
        if (r.f.get("name") instanceof String n && n.isBlank()) throw new HttpError(400, "name must not be blank");
        Long ws = wsId(r);
        for (int i = 0; i < r.k.spec.length; i += 2) {             // references must stay inside the entity's workspace
            String f = r.k.spec[i], t = r.k.spec[i + 1];
            if (!(t.startsWith("@") || t.startsWith("*")) || t.equals("@workspaces") || r.f.get(f) == null) continue;
            List<?> ids = r.f.get(f) instanceof List<?> l ? l : List.of(r.f.get(f));
            for (Object id : ids) if (!Objects.equals(wsId(recs.get((Long) id)), ws))
                throw new HttpError(400, f + " " + id + " belongs to another workspace");
        }
        if (r.k != TE) return;
        if (r.f.get("billable") == null) r.f.put("billable", false);        // required by the app's invitation
        if (r.f.get("description") == null) r.f.put("description", "");    // and suggestion models
        OffsetDateTime start = (OffsetDateTime) r.f.get("start");
        Object stop = r.f.remove("stop");
        if (stop != null && !staged.containsKey("duration")) {
            long d = Duration.between(start, (OffsetDateTime) stop).getSeconds();
            if (d < 0) throw new HttpError(400, "stop is before start");
            r.f.put("duration", d);
        }
        Long d = (Long) r.f.get("duration");
        if (d == null || (d < 0 && staged.containsKey("start"))) r.f.put("duration", -start.toEpochSecond()); // running
        if (r.f.containsKey("shared_with_user_ids")) r.f.put("_shared", r.f.remove("shared_with_user_ids"));
    }

    /** Side effects of a stored time entry: one running entry per user, and invitations for users it is shared with. */
    @SuppressWarnings("unchecked")
    private void effects(User u, Rec r) {
        if (r.k != TE) return;
        OffsetDateTime start = (OffsetDateTime) r.f.get("start");
        if ((Long) r.f.get("duration") < 0) for (Rec o : recs.values())     // the older running entry stops where this one starts
            if (o.k == TE && o != r && o.owner == r.owner && o.deleted == null && (Long) o.f.get("duration") < 0) {
                OffsetDateTime from = (OffsetDateTime) o.f.get("start");
                o.f.put("duration", Math.max(0, Duration.between(from, start.isAfter(from) ? start : now()).getSeconds()));
                o.at = now();
            }
        for (Long to : (List<Long>) r.f.getOrDefault("_shared", List.of())) {
            boolean exists = recs.values().stream().anyMatch(i -> i.k == INV && Objects.equals(i.f.get("_te"), r.id) && Objects.equals(i.f.get("_to"), to));
            if (to == r.owner || !users.containsKey(to) || exists) continue;
            Rec inv = new Rec(INV, nextId++, u.id, now());
            inv.f.putAll(map("workspace_id", wsId(r), "shared_by_user_id", u.id, "shared_by_user_name", u.fullname,
                    "_te", r.id, "_to", to, "_status", "pending"));
            recs.put(inv.id, inv);
        }
    }

    private void answerInvitation(User u, Rec inv, String action) {
        String a = action.toLowerCase(Locale.ROOT);
        if (a.contains("accept")) {
            Rec src = recs.get((Long) inv.f.get("_te"));
            Long ws = wsMembers.getOrDefault(wsId(src), Set.of()).contains(u.id) ? wsId(src) : u.defaultWs;
            if (ws == null) throw new HttpError(400, "no workspace to put the accepted time entry in");
            Rec te = new Rec(TE, nextId++, u.id, now());
            te.f.putAll(map("description", src.f.get("description"), "start", src.f.get("start"), "duration", src.f.get("duration"),
                    "billable", src.f.get("billable"), "workspace_id", ws, "tag_ids", List.of()));
            if (ws.equals(wsId(src))) for (String f : List.of("project_id", "task_id", "tag_ids")) if (src.f.get(f) != null) te.f.put(f, src.f.get(f));
            recs.put(te.id, te);
            inv.f.put("_status", "accepted");
        } else if (a.contains("reject") || a.contains("decline")) {
            inv.f.put("_status", "rejected");
        } else throw new HttpError(400, "unknown invitation action " + action);
        inv.at = now();
    }

    private void pushPreferences(User u, Map<String, Object> p) {
        Map<String, Object> staged = new LinkedHashMap<>(p);
        for (String f : List.of("pomodoro_break_project_id", "workout_default_project_id", "pomodoro_break_tag_id", "workout_default_tag_id"))
            if (p.get(f) != null) staged.put(f, ref(u, f.contains("project") ? "projects" : "tags", p.get(f)));
        u.prefs.putAll(staged);
    }

    private void pushUser(User u, Map<String, Object> p) {
        String fullname = str(p, "fullname", false), email = str(p, "email", false), tz = str(p, "timezone", false);
        if (tz == null) tz = str(p, "pg_time_zone_name", false);
        Long bow = num(p, "beginning_of_week", false);
        Long ws = p.get("default_workspace_id") == null ? null : ref(u, "workspaces", p.get("default_workspace_id"));
        if (fullname != null && fullname.isBlank()) throw new HttpError(400, "fullname must not be blank");
        if (bow != null && (bow < 0 || bow > 6)) throw new HttpError(400, "beginning_of_week must be between 0 and 6");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            if (!validEmail(email)) throw new HttpError(400, "email is not valid");
            if (byEmail.containsKey(email.toLowerCase(Locale.ROOT))) throw new HttpError(400, "user with this email already exists");
            byEmail.remove(u.email.toLowerCase(Locale.ROOT));
            byEmail.put(email.toLowerCase(Locale.ROOT), u);
            u.email = email;
        }
        if (fullname != null) u.fullname = fullname;
        if (tz != null) u.tz = tz;
        if (bow != null) u.bow = bow.intValue();
        if (ws != null) u.defaultWs = ws;
    }

    // ------------------------------------------------------------------ organizations, plans, users

    private Map<String, Object> orgJson(Org o, User u) {
        boolean adm = o.admins.contains(u.id);
        long workspaces = recs.values().stream().filter(w -> w.k == WS && w.deleted == null && Objects.equals(w.f.get("organization_id"), o.id)).count();
        return map("id", o.id, "admin", adm, "is_multi_workspace", workspaces > 1, "name", o.name, "owner", o.owner == u.id,
                "pricing_plan_id", o.plan, "trial_info", map("trial", false, "trial_available", o.plan == 0),
                "user_count", (long) o.members.size(), "is_chargify", false,
                "permissions", adm ? List.of("manage_org_users", "view_subscription") : List.of());
    }

    private Object plans(Org o) { return map("user_count", (long) o.members.size(), "plans", PLANS); }

    private Object orgSubscription(Org o) { return map("pricing_plan_id", o.plan, "next_payment_date", nextPayment(o), "trial_available", o.plan == 0); }

    private static OffsetDateTime nextPayment(Org o) {
        OffsetDateTime t = o.created;
        while (!t.isAfter(now())) t = t.plusMonths(1);
        return t;
    }

    private Org orgFor(Req r, String param) {
        Org o = orgs.get(idParam(r, param));
        if (o == null) throw new HttpError(404, "organization not found");
        if (!o.members.contains(r.user.id)) throw new HttpError(403, "not a member of this organization");
        return o;
    }

    private static long orgOf(Rec ws) { return (Long) ws.f.get("organization_id"); }

    private Rec wsFor(Req r, String param) {
        Rec w = recs.get(idParam(r, param));
        if (w == null || w.k != WS || w.deleted != null) throw new HttpError(404, "workspace not found");
        if (!visible(w, r.user)) throw new HttpError(403, "not a member of this workspace");
        return w;
    }

    private Rec orgWorkspace(Req r) {
        Org o = orgFor(r, "organization_id");
        Rec w = wsFor(r, "workspace_id");
        if (orgOf(w) == o.id) return w;
        throw new HttpError(404, "workspace is not in this organization");
    }

    private Object invite(Req r) {
        Org o = orgFor(r, "id");
        if (!o.admins.contains(r.user.id)) throw new HttpError(403, "only organization admins can invite");
        Map<String, Object> b = r.obj();
        List<String> emails = new ArrayList<>();
        for (Object e : list(b, "emails", true)) {
            if (!(e instanceof String s) || !validEmail(s)) throw new HttpError(400, "emails must be valid email addresses");
            emails.add(s);
        }
        List<Object[]> targets = new ArrayList<>();
        for (Object e : list(b, "workspaces", true)) {
            if (!(e instanceof Map<?, ?>)) throw new HttpError(400, "workspaces items must be objects");
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) e;
            long ws = num(m, "workspace_id", true);
            Rec w = recs.get(ws);
            if (w == null || w.k != WS || w.deleted != null || orgOf(w) != o.id) throw new HttpError(400, "workspace " + ws + " is not in this organization");
            targets.add(new Object[]{ws, Boolean.TRUE.equals(bool(m, "admin", false)) || "admin".equals(m.get("role"))});
        }
        if (emails.isEmpty() || targets.isEmpty()) throw new HttpError(400, "emails and workspaces must not be empty");
        for (String email : emails) for (Object[] t : targets) {
            User x = byEmail.get(email.toLowerCase(Locale.ROOT));
            if (x != null) join(x, o, (Long) t[0], (Boolean) t[1]);
            else invites.add(new Invite(nextId++, o.id, (Long) t[0], email, (Boolean) t[1]));
        }
        return map("invited", emails);
    }

    private Object workspaceUsers(Req r) {
        Rec w = orgWorkspace(r);
        List<Object> out = new ArrayList<>();
        for (Long id : wsMembers.getOrDefault(w.id, Set.of())) {
            User x = users.get(id);
            if (x != null) out.add(map("user_id", x.id, "name", x.fullname, "email", x.email, "active", true, "inactive", false, "group_ids", List.of()));
        }
        for (Invite i : invites) if (i.ws == w.id)
            out.add(map("user_id", i.id, "name", i.email, "email", i.email, "active", false, "inactive", false, "group_ids", List.of()));
        return out;
    }

    private Object projectUsers(Req r) {
        Rec w = wsFor(r, "workspace_id");
        return recs.values().stream().filter(p -> p.k == PROJECT && p.deleted == null && Objects.equals(wsId(p), w.id))
                .map(p -> map("id", p.id, "project_id", p.id, "user_id", p.owner, "manager", true)).toList();
    }

    // ------------------------------------------------------------------ reports

    private Object search(Req r, Kind k) {
        Rec w = wsFor(r, "workspaceId");
        Set<Long> ids = ids(r.obj(), "ids", true);
        return recs.values().stream().filter(x -> x.k == k && x.deleted == null && Objects.equals(wsId(x), w.id)
                && (ids.isEmpty() || ids.contains(x.id))).map(x -> out(x, r.user)).toList();
    }

    /** Stopped, live time entries of the workspace (all members) matching the body's range and filters. */
    private List<Rec> entries(long ws, Map<String, Object> b) {
        LocalDate from = date(b, "start_date", true), to = date(b, "end_date", false);
        if (to != null && to.isBefore(from)) throw new HttpError(400, "end_date is before start_date");
        Set<Long> us = ids(b, "user_ids", false), ps = ids(b, "project_ids", false), cs = ids(b, "client_ids", false), gs = ids(b, "group_ids", false);
        Boolean billable = bool(b, "billable", false);
        List<Rec> out = new ArrayList<>();
        for (Rec r : recs.values()) {
            if (r.k != TE || r.deleted != null || !Objects.equals(wsId(r), ws) || (Long) r.f.get("duration") < 0) continue;
            LocalDate day = day(r);
            if (day.isBefore(from) || (to != null && day.isAfter(to))) continue;
            if (!us.isEmpty() && !us.contains(r.owner)) continue;
            if (!ps.isEmpty() && !ps.contains((Long) r.f.get("project_id"))) continue;
            if (!cs.isEmpty() && !cs.contains(clientOf(r))) continue;
            if (!gs.isEmpty()) continue; // no user groups exist here, so a group filter matches nobody
            if (billable != null && !billable.equals(r.f.get("billable"))) continue;
            out.add(r);
        }
        return out;
    }

    private static LocalDate day(Rec te) { return ((OffsetDateTime) te.f.get("start")).toLocalDate(); }
    private static long seconds(Rec te) { return (Long) te.f.get("duration"); }
    private Long clientOf(Rec te) {
        Rec p = te.f.get("project_id") == null ? null : recs.get((Long) te.f.get("project_id"));
        return p == null ? null : (Long) p.f.get("client_id");
    }

    private Object totals(Req r) {
        Rec w = wsFor(r, "workspaceId");
        Map<String, Object> b = r.obj();
        List<Rec> es = entries(w.id, b);
        LocalDate from = date(b, "start_date", true), to = date(b, "end_date", false);
        if (to == null) to = es.stream().map(ApiServer::day).max(Comparator.naturalOrder()).filter(d -> d.isAfter(from)).orElse(from);
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        String res = days <= 31 ? "day" : days <= 183 ? "week" : "month";
        List<Object> graph = new ArrayList<>();
        if (!Boolean.FALSE.equals(bool(b, "with_graph", false))) {
            int bow = r.user.bow == 0 ? 7 : r.user.bow;
            LocalDate cur = switch (res) {
                case "day" -> from;
                case "week" -> from.with(TemporalAdjusters.previousOrSame(DayOfWeek.of(bow)));
                default -> from.withDayOfMonth(1);
            };
            while (!cur.isAfter(to)) {
                LocalDate a = cur, next = res.equals("day") ? cur.plusDays(1) : res.equals("week") ? cur.plusWeeks(1) : cur.plusMonths(1);
                List<Rec> in = es.stream().filter(e -> !day(e).isBefore(a) && day(e).isBefore(next)).toList();
                long billableIn = billableSeconds(in);
                // by_rate: the billable seconds of the bucket by hourly rate in cents (the server keeps no rates: all at 0)
                graph.add(map("seconds", in.stream().mapToLong(ApiServer::seconds).sum(),
                        "by_rate", billableIn == 0 ? null : map(String.valueOf(HOURLY_RATE_IN_CENTS), billableIn)));
                cur = next;
            }
        }
        long billable = billableSeconds(es);
        return map("seconds", es.stream().mapToLong(ApiServer::seconds).sum(), "graph", graph, "resolution", res,
                "rates", billable == 0 ? null : List.of(map("billable_seconds", billable, "hourly_rate_in_cents", HOURLY_RATE_IN_CENTS, "currency", "USD")));
    }

    /** The server keeps no billable rates: every billable second is at this hourly rate. */
    private static final long HOURLY_RATE_IN_CENTS = 0L;

    private static long billableSeconds(List<Rec> es) {
        return es.stream().filter(e -> Boolean.TRUE.equals(e.f.get("billable"))).mapToLong(ApiServer::seconds).sum();
    }

    private Object projectsSummary(Req r) {
        Rec w = wsFor(r, "workspaceId");
        Map<Long, long[]> sums = new LinkedHashMap<>();
        for (Rec e : entries(w.id, r.obj())) {
            long[] s = sums.computeIfAbsent((Long) e.f.get("project_id"), x -> new long[2]);
            s[0] += seconds(e);
            if (Boolean.TRUE.equals(e.f.get("billable"))) s[1] += seconds(e);
        }
        List<Object> out = new ArrayList<>();
        sums.forEach((p, s) -> out.add(map("project_id", p, "tracked_seconds", s[0], "billable_seconds", s[1])));
        return out;
    }

    /** Seconds per group and sub-group (null id: entries without one; a null top-level id is written as 0). */
    private Map<Long, Map<Long, Long>> groupSums(Rec w, Map<String, Object> b) {
        Function<Rec, List<Long>> g = grouper(str(b, "grouping", true)), sg = grouper(str(b, "sub_grouping", true));
        Map<Long, Map<Long, Long>> groups = new LinkedHashMap<>();
        for (Rec e : entries(w.id, b)) for (Long a : g.apply(e)) for (Long s : sg.apply(e))
            groups.computeIfAbsent(a, x -> new LinkedHashMap<>()).merge(s, seconds(e), Long::sum);
        return groups;
    }

    private Object summary(Rec w, Map<String, Object> b) {
        List<Object> out = new ArrayList<>();
        groupSums(w, b).forEach((id, subs) -> out.add(map("id", id == null ? 0L : id, "sub_groups",
                subs.entrySet().stream().map(e -> map("id", e.getKey(), "seconds", e.getValue())).toList())));
        return map("groups", out);
    }

    private Function<Rec, List<Long>> grouper(String grouping) {
        return switch (grouping.toLowerCase(Locale.ROOT)) {
            case "project", "projects" -> e -> Collections.singletonList((Long) e.f.get("project_id"));
            case "client", "clients" -> e -> Collections.singletonList(clientOf(e));
            case "user", "users" -> e -> List.of(e.owner);
            case "task", "tasks" -> e -> Collections.singletonList((Long) e.f.get("task_id"));
            case "tag", "tags" -> e -> {
                @SuppressWarnings("unchecked") List<Long> t = (List<Long>) e.f.getOrDefault("tag_ids", List.of());
                return t.isEmpty() ? Collections.singletonList(null) : t;
            };
            case "time_entry", "time_entries", "entry", "entries" -> e -> List.of(e.id);
            default -> throw new HttpError(400, "unsupported grouping " + grouping);
        };
    }

    private Object summaryPdf(Req r) {
        Rec w = wsFor(r, "workspaceId");
        Map<String, Object> b = r.obj();
        Map<Long, Map<Long, Long>> groups = groupSums(w, b);
        List<String> lines = new ArrayList<>(List.of("Summary report - " + w.f.get("name"), "From " + date(b, "start_date", true)
                + " to " + Objects.requireNonNullElse(date(b, "end_date", false), "now"), "Total  "
                + hms(groups.values().stream().flatMap(m -> m.values().stream()).mapToLong(Long::longValue).sum()), ""));
        groups.forEach((id, subs) -> {
            lines.add(label(id) + "  " + hms(subs.values().stream().mapToLong(Long::longValue).sum()));
            subs.forEach((sid, secs) -> lines.add("    " + label(sid) + "  " + hms(secs)));
        });
        return new Resp(200, "application/pdf", pdf(lines));
    }

    /** Name of a grouped id: user, project, client, task, tag or time entry (ids are unique across kinds). */
    private String label(Long id) {
        if (id == null) return "(none)";
        if (users.containsKey(id)) return users.get(id).fullname;
        Rec x = recs.get(id);
        Object name = x == null ? null : x.k == TE ? x.f.get("description") : x.f.get("name");
        return name == null || name.toString().isBlank() ? "(no name)" : name.toString();
    }

    static String hms(long s) { return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    /** A one-page PDF with the given lines of text (Helvetica, Latin-1). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
        for (String l : lines.subList(0, Math.min(lines.size(), 54)))
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ calendars

    private static Map<String, Object> calJson(Cal c) {
        return map("calendar_id", c.id, "calendar_integration_id", c.integ, "external_id", "cal-" + c.id, "name", c.name,
                "selected", c.selected, "foreground_color", "#ffffff", "background_color", "#4285f4");
    }

    private static Map<String, Object> page(String key, List<Object> all, String token) {
        int from;
        try { from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token); } catch (NumberFormatException e) { from = -1; }
        if (from < 0 || from > all.size()) throw new HttpError(400, "invalid page_token");
        int to = Math.min(all.size(), from + 50);
        return map("next_page_token", to < all.size() ? String.valueOf(to) : null, key, all.subList(from, to));
    }

    private Object calendarEvents(Req r) {
        ZoneId zone;
        try { zone = ZoneId.of(r.user.tz); } catch (Exception e) { zone = ZoneOffset.UTC; }
        OffsetDateTime from = dateParam(r, "start_date", zone, 0), to = dateParam(r, "end_date", zone, 1);
        List<Object> events = new ArrayList<>();
        for (CalInt ci : r.user.cals) for (Cal c : ci.cals) if (c.selected) for (Ev e : c.events)
            if (e.start.isBefore(to) && e.end.isAfter(from))
                events.add(map("calendar_event_id", e.id, "external_id", "ev-" + e.id, "calendar_id", c.id, "html_link", "urn:event:" + e.id,
                        "ical_uid", e.id + "@apiserver", "title", e.title, "start_time", e.start, "end_time", e.end));
        return page("events", events, r.q.get("page_token"));
    }

    private static OffsetDateTime dateParam(Req r, String name, ZoneId zone, int plusDays) {
        String v = qp(r, name);
        try {
            return v.length() > 10 ? OffsetDateTime.parse(v) : LocalDate.parse(v).plusDays(plusDays).atStartOfDay(zone).toOffsetDateTime();
        } catch (java.time.format.DateTimeParseException e) {
            throw new HttpError(400, name + " must be a date (yyyy-MM-dd)");
        }
    }

    @SuppressWarnings("unchecked")
    private Object detailsSuggestion(Req r) {
        long id = idParam(r, "event_id");
        Ev ev = r.user.cals.stream().flatMap(c -> c.cals.stream()).flatMap(c -> c.events.stream()).filter(e -> e.id == id)
                .findFirst().orElseThrow(() -> new HttpError(404, "event not found"));
        List<Rec> same = recs.values().stream().filter(t -> t.k == TE && t.owner == r.user.id && t.deleted == null
                && ev.title.trim().equalsIgnoreCase(String.valueOf(t.f.get("description")).trim()))
                .sorted(Comparator.comparing((Rec t) -> (OffsetDateTime) t.f.get("start")).reversed()).toList();
        if (same.isEmpty()) return new Resp(204, "application/json", new byte[0]);
        Rec last = same.get(0);
        double accuracy = (double) same.stream().filter(t -> Objects.equals(t.f.get("project_id"), last.f.get("project_id"))).count() / same.size();
        return map("accuracy", accuracy, "billable", last.f.get("billable"), "last_seen", last.f.get("start"), "project_id", last.f.get("project_id"),
                "tag_ids", last.f.get("tag_ids"), "task_id", last.f.get("task_id"), "workspace_id", wsId(last));
    }

    // ------------------------------------------------------------------ helpers

    static OffsetDateTime now() { return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void record(String kind, Map<String, Object> entry) { records.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry); }

    static boolean validEmail(String e) { return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    private String randomHex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); return HexFormat.of().formatHex(b); }

    static byte[] sha256(String s) {
        try { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    static String hash(String s) { return HexFormat.of().formatHex(sha256(s)); }

    static long idParam(Req r, String name) {
        try { return Long.parseLong(r.p.get(name)); } catch (NumberFormatException e) { throw new HttpError(404, name + " not found"); }
    }

    static String qp(Req r, String name) {
        String v = r.q.get(name);
        if (v == null || v.isEmpty()) throw new HttpError(400, name + " is required");
        return v;
    }

    static long asLong(Object v, String field) {
        if (v instanceof Long l) return l;
        if (v instanceof Double d && d == Math.rint(d)) return d.longValue();
        if (v instanceof String s) try { return Long.parseLong(s.trim()); } catch (NumberFormatException ignored) { }
        throw new HttpError(400, field + " must be an integer");
    }

    /** Body field of the given type; null when absent (or 400 when required); 400 when of another type. */
    @SuppressWarnings("unchecked")
    static <T> T get(Map<String, Object> m, String k, Class<T> type, boolean req) {
        Object v = m.get(k);
        if (v == null) { if (req) throw new HttpError(400, k + " is required"); return null; }
        if (type == Long.class) return (T) (Long) asLong(v, k);
        if (type.isInstance(v)) return (T) v;
        throw new HttpError(400, k + " must be " + (type == Map.class ? "an object" : "a " + type.getSimpleName().toLowerCase(Locale.ROOT)));
    }
    static String str(Map<String, Object> m, String k, boolean req) { return get(m, k, String.class, req); }
    static Boolean bool(Map<String, Object> m, String k, boolean req) { return get(m, k, Boolean.class, req); }
    static Long num(Map<String, Object> m, String k, boolean req) { return get(m, k, Long.class, req); }
    static List<?> list(Map<String, Object> m, String k, boolean req) { return Objects.requireNonNullElse(get(m, k, List.class, req), List.of()); }
    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Map<String, Object> m, String k, boolean req) { return get(m, k, Map.class, req); }

    static Set<Long> ids(Map<String, Object> m, String k, boolean req) {
        Set<Long> s = new HashSet<>();
        for (Object v : list(m, k, req)) s.add(asLong(v, k));
        return s;
    }

    static LocalDate date(Map<String, Object> m, String k, boolean req) {
        String v = str(m, k, req);
        if (v == null) return null;
        try {
            return v.length() > 10 ? OffsetDateTime.parse(v).toLocalDate() : LocalDate.parse(v);
        } catch (java.time.format.DateTimeParseException e) {
            throw new HttpError(400, k + " must be a date (yyyy-MM-dd)");
        }
    }

    // ------------------------------------------------------------------ JSON

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    static final class Json {
        private final String s;
        private int i;
        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            try {
                Object v = p.value();
                p.ws();
                if (p.i != text.length()) throw p.err();
                return v;
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                throw p.err();
            }
        }

        private HttpError err() { return new HttpError(400, "malformed JSON near offset " + i); }
        private void ws() { while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++; }
        private boolean eat(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }

        private Object value() {
            ws();
            if (eat('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do {
                    ws();
                    if (s.charAt(i) != '"') throw err();
                    String k = string();
                    if (!eat(':')) throw err();
                    m.put(k, value());
                } while (eat(','));
                if (!eat('}')) throw err();
                return m;
            }
            if (eat('[')) {
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                if (!eat(']')) throw err();
                return l;
            }
            if (s.charAt(i) == '"') return string();
            for (String lit : new String[]{"true", "false", "null"}) if (s.startsWith(lit, i)) {
                i += lit.length();
                return lit.equals("null") ? null : Boolean.valueOf(lit);
            }
            int start = i;
            while (i < s.length() && "-0123456789.eE+".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (!n.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) throw err();
            if (n.matches("-?\\d+")) try { return Long.parseLong(n); } catch (NumberFormatException e) { return Double.parseDouble(n); }
            return Double.parseDouble(n);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            for (i++; ; ) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c < 0x20) throw err();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                int k = "nrtbf\"\\/".indexOf(e);
                if (k >= 0) b.append("\n\r\t\b\f\"\\/".charAt(k));
                else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else throw err();
            }
        }

        /** Writes JSON; map entries whose value is null or whose key starts with '_' are left out. */
        static String write(Object v) { StringBuilder b = new StringBuilder(); write(b, v); return b.toString(); }

        private static void write(StringBuilder b, Object v) {
            if (v == null) b.append("null");
            else if (v instanceof Number || v instanceof Boolean) b.append(v);
            else if (v instanceof OffsetDateTime t) quote(b, t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            else if (v instanceof Map<?, ?> m) {
                String sep = "{";
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (e.getValue() == null || String.valueOf(e.getKey()).startsWith("_")) continue;
                    b.append(sep);
                    sep = ",";
                    quote(b, String.valueOf(e.getKey()));
                    write(b.append(':'), e.getValue());
                }
                b.append(sep.equals("{") ? "{}" : "}");
            } else if (v instanceof Iterable<?> it) {
                String sep = "[";
                for (Object o : it) { write(b.append(sep), o); sep = ","; }
                b.append(sep.equals("[") ? "[]" : "]");
            } else quote(b, v.toString()); // strings, LocalDate and other values with an ISO toString
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
