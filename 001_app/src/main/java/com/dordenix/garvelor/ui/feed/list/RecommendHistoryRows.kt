package com.dordenix.garvelor.ui.feed.list

import app.billing.VipInfo
import app.child.Child
import app.child.HistoryV2
import com.dordenix.garvelor.data.payment.SkuListV2

// What a recommend-history row holds. The history the server keeps lists children only, so a row
// is a child's card or (its child gone) empty; it never carries a membership or a goods row.

fun HistoryV2.userInfo(): Child? = childInfo?.child

fun HistoryV2.vipData(): VipInfo? = null

fun HistoryV2.goodData(): SkuListV2? = null
