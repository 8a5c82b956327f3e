/*
 * Generic response envelope holding a code, a message and a result. It is either filled by Gson or
 * parsed by hand from a JSON string.
 */
package com.tortatix.push.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardBaseResult<T> {

    /**
     * Starts at 0 unless the int constructor, the parser or Gson sets it.
     */
    @Expose
    @SerializedName("code")
    public int code = 0;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("result")
    public T result;

    public StandardBaseResult(){}

    /**
     * Malformed JSON throws JSONException. A missing or non-numeric code gives 0, and a missing
     * message or result gives an empty string. The result is always read as a string, with a
     * nested object turned into its JSON text, and the unchecked cast to T means a wrong T only
     * fails later, where the caller uses the value.
     */
    public StandardBaseResult(String result) throws JSONException{
        JSONObject object = new JSONObject(result);
        code = object.optInt("code");
        message = object.optString("message");
        this.result = (T) object.optString("result");
    }

    public StandardBaseResult(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "StandardBaseResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
