/*
 * Hosts the one-step screen, whose content view is built from HomeOneStepViewModel and this
 * activity. It closes itself once a data state arrives with an empty list. Requests, including
 * child photo uploads, run behind a loading dialog, and any exception is sent to ErrorReporter.
 */
package com.dordenix.garvelor.ui.feed.onestep

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.setFixContent
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import ui.profile.ActivityChildPhotoUploader
import app.feed.onestep.HomeRequestSchoolViewModel

@AndroidEntryPoint
class HomeOneStepDialogActivity: Hilt_HomeOneStepDialogActivity() {

    val schoolViewModel: HomeRequestSchoolViewModel by viewModels()
    val viewModel: HomeOneStepViewModel by viewModels()
    /**
     * The callback uploads the picked file behind a loading dialog and yields the resulting url,
     * or null if showLoading gives null; on failure it reports the exception instead.
     */
    val photoUploader = ActivityChildPhotoUploader(this) { file, _, _, _ ->
        try {
            ActionDialogFragment().showLoading(supportFragmentManager) {
                viewModel.upLoadUserFrontChildPhotos(file)
            }?.url
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFixContent {
            HomeOneStepContentView(viewModel, this)
        }
        lifecycleScope.launch {
            // Only data states are checked, so other states never close the screen; collectLatest
            // drops handling of an older state when a newer one arrives.
            viewModel.uiState.filterIsInstance<HomeOneStepViewModel.OneStepActivityUI.OneStepActivityDataUI>().collectLatest {
                if (it.adapterList.isEmpty()) {
                    finishAfterTransition()
                }
            }
        }
    }

    /**
     * Launches a suspend request on the lifecycle scope behind the loading dialog; exceptions are
     * reported, not rethrown.
     */
    fun showRequestLoading(requestFun: suspend () -> Unit) {
        lifecycleScope.launch {
            try {
                ActionDialogFragment().showLoading(supportFragmentManager) {
                    requestFun()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
