// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.logging.Logger;

public abstract class JavaPlugin {
    public Server server;
    public Path configFile;
    private Map<String, String> config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
            config = new Yaml().load(Files.readString(configFile));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JavaPlugin getConfig() {
        return this;
    }

    /**
     * Throws NullPointerException until saveDefaultConfig has run, unlike Bukkit, whose getConfig
     * loads the file itself.
     */
    public String getString(String path) {
        return config.get(path);
    }
}
