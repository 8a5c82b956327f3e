/*
 * Uploads a chosen photo through the dialog's view model. Only for the "numberGiftPopup" scene
 * does it also show a reward toast and then call callUnLockChildOrBuyMonthCard, in that order,
 * after the upload call returns.
 */
package com.dordenix.garvelor.ui.feed.detail

import com.blankj.utilcode.util.ToastUtils
import java.io.File

internal suspend fun uploadPhotoAndReward(
    scene: String,
    dialog: PhotoPreviewDialogFragment,
    photoFile: File,
    isChoosePublic: Boolean,
    selectWantedId: Long?
) {
    val showRewardToast = scene == "numberGiftPopup"
    val vm = PhotoPreviewDialogFragment.getViewModel(dialog)
    vm.upLoadChildPhotos(photoFile, isChoosePublic, selectWantedId, showRewardToast)
    if (showRewardToast) {
        // 展示上传成功
        ToastUtils.showShort("上传成功,您已获得1个联系名额")
        PhotoPreviewDialogFragment.callUnLockChildOrBuyMonthCard(dialog)
    }
}
