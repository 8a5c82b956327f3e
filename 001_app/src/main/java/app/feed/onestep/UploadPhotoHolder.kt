/*
 * Renders the photo-upload step as a Compose section: a tappable square that shows an upload
 * prompt or the uploaded image, an example picture, and skip/next actions. The step's avatarUrl
 * state drives everything: once it emits a non-empty value, recomposition swaps the placeholder
 * for the image and changes the caption. Taps on the square go to listener.onUploadPhotoClick, and
 * both actions report through listener.onOptionSelected, so choosing and storing the photo happen
 * outside this function.
 */
package app.feed.onestep

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.ui.res.painterResource
import app.res.ResourceIds3
import coil.compose.AsyncImage

import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import option.OneStepSelectionListener

@Composable
fun UploadPhotoSection(
    oneStepOption: OneStepStep.UploadPhotoStep,
    listener: OneStepSelectionListener
) {
    // collectAsState() without an initial value only exists for StateFlow, so avatarUrl is a
    // StateFlow and its current value is read right away.
    val uploadPhoto = oneStepOption.avatarUrl.collectAsState()
    // An empty string counts the same as null, so "" still shows the prompt caption.
    val show = !uploadPhoto.value.isNullOrEmpty()
    val text = if (show) {
        "上传成功"
    } else {
        "孩子正面照"
    }
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ){
        Text(
            "首张必须为孩子清晰照片，才可通过审核哦",
            fontSize = 14.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 17.dp),
            color = Color(0xFF666666),
        )
        // Clipping before background and clickable makes the tint and the touch area follow the
        // 8dp rounded corners. The click always reaches the listener, even when a photo is already
        // shown.
        Box (
            modifier = Modifier
                .size(166.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF60600F).copy(alpha = 0.06f))
                .clickable {
                    listener.onUploadPhotoClick(oneStepOption)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            val uploadPath = uploadPhoto
            // Uses the same null-or-empty test as show, so the caption and the content inside the
            // box always agree.
            if (uploadPath.value.isNullOrEmpty()) {
                Column (
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                ) {
                    Image(
                        painter = painterResource(ResourceIds3.uploadPhotoIcon),
                        contentDescription = "上传照片",
                        modifier = Modifier
                            .width(44.dp)
                            .height(40.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "点击上传照片",
                        fontSize = 20.sp,
                        lineHeight = 28.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFFFF6060),
                        modifier = Modifier.padding(top = 7.dp, bottom = 30.dp)
                    )
                }
            } else {
                // Crop fills the 166dp square and trims whatever overflows, so photos of any shape
                // keep the box size fixed.
                AsyncImage(
                    uploadPath.value,
                    "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            // Drawn after the prompt or image and aligned to the bottom, so it sits on top of them
            // as a strip of black at 69% opacity.
            Text(
                text,
                fontSize = 16.sp,
                lineHeight = 32.sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0x00000000).copy(alpha = 0.69f))
                    .align(Alignment.BottomStart),
            )
        }

        // Height follows width through aspectRatio, for example a 320dp-wide image gets about
        // 251.6dp of height.
        Image(
            painterResource(ResourceIds3.uploadPhotoExample),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .aspectRatio(1.2720588f)
        )
        // Both lambdas read uploadPhoto.value when tapped, not when composed, so they act on the
        // latest uploaded value.
        val currentListener = listener
        val currentOneStepOption = oneStepOption
        // Skipping reports whether no photo was uploaded; continuing requires a photo.
        JumpOrNextView(
            ignoreFun = {
                currentListener.onOptionSelected(currentOneStepOption, uploadPhoto.value.isNullOrEmpty())
            },
            nextFun = {
                if (uploadPhoto.value.isNullOrEmpty()) {
                    // Shows a toast and does not call the listener, so the step stays open until a
                    // photo exists.
                    ToastUtils.showShort("请上传照片！")
                } else {
                    // Passes false because this branch runs only when a photo is present.
                    currentListener.onOptionSelected(currentOneStepOption, false)
                }
            }
        )
    }
}
