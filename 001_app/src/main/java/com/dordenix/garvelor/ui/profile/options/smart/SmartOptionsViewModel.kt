/*
 * Builds the list for an options screen: a header, three option groups and a divider. Each group
 * pairs the user's saved tags with the full tag set from system config. saveOptions writes the
 * three chosen tag lists back, and the user lookup uses firstOrNull, so an empty flow gives null.
 */
package com.dordenix.garvelor.ui.profile.options.smart

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions as OptionItem
import net.ellazo.ApiResponse as Resource
import kotlinx.coroutines.flow.firstOrNull as C
import app.profile.QuireTagGroup as TagList
import smart.OptionsAdapter
import app.profile.TagItem2 as TagOption
import app.data.repository.SysRepository
import app.data.repository.UserRepository

class SmartOptionsViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    suspend fun getTagResult(): Resource<TagList> = sysRepository.getSysConfig()

    suspend fun getCurrentUser() = userRepository.getCurrentUserFlow()
        .C()

    suspend fun saveOptions(
        properties: List<TagOption?>?,
        goodnesses: List<TagOption?>?,
        favourites: List<TagOption?>?,
    ) {
        // Null lists become empty and null entries are dropped, so the repository gets three
        // non-null lists; for example, [a, null] is saved as [a].
        userRepository.updateChildAllTag(properties.orEmpty().filterNotNull(), goodnesses.orEmpty().filterNotNull(), favourites.orEmpty().filterNotNull())
    }

    suspend fun getSmartShowList(): List<Any> {
        val list = mutableListOf<Any>()
        // The config is fetched before the user lookup, so it is requested even when the method
        // then returns an empty list.
        val tags = getTagResult().data
        list.add(OptionsAdapter.Companion.HeaderItem)
        // Without a user, the header added above is discarded and an empty list is returned.
        val user = getCurrentUser() ?: return emptyList()

        val gender = user.gender
        val propertyList = user.tagList

        // Each group comes from an OptionItem factory given the saved tags, then is copied with a
        // title and with listData holding every config tag as a TagOption of id and name. A null
        // config list becomes empty.
        val child = OptionItem.createCharacterOptions(propertyList?.properties)
        list.add(
            child.copy(
                title = "1.\u60a8\u5b69\u5b50\u7684\u6027\u683c\uff1f",
                listData = tags.properties?.map { property ->
                    TagOption(
                        property.id,
                        property.name
                    )
                } ?: emptyList(),
            )
        )

        val good = OptionItem.createGoodnessOptions(propertyList?.goodnesses)
        list.add(
            good.copy(
                title = "2.\u5b69\u5b50\u7684\u76f8\u4eb2\u4f18\u52bf\uff1f",
                listData = tags.goodnesses?.map { property ->
                    TagOption(
                        property.id,
                        property.name
                    )
                } ?: emptyList(),
            )
        )

        val otherOptions = OptionItem.createSpouseLikeTypeOptions(gender, propertyList?.favourites)
        // Gender 1 selects the first fragment of the title, and any other value selects the
        // second.
        val favourite =
            "3.\u5bf9" + (if (gender == 1) "\u7537" else "\u5973") + "\u65b9\u7684\u8981\u6c42\uff1f"
        list.add(
            otherOptions.copy(
                title = favourite,
                listData = tags.favourites?.map { favourite ->
                    TagOption(
                        favourite.id,
                        favourite.name
                    )
                }
                    ?: listOf(),
            )
        )
        list.add(OptionsAdapter.Companion.DividerItem)
        return list
    }
}
