package cn.zenbedex.android.collect.payload;

import org.json.JSONObject;

/**
 * <p> 抽象类 Payload
 */
abstract class Payload {
    /**
     * Set once in the constructor to the collector that is adding this payload.
     */
    final PayloadCollector collector;

    /**
     * Payload constructor
     * @param collector 提供反字符串混淆解密方法
     */
    public Payload(final PayloadCollector collector) {
        this.collector = collector;
    }

    /**
     * 转JSONObject
     * @return JSONObject
     */
    public abstract JSONObject toJson();
}
