/*
 * Shows a child's profile card in the moments list and can render that card to an image. bindInfo
 * wires the detail, call and content clicks to the action listener and builds up to six
 * "label:value" rows from the child's fields. It then fills the title and info text and hands the
 * rows to bindColumns, which uses splitColumns to place them in a left column and an optional
 * right column. Tapping the content draws the card into a bitmap, saves it as a PNG in the cache
 * and reports its path and size through onPreviewSaved.
 */
package app.moments.holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding2 as ProfileHeaderBinding
import app.child.Child
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem as MomentContent
import util.dpToPx
import app.net.DataUtils
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import app.ui.ViewHelper.setDebouncedClickListener
import com.blankj.utilcode.util.ImageUtils as BitmapUtils
import screen.DensityHelper
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.util.UUID

// The binding names its views by their ids; the names this holder reads them by.
private val ProfileHeaderBinding.btnDetail get() = iconLeft
private val ProfileHeaderBinding.btnCall get() = iconRight
private val ProfileHeaderBinding.clContent get() = content
private val ProfileHeaderBinding.llContent get() = detail
private val ProfileHeaderBinding.llActions get() = actions
private val ProfileHeaderBinding.ivBgImage get() = cover
private val ProfileHeaderBinding.flBase2 get() = frame
private val ProfileHeaderBinding.tvUserInfo get() = subtitle

