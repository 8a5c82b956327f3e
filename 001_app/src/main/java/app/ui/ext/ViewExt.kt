/*
 * Holds standalone extension helpers for views and screens. They widen clipping up a view tree,
 * settle swipe conflicts between a ViewPager2 and vertical lists inside it, and step a list to a
 * position through repeated offset scrolls. They also turn the light status-bar appearance on or
 * off by API level, and run a suspend block while a loading dialog is shown. The Fragment variants
 * only forward to their host Activity, so the fragment must be attached when they are called.
 */
package app.ui.ext

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import com.youth.banner.util.LogUtils
import kotlin.math.abs
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

/**
 * 使子View能够超出父布局的边界，并沿着树向上查找直到达到指定的父视图。
 *
 * 此函数用于递归设置给定视图及其指定父视图之间的所有ViewGroup的clipChildren和clipToPadding属性。
 *
 * @receiver 要进行操作的基础视图。
 * @param clip 指示是否启用或禁用子视图裁剪的布尔标志。
 * @param stopAt 应停止递归的可选ViewGroup父级。如果为null，则会递归到根级别。
 */
fun View.setClipChildrenUpTo(clip: Boolean, stopAt: ViewGroup? = null) {
    // Starts at the receiver itself when it is a group, otherwise at its parent. If stopAt is not
    // an ancestor, the loop runs up to the root, where parent is no longer a ViewGroup.
    var current: ViewGroup? = if (this is ViewGroup) this else this.parent as? ViewGroup

    while (current != null) {
        current.clipChildren = clip
        current.clipToPadding = clip

        // 如果达到了stopAt的父视图，则停止向上遍历
        if (current == stopAt) break

        // 向上移动到父级
        current = current.parent as? ViewGroup
    }
}

/**
 *  Vp2的左右切换和RecyclerView的上下滚动有冲突 处理滑动冲突
 */
fun ViewPager2.fixViewPagerNestedScroll() {
    runCatching {
        // The first child is taken as the pager's internal RecyclerView; if the cast fails,
        // runCatching swallows the exception and no listener is added.
        val recyclerView = this.getChildAt(0) as RecyclerView
        var lastX = 0f
        var lastY = 0f
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = e.x
                        lastY = e.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val moveX = abs(e.x - lastX)
                        val moveY = abs(e.y - lastY)
                        // A move counts as horizontal only when dx is at least twice dy. For
                        // example, dx 10 and dy 6 gives 10 < 12, so the pager is told not to
                        // intercept and the inner list keeps the vertical gesture.
                        if (!(moveX >= (moveY * 2))) {
                            //如果是纵向滑动，子View就自己处理
                            LogUtils.d("拦截滑动事件:")
                            rv.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                // Returning false means this listener never takes the gesture itself; it only sets
                // the disallow flag as a side effect.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }
}

/**
 * 带有流畅动画效果的滚动 RecyclerView 到指定位置
 *
 * @receiver 要滚动的 RecyclerView
 * @param position 滚动到指定位置
 * @param duration 未使用（默认为1500）
 */
suspend fun RecyclerView.animateScrollToPosition(position: Int, duration: Int = 1500) {
    try {
        // Only linear layout managers are handled; with any other layout manager the function
        // returns without scrolling.
        val layoutManager = this.layoutManager as? LinearLayoutManager ?: return

        com.blankj.utilcode.util.LogUtils.i("滚动到位置:计算位置")
        val startPosition = layoutManager.findFirstVisibleItemPosition()

        val animator = ValueAnimator.ofFloat(startPosition.toFloat(), position.toFloat()).apply {
            // The animation length is fixed at 700 ms, and the function returns as soon as the
            // animator starts, so callers do not wait for the scroll to end.
            this.duration = 700
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float

                // 计算 Item 的高度
                val heightItems =
                    runCatching { layoutManager.findViewByPosition(animatedValue.toInt())?.measuredHeight }.getOrNull()
                        ?: 100

                // 拆分动画进度后计算偏移量
                val startPosX = animatedValue.toInt()
                // The fractional part of the animated position becomes pixels of the current
                // item's height, or of 100 when that item is not laid out. For example, 3.4 with a
                // 200 px item scrolls to item 3 with offset -80.
                val endPosXDiff = ((animatedValue - startPosX) * heightItems).toInt()
                com.blankj.utilcode.util.LogUtils.i("获取到的Item高度:$startPosX-$endPosXDiff")
                layoutManager.scrollToPositionWithOffset(startPosX, -endPosXDiff)
            }
        }
        animator.start()
    } catch (e: Exception) {
        // Exceptions thrown while setting up the animator are reported here instead of reaching
        // the caller.
        ErrorReporter.reportError(e)
    }
}


/**
 * 清除浅色状态栏外观，并将导航栏颜色设为白色。
 *
 * 如果Android版本为R（30,OS11）或更高，将使用系统的insets控制器清除状态栏外观。对于Android版本M（23,OS6）及以上低于R，使用已弃用的方法。
 *
 *   通过清除以下系统UI可见性标志清除浅色状态栏外观
 *  {@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}.
 *
 *
 */
fun Activity.clearLightNavigationBar() {
    // On API 30 and above the insets controller is used, and the mask limits the change to the
    // light-status-bar bit. Below API 23 nothing is changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.window?.insetsController?.setSystemBarsAppearance(
            0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
        this.window?.navigationBarColor = Color.WHITE
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION") this.window?.let {
            val decorView = it.decorView
            // Clearing only that one bit keeps every other visibility flag already set on the
            // decor view.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        this.window?.navigationBarColor = Color.WHITE
    }
}

