/*
 * Stand-in for a device push service (Oppo heytap msp push), which is not served: not the real
 * SDK. The app names its classes by these short names. Only the members the app calls.
 */
package e.e.a.j;

/** An app message: b() id, h() content, i() title. */
public class a {

	public int messageId;
	public String content;
	public String title;

	public int b() {
		return messageId;
	}

	public String h() {
		return content;
	}

	public String i() {
		return title;
	}
}
