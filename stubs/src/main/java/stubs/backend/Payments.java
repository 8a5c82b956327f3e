/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Payments: the catalogue, orders (which always stay unpaid: there is no payment here), balance
 * and the counts that depend on membership.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import static stubs.backend.Accounts.id;
import static stubs.backend.Accounts.intOf;
import static stubs.backend.Accounts.str;

final class Payments {

    static final int UNPAID = 0;

    private final BackendServer server;
    private final Store store;
    private final Accounts accounts;

    Payments(BackendServer server, Accounts accounts) {
        this.server = server;
        this.store = server.store;
        this.accounts = accounts;
    }

    private JsonObject sku(String skuId) {
        JsonArray skus = Settings.setting(store, "skus").getAsJsonArray();
        for (JsonElement e : skus) {
            if (skuId.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        // The goods list numbers each good by its place in the catalogue.
        if (skuId.matches("\\d{1,9}") && Integer.parseInt(skuId) < skus.size()) {
            return skus.get(Integer.parseInt(skuId)).getAsJsonObject();
        }
        return null;
    }

    private JsonObject order(Req req, JsonObject user, JsonObject sku, JsonObject extra) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", id(user));
        order.addProperty("skuId", str(sku, "id"));
        order.addProperty("name", str(sku, "name"));
        order.addProperty("amount", str(sku, "salePrice"));
        order.addProperty("level", intOf(sku, "level", 0));
        order.addProperty("status", UNPAID);
        order.addProperty("ctime", System.currentTimeMillis());
        order.add("extra", extra);
        store.insert("orders", order);
        order.addProperty("orderNo", "O" + id(order));
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", str(order, "orderNo"));
        for (String key : new String[] {"nonceStr", "originalParams", "partnerId", "paySign", "prepayId",
            "signType", "timeStamp", "wxAppId"}) {
            pay.add(key, JsonNull.INSTANCE);
        }
        return pay;
    }

    void register() {
        server.route("POST", "/garvelor/v1/order/list", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonArray out = new JsonArray();
            for (JsonObject o : store.where("orders", o -> o.get("userId").getAsLong() == id(user))) {
                JsonObject item = new JsonObject();
                item.addProperty("name", str(o, "name"));
                item.addProperty("amount", str(o, "amount"));
                item.addProperty("orderNo", str(o, "orderNo"));
                item.addProperty("ctime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .withZone(Children.ZONE).format(java.time.Instant.ofEpochMilli(o.get("ctime").getAsLong())));
                item.addProperty("level", intOf(o, "level", 0));
                item.add("explainUrl", JsonNull.INSTANCE);
                out.add(item);
            }
            return out;
        });
        server.route("POST", "/garvelor/v1/order/android/create", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject sku = sku(req.need("skuId"));
            if (sku == null) {
                throw new ApiError(400, "商品不存在");
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("bizType", req.integer("bizType", 0));
            extra.addProperty("contactChildId", req.lng("contactChildId", 0));
            extra.addProperty("couponSn", req.str("couponSn"));
            extra.addProperty("triggerFrom", req.str("triggerFrom"));
            return order(req, user, sku, extra);
        });
        server.route("POST", "/chengjia/v1/order/presentLocation/android/create", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject extra = new JsonObject();
            extra.addProperty("presentProvince", req.integer("presentProvince", 0));
            extra.addProperty("presentCity", req.integer("presentCity", 0));
            return order(req, user, sku("present_city"), extra);
        });
        server.route("GET", "/garvelor/v1/order/status", req -> {
            JsonObject user = accounts.requireUser(req);
            String orderId = req.need("orderId");
            JsonObject order = store.first("orders", o -> orderId.equals(str(o, "orderNo"))
                && o.get("userId").getAsLong() == id(user));
            if (order == null) {
                throw new ApiError(400, "订单不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("orderStatus", order.get("status").getAsInt());
            out.addProperty("toast", "订单未支付");
            return out;
        });
        server.route("POST", "/chengjia/v1/order/cancelPayment", req -> {
            JsonObject user = accounts.requireUser(req);
            int cancelled = 0;
            for (JsonObject o : store.where("orders", o -> o.get("userId").getAsLong() == id(user)
                && o.get("status").getAsInt() == UNPAID)) {
                o.addProperty("status", -1);
                cancelled++;
            }
            return cancelled;
        });
        server.route("POST", "/garvelor/v1/coupon/receive", req -> {
            JsonObject user = accounts.requireUser(req);
            String sn = req.need("couponSn");
            JsonObject coupon = store.first("coupons", c -> sn.equals(str(c, "couponSn")));
            if (coupon == null || coupon.get("userId").getAsLong() != 0 && coupon.get("userId").getAsLong() != id(user)) {
                throw new ApiError(400, "优惠券不存在");
            }
            coupon.addProperty("userId", id(user));
            return null;
        });
        // The contact good (bizType 2) and the caller's first unused coupon for it: one bound to
        // that good by skuId, or one bound to no good.
        server.route("GET", "/garvelor/v1/coupon/contact/usable", req -> {
            JsonObject user = accounts.requireUser(req);
            if (store.byId("children", req.lng("childId", 0)) == null) {
                throw new ApiError(400, "用户不存在");
            }
            JsonObject good = null;
            for (JsonElement e : Settings.setting(store, "skus").getAsJsonArray()) {
                if (good == null && intOf(e.getAsJsonObject(), "bizType", 0) == 2) {
                    good = e.getAsJsonObject();
                }
            }
            String productId = good == null ? null : str(good, "id");
            JsonObject coupon = productId == null ? null : store.first("coupons", c -> c.get("userId").getAsLong() == id(user)
                && !c.get("used").getAsBoolean() && (str(c, "skuId") == null || productId.equals(str(c, "skuId"))));
            if (coupon == null) {
                throw new ApiError(400, "暂无可用优惠券");
            }
            JsonObject out = new JsonObject();
            out.addProperty("productId", productId);
            out.addProperty("couponId", intOf(coupon, "couponId", 0));
            return out;
        });
        server.route("GET", "/garvelor/v1/account/balance", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("userId", id(user));
            out.addProperty("balance", "0");
            out.addProperty("buyContactCount", 0);
            out.addProperty("consumeMoney", "0");
            out.addProperty("freeContactCount", Children.FREE_PER_DAY);
            out.addProperty("totalTimes", Children.FREE_PER_DAY);
            out.addProperty("vipExpiredTime", 0);
            out.addProperty("vipOpenStatus", intOf(user, "vipLevel", 0) > 0 ? 1 : 0);
            out.addProperty("vipSaveMoney", "0");
            out.add("couponInfo", JsonNull.INSTANCE);
            out.addProperty("vipLevel", intOf(user, "vipLevel", 0));
            out.addProperty("vipOpenTime", 0);
            out.addProperty("rightsVersion", 1);
            out.add("rightsList", new JsonArray());
            return out;
        });
        server.route("GET", "/garvelor/v1/payment/location", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("needPay", 1);
            out.addProperty("payMode", "wechat");
            return out;
        });
        server.route("GET", "/chengjia/v1/vip/contactWindow", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("balanceText", "今日剩余免费联系次数");
            out.addProperty("buttonText", "开通会员");
            out.addProperty("enoughToPay", false);
            out.addProperty("openStatus", intOf(user, "vipLevel", 0) > 0 ? 1 : 0);
            out.addProperty("skuId", "vip_month");
            out.add("toast", JsonNull.INSTANCE);
            out.addProperty("contactBalance", Math.max(0, Children.FREE_PER_DAY - contactsToday(user)));
            out.addProperty("vipLevel", intOf(user, "vipLevel", 0));
            return out;
        });
        server.route("GET", "/chengjia/v1/contact/remainingTimes", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("userId", id(user));
            out.addProperty("buyContactCount", 0);
            out.addProperty("freeContactCount", Math.max(0, Children.FREE_PER_DAY - contactsToday(user)));
            out.addProperty("totalTimes", Math.max(0, Children.FREE_PER_DAY - contactsToday(user)));
            return out;
        });
        server.route("GET", "/chengjia/v1/vip/authenticationSku", req -> {
            accounts.requireUser(req);
            JsonObject sku = sku("auth");
            JsonObject out = new JsonObject();
            out.addProperty("id", str(sku, "id"));
            out.addProperty("name", str(sku, "name"));
            out.addProperty("salePrice", str(sku, "salePrice"));
            return out;
        });
        server.route("GET", "/chengjia/v1/vip/vipLimitStrategy", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("count", Children.DAILY);
            out.addProperty("lockCount", intOf(user, "vipLevel", 0) > 0 ? 0 : Children.DAILY - Children.FREE_PER_DAY);
            out.addProperty("lockStyle", 1);
            out.addProperty("name", "会员");
            out.addProperty("showHistory", true);
            out.addProperty("appLock", intOf(user, "vipLevel", 0) == 0);
            return out;
        });
        server.route("GET", "/garvelor/v1/goods/list", req -> {
            accounts.requireUser(req);
            // orderType: the business type of the goods to list (2: contacts); ids are catalogue places.
            String orderType = req.need("orderType");
            JsonArray skus = Settings.setting(store, "skus").getAsJsonArray();
            JsonArray goods = new JsonArray();
            for (int i = 0; i < skus.size(); i++) {
                JsonObject s = skus.get(i).getAsJsonObject();
                if (!orderType.equals(String.valueOf(intOf(s, "bizType", 0)))) {
                    continue;
                }
                JsonObject good = new JsonObject();
                good.addProperty("id", i);
                good.addProperty("contactCount", intOf(s, "count", 0));
                good.addProperty("title", str(s, "name"));
                good.addProperty("salePrice", str(s, "salePrice"));
                good.addProperty("originalPrice", str(s, "salePrice"));
                good.addProperty("totalAmount", Float.parseFloat(str(s, "salePrice")));
                JsonObject display = new JsonObject();
                display.addProperty("text2", str(s, "name"));
                display.addProperty("text3", "¥" + str(s, "salePrice"));
                display.addProperty("text6", "立即支付¥" + str(s, "salePrice"));
                good.add("displayInfo", display);
                goods.add(good);
            }
            JsonObject out = new JsonObject();
            out.add("goodsList", goods);
            out.add("imageList", new JsonArray());
            return out;
        });
        server.route("GET", "/chengjia/v1/vip/skuList/agg", req -> {
            accounts.requireUser(req);
            // filterLevels: comma-separated levels to keep; none sent keeps every level.
            java.util.Set<String> levels = new java.util.HashSet<>();
            String filterLevels = req.str("filterLevels");
            if (filterLevels != null && !filterLevels.isEmpty()) {
                levels.addAll(java.util.Arrays.asList(filterLevels.split(",")));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : Settings.setting(store, "skus").getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                int level = intOf(s, "level", 0);
                if (intOf(s, "bizType", 0) == 1 && (levels.isEmpty() || levels.contains(String.valueOf(level)))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(s, "id"));
                    item.addProperty("name", str(s, "name"));
                    item.addProperty("salePrice", str(s, "salePrice"));
                    item.addProperty("originalPrice", str(s, "salePrice"));
                    item.addProperty("usingCouponPrice", str(s, "salePrice"));
                    item.addProperty("bizType", 1);
                    item.addProperty("vipLevel", level);
                    item.addProperty("level", level);
                    item.addProperty("haveCoupon", false);
                    item.addProperty("usableCoupon", false);
                    JsonObject display = new JsonObject();
                    display.addProperty("text2", str(s, "name"));
                    display.addProperty("text2_1", str(s, "name"));
                    display.addProperty("text6_1", "¥" + str(s, "salePrice"));
                    display.addProperty("text6_1_2", "立即开通");
                    item.add("displayInfo", display);
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("rightsList", new JsonArray());
            out.add("vipSkuList", list);
            out.add("giveUpWindowDTO", JsonNull.INSTANCE);
            return out;
        });
    }

    private int contactsToday(JsonObject user) {
        long today = Children.startOfToday();
        return store.where("contacts", c -> c.get("userId").getAsLong() == id(user)
            && c.get("time").getAsLong() >= today).size();
    }
}