@SuppressLint("UseCompatTextViewDrawableApis")
class MomentInfoViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    provider: Provider<String>,
    private val listener: MomentViewHolder.MomentActionListener,
    private val binding: ProfileHeaderBinding = ProfileHeaderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each column holds three text views, and splitColumns never gives a side more than three of
     * the at most six rows bindInfo builds.
     */
    private val leftColumn = listOf(
        binding.topPanel.firstText,
        binding.topPanel.secondText,
        binding.topPanel.thirdText
    )
    private val rightColumn = listOf(
        binding.bottomPanel.firstText,
        binding.bottomPanel.secondText,
        binding.bottomPanel.thirdText
    )

    /**
     * Rows of the last bind, cleared and refilled in bindInfo so a recycled holder never shows the
     * previous child's rows.
     */
    private val infoList = mutableListOf<String>()

    private val columnWidth = DensityHelper.screenWidth() - itemView.dpToPx(88 * 2)
    private val columnMarginWidth = itemView.dpToPx(2)


    private data class ShowTwoColumnData(
        val baseInfoList1: List<String>,
        val baseInfoList2: List<String>,
        val info1Half: String? = null,
        val info2Half: String? = null,
        val referIndex: Int = -1
    )

    // 卡片预览图生成后回调
    interface PreviewListener {
        fun onPreviewSaved(size: String, path: String, child: Child)
    }

    internal fun bindInfo(linkType: MomentContent.ChildCardType, outData: MomentViewModel.MomentItem.DynamicItem) {
        // A card without childInfo leaves every view and listener as it was last bound.
        val child = linkType.childInfo ?: return
        binding.btnDetail.setDebouncedClickListener {
            listener.onChildSelected(child)
        }

        binding.btnCall.setDebouncedClickListener {
            listener.onCallClicked(child)
        }

        binding.llContent.setDebouncedClickListener {
            val root = binding.clContent
            // Any failure here yields null and the click does nothing, for example when a zero
            // measured size before layout makes createBitmap throw.
            val preview = runCatching {
                val bmp = Bitmap.createBitmap(
                    root.measuredWidth,
                    root.measuredHeight,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bmp)
                // Actions are hidden and the cover is shown only while drawing, so the saved image
                // has the cover but no buttons. The on-screen state is restored right after.
                binding.llActions.visibility = View.INVISIBLE
                binding.ivBgImage.visibility = View.VISIBLE
                root.draw(canvas)
                binding.llActions.visibility = View.VISIBLE
                binding.ivBgImage.visibility = View.INVISIBLE

                val previewFile =
                    File(itemView.context.cacheDir, "/card/preview/${UUID.randomUUID()}.png")
                // Deletes the whole preview folder first, so only the newest preview file is kept
                // in the cache.
                if (previewFile.parentFile?.exists() == true) {
                    FileUtils.delete(previewFile.parent)
                }
                BitmapUtils.save(bmp, previewFile, Bitmap.CompressFormat.PNG, true)
                previewFile
            }.getOrNull() ?: return@setDebouncedClickListener
            val filePath = preview.absolutePath
            // For a card measured 960 by 540 pixels this yields "h,960:540".
            val imgSize = "h,${root.measuredWidth}:${root.measuredHeight}"

            listener.onPreviewSaved(
                imgSize,
                filePath,
                child
            )
        }

        val job = child.job.orEmpty()
        val education = when (child.diploma) {
            1, 6 -> null // 不需要学校
            else -> child.school
        }

        val regCity = child.displayRegisterCityName.takeIf { !it.isNullOrEmpty() }
            ?: "${child.registerProvinceName.orEmpty()}${child.registerCityName.orEmpty()}"
        val homeCity = child.displayHometownCityName.takeIf { !it.isNullOrEmpty() }
            ?: "${child.hometownProvinceName.orEmpty()}${child.hometownCityName.orEmpty()}"

        // The height text is never empty, so that row is never filtered out. Any other empty value
        // is dropped, and take(6) keeps the first six, so when all seven are present the hometown
        // row is lost.
        val baseRawList = listOf<Pair<String, String>>(
            "身高" to "${child.height}cm",
            "职业" to job,
            "收入" to DataUtils.getSalaryRange(child.income),
            "学历" to DataUtils.getEducation(child.diploma),
            "学校" to (education ?: ""),
            "户籍" to regCity.trim(),
            "家乡" to homeCity,
        ).filter { it.second.isNotEmpty() }
            .map { "${it.first}:${it.second}" }
            .take(6)

        infoList.clear()
        infoList.addAll(baseRawList)

        binding.tvUserInfo.text = child.info
        // An age of zero or below falls back to parsing the birthday, and any gender other than 1
        // is shown as 女.
        binding.title.text = "${
            if (child.age <= 0) DataUtils.parseAge(child.birthday) else child.age
        }岁/${if (child.gender == 1) "男" else "女"}"

        binding.tvUserInfo.isVisible = child.info.isNullOrEmpty().not()
        if (binding.tvUserInfo.isVisible) {
            // More than three rows means the right column has rows, and the tint follows that
            // case.
            if (baseRawList.size > 3) {
                binding.tvUserInfo.backgroundTintList =
                    ColorStateList.valueOf(0x33B7E1FF)
            } else {
                // 0x33B7E1FF fits in Int, while 0xFFFFF6F9 is a Long literal and needs toInt().
                binding.tvUserInfo.backgroundTintList =
                    ColorStateList.valueOf(0xFFFFF6F9.toInt())
            }
        }

        bindColumns(infoList)

    }

    private fun bindColumns(infoList: List<String>) {
        // 分配逻辑


        val columnData = splitColumns(infoList)

        leftColumn.forEachIndexed { index, view ->
            val data = columnData.baseInfoList1.getOrNull(index)
            view.isVisible = data != null
            if (data != null) {
                view.text = data
            }
        }

        // With no right rows the whole frame is hidden, and its text views keep their old values
        // out of sight.
        val half = columnData.baseInfoList2.takeIf { it.isNotEmpty() }

        binding.flBase2.isVisible = half != null
        half?.let { rightInfo ->
            rightColumn.forEachIndexed { index, view ->
                val data = rightInfo.getOrNull(index)
                view.isVisible = data != null
                if (data != null) {
                    view.text = data
                }
            }
        }
    }

    /**
     * Fewer than three rows all stay left. Sizes 3, 5 and 6 put the first three left and the rest
     * right, so 5 gives 3 and 2. Size 4 gives two rows to each side.
     */
    private fun splitColumns(values: List<String>): ShowTwoColumnData {
        if (values.size < 3) {
            return ShowTwoColumnData(values, emptyList())
        }
        if (values.size in listOf(3,5,6)) {
            return ShowTwoColumnData(
                values.take(3),
                values.takeLast(values.size - 3)
            )
        }
        return ShowTwoColumnData(
            values.take(2),
            values.takeLast(2)
        )
    }
}
