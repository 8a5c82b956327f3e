/*
 * Pairs a demand search status with an optional preview response. quickResponse may be null, so
 * readers must handle a status that comes without preview data.
 */
package com.dordenix.garvelor.data.child.response

import android.os.Parcelable

import androidx.annotation.Keep

import app.db.migration.DataModel as ModelMarker

import kotlinx.parcelize.Parcelize

import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse as DemandStatus
import com.dordenix.garvelor.data.child.SearchDemandPreviewInfo as QuickResponse

@Keep
@Parcelize
data class DemandQuickDataStatusWrapper(
    val status: DemandStatus,
    val quickResponse: QuickResponse?
) : ModelMarker, Parcelable
