package utils

import android.view.View
import androidx.fragment.app.Fragment
import util.FragmentUtils

// The soft keyboard from a fragment: hidden from its view, shown for the given field.
fun Fragment.hideKeyboard() = FragmentUtils.hideKeyboard(this)

fun Fragment.showKeyboard(view: View) = FragmentUtils.showKeyboard(view)
