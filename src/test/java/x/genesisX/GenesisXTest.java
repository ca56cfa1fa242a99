/*
 * Exercises the GenesisX command through the stub server, a stub Gemini endpoint and recording
 * players. The gx helper starts a fresh server over a temporary plugins folder, with or without a
 * keyed config and WorldEdit, then dispatches one gx command; every player's messages land in
 * told.
 */
package x.genesisX;

import com.sk89q.worldedit.regions.Region;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;
import stubs.GeminiServer;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import static org.junit.Assert.*;

public class GenesisXTest {
    private final List<String> told = new ArrayList<>();

    private Server gx(boolean key, boolean worldEdit, Region selection, String... args) throws Exception {
        Path plugins = Files.createTempDirectory(null);
        if (key) {
            Files.writeString(Files.createDirectory(plugins.resolve("GenesisX")).resolve("config.yml"), "apikey: k\nmodel: m");
        }
        Server server = new Server(plugins, worldEdit);
        server.dispatch(new Player(server, selection, told), "gx", args);
        return server;
    }

    @Test
    public void buildPlacesBlocksFromSelectionMinimum() throws Exception {
        GeminiServer.main(new String[]{"8098"});
        System.setProperty("genesisx.gemini.url", "http://127.0.0.1:8098");
        // Corners give a 2x2x2 region with minimum (4,70,8); the stub answers four blocks cycling
        // stone, cloud, glass, stone, and the assertion expects cloud, not a Material, to be
        // dropped.
        Server server = gx(true, true, new Region(5, 70, 9, 4, 71, 8), "build", "stone", "cloud", "glass");
        // Blocks are placed only when the queued task runs; poll waits for the asynchronous AI
        // reply.
        server.tasks.poll(9, TimeUnit.SECONDS).run();
        assertEquals("{[4, 70, 8]=STONE, [5, 70, 8]=GLASS, [5, 70, 9]=STONE}", server.blocks.toString());
        assertEquals("[GenesisX] Build finished!", told.get(3));
        // Six zeros make a 1x1x1 region, so x=-1 falls outside and the count must stay 3.
        new GenesisXCommand((GenesisX) server.getPlugin("GenesisX"), (prompt, width, height, length) -> CompletableFuture.completedFuture("[{x:-1,y:0,z:1,material:stone}]"))
                .onCommand(new Player(server, new Region(new int[6]), told), null, "gx", "build a".split(" "));
        server.tasks.poll().run();
        assertEquals(3, server.blocks.size());
    }

    @Test
    public void enableRefusesDefaultKeyAndMissingWorldEdit() throws Exception {
        // Without a config the default one is copied; neither case may send any message.
        gx(false, true, null);
        gx(true, false, null);
        assertEquals(List.of(), told);
    }

    @Test
    public void guardsAnswerWithoutReachingAi() throws Exception {
        System.setProperty("genesisx.gemini.url", "http://127.0.0.1:1");
        gx(true, true, null);
        gx(true, true, null, "build", "stone").dispatch(told::add, "gx");
        gx(true, true, new Region(new int[6]), "build");
        gx(true, true, new Region(new int[6]), "build", "stone").tasks.poll(9, TimeUnit.SECONDS).run();
        assertTrue(String.join("\n", told).matches("(?s).*Usage.*pos1.*only.*empty.*communication.*"));
    }
}
