/*
 * Declares an asynchronous request that turns a text prompt and three dimensions into a structure
 * reply.
 */
package x.genesisX;

import java.util.concurrent.CompletableFuture;

public interface AiService {
    CompletableFuture<String> generateStructure(String prompt, int width, int height, int length);
}
