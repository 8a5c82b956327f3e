package com.dordenix.garvelor.ui.feed.list

import app.child.Child

/** The want-contact list's photo tap: opens the child's photos. */
object PhotoClickAction {
    fun dispatch(fragment: RalviNiaFragment, child: Child) {
        PhotoClickCoroutine(fragment, child).invoke()
    }
}
