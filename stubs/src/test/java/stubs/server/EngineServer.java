// Stand-in for the app's in-house engine server (the adhub / pushhub hosts named in
// app/ads3/AdServiceClient). It listens on 127.0.0.1 and sets the system property engine.server,
// which the app's sender uses in place of those hosts. Each request's body is {"data": Base64 of
// the payload JSON}; each reply is {"data": Base64 of the answer JSON}, built from the request.
// GET /inhouse.png, the in-house ad's image, answers a plain placeholder PNG.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EngineServer implements AutoCloseable {
    /** Request type by path: 1 master, 2 gcm, 3 notification, 4 version, 5 referral, 6 in-house ad, 7 topics. */
    private static final Map<String, Integer> TYPES = Map.of(
            "/engine/adservicevfour/adsresponse", 1, "/engine/gcm/requestgcm", 2,
            "/engine/gcm/requestnotification", 3, "/engine/adservicevfour/checkappstatus", 4,
            "/engine/gcm/requestreff", 5, "/engine/adservicevfour/inhousbanner", 6,
            "/engine/gcm/requestgcmv4", 7);

    /** One request as received: its type and its decoded payload. */
    public static final class Received {
        public final int type;
        public final JsonObject payload;

        Received(int type, JsonObject payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    private final HttpServer http;
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    /** The master config served to type 1 (sections named after the app's config holders). */
    public volatile String master = "{\"AppConfig\":{\"exitType\":\"exit_type_2\",\"privacyPolicyUrl\":\"https://example.com/privacy\",\"termsUrl\":\"https://example.com/terms\"}}";
    /** The in-house ad served to type 6 (adType image / deeplink / web). */
    public volatile String inhouse;
    /** Fields served to type 3 over its defaults (a "0", b "type1", the reqid asked for). */
    public final JsonObject notification = new JsonObject();
    /** The payload value served to type 7 ("<id>#yes#<hours>" asks for the onboarding notification). */
    public volatile String topicValue = "";
    /** Request types answered with HTTP 500. */
    public final Set<Integer> failing = Collections.synchronizedSet(new HashSet<>());

    private EngineServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("engine.server", "http://127.0.0.1:" + http.getAddress().getPort());
        inhouse = "{\"adType\":\"image\",\"imageUrl\":\"http://127.0.0.1:" + http.getAddress().getPort()
                + "/inhouse.png\",\"redirectUrl\":\"https://adhub.example/offer\"}";
    }

    public static EngineServer start() throws IOException {
        return new EngineServer();
    }

    public List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) types.add(r.type);
        }
        return types;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/inhouse.png")) {
            byte[] png = EngineServer.class.getResourceAsStream("inhouse.png").readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        Integer type = TYPES.get(exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getQuery();
        JsonObject payload = new JsonObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
            payload = JsonParser.parseString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            type = null;
        }
        if (type != null) received.add(new Received(type, payload));
        if (type == null || failing.contains(type)) {
            byte[] error = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(type == null ? 400 : 500, error.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(error);
            }
            return;
        }
        String answer = type == 1 ? master : answer(type, payload, query).toString();
        byte[] reply = ("{\"data\":\"" + Base64.getEncoder().encodeToString(answer.getBytes(StandardCharsets.UTF_8)) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JsonObject answer(int type, JsonObject payload, String query) {
        JsonObject answer = new JsonObject();
        switch (type) {
            case 2:
                answer.addProperty("status", given(payload, "gcmid") ? "0" : "1");
                break;
            case 3:
                answer.addProperty("a", "0");
                answer.addProperty("b", "type1");
                answer.addProperty("reqid", given(payload, "reqid") ? payload.get("reqid").getAsString() : "");
                for (String key : notification.keySet()) answer.add(key, notification.get(key));
                break;
            case 4:
                answer.addProperty("status", given(payload, "version") ? "0" : "1");
                answer.addProperty("version", given(payload, "version") ? payload.get("version").getAsString() : "");
                break;
            case 5:
                answer.addProperty("status", given(payload, "referrer") ? "0" : "1");
                break;
            case 6:
                answer = JsonParser.parseString(inhouse).getAsJsonObject();
                answer.addProperty("status", "0");
                answer.addProperty("placement", query != null && query.contains("placement=")
                        ? query.substring(query.indexOf("placement=") + 10) : "");
                break;
            default:
                JsonArray topics = payload.has("app_topics") ? payload.getAsJsonArray("app_topics") : new JsonArray();
                answer.addProperty("status", topics.size() > 0 ? "0" : "1");
                JsonObject value = new JsonObject();
                value.addProperty("value", topicValue);
                answer.add("payload", value);
        }
        return answer;
    }

    private static boolean given(JsonObject payload, String key) {
        return payload.has(key) && !payload.get(key).isJsonNull()
                && !payload.get(key).getAsString().isEmpty() && !payload.get(key).getAsString().equals("NA");
    }

    @Override
    public void close() {
        http.stop(0);
        System.clearProperty("engine.server");
    }
}
