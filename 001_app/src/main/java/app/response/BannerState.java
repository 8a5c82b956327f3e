package app.response;

import java.util.List;

import app.db.migration.DataModel;

import app.child.HomeGuideBanner;
import app.child.SimpleHomeChild;

/**
 * Immutable holder for the banner list and card info. The list is stored exactly as passed in.
 */
public final class BannerState implements DataModel {
    private final List<HomeGuideBanner> bannerList;
    private final SimpleHomeChild cardInfo;

    public BannerState(List<HomeGuideBanner> bannerList, SimpleHomeChild cardInfo) {
        this.bannerList = bannerList;
        this.cardInfo = cardInfo;
    }

    public final List<HomeGuideBanner> getBannerList() {
        return bannerList;
    }

    public final SimpleHomeChild getCardInfo() {
        return cardInfo;
    }
}
