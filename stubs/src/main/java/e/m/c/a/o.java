/*
 * Stand-in for a device push service (Xiaomi mipush), which is not served: not the real SDK. The
 * app names its classes by these short names. Only the members the app calls.
 */
package e.m.c.a;

import java.util.List;

/** A command result: b() command, c() arguments, d() reason, e() result code. */
public class o {

	private String command;
	private List<String> arguments;
	private String reason;
	private long resultCode;

	public o(String command, List<String> arguments, long resultCode, String reason) {
		this.command = command;
		this.arguments = arguments;
		this.resultCode = resultCode;
		this.reason = reason;
	}

	public String b() {
		return command;
	}

	public List<String> c() {
		return arguments;
	}

	public String d() {
		return reason;
	}

	public long e() {
		return resultCode;
	}
}
