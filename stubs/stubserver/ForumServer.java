/*
 * Stand-in for the forum's web server (the host of config.AppConfig.bbsUrl), which can't be
 * reached from here. It holds forums with their post types and sub-forums, users with the access
 * keys issued to them, and topics, all in memory, and answers the app's requests from them. A
 * request names its user by the access key in its query (ak); user(exchange) finds that user.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ForumServer {
    public static final String HOST = "api.bbs.forum.example";

    public static class PostType {
        public int Id;
        public String Name;

        PostType(int id, String name) {
            Id = id;
            Name = name;
        }
    }

    public static class Forum {
        public String Id;
        public String Name;
        /** Type 0 stands for every type. */
        public final List<PostType> PostTypes = new ArrayList<PostType>();
        public final List<String> subForums = new ArrayList<String>();
        /** Ids of the users who reside in the forum. */
        public final Set<Integer> residents = new LinkedHashSet<Integer>();
        /** Ids of the users who have checked in. */
        public final Set<Integer> checkedIn = new LinkedHashSet<Integer>();
    }

    public static class User {
        public int Id;
        public String Nickname;
        public String Avatar;
        /** 1 is male. */
        public int Gender;
        public int Point;
        public int Gold;
        public boolean HasCheckin;
        public int UnreadPrivateMessageCount;
        public int UnreadSystemMessageCount;
        /** The account's own data, never sent (UserServer); name is the registered one, which logs in. */
        public transient String name, email, password, mobile;
    }

    public static class Topic {
        public String Id;
        public String ForumId;
        public int TypeId;
        public String Title;
        public int ViewCount;
        public int ReplyCount;
        /** A headline topic: it comes first in its forum's list. */
        public boolean IsRotate;
        /** The main post: its author, text, pictures' URLs and time. */
        public int AuthorId;
        public String Body = "";
        public final List<String> Images = new ArrayList<String>();
        public String CreateTime = TopicServer.time(java.time.LocalDateTime.now());
        /** Ids of the users who replied to it. */
        public final transient Set<Integer> repliedBy = new LinkedHashSet<Integer>();
    }

    public static final Map<String, Forum> forums = new LinkedHashMap<String, Forum>();
    public static final List<User> users = new ArrayList<User>();
    public static final Map<String, User> accessKeys = new LinkedHashMap<String, User>();
    /** Newest first. */
    public static final List<Topic> topics = new ArrayList<Topic>();

    static {
        reset();
    }

    private ForumServer() {
    }

    /**
     * Puts back the forums and topics it starts with (with TopicServer's authors, posts and floors), and
     * forgets the other users and their keys.
     */
    public static synchronized void reset() {
        forums.clear();
        users.clear();
        accessKeys.clear();
        topics.clear();
        ActivityServer.reset();
        PublishServer.reset();
        UserServer.reset();
        MessageServer.reset();
        Forum main = addForum("1452", "刀塔传奇", "攻略", "讨论", "求助");
        String[] subs = { "1453", "新手问答", "1454", "阵容讨论" };
        for (int i = 0; i < subs.length; i += 2) {
            addForum(subs[i], subs[i + 1], "讨论");
            main.subForums.add(subs[i]);
            for (int n = 1; n <= 3; n++) {
                addTopic(subs[i], 1, subs[i + 1] + "：话题" + n, false);
            }
        }
        for (int n = 1; n <= 45; n++) {
            addTopic("1452", 1 + n % 3, main.PostTypes.get(1 + n % 3).Name + "：话题" + n, n > 43);
        }
        TopicServer.reset();
    }

    static Forum addForum(String id, String name, String... types) {
        Forum forum = new Forum();
        forum.Id = id;
        forum.Name = name;
        forum.PostTypes.add(new PostType(0, "全部"));
        for (String type : types) {
            forum.PostTypes.add(new PostType(forum.PostTypes.size(), type));
        }
        forums.put(id, forum);
        return forum;
    }

    public static synchronized Topic addTopic(String forumId, int typeId, String title, boolean rotate) {
        Topic topic = new Topic();
        topic.Id = String.valueOf(10000 + topics.size());
        topic.ForumId = forumId;
        topic.TypeId = typeId;
        topic.Title = title;
        topic.IsRotate = rotate;
        topics.add(0, topic);
        return topic;
    }

    public static synchronized User addUser(String nickname) {
        User user = new User();
        user.Id = users.size() + 1;
        user.Nickname = nickname;
        user.name = nickname;
        users.add(user);
        return user;
    }

    /** A new access key for the user; requests that carry it act as that user. */
    public static synchronized String issueAccessKey(User user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        accessKeys.put(key, user);
        return key;
    }

    /** The user with that id, or null. */
    static User findUser(int id) {
        for (User user : users) {
            if (user.Id == id) {
                return user;
            }
        }
        return null;
    }

    /** The forum as lists of forums show it: its id and name. */
    static Map<String, String> cell(Forum forum) {
        Map<String, String> cell = new LinkedHashMap<String, String>();
        cell.put("Id", forum.Id);
        cell.put("Name", forum.Name);
        return cell;
    }

    /** Answers the page of the list that the query names (page, from 0, of pl items) as {"List": [...]}. */
    static void sendPage(HttpExchange exchange, List<?> found) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        int size = Integer.parseInt(query.get("pl"));
        int from = Math.min(Integer.parseInt(query.get("page")) * size, found.size());
        StubServer.json(exchange, Collections.singletonMap("List", found.subList(from, Math.min(from + size, found.size()))));
    }

    /** The user whose access key the request carries, or null. */
    public static synchronized User user(HttpExchange exchange) {
        return accessKeys.get(StubServer.query(exchange).get("ak"));
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (PublishServer.handle(exchange, path)) return;
        if (TopicServer.handle(exchange, path)) return;
        if (MessageServer.handleSystem(exchange, path)) return;
        Forum forum = path.length > 2 ? forums.get(path[2].replace(".png", "")) : null;
        if (forum == null) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        } else if (path[1].equals("Forum") && StubServer.query(exchange).containsKey("a")) {
            UserServer.clock(exchange, forum);
        } else if (path[1].equals("Forum")) {
            forumInfo(exchange, forum);
        } else if (path[1].equals("TopicList")) {
            topicList(exchange, forum);
        } else if (path[1].equals("Icon")) {
            icon(exchange, forum.Id);
        } else {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static synchronized void forumInfo(HttpExchange exchange, Forum forum) throws IOException {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("Id", forum.Id);
        info.put("Name", forum.Name);
        info.put("Icon", "http://" + HOST + "/Icon/" + forum.Id + ".png");
        info.put("ResidentCount", forum.residents.size());
        int posts = 0;
        for (Topic topic : topics) {
            posts += topic.ForumId.equals(forum.Id) ? 1 : 0;
        }
        info.put("PostCount", posts);
        List<Map<String, String>> subForums = new ArrayList<Map<String, String>>();
        for (String id : forum.subForums) {
            subForums.add(cell(forums.get(id)));
        }
        info.put("SubForums", subForums);
        info.put("PostTypes", forum.PostTypes);
        User user = user(exchange);
        if (user != null) {
            Map<String, Object> status = new LinkedHashMap<String, Object>();
            status.put("CanReside", !forum.residents.contains(user.Id));
            status.put("CanCheckin", !forum.checkedIn.contains(user.Id));
            status.put("ForumLevel", String.valueOf(forum.checkedIn.contains(user.Id) ? 1 : 0));
            status.put("TypesCanPost", forum.PostTypes.subList(1, forum.PostTypes.size()));
            info.put("UserStatus", status);
        }
        StubServer.json(exchange, info);
    }

    /** One page of the forum's topics of a type (0: all), headline topics first. */
    private static synchronized void topicList(HttpExchange exchange, Forum forum) throws IOException {
        int type = Integer.parseInt(StubServer.query(exchange).get("type"));
        List<Topic> found = new ArrayList<Topic>();
        for (Topic topic : topics) {
            if (topic.ForumId.equals(forum.Id) && (type == 0 || topic.TypeId == type)) {
                found.add(topic.IsRotate ? 0 : found.size(), topic);
            }
        }
        sendPage(exchange, found);
    }

    /** The icon of a forum (or any picture) with that id: a square in a colour of its own. */
    static void icon(HttpExchange exchange, String id) throws IOException {
        StubServer.send(exchange, 200, "image/png",
                StubServer.png(48, 48, Color.getHSBColor((id.hashCode() % 360) / 360f, 0.6f, 0.8f)));
    }
}
