package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import javax.inject.Inject
import net.ellazo.ApiResponse

class UserRepository @Inject constructor(
    private val api: AuthApi,
    private val userApi: UserApi,
    private val dataStore: DataStore<Preferences>,
    private val localStore: ParentDao
) {

    // ── Updates (after successful server call) ────────────────────────────────

    suspend fun updateChildInfo(childId: Long, info: String) {
        val current = getSelfChild()
        // The server call comes first, so if it throws, the local record stays unchanged.
        updateChildField(childId, "info" to info)
        val updated = current.copy(info = info)
        // Blank info also clears infoAudit in the local copy.
        if (info.isBlank()) localStore.updateParent(updated.copy(infoAudit = null))
        else localStore.updateParent(updated)
    }

    suspend fun updateChildJob(job: String) {
        val current = getSelfChild()
        val childId = current.id
        updateChildField(childId, "job" to job)
        val updated = current.copy(job = job)
        localStore.updateParent(updated)
    }

    suspend fun updateChildMarriage(marriage: Int) {
        val current = getSelfChild()
        val childId = current.id
        // Only a negative value removes the field. Zero is sent as "0", unlike marriageWill and
        // nation, where zero also removes it.
        val updated = if (marriage < 0) {
            removeFields(listOf("marriage"))
            current.copy(marriage = null)
        } else {
            updateChildField(childId, "marriage" to marriage.toString())
            current.copy(marriage = marriage)
        }
        localStore.updateParent(updated)
    }

    suspend fun updateChildMarriageWill(marriageWill: Int) {
        val current = getSelfChild()
        if (marriageWill > 0) updateChildField(current.id, "marriageWill" to marriageWill.toString())
        else removeFields(listOf("marriageWill"))
        // The value given is stored locally even when it caused removal on the server.
        localStore.updateParent(current.copy(marriageWill = marriageWill))
    }

    suspend fun updateChildNation(childId: Long, nation: Int) {
        val current = getSelfChild()
        if (nation > 0) updateChildField(childId, "nation" to nation.toString())
        else removeFields(listOf("nation"))
        localStore.updateParent(current.copy(nationIndex = nation))
    }

    // Sends all fields when any value is positive; otherwise removes them on the server.
    suspend fun updateChildIntFields(childId: Long, fields: Array<out Pair<String, Int>>) {
        // If any value is positive, every pair is sent, zero and negative ones included;
        // ("a",3),("b",0) sends both. An empty array calls removeFields with an empty list. No
        // local record is updated here.
        val hasUpdates = fields.any { it.second > 0 }
        if (hasUpdates) {
            val map = mutableMapOf<String, String>("childId" to childId.toString())
            fields.forEach { map[it.first] = it.second.toString() }
            userApi.updateChildLocation(map)
        } else {
            removeFields(fields.map { it.first })
        }
    }

    suspend fun updateChildField(childId: Long, update: Pair<String, String>): ApiResponse {
        return userApi.updateChildInfo(mapOf("childId" to childId.toString(), update))
    }

}
