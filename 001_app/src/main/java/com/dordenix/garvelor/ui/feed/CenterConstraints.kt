/*
 * Centers a composable in its ConstraintLayout parent on both axes, then shifts it with biases.
 */
package com.dordenix.garvelor.ui.feed

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraints : Function1<ConstrainScope, kotlin.Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            constrainAs.top.linkTo(constrainAs.parent.top)
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            constrainAs.start.linkTo(constrainAs.parent.start)
            constrainAs.end.linkTo(constrainAs.parent.end)
            // Biases split the free space: with 100 px spare on each axis, 45 px go left and 55
            // right, and 61 px go above and 39 below.
            constrainAs.horizontalBias = 0.45f
            constrainAs.verticalBias = 0.61f
        }
    }
