/*
 * Stand-in for the danmaku server of the video widgets (com.talnelin.heartstoneyp), which can't be
 * had. A Java-WebSocket server on this machine that holds danmaku by video id. A client's auth
 * message is checked (action "auth", the client checksum, a video that the server holds) and
 * answered with {"a":202} or {"a":401}; after a 202 the client gets each danmaku of its video as
 * {"a":200,"danmaku":{...}}.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class DanmakuServer extends WebSocketServer {
    private final Map<String, List<JsonObject>> danmakuByVideo = new HashMap<String, List<JsonObject>>();
    private final CountDownLatch listening = new CountDownLatch(1);

    public DanmakuServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
    }

    /** Starts the server and returns its ws:// address. */
    public String open() throws InterruptedException {
        start();
        listening.await();
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    /** Holds a danmaku of the video (stime in seconds, colour as RGB). */
    public synchronized void add(String videoId, float stime, int size, int color, String message, int mode) {
        JsonObject danmaku = new JsonObject();
        danmaku.addProperty("stime", stime);
        danmaku.addProperty("size", size);
        danmaku.addProperty("color", color);
        danmaku.addProperty("message", message);
        danmaku.addProperty("mode", mode);
        danmakuByVideo.computeIfAbsent(videoId, v -> new ArrayList<JsonObject>()).add(danmaku);
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        String videoId = null;
        try {
            JsonObject auth = JsonParser.parseString(message).getAsJsonObject();
            JsonObject command = JsonParser.parseString(auth.get("command").getAsString()).getAsJsonObject();
            String client = command.get("client").getAsString();
            if ("auth".equals(auth.get("action").getAsString())
                    && checksum(client + "CLIENT_SALT").equals(command.get("client_ck").getAsString())
                    && command.has("vid") && danmakuByVideo.containsKey(command.get("vid").getAsString())) {
                videoId = command.get("vid").getAsString();
            }
        } catch (RuntimeException e) {
            // not an auth message: refused below
        }
        conn.send("{\"a\":" + (videoId == null ? 401 : 202) + "}");
        if (videoId != null) {
            for (JsonObject danmaku : danmakuByVideo.get(videoId)) {
                push(conn, danmaku);
            }
        }
    }

    private static void push(WebSocket conn, JsonObject danmaku) {
        JsonObject message = new JsonObject();
        message.addProperty("a", 200);
        message.add("danmaku", danmaku);
        conn.send(message.toString());
    }

    /** The client checksum: h = 33 h + c over the text, as a decimal int. */
    private static String checksum(String text) {
        int h = 0;
        for (char c : text.toCharArray()) {
            h = 33 * h + c;
        }
        return String.valueOf(h);
    }

    @Override
    public void onStart() {
        listening.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
