package me.leo095.lta;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import net.md_5.bungee.api.event.ChatEvent;
import org.junit.Test;

public class EvTest {
  private static String chat(String key, boolean cancelled, String message) {
    Adfly.setKey(key);
    ChatEvent event = new ChatEvent(null, null, message);
    event.setCancelled(cancelled);
    new Ev().onChat(event);
    return event.getMessage();
  }

  @Test(timeout = 20000)
  public void linksStayWithoutKeyWhenCancelledIgnoredOrUnanswered() throws Exception {
    // The stand-in takes the key "null", so a link would change if the no-key check were dropped.
    ly.adf.AdflyApi.main(new String[] {"8932", "null"});
    System.setProperty("adfly.api", "http://127.0.0.1:8932/api.php");
    Adfly.setIgnored(Arrays.asList("YourSite.com"));
    assertEquals("https://adf.ly/1", chat("null", false, "https://a.com/b"));
    assertEquals("https://a.com/b", chat(null, false, "https://a.com/b"));
    assertEquals("https://a.com/b", chat("null", true, "https://a.com/b"));
    assertEquals("HTTP://yoursite.COM/x", chat("null", false, "HTTP://yoursite.COM/x"));
    // This socket accepts connections but never replies, and the timeout on the test bounds the
    // wait.
    try (java.net.ServerSocket silent = new java.net.ServerSocket(8934)) {
      System.setProperty("adfly.api", "http://127.0.0.1:8934/api.php");
      assertEquals("https://a.com/b", chat("null", false, "https://a.com/b"));
    }
  }
}
