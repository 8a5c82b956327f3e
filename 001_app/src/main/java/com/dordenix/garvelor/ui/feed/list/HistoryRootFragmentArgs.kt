package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.navigation.NavArgs

/** The history root page's arguments: the relation its pages list the history of. */
data class HistoryRootFragmentArgs(
    val relationId: Long = 0L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("relationId", relationId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryRootFragmentArgs {
            bundle.setClassLoader(HistoryRootFragmentArgs::class.java.classLoader)
            return HistoryRootFragmentArgs(bundle.getLong("relationId", 0L))
        }
    }
}
