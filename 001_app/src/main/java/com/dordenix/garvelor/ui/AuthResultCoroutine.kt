/*
 * Invoking this object passes the held phone to the view model's loginByCode.
 */
package com.dordenix.garvelor.ui

class AuthResultCoroutine(
    private val activity: MainActivity,
    private val phone: String,
) {
    suspend operator fun invoke() =
        activity.mainViewModel.loginByCode(phone)
}
