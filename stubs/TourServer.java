/* Stands in for the tour API server: answers getTourlist with the tours of a data file
 * (a JSON array) whose cityId and categoryType equal those of the request's payload. */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class TourServer {
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            JsonObject payload = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"))
                    .getAsJsonObject().getAsJsonObject("payload");
            JsonArray tours = new JsonArray();
            try (FileReader reader = new FileReader(data)) {
                for (JsonElement tour : JsonParser.parseReader(reader).getAsJsonArray()) {
                    JsonObject t = tour.getAsJsonObject();
                    if (t.get("cityId").equals(payload.get("cityId")) && t.get("categoryType").equals(payload.get("categoryType"))) tours.add(t);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("tourList", tours);
            byte[] body = reply.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
