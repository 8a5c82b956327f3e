/*
 * Stand-in for a device push service (Xiaomi mipush), which is not served: not the real SDK. The
 * app names its classes by these short names. Only the members the app calls.
 */
package e.m.c.a;

import android.content.Context;

/** The push client: S() reports a clicked message, which goes nowhere here. */
public final class m_2 {

	private m_2() {
	}

	public static void S(Context context, p message) {
	}
}
