/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Chat: messages between parents, the sessions they make, blocks and uploaded media.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Upload;

import static stubs.backend.Accounts.id;
import static stubs.backend.Accounts.intOf;
import static stubs.backend.Accounts.str;

final class Chat {

    private final BackendServer server;
    private final Store store;
    private final Accounts accounts;

    Chat(BackendServer server, Accounts accounts) {
        this.server = server;
        this.store = server.store;
        this.accounts = accounts;
    }

    void register() {
        server.route("POST", "/im/v1/msg/send", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            int type = req.integer("msgType", 0);
            JsonObject extra = new JsonObject();
            String text = null;
            switch (type) {
                case 1:
                    text = req.need("textContent");
                    break;
                case 2:
                    extra.addProperty("videoId", req.need("videoId"));
                    extra.addProperty("playLength", req.integer("videoDuration", 0));
                    break;
                case 4:
                    extra.addProperty("url", req.need("photoUrl"));
                    extra.addProperty("bigUrl", req.str("photoBigUrl"));
                    extra.addProperty("width", req.integer("photoWidth", 0));
                    extra.addProperty("height", req.integer("photoHeight", 0));
                    break;
                default:
                    throw new ApiError(400, "不支持的消息类型");
            }
            JsonObject msg = deliver(store, user, toId, type, text, extra);
            JsonObject out = new JsonObject();
            out.addProperty("msgId", id(msg));
            out.addProperty("msgSeq", str(msg, "msgSeq"));
            out.addProperty("msgTime", msg.get("msgTime").getAsLong());
            return out;
        });
        server.route("GET", "/im/v1/msg/list", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            String lastSeq = req.str("lastMsgSeq");
            JsonObject last = lastSeq == null || lastSeq.isEmpty() ? null
                : store.first("messages", m -> lastSeq.equals(str(m, "msgSeq")));
            long before = last == null ? Long.MAX_VALUE : id(last);
            return messages(user, toId, before, Math.max(1, req.integer("itemCount", 20)));
        });
        server.route("GET", "/im/v1/msg/history", req -> {
            JsonObject user = accounts.requireUser(req);
            long msgId = req.lng("msgId", 0);
            return messages(user, req.lng("toId", 0), msgId <= 0 ? Long.MAX_VALUE : msgId, 20);
        });
        server.route("GET", "/im/v1/session/list", req -> {
            JsonObject user = accounts.requireUser(req);
            long before = req.lng("timestamp", 0);
            int limit = Math.max(1, req.integer("limit", 20));
            JsonArray out = new JsonArray();
            for (JsonObject session : sessions(user)) {
                if ((before <= 0 || session.get("lastMsgTime").getAsLong() < before) && out.size() < limit) {
                    out.add(session);
                }
            }
            return out;
        });
        server.route("GET", "/im/v1/session/list/all", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonArray out = new JsonArray();
            sessions(user).forEach(out::add);
            return out;
        });
        server.route("POST", "/im/v1/session/delete", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            JsonObject hidden = new JsonObject();
            hidden.addProperty("userId", id(user));
            hidden.addProperty("toId", toId);
            hidden.addProperty("time", System.currentTimeMillis());
            store.remove("deletedSessions", d -> d.get("userId").getAsLong() == id(user) && d.get("toId").getAsLong() == toId);
            store.insert("deletedSessions", hidden);
            return 1;
        });
        server.route("GET", "/im/v1/session/info", req -> sessionInfo(accounts.requireUser(req), req.lng("toId", 0), req.str("sessionKey")));
        server.route("GET", "/im/v1/session/setting", req -> sessionInfo(accounts.requireUser(req), req.lng("toId", 0), null));
        server.route("GET", "/im/v1/session/detail", req -> userDetail(accounts.requireUser(req), req.lng("toId", 0)));
        server.route("GET", "/im/v1/user/detail", req -> userDetail(accounts.requireUser(req), req.lng("toId", 0)));
        server.route("GET", "/im/v1/quickSend/list", req -> {
            accounts.requireUser(req);
            return Settings.setting(store, "imQuickSend");
        });
        server.route("GET", "/im/v1/unread", req -> {
            JsonObject user = accounts.requireUser(req);
            List<JsonObject> unread = store.where("messages", m -> m.get("toId").getAsLong() == id(user)
                && !m.get("read").getAsBoolean());
            JsonObject out = new JsonObject();
            out.addProperty("count", unread.size());
            JsonObject latest = unread.isEmpty() ? null : unread.get(unread.size() - 1);
            JsonObject from = latest == null ? null : store.byId("users", latest.get("fromId").getAsLong());
            JsonObject fromChild = from == null ? null : accounts.ownChild(from);
            out.addProperty("icon", fromChild == null ? null : Children.avatar(fromChild));
            out.addProperty("toId", latest == null ? 0 : latest.get("fromId").getAsLong());
            out.addProperty("sessionType", 1);
            return out;
        });
        server.route("POST", "/im/v1/block", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            if (store.first("imBlocks", b -> b.get("userId").getAsLong() == id(user) && b.get("toId").getAsLong() == toId) != null) {
                return false;
            }
            JsonObject block = new JsonObject();
            block.addProperty("userId", id(user));
            block.addProperty("toId", toId);
            block.addProperty("source", req.str("blackListSource"));
            block.addProperty("time", System.currentTimeMillis());
            store.insert("imBlocks", block);
            return true;
        });
        server.route("POST", "/im/v1/unblock", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            return store.remove("imBlocks", b -> b.get("userId").getAsLong() == id(user) && b.get("toId").getAsLong() == toId) > 0 ? 1 : 0;
        });
        server.route("POST", "/im/v1/upload/image", req -> {
            accounts.requireUser(req);
            Upload pic = req.files.get("pic");
            if (pic == null || pic.bytes.length == 0) {
                throw new ApiError(400, "图片为空");
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(pic.bytes));
            if (image == null) {
                throw new ApiError(400, "不是图片");
            }
            JsonObject out = new JsonObject();
            out.addProperty("url", server.saveUpload(req, pic));
            out.addProperty("width", image.getWidth());
            out.addProperty("height", image.getHeight());
            return out;
        });
        server.route("POST", "/im/v1/upload/audio", req -> {
            accounts.requireUser(req);
            Upload audio = req.files.get("video");
            if (audio == null || audio.bytes.length == 0) {
                throw new ApiError(400, "语音为空");
            }
            JsonObject record = new JsonObject();
            record.addProperty("url", server.saveUpload(req, audio));
            record.addProperty("fileName", audio.fileName);
            store.insert("audios", record);
            record.addProperty("videoId", "a" + id(record));
            JsonObject out = new JsonObject();
            out.addProperty("videoId", str(record, "videoId"));
            return out;
        });
        server.route("GET", "/im/v1/audio/info", req -> {
            accounts.requireUser(req);
            String videoId = req.need("videoId");
            JsonObject record = store.first("audios", a -> videoId.equals(str(a, "videoId")));
            if (record == null) {
                throw new ApiError(400, "语音不存在");
            }
            JsonObject play = new JsonObject();
            play.addProperty("playURL", str(record, "url"));
            play.add("duration", JsonNull.INSTANCE);
            String name = str(record, "fileName");
            play.addProperty("format", name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : null);
            play.add("streamType", JsonNull.INSTANCE);
            JsonArray list = new JsonArray();
            list.add(play);
            JsonObject out = new JsonObject();
            out.addProperty("videoId", videoId);
            out.add("playInfoList", list);
            return out;
        });
        // The chat screen: marks the other side's messages read up to a time
        server.route("POST", "/im/v1/msg/read", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            long time = req.lng("time", System.currentTimeMillis());
            int done = 0;
            for (JsonObject m : store.where("messages", m -> m.get("fromId").getAsLong() == toId
                && m.get("toId").getAsLong() == id(user) && m.get("msgTime").getAsLong() <= time
                && !m.get("read").getAsBoolean())) {
                m.addProperty("read", true);
                done++;
            }
            return done;
        });
        // Deletes a message for the caller only
        server.route("POST", "/im/v1/msg/delete", req -> {
            JsonObject user = accounts.requireUser(req);
            long msgId = req.lng("msgId", 0);
            JsonObject msg = store.byId("messages", msgId);
            if (msg == null || !inChat(msg, id(user))) {
                throw new ApiError(400, "消息不存在");
            }
            JsonObject hidden = new JsonObject();
            hidden.addProperty("userId", id(user));
            hidden.addProperty("msgId", msgId);
            store.insert("deletedMessages", hidden);
            return 1;
        });
        // The sender takes a message back within two minutes
        server.route("POST", "/im/v1/msg/recall", req -> {
            JsonObject user = accounts.requireUser(req);
            long msgId = req.lng("msgId", 0);
            JsonObject msg = store.byId("messages", msgId);
            if (msg == null || msg.get("fromId").getAsLong() != id(user)) {
                throw new ApiError(400, "消息不存在");
            }
            if (System.currentTimeMillis() - msg.get("msgTime").getAsLong() > 120_000L) {
                throw new ApiError(400, "超过2分钟无法撤回");
            }
            return store.remove("messages", m -> id(m) == msgId) > 0 ? 1 : 0;
        });
        // The caller starts a contact with the other parent's child
        server.route("POST", "/im/v1/contact/add", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject parent = store.byId("users", req.lng("toId", 0));
            JsonObject child = parent == null ? null : accounts.ownChild(parent);
            if (child == null) {
                throw new ApiError(400, "用户不存在");
            }
            long childId = id(child);
            if (store.first("contacts", c -> c.get("userId").getAsLong() == id(user) && c.get("childId").getAsLong() == childId) != null) {
                return false;
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("userId", id(user));
            contact.addProperty("childId", childId);
            contact.addProperty("time", System.currentTimeMillis());
            store.insert("contacts", contact);
            return true;
        });
        // Adds the official butler to the caller's chats
        server.route("POST", "/im/v1/butler/add", req -> {
            JsonObject user = accounts.requireUser(req);
            long toId = req.lng("toId", 0);
            if (store.first("butlerAdds", b -> b.get("userId").getAsLong() == id(user) && b.get("toId").getAsLong() == toId) != null) {
                return false;
            }
            JsonObject add = new JsonObject();
            add.addProperty("userId", id(user));
            add.addProperty("toId", toId);
            add.addProperty("source", req.str("source"));
            store.insert("butlerAdds", add);
            return true;
        });
        // ConfigApi: a parent reports a message as spam
        server.route("POST", "/chengjia/v1/im/msg/spamReport", req -> {
            JsonObject user = accounts.requireUser(req);
            long msgId = req.lng("msgId", 0);
            JsonObject msg = store.byId("messages", msgId);
            if (msg == null || msg.get("toId").getAsLong() != id(user)) {
                throw new ApiError(400, "消息不存在");
            }
            JsonObject report = new JsonObject();
            report.addProperty("userId", id(user));
            report.addProperty("msgId", msgId);
            report.addProperty("toUserId", req.lng("toUserId", 0));
            report.addProperty("content", req.str("content"));
            report.addProperty("time", System.currentTimeMillis());
            store.insert("reports", report);
            return null;
        });
    }

    /** Stores a message from user to toId unless toId blocked user. */
    static JsonObject deliver(Store store, JsonObject user, long toId, int type, String text, JsonObject extra) {
        JsonObject to = store.byId("users", toId);
        if (to == null || toId == id(user)) {
            throw new ApiError(400, "用户不存在");
        }
        if (store.first("imBlocks", b -> b.get("userId").getAsLong() == toId && b.get("toId").getAsLong() == id(user)) != null) {
            throw new ApiError(400, "对方已将你拉黑");
        }
        long now = System.currentTimeMillis();
        JsonObject msg = new JsonObject();
        msg.addProperty("fromId", id(user));
        msg.addProperty("toId", toId);
        msg.addProperty("msgType", type);
        msg.addProperty("text", text);
        msg.add("extra", extra == null ? new JsonObject() : extra);
        msg.addProperty("msgTime", now);
        msg.addProperty("read", false);
        store.insert("messages", msg);
        msg.addProperty("msgSeq", "s" + id(msg));
        return msg;
    }

    private JsonArray messages(JsonObject user, long toId, long beforeId, int count) {
        List<JsonObject> rows = store.where("messages", m -> id(m) < beforeId
            && (m.get("fromId").getAsLong() == id(user) && m.get("toId").getAsLong() == toId
            || m.get("fromId").getAsLong() == toId && m.get("toId").getAsLong() == id(user)));
        rows.removeIf(m -> store.first("deletedMessages", d -> d.get("userId").getAsLong() == id(user)
            && d.get("msgId").getAsLong() == id(m)) != null);
        rows.sort(Comparator.comparingLong((JsonObject m) -> id(m)).reversed());
        List<JsonObject> page = new ArrayList<>(rows.subList(0, Math.min(count, rows.size())));
        // the page is the newest `count` before beforeId, sent oldest first as the chat lists it
        page.sort(Comparator.comparingLong((JsonObject m) -> id(m)));
        JsonArray out = new JsonArray();
        for (JsonObject m : page) {
            if (m.get("toId").getAsLong() == id(user)) {
                m.addProperty("read", true);
            }
            out.add(messageJson(m, user));
        }
        return out;
    }

    private JsonObject messageJson(JsonObject m, JsonObject viewer) {
        JsonObject from = store.byId("users", m.get("fromId").getAsLong());
        JsonObject fromChild = from == null ? null : accounts.ownChild(from);
        int type = m.get("msgType").getAsInt();
        JsonObject extra = m.getAsJsonObject("extra");
        JsonObject out = new JsonObject();
        out.addProperty("fromAvatar", fromChild == null ? null : Children.avatar(fromChild));
        out.addProperty("fromId", m.get("fromId").getAsLong());
        out.addProperty("fromMe", m.get("fromId").getAsLong() == id(viewer));
        out.addProperty("fromName", from == null ? null : Children.parentLabel(from));
        out.addProperty("msgId", id(m));
        out.addProperty("msgSeq", str(m, "msgSeq"));
        out.addProperty("msgTime", m.get("msgTime").getAsLong());
        out.addProperty("msgType", type);
        // 1: a message in force (deleted and recalled ones are not sent)
        out.addProperty("status", 1);
        out.addProperty("canDelete", true);
        out.addProperty("canRecall", m.get("fromId").getAsLong() == id(viewer)
            && System.currentTimeMillis() - m.get("msgTime").getAsLong() <= 120_000L);
        out.addProperty("canReport", m.get("fromId").getAsLong() != id(viewer));
        if (type == 1) {
            JsonObject text = new JsonObject();
            text.addProperty("content", str(m, "text"));
            text.addProperty("type", 0);
            out.add("textMsgData", text);
        }
        if (type == 2) {
            JsonObject voice = new JsonObject();
            voice.addProperty("playLength", intOf(extra, "playLength", 0));
            voice.addProperty("videoId", str(extra, "videoId"));
            out.add("voiceMsgData", voice);
        }
        if (type == 4) {
            JsonObject picture = new JsonObject();
            picture.addProperty("url", str(extra, "url"));
            picture.addProperty("width", intOf(extra, "width", 0));
            picture.addProperty("height", intOf(extra, "height", 0));
            out.add("pictureMsgData", picture);
        }
        if (type == 5) {
            // A rich-text card: its button opens the jump (a navigation's JSON) it carries.
            JsonObject rich = new JsonObject();
            rich.addProperty("title", str(extra, "title"));
            rich.addProperty("subTitle", str(extra, "subTitle"));
            rich.addProperty("icon", str(extra, "icon"));
            rich.addProperty("appJump", str(extra, "appJump"));
            rich.addProperty("buttonText", str(extra, "buttonText"));
            out.add("richTextMsgData", rich);
        }
        out.addProperty("toId", m.get("toId").getAsLong());
        out.addProperty("read", m.get("read").getAsBoolean());
        return out;
    }

    /** One session per other parent the caller exchanged messages with, newest first. */
    private List<JsonObject> sessions(JsonObject user) {
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        Map<Long, Integer> unread = new LinkedHashMap<>();
        for (JsonObject m : store.where("messages", m -> m.get("fromId").getAsLong() == id(user)
            || m.get("toId").getAsLong() == id(user))) {
            long other = m.get("fromId").getAsLong() == id(user) ? m.get("toId").getAsLong() : m.get("fromId").getAsLong();
            JsonObject deleted = store.first("deletedSessions", d -> d.get("userId").getAsLong() == id(user)
                && d.get("toId").getAsLong() == other);
            if (deleted != null && deleted.get("time").getAsLong() >= m.get("msgTime").getAsLong()) {
                continue;
            }
            JsonObject previous = latest.get(other);
            if (previous == null || id(previous) < id(m)) {
                latest.put(other, m);
            }
            if (m.get("toId").getAsLong() == id(user) && !m.get("read").getAsBoolean()) {
                unread.merge(other, 1, Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> entry : latest.entrySet()) {
            long other = entry.getKey();
            JsonObject m = entry.getValue();
            JsonObject parent = store.byId("users", other);
            JsonObject child = parent == null ? null : accounts.ownChild(parent);
            JsonObject session = new JsonObject();
            String avatar = child == null ? null : Children.avatar(child);
            session.addProperty("avatar", avatar);
            int type = m.get("msgType").getAsInt();
            session.addProperty("lastMsg", type == 1 ? str(m, "text") : type == 2 ? "[语音]" : "[图片]");
            session.addProperty("lastMsgTime", m.get("msgTime").getAsLong());
            session.addProperty("name", parent == null ? null : Children.parentLabel(parent));
            session.addProperty("simpleInfo", child == null ? null : str(child, "job"));
            session.addProperty("toId", other);
            session.addProperty("toChildId", child == null ? 0 : id(child));
            session.addProperty("unReadCount", unread.getOrDefault(other, 0));
            session.addProperty("sessionType", 1);
            session.addProperty("vipLevel", parent == null ? 0 : intOf(parent, "vipLevel", 0));
            session.addProperty("imBlocked", blockedBy(id(user), other));
            session.addProperty("passiveImBlocked", blockedBy(other, id(user)));
            session.addProperty("normalAvatar", avatar);
            session.addProperty("userNameInfo", parent == null ? null : Children.parentLabel(parent));
            session.add("vipIconLevel", JsonNull.INSTANCE);
            session.addProperty("sessionLocked", false);
            session.add("appExt", JsonNull.INSTANCE);
            out.add(session);
        }
        out.sort(Comparator.comparingLong((JsonObject s) -> s.get("lastMsgTime").getAsLong()).reversed());
        return out;
    }

    private static boolean inChat(JsonObject m, long userId) {
        return m.get("fromId").getAsLong() == userId || m.get("toId").getAsLong() == userId;
    }

    private boolean blockedBy(long userId, long toId) {
        return store.first("imBlocks", b -> b.get("userId").getAsLong() == userId && b.get("toId").getAsLong() == toId) != null;
    }

    private JsonObject sessionInfo(JsonObject user, long toId, String sessionKey) {
        JsonObject out = new JsonObject();
        out.addProperty("sessionKey", sessionKey == null ? id(user) + "-" + toId : sessionKey);
        out.addProperty("toId", toId);
        List<JsonObject> rows = store.where("messages", m -> m.get("fromId").getAsLong() == toId
            && m.get("toId").getAsLong() == id(user) || m.get("fromId").getAsLong() == id(user) && m.get("toId").getAsLong() == toId);
        out.addProperty("lastMsgId", rows.isEmpty() ? 0 : id(rows.get(rows.size() - 1)));
        out.addProperty("imBlocked", blockedBy(id(user), toId));
        out.addProperty("passiveImBlocked", blockedBy(toId, id(user)));
        out.addProperty("unReadCount", (int) rows.stream().filter(m -> m.get("toId").getAsLong() == id(user)
            && !m.get("read").getAsBoolean()).count());
        return out;
    }

    private JsonObject userDetail(JsonObject user, long toId) {
        JsonObject parent = store.byId("users", toId);
        JsonObject child = parent == null ? null : accounts.ownChild(parent);
        if (child == null) {
            throw new ApiError(400, "用户不存在");
        }
        JsonObject out = new JsonObject();
        out.add("userInfo", Children.card(store, child, user));
        out.add("officialUserInfo", JsonNull.INSTANCE);
        out.add("officialButlerInfo", JsonNull.INSTANCE);
        out.add("adminButlerInfo", JsonNull.INSTANCE);
        return out;
    }
}
