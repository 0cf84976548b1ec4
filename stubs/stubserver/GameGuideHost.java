/*
 * Stand-in for www.gameguide.example, the game guide's article server, which can't be reached from
 * here. GET /api/gg/cat/?g=<game>&id=<channel> answers the channel's articles as a JSON array of
 * {"title", "url", "img"}; a channel it doesn't hold has none. It holds, for each hero of the app's
 * database, the topic channel 刀塔传奇<hero>专题 and the video channel 刀塔传奇<hero>视频, whose
 * articles are pages of www.gameportal.example and whose videos have a thumbnail that this host
 * serves under /img/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class GameGuideHost implements HttpHandler {
    private static final String HOST = "http://www.gameguide.example";
    private static final String[] HEROES = {"石甲卫士", "熔岩巨人", "雷鸣战将", "疾风游侠", "暗影刺客", "月牙射手",
            "冰霜法师", "星辰术士", "烈焰祭司"};
    private static final int TOPICS = 5;
    private static final int VIDEOS = 3;

    /** The titles of the portal's pages that the articles are, by page id; SiteServer serves them. */
    static final Map<String, String> pages = new ConcurrentHashMap<String, String>();

    private final Map<String, List<Map<String, String>>> channels = new HashMap<String, List<Map<String, String>>>();
    private final Map<String, byte[]> thumbnails = new HashMap<String, byte[]>();

    GameGuideHost() {
        int post = 300000;
        for (int h = 0; h < HEROES.length; h++) {
            List<Map<String, String>> topics = new ArrayList<Map<String, String>>();
            for (int i = 1; i <= TOPICS; i++) {
                topics.add(article(HEROES[h] + "攻略专题" + i, ++post, null));
            }
            channels.put("刀塔传奇" + HEROES[h] + "专题", topics);
            List<Map<String, String>> videos = new ArrayList<Map<String, String>>();
            for (int i = 1; i <= VIDEOS; i++) {
                String img = "/img/" + (++post) + ".png";
                thumbnails.put(img, StubServer.png(64, 48, Color.getHSBColor((h * VIDEOS + i) / 30f, 0.6f, 0.8f)));
                videos.add(article(HEROES[h] + "解说视频" + i, post, HOST + img));
            }
            channels.put("刀塔传奇" + HEROES[h] + "视频", videos);
        }
    }

    private static Map<String, String> article(String title, int post, String img) {
        pages.put(String.valueOf(post), title);
        Map<String, String> article = new LinkedHashMap<String, String>();
        article.put("title", title);
        article.put("url", "http://www.gameportal.example/api/gg/post/?g=刀塔传奇&id=" + post);
        article.put("img", img);
        return article;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/gg/cat/")) {
            List<Map<String, String>> articles = channels.get(StubServer.query(exchange).get("id"));
            StubServer.json(exchange, articles == null ? Collections.emptyList() : articles);
        } else if (thumbnails.containsKey(path)) {
            StubServer.send(exchange, 200, "image/png", thumbnails.get(path));
        } else {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }
}
