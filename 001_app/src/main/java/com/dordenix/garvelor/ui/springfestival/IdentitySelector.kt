/*
 * A function object that returns the given dialog event unchanged.
 */
package com.dordenix.garvelor.ui.springfestival

import model.DialogEvent

object IdentitySelector : (DialogEvent) -> DialogEvent {
    override fun invoke(event: DialogEvent): DialogEvent = event
}
