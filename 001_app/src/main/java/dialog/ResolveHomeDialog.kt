package dialog

import app.feed.ButlerStatusAlertHandler
import app.feed.CodeGroupHandlerChain
import app.feed.DialogUiState
import app.feed.HandlerChain
import com.dordenix.garvelor.ui.feed.HomeChildViewModel

/** The home dialog the server's alerts ask for, through the home's alert handler chain. */
suspend fun resolveHomeDialog(viewModel: HomeChildViewModel): DialogUiState =
    HandlerChain(
        listOf(
            CodeGroupHandlerChain(
                viewModel.sysRepository,
                listOf(ButlerStatusAlertHandler(true), ButlerStatusAlertHandler(false))
            )
        )
    ).proceed()
