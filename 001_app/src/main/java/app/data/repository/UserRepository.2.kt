package app.data.repository

import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.profile.QuireTagGroup
import app.profile.TagItem2

class UserRepository(
    private val api: AuthApi,
    private val userApi: UserApi,
    private val localStore: ParentDao,
    private val dataStore: DataStore<Preferences>
) {

    suspend fun updateChildCar(car: Int) {
        val child = getChild()
        // A positive value is sent to the server; otherwise the field is cleared there.
        if (car > 0)
            updateChildPair(child.id, "car" to car.toString())
        else
            clearChildFields(listOf("car"))
        // The local copy keeps the raw value, so zero or a negative is stored here even though the
        // server field was cleared.
        localStore.update(child.copy(car = car))
    }

    suspend fun updateChildCharacter(list: List<TagItem2>) {
        // An empty list gives type 0 and no ids, so the character group is saved as empty.
        val type = list.firstOrNull()?.type ?: 0
        val id = list.map { it.id }
        val tag = getTagNames(type, id)
        val child = getChild()
        val tagList = child.tagList ?: QuireTagGroup()
        val tagModify = tagList.copy(character = list)
        // The tag names are only stored once every tag group has been filled in.
        val character = if (tagModify.isEditFinish()) tag.data else ""
        val copy = child.copy(characterNote = character, tagList = tagModify)
        localStore.update(copy)
    }

    suspend fun updateChildCpBirthday(left: Long, right: Long) {
        val child = getChild()
        // The server is updated first; if that call throws, the local record is left unchanged.
        updateChildSpouse(Pair("birthdayLowerLimit", left), Pair("birthdayTopLimit", right))
        val copy = child.copy(
            birthdayLowerLimit = left,
            birthdayTopLimit = right
        )
        localStore.update(copy)
    }

    suspend fun updateChildCpDiploma(diploma: Int) {
        val child = getChild()
        // Only a lower limit is set for diploma; no upper limit is sent or stored.
        updateChildSpouse(Pair("diplomaLowerLimit", diploma))
        val copy = child.copy(
            diplomaLowerLimit = diploma
        )
        localStore.update(copy)
    }

    suspend fun updateChildCpHeight(left: Int, right: Int) {
        val child = getChild()
        updateChildSpouse(Pair("heightLowerLimit", left), Pair("heightTopLimit", right))
        val copy = child.copy(
            heightLowerLimit = left,
            heightTopLimit = right
        )
        localStore.update(copy)
    }

    suspend fun updateChildCpRequire(list: List<TagItem2>) {
        // An empty list gives type 0 and no ids, so the require group is saved as empty.
        val type = list.firstOrNull()?.type ?: 0
        val id = list.map { it.id }
        val tag = getTagNames(type, id)
        val child = getChild()
        val tagList = child.tagList ?: QuireTagGroup()
        val tagModify = tagList.copy(require = list)
        // The tag names are only stored once every tag group has been filled in.
        val character = if (tagModify.isEditFinish()) tag.data else ""
        val copy = child.copy(characterNote = character, tagList = tagModify)
        localStore.update(copy)
    }
}
