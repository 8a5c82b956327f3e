/*
 * Renders the one-step dialog from the view model's UI state inside a dimmed full-screen box.
 * While loading it shows a centered spinner, and on error or finish it closes the hosting
 * activity. For a data state it shows HomeOneStepItemView, wired to a OneStepOptionListener that
 * sends the user's choices back to the same view model.
 */
package com.dordenix.garvelor.ui.feed.onestep

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.OneStepActivityUI.OneStepActivityDataUI
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.OneStepActivityUI.OneStepActivityErrorUI
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.OneStepActivityUI.OneStepActivityFinishUI
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.OneStepActivityUI.OneStepActivityLoadingUI

@Composable
fun HomeOneStepContentView(
    viewModel: HomeOneStepViewModel,
    activity: HomeOneStepDialogActivity
) {
    // collectAsState triggers recomposition whenever uiState emits, so each new state re-runs the
    // when below.
    val state by viewModel.uiState.collectAsState()
    // This scope is tied to the composition; the listener launches its delayed step removal in it,
    // so those coroutines end when this content leaves composition.
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f)),
        contentAlignment = Alignment.TopStart
    ) {
        when (val value = state) {
            is OneStepActivityLoadingUI -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is OneStepActivityErrorUI -> {
                // Error and finish states draw nothing here; both just close the activity.
                activity.finish()
            }

            is OneStepActivityFinishUI -> {
                activity.finish()
            }

            is OneStepActivityDataUI -> {
                // A fresh listener is built with the data state of this composition, so its
                // handlers act on the value currently shown.
                HomeOneStepItemView(
                    dataUIState = value,
                    listener = OneStepOptionListener(
                        activity = activity,
                        viewModel = viewModel,
                        scope = scope,
                        activityData = value
                    ),
                    activity = activity,
                    viewModel = viewModel
                )
            }
        }
    }
}
