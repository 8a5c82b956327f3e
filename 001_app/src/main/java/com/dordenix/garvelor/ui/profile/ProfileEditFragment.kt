/*
 * Shows the first child's profile from a user record and sends the user to a separate editor
 * screen for each field, including photos. onCreateView inflates the layout and binds each row to
 * a handler that navigates to an editor, passing navArgs.viewFrom and a false flag. It then
 * collects viewModel.userInfoFlow while resumed and fills the labels and photo list. On the first
 * non-null record, autoShowEditInfoDialog asks ProfileEditChecker for the first missing field and
 * opens that editor with a true flag. It registers a "SHOW_AUTO_EDIT_DIALOG" result listener so a
 * result under that key re-runs the check, and any findNavController() call without autoEdit
 * removes that listener, ending the chain. Photo picking goes through photoUploader, which
 * uploadPhoto drives through fragment-result listeners set before it opens the upload demo screen.
 */
package com.dordenix.garvelor.ui.profile

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.binding.ScrollableDetailBinding
import app.dialog.ActionDialogFragment
import app.ext.glideWith
import app.ext.navigateSafely
import app.ext.navigateToCustomerService
import app.ext.navigateWithForwardAnim
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import app.profile.QuireTagGroup
import app.profile.SelfChild
import app.ui.ViewHelper
import ui.profile.FragmentChildPhotoUploader
import ui.profile.HiltFragmentBaseWithLayout
import ui.profile.ProfileEditFragmentArgs
import ui.profile.ProfileEditViewModel
import app.res.NavActions
import app.res.StringResources
import app.profile.edit.EditEventLogger as ProfileEditTracker
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import app.net.DataUtils
import app.net.ProfileEditChecker
import app.net.TimeFormatter

class ProfileEditFragment : HiltFragmentBaseWithLayout() {

    companion object

