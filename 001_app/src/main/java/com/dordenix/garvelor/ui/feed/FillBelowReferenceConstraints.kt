/*
 * Constraint block that places a composable below a referenced one, stretches it down to the
 * parent's bottom, and centers it horizontally in the parent.
 */
package com.dordenix.garvelor.ui.feed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBelowReferenceConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, kotlin.Unit> {
            override fun invoke(constrainAs: ConstrainScope) {
                constrainAs.top.linkTo(reference.bottom)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
                // fillToConstraints makes the height equal to the gap between the links. For
                // example, a reference bottom at 500 px in a 700 px parent gives a height of 200
                // px.
                constrainAs.height = Dimension.fillToConstraints
            }
        }