/**
 * 清除浅色状态栏外观，并将导航栏颜色设为白色。
 *
 * 如果Android版本为R（30,OS11）或更高，将使用系统的insets控制器清除状态栏外观。对于Android版本M（23,OS6）及以上低于R，使用已弃用的方法。
 *
 *   通过清除以下系统UI可见性标志清除浅色状态栏外观
 *  {@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}.
 *
 *
 */
fun Fragment.clearLightNavigationBar() {
    requireActivity().clearLightNavigationBar()
}

/**
 * 设置浅色状态栏外观，并将导航栏颜色设为白色。
 *
 * 如果Android版本为R（30,OS11）或更高，则将使用系统的insets控制器设置状态栏外观。
 * 对于Android版本M（23,OS6）及以上低于R，将使用已弃用的方法，
 *
 * 通过设置系统UI可见性标志{@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}即可实现浅色状态栏
 *
 */
fun Activity.setLightNavigationBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.window?.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
        this.window?.navigationBarColor = Color.WHITE
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        this.window?.let {
            val decorView = it.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        this.window?.navigationBarColor = Color.WHITE
    }
}

/**
 * 设置浅色状态栏外观，并将导航栏颜色设为白色。
 *
 * 如果Android版本为R（30,OS11）或更高，则将使用系统的insets控制器设置状态栏外观。
 * 对于Android版本M（23,OS6）及以上低于R，将使用已弃用的方法，
 *
 * 通过设置系统UI可见性标志{@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}即可实现浅色状态栏
 *
 */
fun Fragment.setLightNavigationBar() {
    requireActivity().setLightNavigationBar()
}

/**
 * 显示加载对话框并执行 [block]，结束（包括异常）后关闭对话框。
 */
suspend fun <T> ActionDialogFragment.showLoading(
    manager: FragmentManager,
    onDismiss: ((DialogFragment) -> Unit)? = null,
    block: suspend () -> T
): T {
    return try {
        coroutineScope {
            showWithActions(manager, onDismiss) {
                // The dialog action cancels this scope, which also cancels block; the resulting
                // CancellationException passes out through the finally.
                this@coroutineScope.cancel()
            }
            block()
        }
    } finally {
        // Runs on success, failure and cancellation alike, and still allows dismissal after the
        // state has been saved.
        dismissAllowingStateLoss()
    }
}
