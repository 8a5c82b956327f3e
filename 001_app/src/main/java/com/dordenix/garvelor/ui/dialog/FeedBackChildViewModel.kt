/*
 * Holds the tag choices for a feedback form about a child and submits them together with the typed
 * text. selectedTags is the only state; the UI changes it through setTagSelected or
 * replaceTagSelection and reads it back, and submitFeedback sends a list copied from it.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.TagItem
import app.child.Child as ChildInfo
import kotlinx.coroutines.flow.Flow
import app.data.repository.ChildRepository

class FeedBackChildViewModel(private val repository: ChildRepository) : ViewModel() {
    /**
     * mutableSetOf keeps insertion order, so joinSelectedTags lists tags in the order they were
     * picked; an equal TagItem is stored only once.
     */
    private val selectedTags = mutableSetOf<TagItem>()

    fun watchTags(childId: Long): Flow<ChildInfo?> {
        return repository.getChildFlow(childId)
    }

    suspend fun submitFeedback(childId: Long, text: String) {
        repository.feedback(
            childId,
            text,
            selectedTags.toList()
        )
    }

    fun getSelectedTags(): Set<TagItem> {
        return selectedTags
    }

    fun setTagSelected(tag: FeedbackTag, which: TagItem, selected: Boolean) {
        if (selected) {
            selectedTags.add(which)
        } else {
            selectedTags.remove(which)
        }
    }

    /**
     * For values "a", null and "b" the result is "a,,b"; an empty selection gives an empty string.
     */
    fun joinSelectedTags(): String {
        val builder = StringBuilder()
        selectedTags.forEachIndexed { index, item ->
            if (index != 0) {
                builder.append(",")
            }
            builder.append(item.value ?: "")
        }
        return builder.toString()
    }

    /**
     * Makes the choice single-select within one group by removing every tag of that group before
     * adding the chosen one; if tags is null, the choice is just added.
     */
    fun replaceTagSelection(tag: FeedbackTag, which: TagItem) {
        tag.tags?.forEach {
            selectedTags.remove(it)
        }
        selectedTags.add(which)

    }

}
