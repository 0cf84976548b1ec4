/*
 * Stand-in for the forum server's new topics, picture uploads and search, on the host of
 * ForumServer, which routes these paths here. Uploaded pictures are kept in memory by id; a new
 * topic joins ForumServer.topics, so the boards list it; search looks through ForumServer's topics
 * and forums; the hot keywords are the words searched most, topped up with the forums' names.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublishServer {
    /** Uploaded pictures by id. */
    static final Map<Integer, byte[]> pictures = new LinkedHashMap<Integer, byte[]>();
    /** How often each keyword was searched. */
    static final Map<String, Integer> searches = new LinkedHashMap<String, Integer>();

    private PublishServer() {
    }

    /** Called from ForumServer.reset. */
    static void reset() {
        pictures.clear();
        searches.clear();
    }

    /** Answers the request if its path is one of this part's; false otherwise. */
    static boolean handle(HttpExchange exchange, String[] path) throws IOException {
        synchronized (ForumServer.class) {
            return dispatch(exchange, path);
        }
    }

    private static boolean dispatch(HttpExchange exchange, String[] path) throws IOException {
        String what = path.length > 1 ? path[1] + "/" + path.length : "";
        if (what.equals("Topic/2") && exchange.getRequestMethod().equals("POST")) {
            newTopic(exchange);
        } else if (what.equals("Attachment/3")) {
            attachment(exchange, path[2]);
        } else if (what.equals("HotKeyword/2")) {
            hotKeywords(exchange);
        } else if (what.equals("SearchTopic/2") || what.equals("SearchForum/2")) {
            search(exchange, path[1].equals("SearchTopic"));
        } else {
            return false;
        }
        return true;
    }

    /** The form of the app's TopicPostTask: ForumId, PostTypeId, Title, Body, AttachmentIds. */
    private static void newTopic(HttpExchange exchange) throws IOException {
        Map<String, String> form = StubServer.parseForm(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
        ForumServer.User user = ForumServer.user(exchange);
        ForumServer.Forum forum = ForumServer.forums.get(form.get("ForumId"));
        int type = Integer.parseInt(form.get("PostTypeId"));
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        if (user == null) {
            answer.put("Code", -1);
            answer.put("Reason", "请先登录");
        } else if (forum == null || type <= 0 || type >= forum.PostTypes.size()) {
            answer.put("Code", 1);
            answer.put("Reason", "您没有权限在此板块发帖");
        } else {
            ForumServer.Topic topic = ForumServer.addTopic(forum.Id, type, form.get("Title"), false);
            topic.Body = form.get("Body");
            topic.AuthorId = user.Id;
            for (String id : form.get("AttachmentIds").split(",")) {
                if (!id.isEmpty() && pictures.containsKey(Integer.parseInt(id))) {
                    topic.Images.add(pictureUrl(Integer.parseInt(id)));
                }
            }
            answer.put("Code", 0);
            answer.put("Result", Collections.singletonMap("Id", topic.Id));
        }
        StubServer.json(exchange, answer);
    }

    /** POST: a logged-in user's upload (one multipart file part); GET: the picture of that id. */
    private static void attachment(HttpExchange exchange, String name) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            byte[] picture = pictures.get(Integer.parseInt(name.replace(".jpg", "")));
            StubServer.send(exchange, picture == null ? 404 : 200, "image/jpeg", picture == null ? new byte[0] : picture);
            return;
        }
        byte[] file = filePart(StubServer.body(exchange));
        if (ForumServer.user(exchange) == null || file == null) {
            StubServer.send(exchange, 403, "text/plain", new byte[0]);
            return;
        }
        int id = pictures.size() + 1;
        pictures.put(id, file);
        Map<String, Object> picture = new LinkedHashMap<String, Object>();
        picture.put("Id", id);
        picture.put("ThumbnailUrl", pictureUrl(id));
        StubServer.json(exchange, Collections.singletonMap("List", Collections.singletonList(picture)));
    }

    static String pictureUrl(int id) {
        return "http://" + ForumServer.HOST + "/Attachment/" + id + ".jpg";
    }

    /** The file of a multipart upload of one file part, or null when the body is none. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n--");
        return start < 4 || end < start ? null : Arrays.copyOfRange(body, start, end);
    }

    private static void hotKeywords(HttpExchange exchange) throws IOException {
        int count = Integer.parseInt(StubServer.query(exchange).get("pl"));
        List<String> keywords = new ArrayList<String>(searches.keySet());
        keywords.sort((a, b) -> searches.get(b) - searches.get(a));
        for (ForumServer.Forum forum : ForumServer.forums.values()) {
            if (!keywords.contains(forum.Name)) {
                keywords.add(forum.Name);
            }
        }
        StubServer.json(exchange, keywords.subList(0, Math.min(count, keywords.size())));
    }

    /** One page of the topics (newest first) whose title or body holds the keyword, or of the forums whose name does. */
    private static void search(HttpExchange exchange, boolean topics) throws IOException {
        String keyword = StubServer.query(exchange).get("kw");
        searches.merge(keyword, 1, Integer::sum);
        List<Object> found = new ArrayList<Object>();
        if (topics) {
            for (ForumServer.Topic topic : ForumServer.topics) {
                if (topic.Title.contains(keyword) || (topic.Body != null && topic.Body.contains(keyword))) {
                    found.add(topic);
                }
            }
        } else {
            for (ForumServer.Forum forum : ForumServer.forums.values()) {
                if (forum.Name.contains(keyword)) {
                    found.add(ForumServer.cell(forum));
                }
            }
        }
        ForumServer.sendPage(exchange, found);
    }
}
