/*
 * Returns the default PasterBanner for any input, discarding every field of the current banner.
 */
package app.data.repository

import app.child.PasterBanner

class ClosePasterFunction: suspend (PasterBanner) -> PasterBanner {
    override suspend operator fun invoke(p1: PasterBanner): PasterBanner {
        return PasterBanner.getDefaultInstance()
    }
}
