/*
 * Immutable photo record with an id, a review status and up to four image URL variants. Each
 * variant may be null. getShowMediumUrl picks the first URL that is present, preferring the medium
 * size.
 */
package app.response;

import app.db.migration.DataModel;

public final class PhotoInfo implements DataModel {
    private final long id;
    private final int reviewStatus;
    private final String url;
    private final String large;
    private final String medium;
    private final String small;

    public PhotoInfo(long id, int reviewStatus, String url, String large, String medium, String small) {
        this.id = id;
        this.reviewStatus = reviewStatus;
        this.url = url;
        this.large = large;
        this.medium = medium;
        this.small = small;
    }

    public final long getId() {
        return id;
    }

    public final String getLarge() {
        return large;
    }

    public final String getMedium() {
        return medium;
    }

    public final int getReviewStatus() {
        return reviewStatus;
    }

    /**
     * Fallback order is medium, then url, then large, then small, and only null is skipped. For
     * example, with medium null and url set, url is returned. If all four are null, the result is
     * null.
     */
    public final String getShowMediumUrl() {
        String url = this.medium;
        if (url == null)
            url = this.url;
        if (url == null)
            url = this.large;
        if (url == null)
            url = this.small;
        return url;
    }

    public final String getSmall() {
        return small;
    }

    public final String getUrl() {
        return url;
    }
}
