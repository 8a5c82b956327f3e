/*
 * Builds a navigation request that carries only a child id as a Long argument; the companion's
 * reportResult factory only wraps the constructor.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import app.res.ResourceIds

@StabilityInferred(parameters = 1)
public class ReportResultDirections() {
    public class ReportResultAction(
        public val childId: Long,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_report_result

        /**
         * A fresh Bundle is built on each read with the single childId key. There is no nullable
         * or object-typed value, so unlike the other actions this getter has no type check that
         * can throw.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("childId", this.childId)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ReportResultDirections.ReportResultAction) return false

            if (this.childId != other.childId) return false
            return true
        }

        /**
         * Long.hashCode xors the high and low 32 bits, so childId 5 hashes to 5, and equal ids
         * always hash equally.
         */
        public override fun hashCode(): Int = childId.hashCode()

        public override fun toString(): String = "ActionReportResult(childId=$childId)"
    }

    public companion object ReportResultFactory {
        @CheckResult
        public fun reportResult(
            childId: Long
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ReportResultDirections.ReportResultAction(childId)
    }
}
