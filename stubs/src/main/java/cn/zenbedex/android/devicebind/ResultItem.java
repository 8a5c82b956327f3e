/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.devicebind;

import org.json.JSONException;
import org.json.JSONObject;

/** One identifier read from a source (ResultCollector). */
public class ResultItem {
    public String name;
    public String value;
    public String priorityValue;
    public boolean priority;

    /** Neither a value nor a priority value. */
    public boolean isInvalid() {
        return value == null && priorityValue == null;
    }

    public boolean isPriority() {
        return priority;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("value", priority ? priorityValue : value);
        } catch (JSONException e) {
        }
        return json;
    }
}
