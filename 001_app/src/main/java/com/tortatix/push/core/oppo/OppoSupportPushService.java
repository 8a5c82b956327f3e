/*
 * Repeats OppoPushMessageService's handling on a different superclass. Command messages are logged
 * and passed up. App messages (type 2027, with title) and data messages (type 2028, content only)
 * are copied into PushMessageData, dispatched through PushCallbackDispatcher.dispatchMessage, then
 * handed to the superclass.
 */
package com.tortatix.push.core.oppo;

import android.content.Context;

import e.e.a.a;
import e.e.a.j.b;
import e.k.a.c.PushCallbackDispatcher;
import e.k.a.c.g.PushMessageData;
import e.k.a.g.PushLog;

public class OppoSupportPushService extends a {

	@Override
	public void processMessage(Context context, b commandMessage) {
		PushLog.log("oppo processMessage commandMessage=" + commandMessage.toString());
		super.processMessage(context, commandMessage);
	}

	@Override
	public void processMessage(Context context, e.e.a.j.a appMessage) {
		PushLog.log("oppo processMessage appMessage=" + appMessage.toString());
		PushMessageData.Builder builder = new PushMessageData.Builder();
		builder.setType(2027);
		builder.setMsgId(String.valueOf(appMessage.b()));
		builder.setTitle(appMessage.i());
		builder.setContent(appMessage.h());
		PushCallbackDispatcher.dispatchMessage(context, builder.build());
		super.processMessage(context, appMessage);
	}

	@Override
	public void processMessage(Context context, e.e.a.j.e_2 sptDataMessage) {
		PushLog.log("oppo processMessage sptDataMessage=" + sptDataMessage.toString());
		// Only the id and content are copied for this kind; no title is set, which is what
		// separates it from the 2027 path.
		String content = sptDataMessage.h();
		PushMessageData.Builder builder = new PushMessageData.Builder();
		builder.setType(2028);
		builder.setMsgId(String.valueOf(sptDataMessage.b()));
		builder.setContent(content);
		PushCallbackDispatcher.dispatchMessage(context, builder.build());
		super.processMessage(context.getApplicationContext(), sptDataMessage);
	}
}
