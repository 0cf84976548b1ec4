/*
 * Stand-in for the topic part of the forum's web server (api.bbs.forum.example; ForumServer routes
 * to it): a topic with its main post, its floors, the votes on posts and the reports of users, all
 * in memory. GET /Topic/{id} answers the topic, GET /Comment/{id}?offset&count a slice of its
 * floors, POST /Comment/{id} adds a floor to a topic or, quoting it, below a floor, POST
 * /Vote/{post}?type=1|2|0 votes a post up or down or takes the vote back, POST /User/{id}?a=gag
 * reports a user, and GET /Image/{name}.png draws a picture for the name.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TopicServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public static class Floor {
        public String Id;
        public String TopicId;
        public int AuthorId;
        /** What its author wrote, and the floor it answers, as shown above the text. */
        public String Text;
        public String Quote = "";
        /** The ids of its uploaded pictures. */
        public List<String> Attachments = new ArrayList<String>();
        public int Number;
        public LocalDateTime Time;
    }

    /** The floors of each topic, oldest first. */
    public static final Map<String, List<Floor>> floors = new LinkedHashMap<String, List<Floor>>();
    public static final Map<String, Floor> floorsById = new LinkedHashMap<String, Floor>();
    /** Ids of the users who voted each post (a topic's main post has the topic's id) up or down. */
    public static final Map<String, Set<Integer>> votesUp = new LinkedHashMap<String, Set<Integer>>();
    public static final Map<String, Set<Integer>> votesDown = new LinkedHashMap<String, Set<Integer>>();
    /** Reports: the reporting user's id, then the reported one's. */
    public static final List<int[]> reports = new ArrayList<int[]>();

    private TopicServer() {
    }

    /** Gives each topic of ForumServer an author, a body with a picture and 25 floors. */
    static synchronized void reset() {
        floors.clear();
        floorsById.clear();
        votesUp.clear();
        votesDown.clear();
        reports.clear();
        ForumServer.User[] authors = { ForumServer.addUser("攻略君"), ForumServer.addUser("新手小白"),
                ForumServer.addUser("老玩家") };
        LocalDateTime start = LocalDateTime.of(2015, 3, 1, 8, 0);
        for (int i = 0; i < ForumServer.topics.size(); i++) {
            ForumServer.Topic topic = ForumServer.topics.get(i);
            String picture = image(topic.Id);
            topic.AuthorId = authors[i % 3].Id;
            topic.Body = "<p>" + topic.Title + "的正文。</p><p><a href=\"" + picture + "\"><img src=\"" + picture
                    + "\"/></a></p>";
            topic.Images.add(picture);
            LocalDateTime created = start.plusHours(i);
            topic.CreateTime = time(created);
            for (int n = 1; n <= 25; n++) {
                addFloor(topic, authors[n % 3].Id, "第" + n + "条回复", "", created.plusMinutes(n));
            }
        }
    }

    /** The time as the app reads it, with a T between date and time. */
    static String time(LocalDateTime time) {
        return TIME.format(time);
    }

    static String image(String name) {
        return "http://" + ForumServer.HOST + "/Image/" + name + ".png";
    }

    static synchronized Floor addFloor(ForumServer.Topic topic, int authorId, String text, String quote,
            LocalDateTime time) {
        List<Floor> list = floors.computeIfAbsent(topic.Id, id -> new ArrayList<Floor>());
        Floor floor = new Floor();
        floor.Id = String.valueOf(500000 + floorsById.size());
        floor.TopicId = topic.Id;
        floor.AuthorId = authorId;
        floor.Text = text;
        floor.Quote = quote;
        floor.Number = list.size() + 2;
        floor.Time = time;
        list.add(floor);
        floorsById.put(floor.Id, floor);
        topic.ReplyCount = list.size();
        topic.repliedBy.add(authorId);
        return floor;
    }

    /** Answers the request when its path is one of this part's, and says whether it did. */
    static boolean handle(HttpExchange exchange, String[] path) throws IOException {
        boolean get = exchange.getRequestMethod().equals("GET");
        String id = path.length > 2 ? path[2] : null;
        if (id == null) {
            return false;
        } else if (path[1].equals("Topic") && get) {
            topic(exchange, id);
        } else if (path[1].equals("Comment")) {
            if (get) {
                floorList(exchange, id);
            } else {
                comment(exchange, id);
            }
        } else if (path[1].equals("Vote")) {
            vote(exchange, id);
        } else if (path[1].equals("User")) {
            report(exchange, id);
        } else if (path[1].equals("Image")) {
            ForumServer.icon(exchange, id);
        } else {
            return false;
        }
        return true;
    }

    private static ForumServer.Topic findTopic(String id) {
        for (ForumServer.Topic topic : ForumServer.topics) {
            if (topic.Id.equals(id)) {
                return topic;
            }
        }
        return null;
    }

    private static Map<String, Object> author(int userId) {
        Map<String, Object> author = new LinkedHashMap<String, Object>();
        author.put("Id", String.valueOf(userId));
        author.put("Avatar", image("u" + userId));
        author.put("Nickname", ForumServer.findUser(userId).Nickname);
        return author;
    }

    private static Set<Integer> votes(Map<String, Set<Integer>> votes, String postId) {
        return votes.computeIfAbsent(postId, id -> new LinkedHashSet<Integer>());
    }

    private static synchronized void topic(HttpExchange exchange, String id) throws IOException {
        ForumServer.Topic topic = findTopic(id);
        if (topic == null) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        topic.ViewCount++;
        ForumServer.User user = ForumServer.user(exchange);
        Map<String, Object> post = new LinkedHashMap<String, Object>();
        post.put("Id", topic.Id);
        post.put("Author", author(topic.AuthorId));
        post.put("Body", topic.Body);
        post.put("Images", topic.Images);
        post.put("VoteGoodCount", votes(votesUp, topic.Id).size());
        post.put("VoteBadCount", votes(votesDown, topic.Id).size());
        post.put("UserVoteGood", user != null && votes(votesUp, topic.Id).contains(user.Id));
        post.put("UserVoteBad", user != null && votes(votesDown, topic.Id).contains(user.Id));
        Map<String, Object> share = new LinkedHashMap<String, Object>();
        share.put("Title", topic.Title);
        share.put("Text", topic.Title);
        share.put("Url", "http://android.bbs.forum.example/thread-" + topic.Id);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("Title", topic.Title);
        info.put("CanReply", user != null);
        info.put("ViewCount", topic.ViewCount);
        info.put("ReplyCount", topic.ReplyCount);
        info.put("CreateTime", topic.CreateTime);
        info.put("MainPost", post);
        info.put("ShareInfo", share);
        StubServer.json(exchange, info);
    }

    private static Map<String, Object> floorJson(Floor floor, ForumServer.User user) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("Id", floor.Id);
        json.put("Author", author(floor.AuthorId));
        json.put("FloorName", floor.Number + "楼");
        json.put("Floor", floor.Number);
        json.put("Body", floor.Quote + floor.Text);
        json.put("VoteGoodCount", votes(votesUp, floor.Id).size());
        json.put("UserVoteGood", user != null && votes(votesUp, floor.Id).contains(user.Id));
        List<String> images = new ArrayList<String>();
        for (String id : floor.Attachments) {
            images.add(PublishServer.pictureUrl(Integer.parseInt(id)));
        }
        json.put("Images", images);
        json.put("Attachments", floor.Attachments);
        json.put("LastUpdateTime", time(floor.Time));
        json.put("LastUpdateTimeStamp", floor.Time.toInstant(ZoneOffset.ofHours(8)).toEpochMilli());
        return json;
    }

    /** The topic's floors from offset on, at most count of them. */
    private static synchronized void floorList(HttpExchange exchange, String id) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        List<Floor> list = floors.getOrDefault(id, Collections.<Floor>emptyList());
        int from = Math.min(Integer.parseInt(query.get("offset")), list.size());
        int to = Math.min(from + Integer.parseInt(query.get("count")), list.size());
        ForumServer.User user = ForumServer.user(exchange);
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Floor floor : list.subList(from, to)) {
            result.add(floorJson(floor, user));
        }
        StubServer.json(exchange, Collections.singletonMap("List", result));
    }

    /**
     * A new floor from the form's Body and AttachmentIds, with text or pictures: on the topic with that
     * id, or quoting the floor with it.
     */
    private static synchronized void comment(HttpExchange exchange, String id) throws IOException {
        ForumServer.User user = ForumServer.user(exchange);
        Floor quoted = floorsById.get(id);
        ForumServer.Topic topic = findTopic(quoted == null ? id : quoted.TopicId);
        Map<String, String> form = StubServer.parseForm(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
        String text = form.getOrDefault("Body", "");
        String pictures = form.get("AttachmentIds");
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        if (topic == null) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        } else if (user == null) {
            answer.put("Reason", "请先登录");
        } else if (text.trim().isEmpty() && (pictures == null || pictures.isEmpty())) {
            answer.put("Reason", "内容不能为空");
        } else {
            String quote = quoted == null ? "" : "<blockquote>" + quoted.Number + "楼 "
                    + author(quoted.AuthorId).get("Nickname") + "：" + quoted.Text + "</blockquote>";
            Floor floor = addFloor(topic, user.Id, escape(text), quote, LocalDateTime.now());
            if (pictures != null && !pictures.isEmpty()) {
                floor.Attachments = Arrays.asList(pictures.split(","));
            }
            answer.put("Result", floorJson(floor, user));
        }
        answer.put("Ok", answer.containsKey("Result"));
        StubServer.json(exchange, answer);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The user's vote on a post: type 1 up, 2 down, 0 neither. */
    private static synchronized void vote(HttpExchange exchange, String postId) throws IOException {
        if (findTopic(postId) == null && !floorsById.containsKey(postId)) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        ForumServer.User user = ForumServer.user(exchange);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("Ok", user != null);
        if (user != null) {
            String type = StubServer.query(exchange).get("type");
            Set<Integer> up = votes(votesUp, postId);
            Set<Integer> down = votes(votesDown, postId);
            up.remove(user.Id);
            down.remove(user.Id);
            if ("1".equals(type)) {
                up.add(user.Id);
            } else if ("2".equals(type)) {
                down.add(user.Id);
            }
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.put("UserVoteGood", up.contains(user.Id));
            result.put("UserVoteBad", down.contains(user.Id));
            result.put("VoteGoodCount", up.size());
            result.put("VoteBadCount", down.size());
            answer.put("Result", result);
        }
        StubServer.json(exchange, answer);
    }

    /** A logged-in user's report of another user. */
    private static synchronized void report(HttpExchange exchange, String userId) throws IOException {
        ForumServer.User user = ForumServer.user(exchange);
        if (user == null || ForumServer.findUser(Integer.parseInt(userId)) == null) {
            StubServer.send(exchange, user == null ? 403 : 404, "text/plain", new byte[0]);
            return;
        }
        reports.add(new int[] { user.Id, Integer.parseInt(userId) });
        StubServer.json(exchange, Collections.singletonMap("Ok", true));
    }
}
