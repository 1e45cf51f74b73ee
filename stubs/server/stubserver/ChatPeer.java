/*
 * Part of the stand-in server (see StubServer): the chat peer that view.service.BackService connects to
 * (server-api.md §5.2). Plain TCP on loopback, one JSON object per line, {"s":"<type>","result":{…}}:
 * "0" signs the connection in (by its token), "11" enters a room (cp_id) and replays the room's messages,
 * "1" is a message: it goes back to its sender as "8" (delivered) and to the room's other members as "5";
 * "2" is the heartbeat, answered with "3".
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ChatPeer implements Closeable {

    private static final int HISTORY = 50;

    private final Store store;
    private final ServerSocket server;
    private final List<Member> members = new CopyOnWriteArrayList<>();
    private final Map<String, List<String>> history = new HashMap<>();

    private final class Member implements Runnable {
        final Socket socket;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
        volatile String usersId = "";

        Member(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        receive(this, line);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the app closed or dropped the connection
            } finally {
                members.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }

        synchronized void send(String type, JSONObject result) {
            JSONObject line = new JSONObject(true);
            line.put("s", type);
            line.put("result", result);
            try {
                OutputStream out = socket.getOutputStream();
                out.write((line.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                members.remove(this);
            }
        }
    }

    ChatPeer(Store store, int port) throws IOException {
        this.store = store;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Member m = new Member(server.accept());
                    members.add(m);
                    Thread t = new Thread(m, "stubserver-chat");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-chat-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void receive(Member from, String line) {
        JSONObject msg = JSON.parseObject(line);
        JSONObject r = msg.getJSONObject("result");
        if (r == null) {
            return;
        }
        JSONObject user;
        synchronized (store) {
            user = store.userByToken(r.getString("token"));
        }
        if (user == null) {
            return;
        }
        from.usersId = user.getString("users_id");
        String type = String.valueOf(msg.getString("s"));
        String room = r.getString("cp_id");
        switch (type) {
            case "0":
            case "2":
                from.send("3", Api.obj("users_id", from.usersId, "time", Api.now()));
                break;
            case "11":
                if (room != null && !room.isEmpty()) {
                    from.rooms.add(room);
                    List<String> past;
                    synchronized (history) {
                        past = new ArrayList<>(history.getOrDefault(room, new ArrayList<>()));
                    }
                    for (String m : past) {
                        from.send(from.usersId.equals(JSON.parseObject(m).getString("users_id")) ? "8" : "5", JSON.parseObject(m));
                    }
                }
                break;
            case "1":
                if (room == null || room.isEmpty()) {
                    return;
                }
                from.rooms.add(room);
                JSONObject out = Api.obj("users_id", from.usersId, "users_ico", user.getString("users_ico"),
                        "users_name", user.getString("users_name"), "content", r.getString("content"),
                        "type", r.getString("type") == null ? "0" : r.getString("type"), "village_id", r.getString("village_id"),
                        "cp_id", room, "time", r.getString("time") == null ? Api.now() : r.getString("time"));
                synchronized (history) {
                    List<String> h = history.computeIfAbsent(room, k -> new ArrayList<>());
                    h.add(out.toJSONString());
                    if (h.size() > HISTORY) {
                        h.remove(0);
                    }
                }
                for (Member m : members) {
                    if (m == from) {
                        m.send("8", out);
                    } else if (m.rooms.contains(room)) {
                        m.send("5", out);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Member m : members) {
            try {
                m.socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
