/*
 * Stand-in for a device push service (Vivo push), which is not served: not the real SDK.
 * Only the members the app calls.
 */
package com.vivo.push.model;

import java.util.Map;

public class UPSNotificationMessage {

	private Map<String, String> params;

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
