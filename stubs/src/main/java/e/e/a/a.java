/*
 * Stand-in for a device push service (Oppo heytap msp push), which is not served: not the real
 * SDK. The app names its classes by these short names. Only the members the app calls.
 */
package e.e.a;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import e.e.a.j.b;
import e.e.a.j.e_2;

/** The data-message callback service base. */
public class a extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void processMessage(Context context, b commandMessage) {
	}

	public void processMessage(Context context, e.e.a.j.a appMessage) {
	}

	public void processMessage(Context context, e_2 sptDataMessage) {
	}
}
