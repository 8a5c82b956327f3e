/*
 * Keeps two sets of photo slots for an identity appeal: a child set, chosen when identityType is
 * 1, and a family set for any other value. photoFlow follows whichever set is active.
 * upLoaderImage uploads a file, stores the returned URL in the matching slot and returns it.
 * uploadBlockPhotoInfo then posts the active set's uploadId-to-URL map. Slots not yet uploaded are
 * sent as JSON null.
 */
package com.dordenix.garvelor.ui.profile.auth

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class AppealUnForbidStep3ViewModel(
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    val identityType = MutableStateFlow(1)
    private val childIdentityPhotos = MutableStateFlow<List<ChoosePhoto>>(
        listOf(
            ChoosePhoto("请上传孩子身份证", uploadId = "idPhoto", url = null),
            ChoosePhoto("请上传孩子生活照", uploadId = "childPhoto", url = null),
            ChoosePhoto("请上传孩子毕业证", uploadId = "otherPhoto", url = null)
        )
    )
    private val familyIdentityPhotos = MutableStateFlow<List<ChoosePhoto>>(
        listOf(
            ChoosePhoto("请上传孩子生活照", uploadId = "childPhoto", url = null),
            ChoosePhoto("请上传您的身份证", uploadId = "idPhoto", url = null),
            ChoosePhoto("请上传您和孩子合照", uploadId = "otherPhoto", url = null)
        )
    )

    /**
     * flatMapLatest drops the old set when the type changes, so collectors see only the active set
     * and its later URL updates.
     */
    val photoFlow = identityType.flatMapLatest {
        if (it == 1) {
            childIdentityPhotos
        } else {
            familyIdentityPhotos
        }
    }

    fun setIdentityType(type: Int) {
        if (identityType.value != type) {
            identityType.value = type
        }
    }

    suspend fun upLoaderImage(file: File, uploadId: String): String {
        // The upload runs before any state change, so a failed upload leaves every slot untouched.
        val imageUrl = sysRepository.upLoadUserImage(file)
        // Only childPhoto means the same picture in both sets; idPhoto and otherPhoto mean
        // different photos per set, so the else branch updates the active set only.
        if (uploadId == "childPhoto") {
            // The child's life photo is shared by both identity types
            childIdentityPhotos.emit(childIdentityPhotos.value.map {
                return@map if (uploadId == it.uploadId) {
                    // copy() builds a new instance, so createdAt gets the current time again.
                    it.copy(url = imageUrl)
                } else {
                    it
                }
            })
            familyIdentityPhotos.emit(familyIdentityPhotos.value.map {
                return@map if (uploadId == it.uploadId) {
                    it.copy(url = imageUrl)
                } else {
                    it
                }
            })
        } else {
            val photos = if (identityType.value == 1) {
                childIdentityPhotos
            } else {
                familyIdentityPhotos
            }
            photos.emit(photos.value.map {
                return@map if (it.uploadId == uploadId) {
                    it.copy(url = imageUrl)
                } else {
                    it
                }
            })
        }
        return imageUrl
    }

    suspend fun uploadBlockPhotoInfo() {
        // With type 2 and only childPhoto uploaded, the body becomes {"familyIdentity":
        // {"childPhoto": url, "idPhoto": null, "otherPhoto": null}}.
        val photos = photoFlow.first()
        val json = JsonObject().apply {
            photos.forEach {
                addProperty(it.uploadId, it.url)
            }
        }
        val body = JsonObject().apply {
            add(
                if (identityType.value == 1) {
                    "childIdentity"
                } else {
                    "familyIdentity"
                }, json
            )
        }
        userRepository.updateBlockIdentity(body)
    }

    data class ChoosePhoto(val title: String, val uploadId: String, val url: String?) {
        /**
         * createdAt is declared in the body, so equals() and copy() ignore it.
         */
        val createdAt = System.currentTimeMillis()
    }
}
