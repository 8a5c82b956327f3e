package app.register;

/** Tag type of the message builder's synthetic constructor; never instantiated. */
final class BannerLayoutState {
    private BannerLayoutState() {
    }
}
