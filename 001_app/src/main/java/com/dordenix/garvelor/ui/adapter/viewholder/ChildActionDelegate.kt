package com.dordenix.garvelor.ui.adapter.viewholder

import app.child.Child

/**
 * The Compose card's click names for the home feed's child listener and delegate
 * (app.home.banner): each maps to the callback the view-based card sends for the same view.
 */
typealias ChildActionListener = app.home.banner.ChildActionListener
typealias ChildActionDelegate = app.home.banner.ChildActionDelegate

/** The card itself, as the view card's root (ChildCardHolder2). */
fun ChildActionListener.onCardClick(child: Child) = onBindSelected(child)

/** The photo cover, as the view card's content view (ChildCardHolder2). */
fun ChildActionListener.onCoverClick(child: Child) = onUnbindSelected(child)

/** The contact button, as the view card's call button (CallButtonPresenter). */
fun ChildActionListener.onContactClick(child: Child) = onCallClicked(child)

/** The level icon, as the view card's level icon (UserCardViewHolder). */
fun ChildActionListener.onVipIconClick(child: Child) = onUnbind(child)

/** The real-name badge, as the view card's badge (UserCardViewHolder). */
fun ChildActionListener.onAuthenticationClick(child: Child) = onBind(child)
