package app.feed.bottombar

import app.child.PasterBanner

/**
 * Clicks on the home bottom-bar pasters. Holders report through onPasterClick, a few through
 * onClick, which does the same.
 */
interface PasterClickListener {
    fun onPasterClick(paster: PasterBanner)

    fun onClick(paster: PasterBanner) = onPasterClick(paster)
}
