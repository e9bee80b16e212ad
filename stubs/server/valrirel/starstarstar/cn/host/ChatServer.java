package valrirel.starstarstar.cn.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Stands in for the live-room chat server (NettyClient.HOST/PORT), for tests and the start only:
 * TCP on 127.0.0.1 (ephemeral port), one thread a client.
 *
 * Frames (chat/protocol LengthBasedEncoder): a big-endian int length that counts itself, then the body.
 * Client to server body, as this server reads chat/util ByteConverter.convertBytes(json, action, msgtype):
 * int action, int msgtype, then the zlib-compressed UTF-8 JSON. Server to client body: the
 * zlib-compressed UTF-8 JSON of a TcpRspMessage whose msg[0] is a MessageEntity (what
 * ChatActivity.acceptAccessSuccess inflates after the 4 length bytes).
 *
 * Enter (a body with token and rid): joins room rid; the room, sender included, gets action 0 /
 * msgtype 0 with the user as ct. User list (0/6, pno, rpp): that page of the room's users.
 * A body that is no JSON object (heartbeat): nothing. Any other (chat 0/2, 1/2, 2/2, vote 4/4...):
 * relayed with its action/msgtype to every client of the room (with pub "0": only the sender and
 * toMasterId), the sender as userInfo, the body's "ct" (else the whole body) as ct.
 * Users: usersDir/TOKEN.json (a ChatUser JSON object: masterId, masterNick, icon...) where the run gives
 * one, else a user whose masterId is the token.
 */
public class ChatServer {

    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private File usersDir;

    public void start(File usersDir) throws IOException {
        this.usersDir = usersDir;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Client c = new Client(server.accept());
                    clients.add(c);
                    c.start();
                }
            } catch (IOException closed) {
            }
        }, "chat-accept");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Client c : clients) {
            c.socket.close();
        }
    }

    private class Client extends Thread {
        final Socket socket;
        final DataOutputStream out;
        String room;
        JsonObject user;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(socket.getOutputStream());
            setDaemon(true);
        }

        public void run() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    byte[] b = new byte[in.readInt() - 4];
                    in.readFully(b);
                    ByteBuffer head = ByteBuffer.wrap(b);
                    int action = head.getInt(), msgtype = head.getInt();
                    InputStream z = new InflaterInputStream(new ByteArrayInputStream(b, 8, b.length - 8));
                    String json = new String(BackendServer.readAll(z), StandardCharsets.UTF_8);
                    handle(this, action, msgtype, JsonParser.parseString(json));
                }
            } catch (Exception closed) {
            } finally {
                clients.remove(this);
            }
        }

        void send(JsonObject entity) {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("retcode", "000000");
            rsp.addProperty("retmsg", "");
            rsp.addProperty("rettime", new SimpleDateFormat("HH:mm").format(new Date()));
            rsp.addProperty("escapeflag", "0");
            JsonArray msg = new JsonArray();
            msg.add(entity);
            rsp.add("msg", msg);
            try {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(bo)) {
                    z.write(rsp.toString().getBytes(StandardCharsets.UTF_8));
                }
                synchronized (out) {
                    out.writeInt(bo.size() + 4);
                    bo.writeTo(out);
                    out.flush();
                }
            } catch (IOException gone) {
            }
        }
    }

    private void handle(Client c, int action, int msgtype, JsonElement el) throws IOException {
        if (!el.isJsonObject()) {
            return;
        }
        JsonObject body = el.getAsJsonObject();
        if (body.has("token") && body.has("rid")) {
            c.user = user(body.get("token").getAsString());
            c.room = body.get("rid").getAsString();
            JsonObject e = entity(c, 0, 0);
            e.add("ct", c.user);
            for (Client o : room(c.room)) {
                o.send(e);
            }
        } else if (c.room == null) {
            return;
        } else if (action == 0 && msgtype == 6) {
            List<Client> all = room(c.room);
            int pno = Math.max(1, intOf(body, "pno", 1));
            int rpp = Math.max(1, intOf(body, "rpp", all.size()));
            JsonArray ulist = new JsonArray();
            for (int i = (pno - 1) * rpp; i < Math.min(all.size(), pno * rpp); i++) {
                JsonObject u = all.get(i).user.deepCopy();
                u.add("userId", u.get("masterId"));
                u.add("userName", u.get("masterNick"));
                ulist.add(u);
            }
            JsonObject header = new JsonObject();
            header.addProperty("ucount", all.size());
            header.addProperty("nextflag", pno * rpp < all.size() ? 1 : 0);
            header.addProperty("pno", pno);
            JsonObject lists = new JsonObject();
            lists.add("ulist", ulist);
            lists.add("adminlist", new JsonArray());
            lists.add("miclist", new JsonArray());
            JsonArray ct = new JsonArray();
            ct.add(header);
            ct.add(lists);
            JsonObject e = entity(c, 0, 6);
            e.add("ct", ct);
            c.send(e);
        } else {
            JsonObject e = entity(c, action, msgtype);
            put(e, "_method_", body.get("_method_"));
            JsonElement ct = body.get("ct");
            e.addProperty("ct", ct != null && ct.isJsonPrimitive() ? ct.getAsString() : body.toString());
            String to = body.has("toMasterId") && !body.get("toMasterId").isJsonNull()
                    ? body.get("toMasterId").getAsString() : "";
            e.addProperty("toMasterId", to);
            boolean whisper = body.has("pub") && "0".equals(body.get("pub").getAsString());
            for (Client o : room(c.room)) {
                if (to.equals(o.user.get("masterId").getAsString())) {
                    put(e, "toMasterNick", o.user.get("masterNick"));
                }
            }
            for (Client o : room(c.room)) {
                if (!whisper || o == c || to.equals(o.user.get("masterId").getAsString())) {
                    o.send(e);
                }
            }
        }
    }

    private JsonObject entity(Client c, int action, int msgtype) {
        JsonObject e = new JsonObject();
        e.addProperty("action", String.valueOf(action));
        e.addProperty("msgtype", String.valueOf(msgtype));
        e.addProperty("timestamp", new SimpleDateFormat("HH:mm").format(new Date()));
        put(e, "masterId", c.user.get("masterId"));
        put(e, "masterNick", c.user.get("masterNick"));
        e.add("userInfo", c.user);
        return e;
    }

    private List<Client> room(String rid) {
        List<Client> in = new ArrayList<>();
        for (Client o : clients) {
            if (rid.equals(o.room)) {
                in.add(o);
            }
        }
        return in;
    }

    private JsonObject user(String token) throws IOException {
        File f = new File(usersDir, token + ".json");
        JsonObject u = usersDir != null && f.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject() : new JsonObject();
        if (!u.has("masterId")) {
            u.addProperty("masterId", token);
        }
        return u;
    }

    /** Leaves out what the user or body lacks, so the client keeps its field's default. */
    private static void put(JsonObject o, String key, JsonElement v) {
        if (v != null && !v.isJsonNull()) {
            o.add(key, v);
        }
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        try {
            return Integer.parseInt(o.get(key).getAsString());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
