/*
 * A serializable value holder. The outer class has getters only, and its nested Builder assigns
 * the fields.
 */
package e.k.a.c.g;

import java.io.Serializable;
import java.util.Map;

/**
 * One result or message of the push core, as the vendor receivers build it and the dispatcher
 * hands it to the app's push receiver.
 */
public class PushMessageData implements Serializable {

	/**
	 * The dispatcher routes on this: 2021 is a register result, 2028 a pass-through message, 2029
	 * a click, and any other value a notification or command result.
	 */
	private int type;
	private int code;
	private String content;
	private String msgId;
	private String title;
	private String bundleId;
	/**
	 * Stores the map that was passed in, not a copy; serializing needs the map itself to be
	 * serializable.
	 */
	private Map<String, String> extra;
	private String alias;
	private String topic;

	public int getType() {
		return type;
	}

	public int getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getBundleId() {
		return bundleId;
	}

	public String getAlias() {
		return alias;
	}

	public String getTopic() {
		return topic;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public static class Builder {

		private final PushMessageData data = new PushMessageData();

		public Builder setType(int type) {
			data.type = type;
			return this;
		}

		public Builder setCode(int code) {
			data.code = code;
			return this;
		}

		public Builder setContent(String content) {
			data.content = content;
			return this;
		}

		public Builder setMsgId(String msgId) {
			data.msgId = msgId;
			return this;
		}

		public Builder setTitle(String title) {
			data.title = title;
			return this;
		}

		public Builder setBundleId(String bundleId) {
			data.bundleId = bundleId;
			return this;
		}

		public Builder setExtra(Map<String, String> extra) {
			data.extra = extra;
			return this;
		}

		public Builder setAlias(String alias) {
			data.alias = alias;
			return this;
		}

		public Builder setTopic(String topic) {
			data.topic = topic;
			return this;
		}

		/**
		 * Returns the same instance on each call, so setters called after build still change the
		 * object already handed out.
		 */
		public PushMessageData build() {
			return data;
		}
	}
}
