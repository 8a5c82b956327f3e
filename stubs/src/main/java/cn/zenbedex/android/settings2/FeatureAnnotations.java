/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.settings2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Annotations of FeatureFlags. */
public final class FeatureAnnotations {
    private FeatureAnnotations() {
    }

    /** Marks a FeatureFlags field with the id that disable(id) turns off. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Flag {
        int id();
    }
}
