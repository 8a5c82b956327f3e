/*
 * Links only the top edge to the parent's top, leaving horizontal placement unconstrained.
 */
package app.home.banner

import androidx.constraintlayout.compose.ConstrainScope

object TopAlignConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
