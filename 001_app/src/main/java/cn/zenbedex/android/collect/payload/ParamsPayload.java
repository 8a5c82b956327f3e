/*
 * Turns the six integers that PayloadCollector.add passes for type 1 into a JSON object. Every key
 * comes from PayloadCollector.decode, so no key text appears here.
 */
package cn.zenbedex.android.collect.payload;

import org.json.JSONException;
import org.json.JSONObject;

class ParamsPayload extends Payload {
    final PayloadCollector collector;
    private int v1;
    private int v2;
    private int v3;
    private int v4;
    private int v5;

    private int v6;

    public ParamsPayload(PayloadCollector payloadCollector, int v1, int v2, int v3, int v4, int v5, int v6) {
        super(payloadCollector);
        this.collector = payloadCollector;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.v5 = v5;
        this.v6 = v6;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(PayloadCollector.decode("710863",14), v1);
            jsonObject.put(PayloadCollector.decode("6c0c7e",23), v2);
            jsonObject.put(PayloadCollector.decode("7d346f",62), v3);
            // v4 and v5 are written only as a pair: an Integer.MAX_VALUE in either one leaves both
            // out.
            if (v4 != Integer.MAX_VALUE && v5 != Integer.MAX_VALUE) {
                jsonObject.put(PayloadCollector.decode("732979",37), v4);
                jsonObject.put(PayloadCollector.decode("73536d5a",81), v5);
            }
            // Integer.MIN_VALUE marks v6 as absent, which is what the collector passes for
            // five-argument calls.
            if (v6 != Integer.MIN_VALUE) {
                jsonObject.put(PayloadCollector.decode("7b216b",38), v6);
            }
            jsonObject.put(PayloadCollector.decode("6b357d20",57), PayloadCollector.decode("7c7b6a77",125));

            return jsonObject;
        } catch (JSONException e){
            // ignored
        }
        // A JSONException returns null, and add passes that null straight to payloads.put.
        return null;
    }
}
