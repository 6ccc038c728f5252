// Stand-in for the adf.ly API, an ad service that can't be reached here. On 127.0.0.1:PORT, /api.php
// answers KEY with a short link of its own for each url, the same for a url it has seen; other keys get "error".
package ly.adf;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class AdflyApi {
  public static void main(String[] args) throws Exception { // PORT KEY
    Map<String, String> links = new HashMap<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    server.createContext("/api.php", exchange -> {
      String query = exchange.getRequestURI().getQuery();
      String url = query.substring(query.indexOf("&url=") + 5);
      byte[] answer = (query.startsWith("key=" + args[1] + "&")
          ? links.computeIfAbsent(url, u -> "https://adf.ly/" + (links.size() + 1)) : "error").getBytes();
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
  }
}
