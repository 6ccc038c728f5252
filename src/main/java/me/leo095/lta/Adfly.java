/*
 * Turns a URL into an adf.ly short link by sending a GET request to the adf.ly API. It falls back
 * to the original URL in four cases: no key is set, the URL matches an ignored entry, the reply
 * mentions an error, or the request fails. The key and the ignore list are static state, so setKey
 * and setIgnored must run before getUrl for them to apply.
 */
package me.leo095.lta;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Adfly {
  private static String apiKey = null;
  /**
   * Entries are stored lowercase, and setIgnored appends, so repeated calls keep old entries.
   */
  private static List<String> ignored = new ArrayList<String>();
  public static void setKey(String key) {
    apiKey = key;
  };
  public static void setIgnored(List<String> ignoreList) {
    for(String s:ignoreList)
      ignored.add(s.toLowerCase());
  };
  public static String getUrl(String url) {
    if(apiKey==null)
      return url;
    for(String s:ignored)
      if(s.contains(url.toLowerCase())||url.toLowerCase().contains(s))
        return url;
    BufferedReader in = null;
    String ret;
    try {
      // The API base can be overridden with the adfly.api system property; only the target URL is
      // URL-encoded.
      URL apiUrl=new URL(System.getProperty("adfly.api", "https://api.adf.ly/api.php") + "?key=" + apiKey + "&advert_type=int&domain=adf.ly&url=" + URLEncoder.encode(url, "UTF-8"));      
      URLConnection conn=apiUrl.openConnection();
      conn.setConnectTimeout(5000);
      conn.setReadTimeout(5000);
      in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
      // Only the first reply line is used; an empty reply yields null, and the resulting exception
      // lands in the catch.
      ret=in.readLine();
      if(ret.contains("error")||ret.contains("fail"))
        return url;
      else
        return ret;
    }
    catch(Exception e) {
      return url;
    }
    finally {
      if(in!=null) {
        try {
          in.close();
        } catch (IOException ex) {}
      }
    }
  };
}
