package net.ellazo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body every API call returns: success flag, business code, payload and the texts shown to the
 * user. Fields are read by Gson; a call succeeds when the server sets success.
 */
public class ApiResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;

    @SerializedName("toast")
    private String toast;

    @SerializedName("message")
    private String message;

    @SerializedName("messages")
    private List<String> messages;

    @SerializedName("dataEncrypt")
    private boolean dataEncrypt;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getToast() {
        return toast;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getMessages() {
        return messages;
    }

    public boolean getDataEncrypt() {
        return dataEncrypt;
    }
}
