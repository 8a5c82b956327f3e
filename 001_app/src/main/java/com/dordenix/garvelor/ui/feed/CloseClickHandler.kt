/*
 * Click callback that asks the butler dialog fragment to perform its CLOSE action.
 */
package com.dordenix.garvelor.ui.feed

class CloseClickHandler(private val fragment: HomeAddButlerDialogFragment) : Function0<kotlin.Unit> {
            override fun invoke() {
                fragment.handleAction(HomeAddButlerDialogFragment.ButlerAction.CLOSE)
            }
        }
