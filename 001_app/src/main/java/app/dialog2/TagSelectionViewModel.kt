/*
 * Collects the chosen TagItems in memory, exposes the child stream from ChildRepository, and
 * submits the selection with a comment through repository.feedback.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.TagItem

class TagSelectionViewModel(
    private val repository: ChildRepository
) : ViewModel() {

    /**
     * Because this is a set, adding the same tag twice keeps one copy; the selection lasts only as
     * long as this ViewModel.
     */
    private val selectedTags = mutableSetOf<TagItem>()

    fun observeChild(childId: Long) = repository.getChildFlow(childId)

    /**
     * Returns the live set typed as read-only, so later selections show through.
     */
    fun getSelectedTags(): Set<TagItem> = selectedTags

    fun setSelected(tag: FeedbackTag, which: TagItem, selected: Boolean) {
        if (selected) {
            selectedTags.add(which)
        } else {
            selectedTags.remove(which)
        }
    }

    /**
     * Removes every sibling listed in tag.tags before adding which, giving one choice per
     * FeedbackTag; a null tags list just adds which.
     */
    fun replaceTag(tag: FeedbackTag, which: TagItem) {
        tag.tags?.forEach { selectedTags.remove(it) }
        selectedTags.add(which)
    }

    /**
     * Joins the values with commas in insertion order, and null values become empty: for example,
     * values a, null and b give "a,,b".
     */
    fun joinTagValues(): String {
        val builder = StringBuilder()
        selectedTags.forEachIndexed { index, tag ->
            if (index != 0) {
                builder.append(",")
            }
            builder.append(tag.value ?: "")
        }
        return builder.toString()
    }

    suspend fun saveTags(childId: Long, commentText: String) {
        repository.feedback(childId, commentText, selectedTags.toList())
    }
}
