/*
 * Turns each dialog event from the spring festival page into a navigation call on the fragment's
 * nav controller, opening the matching dialog destination. Festival events choose their
 * destination from the item's type. Coupon events pass the coupon along with the fixed
 * "springPage" source. Done events lead nowhere. The handler is a suspend invoke operator, so
 * callers run it from a coroutine.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.navigation.fragment.findNavController

import model.DialogEvent

import navigation.HomeDirections as SpringPageRoutes

import nav.NavHelper

class DialogEventHandler(private val fragment: SpringFestivalHomeFragment) {
    suspend operator fun invoke(dialogEvent: DialogEvent) {
        // findNavController is looked up on the fragment in each branch, so the fragment must sit
        // inside a navigation host at that moment or the lookup throws.
        when (dialogEvent) {
            is DialogEvent.DialogEventNone -> NavHelper.navigate(
                fragment.findNavController(), SpringPageRoutes.toNoneDialog()
            )

            is DialogEvent.DialogEventCoupon -> NavHelper.navigate(
                fragment.findNavController(),
                SpringPageRoutes.toCouponAlert(dialogEvent.coupon, "springPage")
            )

            // Each item type opens its own dialog; other types open nothing
            is DialogEvent.DialogEventFestival -> when (dialogEvent.item.type) {
                1 -> NavHelper.navigate(
                    fragment.findNavController(),
                    SpringPageRoutes.toItemDialogOfTypeOne(dialogEvent.item)
                )

                2 -> NavHelper.navigate(
                    fragment.findNavController(),
                    SpringPageRoutes.toItemDialogOfTypeTwo(dialogEvent.item)
                )

                3 -> NavHelper.navigate(
                    fragment.findNavController(),
                    SpringPageRoutes.toItemDialogOfTypeThree(dialogEvent.item)
                )

                4 -> NavHelper.navigate(
                    fragment.findNavController(),
                    SpringPageRoutes.toItemDialogOfTypeFour(dialogEvent.item)
                )
            }

            is DialogEvent.DialogEventDone -> {}
        }
    }
}
