/*
 * Holds a push notification payload: message id, bundle id, title, content, mode strings and a
 * free-form extra map. Gson fills it through the SerializedName keys, and a field whose key is
 * missing stays null. It also implements Serializable, so it can be written with Java
 * serialization. Apart from toString, the getters and setters only read and write the fields.
 */
package com.tortatix.push.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class PushMessage implements Serializable {

    /**
     * A fixed id keeps earlier serialized forms readable after compatible field changes; changing
     * it makes old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1420672609912364060L;

    public static final String KEY_EXTRA = "userExtra";
    public static final String KEY_PACKAGE_NAME = "pkg_name";

    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_STATE = "state";

    @Expose
    @SerializedName("msgId")
    private String msgId;

    @Expose
    @SerializedName("appId")
    @Deprecated
    private String appId;

    @Expose
    @SerializedName("bundleId")
    private String bundleId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("offline")
    @Deprecated
    private String offline;

    @Expose
    @SerializedName("productionMode")
    private String productionMode;

    /**
     * When Gson fills this map, nested objects become Gson map types and numbers become Double.
     * Java serialization of the message succeeds only if every value in the map is Serializable.
     */
    @Expose
    @SerializedName("extra")
    private Map<String, Object> extra;


    @Deprecated
    public String getAppId() {
        return appId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored map itself, so changes the caller makes to it also change this message.
     */
    public Map<String, Object> getExtra() {
        return extra;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOffline() {
        return offline;
    }

    public String getProductionMode() {
        return productionMode;
    }

    public String getTitle() {
        return title;
    }

    @Deprecated
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public void setProductionMode(String productionMode) {
        this.productionMode = productionMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field, including the deprecated appId and offline and the whole extra map.
     */
    @Override
    public String toString() {
        return "PushMessage{" +
                "msgId='" + msgId + '\'' +
                ", appId='" + appId + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", offline='" + offline + '\'' +
                ", productionMode='" + productionMode + '\'' +
                ", extra=" + extra +
                '}';
    }
}
