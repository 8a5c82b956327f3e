package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import app.request.UpdatePresentCityRequest
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo
import com.dordenix.garvelor.data.location.SelectCity
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val api: AuthApi,
    private val userApi: UserApi,
    private val localStore: ParentDao,
    private val dataStore: DataStore<Preferences>
) {

    suspend fun updateChildPresentCityAndProvince(city: SelectCity): UpdatePresentCityPayInfo {
        val parent = getSelfChild()
        val request = UpdatePresentCityRequest(
            childId = parent.id,
            provinceId = city.provinceId,
            cityId = city.cityId
        )
        val result = userApi.updateChildPresent(request).data
        // The local record changes only when the server reports success; payInfo is returned
        // either way.
        if (result.updateSuccess) {
            // A missing district is stored as 0 with an empty name.
            localStore.updateParent(parent.copy(
                presentProvince = city.provinceId,
                presentProvinceName = city.provinceName,
                presentCity = city.cityId,
                presentCityName = city.cityName,
                presentDistrict = city.districtId ?: 0,
                presentDistrictName = city.districtName ?: ""
            )
            )
            // A failed refresh does not fail the update.
            runCatching { refreshUser() }
        }
        return result.payInfo
    }

    suspend fun updateChildPresentDistrict(id: Long, districtId: Int, districtName: String) {
        val parent = getSelfChild()
        // The server is written first, so if this call throws, the local record stays unchanged.
        updateChildIntFields(id, "presentDistrict" to districtId)
        localStore.updateParent(parent.copy(
            presentDistrict = districtId,
            presentDistrictName = districtName
        ))
    }


    suspend fun updateChildRegisterProvince(city: SelectCity) {
        val parent = getSelfChild()
        // Both fields go in one server call before the local write; a throw skips the local
        // update.
        updateChildIntFields(
            parent.id,
            "registerProvince" to city.provinceId,
            "registerCity" to city.cityId
        )
        localStore.updateParent(parent.copy(
            registerProvince = city.provinceId,
            registerProvinceName = city.provinceName,
            registerCity = city.cityId,
            registerCityName = city.cityName
        ))
    }

    suspend fun updateChildRelationship(identity: Int) {
        val parent = getSelfChild()
        // A non-positive identity clears the field instead of setting it.
        if (identity > 0) {
            updateChildStringField(
                parent.id,
                "identity" to identity.toString()
            )
        } else {
            clearChildFields(listOf("identity"))
        }

        // The local record keeps the raw identity, even a non-positive one that cleared the field
        // on the server.
        localStore.updateParent(parent.copy(
            relationship = identity
        ))

    }

    suspend fun activationUser() {
        val resp = userApi.unhideUser().data.toInt()
        val parent = getParentEntity()
        // The server's value is stored as uhidden; a later refresh failure does not undo it.
        localStore.update(parent.copy(uhidden = resp))
        runCatching { refreshUser() }
    }

}