    private var binding: ScrollableDetailBinding? = null
    private val viewModel by viewModels<ProfileEditViewModel>()
    private val navArgs by navArgs<ProfileEditFragmentArgs>()
    /**
     * Built with the fragment, so the uploader exists before any view. Its callback gets the
     * picked file, a first-photo flag and the photo id, and ignores the fourth argument. It shows
     * a loading dialog while viewModel.upLoadChildPhotos runs.
     */
    private val photoUploader =
        FragmentChildPhotoUploader(this) { file, first, photoId, _ ->
            lifecycleScope.run {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.upLoadChildPhotos(
                        file,
                        first,
                        photoId,
                    )
                }

                // Waits until the fragment is resumed before navigating. Only a first-photo upload
                // queries the coupon alert, and a null alert means no navigation.
                launchWhenResumed {
                    if (first) {
                        viewModel.queryCouponAlert()?.let {
                            findNavController().navigateSafely(ProfileDirections.couponInfo(it))
                        }
                    }
                }
            }
        }
    /**
     * Lives on the fragment, not the view, so it stays false when the view is rebuilt after
     * returning from an editor. The collector therefore starts the auto-edit check at most once
     * per fragment instance; later steps come only through the result listener.
     */
    private var reloadPending = true

    /**
     * Every caller that leaves autoEdit false removes the "SHOW_AUTO_EDIT_DIALOG" listener, so a
     * back press, a manual row click or uploadPhoto stops any auto-edit chain in progress. Only
     * autoShowEditInfoDialog passes true, which keeps the listener it has just registered.
     */
    private fun findNavController(autoEdit: Boolean = false): NavController {
        if (!autoEdit) {
            clearFragmentResultListener("SHOW_AUTO_EDIT_DIALOG")
        }
        return NavHostFragment.findNavController(this)
    }

    /**
     * Called first from the collector with navArgs.actionName. When the result listener fires, it
     * is called again with null, and firstMissingField receives that null.
     */
    private fun autoShowEditInfoDialog(actionName: String? = null) {

        // Waits for RESUMED and reads one emission from the flow. It returns without navigating
        // when there is no user or the child list is null or empty, and in that case the listener
        // is not touched.
        lifecycleScope.launchWhenResumed {
            val userInfo = viewModel.userInfoFlow.firstOrNull() ?: return@launchWhenResumed
            val child = userInfo.childList?.firstOrNull() ?: return@launchWhenResumed
            val goodTags = child.tagList
            // Registered before navigating, so a result delivered under this key after the editor
            // closes re-runs this method and moves on to the next missing field. Registering again
            // for the same key replaces the earlier listener.
            setFragmentResultListener("SHOW_AUTO_EDIT_DIALOG") { _, _ ->
                autoShowEditInfoDialog()
            }
            // true keeps the listener registered just above in place.
            val navController = findNavController(true)
            // firstMissingField is an extension defined inside ProfileEditChecker, and with()
            // brings it into scope. It yields a key string or null.
            val missingTipKey = with(ProfileEditChecker) { userInfo.firstMissingField(actionName) }
            // Each known key opens the matching editor with the flag set to true; the manual row
            // handlers pass false for the same destinations.
            missingTipKey?.let {
                val args = navArgs
                when (it) {
                    "EDIT_NATION" -> {
                        navController.navigateSafely(
                            ProfileDirections.editNation(
                                "OPTIONS_TYPE_EDIT_SELF_NATION",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_CAR" -> {
                        navController.navigateSafely(
                            ProfileDirections.editCar(
                                "OPTIONS_TYPE_EDIT_SELF_CAR",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_JOB" -> {
                        navController.navigateSafely(ProfileDirections.editWork(args.viewFrom, true))
                    }

                    "EDIT_SCHOOL" -> {
                        navController.navigateSafely(ProfileDirections.editSchool(args.viewFrom, true))
                    }

                    "EDIT_REQUIRE_DIPLOMA" -> {
                        navController.navigateSafely(
                            ProfileDirections.selectOptions(
                                "OPTIONS_TYPE_SPOUSE_DIPLOMA",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_REQUIRE_AGE" -> {
                        navController.navigateSafely(
                            ProfileDirections.selectLimitOptions(
                                "OPTIONS_TYPE_SPOUSE_AGE",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_REQUIRE_HEIGHT" -> {
                        navController.navigateSafely(
                            ProfileDirections.selectLimitOptions(
                                "OPTIONS_TYPE_SPOUSE_HEIGHT",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_HOUSE" -> {
                        navController.navigateSafely(
                            ProfileDirections.editHouse(
                                "OPTIONS_TYPE_EDIT_SELF_HOUSE",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_BODY_TYPE" -> {
                        navController.navigateSafely(
                            ProfileDirections.editBodyType(
                                "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_RELIGION" -> {
                        navController.navigateSafely(
                            ProfileDirections.editReligion(
                                "OPTIONS_TYPE_EDIT_SELF_RELIGION",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_HOMETOWN" -> {
                        // Passes 2, the same value onHometownClick uses; the register-city case
                        // below passes 1.
                        navController.navigateSafely(ProfileDirections.editCity(args.viewFrom, true, 2))
                    }

                    "EDIT_NICKNAME" -> {
                        navController.navigateSafely(ProfileDirections.editName(args.viewFrom, true))
                    }

                    "EDIT_MARRIAGE" -> {
                        navController.navigateSafely(
                            ProfileDirections.editMarriage(
                                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    "EDIT_DESC" -> {
                        // The description step chooses among tag groups rather than opening a
                        // single editor.
                        showMissingItemDialog(navController, goodTags, child)
                    }

                    "EDIT_UPLOAD_PHOTO" -> {
                        // uploadPhoto navigates through findNavController() without autoEdit,
                        // which removes the listener registered above. The auto-edit chain
                        // therefore ends at the photo step. Passing true as the third argument
                        // keeps navArgs.viewFrom as the source.
                        uploadPhoto(true, child.frontPhoto?.id, true)
                    }

                    "EDIT_REGISTER_CITY" -> {
                        navController.navigateSafely(ProfileDirections.editCity(args.viewFrom, true, 1))
                    }

                    "EDIT_MARRIAGE_WILL" -> {
                        navController.navigateSafely(
                            ProfileDirections.editMarriageWill(
                                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL",
                                args.viewFrom,
                                true
                            )
                        )
                    }

                    else -> {
                        // An unrecognised key ends the chain, so no stale listener re-runs the
                        // check later.
                        clearFragmentResultListener("SHOW_AUTO_EDIT_DIALOG")
                    }
                }
            } ?: run {
                // No missing field was found, so the chain ends here.
                clearFragmentResultListener("SHOW_AUTO_EDIT_DIALOG")
            }
        }
    }

    // Opens the first tag group that is still empty
    private fun showMissingItemDialog(
        navController: NavController,
        tagGroup: QuireTagGroup?,
        child: SelfChild
    ) {
        // Checks favourites, then properties, then goodnesses, then sibling. A null tagGroup makes
        // the first test true, so the favourites editor opens. When all four groups are non-empty,
        // nothing navigates.
        if (tagGroup?.favourites.isNullOrEmpty()) {
            navController.navigateSafely(ProfileDirections.oneStep("OPTIONS_TYPE_LIKE_SPOUSE_TYPE", navArgs.viewFrom))
        } else if (tagGroup?.properties.isNullOrEmpty()) {
            // 自身多标签
            navController.navigateSafely(ProfileDirections.oneStep("OPTIONS_TYPE_SELF_CHARACTER", navArgs.viewFrom))
        } else if (tagGroup?.goodnesses.isNullOrEmpty()) {
            navController.navigateSafely(ProfileDirections.oneStep("OPTIONS_TYPE_SELF_GOODNESS", navArgs.viewFrom))
        } else if (tagGroup?.sibling.isNullOrEmpty()) {
            // 兄弟姐妹标签
            navController.navigateSafely(
                ProfileDirections.oneStep(
                    "OPTIONS_SELF_FAMILY_MEMBER",
                    navArgs.viewFrom
                )
            )
        }
    }

    /**
     * Two paths call this: the auto-edit path with isFirstPhotoUpload true and the photo adapter
     * with false. isSleectActionUpload comes from the caller's first-photo flag.
     */
    private fun uploadPhoto(
        isSleectActionUpload: Boolean,
        id: Long?,
        isFirstPhotoUpload: Boolean
    ) {
        // Example: an adapter click passes false, so the upload screens get "editInfo"; the
        // auto-edit path passes true and forwards the caller's viewFrom.
        val viewFrom = if (isFirstPhotoUpload) {
            navArgs.viewFrom
        } else {
            "editInfo"
        }
        // Any result under this key opens the picker with the arguments captured here; the key and
        // bundle are ignored. A later call replaces this listener, so the most recent arguments
        // win.
        setFragmentResultListener("ACTION_UPLOAD_PHOTO_KEY") { key, bundle ->
            photoUploader.selectPhoto(isSleectActionUpload, id, isFirstPhotoUpload, viewFrom)
        }
        // Drops any stored result under this key first. Otherwise a result left by an earlier
        // upload flow could reach the new listener as soon as it is registered.
        clearFragmentResult("ACTION_SAVE_POP_UPLOAD_PHOTO_KEY")
        // On this result the upload dialog appears only when isMemberVip() is true and this was a
        // select-action upload. The shown-today flag is recorded before the dialog is shown.
        setFragmentResultListener("ACTION_SAVE_POP_UPLOAD_PHOTO_KEY") { key, bundle ->
            lifecycleScope.launchWhenCreated {
                // The confirm action tracks "uploadPhoto" and opens the picker with the select
                // flag forced to true. The cancel action only tracks "close".
                if (viewModel.isMemberVip()) {
                    if (isSleectActionUpload) {
                        viewModel.setShowUploadPhotoSaveDialogShowedToday()
                        ViewHelper.showUploadPhotoDialog(
                            childFragmentManager,
                            confirmAction = {
                                SensorsAnalytics.trackWithPairs(
                                    "remindPhotoPopup",
                                    "resultString" to "uploadPhoto"
                                )
                                photoUploader.selectPhoto(
                                    true,
                                    id,
                                    isFirstPhotoUpload,
                                    viewFrom
                                )
                            },
                            cancelAction = {
                                SensorsAnalytics.trackWithPairs(
                                    "remindPhotoPopup",
                                    "resultString" to "close"
                                )
                            })
                    }
                }
            }
        }
        // Both listeners are already registered when the demo screen opens, so results it sends
        // back are caught. A null id is sent as 0L. This default findNavController() call also
        // removes the auto-edit listener.
        findNavController().navigateSafely(
            ProfileDirections.uploadPhotoDemo(isSleectActionUpload, id ?: 0L, viewFrom)
        )
    }

    private fun onBackClick(v: View) {
        // Going back also ends any auto-edit chain, through findNavController().
        findNavController().navigateUp()
    }

    private fun onAgeClick(v: View) {
        // Age has no editor here: the tap is logged with a true flag and the user is sent to
        // customer service.
        ProfileEditTracker.logEditInfo(
            "age", navArgs.viewFrom, true
        )
        findNavController().navigateToCustomerService()
    }

    private fun onSelfNicknameClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editName(
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfMarriageClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editMarriage(
                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE",
                navArgs.viewFrom,
                false
            )
        )
    }

    /**
     * Passes 1, the same value the EDIT_REGISTER_CITY auto-edit case uses.
     */
    private fun onRegisterCityClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editCity(
                navArgs.viewFrom,
                false,
                1
            )
        )
    }

    /**
     * Passes 2, matching the EDIT_HOMETOWN auto-edit case.
     */
    private fun onHometownClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editCity(
                navArgs.viewFrom,
                false,
                2
            )
        )
    }

    private fun onSelfHeightClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editHeight(
                "OPTIONS_TYPE_SELF_HEIGHT",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfDiplomaClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editDiploma(
                "OPTIONS_TYPE_SELF_DIPLOMA",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfRelationshipClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editRelationship(
                "OPTIONS_TYPE_EDIT_SELF_RELATIONSHIP",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfSchoolClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editSchool(
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfJobClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editWork(
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfIncomeClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editIncome(
                "OPTIONS_TYPE_SELF_INCOME",
                navArgs.viewFrom,
                false
            )
        )
    }

    /**
     * Uses navigateSafely rather than the forward-animation helper, like the other handlers from
     * here down through onReligionClick.
     */
    private fun onSelfHouseClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.editHouse(
                "OPTIONS_TYPE_EDIT_SELF_HOUSE",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfCarClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editCar(
                "OPTIONS_TYPE_EDIT_SELF_CAR",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSelfIdentityClick(v: View) {
        findNavController().navigateWithForwardAnim(
            ProfileDirections.editSummary(navArgs.viewFrom, false)
        )
    }

    private fun onSpouseDiplomaClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.selectOptions(
                "OPTIONS_TYPE_SPOUSE_DIPLOMA",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSpouseAgeClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.selectLimitOptions(
                "OPTIONS_TYPE_SPOUSE_AGE",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onSpouseHeightClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.selectLimitOptions(
                "OPTIONS_TYPE_SPOUSE_HEIGHT",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onBodyTypeClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.editBodyType(
                "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onNationClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.editNation(
                "OPTIONS_TYPE_EDIT_SELF_NATION",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onMarriageWillClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.editMarriageWill(
                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL",
                navArgs.viewFrom,
                false
            )
        )
    }

    private fun onReligionClick(v: View) {
        findNavController().navigateSafely(
            ProfileDirections.editReligion(
                "OPTIONS_TYPE_EDIT_SELF_RELIGION",
                navArgs.viewFrom,
                false
            )
        )
    }

    /**
     * Opens a shared page action by name and passes no profile id.
     */
    private fun onEditPageClick(v: View) {
        findNavController().navigateWithForwardAnim(
            NavActions.page("editPage")
        )
    }

    private fun onCloseClick(v: View) {
        findNavController().navigateToCustomerService()
    }

    /**
     * Reads one emission and navigates with the first child's id. If there is no user or no child,
     * nothing happens.
     */
    private fun onAuthClick(v: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            val userInfo = viewModel.userInfoFlow.firstOrNull()
            userInfo?.childList?.firstOrNull()?.let {
                findNavController().navigateWithForwardAnim(
                    NavActions.pageWithId(
                        it.id,
                        "editPage"
                    )
                )
            }
        }
    }

    /**
     * Needs the parent's mobile number; when the user or the number is null, the tap does nothing.
     */
    private fun onPhotoSectionClick(v: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            val userInfo = viewModel.userInfoFlow.firstOrNull()
            userInfo?.parent?.mobile?.let {
                findNavController().navigateWithForwardAnim(
                    NavActions.pageWithMobile(it, navArgs.viewFrom)
                )
            }
        }
    }

    /**
     * Passes 0 to the city editor, a value neither auto-edit case uses.
     */
    private fun onAddChildClick(v: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            findNavController().navigateWithForwardAnim(
                ProfileDirections.editCity(
                    navArgs.viewFrom,
                    false,
                    0
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Works through this local binding for the whole setup; the listeners and the collector
        // below capture it directly.
        val bd = ScrollableDetailBinding.inflate(inflater, container, false)

        bd.header.backButton.setOnClickListener {
            onBackClick(it)
        }
        bd.header.titleText.text = "编辑孩子资料"

        // The adapter reports taps on photo slots. Upload and delete both depend on whether the
        // slot is the first photo.
        val photoAdapter = ProfileEditPhotoAdapter(glideWith(),
            object : ProfileEditPhotoAdapter.PhotoActionListener {
                override fun onUploadClicked(isFirstPhoto: Boolean, photoId: Long?) {
                    SensorsAnalytics.trackWithPairs("photoUploadClick", "isFirstPhoto" to isFirstPhoto)
                    // false as the third argument makes uploadPhoto use "editInfo" as the source
                    // for adapter-driven uploads.
                    uploadPhoto(isFirstPhoto, photoId, false)
                }

                override fun onDeleteClicked(isFirstPhoto: Boolean, photoId: Long) {
                    // Only deleting the first photo shows the explanatory message; other photos
                    // get a dialog with a title and no message.
                    val msg = if (isFirstPhoto) {
                        "第一张照片未上传或者审核未通过期间,其他照片也不可展示"
                    } else {
                        null
                    }
                    // setCancelable(false) means only the two buttons can close the dialog, so
                    // each close is tracked as either "close" or "confirm".
                    AlertDialog.Builder(requireContext(), StringResources.alertDialogTheme)
                        .setTitle("确定删除该照片?").setMessage(msg).setNegativeButton("取消") { _, _ ->
                            SensorsAnalytics.trackWithPairs(
                                "photoRemoved",
                                "resultString" to "close",
                                "isFirstPhoto" to isFirstPhoto
                            )
                        }.setPositiveButton("确定") { _, _ ->
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                // The STARTED check reads the fragment's lifecycle. The work then
                                // runs on the view's scope and waits for RESUMED, so it is dropped
                                // if the view is destroyed first.
                                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    try {
                                        ActionDialogFragment().showLoading(childFragmentManager) {
                                            // The delete goes through viewModel.updateTimestamp
                                            // with the photo id, behind a loading dialog.
                                            viewModel.updateTimestamp(
                                                photoId
                                            )
                                        }
                                        // Runs after the loading block, so "confirm" is tracked
                                        // only when that block does not throw. Exceptions are
                                        // reported and not rethrown.
                                        SensorsAnalytics.trackWithPairs(
                                            "photoRemoved",
                                            "resultString" to "confirm",
                                            "isFirstPhoto" to isFirstPhoto
                                        )
                                    } catch (e: Exception) {
                                        ErrorReporter.report(e)
                                    }
                                }

                            }
                        }.setCancelable(false).show()
                }
            })
        // Attached empty; the collector below fills it through submitPhotos.
        bd.recyclerView.adapter = photoAdapter

        // Each row passes the clicked view to a handler, and every handler ignores it. The
        // generated ids decide which editor a row opens.
        bd.rowLayout18.setOnClickListener {
            onSelfNicknameClick(it)
        }

        bd.rowLayout17.setOnClickListener {
            onPhotoSectionClick(it)
        }

        bd.rowLayout10.setOnClickListener {
            onCloseClick(it)
        }

        bd.rowLayout2.setOnClickListener {
            onAgeClick(it)
        }

        bd.rowLayout11.setOnClickListener {
            onSelfHeightClick(it)
        }

        bd.rowLayout20.setOnClickListener {
            onAddChildClick(it)
        }

        bd.rowLayout23.setOnClickListener {
            onSelfRelationshipClick(it)
        }

        bd.rowLayout15.setOnClickListener {
            onSelfMarriageClick(it)
        }

        bd.rowLayout5.setOnClickListener {
            onRegisterCityClick(it)
        }

        bd.rowLayout12.setOnClickListener {
            onHometownClick(it)
        }

        bd.rowLayout9.setOnClickListener {
            onSelfDiplomaClick(it)
        }

        bd.rowLayout25.setOnClickListener {
            onSelfSchoolClick(it)
        }

        bd.rowLayout26.setOnClickListener {
            onSelfJobClick(it)
        }

        bd.rowLayout14.setOnClickListener {
            onSelfIncomeClick(it)
        }

        bd.rowLayout13.setOnClickListener {
            onSelfHouseClick(it)
        }
        bd.rowLayout4.setOnClickListener {
            onSelfCarClick(it)
        }

        // The same view also shows child?.info, which the collector sets below.
        bd.textView25.setOnClickListener {
            onSelfIdentityClick(it)
        }

        bd.textView7.setOnClickListener {
            onSpouseDiplomaClick(it)
        }

        bd.textView6.setOnClickListener {
            onSpouseAgeClick(it)
        }

        bd.textView8.setOnClickListener {
            onSpouseHeightClick(it)
        }

        bd.rowLayout16.setOnClickListener {
            onMarriageWillClick(it)
        }

        bd.rowLayout24.setOnClickListener {
            onReligionClick(it)
        }

        bd.rowLayout3.setOnClickListener {
            onBodyTypeClick(it)
        }

        bd.rowLayout19.setOnClickListener {
            onNationClick(it)
        }

        bd.rowLayout22.setOnClickListener {
            onEditPageClick(it)
        }

        bd.rowLayout21.setOnClickListener {
            onAuthClick(it)
        }

        // Collection restarts each time the view resumes and stops when it pauses. collectLatest
        // abandons a half-applied update when a newer record arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.userInfoFlow.collectLatest {
                    // A null record leaves the current labels as they are.
                    val user = it ?: return@collectLatest
                    // Runs only for the first non-null record. Opening from "collectList" skips
                    // the auto-edit check, but the flag is still cleared, so later resumes never
                    // start it from here.
                    if (reloadPending) {
                        // 判断是否需要自动展示编辑
                        if (navArgs.viewFrom != "collectList") {
                            autoShowEditInfoDialog(navArgs.actionName)
                        }
                        reloadPending = false
                    }
                    // The avatar, nickname and mobile come from the parent, not the child.
                    glideWith().load(user.parent.avatarMedium)
                        .into(bd.shapeImage)
                    bd.textView18.text = user.parent.nickname
                    bd.textView17.text = user.parent.mobile

                    // Only the first child is shown. With no child, every child label below
                    // becomes null or an empty string.
                    val child = user.childList?.firstOrNull()
                    bd.textView10.text = child?.getGenderStr()
                    bd.textView2.text = child?.year?.toString()
                    bd.textView11.text = child?.height?.toString()
                    // Null parts become "", so province "A", a null city and district "C" give
                    // "AC"; all null gives "".
                    val presentAddress =
                        (child?.presentProvinceName ?: "") + (child?.presentCityName
                            ?: "") + (child?.presentDistrictName ?: "")
                    bd.textView1.text = presentAddress
                    bd.textView22.text = child?.let {
                        DataUtils.getFamilyRelation(it.identity)
                    }
                    bd.textView15.text = child?.marriage?.let {
                        // marriage is converted with toInt() before the lookup.
                        DataUtils.getMarriageStatus(it.toInt())
                    }
                    val registerCity = (child?.registerProvinceName ?: "") + (child?.registerCityName
                        ?: "")
                    bd.textView5.text = registerCity

                    val hometown = (child?.hometownProvinceName ?: "") + (child?.hometownCityName
                        ?: "") + (child?.hometownDistrictName ?: "")
                    bd.textView12.text = hometown

                    bd.textView9.text = child?.let {
                        DataUtils.getEducation(it.diploma)
                    }
                    bd.textView24.text = child?.school
                    bd.textView27.text = child?.job
                    bd.textView14.text = child?.let {
                        DataUtils.getSalaryRange(it.income)
                    }
                    bd.textView13.text = child?.let {
                        DataUtils.getHousing(it.house)
                    }
                    bd.textView4.text = child?.let {
                        DataUtils.getCar(it.car)
                    }
                    bd.textView25.text = child?.info

                    bd.textView7.text = child?.let {
                        DataUtils.getEducationAtLeast(it.diplomaLowerLimit)
                    }
                    bd.textView6.text = child?.let {
                        // The age range is built from the birthday lower and upper limits.
                        TimeFormatter.formatAgeRange(it.birthdayLowerLimit, it.birthdayTopLimit)
                    }
                    bd.textView8.text = child?.let {
                        DataUtils.formatNullableHeightRange(it.heightLowerLimit, it.heightTopLimit)
                    }
                    bd.textView16.text = child?.let {
                        DataUtils.getMarriageIntent(it.marriageWill)
                    }
                    bd.textView19.text =
                        child?.let { DataUtils.getEthnicity(it.nation) }
                    bd.textView23.text = child?.let { DataUtils.getReligion(it.religion)
                    }
                    bd.textView3.text = child?.let {
                        DataUtils.getBodyType(it.bodyType)
                    }
                    // The front photo and the other photos are passed separately; null values come
                    // through when there is no child.
                    photoAdapter.submitPhotos(child?.frontPhoto, child?.userPhotosList)
                    // Only the value 1 shows a label; any other value, or a missing child, clears
                    // the text. The line below follows the same rule for realCommit.
                    bd.textView21.text = if (child?.authentication == 1) "已认证" else null
                    bd.textView20.text = if (child?.realCommit == 1) "已承诺" else null
                }
            }
        }
        return bd.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after coming back from any editor opened above.
        setLightNavigationBar()
    }


}
