/*
 * Links top and end edges to the parent's, placing the element in its top-end corner.
 */
package app.home.banner

import androidx.constraintlayout.compose.ConstrainScope

object TopEndFallbackConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
