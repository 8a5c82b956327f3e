/*
 * Measure policy that measures children with a Measurer2 and hands placement back to the same
 * measurer. Each measure pass fills a fresh placeables map through performMeasure, then gives
 * layout a MeasureLayoutPlacement holding that measurer, the measurables and the same map, so
 * placement uses exactly what this pass measured.
 */
package app.home.banner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val state: MutableState<*>, // State observation
    private val measurer: Measurer2,
    private val dsl: ConstraintSetForInlineDsl,
    private val key: Int,
    private val state1: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading the value makes the measure pass observe this state, so a later write to it
        // causes remeasurement.
        state.value // Observe state
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            dsl,
            measurables,
            placeables,
            key
        )
        state1.value // Observe state
        return layout(
            size.width,
            size.height,
            placementBlock = MeasureLayoutPlacement(measurer, measurables, placeables)
        )
    }
}
