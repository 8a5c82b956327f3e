/*
 * Gson-mapped holder for an app id and a vendor app id and key. The vendor fields start as empty
 * strings, and they keep that value when the JSON lacks the key, while appId stays null.
 */
package com.tortatix.push.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertificateInfo {
    @Expose
    @SerializedName("appId")
    private String appId;

    /**
     * The JSON key vendorAppId fills the field xmAppId; the key and the field name differ.
     */
    @Expose
    @SerializedName("vendorAppId")
    private String xmAppId = "";

    @Expose
    @SerializedName("vendorAppKey")
    private String xmAppKey = "";


    public String getAppId() {
        return appId;
    }

    public String getXmAppId() {
        return xmAppId;
    }

    public String getXmAppKey() {
        return xmAppKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setXmAppId(String xmAppId) {
        this.xmAppId = xmAppId;
    }

    public void setXmAppKey(String xmAppKey) {
        this.xmAppKey = xmAppKey;
    }

}
