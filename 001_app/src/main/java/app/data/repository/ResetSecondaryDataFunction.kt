/*
 * Returns the default LiveBannerInfo for any input, so every field of the current value is
 * dropped.
 */
package app.data.repository

import app.butler.LiveBannerInfo

class ResetSecondaryDataFunction: suspend (LiveBannerInfo) -> LiveBannerInfo {
    override suspend operator fun invoke(p1: LiveBannerInfo): LiveBannerInfo {
        return LiveBannerInfo.getDefaultInstance()
    }
}
