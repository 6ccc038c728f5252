/*
 * Rewrites link-like words in uncancelled chat messages into the results of Adfly.getUrl, running
 * at the highest listener priority.
 */
package me.leo095.lta;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class Ev implements Listener {
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onChat(ChatEvent e) {
    if(e.isCancelled())
      return;
    String msg = e.getMessage();
    for(String word : e.getMessage().split(" ")) {
      if((word.toLowerCase().startsWith("http://")||word.toLowerCase().startsWith("https://")||word.toLowerCase().startsWith("www."))&&word.length()>8)
        msg = msg.replaceFirst(Pattern.quote(word), Matcher.quoteReplacement(Adfly.getUrl(word)));
    }
    e.setMessage(msg);
  }
}
