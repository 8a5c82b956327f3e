package app.register;

/**
 * Marker type of RegisterInfo.Builder's internal constructor: it only tells that constructor apart
 * from the no-argument one, and is never made.
 */
final class BannerLayoutState {
    private BannerLayoutState() {
    }
}
