package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import app.profile.QuireTagGroup
import app.profile.TagItem2
import com.dordenix.garvelor.data.location.SelectCity

class UserRepository(
    private val api: AuthApi,
    private val userApi: UserApi,
    private val localStore: ParentDao,
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun updateChildDiploma(userId: Long, diploma: Int) {
        // The profile is read first, and the local copy is written only after the server call
        // returns.
        val prev = fetchProfile()
        updateChildField(userId, "diploma" to diploma.toString())
        localStore.updateParent(prev.copy(diploma = diploma))
    }

    suspend fun updateChildFamilyMember(familyMembers: List<TagItem2>) {
        // An empty list sends type 0 with no ids.
        val type = familyMembers.firstOrNull()?.type ?: 0
        val ids = familyMembers.map { it.id }
        // The server is updated before the profile is read, so a failed call leaves the local copy
        // untouched.
        val resp = updateChildTagIds(type, ids)
        val prevParent = fetchProfile()
        val prevTagGroup = prevParent.tagList ?: QuireTagGroup()
        val newTagGroup = prevTagGroup.copy(familyMembers = familyMembers)
        // The response data is cast to String and read only once every tag group is complete;
        // until then the stored tag names are cleared to an empty string.
        val tagNames = if (newTagGroup.isEditFinish()) resp.data as String else ""

        localStore.updateParent(
            prevParent.copy(tagList = newTagGroup, tagNames = tagNames)
        )
    }

    suspend fun updateChildHeight(userId: Long, height: Int) {
        val prev = fetchProfile()
        updateChildField(userId, "height" to height.toString())
        localStore.updateParent(prev.copy(height = height))
    }

    suspend fun updateChildHometownProvince(city: SelectCity) {
        val prev = fetchProfile()
        updateChildIntFields(
            userId = prev.id,
            fields = arrayOf(
                "hometownProvince" to city.provinceId,
                "hometownCity" to city.cityId,
                "hometownDistrict" to (city.districtId ?: 0),
            )
        )
        localStore.updateParent(
            prev.copy(
                provinceName = city.provinceName,
                provinceId = city.provinceId,
                cityId = city.cityId,
                cityName = city.cityName,
                districtId = city.districtId ?: 0,
                districtName = city.districtName,
            )
        )
    }

    suspend fun updateChildHouse(house: Int) {
        val prev = fetchProfile()
        // A non-positive value clears the field on the server instead of setting it
        if (house > 0) {
            updateChildField(prev.id, "house" to house.toString())
        } else {
            removeChildFields(listOf("house"))
        }
        // A non-positive value is kept locally as given.
        localStore.updateParent(prev.copy(house = house))
    }

    suspend fun updateChildIncome(userId: Long, income: Int) {
        val prev = fetchProfile()
        updateChildField(userId, "income" to income.toString())
        localStore.updateParent(prev.copy(income = income))
    }
}
