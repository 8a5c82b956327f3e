package com.dordenix.garvelor.ui.feed.list

import androidx.fragment.app.Fragment

/**
 * The returned lambda always yields this same captured fragment instance.
 */
fun fragmentProvider(fragment: Fragment): () -> Fragment = {
    fragment
}
