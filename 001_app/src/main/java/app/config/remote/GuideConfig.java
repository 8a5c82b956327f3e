/*
 * Immutable DataModel holding one URL string, built once through the constructor and only read
 * afterwards.
 */
package app.config.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import app.db.migration.DataModel;

@StabilityInferred(parameters = 1)
public final class GuideConfig implements DataModel {
    public static final int $stable = 0;
    /**
     * Gson reads this field from the JSON key "guideurl"; with the default naming it would look
     * for "guideUrl" and leave the field null.
     */
    @com.google.gson.annotations.SerializedName("guideurl")
    private final String guideUrl;

    public GuideConfig(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public final String getGuideUrl() {
        return this.guideUrl;
    }
}
