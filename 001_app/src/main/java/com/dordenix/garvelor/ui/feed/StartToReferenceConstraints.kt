/*
 * Positions a composable relative to a reference. Its start sits 25 dp before the reference's end,
 * so the two overlap. Vertically it lies between the reference's top and bottom.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartToReferenceConstraints(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, kotlin.Unit> {
            override fun invoke(constrainAs: ConstrainScope) {
                constrainAs.start.linkTo(reference.end, (-25).dp)
                constrainAs.top.linkTo(reference.top)
                constrainAs.bottom.linkTo(reference.bottom)
                // A bias of 0.8 sets it low: with 50 px of spare height, 40 px go above and 10
                // below.
                constrainAs.verticalBias = 0.8f
            }
        }
