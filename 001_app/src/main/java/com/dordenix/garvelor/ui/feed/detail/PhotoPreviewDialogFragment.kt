/*
 * Shows a child's photos full screen in a pager inside a frameless dialog, with lock, call and
 * upload actions around it. The view model's chosen-child flow drives the screen: each emission
 * resets the visibility of the lock, call and upload controls, the header and the pager's list,
 * and the first emission whose photo list contains the requested index moves the pager there once.
 * Every way of closing goes through closeFragment, which may open an upload guide instead of
 * dismissing. Call and unlock actions run a view model request under a loading dialog, then
 * navigate through ContactNavigator with this preview popped off the back stack.
 */
package com.dordenix.garvelor.ui.feed.detail

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.WindowInsetsApplier
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dordenix.garvelor.data.track.CallTrackParam
import databinding.FragmentPhotoPreviewBinding
import app.binding.PhotoViewerBinding
import app.ext.navigateSafely
import app.childdetail.DetailFragmentFactory
import app.childdetail.PhotoPreviewDialogFragmentArgs
import app.childdetail.PhotoPreviewDialogFragmentBase
import app.dialog.ActionDialogFragment
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import com.dordenix.garvelor.R
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import ui.profile.FragmentChildPhotoUploader
import app.ui.ContactNavigator
import app.error.ErrorReporter
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.child.Child
import app.child.UserPhoto as Photographs
import app.res.NavActions
import app.data.repository.SensorsAnalytics as Tracker
import app.net.DataUtils
import app.net.fillTrackParams
import com.dordenix.soda.net.ServerException
import strategy.StrategyResult

// PhotoViewerBinding names its views by their ids; the names this screen reads them by.
private val PhotoViewerBinding.photoView get() = imageView
private val PhotoViewerBinding.clLock get() = container

// The view model's flows, by the names this screen reads them by.
private val PhotoPreviewViewModel.photoListFlow get() = observePhotoUrls()
private val PhotoPreviewViewModel.childUserInfoFlow get() = observeChosenChild()
private val PhotoPreviewViewModel.canUploadFlow get() = isNeedShowUploadButton()
/**
 * Emits null rather than skipping when no child is chosen, so the caption is cleared.
 */
private val PhotoPreviewViewModel.nicknameFlow get() = observeChosenChild().map { it?.nickname }
// A child already contacted has been called.
private val PhotoPreviewViewModel.calledFlow get() = observeChosenChild().map { it?.contacted == true }

class PhotoPreviewDialogFragment : PhotoPreviewDialogFragmentBase() {

    /**
     * Supplies childId, index, canShowUploadGuide and callTrackParam; all are read lazily from the
     * fragment's arguments.
     */
    private val navArgs: PhotoPreviewDialogFragmentArgs by navArgs()

    @Inject
    lateinit var photoPreviewViewModelFactory: DetailFragmentFactory

    /**
     * viewModels is lazy, so this lambda runs on first access; photoPreviewViewModelFactory must
     * already be injected by then, or reading the lateinit field throws.
     */
    internal val viewModel by viewModels<PhotoPreviewViewModel> {
        PhotoPreviewViewModel.provideFactory(photoPreviewViewModelFactory, navArgs.childId)
    }

    init {
        // Set in init so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.PhotoPreviewDialog)
    }

    /**
     * Built with the fragment at construction; its callback runs the upload under a loading
     * dialog, passing on only whether ratioSet is non-null.
     */
    internal val uploadController: FragmentChildPhotoUploader =
        FragmentChildPhotoUploader(this) { file, isCutImg, maxInitFace, ratioSet ->
            ActionDialogFragment().showLoading(
                childFragmentManager
            ) {
                viewModel.upLoadChildPhotos(
                    file,
                    isCutImg,
                    maxInitFace,
                    ratioSet != null
                )
            }
        }
    /**
     * Non-null only between onCreateView and onDestroyView; code that can run later re-reads it
     * and stops when it is null.
     */
    private var binding: FragmentPhotoPreviewBinding? = null
    private val callTrackParam: CallTrackParam
        get() = navArgs.callTrackParam

