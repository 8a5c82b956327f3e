/*
 * Placement step of the constraint layout. It hands the measurables and the Placeables produced
 * during measuring to Measurer2.performLayout, which positions them.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

class PlacementBlock(
                    private val measurer: Measurer2,
                    private val measurables: List<Measurable>,
                    private val map: Map<Measurable, Placeable>
                ) : Function1<Placeable.PlacementScope, kotlin.Unit> {
                    /**
                     * The map must hold the entries performMeasure filled in during the same pass;
                     * otherwise there is nothing to place.
                     */
                    override fun invoke(scope: Placeable.PlacementScope) {
                        measurer.performLayout(scope, measurables, map)
                    }
                }
