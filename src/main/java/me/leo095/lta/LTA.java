/*
 * Serves as the BungeeCord plugin entry point. On enable it reads config.yml from the data folder,
 * creating it with default values on first run. It then hands the API key and ignore list to Adfly
 * and registers the chat listener last, so the first messages already see the loaded settings.
 */
package me.leo095.lta;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class LTA extends Plugin {
  private Configuration config = null;
  private ConfigurationProvider cp = ConfigurationProvider.getProvider(YamlConfiguration.class);
  
  @Override
  public void onEnable() {
    loadConfig();
    BungeeCord.getInstance().getPluginManager().registerListener(this, new Ev());
  }
  
  @Override
  public void onDisable() {
    
  }
  
  private void loadConfig() {
    File file = new File(getDataFolder(), "config.yml");
    // Existence is checked before creation so defaults are written only when the file is new.
    boolean exist = file.exists();
    try {
      if (!exist) {
        if (!getDataFolder().exists()) {
          getDataFolder().mkdir();
        }
        file.createNewFile();
      }
      // For a freshly created file this loads an empty configuration, which the next block fills
      // in.
      config = cp.load(file);

      if (!exist) {
        // The placeholder key is non-null, so Adfly still queries the API with it until the user
        // replaces it.
        config.set("public_api_key", "YourAdflyApiKey");
        List<String> ignored = new ArrayList<String>();
        ignored.add("yoursite.com");
        ignored.add("ignored.com");
        config.set("ignored_urls", ignored);
        cp.save(config, file);
      }
      Adfly.setKey(config.getString("public_api_key"));
      Adfly.setIgnored(config.getStringList("ignored_urls"));
    } catch (IOException ex) {
      // If this is the first load, Adfly's key stays null and links pass through unchanged.
      ex.printStackTrace();
    }
  }
}