    // Updates the "current/total" indicator whenever the pager moves
    private val pageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Runs in the fragment's scope, not the view's, so the binding may be gone when it
            // resumes; position 2 with five photos in the flow shows "3/5".
            lifecycleScope.launch {
                val binding = binding ?: return@launch
                val current = position + 1
                val total = viewModel.photoListFlow.first().size
                binding.subtitleText.text = "$current/$total"
            }
        }
    }

    /**
     * Back presses and outside touches go through closeFragment.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Default cancel handling runs first; closeFragment then decides between dismissing and
        // opening the upload guide.
        super.onCancel(dialog)
        closeFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window may be null, in which case the dialog keeps its default background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#474747")))
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Restores the light navigation bar once the dialog stops being resumed.
        setLightNavigationBar()
    }

    override fun onResume() {
        super.onResume()
        // Clears the light navigation bar only while this dialog is resumed.
        clearLightNavigationBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhotoPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only null if onCreateView did not inflate, so failing here is immediate rather than
        // later.
        val binding = this.binding ?: throw NullPointerException("Binding is null")
        val glide = Glide.with(this)
        // A tap on a photo closes the dialog and a tap on a page's lock overlay starts unlocking,
        // the same actions as closeBtn and llLock.
        val adapter = PreviewAdapter(glide, ::closeFragment, ::unLockChild)
        binding.apply {
            // Keeps one page on each side of the current one laid out.
            pager.offscreenPageLimit = 1
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(pageChangeCallBack)
            WindowInsetsApplier.install(pager)
            closeBtn.setOnClickListener {
                closeFragment()
            }
            llLock.setOnClickListener {
                unLockChild()
            }
            tvUpload.setOnClickListener {
                // With no chosen child nothing is tracked and no navigation happens.
                viewLifecycleOwner.lifecycleScope.launch {
                    val currentChild =
                        viewModel.childUserInfoFlow.firstOrNull() ?: return@launch
                    Tracker.track(
                        "photoViewUploadClick",
                        LinkedHashMap<String, Any?>().fillTrackParams(currentChild, null)
                    )
                    // Registered before navigating so the result sent under this key starts photo
                    // selection; registering again for the same key replaces the previous
                    // listener.
                    setFragmentResultListener("ACTION_UPLOAD_PHOTO_KEY") { _, _ ->
                        uploadController.selectPhoto(true, 0L, false, "photoView")
                    }
                    findNavController().navigateSafely(
                        NavActions.actionUploadPhoto(true, 0L, "photoView")
                    )
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                var initialPageApplied = false
                // collectLatest cancels work for an older child if a newer one arrives while this
                // block is suspended on a first() call.
                viewModel.childUserInfoFlow.collectLatest { user ->
                    user ?: return@collectLatest
                    // Re-read on every emission, so the lock state can change as the child
                    // changes.
                    val locked = viewModel.isLocked()
                    llLock.isVisible = locked
                    // The call action shows only when the child is unlocked and has not yet been
                    // contacted.
                    llCall.isVisible = !locked && !viewModel.calledFlow.first()
                    tvUpload.isVisible = viewModel.canUploadFlow.first()

                    glide.load(user.avatar).into(image)
                    titleText.text = DataUtils.parentLabel(user.nickname)
                    val photos = user.userPhotosList.orEmpty()

                    // Every photo gets the same locked flag, so locking covers all pages or none.
                    adapter.submitPreviewPhotos(photos, locked)

                    val totalSize = photos.size
                    val initPos = navArgs.index

                    // The flag lives in this coroutine, so it resets when the view is recreated;
                    // index 3 with only two photos is skipped until a list of at least four photos
                    // arrives, and after one jump later emissions never move the pager.
                    if (initialPageApplied || initPos !in 0 until totalSize) return@collectLatest
                    initialPageApplied = true
                    // Index 0 with four photos shows "1/4".
                    subtitleText.text = "${navArgs.index + 1}/${photos.size}"
                    // false jumps straight to the page without a smooth scroll.
                    pager.setCurrentItem(navArgs.index, false)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.nicknameFlow.collectLatest { nickname ->
                    captionText.text = nickname
                }
            }
            llCall.setOnClickListener {
                callChild()
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered before the binding is dropped, while the pager can still be reached.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallBack)
        binding = null
        super.onDestroyView()
    }

    private fun closeFragment() {
        // When canShowUploadGuide is false, the dialog is closed without asking the view model
        // anything. Otherwise it dismisses only when the upload guide is not due. If it is, it
        // marks it shown today and opens it instead of dismissing.
        if (!navArgs.canShowUploadGuide) {
            findNavController().popBackStack()
            return
        }
        // Waits until the fragment is started before asking the view model or navigating.
        lifecycleScope.launchWhenStarted {
            if (viewModel.isShowUploadPhotoDialog()) {
                viewModel.setShowedDialogUploadPhotoToday()
                findNavController().navigateSafely(
                    NavActions.uploadPhotoGuide("viewLagerImage")
                )
            } else {
                // Unlike dismiss, this does not throw if the state has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun callChild() {
        lifecycleScope.launch {
            // Without a chosen child the tap does nothing.
            val currentChild = viewModel.childUserInfoFlow.firstOrNull() ?: return@launch
            callChild(currentChild)
        }
    }

    private fun unLockChild() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            try {
                // With no child the tap does nothing; the unlock path (the photo gift offer, then
                // unlock or buy) reports its own errors.
                unlockChildCoroutine()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun callChild(child: Child) {
        lifecycleScope.launch {
            try {
                // The contact check's result opens the call or the sku list, as from a card.
                val result = ActionDialogFragment().showLoading(childFragmentManager) {
                    // Takes only the first value of the check; a failure here skips navigation and
                    // is reported below.
                    viewModel.checkContactMobile(child, buildTrackParam()).first()
                }
                with(ContactNavigator) {
                    findNavController().navigateToCard(
                        result,
                        child,
                        buildTrackParam(),
                        NavOptions.Builder().setPopUpTo(R.id.photoPreviewDialogFragment, true)
                            .build()
                    )
                }
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
            }
        }
    }

    /**
     * Runs the unlock strategy under a loading dialog; a SkuList result goes straight to the card,
     * otherwise it fetches the mobile number, and only the listed server codes send a failed fetch
     * on to the card. Other failures are reported; a successful fetch leads to no navigation here.
     */
    internal suspend fun unLockChildOrBuyMonthCard() {
        try {
            // No chosen child returns before any request or dialog.
            val child = viewModel.observeChosenChild().first() ?: return
            val result =
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.unlockChildOrBuyMonthCard(buildTrackParam())
                }
            // Built once and shared by both navigation paths below.
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.photoPreviewDialogFragment, true)
                .build()
            if (result is StrategyResult.SkuList) {
                with(ContactNavigator) { findNavController().navigateToCard(
                    result,
                    child,
                    buildTrackParam(),
                    navOptions
                ) }
                return
            }
            try {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.getMobile(buildTrackParam())
                }
            } catch (e: Exception) {
                // These server error codes still lead to the strategy's page
                if (e is ServerException && arrayOf(700006, 500202).contains(e.code)) {
                    with(ContactNavigator) { findNavController().navigateToCard(
                        result,
                        child,
                        buildTrackParam(),
                        navOptions
                    ) }
                    return
                }
                ErrorReporter.report(e)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    internal fun buildTrackParam(): CallTrackParam {
        // This copies the parameter, so the navArgs value is never modified; only the copy is
        // marked as coming from a photo.
        return navArgs.callTrackParam.copy(isFromPhoto = true)
    }

    /**
     * Pages each photo with its lock state; the photo and lock callbacks are shared by every page.
     */
    private class PreviewAdapter(
        private val requestManager: RequestManager,
        private val onPhotoClick: () -> Unit,
        private val onLockClick: () -> Unit
    ) : ListAdapter<PreviewPhoto, ViewHolder>(PreviewDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                PhotoViewerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                requestManager
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val previewPhoto = getItem(position)
            holder.bindData(previewPhoto.photo, previewPhoto.isLocked, onPhotoClick, onLockClick)
        }

        /**
         * Wraps each photo with one shared lock flag; submitList diffs against the current list
         * off the main thread.
         */
        fun submitPreviewPhotos(photos: List<Photographs>, locked: Boolean) {
            submitList(photos.map { PreviewPhoto(it, locked) })
        }
    }

    private class ViewHolder(
        private val binding: PhotoViewerBinding,
        private val requestManager: RequestManager
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(
            data: Photographs,
            locked: Boolean,
            onPhotoClick: () -> Unit,
            onLockClick: () -> Unit
        ) {
            // Listeners are set on each bind so a recycled holder runs this adapter's callbacks.
            binding.clLock.isVisible = locked
            binding.clLock.setOnClickListener { onLockClick() }
            binding.photoView.setOnClickListener { onPhotoClick() }
            // The main request prefers the largest size and the thumbnail the smallest; with a
            // single size present both load the same URL.
            val url = data.large ?: data.medium ?: data.small
            requestManager.load(url).thumbnail(requestManager.load(data.small ?: data.medium ?: data.large))
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure itself.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Only non-empty bitmaps give a ratio; other drawable types leave the
                        // overlay's layout as it was.
                        val bitmap =
                            (resource as? BitmapDrawable)?.bitmap?.takeIf { bitmap ->
                                bitmap.width > 0 && bitmap.height > 0
                            }
                        // Give the lock overlay the same aspect ratio as the loaded photo
                        if (bitmap != null) {
                            val layout = binding.clLock
                            layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams)
                                .apply {
                                    // A 1080×1440 photo gives "h,1080:1440", so the overlay's
                                    // height follows its width in that ratio.
                                    dimensionRatio = "h,${bitmap.width}:${bitmap.height}"
                                }
                        }

                        // Returning false lets Glide still put the image into the view.
                        return false
                    }
                })
                .into(binding.photoView)
        }
    }

    /**
     * Data class equality covers both the photo and the lock flag, which the diff callback relies
     * on.
     */
    private data class PreviewPhoto(val photo: Photographs, val isLocked: Boolean)

    private class PreviewDiffCallback : DiffUtil.ItemCallback<PreviewPhoto>() {
        override fun areItemsTheSame(oldItem: PreviewPhoto, newItem: PreviewPhoto): Boolean {
            // Same photo id means the same page, even if its lock state changed.
            return oldItem.photo.id == newItem.photo.id
        }

        override fun areContentsTheSame(oldItem: PreviewPhoto, newItem: PreviewPhoto): Boolean {
            // A change in lock state alone makes contents differ, so that page is rebound.
            return oldItem == newItem
        }

    }

    companion object {
        /**
         * Let callers outside the class reach the internal view model and unlock flow.
         */
        fun getViewModel(dialog: PhotoPreviewDialogFragment): PhotoPreviewViewModel = dialog.viewModel

        suspend fun callUnLockChildOrBuyMonthCard(dialog: PhotoPreviewDialogFragment) =
            dialog.unLockChildOrBuyMonthCard()
    }
}
