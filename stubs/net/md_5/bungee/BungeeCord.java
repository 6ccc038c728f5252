// Stand-in for the BungeeCord proxy and the start: loads the jars in ./plugins,
// prints each line of standard input as chat would go on, then disables the plug-ins.
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import org.mockito.Mockito;

public abstract class BungeeCord extends ProxyServer {
  private final PluginManager pluginManager = new PluginManager(this);

  @Override
  public Logger getLogger() {
    return Logger.getLogger("BungeeCord");
  }

  @Override
  public PluginManager getPluginManager() {
    return pluginManager;
  }

  @Override
  public File getPluginsFolder() {
    return new File("plugins");
  }

  public static void main(String[] args) throws Exception {
    setInstance(Mockito.mock(BungeeCord.class,
        Mockito.withSettings().useConstructor().defaultAnswer(Mockito.CALLS_REAL_METHODS)));
    PluginManager plugins = getInstance().getPluginManager();
    plugins.detectPlugins(getInstance().getPluginsFolder());
    plugins.loadPlugins();
    plugins.enablePlugins();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    // Each line becomes a ChatEvent here, unlike BungeeCord, whose console dispatches input lines
    // as proxy commands.
    for (String line; (line = in.readLine()) != null;) {
      System.out.println(plugins.callEvent(new ChatEvent(null, null, line)).getMessage());
    }
    for (Plugin plugin : plugins.getPlugins()) {
      plugin.onDisable();
    }
  }
}
