/*
 * Fills three text views of a confirm dialog's binding with fixed Chinese labels.
 */
package com.dordenix.garvelor.ui.feed.list

import app.dialog.ConfirmDialogFragment

private object FavoriteDialogTextSetter {
    fun bindDialog(dialog: ConfirmDialogFragment) {
        // When the binding is null, no text is set.
        val binding = dialog.binding ?: return
        binding.fourthText.text = "为了方便查找,是否先收藏这些人?"
        binding.firstText.text = "暂不收藏"
        binding.thirdText.text = "全部收藏"
    }
}
