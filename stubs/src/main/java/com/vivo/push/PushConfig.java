/*
 * Stand-in for Vivo push, a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call.
 */
package com.vivo.push;

public class PushConfig {
    private PushConfig() {
    }

    public static class Builder {
        public Builder agreePrivacyStatement(boolean agree) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
