/*
 * Sets up an image-pair binding by hiding its caption text and loading the two fixed self-layout
 * images.
 */
package com.dordenix.garvelor.ui.login

import androidx.core.view.isGone
import app.binding.ImagePairBinding
import app.res.ResourceIds3

fun addSelfLayoutCoroutine(binding: ImagePairBinding) {
    binding.captionText.isGone = true
    binding.firstImage.setImageResource(ResourceIds3.selfLayoutFirstImage)
    binding.secondImage.setImageResource(ResourceIds3.selfLayoutSecondImage)
}
