package app.ui

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

object FragmentResultHelper {
    /**
     * Results are keyed by request key, and only one listener per key is kept.
     */
    private val listeners = LinkedHashMap<String, ResultListener>()

    class ResultListener(
        private val lifecycle: Lifecycle,
        private val observer: LifecycleEventObserver,
        val listener: (String, Bundle) -> Unit,
    ) {
        fun isAtLeast(state: Lifecycle.State): Boolean = lifecycle.currentState.isAtLeast(state)

        fun deliver(requestKey: String, result: Bundle) =
            listener(requestKey, result)


        fun unregister() = lifecycle.removeObserver(observer)
    }

    private fun onStartDeliverResult(
        backStackEntry: NavBackStackEntry,
        requestKey: String,
        listener: (String, Bundle) -> Unit,
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            // After going STARTED, fetch the result if one exists
            Lifecycle.Event.ON_START -> {
                // sendFragmentResult stores the result in this entry's savedStateHandle when the
                // listener isn't STARTED.
                val result = backStackEntry.savedStateHandle.get<Bundle>(requestKey)
                if (result != null) {
                    // Once we've delivered a result, we can clear it
                    listener(requestKey, result)
                    // Removing the result stops a later ON_START of the same entry from delivering
                    // it again.
                    backStackEntry.savedStateHandle.remove<Bundle>(requestKey)
                }
            }

            else -> Unit
        }
    }

    private fun onDestroyCleanup(
        backStackEntry: NavBackStackEntry,
        observer: LifecycleEventObserver,
        requestKey: String,
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            backStackEntry.lifecycle.removeObserver(observer)
            listeners.remove(requestKey)
        }
    }

    /**
     * Sets a fragment result listener to receive results from a specific destination.
     *
     * @param destinationId the id of a destination on the back stack. When the destination is on the back stack,
     * the listener is called once that destination is started. If the destination is not on the back stack,
     * the listener is called immediately with an empty bundle.
     * @param key the key for this result
     * @param listener the listener to be notified when a new result is set
     */
    fun Fragment.setFragmentResultListener(
        @IdRes destinationId: Int,
        key: String,
        listener: (String, Bundle) -> Unit,
    ) {
        val backStackEntry = try {
            findNavController().getBackStackEntry(destinationId)
        } catch (e: Exception) {
            listener(key, bundleOf())
            return
        }
        // Wait for the backStack to be STARTED before delivering results
        if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val observer = LifecycleEventObserver { owner, event ->
                onStartDeliverResult(backStackEntry, key, listener, owner, event)
            }
            // The observer watches the destination entry, not the fragment, so delivery waits
            // until that entry is STARTED.
            backStackEntry.lifecycle.addObserver(observer)
            // When the view is destroyed, the entry observer is removed and the key is dropped
            // from listeners.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
                onDestroyCleanup(backStackEntry, observer, key, owner, event)
            })
            listeners.put(
                key,
                ResultListener(backStackEntry.lifecycle, observer, listener)
            )?.unregister()
        }
    }

    /** This object, as callers written against a singleton reach it. */
    val instance: FragmentResultHelper get() = this

    @JvmName("sendFragmentResultOf")
    fun sendFragmentResult(fragment: Fragment, key: String, bundle: Bundle) = fragment.sendFragmentResult(key, bundle)

    /** The same, called with the fragment as first argument. */
    @JvmName("setFragmentResultListenerOf")
    fun setFragmentResultListener(fragment: Fragment, @IdRes destinationId: Int, key: String, listener: (String, Bundle) -> Unit) =
        fragment.setFragmentResultListener(destinationId, key, listener)

    /**
     * 向前一个返回栈条目发送结果；若该 key 的监听器已处于 STARTED 状态，则直接回调该监听器
     */
    fun Fragment.sendFragmentResult(key: String, bundle: Bundle) {
        val lsr = listeners[key]
        // A listener whose destination entry is at least STARTED is called directly, bypassing saved state.
        if (lsr != null && lsr.isAtLeast(Lifecycle.State.STARTED)) {
            return lsr.deliver(key, bundle)
        }
        // Otherwise the result goes to the previous entry for delivery on its ON_START. With no
        // previous entry, it is dropped.
        val navController = findNavController()
        // Save the result in the previous BackStackEntry
        navController.previousBackStackEntry?.savedStateHandle?.set(key, bundle)
    }
}
