/*
 * Backend stand-in (stubs/backend): one in-memory server in place of the app's servers, which can't be
 * had here. It answers every HTTP endpoint and socket.io event the app uses on one port: the app, "wat",
 * "WS", chat and analytics hosts, S3 uploads and downloads and the Cognito calls before them. Paths keep
 * what follows the host (ApiConstants.url maps each host to this server). Handlers live in the *Api
 * classes, grouped by area; the data lives in Store, seeded from stubs/backend/seed.json.
 *
 * Alone:    see README, "The backend stand-in" (main takes the port, 8090 by default).
 * In tests: BackendServer.start(0) picks a free port; baseUrl() is the value for ApiConstants' setting.
 */
package stub.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.File;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    static final ObjectMapper JSON = new ObjectMapper();

    /** An endpoint: reads the call, returns the envelope's data (or a Raw body), throws Fail to refuse. */
    interface Handler { Object handle(Call c) throws Exception; }

    /** A refusal: success false with this code, or an HTTP error status when http is set. */
    static class Fail extends RuntimeException {
        final int code; final int http;
        Object data = List.of();
        Fail(int code, String message) { this(code, message, 200); }
        Fail(int code, String message, int http) { super(message); this.code = code; this.http = http; }
    }

    /** A body sent as it is, without the envelope (isChatAllowStatus answers a bare boolean). */
    record Raw(Object body) { }

    /** Data whose success answers with its own code, as the app reads some actions' codes (a community join, a follow). */
    record Coded(int code, Object data) { }

    /** Actions that may be called with a stale or foreign token: the ways in, and lookups before them. */
    static final Set<String> OPEN = Set.of("api/api/login", "api/api/SocialLogin", "api/api/LoginWithToken",
            "api/api/logout", "api/api/SignUpMember", "api/api/socialSignup", "api/api/openRequestSignupWithEmail",
            "api/api/OpenRequestSignupWithSocialAccount", "api/api/memberSignupMarketing", "api/api/checkVersion",
            "api/api/checkemailalreadyexists", "api/api/getuserdetails");

    final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final SocketIOServer io;
    final int port;
    final Sockets sockets;

    BackendServer(int port, File seed) throws Exception {
        this.port = port == 0 ? freePort() : port;
        store = new Store(seed);
        // an empty photo of the data gets the stand-in's default one, as the server gives every row a photo URL
        defaultImages(store.tables);
        AccountApi.register(this);
        WallApi.register(this);
        WorkApi.register(this);
        ChatApi.register(this);
        Configuration config = new Configuration();
        config.setHostname("0.0.0.0");
        config.setPort(this.port);
        config.setMaxHttpContentLength(64 * 1024 * 1024);
        config.setMaxFramePayloadLength(64 * 1024 * 1024);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // after the codecs, so that its answers pass the compressor and encoder
                pipeline.addAfter(pipeline.get(HTTP_COMPRESSION) != null ? HTTP_COMPRESSION : HTTP_ENCODER, "backend-http", new HttpHandler());
            }
        });
        sockets = new Sockets(this);
    }

    @SuppressWarnings("unchecked")
    private void defaultImages(Object data) {
        if (data instanceof List) for (Object o : (List<Object>) data) defaultImages(o);
        if (!(data instanceof Map)) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data).entrySet()) {
            if ("".equals(e.getValue()) && e.getKey().toLowerCase().matches(".*image(url)?")) e.setValue(baseUrl() + "/getassist-production/profile/default.png");
            else defaultImages(e.getValue());
        }
    }

    /** Starts the stand-in on this port (0: a free one) with the data file stubs/backend/seed.json. */
    public static BackendServer start(int port) throws Exception {
        BackendServer server = new BackendServer(port, new File(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        server.io.start();
        return server;
    }

    public int port() { return port; }

    /** What ApiConstants' setting (system property getassist.backend) takes to point the app here. */
    public String baseUrl() { return "http://127.0.0.1:" + port; }

    public Store store() { return store; }

    public void stop() { io.stop(); }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in on " + server.baseUrl() + "  (run the app with -Dgetassist.backend=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    void on(String key, Handler h) { routes.put(key, h); }

    /** The route key of a path: the r= action of index.php, else the path less a leading api/. */
    static String routeKey(String uri) {
        QueryStringDecoder q = new QueryStringDecoder(uri);
        String path = q.path().replaceAll("^/+", "");
        if (path.startsWith("api/") && !path.startsWith("api/api/")) path = path.substring(4);
        if (path.endsWith("index.php") && q.parameters().containsKey("r")) return q.parameters().get("r").get(0);
        return path.replaceAll("/+$", "");
    }

    /** Runs one call through its handler and builds the envelope: success, code, message, data, dataCount. */
    Response dispatch(String key, String token, Map<String, Object> body) {
        Handler h = routes.get(key);
        if (key.endsWith("mfRecord")) h = routes.get("mfRecord");
        if (h == null) return new Response(404, Map.of("status", false, "code", 404, "message", "No such endpoint: " + key));
        try {
            Object data;
            synchronized (store) {
                Map<String, Object> user = null;
                if (token != null && !token.isEmpty()) {
                    user = store.userByToken(token);
                    if (user == null && !OPEN.contains(key)) throw new Fail(401, "Session expired, please log in again", 401);
                }
                data = h.handle(new Call(this, key, token, user, body));
            }
            if (data instanceof Raw raw) return new Response(200, raw.body());
            int code = 200;
            if (data instanceof Coded coded) {
                code = coded.code();
                data = coded.data();
            }
            Map<String, Object> env = new LinkedHashMap<>();
            int count = data instanceof List<?> l ? l.size() : data == null ? 0 : 1;
            env.put("success", true);
            env.put("code", code);
            env.put("message", "Success");
            env.put("data", data);
            env.put("dataCount", count);
            env.put("count", count);
            return new Response(200, env);
        } catch (Fail f) {
            if (f.http != 200) return new Response(f.http, Map.of("status", false, "code", f.code, "message", f.getMessage()));
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("success", false);
            env.put("code", f.code);
            env.put("message", f.getMessage());
            env.put("data", f.data);
            env.put("dataCount", 0);
            env.put("count", 0);
            return new Response(200, env);
        } catch (Exception e) {
            e.printStackTrace();
            return new Response(500, Map.of("status", false, "code", 500, "message", String.valueOf(e)));
        }
    }

    record Response(int status, Object body) { }

    /** HTTP on the socket.io port: API calls (POST JSON), S3 objects (PUT, GET) and Cognito (POST with X-Amz-Target). */
    @ChannelHandler.Sharable
    class HttpHandler extends SimpleChannelInboundHandler<FullHttpRequest> {
        HttpHandler() { super(false); }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) throws Exception {
            if (req.uri().startsWith(io.getConfiguration().getContext() + "/")) { ctx.fireChannelRead(req); return; }
            try {
                byte[] in = ByteBufUtil.getBytes(req.content());
                String path = URLDecoder.decode(new QueryStringDecoder(req.uri()).path(), StandardCharsets.UTF_8);
                String target = req.headers().get("X-Amz-Target");
                byte[] out; int status = 200; String type = "application/json"; String location = null; String etag = null;
                if (target != null) {
                    out = JSON.writeValueAsBytes(Files.cognito(store, target, in.length == 0 ? Map.of() : JSON.readValue(in, Map.class)));
                    type = "application/x-amz-json-1.1";
                } else if (routeKey(req.uri()).startsWith("home/home/")) {
                    String[] page;
                    synchronized (store) { page = AccountApi.page(store, req.uri(), new String(in, StandardCharsets.UTF_8)); }
                    if (page[0] != null) { status = 302; location = page[0]; }
                    out = page[1].getBytes(StandardCharsets.UTF_8); type = "text/html";
                } else if (req.method() == HttpMethod.PUT) {
                    if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(req.headers().get("x-amz-content-sha256"))) in = Files.unchunk(in);
                    synchronized (store) { Files.put(store, path, in, req.headers().get(HttpHeaderNames.CONTENT_TYPE)); }
                    etag = "\"" + java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(in)) + "\"";
                    out = new byte[0];
                } else if (req.method() == HttpMethod.GET || req.method() == HttpMethod.HEAD) {
                    Store.Blob blob;
                    synchronized (store) { blob = store.blobs.get(path); }
                    if (blob == null) { status = 404; out = "Not found".getBytes(StandardCharsets.UTF_8); type = "text/plain"; }
                    else { out = blob.bytes(); type = blob.type(); }
                } else {
                    Object parsed = in.length == 0 ? new LinkedHashMap<>() : JSON.readValue(in, Object.class);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> body = parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>(Map.of("value", parsed));
                    Response r = dispatch(routeKey(req.uri()), req.headers().get("token"), body);
                    status = r.status();
                    out = JSON.writeValueAsBytes(r.body());
                }
                FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status),
                        req.method() == HttpMethod.HEAD ? Unpooled.EMPTY_BUFFER : Unpooled.wrappedBuffer(out));
                res.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
                res.headers().set(HttpHeaderNames.CONTENT_LENGTH, out.length);
                if (etag != null) res.headers().set("ETag", etag);
                if (location != null) res.headers().set(HttpHeaderNames.LOCATION, location);
                // one request a connection: an upload never goes out on a kept connection that was closed meanwhile
                HttpUtil.setKeepAlive(res, false);
                ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
            } finally {
                req.release();
            }
        }
    }
}
