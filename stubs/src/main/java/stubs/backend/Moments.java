/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Moments: a post each time a family joins or updates its child's photos (with the photo), likes
 * and what was seen. A moment stored with "photos" (urls) shows them; one stored with "videoId"
 * (and "videoCover"; its url in "momentVideos") shows that video.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import stubs.backend.BackendServer.ApiError;

import static stubs.backend.Accounts.id;
import static stubs.backend.Accounts.str;

final class Moments {

    static final int PAGE = 10;

    private final BackendServer server;
    private final Store store;
    private final Accounts accounts;

    Moments(BackendServer server, Accounts accounts) {
        this.server = server;
        this.store = server.store;
        this.accounts = accounts;
    }

    /** Records that user's family did something with its child's profile. */
    static void addProfileMoment(Store store, JsonObject user, JsonObject child, String action) {
        addProfileMoment(store, user, child, action, null);
    }

    /** The same, with the photo the family has just put up, shown in the moment. */
    static void addProfileMoment(Store store, JsonObject user, JsonObject child, String action, String photoUrl) {
        JsonObject moment = new JsonObject();
        if (photoUrl != null) {
            JsonArray photos = new JsonArray();
            photos.add(photoUrl);
            moment.add("photos", photos);
        }
        moment.addProperty("userId", id(user));
        moment.addProperty("childId", id(child));
        moment.addProperty("text", Children.parentLabel(user) + action);
        moment.addProperty("time", System.currentTimeMillis());
        store.insert("moments", moment);
    }

    void register() {
        server.route("GET", "/garvelor/v1/moment/list", req -> {
            JsonObject user = accounts.requireUser(req);
            long lastId = req.lng("lastId", Long.MAX_VALUE);
            List<JsonObject> rows = store.where("moments", m -> id(m) < lastId
                && m.get("userId").getAsLong() != id(user));
            rows.sort(Comparator.comparingLong((JsonObject m) -> id(m)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject m : rows) {
                if (out.size() >= PAGE) {
                    break;
                }
                JsonObject child = store.byId("children", m.get("childId").getAsLong());
                JsonObject parent = store.byId("users", m.get("userId").getAsLong());
                if (child == null || parent == null) {
                    continue;
                }
                out.add(item(m, parent, child, user));
            }
            return out;
        });
        server.route("POST", "/garvelor/v1/moment/like", req -> {
            JsonObject user = accounts.requireUser(req);
            long contentId = req.lng("contentId", 0);
            if (store.byId("moments", contentId) == null) {
                throw new ApiError(400, "内容不存在");
            }
            boolean like = req.integer("likeType", 1) == 1;
            store.remove("momentLikes", l -> l.get("userId").getAsLong() == id(user)
                && l.get("contentId").getAsLong() == contentId);
            if (like) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", id(user));
                record.addProperty("contentId", contentId);
                record.addProperty("time", System.currentTimeMillis());
                store.insert("momentLikes", record);
            }
            return like;
        });
        server.route("GET", "/garvelor/v1/moment/video", req -> {
            accounts.requireUser(req);
            String videoId = req.need("videoId");
            JsonObject video = store.first("momentVideos", v -> videoId.equals(str(v, "videoId")));
            if (video == null) {
                return null;
            }
            JsonObject play = new JsonObject();
            play.addProperty("playURL", str(video, "url"));
            JsonArray list = new JsonArray();
            list.add(play);
            JsonObject out = new JsonObject();
            out.add("playInfoList", list);
            return out;
        });
        server.route("POST", "/garvelor/v1/moment/expose", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject record = new JsonObject();
            record.addProperty("userId", id(user));
            record.add("list", req.json().has("list") ? req.json().get("list") : new JsonArray());
            record.addProperty("time", System.currentTimeMillis());
            store.insert("momentExposes", record);
            return null;
        });
    }

    private JsonObject item(JsonObject m, JsonObject parent, JsonObject child, JsonObject viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id(m));
        JsonObject account = new JsonObject();
        account.addProperty("accountId", id(parent));
        account.addProperty("name", Children.parentLabel(parent));
        account.addProperty("avatar", Children.avatar(child));
        account.add("appJump", JsonNull.INSTANCE);
        out.add("account", account);
        JsonArray content = new JsonArray();
        JsonObject text = new JsonObject();
        text.addProperty("tag", "text");
        JsonObject textBody = new JsonObject();
        textBody.addProperty("content", str(m, "text"));
        text.add("text", textBody);
        content.add(text);
        JsonArray photos = m.has("photos") ? m.getAsJsonArray("photos") : new JsonArray();
        if (photos.size() > 0) {
            JsonArray urls = new JsonArray();
            for (int i = 0; i < photos.size(); i++) {
                JsonObject img = new JsonObject();
                img.addProperty("coverUrl", photos.get(i).getAsString());
                img.addProperty("originUrl", photos.get(i).getAsString());
                img.addProperty("width", 0);
                img.addProperty("height", 0);
                urls.add(img);
            }
            JsonObject images = new JsonObject();
            if (urls.size() == 1) {
                images.addProperty("tag", "img");
                images.add("img", urls.get(0));
            } else {
                images.addProperty("tag", "multiImg");
                JsonObject multi = new JsonObject();
                multi.add("imgUrls", urls);
                images.add("multiImg", multi);
            }
            content.add(images);
        }
        if (m.has("videoId")) {
            JsonObject videoBody = new JsonObject();
            videoBody.addProperty("type", "local");
            videoBody.addProperty("coverUrl", str(m, "videoCover"));
            videoBody.addProperty("width", 0);
            videoBody.addProperty("height", 0);
            videoBody.addProperty("videoId", str(m, "videoId"));
            JsonObject video = new JsonObject();
            video.addProperty("tag", "video");
            video.add("video", videoBody);
            content.add(video);
        }
        JsonObject user = new JsonObject();
        user.addProperty("tag", "user");
        JsonObject card = new JsonObject();
        card.addProperty("userId", id(parent));
        card.add("userResponse", Children.card(store, child, viewer));
        card.add("childInfo", JsonNull.INSTANCE);
        user.add("user", card);
        content.add(user);
        out.add("content", content);
        out.addProperty("contentId", id(m));
        out.addProperty("sceneName", "moment");
        out.addProperty("allowLike", true);
        out.addProperty("like", store.first("momentLikes", l -> l.get("userId").getAsLong() == id(viewer)
            && l.get("contentId").getAsLong() == id(m)) != null);
        out.addProperty("top", false);
        return out;
    }
}
