package app.data.repository

import android.graphics.Bitmap
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import app.net.DataUtils
import app.profile.QuireTagGroup
import app.profile.TagItem2
import app.response.BlockChildResponse
import app.response.FaceVerifyResponse
import app.util.BitmapUtils
import app.http.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import app.http.RequestBody.Companion.toRequestBody

class UserRepository(
    val api: AuthApi,
    val userApi: UserApi,
    val localStore: ParentDao,
    val dataStore: DataStore<Preferences>,
) {
    suspend fun updateChildReligion(newId: Long, newReligion: Int) {
        val profile = getChild()

        // Zero or negative religion clears the field on the server instead of sending the value.
        if (newReligion > 0) {
            updateChildField(newId, Pair("religion", newReligion.toString()))
        } else {
            clearChildFields(listOf("religion"))
        }
        // The local copy is written only after the server call returns, so a thrown call leaves it
        // unchanged.
        localStore.updateParent(
            profile.copy(
                religion = newReligion
            )
        )
    }

    suspend fun authenticationFace(
        bitmap: Bitmap,
        name: String,
        idCard: String
    ): FaceVerifyResponse? {
        val string =
            BitmapUtils.bitmap2Bytes(bitmap).toRequestBody("image/png".toMediaTypeOrNull())
        // The file name comes from the bitmap's hashCode, so the same bitmap object yields the
        // same name.
        val imageFileName = "${bitmap.hashCode()}.png"

        val formData = mutableListOf<MultipartBody.Part>()
        formData.add(
            MultipartBody.Part.createFormData("photoFile", imageFileName, string)
        )
        formData.add(
            MultipartBody.Part.createFormData("idNum", idCard)
        )
        formData.add(
            MultipartBody.Part.createFormData("name", name)
        )
        val data = userApi.verifyFace(formData).data
        return data
    }

    suspend fun updateChildSchool(newSchool: String) {
        val oldProfile = getChild()
        val newId = oldProfile.id
        updateChildField(newId, Pair("school", newSchool))
        localStore.updateParent(
            oldProfile.copy(school = newSchool)
        )
    }

    suspend fun bindWeChat(code: String) {
        api.bindWeChat(code)
        retryOperation { null }
    }

    suspend fun updateChildSpouse(vararg args: Pair<String, Any>) {
        val profile = getChild()
        val childId = profile.id
        val childParams = mutableMapOf<String, String>()
        // childId is put first, so a caller pair with the key "childId" overwrites it.
        childParams["childId"] = childId.toString()
        for ((key, value) in args) {
            childParams[key] = value.toString()
        }
        userApi.updateChildSpouse(childParams)
    }

    suspend fun blockChildList(): List<BlockChildResponse>? {
        return userApi.getBlockCards().data?.map { cardUser ->
            cardUser.copy(
                child = cardUser.child.run {
                    copy(
                        fullAgeSuffix = birthday?.toLongOrNull()?.let { birthday ->
                            DataUtils.getBirthYearSuffix(
                                birthday
                            )
                        }
                    )
                }
            )
        }
    }

    suspend fun updateChildStrengths(
        args: List<TagItem2>
    ) {
        // Every tag is assumed to share the first tag's type; an empty list falls back to type 0.
        val tagType = args.firstOrNull()?.type ?: 0
        val selectedTagIds = args.map { tag -> tag.id }
        val ids = fetchTagValues(tagType, selectedTagIds).data
        val profile = getChild()
        val newTagList = profile.tagList
            ?.copy(strengths = args) ?: QuireTagGroup(strengths = args)
        // Until the tag group reports editing finished, otherRequests is stored as an empty string
        // rather than the ids the server returned.
        val newTagValues = if (newTagList.isEditFinish().not()) "" else ids
        val newOtherRequests = profile.copy(
            otherRequests = newTagValues,
            tagList = newTagList
        )
        localStore.updateParent(newOtherRequests)
    }
}
