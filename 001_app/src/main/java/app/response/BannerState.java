/*
 * Holds a list of guide banners together with a card summary. Both are stored and returned as
 * given, with no copy or null check, so callers share the same list.
 */
package app.response;

import java.util.List;

import app.db.migration.DataModel;

import app.child.HomeGuideBannerV2;
import app.child.SimpleHomeChild;

public final class BannerState implements DataModel {
    private final List<HomeGuideBannerV2> bannerList;
    private final SimpleHomeChild cardInfo;

    public BannerState(List<HomeGuideBannerV2> bannerList, SimpleHomeChild cardInfo) {
        this.bannerList = bannerList;
        this.cardInfo = cardInfo;
    }

    public final List<HomeGuideBannerV2> getBannerList() {
        return bannerList;
    }

    public final SimpleHomeChild getCardInfo() {
        return cardInfo;
    }
}
