/*
 * Handles /gx build by reading the player's WorldEdit selection, joining the remaining arguments
 * into a prompt, and asking the AI service for a structure sized to that selection. When the
 * future completes, work is scheduled back onto the server's main thread. There the reply is
 * parsed as a JSON array of objects with x, y, z and material fields, and each entry is placed
 * relative to the selection's minimum corner. The selection captured before the request is reused
 * for the bounds checks and the origin, so selection changes made while the request runs don't
 * affect the build.
 */
package x.genesisX;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class GenesisXCommand implements CommandExecutor {
    private final GenesisX plugin;
    private final AiService aiService;
    private final Gson gson = new Gson();

    public GenesisXCommand(GenesisX plugin, AiService aiService) {
        this.plugin = plugin;
        this.aiService = aiService;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Non-player senders such as the console are rejected because a build needs a player's
        // WorldEdit session and world.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("only player is allowed to use this command");
            return true;
        }

        // No arguments, or any first argument other than build, falls through to the usage
        // message; every path returns true, so Bukkit never prints its own usage text.
        if (args.length > 0 && args[0].equalsIgnoreCase("build")) {
            if (aiService == null) {
                sender.sendMessage("[GenesisX] AI service error make sure you configured it correctly");
                return true;
            }
            handleBuildCommand(player, args);
        } else {
            sender.sendMessage("[GenesisX] Usage: /gx build <prompt / description>");
        }
        return true;
    }

    private void handleBuildCommand(Player player, String[] args) {
        Region selection;
        try {
            // getSelection throws IncompleteRegionException when pos1 or pos2 is unset, and that
            // is the only failure caught here.
            LocalSession session = WorldEdit.getInstance().getSessionManager().get(BukkitAdapter.adapt(player));
            selection = session.getSelection(BukkitAdapter.adapt(player.getWorld()));
        } catch (IncompleteRegionException e) {
            player.sendMessage("[GenesisX] first you need to select pos1 & pos2 with worldedit!");
            return;
        }

        String prompt = buildPrompt(args);
        if (prompt.isEmpty()) {
            player.sendMessage("[GenesisX] you can't put empty prompt please give something to let AI know what to build!");
            return;
        }

        player.sendMessage("[GenesisX] prompt sent! this may take while to generate structure!");
        player.sendMessage("[GenesisX] your prompt is: " + prompt);

        // whenComplete runs on whichever thread completes the future, so the callback is
        // rescheduled with runTask because Bukkit world changes belong on the main thread.
        aiService.generateStructure(prompt, selection.getWidth(), selection.getHeight(), selection.getLength())
                .whenComplete((jsonResponse, error) -> plugin.getServer().getScheduler().runTask(plugin, () -> {
                    if (error != null) {
                        player.sendMessage("[GenesisX] Plugin encountered an AI communication Error: " + error.getMessage());
                        error.printStackTrace();
                        return;
                    }
                    try {
                        // Gson parses the raw reply text, and malformed JSON raises
                        // JsonSyntaxException, which is reported to the player while the full
                        // reply is logged to the console.
                        JsonArray blocksToPlace = gson.fromJson(jsonResponse, JsonArray.class);
                        player.sendMessage("[GenesisX] AI sent " + blocksToPlace.size() + " blocks to build");
                        buildStructure(player, selection, selection.getMinimumPoint(), blocksToPlace);
                        player.sendMessage("[GenesisX] Build finished!");
                    } catch (JsonSyntaxException e) {
                        player.sendMessage("[GenesisX] AI sent an invalid JSON format check server console");
                        plugin.getLogger().severe("Invalid JSON from AI: " + jsonResponse);
                    } catch (Exception e) {
                        player.sendMessage("[GenesisX] an unexpected error occurred while building check server console");
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Skips args[0], the build keyword, and joins the rest with single spaces; trim drops the
     * trailing space, so "gx build a small house" yields "a small house" and no extra words yields
     * an empty string.
     */
    private String buildPrompt(String[] args) {
        StringBuilder promptBuilder = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            promptBuilder.append(args[i]).append(" ");
        }
        return promptBuilder.toString().trim();
    }

    /**
     * Coordinates are offsets from the selection's minimum corner: with a 5 by 4 by 6 selection,
     * valid offsets run 0 to 4 on x, 0 to 3 on y and 0 to 5 on z, and anything outside is skipped
     * before its material is read.
     */
    private void buildStructure(Player player, Region selection, BlockVector3 origin, JsonArray blocks) {
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject blockData = blocks.get(i).getAsJsonObject();
            int relX = blockData.get("x").getAsInt();
            int relY = blockData.get("y").getAsInt();
            int relZ = blockData.get("z").getAsInt();
            if (relX < 0 || relY < 0 || relZ < 0 || relX >= selection.getWidth() || relY >= selection.getHeight() || relZ >= selection.getLength()) {
                continue;
            }
            String materialName = blockData.get("material").getAsString();

            try {
                // Names are matched against the enum constant after upper-casing, so "stone"
                // becomes STONE, while an unknown name throws IllegalArgumentException, logs a
                // warning and moves on to the next entry.
                Material material = Material.valueOf(materialName.toUpperCase());

                int absX = origin.x() + relX;
                int absY = origin.y() + relY;
                int absZ = origin.z() + relZ;

                // Passing false to setType places the block without applying physics updates.
                player.getWorld().getBlockAt(absX, absY, absZ).setType(material, false);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("AI sent an unknown material: '" + materialName + "'. Ignoring");
            }
        }
    }
}
