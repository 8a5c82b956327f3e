/*
 * Measure policy for a ConstraintLayout. measure hands sizing to Measurer2 with the inline
 * constraint set and revision, then returns a layout whose placement is done by PlacementBlock.
 * performMeasure fills measureResults with one Placeable per Measurable. That same map is handed
 * to placement, so measuring must happen before placing.
 */
package com.dordenix.garvelor.ui.feed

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
        private val stateA: MutableState<Boolean>,
        private val measurer: Measurer2,
        private val dsl: ConstraintSetForInlineDsl,
        private val revision: Int,
        private val stateE: MutableState<Boolean>
    ) : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // A new, empty map is made on every measure pass and filled by performMeasure.
            // LinkedHashMap keeps the measurables in insertion order.
            val measureResults = LinkedHashMap<Measurable, Placeable>()
            stateA.value // read so that a change of this state triggers a remeasure
            // The size returned here becomes this layout's width and height directly.
            val layoutSize = measurer.performMeasure(
                constraints,
                this.layoutDirection,
                dsl,
                measurables,
                measureResults,
                revision,
            )
            stateE.value // read so that a change of this state triggers a remeasure
            return layout(
                layoutSize.width,
                layoutSize.height,
                placementBlock = PlacementBlock(measurer, measurables, measureResults)
            )
        }
    }
