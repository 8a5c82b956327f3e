/*
 * Carries a recommend-history page's relation id and daily flag to and from a navigation Bundle,
 * under the keys relationId and isDaily.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.navigation.NavArgs

/** A recommend-history page's arguments: the relation, and whether it lists by day. */
data class RecommendHistoryFragmentArgs(
    val relationId: Long = 0L,
    val isDaily: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("relationId", relationId)
        putBoolean("isDaily", isDaily)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecommendHistoryFragmentArgs {
            // Missing keys fall back to 0 and false, matching the constructor defaults.
            bundle.setClassLoader(RecommendHistoryFragmentArgs::class.java.classLoader)
            return RecommendHistoryFragmentArgs(bundle.getLong("relationId", 0L), bundle.getBoolean("isDaily", false))
        }
    }
}
