/*
 * Stand-in for the forum's user API (the host of config.AppConfig.apiUrl), which can't be reached
 * from here, and for the board's check-in and residence (POST {bbsUrl}/Forum/{id}?a=dk|rz). It
 * registers users in ForumServer.users, checks their passwords, issues the access keys that later
 * requests carry (ak), and keeps profiles, avatars, check-ins, residences and the codes sent to
 * mobile numbers (sentCodes stands for the text messages), answering from that state.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.ForumServer.User;

public final class UserServer {
    public static final String HOST = "api.forum.example";

    /** The last code sent to each mobile number. */
    public static final Map<String, String> sentCodes = new LinkedHashMap<String, String>();
    private static final Map<Integer, byte[]> avatars = new LinkedHashMap<Integer, byte[]>();
    private static final Random random = new Random();

    private UserServer() {
    }

    static synchronized void reset() {
        sentCodes.clear();
        avatars.clear();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        synchronized (ForumServer.class) {
            byte[] body = StubServer.body(exchange);
            Map<String, String> form = StubServer.parseForm(new String(body, StandardCharsets.UTF_8));
            User user = ForumServer.user(exchange);
            String page = path.length > 2 ? path[1] + "/" + path[2] : path.length > 1 ? path[1] : "";
            if (page.equals("api/Login")) {
                login(exchange, form);
            } else if (page.equals("api/Register")) {
                register(exchange, form);
            } else if (page.equals("api/User")) {
                int id = Integer.parseInt(path[3]);
                User shown = id == 0 ? user : ForumServer.findUser(id);
                if (shown == null) {
                    StubServer.send(exchange, 404, "text/plain", new byte[0]);
                } else if (path.length > 4) {
                    list(exchange, shown, path[4]);
                } else {
                    StubServer.json(exchange, profile(shown, 0, "", null));
                }
            } else if (page.equals("api/Avatar")) {
                avatar(exchange, ForumServer.accessKeys.get(path[path.length - 1]), body);
            } else if (page.startsWith("Avatar/")) {
                byte[] image = avatars.get(Integer.parseInt(path[2].replace(".png", "")));
                StubServer.send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            } else if (page.equals("Checkin")) {
                checkin(exchange, user);
            } else if (user == null) {
                StubServer.json(exchange, result(-1, "请先登录"));
            } else if (page.equals("api/Password")) {
                password(exchange, user, form);
            } else if (page.equals("api/Profile")) {
                editProfile(exchange, user, form);
            } else if (page.equals("api/VerifyCode")) {
                sendCode(exchange, form.get("Mobile"));
            } else if (page.equals("api/Mobile")) {
                bindMobile(exchange, user, form);
            } else {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
            }
        }
    }

    /** The user registered under the name, or with the nickname. */
    private static User findByName(String name, boolean nickname) {
        for (User user : ForumServer.users) {
            if (name.equals(nickname ? user.Nickname : user.name)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> result(int code, String text) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("ResultCode", code);
        result.put("ResultDescripts", text);
        return result;
    }

    /** The user's profile as UserInfoResponse has it, with a new access key when one is given. */
    private static Map<String, Object> profile(User user, int code, String text, String accessKey) {
        Map<String, Object> profile = result(code, text);
        profile.put("AccessKey", accessKey);
        profile.put("Nickname", user.Nickname);
        profile.put("Avatar", user.Avatar);
        profile.put("Gender", user.Gender);
        profile.put("Level", 1 + user.Point / 100);
        profile.put("Point", user.Point);
        profile.put("Gold", user.Gold);
        profile.put("HasCheckin", user.HasCheckin);
        profile.put("UnreadPrivateMessageCount", user.UnreadPrivateMessageCount);
        profile.put("UnreadSystemMessageCount", user.UnreadSystemMessageCount);
        return profile;
    }

    private static void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        User user = findByName(String.valueOf(form.get("UserName")), false);
        if (user == null || user.password == null || !user.password.equals(form.get("Password"))) {
            StubServer.json(exchange, result(1, "用户名或密码错误"));
        } else {
            StubServer.json(exchange, profile(user, 0, "登录成功", ForumServer.issueAccessKey(user)));
        }
    }

    private static void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        String name = form.get("UserName");
        for (User user : ForumServer.users) {
            if (user.email != null && user.email.equalsIgnoreCase(form.get("Email"))) {
                StubServer.json(exchange, result(1, "该邮箱已注册"));
                return;
            }
        }
        if (name == null || name.isEmpty() || findByName(name, false) != null) {
            StubServer.json(exchange, result(2, "该用户名已存在"));
        } else if (form.get("Password") == null || form.get("Password").length() < 6) {
            StubServer.json(exchange, result(3, "密码至少6位"));
        } else {
            User user = ForumServer.addUser(name);
            user.email = form.get("Email");
            user.password = form.get("Password");
            StubServer.json(exchange, profile(user, 0, "注册成功", ForumServer.issueAccessKey(user)));
        }
    }

    /** A new password ends the keys issued before; the answer carries a new one. */
    private static void password(HttpExchange exchange, User user, Map<String, String> form) throws IOException {
        if (user.password == null || !user.password.equals(form.get("OldPassword"))) {
            StubServer.json(exchange, result(1, "原密码错误"));
        } else {
            user.password = form.get("NewPassword");
            ForumServer.accessKeys.values().removeIf(user::equals);
            StubServer.json(exchange, profile(user, 0, "修改成功", ForumServer.issueAccessKey(user)));
        }
    }

    private static void editProfile(HttpExchange exchange, User user, Map<String, String> form) throws IOException {
        User other = findByName(String.valueOf(form.get("Nickname")), true);
        if (other != null && other != user) {
            StubServer.json(exchange, result(1, "该昵称已被使用"));
        } else {
            user.Nickname = form.get("Nickname");
            user.Gender = Integer.parseInt(form.get("Gender"));
            StubServer.json(exchange, result(0, "资料已保存"));
        }
    }

    private static void sendCode(HttpExchange exchange, String mobile) throws IOException {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            StubServer.json(exchange, result(1, "手机号不正确"));
        } else {
            sentCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
            StubServer.json(exchange, result(0, "验证码已发送"));
        }
    }

    private static void bindMobile(HttpExchange exchange, User user, Map<String, String> form) throws IOException {
        String mobile = form.get("Mobile");
        if (mobile == null || !String.valueOf(form.get("Code")).equals(sentCodes.get(mobile))) {
            StubServer.json(exchange, result(1, "验证码错误"));
        } else {
            sentCodes.remove(mobile);
            user.mobile = mobile;
            StubServer.json(exchange, result(0, "绑定成功"));
        }
    }

    /** Keeps the file part of a multipart upload as the user's avatar. */
    private static void avatar(HttpExchange exchange, User user, byte[] body) throws IOException {
        if (user == null) {
            StubServer.json(exchange, result(-1, "请先登录"));
            return;
        }
        byte[] image = PublishServer.filePart(body);
        if (image == null) {
            StubServer.json(exchange, result(1, "上传失败"));
            return;
        }
        avatars.put(user.Id, image);
        user.Avatar = "http://" + HOST + "/Avatar/" + user.Id + ".png?v=" + image.length;
        StubServer.json(exchange, result(0, "头像已上传"));
    }

    /** The user-centre page of the day's check-in: it adds points once a day and tells the app (tq://point). */
    private static void checkin(HttpExchange exchange, User user) throws IOException {
        String html;
        if (user == null) {
            html = "<a href='http://" + HOST + "/Account'>请先登录</a>";
        } else {
            if (!user.HasCheckin) {
                user.HasCheckin = true;
                user.Point += 10;
            }
            html = "<p>签到成功，积分 " + user.Point + "</p><script>location.href='tq://point'</script>";
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8",
                ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** One page of the user's topics, of the topics the user replied to, or of the forums the user resides in. */
    private static void list(HttpExchange exchange, User user, String what) throws IOException {
        List<Object> found = new ArrayList<Object>();
        if (what.equals("Forums")) {
            for (ForumServer.Forum forum : ForumServer.forums.values()) {
                if (forum.residents.contains(user.Id)) {
                    found.add(ForumServer.cell(forum));
                }
            }
        } else {
            for (ForumServer.Topic topic : ForumServer.topics) {
                if (what.equals("Topics") ? topic.AuthorId == user.Id : topic.repliedBy.contains(user.Id)) {
                    found.add(topic);
                }
            }
        }
        ForumServer.sendPage(exchange, found);
    }

    /** POST {bbsUrl}/Forum/{id}?a=rz (reside) or a=dk (check in), for the user of the key. */
    static void clock(HttpExchange exchange, ForumServer.Forum forum) throws IOException {
        synchronized (ForumServer.class) {
            User user = ForumServer.user(exchange);
            String action = StubServer.query(exchange).get("a");
            boolean ok = user != null && (action.equals("rz") ? forum.residents.add(user.Id)
                    : action.equals("dk") && forum.checkedIn.add(user.Id));
            Map<String, Object> status = new LinkedHashMap<String, Object>();
            status.put("CanCheckin", user != null && !forum.checkedIn.contains(user.Id));
            status.put("CanReside", user != null && !forum.residents.contains(user.Id));
            status.put("ForumLevel", String.valueOf(user != null && forum.checkedIn.contains(user.Id) ? 1 : 0));
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("Ok", ok);
            answer.put("Result", status);
            StubServer.json(exchange, answer);
        }
    }
}
