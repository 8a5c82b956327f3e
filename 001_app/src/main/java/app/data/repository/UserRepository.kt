/*
 * Keeps the signed-in parent and their first child in sync between the server APIs and the local
 * ParentDao, and exposes that cached record as flows. Most child edits follow the same order: read
 * the cached child through getChild, send the change with updateChildField, updateChildIntFields,
 * updateChildSpouse, updateChildTags or clearChildInfo, then write a copy of the record read
 * before the request back to the DAO. refreshAndUpdateUser is the one path that replaces the cache
 * with the server's profile, and many writes call it afterwards inside runCatching. getChild and
 * getParent throw IllegalStateException when nothing is cached, so the writes built on them need a
 * signed-in user with a child.
 */
package app.data.repository

import android.graphics.Bitmap
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody.Part as MultipartPart
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.net.DataUtils
import app.profile.ParentEntity
import app.profile.QuireTagGroup
import app.profile.SelfChild
import app.profile.TagItem2
import app.profile.UserWithChildren
import app.register.RegisterInfo
import app.request.UpdatePresentCityRequest
import app.request.signing.AesRsaEncryptor
import app.response.AuthState
import app.response.BlockChildResponse
import app.response.FaceVerifyResponse
import app.response.PhotoInfo
import com.blankj.utilcode.util.ImageUtils as BitmapUtils
import app.net.CommonUtils
import app.res.appIsAuditingKey
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo
import com.dordenix.garvelor.data.location.SelectCity
import com.google.gson.JsonObject
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import net.ellazo.ApiResponse
import okhttp3.MultipartBody
import user.DialogStyle

/**
 * Holds no state of its own: the cached user lives in the ParentDao, registration timing in
 * registerStore and the audit flag in the preferences DataStore.
 */
