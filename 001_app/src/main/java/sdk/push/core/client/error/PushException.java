package sdk.push.core.client.error;

/** A failure of the push core, with a code. */
public class PushException extends Exception {

	private int code;

	public PushException(String message) {
		super(message);
	}

	public PushException(String message, Throwable cause) {
		super(message, cause);
	}

	public PushException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
