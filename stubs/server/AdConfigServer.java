// Stand-in for the ad config server, which cannot be had: it stores one config (a JSON object)
// per key and serves them. Run: java stubs/server/AdConfigServer.java PORT
//   PUT (or POST) /config/<key> with the config as body stores the config of <key>;
//   GET /config?keys=a,b answers {"a": {...}, "b": {...}} with the stored ones among the keys.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigServer implements HttpHandler {

    private final Map<String, String> configs = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("ad config server on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", new AdConfigServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        String body;
        if ("GET".equals(method)) {
            String query = exchange.getRequestURI().getRawQuery();
            String keys = query != null && query.startsWith("keys=") ? URLDecoder.decode(query.substring(5), "UTF-8") : "";
            StringBuilder result = new StringBuilder("{");
            for (String key : keys.split(",")) {
                String config = configs.get(key);
                if (config != null) {
                    result.append(result.length() > 1 ? "," : "").append('"').append(key).append("\":").append(config);
                }
            }
            body = result.append('}').toString();
        } else if (("PUT".equals(method) || "POST".equals(method)) && path.matches("/config/\\w+")) {
            String config = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (config.startsWith("{") && config.endsWith("}")) {
                configs.put(path.substring("/config/".length()), config);
                body = "stored";
            } else {
                status = 400;
                body = "the config must be a JSON object";
            }
        } else {
            status = 404;
            body = "unknown request";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
