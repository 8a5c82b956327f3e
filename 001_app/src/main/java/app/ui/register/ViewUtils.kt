/*
 * Small view helpers for the register screens. Three binding extensions make each screen's back
 * button navigate up through the navigation controller found from the clicked view. setDigitImages
 * renders a whole number as a row of digit drawables, using a span builder.
 */
package app.ui.register

import android.widget.TextView
import androidx.navigation.findNavController
import com.dordenix.garvelor.R
import app.binding.ActionRowBinding2
import app.binding.BindToolbarBinding
import app.binding.CityLocationLayoutBinding
import app.text.SpanTextBuilder

/**
 * A click pops the back stack of whichever navigation controller owns the clicked button.
 */
fun BindToolbarBinding.bindNavigateUpClick() = run {
        button.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }

/** The register steps' title bar: its back button navigates up. */
fun ActionRowBinding2.bindNavigateUpClick() = run {
        button.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }

/**
 * This is the same back behavior as above, applied to the city location layout's button.
 */
fun CityLocationLayoutBinding.bindNavigateUpClick() = run {
        button.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }

// Shows each decimal digit of the number as its digit image.
fun setDigitImages(textView: TextView, number: Int) {
        val sp = SpanTextBuilder()
        number.toString().forEach {
            // Subtracting '0' turns each digit character into 0 to 9. The minus sign of a negative
            // number falls to else and shows as a 0 image, so -12 renders as the images 0, 1, 2.
            val id = when (it - '0') {
                0 -> R.drawable.ic_digit_0
                1 -> R.drawable.ic_digit_1
                2 -> R.drawable.ic_digit_2
                3 -> R.drawable.ic_digit_3
                4 -> R.drawable.ic_digit_4
                5 -> R.drawable.ic_digit_5
                6 -> R.drawable.ic_digit_6
                7 -> R.drawable.ic_digit_7
                8 -> R.drawable.ic_digit_8
                9 -> R.drawable.ic_digit_9
                else -> R.drawable.ic_digit_0
            }
            sp.appendImage(id)
        }
        // Each call replaces the view's whole text.
        textView.text = sp.build()
    }
