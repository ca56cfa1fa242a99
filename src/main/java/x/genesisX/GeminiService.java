/*
 * Asks Gemini's generateContent endpoint for a block structure and returns the model's raw text
 * answer asynchronously. The URL, with model and key, is fixed once in the constructor; each call
 * posts the prompt plus bounds as JSON and takes the first candidate's first text part, leaving
 * its parsing to the caller.
 */
package x.genesisX;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.*;
import java.util.concurrent.CompletableFuture;

public class GeminiService implements AiService {
    private final HttpClient client = HttpClient.newHttpClient();
    private final String url;

    public GeminiService(String apiKey, String model) {
        // The genesisx.gemini.url system property is read here only once and overrides the base,
        // as the tests do to reach a local server.
        this.url = System.getProperty("genesisx.gemini.url", "https://generativelanguage.googleapis.com")
                + "/v1beta/models/" + model + ":generateContent?key=" + apiKey;
    }

    @Override
    public CompletableFuture<String> generateStructure(String prompt, int width, int height, int length) {
        String text = "Answer only with a JSON array of blocks {x, y, z, material} (Bukkit material names) within width "
                + width + " (x), height " + height + " (y), length " + length + " (z) from 0 that builds: " + prompt;
        String body = "{\"contents\":[{\"parts\":[{\"text\":" + new Gson().toJson(text) + "}]}]}";
        return client.sendAsync(HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build(), HttpResponse.BodyHandlers.ofString()).thenApply(response -> {
            if (response.statusCode() != 200) {
                // A non-200 status fails the returned future with the status and body.
                throw new IllegalStateException(response.statusCode() + ": " + response.body());
            }
            return new Gson().fromJson(response.body(), JsonObject.class).getAsJsonArray("candidates").get(0).getAsJsonObject()
                    .getAsJsonObject("content").getAsJsonArray("parts").get(0).getAsJsonObject().get("text").getAsString();
        });
    }
}
