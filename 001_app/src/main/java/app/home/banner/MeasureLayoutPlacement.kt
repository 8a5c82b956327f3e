/*
 * Placement block handed to layout by ConstraintMeasurePolicy; invoking it has the measurer place
 * each measurable using the map that same measure pass filled.
 */
package app.home.banner

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class MeasureLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p: Placeable.PlacementScope) {
        measurer.performLayout(p, measurables, placeables)
    }
}
