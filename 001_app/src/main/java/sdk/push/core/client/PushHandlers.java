package sdk.push.core.client;

import android.content.Context;

import sdk.push.core.client.error.PushException;

/** The chain of init steps the support agent runs on a client, each passing on to the next. */
public final class PushHandlers {

	private PushHandlers() {
	}

	public abstract static class Handler {

		private Handler next;

		public void setNext(Handler next) {
			this.next = next;
		}

		public void handle(Context context, PushClient client) throws PushException {
			if (next != null) {
				next.handle(context, client);
			}
		}
	}

	/** Checks that there is a client to start. */
	public static class PrimaryHandler extends Handler {

		@Override
		public void handle(Context context, PushClient client) throws PushException {
			if (client == null) {
				throw new PushException(-1, "no push client");
			}
			super.handle(context, client);
		}
	}

	public static class SecondaryHandler extends Handler {
	}

	public static class TertiaryHandler extends Handler {
	}
}
