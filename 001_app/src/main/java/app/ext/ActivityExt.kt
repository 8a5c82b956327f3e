/*
 * Keeps, per activity, a StateFlow of the identity hash codes of its registered dialog fragments,
 * which fragments observe as a "dialog showing" boolean. Calls to registerDialog and
 * unregisterDialog must be paired. An activity's entry lives from its first getDialogSet call
 * until its onDestroy. The file also rescales display metrics so the screen width maps to a fixed
 * dp width, and gives the activity a Glide helper.
 */
package app.ext

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import java.util.TreeSet
import kotlin.math.abs

/**
 * Keyed by activity identity hash code. Entries are added only by getDialogSet and removed in that
 * activity's onDestroy.
 */
private val activityDialogSets: HashMap<Int, MutableStateFlow<TreeSet<Int>>> = hashMapOf()

/**
 * Creates the set on first use. If the activity is already DESTROYED, the new flow is returned but
 * not stored or observed, so each such call gets its own empty flow and its updates are seen by no
 * other caller.
 */
fun FragmentActivity.getDialogSet(): MutableStateFlow<TreeSet<Int>> {
    val activityHashCode = System.identityHashCode(this)
    var dialogSet = activityDialogSets[activityHashCode]
    if (dialogSet == null) {
        dialogSet = MutableStateFlow(TreeSet())
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            activityDialogSets[activityHashCode] = dialogSet
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    activityDialogSets.remove(activityHashCode)
                }
            })
        }
    }
    return dialogSet
}

fun FragmentActivity.registerDialog(dialogFragment: DialogFragment) {
    val id = System.identityHashCode(dialogFragment)
    // a new set is needed, otherwise the state flow does not emit the change
    getDialogSet().update {
        TreeSet(it).apply { add(id) }
    }
}

fun FragmentActivity.unregisterDialog(dialogFragment: DialogFragment) {
    val id = System.identityHashCode(dialogFragment)
    // Copying here also makes the flow emit. Removing an absent id, or adding one already present,
    // gives an equal set, and StateFlow does not re-emit an equal value.
    getDialogSet().update {
        TreeSet(it).apply { remove(id) }
    }
}

/**
 * Emits true while at least one dialog is registered. distinctUntilChanged drops repeats, so going
 * from one dialog to two emits nothing. requireActivity throws if the fragment is not attached.
 */
fun Fragment.hasDialogShowing() = requireActivity().getDialogSet()
    .map { it.isNotEmpty() }
    .distinctUntilChanged()

/**
 * Last computed density, shared by every context in the process.
 */
private var cachedDensity: Float? = null
/**
 * Sets density so the width equals 375 dp. For example, widthPixels 1080 gives density 2.88 and
 * densityDpi (160 * 2.88).toInt() = 460.
 */
fun Context.adaptScreenDensity(from: String = "", force: Boolean = false) {
    val displayMetrics = resources.displayMetrics
    val cd = cachedDensity
    // Unless forced, returns early when the current density is within 0.01 of the last computed one.
    if (cd != null && !force) {
        val currentDensity = displayMetrics.density
        if (currentDensity == cd || abs(currentDensity - cd) <= 0.01) {
            return
        }
    }

    val targetDensity = displayMetrics.widthPixels / 375f
    cachedDensity = targetDensity
    val targetDensityDpi = (160 * targetDensity).toInt()
    /** 最后在这里将修改过后的值赋给系统*/
    val configuration = resources.configuration
    configuration.densityDpi = targetDensityDpi

    displayMetrics.density = targetDensity
    displayMetrics.scaledDensity = targetDensity
    displayMetrics.densityDpi = targetDensityDpi
    // By construction xdpi equals 375. ydpi is heightPixels divided by the same density.
    displayMetrics.xdpi = displayMetrics.widthPixels / targetDensity
    displayMetrics.ydpi = displayMetrics.heightPixels / targetDensity

    resources.updateConfiguration(configuration, displayMetrics)
    // The same values are written into the system Resources metrics so readers of
    // Resources.getSystem() see them too. Only its metrics change, not its configuration.
    val appDisplayMetrics = Resources.getSystem().displayMetrics
    appDisplayMetrics.density = targetDensity
    appDisplayMetrics.scaledDensity = targetDensity
    appDisplayMetrics.densityDpi = targetDensityDpi
    appDisplayMetrics.xdpi = appDisplayMetrics.widthPixels / targetDensity
    appDisplayMetrics.ydpi = appDisplayMetrics.heightPixels / targetDensity
}

fun FragmentActivity.withGlide() = Glide.with(this)
