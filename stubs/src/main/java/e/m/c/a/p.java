/*
 * Stand-in for a device push service (Xiaomi mipush), which is not served: not the real SDK. The
 * app names its classes by these short names. Only the members the app calls.
 */
package e.m.c.a;

import java.util.Map;

/**
 * A push message: a() alias, c() content, e() extras, f() message id, j() title, k() topic,
 * l() user account.
 */
public class p {

	public String alias;
	public String content;
	public Map<String, String> extra;
	public String messageId;
	public String title;
	public String topic;
	public String userAccount;

	public String a() {
		return alias;
	}

	public String c() {
		return content;
	}

	public Map<String, String> e() {
		return extra;
	}

	public String f() {
		return messageId;
	}

	public String j() {
		return title;
	}

	public String k() {
		return topic;
	}

	public String l() {
		return userAccount;
	}
}
