/*
 * Gives the views of TableLayoutBinding and ItemActionBinding other names. Each getter holds no
 * state and returns the generated binding field on every read.
 */
package com.dordenix.garvelor.ui.profile.edit

import app.binding.ItemActionBinding
import app.binding.TableLayoutBinding

// EditCityPayFragment reads the views of its layout (table_layout) under these names.
internal val TableLayoutBinding.includedPanel get() = actionItem
/**
 * This is the only name here declared on ItemActionBinding. The others all resolve on
 * TableLayoutBinding.
 */
internal val ItemActionBinding.ivBack get() = closeButton
internal val TableLayoutBinding.btnCancel get() = secondaryButton
internal val TableLayoutBinding.btnConfirm get() = tableButton
internal val TableLayoutBinding.outRound get() = dataTable
internal val TableLayoutBinding.innerRound get() = rowsLayout
/**
 * The four value names map in order onto the value texts: total is the first, value the second,
 * title the third and price the fourth.
 */
internal val TableLayoutBinding.totalText get() = firstValueText
internal val TableLayoutBinding.valueText get() = secondValueText
internal val TableLayoutBinding.titleText get() = thirdValueText
internal val TableLayoutBinding.priceText get() = fourthValueText
internal val TableLayoutBinding.statusText get() = summaryText
internal val TableLayoutBinding.footerText get() = footnoteText
