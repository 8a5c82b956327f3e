package app.feed.onestep

import androidx.compose.runtime.Composable

/** Renders nothing. */
val rangeSelectLambda1: @Composable (() -> Unit) = {

}


/** Renders nothing. */
val rangeSelectLambda2: @Composable (() -> Unit) = {

}
