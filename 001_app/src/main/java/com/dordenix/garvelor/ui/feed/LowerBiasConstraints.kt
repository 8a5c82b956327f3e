/*
 * Centers a composable horizontally in its parent and places it below vertical center.
 */
package com.dordenix.garvelor.ui.feed

import androidx.constraintlayout.compose.ConstrainScope

object LowerBiasConstraints : Function1<ConstrainScope, kotlin.Unit> {
            override fun invoke(constrainAs: ConstrainScope) {
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
                // With 300 px of vertical free space, 201 px go above and 99 below.
                constrainAs.verticalBias = 0.67f
            }
        }
