package app.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.AuthApi
import app.api.UserApi
import app.child.dao.ParentDao
import app.http.MultipartPart
import app.http.RequestBody.Companion.asRequestBody
import app.profile.QuireTagGroup
import app.profile.TagItem2
import app.register.RegisterInfo
import app.response.PhotoInfo
import java.io.File
import kotlinx.coroutines.flow.first

class UserRepository(
        private val authApi: AuthApi,
        private val userApi: UserApi,
        private val userDao: ParentDao,
        private val registerStore: DataStore<RegisterInfo>,
        private val dataStore: DataStore<Preferences>
) {
        /**
         * 提交家长姓名
         */
        suspend fun submitPromise(name: String) {
                // Length is counted without any whitespace, so "A B" counts as 2 and passes;
                // `error` throws IllegalStateException carrying the message.
                val fixName = name.filter { !it.isWhitespace() }

                if (fixName.length <= 0) error("请输入家长姓名")
                if (fixName.length < 2) error("名字格式不正确")

                // The server receives the name as typed, whitespace included.
                userApi.commitRealName(name)

                refreshUser()
        }

        /**
         * 切换实名推荐
         */
        suspend fun switchOnlyRealNameRecommend(type: Int) {
                userApi.updateAuthenticationRec(type)
                // The local profile is changed only when one exists; a null profile skips the
                // cache update.
                observeProfile().first()?.let { child ->
                        userDao.update(child.copy(realNameRecommend = type))
                }

                // A failed refresh is swallowed because the server change and local update already
                // succeeded.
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
                if (file.exists() == false) error("文件路径不存在：" + file.absolutePath)

                val body = file.asRequestBody()
                val resp =
                        userApi.uploadChildPhotos(
                                buildList {
                                        add(MultipartPart.createFormData("photoFile", file.name, body))
                                        // The replacedId part is sent only when a photo is being
                                        // replaced.
                                        if (replacedId != null) {
                                                add(MultipartPart.createFormData("replacedId", replacedId.toString()))
                                        }
                                        add(MultipartPart.createFormData("type", type.toString()))
                                        add(MultipartPart.createFormData("shouldHandsel", shouldHandsel.toString()))
                                }
                        )

                // Refresh errors never fail the upload; the server's PhotoInfo is still returned.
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
                // IDs are sent in order tags1, tags2, tags3, then tags4; a null tags4 adds
                // nothing.
                val result = updateChildTags(
                        0,
                        buildList {
                                addAll(tags1.map { it.id })
                                addAll(tags2.map { it.id })
                                addAll(tags3.map { it.id })
                                addAll(tags4?.map { it.id } ?: emptyList())
                        }
                )

                // Locally tags1 becomes girlTags, tags3 boyTags and tags2 allTags; tags4 is not
                // stored.
                val child = getChild()
                userDao.update(
                        child.copy(
                                tagSummary = result.data,
                                tagList = (child.tagList ?: QuireTagGroup()).copy(
                                        girlTags = tags1,
                                        boyTags = tags3,
                                        allTags = tags2
                                )
                        )
                )
        }

        /**
         * 更新体型, <= 0 时移除该字段
         */
        suspend fun updateChildBodyType(id: Long, type: Int) {
                val child = getChild()
                // Positive types set the field; zero or negative removes it on the server.
                if (type > 0) {
                        updateChildField(id, "bodyType" to type.toString())
                } else {
                        removeChildFields(listOf("bodyType"))
                }

                // The local copy keeps the raw type, including values <= 0.
                userDao.update(child.copy(bodyType = type))
        }

}
