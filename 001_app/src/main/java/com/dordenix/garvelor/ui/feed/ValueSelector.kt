/*
 * Picks the card limit value from a user profile as an Int.
 */
package com.dordenix.garvelor.ui.feed

import app.billing.VipInfo as UserProfile

internal object ValueSelector : (UserProfile) -> Int {
    override fun invoke(profile: UserProfile): Int = profile.cardLimitValue
}
