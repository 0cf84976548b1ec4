/*
 * Stand-in for two of the app's web hosts, which can't be reached from here. The ad service
 * (www.gamehelper.example) holds each game's start-up ad and serves its picture; the game portal
 * (www.gameportal.example) holds articles and serves each as the app's article viewer reads it
 * (a JSON page: html, baseUrl, title, sharetext) and as a web page at its baseUrl.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SiteServer {
    public static final String AD_HOST = "www.gamehelper.example";
    public static final String PORTAL_HOST = "www.gameportal.example";
    /** The colour of each game's start-up ad; a game without one gets no ad. */
    private static final Map<String, Color> ads = Collections.singletonMap("刀塔传奇", new Color(0xC0392B));
    /** The portal's articles by id: {title, html}. */
    private static final Map<String, String[]> articles = Collections.singletonMap("288952",
            new String[] {"英雄资料库家族", "<h1>英雄资料库家族</h1><p>游戏助手、游戏视频和游戏魔盒，一起下载。</p>"});

    private SiteServer() {
    }

    static void handleAds(HttpExchange exchange) throws IOException {
        String game = StubServer.query(exchange).get("g");
        Color color = game == null ? null : ads.get(game);
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/gg/index/")) {
            StubServer.json(exchange, color == null ? Collections.emptyMap() : Collections.singletonMap("ad",
                    Collections.singletonMap("image", "http://" + AD_HOST + "/ad/?g="
                            + URLEncoder.encode(game, StandardCharsets.UTF_8))));
        } else if (path.equals("/ad/") && color != null) {
            StubServer.send(exchange, 200, "image/png", StubServer.png(240, 400, color));
        } else {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    static void handleArticles(HttpExchange exchange) throws IOException {
        String id = StubServer.query(exchange).get("id");
        String[] article = id == null ? null : articles.get(id);
        String guide = id == null ? null : GameGuideHost.pages.get(id);
        if (article == null && guide != null) {
            article = new String[] {guide, "<h1>" + guide + "</h1>"};
        }
        String path = exchange.getRequestURI().getPath();
        if (article != null && path.equals("/api/gg/post/")) {
            Map<String, String> page = new LinkedHashMap<String, String>();
            page.put("title", article[0]);
            page.put("html", article[1]);
            page.put("baseUrl", "http://" + PORTAL_HOST + "/post/?id=" + id);
            page.put("sharetext", article[0]);
            StubServer.json(exchange, page);
        } else if (article != null && path.equals("/post/")) {
            StubServer.send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + article[0]
                    + "</title></head><body>" + article[1] + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }
}
