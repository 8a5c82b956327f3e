/*
 * Constraint block that links the element's bottom and start edges to those of the given
 * reference, so their bottom-start corners line up.
 */
package app.home.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomStartConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(reference.bottom)
        constrainAs.start.linkTo(reference.start)
    }
}
