/*
 * Stand-in for the gift-code server (the host of config.AppConfig.activityUrl), which can't be
 * reached from here. It holds the banner's pictures and the gifts, each with its codes, how many
 * of them are handed out, its state and who reserved it, all in memory. It hands a code out once
 * per user (the user of the request's ak, as ForumServer.user finds it), and only to a user with a
 * bound mobile where the gift needs one (NeedBindPhone, the first fifteen); it lets users tao codes that
 * others were given, and answers the lists and the details from that state.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActivityServer {
    public static final String HOST = "api.activity.forum.example";
    /** The states of a gift, as StatusCode. */
    public static final int NOT_STARTED = 0, RESERVE = 1, CLAIM = 2, WAIT_TAO = 3, TAO = 4, ENDED = 5;

    public static class Gift {
        public int Id;
        public String Title;
        public int StatusCode;
        public boolean needsPhone;
        public final List<String> codes = new ArrayList<String>();
        /** How many of the codes are handed out, the first ones. */
        public int issued;
        /** The codes each user holds, by user id. */
        public final Map<Integer, List<String>> held = new LinkedHashMap<Integer, List<String>>();
        public final Set<Integer> reserved = new LinkedHashSet<Integer>();
    }

    public static final List<String> banners = new ArrayList<String>();
    public static final List<Gift> gifts = new ArrayList<Gift>();

    private ActivityServer() {
    }

    /** Puts back three banners and 30 gifts, five in each state, of ten codes each. */
    public static synchronized void reset() {
        banners.clear();
        Collections.addAll(banners, "新版本上线", "周末活动", "礼包大放送");
        gifts.clear();
        for (int n = 1; n <= 30; n++) {
            Gift gift = new Gift();
            gift.Id = 100 + n;
            gift.Title = "礼包" + n;
            gift.StatusCode = n % 6;
            // Apart from the state: each state has gifts with the phone need and gifts without it.
            gift.needsPhone = n <= 15;
            for (int k = 1; k <= 10; k++) {
                gift.codes.add("DTCQ-" + gift.Id + "-" + k);
            }
            // Once the claiming is over, others hold six of the codes.
            gift.issued = gift.StatusCode >= WAIT_TAO ? 6 : 0;
            gifts.add(gift);
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = StubServer.query(exchange);
        ForumServer.User user = ForumServer.user(exchange);
        if (path.length == 2 && path[1].equals("Slider")) {
            slider(exchange);
        } else if (path.length == 2 && path[1].equals("ActivityList")) {
            list(exchange, user, Integer.parseInt(query.get("type")));
        } else if (path.length == 3 && path[1].equals("Activity") && gift(path[2]) != null) {
            if (query.containsKey("a")) {
                StubServer.json(exchange, action(gift(path[2]), user, query.get("a")));
            } else {
                StubServer.json(exchange, info(gift(path[2]), user));
            }
        } else if (path.length == 3 && path[1].equals("Image")) {
            ForumServer.icon(exchange, path[2]);
        } else {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static synchronized Gift gift(String id) {
        for (Gift gift : gifts) {
            if (String.valueOf(gift.Id).equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private static synchronized void slider(HttpExchange exchange) throws IOException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < banners.size(); i++) {
            Map<String, String> banner = new LinkedHashMap<String, String>();
            banner.put("Title", banners.get(i));
            banner.put("Image", "http://" + HOST + "/Image/banner" + i + ".png");
            list.add(banner);
        }
        StubServer.json(exchange, Collections.singletonMap("List", list));
    }

    /**
     * One page of a list: 0 all gifts, 1 those being claimed, 2 those open to tao, 3 those open
     * to reserve, 4 those of which the user holds codes.
     */
    private static synchronized void list(HttpExchange exchange, ForumServer.User user, int type) throws IOException {
        int[] states = { -1, CLAIM, TAO, RESERVE };
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Gift gift : gifts) {
            if (type == 4 ? user != null && gift.held.containsKey(user.Id)
                    : type == 0 || type < states.length && gift.StatusCode == states[type]) {
                found.add(info(gift, user));
            }
        }
        ForumServer.sendPage(exchange, found);
    }

    /** The gift as the user sees it. */
    private static Map<String, Object> info(Gift gift, ForumServer.User user) {
        List<String> held = user == null ? null : gift.held.get(user.Id);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("Id", gift.Id);
        info.put("Title", gift.Title);
        info.put("EndTime", "2015-06-30T23:59:59");
        Map<String, String> game = new LinkedHashMap<String, String>();
        game.put("Name", "刀塔传奇");
        game.put("Icon", "http://" + HOST + "/Image/game.png");
        info.put("Game", game);
        info.put("Content", gift.Title + "：金币×5000，体力×100。");
        info.put("Points", 0);
        info.put("NeedBindPhone", gift.needsPhone);
        info.put("AllCount", gift.codes.size());
        info.put("AvailableCount", gift.codes.size() - gift.issued);
        info.put("StatusCode", gift.StatusCode);
        info.put("HasJoined", held != null || user != null && gift.reserved.contains(user.Id));
        info.put("CanJoineAgain", false);
        info.put("Codes", held == null ? new String[0] : held.toArray());
        Map<String, String> share = new LinkedHashMap<String, String>();
        share.put("Title", gift.Title);
        share.put("Text", "刀塔传奇" + gift.Title + "，快来领取！");
        share.put("Url", "http://" + HOST + "/Activity/" + gift.Id);
        info.put("ShareInfo", share);
        return info;
    }

    /** Reserves (yd), claims (lq) or tao's (th) the gift for the user. */
    private static synchronized Map<String, Object> action(Gift gift, ForumServer.User user, String action) {
        List<String> held = user == null ? null : gift.held.get(user.Id);
        String refusal = null;
        if (user == null) {
            return result(-1, "请先登录");
        } else if ((action.equals("lq") || action.equals("th")) && gift.needsPhone && user.mobile == null) {
            refusal = "请先绑定手机";
        } else if (action.equals("yd")) {
            refusal = gift.StatusCode != RESERVE ? "该礼包现在不能预定"
                    : !gift.reserved.add(user.Id) ? "您已经预定过该礼包" : null;
        } else if (action.equals("lq")) {
            refusal = gift.StatusCode != CLAIM ? "该礼包现在不能领取"
                    : held != null ? "您已经领取过该礼包" : gift.issued == gift.codes.size() ? "礼包已经领完了" : null;
            if (refusal == null) {
                gift.held.put(user.Id, new ArrayList<String>(gift.codes.subList(gift.issued, ++gift.issued)));
            }
        } else if (action.equals("th")) {
            // Tao: up to three of the codes handed out to others that the user doesn't hold yet.
            List<String> found = new ArrayList<String>(gift.codes.subList(0, gift.issued));
            if (held != null) {
                found.removeAll(held);
            }
            refusal = gift.StatusCode != TAO ? "该礼包现在不能淘号" : found.isEmpty() ? "暂时没有可淘的号" : null;
            if (refusal == null) {
                held = held == null ? new ArrayList<String>() : held;
                held.addAll(found.subList(0, Math.min(3, found.size())));
                gift.held.put(user.Id, held);
            }
        } else {
            refusal = "未知的操作";
        }
        return result(refusal == null ? 0 : 1, refusal);
    }

    private static Map<String, Object> result(int code, String reason) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("Code", code);
        result.put("Reason", reason);
        return result;
    }
}
