/*
 * Process-wide holder for one PushChannel. createSupportClient only builds a client through
 * ClientFactory and stores nothing, so a caller must pass the result to setSupportClient before
 * getSupportClient stops throwing.
 */
package com.wellevia.push.client;

import com.wellevia.push.exception.PushException;

public class SupportClientManager {
    private PushChannel supportClient;

    public PushChannel getSupportClient() throws PushException {
        if (supportClient == null) {
            throw new PushException("Support Client Proxy not be initialized");
        }
        return supportClient;
    }

    public void setSupportClient(PushChannel supportClient) {
        this.supportClient = supportClient;
    }

    public PushChannel createSupportClient(int push_provider_type) {
        // Returns null when the SDK class for the type cannot be loaded.
        return ClientFactory.createClient(push_provider_type);
    }

    public static SupportClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static SupportClientManager instance = new SupportClientManager();

        public static SupportClientManager getInstance() {
            return instance;
        }
    }
}
