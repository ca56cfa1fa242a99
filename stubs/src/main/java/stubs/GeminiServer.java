// Stand-in for Gemini's generateContent endpoint.
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;

public class GeminiServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/v1beta/models/", exchange -> {
            // Ignores model and key; answers with a y=0 width-by-length grid, cycling the prompt's
            // words as materials.
            String[] words = new String(exchange.getRequestBody().readAllBytes())
                    .replaceFirst(".*width (\\d+).*length (\\d+).*builds: ([^\"]*).*", "$1 $2 $3").split(" ");
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (int x = 0; x < Integer.parseInt(words[0]); x++) {
                for (int z = 0; z < Integer.parseInt(words[1]); z++) {
                    blocks.add(Map.of("x", x, "y", 0, "z", z, "material", words[2 + blocks.size() % (words.length - 2)]));
                }
            }
            byte[] answer = new Gson().toJson(Map.of("candidates", List.of(Map.of("content", Map.of("parts", List.of(Map.of("text", new Gson().toJson(blocks)))))))).getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}
