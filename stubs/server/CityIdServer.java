// Stand-in for the weather service's city lookup, which cannot be had: it finds the caller's city by
// the caller's IP address in its own small table. Run: java stubs/server/CityIdServer.java PORT
//   GET /weather/weather/getCityId answers {"data":{"city":{"provcn","citycn","namecn"}}} for a known
//   address and {"data":{}} for any other. The app reaches it through http.proxyHost/http.proxyPort.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CityIdServer implements HttpHandler {

    /** Address prefix, province, city, district. */
    private static final String[][] CITIES = {
            {"127.", "广东", "深圳", "南山"},
            {"10.", "北京", "北京", "海淀"},
            {"192.168.", "上海", "上海", "浦东"},
            {"172.16.", "浙江", "杭州", "西湖"},
    };

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("city id server on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather/weather/getCityId", new CityIdServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        String city = "{}";
        for (String[] row : CITIES) {
            if (ip.startsWith(row[0])) {
                city = "{\"city\":{\"provcn\":\"" + row[1] + "\",\"citycn\":\"" + row[2] + "\",\"namecn\":\"" + row[3] + "\"}}";
                break;
            }
        }
        byte[] body = ("{\"data\":" + city + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
