/*
 * Returns the default PasterBanner for any input, exactly as ClosePasterFunction does.
 */
package app.data.repository

import app.child.PasterBanner

class ResetPasterFunction: suspend (PasterBanner) -> PasterBanner {
    override suspend operator fun invoke(p1: PasterBanner): PasterBanner {
        return PasterBanner.getDefaultInstance()
    }
}
