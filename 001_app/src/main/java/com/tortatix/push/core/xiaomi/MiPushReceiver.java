/*
 * Converts push callbacks into PushMessageData for PushCallbackDispatcher. Register and command
 * results go to dispatchResult. Arrived, clicked and pass-through messages go to dispatchMessage
 * as types 2027, 2029 and 2028. The last seen reg id, alias, topic, account and message text are
 * kept in instance fields, which the handlers write and then read back when building outgoing
 * data.
 */
package com.tortatix.push.core.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import e.k.a.c.PushCallbackDispatcher;
import e.k.a.c.g.PushMessageData;
import e.k.a.g.PushLog;
import e.m.c.a.m_2;
import e.m.c.a.o;
import e.m.c.a.p;
import e.m.c.a.t;

import java.util.List;
import java.util.Map;

public class MiPushReceiver extends t {

	/**
	 * These fields persist across calls on the same instance, so a message that carries no alias
	 * or topic still reports ones stored from an earlier message.
	 */
	private String mAlias;
	private String mMessage;
	private String mTopic;
	private String mUserAccount;

	private long mResultCode = -1;
	private String mReason;
	private String mCommand;
	private String mRegId;
	private String mStartTime;
	private String mEndTime;

	/**
	 * Returns quietly on a null context or when the package manager has no launch intent for this
	 * package.
	 */
	private void launchAppWithPackageName(Context context) {
		if (context == null) {
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			// NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP with
			// SINGLE_TOP reuses an existing top instance instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, o message) {
		PushLog.log("onReceiveRegisterResult() message ::: " + message.toString());
		String command = message.b();
		List<String> arguments = message.c();
		// A null or short list yields null arguments; for example, a one-element list sets cmdArg1
		// and leaves cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		// An e() of 0 gives code 200 and any other value gives 400; the first argument is sent as
		// the token with type 2021 either way.
		if ("register".equals(command)) {
			boolean error = message.e() == 0L;
			mRegId = cmdArg1;
			PushMessageData.Builder builder = new PushMessageData.Builder();
			builder.setCode(error ? 200 : 400);
			builder.setType(2021);
			builder.setContent(mRegId);
			PushCallbackDispatcher.dispatchResult(context, builder.build());
		}
	}

	@Override
	public void onCommandResult(Context context, o message) {
		PushLog.log("onCommandResult() message ::: " + message.toString());
		String command = message.b();
		List<String> arguments = message.c();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		// Commands are matched exactly and case-sensitively, and an unmatched command dispatches
		// nothing. Each branch acts only when e() is 0, storing the first argument in its field
		// and sending it with its own type: 2025, 2026, 2023 or 2024.
		if ("set-alias".equals(command)) {
			if (message.e() == 0L) {
				mAlias = cmdArg1;
				PushMessageData.Builder builder = new PushMessageData.Builder();
				builder.setType(2025);
				builder.setContent(mAlias);
				PushCallbackDispatcher.dispatchResult(context, builder.build());
			}
		} else if ("unset-alias".equals(command)) {
			if (message.e() == 0L) {
				mAlias = cmdArg1;
				PushMessageData.Builder builder = new PushMessageData.Builder();
				builder.setType(2026);
				builder.setContent(mAlias);
				PushCallbackDispatcher.dispatchResult(context, builder.build());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.e() == 0L) {
				mTopic = cmdArg1;
				PushMessageData.Builder builder = new PushMessageData.Builder();
				builder.setType(2023);
				builder.setContent(mTopic);
				PushCallbackDispatcher.dispatchResult(context, builder.build());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.e() == 0L) {
				mTopic = cmdArg1;
				PushMessageData.Builder builder = new PushMessageData.Builder();
				builder.setType(2024);
				builder.setContent(mTopic);
				PushCallbackDispatcher.dispatchResult(context, builder.build());
			}
		} else if ("Registration".equalsIgnoreCase(command)) {
			boolean error = message.e() == 0L;
			if (!error) {
				PushMessageData.Builder builder = new PushMessageData.Builder();
				builder.setCode(400);
				builder.setType(2021);
				builder.setContent(message.d());
				PushCallbackDispatcher.dispatchResult(context, builder.build());
			}
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, p message) {
		PushLog.log("onNotificationMessageArrived() message ::: " + message.toString());
		// Only the first non-empty of topic, alias and account is stored; a message with both a
		// topic and an alias updates only mTopic.
		mMessage = message.c();
		if (!TextUtils.isEmpty(message.k())) {
			mTopic = message.k();
		} else if (!TextUtils.isEmpty(message.a())) {
			mAlias = message.a();
		} else if (!TextUtils.isEmpty(message.l())) {
			mUserAccount = message.l();
		}

		PushMessageData.Builder builder = new PushMessageData.Builder();
		builder.setType(2027);
		builder.setMsgId(message.f());
		builder.setTitle(message.j());
		builder.setContent(mMessage);
		builder.setAlias(mAlias);
		builder.setTopic(mTopic);
		builder.setExtra(message.e());
		PushCallbackDispatcher.dispatchMessage(context, builder.build());
	}

	@Override
	public void onNotificationMessageClicked(Context context, p message) {
		PushLog.log("onNotificationMessageClicked() message ::: " + message.toString());
		m_2.S(context, message);
		launchAppWithPackageName(context);

		mMessage = message.c();
		if (!TextUtils.isEmpty(message.k())) {
			mTopic = message.k();
		} else if (!TextUtils.isEmpty(message.a())) {
			mAlias = message.a();
		} else if (!TextUtils.isEmpty(message.l())) {
			mUserAccount = message.l();
		}

		// For clicks, the id comes from the extras map's msgId key rather than f(); without that
		// key the id stays unset.
		PushMessageData.Builder builder = parseExtraJsonArray(message.e());
		builder.setType(2029);
		builder.setTitle(message.j());
		builder.setContent(mMessage);
		builder.setAlias(mAlias);
		builder.setTopic(mTopic);
		PushCallbackDispatcher.dispatchMessage(context, builder.build());
	}

	@Override
	public void onReceivePassThroughMessage(Context context, p message) {
		PushLog.log("onReceivePassThroughMessage() message ::: " + message.toString());
		mMessage = message.c();
		if (!TextUtils.isEmpty(message.k())) {
			mTopic = message.k();
		} else if (!TextUtils.isEmpty(message.a())) {
			mAlias = message.a();
		} else if (!TextUtils.isEmpty(message.l())) {
			mUserAccount = message.l();
		}

		PushMessageData.Builder builder = new PushMessageData.Builder();
		builder.setType(2028);
		builder.setMsgId(message.f());
		builder.setTitle(message.j());
		builder.setContent(mMessage);
		builder.setAlias(mAlias);
		builder.setTopic(mTopic);
		builder.setExtra(message.e());
		PushCallbackDispatcher.dispatchMessage(context, builder.build());
	}

	/**
	 * Returns a builder so callers can add type, title and content; a null map would throw on
	 * containsKey.
	 */
	private PushMessageData.Builder parseExtraJsonArray(Map<String, String> extraMap) {
		PushMessageData.Builder builder = new PushMessageData.Builder();
		if (extraMap.containsKey("msgId")) {
			builder.setMsgId(extraMap.get("msgId"));
		}
		builder.setExtra(extraMap);
		return builder;
	}

}
