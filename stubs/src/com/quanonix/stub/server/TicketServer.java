// Ticket server stand-in: a small working replacement for the app's back end, which the app
// reaches through the "Shawshank" gateway (stand-in com.alipics.movie.shawshank). HTTP on loopback.
package com.quanonix.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One POST endpoint ("/"): the body is the request JSON, dispatched by its API_NAME to a handler.
 * Answers {"success":true,"data":...} or {"success":false,"code":N,"msg":"...","data":...}.
 * State starts from data.json (next to this class on the class path) and is kept in memory.
 * Requests are handled one at a time, so handlers need no locking.
 */
public class TicketServer {

    public static final int DEFAULT_PORT = 8765;
    /** Error code for an API name that has no handler. */
    public static final int CODE_UNKNOWN_API = 404;

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, ApiHandler> handlers = new HashMap<>();

    private TicketServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        // API name -> handler. Each area registers its names in its own class.
        AccountApis.register(handlers);
        OrderApis.register(handlers);
        CityCinemaApis.register(handlers);
        FilmApis.register(handlers);
        ArticleApis.register(handlers);
        SeatGoodsApis.register(handlers);
        PayApis.register(handlers);
    }

    /** Starts on http://127.0.0.1:<port>/ (the first argument, or 8765) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        TicketServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("ticket server on http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * Starts a server with fresh state from data.json on the loopback port given (0 picks a free
     * port; see getPort).
     */
    public static TicketServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(TicketServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final TicketServer server = new TicketServer(http, data);
        http.createContext("/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            request = null;
        }
        JsonObject answer = request == null ? error(400, "请求格式错误", null) : dispatch(request);
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject dispatch(JsonObject request) {
        String apiName = request.has("API_NAME") ? request.get("API_NAME").getAsString() : null;
        ApiHandler handler = handlers.get(apiName);
        if (handler == null) {
            return error(CODE_UNKNOWN_API, "接口不存在：" + apiName, null);
        }
        try {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", GSON.toJsonTree(handler.handle(request, data)));
            return answer;
        } catch (ApiException e) {
            return error(e.code, e.getMessage(), e.data);
        }
    }

    private static JsonObject error(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", GSON.toJsonTree(data));
        }
        return answer;
    }
}
