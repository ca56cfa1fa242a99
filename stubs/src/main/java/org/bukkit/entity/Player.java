// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import com.sk89q.worldedit.regions.Region;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

import java.util.List;

public record Player(Server server, Region selection, List<String> messages) implements CommandSender {
    public void sendMessage(String message) {
        messages.add(message);
    }

    /**
     * Returns the server, not a World.
     */
    public Server getWorld() {
        return server;
    }
}
