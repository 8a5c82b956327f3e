/*
 * Builds the stored PasterBanner from the HomePasterV2 given at construction, or falls back to the
 * default banner when that is null; the incoming banner is never read.
 */
package app.data.repository

import app.child.HomePasterV2
import app.child.PasterBanner

class SaveHomePasterUpdate(
    private val homePaster:HomePasterV2?
): suspend (PasterBanner) -> PasterBanner {
    override suspend operator fun invoke(p1: PasterBanner): PasterBanner {
        if (null == homePaster){
            return PasterBanner.getDefaultInstance()
        }else{
            // Nullable text fields become empty strings because protobuf setters throw on null,
            // but appJumpUrl goes through a string template, so a null is stored as the text
            // "null".
            return PasterBanner.newBuilder()
                .setPasterType(homePaster.pasterType)
                .setTitle(homePaster.title ?: "")
                .setContent(homePaster.content ?: "")
                .setBtnTitle(homePaster.btnTitle ?: "")
                .setCountDown(homePaster.countDown)
                .setBgImageUrl(homePaster.bgImageUrl ?: "")
                .setAppJumpUrl("${homePaster.appJumpUrl}")
                .setTrackType(homePaster.trackType ?: "")
                .build();
        }
    }
}
