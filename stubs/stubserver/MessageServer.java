/*
 * Stand-in for the forum's message servers, which can't be reached from here: the private messages
 * of msg.forum.example (config.AppConfig.privateMsgUrl) and the system messages of the forum's
 * server ({bbsUrl}/SystemMessage, routed here from ForumServer). It keeps each user's private and
 * system messages with their read state in memory, answers from them, and keeps the users' unread
 * counts (ForumServer.User) in step with that state. The profile's private count is of the messages
 * not yet seen, in the contact list or the conversation; a contact's count is of those not yet read
 * in the conversation.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ForumServer.User;

public final class MessageServer {
    public static final String HOST = "msg.forum.example";
    /** How many system messages one page holds. */
    static final int SYSTEM_PAGE = 10;

    public static class PrivateMessage {
        public int ID;
        public String ToUserID;
        public int ContentType;
        public String Body;
        transient int fromUserId;
        transient boolean seen, read;
    }

    public static class SystemMessage {
        public String Id;
        public String HasRead = "false";
        public String Url;
        public String Body;
        transient int userId;
    }

    /** Oldest first, all users'. */
    public static final List<PrivateMessage> privateMessages = new ArrayList<PrivateMessage>();
    /** Oldest first, all users'. */
    public static final List<SystemMessage> systemMessages = new ArrayList<SystemMessage>();

    private MessageServer() {
    }

    /** Called from ForumServer.reset. */
    static synchronized void reset() {
        privateMessages.clear();
        systemMessages.clear();
    }

    /** A private message from one user to another, unread. */
    public static PrivateMessage send(User from, User to, String body) {
        synchronized (ForumServer.class) {
            PrivateMessage message = new PrivateMessage();
            message.ID = privateMessages.size() + 1;
            message.fromUserId = from.Id;
            message.ToUserID = String.valueOf(to.Id);
            message.Body = body;
            privateMessages.add(message);
            to.UnreadPrivateMessageCount++;
            return message;
        }
    }

    /** A system message to the user, unread; with a url it is a link to that page. */
    public static SystemMessage notify(User user, String body, String url) {
        synchronized (ForumServer.class) {
            SystemMessage message = new SystemMessage();
            message.Id = String.valueOf(systemMessages.size() + 1);
            message.userId = user.Id;
            message.Body = body;
            message.Url = url;
            systemMessages.add(message);
            user.UnreadSystemMessageCount++;
            return message;
        }
    }

    /** GET /pmsgapi/privatemsg (contacts, or with touserid a conversation); POST a new message as JSON. */
    static void handle(HttpExchange exchange) throws IOException {
        synchronized (ForumServer.class) {
            if (exchange.getRequestMethod().equals("POST")) {
                post(exchange);
                return;
            }
            User user = ForumServer.user(exchange);
            Map<String, String> query = StubServer.query(exchange);
            if (user == null) {
                StubServer.send(exchange, 403, "text/plain", new byte[0]);
            } else if (query.containsKey("touserid")) {
                conversation(exchange, user, query);
            } else {
                contacts(exchange, user);
            }
        }
    }

    private static boolean between(PrivateMessage message, int one, int other) {
        int to = Integer.parseInt(message.ToUserID);
        return message.fromUserId == one && to == other || message.fromUserId == other && to == one;
    }

    /**
     * Everyone the user has exchanged messages with, the latest conversation first, with the count
     * of unread messages from them; these count as seen from here on.
     */
    private static void contacts(HttpExchange exchange, User user) throws IOException {
        Map<Integer, Map<String, String>> contacts = new LinkedHashMap<Integer, Map<String, String>>();
        for (int i = privateMessages.size() - 1; i >= 0; i--) {
            PrivateMessage message = privateMessages.get(i);
            int other = message.fromUserId == user.Id ? Integer.parseInt(message.ToUserID) : message.fromUserId;
            if (!between(message, user.Id, other)) {
                continue;
            }
            Map<String, String> contact = contacts.get(other);
            if (contact == null) {
                contact = new LinkedHashMap<String, String>();
                contact.put("UserID", String.valueOf(other));
                contact.put("Nickname", ForumServer.findUser(other).Nickname);
                contact.put("UnreadCount", "0");
                contacts.put(other, contact);
            }
            if (!message.read && message.fromUserId == other) {
                contact.put("UnreadCount", String.valueOf(Integer.parseInt(contact.get("UnreadCount")) + 1));
                see(message, user);
            }
        }
        StubServer.json(exchange, Collections.singletonMap("Data", new ArrayList<Object>(contacts.values())));
    }

    /**
     * msgCount messages with the contact, oldest first: with getType 1 those before clientMsgID,
     * else the newest after it. The contact's messages to the user count as read from here on.
     */
    private static void conversation(HttpExchange exchange, User user, Map<String, String> query) throws IOException {
        int other = Integer.parseInt(query.get("touserid"));
        int from = Integer.parseInt(query.get("clientMsgID"));
        boolean older = "1".equals(query.get("getType"));
        List<PrivateMessage> found = new ArrayList<PrivateMessage>();
        for (PrivateMessage message : privateMessages) {
            if (between(message, user.Id, other) && (older ? message.ID < from : message.ID > from)) {
                found.add(message);
            }
            if (between(message, user.Id, other) && message.fromUserId == other) {
                message.read = true;
                see(message, user);
            }
        }
        int count = Integer.parseInt(query.get("msgCount"));
        StubServer.json(exchange, Collections.singletonMap("Data",
                found.subList(Math.max(0, found.size() - count), found.size())));
    }

    private static void see(PrivateMessage message, User user) {
        if (!message.seen) {
            message.seen = true;
            user.UnreadPrivateMessageCount--;
        }
    }

    /** The app's SendMessageTask: ToUserID, ContentType, Body, DeviceKey and AccessKey as JSON. */
    private static void post(HttpExchange exchange) throws IOException {
        Map<?, ?> json = new Gson().fromJson(new String(StubServer.body(exchange), StandardCharsets.UTF_8), Map.class);
        User user = ForumServer.accessKeys.get(json.get("AccessKey"));
        User to = ForumServer.findUser(Integer.parseInt(String.valueOf(json.get("ToUserID"))));
        String body = (String) json.get("Body");
        int code;
        if (user == null) {
            code = -1;
        } else if (to == null || body == null || body.trim().isEmpty()) {
            code = 1;
        } else {
            send(user, to, body).ContentType = ((Number) json.get("ContentType")).intValue();
            code = 0;
        }
        StubServer.json(exchange, Collections.singletonMap("ResponseCode", code));
    }

    /**
     * GET {bbsUrl}/SystemMessage?pl={id}: a page of the user's system messages, newest first,
     * those before the message of that id (0: from the newest). POST {bbsUrl}/SystemMessage/{id}?a=yd
     * marks one read. False when the path is not one of these.
     */
    static boolean handleSystem(HttpExchange exchange, String[] path) throws IOException {
        if (path.length < 2 || !path[1].equals("SystemMessage")) {
            return false;
        }
        synchronized (ForumServer.class) {
            User user = ForumServer.user(exchange);
            if (user == null) {
                StubServer.send(exchange, 403, "text/plain", new byte[0]);
            } else if (path.length > 2) {
                boolean ok = false;
                for (SystemMessage message : systemMessages) {
                    if (message.Id.equals(path[2]) && message.userId == user.Id) {
                        user.UnreadSystemMessageCount -= message.HasRead.equals("true") ? 0 : 1;
                        message.HasRead = "true";
                        ok = true;
                    }
                }
                StubServer.json(exchange, Collections.singletonMap("Ok", String.valueOf(ok)));
            } else {
                int before = Integer.parseInt(StubServer.query(exchange).get("pl"));
                List<SystemMessage> page = new ArrayList<SystemMessage>();
                for (int i = systemMessages.size() - 1; i >= 0 && page.size() < SYSTEM_PAGE; i--) {
                    SystemMessage message = systemMessages.get(i);
                    if (message.userId == user.Id && (before == 0 || Integer.parseInt(message.Id) < before)) {
                        page.add(message);
                    }
                }
                StubServer.json(exchange, Collections.singletonMap("List", page));
            }
        }
        return true;
    }
}