class UserRepository @Inject constructor(
        private val authApi: AuthApi,
        private val userApi: UserApi,
        private val userDao: ParentDao,
        private val registerStore: DataStore<RegisterInfo>,
        private val dataStore: DataStore<Preferences>
) {
        /**
         * Exposes the injected AuthApi; bindWeChat, updateMobile and sendSMS reach it through this
         * getter.
         */
        val api: AuthApi get() = authApi

        /**
         * Returns the injected DAO, so writes through localStore and userDao reach the same
         * object.
         */
        val localStore: ParentDao get() = userDao

        /**
         * 提交家长姓名
         */
        suspend fun submitPromise(name: String) {
                // Whitespace is removed only for the length checks below; for example "张 三"
                // becomes "张三", which has two characters and passes.
                val fixName = name.filter { !it.isWhitespace() }

                // An empty or all-whitespace name throws IllegalStateException before any request
                // is made.
                if (fixName.length <= 0) error("请输入家长姓名")
                if (fixName.length < 2) error("名字格式不正确")

                userApi.commitRealName(name)

                // This reload is not wrapped in runCatching, so if it fails the exception reaches
                // the caller after the name was already submitted.
                refreshUser()
        }

        /**
         * 切换实名推荐
         */
        suspend fun switchOnlyRealNameRecommend(type: Int) {
                // The server is updated first; the local copy is patched only when a child is
                // cached, because a null profile skips the let block.
                userApi.updateAuthenticationRec(type)
                observeProfile().first()?.let { child ->
                        userDao.updateParent(child.copy(openVerifiedRec = type))
                }

                // Reload failures are swallowed; the local patch above already holds the new type.
                runCatching { refreshUser() }
        }

        /**
         * 获取验证码
         */
        suspend fun fetchVerifyCode() = userApi.unblockUser()

        /**
         * 上传宝宝照片
         */
        suspend fun upLoadChildPhotos(
                file: File,
                type: Int,
                replacedId: Long? = null,
                shouldHandsel: Boolean = false
        ): PhotoInfo {
                // A missing file throws IllegalStateException with its absolute path before any
                // request body is built.
                if (file.exists() == false) error("文件路径不存在：" + file.absolutePath)

                // No media type is given here, so the photo part is sent without one.
                val body = file.asRequestBody()
                val resp =
                        userApi.uploadChildPhotos(
                                buildList {
                                        add(MultipartPart.createFormData("photoFile", file.name, body))
                                        // The replacedId part is added only when an id is given; a
                                        // null replacedId leaves it out entirely.
                                        if (replacedId != null) {
                                                add(MultipartPart.createFormData("replacedId", replacedId.toString()))
                                        }
                                        add(MultipartPart.createFormData("type", type.toString()))
                                        // The boolean is sent as the text "true" or "false".
                                        add(MultipartPart.createFormData("shouldHandsel", shouldHandsel.toString()))
                                }
                        )

                // The server's PhotoInfo is returned even if the reload that follows fails,
                // because that failure is swallowed.
                return resp.data.also { runCatching { refreshUser() } }
        }

        /**
         * 更新所有宝宝偏好
         */
        suspend fun updateChildAllTag(
                tags1: List<TagItem2>,
                tags2: List<TagItem2>,
                tags3: List<TagItem2>,
                tags4: List<TagItem2>? = null
        ) {
                // All groups go out in one request with type 0; for example ids [1,2] + [5] + [9]
                // with tags4 null are sent as [1,2,5,9].
                val result = updateChildTags(
                        0,
                        buildList {
                                addAll(tags1.map { it.id })
                                addAll(tags2.map { it.id })
                                addAll(tags3.map { it.id })
                                addAll(tags4?.map { it.id } ?: emptyList())
                        }
                )

                // The child is read after the request, and the server's String data replaces
                // tagNames unconditionally, unlike the single-group updates below.
                val child = getChild()
                // tags4 is sent to the server but not kept locally; tags2 is stored as goodnesses
                // and tags3 as favourites.
                userDao.updateParent(
                        child.copy(
                                tagNames = result.data,
                                tagList = (child.tagList ?: QuireTagGroup()).copy(
                                        properties = tags1,
                                        favourites = tags3,
                                        goodnesses = tags2
                                )
                        )
                )
        }

        /**
         * 更新体型, <= 0 时移除该字段
         */
        suspend fun updateChildBodyType(id: Long, type: Int) {
                // The child is read before the request, so the local write below is built from
                // that snapshot.
                val child = getChild()
                if (type > 0) {
                        updateChildField(id, "bodyType" to type.toString())
                } else {
                        removeChildFields(listOf("bodyType"))
                }

                // The local record keeps the raw value, including 0 or negative values that were
                // cleared on the server.
                userDao.updateParent(child.copy(bodyType = type))
        }



    suspend fun updateChildCar(car: Int) {
        val child = getChild()
        // A positive value is sent to the server; otherwise the field is cleared there.
        if (car > 0)
            updateChildPair(child.id, "car" to car.toString())
        else
            clearChildFields(listOf("car"))
        // The raw value is stored locally even when the field was cleared on the server.
        localStore.updateParent(child.copy(car = car))
    }

    suspend fun updateChildCharacter(list: List<TagItem2>) {
        // The type comes from the first tag; an empty list sends type 0 with no ids.
        val type = list.firstOrNull()?.type ?: 0
        val id = list.map { it.id }
        // This is updateChildTags under another name: the server stores the selection, and its
        // String data is what may become tagNames.
        val tag = getTagNames(type, id)
        val child = getChild()
        val tagList = child.tagList ?: QuireTagGroup()
        // Only the properties group is replaced; the other groups come from the cached record, or
        // from an empty QuireTagGroup when tagList is null.
        val tagModify = tagList.copy(properties = list)
        // The tag names are only stored once every tag group has been filled in.
        val character = if (tagModify.isEditFinish()) tag.data else ""
        val copy = child.copy(tagNames = character, tagList = tagModify)
        localStore.updateParent(copy)
    }

    suspend fun updateChildCpBirthday(left: Long, right: Long) {
        val child = getChild()
        // Both limits go in one updateChildSpouse request, which reads the child again to get its
        // id.
        updateChildSpouse(Pair("birthdayLowerLimit", left), Pair("birthdayTopLimit", right))
        val copy = child.copy(
            birthdayLowerLimit = left,
            birthdayTopLimit = right
        )
        localStore.updateParent(copy)
    }

    suspend fun updateChildCpDiploma(diploma: Int) {
        val child = getChild()
        // Only the lower limit is sent and stored.
        updateChildSpouse(Pair("diplomaLowerLimit", diploma))
        val copy = child.copy(
            diplomaLowerLimit = diploma
        )
        localStore.updateParent(copy)
    }

    suspend fun updateChildCpHeight(left: Int, right: Int) {
        val child = getChild()
        // For example left 160 and right 180 are sent as heightLowerLimit "160" and heightTopLimit
        // "180".
        updateChildSpouse(Pair("heightLowerLimit", left), Pair("heightTopLimit", right))
        val copy = child.copy(
            heightLowerLimit = left,
            heightTopLimit = right
        )
        localStore.updateParent(copy)
    }

    suspend fun updateChildCpRequire(list: List<TagItem2>) {
        val type = list.firstOrNull()?.type ?: 0
        val id = list.map { it.id }
        val tag = getTagNames(type, id)
        val child = getChild()
        val tagList = child.tagList ?: QuireTagGroup()
        // Only favourites is replaced; the other groups are kept from the cache.
        val tagModify = tagList.copy(favourites = list)
        // The tag names are only stored once every tag group has been filled in.
        val character = if (tagModify.isEditFinish()) tag.data else ""
        val copy = child.copy(tagNames = character, tagList = tagModify)
        localStore.updateParent(copy)
    }

    suspend fun updateChildDiploma(userId: Long, diploma: Int) {
        // The userId argument is the id sent to the server, while the local write always uses the
        // cached child, whatever id was passed.
        val prev = fetchProfile()
        updateChildField(userId, "diploma" to diploma.toString())
        localStore.updateParent(prev.copy(diploma = diploma))
    }

    suspend fun updateChildFamilyMember(familyMembers: List<TagItem2>) {
        val type = familyMembers.firstOrNull()?.type ?: 0
        val ids = familyMembers.map { it.id }
        // The tag type comes from the first member, or 0 for an empty list.
        val resp = updateChildTagIds(type, ids)
        val prevParent = fetchProfile()
        val prevTagGroup = prevParent.tagList ?: QuireTagGroup()
        val newTagGroup = prevTagGroup.copy(sibling = familyMembers)
        // The server's tag-name text is kept only when the updated group set passes isEditFinish.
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
        // With province 11, city 1101 and no district, all three fields are sent, the district as
        // "0"; only when all three are 0 or below are they cleared instead.
        updateChildIntFields(
            prev.id,
            "hometownProvince" to city.provinceId,
            "hometownCity" to city.cityId,
            "hometownDistrict" to (city.districtId ?: 0),
        )
        // The names are stored as SelectCity gives them; only a null districtId is turned into 0.
        localStore.updateParent(
            prev.copy(
                hometownProvinceName = city.provinceName,
                hometownProvince = city.provinceId,
                hometownCity = city.cityId,
                hometownCityName = city.cityName,
                hometownDistrict = city.districtId ?: 0,
                hometownDistrictName = city.districtName,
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
        // prev was read before the request, and 0 or negative values are stored locally as given.
        localStore.updateParent(prev.copy(house = house))
    }

    suspend fun updateChildIncome(userId: Long, income: Int) {
        val prev = fetchProfile()
        // There is no clearing branch here: any value, 0 included, is sent as text.
        updateChildField(userId, "income" to income.toString())
        localStore.updateParent(prev.copy(income = income))
    }


    // ── Updates (after successful server call) ────────────────────────────────

    suspend fun updateChildInfo(childId: Long, info: String) {
        val current = getSelfChild()
        updateChildField(childId, "info" to info)
        val updated = current.copy(info = info)
        // A blank info also drops infoAudit from the local record; non-blank info keeps the cached
        // audit value.
        if (info.isBlank()) localStore.updateParent(updated.copy(infoAudit = null))
        else localStore.updateParent(updated)
    }

    suspend fun updateChildJob(job: String) {
        val current = getSelfChild()
        val childId = current.id
        // The job text is sent as given, an empty string included.
        updateChildField(childId, "job" to job)
        val updated = current.copy(job = job)
        localStore.updateParent(updated)
    }

    suspend fun updateChildMarriage(marriage: Int) {
        val current = getSelfChild()
        val childId = current.id
        // Only negative values clear here: 0 is sent as "0" and stored, while -1 clears the field
        // and stores null.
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
        // A value of 0 or below clears the field on the server, but the raw value is still stored
        // locally.
        if (marriageWill > 0) updateChildField(current.id, "marriageWill" to marriageWill.toString())
        else removeFields(listOf("marriageWill"))
        localStore.updateParent(current.copy(marriageWill = marriageWill))
    }

    suspend fun updateChildNation(childId: Long, nation: Int) {
        val current = getSelfChild()
        // The server receives childId as passed, while the local write uses the cached child.
        if (nation > 0) updateChildField(childId, "nation" to nation.toString())
        else removeFields(listOf("nation"))
        localStore.updateParent(current.copy(nation = nation))
    }

    // Sends all fields when any value is positive; otherwise removes them on the server.
    suspend fun updateChildIntFields(childId: Long, vararg fields: Pair<String, Int>) {
        // For example ("presentDistrict", 0) alone is cleared, but ("secondProvince", 0) with
        // ("secondCity", 5) sends both fields, the province as "0".
        val hasUpdates = fields.any { it.second > 0 }
        if (hasUpdates) {
            val map = mutableMapOf<String, String>("childId" to childId.toString())
            fields.forEach { map[it.first] = it.second.toString() }
            // Every caller goes through updateChildLocation, whichever fields it carries.
            userApi.updateChildLocation(map)
        } else {
            // Clearing ignores childId, because clearChildInfo looks up the cached child itself.
            removeFields(fields.map { it.first })
        }
    }

    /**
     * Returns the raw ApiResponse; the map always holds childId plus the one given pair.
     */
    suspend fun updateChildField(childId: Long, update: Pair<String, String>): ApiResponse<*> {
        return userApi.updateChildInfo(mapOf("childId" to childId.toString(), update))
    }



    suspend fun updateChildPresentCityAndProvince(city: SelectCity): UpdatePresentCityPayInfo? {
        // The district is not part of the request; it is only stored locally, with 0 and ""
        // standing in for missing values.
        val parent = getSelfChild()
        val request = UpdatePresentCityRequest(
            childId = parent.id,
            presentProvince = city.provinceId,
            presentCity = city.cityId
        )
        // The local write and the reload happen only when updateSuccess is true.
        val result = userApi.updateChildPresent(request).data
        if (result.updateSuccess) {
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
        // payInfo is returned whether or not the update succeeded.
        return result.payInfo
    }

    suspend fun updateChildPresentDistrict(id: Long, districtId: Int, districtName: String) {
        val parent = getSelfChild()
        // A districtId of 0 or below clears presentDistrict on the server, yet it is still stored
        // locally along with the given name.
        updateChildIntFields(id, "presentDistrict" to districtId)
        localStore.updateParent(parent.copy(
            presentDistrict = districtId,
            presentDistrictName = districtName
        ))
    }


    suspend fun updateChildRegisterProvince(city: SelectCity) {
        val parent = getSelfChild()
        // Only province and city are sent; both at 0 or below clears both.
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

        // The raw identity is stored locally even when the field was cleared.
        localStore.updateParent(parent.copy(
            identity = identity
        ))

    }

    suspend fun activationUser() {
        // The response data is converted with toInt() and becomes the parent's status; the parent
        // is read after the request.
        val resp = userApi.unhideUser().data.toInt()
        val parent = getParentEntity()
        // update writes the parent row, not the child.
        localStore.update(parent.copy(status = resp))
        // Reload failures are ignored; the status written above stays.
        runCatching { refreshUser() }
    }


    suspend fun updateChildReligion(newId: Long, newReligion: Int) {
        val profile = getChild()

        if (newReligion > 0) {
            // newId is what the server receives, while the local write uses the cached child.
            updateChildField(newId, Pair("religion", newReligion.toString()))
        } else {
            clearChildFields(listOf("religion"))
        }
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
        // BitmapUtils encodes the bitmap to bytes, which are labelled image/png.
        val string =
            BitmapUtils.bitmap2Bytes(bitmap).toRequestBody("image/png".toMediaTypeOrNull())
        // The file name comes from the bitmap's hashCode, for example "12345.png", and only labels
        // the part.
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
        // The response data is returned directly; nothing is cached or reloaded here.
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
        // The bind call comes first, so if it throws the reload is skipped.
        api.bindWeChat(code)
        // The reload gets a null message, so retryOperation falls back to BindWxNullMessage() as
        // the requireNotNull message; the reload is not wrapped, so its failures reach the caller.
        retryOperation { null }
    }

    suspend fun updateChildSpouse(vararg args: Pair<String, Any>) {
        // The cached child is read only for its id; every value is turned into text with
        // toString(), for example ("heightLowerLimit", 160) becomes "160".
        val profile = getChild()
        val childId = profile.id
        val childParams = mutableMapOf<String, String>()
        childParams["childId"] = childId.toString()
        for ((key, value) in args) {
            childParams[key] = value.toString()
        }
        userApi.updateChildSpouse(childParams)
    }

    suspend fun blockChildList(): List<BlockChildResponse>? {
        // Null data returns null; otherwise each card's child is copied with a yearOfBirth derived
        // from its birthday.
        return userApi.getBlockCards().data?.map { cardUser ->
            cardUser.copy(
                child = cardUser.child.run {
                    copy(
                        yearOfBirth = birthday?.toLongOrNull()?.let { birthday ->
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
        val tagType = args.firstOrNull()?.type ?: 0
        val selectedTagIds = args.map { tag -> tag.id }
        // This is updateChildTags under another name; its data becomes tagNames once the group set
        // passes isEditFinish.
        val ids = fetchTagValues(tagType, selectedTagIds).data
        val profile = getChild()
        // With no cached tagList, a new group holding only goodnesses is built.
        val newTagList = profile.tagList
            ?.copy(goodnesses = args) ?: QuireTagGroup(goodnesses = args)
        val newTagValues = if (newTagList.isEditFinish().not()) "" else ids
        val newOtherRequests = profile.copy(
            tagNames = newTagValues,
            tagList = newTagList
        )
        localStore.updateParent(newOtherRequests)
    }


    /** 认证状态 */
    suspend fun blockInfoStatus(): AuthState {
        // The data is returned without a null fallback, unlike getDialogStyle.
        return userApi.getBlockInfo().data
    }

    /** The home scroll dialog's setting; off when the server sends none. */
    suspend fun getDialogStyle(): DialogStyle = userApi.getDialogStyle().data ?: DialogStyle()

    /** 更新标签 */
    suspend fun updateChildTags(type: Int, childTagIds: List<Int>): ApiResponse<String> {
        // The child id comes from the local cache, so this throws before any request when no child
        // is stored.
        val childId = getChild().id
        return userApi.updateChildTags(type, childId, childTagIds)
    }

    /** 更新一组标签：类型取第一个标签的，本地资料由调用方随后刷新 */
    suspend fun updateChildTag(tags: List<TagItem2>) {
        // Only the server is updated here; the local record does not change.
        updateChildTags(tags.firstOrNull()?.type ?: 0, tags.map { it.id })
    }
    /** 选择认证 卡片 */
    suspend fun chooseBlockCard(type: Int): ApiResponse<*> {
        return userApi.chooseBlockCard(type)
    }

    suspend fun updateMobile(
        mobile: String, code: String
    ) {

        // A signed-in user is required before the request is sent.
        val user = localStore.getFirstParentWithChildren().first()
            ?: error("请先登录 user is null")

        val response = api.updateMobile(mobile, code)
        // The mobile number the server returns is the one stored, not the argument.
        val newMobile = response.data
        val updatedParent = user.parent.copy(mobile = newMobile)
        localStore.update(updatedParent)
    }

    suspend fun clearChildInfo(list: List<String>) {
        // Fields are joined with commas, for example ["house","car"] becomes "house,car"; an empty
        // list gives "".
        val field = buildString {
            list.forEachIndexed { index, value ->
                if (index > 0) append(",")
                append(value)
            }
        }
        val child = observeProfile().first()
        // When no child is cached, the id sent is 0.
        userApi.clearChildInfo(child?.id ?: 0, field)
    }

    suspend fun updateName(newName: String) {
        // require throws IllegalArgumentException for a name longer than one character, before the
        // user is read.
        require(newName.length <= 1) { "最多输入1个字" }

        val user = localStore.getFirstParentWithChildren().first()
            ?: error("请先登录 user is null")

        // An unchanged nickname skips both the request and the local write.
        if (user.parent.nickname == newName) return
        userApi.updateNickname(newName)

        val updatedParent = user.parent.copy(
            nickname = newName
        )
        // Only the parent row is written; no reload follows.
        localStore.update(updatedParent)
    }

    suspend fun deleteChildPhotos(photoId: Long) {
        // The photo is removed on the server only; the local list changes through the reload,
        // whose failures are ignored.
        userApi.deleteChildPhotos(photoId)
        runCatching {
            refreshUser()
        }
    }

    suspend fun updateTagList(list: List<TagItem2>) {
        val type = list.firstOrNull()?.type ?: 0
        val ids = list.map { it.id }
        // Unlike updateChildTag, a reload follows, so the local tags come from the server.
        updateChildTags(type, ids)
        runCatching {
            refreshUser()
        }
    }
    suspend fun updateBlockIdentity(body : JsonObject): ApiResponse<*> {
      return  userApi.updateBlockIdentity(body)
    }

    suspend fun getChild() : SelfChild{
        // Takes the first value of the DAO flow; a missing user, or a null or empty child list,
        // throws IllegalStateException. Only the first child is ever used.
        val user = localStore.getFirstParentWithChildren().first()
            ?: error("请先登录 user is null")
        return user.childList?.firstOrNull() ?: error("请先登录 child is null")
    }

    suspend fun fetchCurrentUser(): ApiResponse<Any> = userApi.getUser()

    /** The signed-in user's profile as the server sends it. */
    suspend fun fetchUserProfile(): ApiResponse<butler.UserResponse> = userApi.getUserProfile()

    // 获取当前用户
    val user: Flow<UserWithChildren?> get() = localStore.getFirstParentWithChildren()

    // 获取当前用户是否注销标志
    val userFlag: Flow<Boolean> get() = user.map { user -> user?.parent?.status == 8 }

    /**
     * UserChildFlow derives this from the same user flow, and every profile alias below returns
     * it.
     */
    val userProfile: Flow<SelfChild?> get() = UserChildFlow(user)

    fun observeProfile(): Flow<SelfChild?> = userProfile

    fun observeUser(): Flow<UserWithChildren?> = user

    /**
     * Emits false until the preferences hold appIsAuditingKey.
     */
    val isAudit: Flow<Boolean> get() = dataStore.data.map {
        it[appIsAuditingKey] ?: false
    }

    //获取用户显示的名称
    fun getUserDisplayName(): Flow<String> =
        combine(user.map { it?.parent?.nickname }, isAudit) { name, audit ->
            if (audit) "游客"
            else "${name.orEmpty()}的家"
        }

    suspend fun hideUser() {
        // The status the server returns is written to the parent before the reload.
        val userStatus = userApi.hideUser().data
        val existUser = getParent()
        localStore.update(existUser.copy(status = userStatus))
        // A failed refresh does not fail the hide operation.
        runCatching {
            this.refreshUser()
        }
    }

    /**
     * Takes the first value of the user flow; no cached user throws IllegalStateException.
     */
    suspend fun getParent(): ParentEntity = (user.firstOrNull() ?: error("请先登录 user is null")).parent

    suspend fun sendSMS(phone: String, type: Int) {
        // Only type 1 records timing: the time elapsed since startRegisterTime, so a start at 1000
        // ms and a send at 4500 ms stores 3500. It is written before the SMS request, so a failed
        // send still keeps it.
        if (type == 1) registerStore.updateData { it.toBuilder().setEndSendSmsCostTime(System.currentTimeMillis() - it.startRegisterTime).build() }
        api.sendSms(phone, type)
    }

    /** Sends the SMS code to mobile: type 2 logs in, 1 registers. */
    suspend fun checkMobileStatus(mobile: String, type: Int) = sendSMS(mobile, type)

    suspend fun sendVerifyCode(mobile: String, type: Int) = sendSMS(mobile, type)

    fun getUserFlow(): Flow<UserWithChildren?> = user

    suspend fun refreshAndUpdateUser(provider: () -> Any) {
        // With no cached user this returns without calling the server, so every refresh needs a
        // signed-in user.
        val userWithChildren = user.firstOrNull() ?: return
        // 获取用户资料
        val moshiUser = requireNotNull(userApi.getUserProfile().data?.mapTo(), provider)

        // A null body or a null mapTo() result makes the requireNotNull above throw
        // IllegalArgumentException, with provider()'s value as the message.
        moshiUser.run {
            // When the server's parent id differs from the cached one, every stored parent is
            // deleted first, so only the server's parent remains.
            if (userWithChildren.parent.id != parent.id) {
                localStore.deleteAllParents()
            }
            // Nothing is inserted when the mapped childList is null.
            childList?.run {
                // Writes the parent with its children; the comparison below uses the list read
                // before this write.
                localStore.insertWithChildren(parent, this)
                // Pages listed for the child (the recommend history) reload when it changed.
                if (userWithChildren.childList != this) firstOrNull()?.let { event.AppEvents.notifyChildChanged(it.id) }
            }
        }
    }

    // The names the screens call these reads and writes by.

    fun userFlow(): Flow<UserWithChildren?> = user

    /**
     * The observe and flow aliases from here on forward to userFlag, getUserDisplayName or user.
     */
    fun observeUserFlag(): Flow<Boolean> = userFlag

    fun observeDisplayName(): Flow<String> = getUserDisplayName()

    fun observeUserName(): Flow<String> = getUserDisplayName()

    fun observeUserInfo(): Flow<UserWithChildren?> = user

    /** The signed-in user with the children, as last loaded (null when signed out). */
    suspend fun getUserInfo(): UserWithChildren? = user.first()

    /**
     * Maps the user to the parent alone; emits null when signed out.
     */
    fun observeParent(): Flow<ParentEntity?> = user.map { it?.parent }

    fun parentInfoFlow(): Flow<ParentEntity?> = observeParent()

    /** The customer service page of the user, opened from the contact-check tip. */
    fun watchContactCheckTip(): Flow<String> =
        ServiceUrlFlow(user).map { ServiceUrlCombiner(it, com.blankj.utilcode.util.DeviceUtils.isDeviceRooted()) }

    fun userIdFlow(): Flow<Long?> = user.map { it?.parent?.id }

    fun observeSavedPhone(): Flow<String?> = user.map { it?.parent?.mobile }

    fun profileFlow(): Flow<SelfChild?> = userProfile

    fun userProfileFlow(): Flow<SelfChild?> = userProfile

    fun childCardFlow(): Flow<SelfChild?> = userProfile

    fun getProfileFlow(): Flow<SelfChild?> = userProfile

    fun getSelfChildProfileFlow(): Flow<SelfChild?> = userProfile

    fun watchProfile(): Flow<SelfChild?> = userProfile

    fun getCurrentUserFlow(): Flow<SelfChild?> = userProfile

    /**
     * These four suspend aliases all call getParent and throw when signed out; queryParentInfo
     * below returns null instead.
     */
    suspend fun fetchParentEntity(): ParentEntity = getParent()

    suspend fun getCurrentUser(): ParentEntity = getParent()

    suspend fun getUserParent(): ParentEntity = getParent()

    suspend fun parentInfo(): ParentEntity = getParent()

    suspend fun queryParentInfo(): ParentEntity? = user.firstOrNull()?.parent

    suspend fun fetchAuthState(): AuthState = blockInfoStatus()

    /**
     * Each of these forwards to refreshUser, so each needs a cached user and throws when the
     * profile body is null.
     */
    suspend fun refreshUserInfo() = refreshUser()

    suspend fun refreshSelfInfo() = refreshUser()

    suspend fun syncUserInfo() = refreshUser()

    suspend fun syncChildInfo() = refreshUser()

    suspend fun fetchUser() = refreshUser()

    suspend fun loadUserProfile() = refreshUser()

    suspend fun sendSmsCode(mobile: String, type: Int) = sendSMS(mobile, type)


    /**
     * The arguments are swapped to match realInfoAuthentication(idCard, realName).
     */
    suspend fun submitRealNameAuth(name: String, idCard: String) = realInfoAuthentication(idCard, name)

    suspend fun updateRealName(userName: String, identityNumber: String) = realInfoAuthentication(identityNumber, userName)

    suspend fun updateHeight(userId: Long, height: Int) = updateChildHeight(userId, height)

    suspend fun updateBirthday(userId: Long, birthday: Long) {
        val prev = fetchProfile()
        // The birthday Long is sent as its decimal text.
        updateChildField(userId, "birthday" to birthday.toString())
        localStore.updateParent(prev.copy(birthday = birthday))
    }

    suspend fun updateGender(userId: Long, gender: Int) {
        val prev = fetchProfile()
        updateChildField(userId, "gender" to gender.toString())
        localStore.updateParent(prev.copy(gender = gender))
    }

    /**
     * Forwards to updateChildIncome with the cached child's id, so the income field is the one
     * that changes.
     */
    suspend fun updateChildEducation(income: Int) = updateChildIncome(getChild().id, income)

    /**
     * Returns the payInfo from updateChildPresentCityAndProvince.
     */
    suspend fun updatePresentCity(city: SelectCity) = updateChildPresentCityAndProvince(city)

    suspend fun saveCity(city: SelectCity) = updateChildPresentCityAndProvince(city)

    /**
     * Both upload aliases leave shouldHandsel at false.
     */
    suspend fun uploadChildPhoto(file: File, type: Int, replacedId: Long? = null) = upLoadChildPhotos(file, type, replacedId)

    suspend fun uploadPhotos(file: File, type: Int, replacedId: Long? = null) = upLoadChildPhotos(file, type, replacedId)

    /**
     * In these private aliases, the reads go to getChild or getParent, the three remove names to
     * clearChildInfo, the two field names to updateChildField and the three tag names to
     * updateChildTags.
     */
    private suspend fun fetchProfile(): SelfChild = getChild()

    private suspend fun getSelfChild(): SelfChild = getChild()

    private suspend fun getParentEntity(): ParentEntity = getParent()

    private suspend fun removeChildFields(fields: List<String>) = clearChildInfo(fields)

    private suspend fun clearChildFields(fields: List<String>) = clearChildInfo(fields)

    private suspend fun removeFields(fields: List<String>) = clearChildInfo(fields)

    private suspend fun updateChildPair(childId: Long, update: Pair<String, String>) = updateChildField(childId, update)

    private suspend fun updateChildStringField(childId: Long, update: Pair<String, String>) = updateChildField(childId, update)

    private suspend fun getTagNames(type: Int, ids: List<Int>) = updateChildTags(type, ids)

    private suspend fun updateChildTagIds(type: Int, ids: List<Int>) = updateChildTags(type, ids)

    private suspend fun fetchTagValues(type: Int, ids: List<Int>) = updateChildTags(type, ids)

    /**
     * message() runs only if requireNotNull needs a message; a null result is replaced with
     * BindWxNullMessage().
     */
    private suspend fun retryOperation(message: () -> Any?) = refreshAndUpdateUser { message() ?: BindWxNullMessage() }

    suspend fun refreshUser() {
        // The message is used only when the profile body is null.
        this.refreshAndUpdateUser { "updateUser data is null" }
    }

    suspend fun signOut(content: String) {
        // The closure is sent with content and 601, then the cache reloads; a reload failure
        // reaches the caller.
        userApi.closeAccount(content, 601)
        refreshAndUpdateUser { "updateUser data is null" }
    }

    suspend fun realInfoAuthentication(idCard: String, realName: String) {
        // An id number that fails CommonUtils.isValidIdCard throws before anything is encrypted or
        // sent.
        if (!CommonUtils.isValidIdCard(idCard)) error("身份证号码不正确")
        // AesRsaEncryptor encrypts the name and id number together with the key text given here,
        // and the result is turned back into a map for the request.
        val encryptedMap = AesRsaEncryptor.encryptMap(
            mapOf("name" to realName, "idNum" to idCard),
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArsjT+FXvrB5KMoGAZRHz/9dKnl8VtCWj9NsE/VMj5pDGQy1NhgK5IXyLiG/Tmm8MDCw8Pu1SssJn66AjpHxjyYbYaqWurTbz3zIsiW7mlEdCnj354szTT8KHGo2Ym1I1XGToWqkR8iPMu7+Sg7JKpqvvYNVRKZoWp2EIzUleoXvG3ekwTb8R7L5f7HwKCz/uQm/Pb9w2ikRHOjGRw5AYVVvC41GiBr8O2j+dXalgp2EUi0ln/yIK2EifSKWEya4Z9MYvzEEjRJ9OsOV2a9lRoh0aS8pr7A1ZzJsTbqIpByd8hN7MeeCia5Ol7VQreHzf0Ys48I1ClTElkTF4LDp5lQIDAQAB"
        ).toMap()
        userApi.updateAuthenticationEncrypted(encryptedMap)
        // This is not wrapped in runCatching, so a reload failure reaches the caller even though
        // the server already accepted the data.
        this.refreshUser()
    }

    /** The customer-service page the camera-permission dialog links to (its url argument). */
    fun permissionTextFlow(): Flow<String> = watchContactCheckTip()

    /** The child's festival hometown (second city and province, with its face status), as stored. */
    fun faceAuthInfoFlow(): Flow<SelfChild?> = userProfile

    fun observeLocation(): Flow<SelfChild?> = userProfile

    /**
     * Sets the child's festival hometown on the server, then in the local record. type says where
     * it was chosen (1: the first confirm pop-up) and is not stored.
     */
    suspend fun saveLocation(cityId: Int, cityName: String, provinceId: Int, provinceName: String, type: Int) {
        // type is neither sent nor stored; both ids at 0 or below clear the two fields on the
        // server, while the local record still stores them.
        val prev = fetchProfile()
        updateChildIntFields(prev.id, "secondProvince" to provinceId, "secondCity" to cityId)
        localStore.updateParent(
            prev.copy(
                secondProvince = provinceId,
                secondProvinceName = provinceName,
                secondCity = cityId,
                secondCityName = cityName
            )
        )
    }

    /**
     * Forwards every argument unchanged to saveLocation.
     */
    suspend fun updateSpringFestivalChildLocation(cityId: Int, cityName: String, provinceId: Int, provinceName: String, type: Int) =
        saveLocation(cityId, cityName, provinceId, provinceName, type)
}
