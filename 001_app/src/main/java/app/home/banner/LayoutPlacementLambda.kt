/*
 * Placement block that has the measurer place the measurables; the placeables map is expected to
 * be the one filled by the preceding performMeasure.
 */
package app.home.banner

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class LayoutPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p: Placeable.PlacementScope) {
        measurer.performLayout(p, measurables, placeables)
    }
}
