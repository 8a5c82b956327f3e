package sdk.push.core.client;

/** A vendor push client the support agent starts. */
public interface PushClient {

	void start();
}
