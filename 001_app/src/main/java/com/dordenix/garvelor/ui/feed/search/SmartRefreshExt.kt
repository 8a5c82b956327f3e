package com.dordenix.garvelor.ui.feed.search

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Shows the refreshing header without calling the refresh listener again. */
internal fun SmartRefreshLayout.startRefresh() {
    autoRefreshAnimationOnly()
}
