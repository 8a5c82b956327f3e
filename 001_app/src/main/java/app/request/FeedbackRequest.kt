package app.request

import app.db.migration.DataModel
import com.dordenix.garvelor.data.child.TagItem

/**
 * Feedback on a child: free text and the chosen tags.
 */
data class FeedbackRequest(
    val childId: Long,
    val content: String,
    val tags: List<TagItem>
) : DataModel
