/*
 * Glide helpers. Two shared RequestOptions cache the transformed resource on disk, blur it and
 * request a 300x150 size; one also applies a color filter. Two loaders listen for the result and
 * report the bitmap's width-to-height ratio, and one of them also sets the ImageView's
 * ConstraintLayout dimension ratio. A last extension applies a center crop followed by rounded
 * corners.
 */
package app.ui.ext

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * DiskCacheStrategy.RESOURCE caches the decoded, transformed result, so the blur is not redone on
 * later disk hits. override asks for 300x150 instead of the view's size.
 */
val roundedRequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
    .apply(RequestOptions.bitmapTransform(BlurTransformation(30, 5)))
    .override(300, 150)

/**
 * Same as roundedRequestOptions, but the color filter runs after the blur, following
 * MultiTransformation order.
 */
val roundedPlaceholderOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
    .apply(RequestOptions.bitmapTransform(MultiTransformation(BlurTransformation(30, 5), ColorFilterTransformation(0x66000000))))
    .override(300, 150)


/**
 * 加载图片并自动设置宽高比（仅当父容器是 ConstraintLayout 时）
 */
fun RequestBuilder<Drawable>.loadWithRatioLayout(
    imageView: ImageView,
    onLoadSuccess: (ratio: Float) -> Unit = {}
): ViewTarget<ImageView, Drawable> {
    return this.listener(object : RequestListener<Drawable> {
        // Returning false lets Glide go on with its default handling, so the target still shows
        // the error placeholder.
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            // Drawables that are not BitmapDrawable, such as animated GIFs, skip ratio handling
            // but still display, because false is returned.
            resource as? BitmapDrawable ?: return false
            // A zero width or height would give an infinite or NaN ratio, so such bitmaps are
            // skipped.
            val bitmap = resource.bitmap?.takeIf { it.width > 0 && it.height > 0 } ?: return false

            if (imageView.parent is ConstraintLayout) {
                // This cast assumes the layout params belong to the ConstraintLayout parent.
                val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                // "h,W:H" makes the height follow the width. For example, a 1200x800 bitmap gives
                // "h,1200:800", so a view 300 px wide becomes 200 px tall.
                lp.dimensionRatio = "h,${bitmap.width}:${bitmap.height}"
                // Reassigning layoutParams requests a new layout pass with the ratio.
                imageView.layoutParams = lp
            }

            // Runs whatever the parent is; for example, 1200x800 reports 1.5.
            onLoadSuccess(bitmap.width.toFloat() / bitmap.height)
            return false
        }
    }).into(imageView)
}

/**
 * 加载图片并计算比例，不修改布局
 */
fun RequestBuilder<Drawable>.loadWithRatio(
    imageView: ImageView,
    onLoadSuccess: (ratio: Float) -> Unit = {}
): ViewTarget<ImageView, Drawable> {
    return this.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean = false

        // Uses the same ratio check as loadWithRatioLayout but never touches layout. The callback
        // is skipped for non-bitmap or empty images.
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            (resource as? BitmapDrawable)?.bitmap?.takeIf { it.width > 0 && it.height > 0 }?.let {
                onLoadSuccess(it.width.toFloat() / it.height)
            }
            return false
        }
    }).into(imageView)
}

/**
 * CenterCrop runs first, so the corners are rounded on the cropped bitmap. A margin of 0 puts the
 * rounding at the bitmap's edges.
 */
fun <T> RequestBuilder<T>.roundedCorners(radius: Int): RequestBuilder<T> {
    return this.apply(
        RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0)
            )
        )
    )
}
