package util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.ext.fixViewPagerNestedScroll

/** Fixes the nested scrolling of the ViewPager2 that holds [fragment]'s view, if one does. */
fun fixViewPagerNestedScroll(fragment: Fragment) {
    var parent = fragment.view?.parent
    while (parent is View) {
        if (parent is ViewPager2) {
            parent.fixViewPagerNestedScroll()
            return
        }
        parent = parent.parent
    }
}
