/*
 * Builds the options screen's list and saves the user's choices through the repositories.
 * getSmartShowList merges the tag catalogue from SysRepository with the current profile's selected
 * tags. The result is a header, three question panels and a closing divider. saveOptions writes
 * the three chosen lists back.
 */
package smart

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import net.ellazo.ApiResponse
import kotlinx.coroutines.flow.firstOrNull
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import app.profile.QuireTagGroup
import app.profile.SelfChild
import app.profile.TagItem2
import app.data.repository.SysRepository
import app.data.repository.UserRepository

@StabilityInferred(parameters = 0)
class SmartOptionsViewModel(
    val userRepository: UserRepository,
    val sysRepository: SysRepository
) : ViewModel() {

    suspend fun getSmartShowList(): List<Any> {
        val result = mutableListOf<Any>()

        // The catalogue is fetched before the profile check, so it is requested even when the list
        // is then discarded.
        val tags = getTags().data
        result.add(OptionsAdapter.Companion.HeaderItem)

        // Without a profile the screen gets an empty list rather than a lone header.
        val currentUser = getCurrentUser() ?: return emptyList()
        val gender = currentUser.gender

        val selectedTag = currentUser.tagList

        RequireTagOptions.FACTORY.createCharacterOptions(selectedTag?.properties).let {
            // The factory starts from the user's selected tags, and the copy replaces its title.
            // It offers every catalogue tag as an id/name TagItem2, or none when that category is
            // absent.
            val copy = it.copy(
                title = "1.您孩子的性格？",
                listData = tags.properties?.map { tag -> TagItem2(tag.id, tag.name) }
                    ?: emptyList()
            )
            result.add(copy)
        }

        RequireTagOptions.FACTORY.createGoodnessOptions(selectedTag?.goodnesses).let {
            val copy = it.copy(
                title = "2.孩子的相亲优势？",
                listData = tags.goodnesses?.map { tag -> TagItem2(tag.id, tag.name) }
                    ?: emptyList()
            )
            result.add(copy)
        }

        RequireTagOptions.FACTORY.createSpouseLikeTypeOptions(
            gender,
            selectedTag?.favourites
        ).let {
            val copy = it.copy(
                title = "3.对${if (gender == 1) "男" else "女"}方的要求？",
                listData = tags.favourites?.map { tag -> TagItem2(tag.id, tag.name) }
                    ?: emptyList()
            )
            result.add(copy)
        }

        result.add(OptionsAdapter.Companion.DividerItem)

        return result
    }

    /**
     * Takes only the first profile emission, or null if the flow completes without one.
     */
    suspend fun getCurrentUser(): SelfChild? = userRepository.observeProfile().firstOrNull()

    suspend fun saveOptions(
        characterOption: List<TagItem2>,
        goodnessOptions: List<TagItem2>,
        favouriteOptions: List<TagItem2>
    ) {
        userRepository.updateChildAllTag(
            characterOption,
            goodnessOptions,
            favouriteOptions
        )
    }

    suspend fun getTags(): ApiResponse<QuireTagGroup> {
        return sysRepository.getSysConfig()
    }
}
