/*
 * Enables the plugin by writing the default config if it is absent, then stopping when WorldEdit
 * isn't loaded or the API key is empty or still the placeholder. Otherwise it builds a
 * GeminiService from the configured key and model and registers the gx command executor with it.
 */
package x.genesisX;

import org.bukkit.plugin.java.JavaPlugin;

public final class GenesisX extends JavaPlugin {

    private AiService aiService;

    @Override
    public void onEnable() {

        saveDefaultConfig();

        // The command depends on WorldEdit selections, so without WorldEdit the plugin disables
        // itself and returns before any command is registered.
        if (getServer().getPluginManager().getPlugin("WorldEdit") == null) {
            getLogger().severe("Dependency WorldEdit not Found");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        String apikey = getConfig().getString("apikey");
        String model = getConfig().getString("model");

        if (apikey.equals("YOUR_API_KEY") || apikey.isEmpty() ) {
            getLogger().severe("API KEY IS NULL");
            getLogger().severe("Please edit your config.yml");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        aiService = new GeminiService(apikey, model);

        // The same service instance is handed to the executor, which calls it for every build
        // request.
        getCommand("gx").setExecutor(new GenesisXCommand(this, aiService));

        getLogger().info("GenesisX successfully enabled");
        getLogger().info("AI Service: " + aiService.getClass().getSimpleName());
        getLogger().info("used model: " + model);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getLogger().info("GenesisX disabled");
    }
}
