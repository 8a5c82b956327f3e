/*
 * Models wallet state as a sealed hierarchy. PreferencesState takes its wallet id from the VIP
 * info's uid and exposes that same VIP info as non-null wallet preferences.
 */
package strategy

import app.billing.UserPurchaseCount
import app.billing.VipInfo

sealed class WalletState(
    open val walletId: Long,
    open val walletInfo: UserPurchaseCount? = null,
    open val walletPreferences: VipInfo? = null,
) {
    class PreferencesState(val userWalletPreferences: VipInfo) :
        WalletState(userWalletPreferences.uid, null, userWalletPreferences) {
        override val walletPreferences: VipInfo
            get() = userWalletPreferences
    }
}
