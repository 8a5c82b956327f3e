package app.response

import app.child.SearchDemandConditionV2
import app.db.migration.DataModel
import com.dordenix.garvelor.data.child.SearchDemandPreviewInfo

/**
 * The parent's saved search condition with the counts it finds.
 */
data class SearchDemandPreviewInfoV2(
    val condition: SearchDemandConditionV2?,
    val count: SearchDemandPreviewInfo.Count?,
    val recUserCount: Int
) : DataModel
