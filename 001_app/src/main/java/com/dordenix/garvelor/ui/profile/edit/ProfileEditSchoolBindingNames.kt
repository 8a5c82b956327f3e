/*
 * Gives the views of RecyclerScreenBinding and TitleBinding2 other names. Each getter returns the
 * generated binding field on every read.
 */
package com.dordenix.garvelor.ui.profile.edit

import app.binding.RecyclerScreenBinding
import app.binding.TitleBinding2

// ProfileEditSchoolFragment reads the views of its layouts (recycler_screen, layout_title) under
// these names.
internal val RecyclerScreenBinding.menuButton get() = imageButton
internal val RecyclerScreenBinding.actionButton get() = actionText
internal val RecyclerScreenBinding.searchField get() = inputText
internal val RecyclerScreenBinding.imageView get() = iconImage
internal val RecyclerScreenBinding.searchLayout get() = statusLayout
internal val RecyclerScreenBinding.itemList get() = recyclerView
internal val RecyclerScreenBinding.emptyText get() = hintText
/**
 * This is the only name here declared on TitleBinding2. The others all resolve on
 * RecyclerScreenBinding.
 */
internal val TitleBinding2.titleView get() = tvTitle
