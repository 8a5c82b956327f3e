/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Accounts: SMS codes, login, tokens and their expiry, the parent and the parent's own child.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Upload;

final class Accounts {

    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000); checkCode refuses a code older than
     * this.
     */
    static final long CODE_TTL = 5 * 60 * 1000L;
    /**
     * The user status that login and loginByWechat refuse; close/account sets it.
     */
    static final int STATUS_CLOSED = 8;

    /** Child fields the app may set through the info, location and spouse forms; all numeric but these. */
    static final Set<String> TEXT_FIELDS = new HashSet<>(Arrays.asList(
        "job", "school", "info", "presentProvinceName", "presentCityName", "presentDistrictName",
        "hometownProvinceName", "hometownCityName", "hometownDistrictName", "registerProvinceName",
        "registerCityName", "secondProvinceName", "secondCityName", "nickname"));

    private final BackendServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /**
     * Access-token lifetime in milliseconds, read from the system property
     * backend.tokenTtlSeconds; when that is unset, 7200 s gives 7 200 000 ms, two hours.
     */
    private final long accessTtl = Long.getLong("backend.tokenTtlSeconds", 7200L) * 1000L;
    /**
     * Refresh-token lifetime of 30 days: 30 × 24 × 3600 × 1000 = 2 592 000 000 ms. This exceeds
     * the int range, so the 30L keeps the product in long arithmetic.
     */
    private final long refreshTtl = 30L * 24 * 3600 * 1000L;

    Accounts(BackendServer server) {
        this.server = server;
        // Uses the server's store, so these routes read and write the same records as any other
        // handler that uses server.store.
        this.store = server.store;
    }

    /**
     * Binds every account, profile, child and block route to its handler. Each handler that needs
     * a caller calls requireUser before it changes anything. A handler returns null for an empty
     * result, or else the value the app reads back.
     */
    void register() {
        server.route("POST", "/garvelor/v1/auth/sms/send", req -> {
            // The type defaults to 1 when absent; sendCode checks the mobile's format.
            sendCode(req.need("mobile"), req.integer("type", 1));
            return null;
        });
        server.route("POST", "/garvelor/v1/auth/login/code", this::login);
        server.route("POST", "/garvelor/v1/auth/login/wechat", this::loginByWechat);
        server.route("POST", "/garvelor/v1/auth/token/refresh", this::refresh);
        server.route("POST", "/garvelor/v1/auth/logout", req -> {
            JsonObject user = requireUser(req);
            // Removes every token of the caller, so all sessions of the account end, not only the
            // one that sent the request.
            store.remove("tokens", t -> t.get("userId").getAsLong() == id(user));
            return null;
        });
        server.route("POST", "/garvelor/v1/auth/mobile/update", req -> {
            JsonObject user = requireUser(req);
            String mobile = req.need("mobile");
            // The code must have been sent to the new number, which shows the caller holds it; a
            // correct code is used up.
            checkCode(mobile, req.str("code"));
            JsonObject other = store.first("users", u -> mobile.equals(str(u, "mobile")));
            // A number already held by another account is refused; the caller's own number passes,
            // so saving it again changes nothing.
            if (other != null && id(other) != id(user)) {
                throw new ApiError(400, "该手机号已被使用");
            }
            user.addProperty("mobile", mobile);
            return mobile;
        });
        server.route("POST", "/garvelor/v1/auth/wechat/bind", req -> {
            JsonObject user = requireUser(req);
            String code = req.need("code");
            // A WeChat code may be bound to only one account; binding it again to the same account
            // passes.
            JsonObject other = store.first("users", u -> code.equals(str(u, "wechatCode")));
            if (other != null && id(other) != id(user)) {
                throw new ApiError(400, "该微信已绑定其他账号");
            }
            user.addProperty("wechatCode", code);
            user.addProperty("bindWechat", true);
            return null;
        });

        // UserApi
        server.route("GET", "/garvelor/v1/user/profile", req -> userResponse(requireUser(req)));
        server.route("POST", "/garvelor/v1/user/info/init", req -> {
            JsonObject user = requireUser(req);
            // The caller's child is created only on the first call, linked by parentId; later
            // calls write onto the same record.
            JsonObject child = ownChild(user);
            if (child == null) {
                child = new JsonObject();
                child.addProperty("parentId", id(user));
                child.addProperty("createTime", System.currentTimeMillis());
                store.insert("children", child);
            }
            applyFields(child, req.params);
            Settings.namePlaces(store, child, req.params.keySet());
            // The account's info is complete once its child is registered (status 0: incomplete).
            if (intOf(user, "status", 0) == 0) {
                user.addProperty("status", 1);
            }
            if (req.str("nickname") != null) {
                user.addProperty("nickname", req.str("nickname"));
            }
            // A moment is added on every call, not only on the first registration.
            Moments.addProfileMoment(store, user, child, "加入了");
            return userResponse(user);
        });
        // The three forms share updateChild, so they apply the same field rules and the same
        // ownership check through childOf.
        server.route("POST", "/garvelor/v1/child/info/update", req -> updateChild(req));
        server.route("POST", "/garvelor/v1/child/location/update", req -> updateChild(req));
        server.route("POST", "/garvelor/v1/child/spouse/update", req -> updateChild(req));
        server.route("POST", "/garvelor/v1/child/clear/info", req -> {
            JsonObject child = childOf(req, requireUser(req));
            // Names are comma-separated; surrounding spaces and blank entries are dropped, so
            // "height, ,car" removes height and car. A name the child lacks changes nothing.
            for (String name : req.need("infoNames").split(",")) {
                if (!name.trim().isEmpty()) {
                    child.remove(name.trim());
                }
            }
            return null;
        });
        server.route("POST", "/garvelor/v1/child/tag/update", req -> {
            JsonObject child = childOf(req, requireUser(req));
            int tagType = req.integer("tagType", 0);
            // Tags are kept per tag type, under the type's number as a string key; this call
            // replaces the whole list for one type and leaves the others as they were.
            JsonObject tags = child.has("tags") ? child.getAsJsonObject("tags") : new JsonObject();
            JsonArray ids = new JsonArray();
            StringBuilder names = new StringBuilder();
            // Every id is stored, even one without a known name. Only named tags go into the
            // returned text, joined by "、": ids 3 and 9 named A and B give "A、B".
            for (String id : req.all("tagIds")) {
                ids.add(Long.parseLong(id));
                String name = Settings.tagName(store, Long.parseLong(id));
                if (name != null) {
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(name);
                }
            }
            tags.add(String.valueOf(tagType), ids);
            child.add("tags", tags);
            return names.toString();
        });
        server.route("POST", "/garvelor/v1/child/present/update", req -> {
            JsonObject user = requireUser(req);
            JsonObject body = req.json();
            JsonObject child = ownChild(user);
            // childId is optional, but when sent it must be the caller's own child.
            if (child == null || (body.has("childId") && body.get("childId").getAsLong() != id(child))) {
                throw new ApiError(400, "孩子资料不存在");
            }
            int province = body.has("presentProvince") ? body.get("presentProvince").getAsInt() : 0;
            int city = body.has("presentCity") ? body.get("presentCity").getAsInt() : 0;
            JsonObject out = new JsonObject();
            // Both province and city are required; a missing one reads as 0 and is refused. The
            // district may be left out and is then stored as 0.
            if (province <= 0 || city <= 0) {
                throw new ApiError(400, "请选择城市");
            }
            int level = intOf(user, "vipLevel", 0);
            // This path applies only when the caller is a member (vipLevel above 0), the child
            // already has a present city and the new city differs. Setting the city the first
            // time, or as a non-member, saves it directly.
            if (level > 0 && intOf(child, "presentCity", 0) > 0 && intOf(child, "presentCity", 0) != city) {
                // A member moving an already-set present city pays the membership's price
                // difference (the present_city goods) first; the city stays until that order is paid.
                BigDecimal before = new BigDecimal("0");
                BigDecimal diff = new BigDecimal("0");
                // The sku whose level matches the membership gives the current price, and the
                // present_city sku gives the difference. With prices "98" and "30" the answer is
                // 98, 128 and 30. If neither sku is found, both values stay 0.
                for (JsonElement e : Settings.setting(store, "skus").getAsJsonArray()) {
                    JsonObject sku = e.getAsJsonObject();
                    if (intOf(sku, "level", 0) == level) {
                        before = new BigDecimal(str(sku, "salePrice"));
                    } else if ("present_city".equals(str(sku, "id"))) {
                        diff = new BigDecimal(str(sku, "salePrice"));
                    }
                }
                // result 0 with updateSuccess false tells the app the city was not changed; the
                // child record is left untouched on this path.
                out.addProperty("result", 0);
                out.addProperty("beforeSalePrice", before.toPlainString());
                out.addProperty("afterSalePrice", before.add(diff).toPlainString());
                out.addProperty("priceDiff", diff.toPlainString());
                out.addProperty("updateSuccess", false);
                return out;
            }
            child.addProperty("presentProvince", province);
            child.addProperty("presentCity", city);
            child.addProperty("presentDistrict", body.has("presentDistrict") ? body.get("presentDistrict").getAsInt() : 0);
            // Place names are filled for the keys the JSON body carried, as the form routes do
            // with their parameter names.
            Settings.namePlaces(store, child, body.keySet());
            out.addProperty("result", 1);
            out.add("beforeSalePrice", JsonNull.INSTANCE);
            out.add("afterSalePrice", JsonNull.INSTANCE);
            out.add("priceDiff", JsonNull.INSTANCE);
            out.addProperty("updateSuccess", true);
            out.add("payInfo", JsonNull.INSTANCE);
            return out;
        });
        server.route("POST", "/garvelor/v1/child/photos/upload", this::uploadPhoto);
        server.route("POST", "/garvelor/v1/child/photos/delete", req -> {
            JsonObject child = ownChildOrFail(requireUser(req));
            // With no photoId the default 0 is looked up, which fails below unless some photo has
            // id 0.
            long photoId = req.lng("photoId", 0);
            JsonArray photos = photos(child);
            boolean removed = false;
            // Walks backwards so that removing an element does not shift the ones still to be
            // checked; every photo with that id is removed.
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (photos.get(i).getAsJsonObject().get("id").getAsLong() == photoId) {
                    photos.remove(i);
                    removed = true;
                }
            }
            if (!removed) {
                throw new ApiError(400, "照片不存在");
            }
            return String.valueOf(photoId);
        });
        server.route("POST", "/garvelor/v1/user/nickname/update", req -> {
            JsonObject user = requireUser(req);
            // The parameter is spelled nickName, while the stored field and info/init use
            // nickname.
            user.addProperty("nickname", req.need("nickName"));
            return null;
        });
        server.route("POST", "/garvelor/v1/user/unblock", req -> {
            JsonObject user = requireUser(req);
            // Clears forbiddenStatus only; forbidCode, which requireUser checks, is left as it
            // was. Returns the account's mobile.
            user.addProperty("forbiddenStatus", 0);
            return str(user, "mobile");
        });
        server.route("POST", "/garvelor/v1/user/authentication/new/encrypted", req -> {
            JsonObject user = requireUser(req);
            // All three parts must be present before anything is stored, so a partial submission
            // leaves no record.
            for (String key : new String[] {"encryptedData", "encryptedKey", "iv"}) {
                req.need(key);
            }
            JsonObject submission = new JsonObject();
            submission.addProperty("userId", id(user));
            submission.addProperty("encryptedData", req.str("encryptedData"));
            submission.addProperty("encryptedKey", req.str("encryptedKey"));
            submission.addProperty("iv", req.str("iv"));
            submission.addProperty("time", System.currentTimeMillis());
            store.insert("authentications", submission);
            // Kept as sent (encrypted for the real service's key, unreadable here); the account counts
            // as verified, as the app's success path (back to the real-name page) expects.
            user.addProperty("authentication", 1);
            return null;
        });
        server.route("POST", "/chengjia/v1/passport/sendCode", req -> {
            JsonObject user = requireUser(req);
            // Sends to the number stored on the account, not to one from the request; the type
            // defaults to 601.
            sendCode(str(user, "mobile"), req.integer("type", 601));
            return null;
        });
        server.route("POST", "/garvelor/v1/user/close/account", req -> {
            JsonObject user = requireUser(req);
            // The code must be one sent to the account's own number, for example by the
            // passport/sendCode route above.
            checkCode(str(user, "mobile"), req.str("code"));
            long now = System.currentTimeMillis();
            // Status 8 makes login and loginByWechat refuse the account; tokens already issued are
            // not removed here.
            user.addProperty("status", STATUS_CLOSED);
            JsonObject close = new JsonObject();
            // 3: cancelling; the account goes at the time below.
            close.addProperty("status", 3);
            close.addProperty("reason", 0);
            close.addProperty("time", now);
            user.add("closeAccount", close);
            // The app gets the time the cancelling began, the same value stored in
            // closeAccount.time.
            return now;
        });
        server.route("GET", "/garvelor/v1/block/card/choose", req -> {
            JsonObject user = requireUser(req);
            // Stores the index of the card the parent picked; nothing in this code compares it
            // with the card list.
            user.addProperty("blockCardIndex", req.integer("index", 0));
            return null;
        });
        server.route("POST", "/garvelor/v1/block/identity", req -> {
            JsonObject user = requireUser(req);
            // The body is stored as sent; from then on block/info reports permBanVerified as true.
            user.add("blockIdentity", req.json());
            // Waits for a person to check it.
            user.addProperty("forbidCode", 500294);
            return null;
        });
        server.route("GET", "/garvelor/v1/block/info", req -> {
            JsonObject user = requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("permBanVerified", user.has("blockIdentity"));
            out.addProperty("forbiddenStatus", intOf(user, "forbiddenStatus", 0));
            out.addProperty("identityType", intOf(user, "identity", 0));
            return out;
        });
        server.route("GET", "/garvelor/v1/block/card/list", req -> {
            JsonObject user = requireUser(req);
            JsonArray out = new JsonArray();
            int index = 0;
            // The appeal asks the parent to pick the own child's card among a few others.
            JsonObject own = ownChildOrFail(user);
            // Every other child is a candidate, but only the first two are kept.
            List<JsonObject> cards = new ArrayList<>(store.where("children", c -> id(c) != id(own)));
            cards = new ArrayList<>(cards.subList(0, Math.min(2, cards.size())));
            // The own card goes at position id(user) modulo one more than the number of others, so
            // its place stays the same for an account. With user id 7 and two others, 7 % 3 = 1
            // puts it second. With no others it is the only card, at index 0.
            cards.add((int) (id(user) % (cards.size() + 1)), own);
            for (JsonObject child : cards) {
                JsonObject item = new JsonObject();
                item.add("child", Children.card(store, child, user));
                // index is the card's position in the list, the value block/card/choose takes.
                item.addProperty("index", index++);
                out.add(item);
            }
            return out;
        });
        server.route("POST", "/garvelor/v1/user/hidden", req -> {
            JsonObject user = requireUser(req);
            user.addProperty("hidden", 1);
            // The account's status as the app reads it: 2 hidden, 1 shown.
            user.addProperty("status", 2);
            // Returns the new status; unhide below returns 1 in the same way.
            return 2;
        });
        server.route("POST", "/garvelor/v1/user/unhide", req -> {
            JsonObject user = requireUser(req);
            user.addProperty("hidden", 0);
            user.addProperty("status", 1);
            return 1;
        });
        server.route("POST", "/garvelor/v1/face/verified", req -> {
            JsonObject user = requireUser(req);
            Upload photo = req.files.get("photoFile");
            // A missing or empty file is refused before anything is saved.
            if (photo == null || photo.bytes.length == 0) {
                throw new ApiError(400, "请上传人脸照片");
            }
            // idNum and name must be present, but they are not stored; only the photo's url is
            // kept.
            req.need("idNum");
            req.need("name");
            // The returned url is what userResponse later shows as the face photo.
            String url = server.saveUpload(req, photo);
            user.addProperty("faceUrl", url);
            // Submitted; a person checks it later, so there is no score yet.
            user.addProperty("faceStatus", 1);
            JsonObject out = new JsonObject();
            out.add("score", JsonNull.INSTANCE);
            return out;
        });
        server.route("POST", "/garvelor/v1/user/real/commit", req -> {
            JsonObject user = requireUser(req);
            // Whitespace is removed only for the length check: " 李 " becomes "李", one character,
            // and is refused. The stored name keeps its spaces.
            String name = req.need("name").replaceAll("\\s", "");
            if (name.length() < 2) {
                throw new ApiError(400, "名字格式不正确");
            }
            user.addProperty("realCommit", 1);
            user.addProperty("realCommitName", req.str("name"));
            user.addProperty("realCommitTime", System.currentTimeMillis());
            return null;
        });
        server.route("POST", "/garvelor/v1/user/authentication/rec", req -> {
            JsonObject child = ownChildOrFail(requireUser(req));
            // Defaults to 0 when absent; userResponse reports isVerifiedRec only for the value 1.
            child.addProperty("openVerifiedRec", req.integer("openVerifiedRec", 0));
            return null;
        });
    }

    // ---- SMS codes ----

    private void sendCode(String mobile, int type) {
        // Accepts an 11-digit number starting with 1, such as 13800000000; anything else,
        // including none, is refused.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        // Four digits: the app's code screen takes four.
        String code = String.format("%04d", random.nextInt(10_000));
        // Drops any earlier code for the number, so only the newest one can pass checkCode.
        store.remove("smsCodes", c -> mobile.equals(str(c, "mobile")));
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("code", code);
        record.addProperty("type", type);
        record.addProperty("time", System.currentTimeMillis());
        store.insert("smsCodes", record);
        // The code is printed to the console in place of a text message.
        System.out.println("[backend] SMS code for " + mobile + " (type " + type + "): " + code);
    }

    /** Accepts the last code sent to mobile once, within five minutes. */
    private void checkCode(String mobile, String code) {
        if (code == null || code.isEmpty()) {
            throw new ApiError(400, "请输入验证码");
        }
        // The code is found by mobile only; the type given when sending is not compared.
        JsonObject record = store.first("smsCodes", c -> mobile.equals(str(c, "mobile")));
        if (record == null || !code.equals(str(record, "code"))) {
            throw new ApiError(400, "验证码错误");
        }
        // Age is counted from sending, so a correct code sent 301 s ago is refused. Wrong and
        // expired codes are not removed, so the right code can still be tried within the window.
        if (System.currentTimeMillis() - record.get("time").getAsLong() > CODE_TTL) {
            throw new ApiError(400, "验证码已过期");
        }
        // Removed only on success, so each code passes once.
        store.remove("smsCodes", c -> mobile.equals(str(c, "mobile")));
    }

    // ---- tokens ----

    /**
     * Signs in with a WeChat authorization code. An account the code is bound to gets its tokens;
     * an unknown code gets no tokens but a register token (the code itself), which the app binds
     * to the phone it then logs in with.
     */
    private Object loginByWechat(Req req) {
        String code = req.need("code");
        JsonObject user = store.first("users", u -> code.equals(str(u, "wechatCode")));
        if (user == null) {
            JsonObject out = new JsonObject();
            out.add("accessToken", JsonNull.INSTANCE);
            out.add("refreshToken", JsonNull.INSTANCE);
            out.addProperty("registerToken", code);
            out.add("extraInfo", JsonNull.INSTANCE);
            // Type 3 means an unknown WeChat account; types 1 and 2 mean an account with and
            // without a child.
            out.addProperty("type", 3);
            return out;
        }
        if (intOf(user, "status", 0) == STATUS_CLOSED) {
            throw new ApiError(400, "账号已注销");
        }
        JsonObject out = issue(user);
        out.add("registerToken", JsonNull.INSTANCE);
        out.add("extraInfo", userResponse(user));
        out.addProperty("type", ownChild(user) != null ? 1 : 2);
        return out;
    }

    private Object login(Req req) {
        String mobile = req.need("mobile");
        // The code is checked first, so no account is created without a valid code.
        checkCode(mobile, req.str("code"));
        JsonObject user = store.first("users", u -> mobile.equals(str(u, "mobile")));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("status", 0);
            user.addProperty("createTime", System.currentTimeMillis());
            user.addProperty("vipLevel", 0);
            store.insert("users", user);
            // The id is read only after the insert, and nothing above sets it, so the insert must
            // come first. An id of 42 gives userNumber "00000042".
            user.addProperty("userNumber", String.format("%08d", id(user)));
        } else if (intOf(user, "status", 0) == STATUS_CLOSED) {
            throw new ApiError(400, "账号已注销");
        }
        JsonObject out = issue(user);
        out.add("registerToken", JsonNull.INSTANCE);
        out.add("extraInfo", userResponse(user));
        // 1 when the account already has a child; 2 when it has none yet.
        out.addProperty("type", ownChild(user) != null ? 1 : 2);
        return out;
    }

    private Object refresh(Req req) {
        String refresh = req.need("refreshToken");
        JsonObject token = store.first("tokens", t -> refresh.equals(str(t, "refreshToken")));
        // An unknown or expired refresh token gets 401, which means a new login is needed.
        if (token == null || token.get("refreshExpires").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        JsonObject user = store.byId("users", token.get("userId").getAsLong());
        // The old pair is removed before the new one is issued, so each refresh token works once.
        store.remove("tokens", t -> refresh.equals(str(t, "refreshToken")));
        return issue(user);
    }

    private JsonObject issue(JsonObject user) {
        long now = System.currentTimeMillis();
        JsonObject token = new JsonObject();
        // Two random UUIDs without dashes, 32 hex characters each; both are later matched exactly.
        token.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("userId", id(user));
        // Both expiries are absolute times in milliseconds, computed from the same now.
        token.addProperty("accessExpires", now + accessTtl);
        token.addProperty("refreshExpires", now + refreshTtl);
        store.insert("tokens", token);
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", str(token, "accessToken"));
        out.addProperty("refreshToken", str(token, "refreshToken"));
        return out;
    }

    /** The caller by the accessToken header; an expired token answers TOKEN_EXPIRED. */
    JsonObject requireUser(Req req) {
        // A request that has passed once keeps its user, so a handler that calls requireUser
        // again, directly or through childOf, repeats no lookup.
        if (req.user != null) {
            return req.user;
        }
        String access = req.accessToken;
        if (access == null || access.isEmpty()) {
            throw new ApiError(401, "请先登录");
        }
        JsonObject token = store.first("tokens", t -> access.equals(str(t, "accessToken")));
        if (token == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        if (token.get("accessExpires").getAsLong() < System.currentTimeMillis()) {
            // Only a known but expired token gets TOKEN_EXPIRED; an unknown token gets 401.
            throw new ApiError(BackendServer.TOKEN_EXPIRED, "登录已过期");
        }
        JsonObject user = store.byId("users", token.get("userId").getAsLong());
        if (user == null) {
            throw new ApiError(401, "账号不存在");
        }
        int forbidCode = intOf(user, "forbidCode", 0);
        // A nonzero forbidCode is sent back as the error code on every path except the block
        // routes, unblock and face verification, which an appeal needs.
        if (forbidCode != 0 && !req.path.contains("/block/") && !req.path.endsWith("/user/unblock")
            && !req.path.endsWith("/face/verified")) {
            throw new ApiError(forbidCode, "账号已被封禁");
        }
        // Cached only after every check has passed.
        req.user = user;
        return user;
    }

    // ---- the parent's child ----

    JsonObject ownChild(JsonObject user) {
        // The child whose parentId is this user's id; info/init creates one only when this finds
        // none.
        return store.first("children", c -> c.get("parentId").getAsLong() == id(user));
    }

    JsonObject ownChildOrFail(JsonObject user) {
        JsonObject child = ownChild(user);
        if (child == null) {
            throw new ApiError(400, "请先完善孩子资料");
        }
        return child;
    }

    private JsonObject childOf(Req req, JsonObject user) {
        JsonObject child = ownChildOrFail(user);
        // A missing childId defaults to the own child's id, and 0 is also taken as the own child;
        // any other id is refused with 403.
        long childId = req.lng("childId", id(child));
        if (childId != 0 && childId != id(child)) {
            throw new ApiError(403, "只能修改自己孩子的资料");
        }
        return child;
    }

    private Object updateChild(Req req) {
        JsonObject child = childOf(req, requireUser(req));
        applyFields(child, req.params);
        Settings.namePlaces(store, child, req.params.keySet());
        return null;
    }

    /**
     * Writes each request parameter onto the child. Ids, parentId, the client's common parameters
     * and parameters without values are skipped, so a form cannot move the child to another
     * parent.
     */
    static void applyFields(JsonObject child, Map<String, List<String>> fields) {
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            String key = entry.getKey();
            if ("childId".equals(key) || "id".equals(key) || "parentId".equals(key)
                || entry.getValue().isEmpty() || key.equals("platform") || key.equals("deviceType")
                || key.equals("sig_ver") || key.equals("anonymousId")) {
                continue;
            }
            // Only the first value of a repeated parameter is used.
            String value = entry.getValue().get(0);
            // Listed names stay strings; others are stored as numbers when they parse. So height
            // "175" is stored as 175, while "abc", which does not parse, is stored as text.
            if (TEXT_FIELDS.contains(key)) {
                child.addProperty(key, value);
            } else {
                try {
                    child.addProperty(key, Long.parseLong(value));
                } catch (NumberFormatException e) {
                    child.addProperty(key, value);
                }
            }
        }
    }

    /**
     * Creates the array on first use and returns the one held inside the child, so changes to it
     * change the child.
     */
    static JsonArray photos(JsonObject child) {
        if (!child.has("photos")) {
            child.add("photos", new JsonArray());
        }
        return child.getAsJsonArray("photos");
    }

    private Object uploadPhoto(Req req) throws Exception {
        JsonObject user = requireUser(req);
        JsonObject child = ownChildOrFail(user);
        Upload file = req.files.get("photoFile");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400, "请选择照片");
        }
        String url = server.saveUpload(req, file);
        JsonObject photo = new JsonObject();
        // A fresh id from the store's "photo" counter.
        photo.addProperty("id", store.nextId("photo"));
        photo.addProperty("type", req.integer("type", 0));
        photo.addProperty("url", url);
        // New photos start with review status 1, the same value the answer reports.
        photo.addProperty("reviewStatus", 1);
        // replacedId defaults to 0. Any photo with the given id is dropped before the new one is
        // added, so replacing a photo keeps the count the same.
        long replaced = req.lng("replacedId", 0);
        JsonArray photos = photos(child);
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (photos.get(i).getAsJsonObject().get("id").getAsLong() == replaced) {
                photos.remove(i);
            }
        }
        photos.add(photo);
        // Only ever sets the flag; false or absent leaves an earlier true in place.
        if (req.bool("shouldHandsel", false)) {
            child.addProperty("photoHandsel", true);
        }
        Moments.addProfileMoment(store, user, child, "更新了照片", url);
        JsonObject out = new JsonObject();
        out.addProperty("id", photo.get("id").getAsLong());
        out.addProperty("reviewStatus", 1);
        out.addProperty("url", url);
        // The same url is sent for all three sizes; no scaled copies are made.
        out.addProperty("large", url);
        out.addProperty("medium", url);
        out.addProperty("small", url);
        return out;
    }

    /** The app's UserResponse for user. */
    /** Not cancelling: 1 lets the parent ask for the code; reason 2 warns a member first. */
    private static JsonObject closeAllowed(JsonObject user) {
        // Used when the account has no stored closeAccount, so no cancelling has begun.
        JsonObject close = new JsonObject();
        close.addProperty("status", 1);
        // reason 2 for members (vipLevel above 0), otherwise 0; time 0 because nothing is
        // scheduled.
        close.addProperty("reason", intOf(user, "vipLevel", 0) > 0 ? 2 : 0);
        close.addProperty("time", 0);
        return close;
    }

    /**
     * Builds the app's UserResponse from the account's fields, with the own child as the only
     * childList entry and defaults for anything the account never set.
     */
    JsonObject userResponse(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id(user));
        JsonObject child = ownChild(user);
        // The avatar comes from the child, so an account without a child sends null for all three
        // sizes.
        String avatar = child == null ? null : Children.avatar(child);
        out.addProperty("avatarMedium", avatar);
        out.addProperty("avatarLarge", avatar);
        out.addProperty("avatarSmall", avatar);
        out.addProperty("mobile", str(user, "mobile"));
        out.addProperty("nickname", str(user, "nickname"));
        out.addProperty("prefixUserId", str(user, "userNumber"));
        out.addProperty("status", intOf(user, "status", 0));
        JsonArray children = new JsonArray();
        if (child != null) {
            children.add(selfChild(child));
        }
        out.add("childList", children);
        out.addProperty("type", 1);
        out.addProperty("bindWechat", user.has("bindWechat") && user.get("bindWechat").getAsBoolean());
        // A fixed label whenever any WeChat code is bound; no real name is fetched.
        out.addProperty("wechatName", user.has("wechatCode") ? "微信" : "");
        out.addProperty("followOfficial", false);
        out.addProperty("faceStatus", intOf(user, "faceStatus", 0));
        JsonObject photoData = new JsonObject();
        JsonArray face = new JsonArray();
        if (user.has("faceUrl")) {
            face.add(photoJson(0, str(user, "faceUrl"), 1));
        }
        photoData.add("userFacePhotos", face);
        photoData.add("userOtherPhotos", new JsonArray());
        out.add("userPhotos", photoData);
        out.addProperty("uploadUserPhotos", child != null && photos(child).size() > 0);
        // The register asks for the child's photo (its photo step) when the server's setting says so
        // and the child has none yet.
        JsonElement askPhoto = Settings.setting(store, "registerUploadPhotos");
        // A missing or non-boolean setting counts as false.
        out.addProperty("registerUploadPhotos", child != null && photos(child).size() == 0
            && askPhoto.isJsonPrimitive() && askPhoto.getAsBoolean());
        out.addProperty("userRegisterTime", user.get("createTime").getAsLong());
        // A started cancelling is sent as stored (status 3 with its time); otherwise the values
        // from closeAllowed are sent.
        out.add("closeAccount", user.has("closeAccount") ? user.get("closeAccount") : closeAllowed(user));
        out.addProperty("identity", child == null ? 0 : intOf(child, "identity", 0));
        out.addProperty("realCommit", intOf(user, "realCommit", 0));
        out.addProperty("realCommitName", str(user, "realCommitName"));
        out.add("realCommitTime", user.has("realCommitTime") ? user.get("realCommitTime") : JsonNull.INSTANCE);
        out.addProperty("authentication", intOf(user, "authentication", 0));
        out.addProperty("userNumber", str(user, "userNumber"));
        out.addProperty("isVerifiedRec", child != null && intOf(child, "openVerifiedRec", 0) == 1);
        out.addProperty("vipLevel", intOf(user, "vipLevel", 0));
        // The popups the server enables for the app (their ids), from the settings; none unless set.
        JsonElement popUps = Settings.setting(store, "popUpIds");
        // Anything other than an array in the setting is sent as an empty array.
        out.add("popUpIds", popUps.isJsonArray() ? popUps : new JsonArray());
        return out;
    }

    /** The app's SelfChild: the stored fields plus photos in the app's shape. */
    static JsonObject selfChild(JsonObject child) {
        JsonObject out = new JsonObject();
        // Copies every stored field except photos and tags; photos are sent below in the app's
        // shape, and tags are not sent.
        for (Map.Entry<String, JsonElement> entry : child.entrySet()) {
            if (!"photos".equals(entry.getKey()) && !"tags".equals(entry.getKey())) {
                out.add(entry.getKey(), entry.getValue());
            }
        }
        for (String key : new String[] {"birthday", "income", "presentProvince", "gender", "registerProvince",
            "presentCity", "hometownProvince", "diploma", "height", "car", "house", "secondCity", "secondProvince",
            "presentDistrict", "hometownCity", "hometownDistrict", "registerCity", "marriageWill", "bodyType",
            "nation", "religion", "identity", "realCommit", "authentication", "openVerifiedRec", "vipLevel",
            "faceStatus", "uploadUserPhotos"}) {
            // Listed fields the child never set are sent as 0, so the app finds every one of them.
            if (!out.has(key)) {
                out.addProperty(key, 0);
            }
        }
        out.addProperty("allowModifyCity", true);
        JsonArray list = new JsonArray();
        JsonObject front = null;
        for (JsonElement element : photos(child)) {
            JsonObject p = element.getAsJsonObject();
            JsonObject photo = photoJson(p.get("id").getAsLong(), str(p, "url"), p.get("reviewStatus").getAsInt());
            // The front photo is the first photo of type 1; any further type 1 photos join the
            // list with the rest.
            if (front == null && p.get("type").getAsInt() == 1) {
                front = photo;
            } else {
                list.add(photo);
            }
        }
        // With no type 1 photo, the first other photo becomes the front: two photos of type 0 give
        // the first as front and a list of one.
        if (front == null && list.size() > 0) {
            front = list.remove(0).getAsJsonObject();
        }
        out.add("frontPhoto", front == null ? JsonNull.INSTANCE : front);
        out.add("userPhotosList", list);
        // True only while the child has no photos.
        out.addProperty("allowShowPhotoGuide", photos(child).size() == 0);
        return out;
    }

    static JsonObject photoJson(long id, String url, int reviewStatus) {
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("large", url);
        photo.addProperty("medium", url);
        photo.addProperty("small", url);
        photo.addProperty("reviewStatus", reviewStatus);
        return photo;
    }

    // ---- small readers ----

    static long id(JsonObject o) {
        // Expects the record to carry an id; without one, o.get gives null and the call fails.
        return o.get("id").getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing and JSON null both give null; a number comes back as its text, so 5 gives "5".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        try {
            // A string that is not a number gives the fallback, so "abc" with fallback 0 gives 0.
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    static long longOf(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        try {
            // Same rule as intOf, in long range: a missing, null or unparsable value gives the
            // fallback.
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
