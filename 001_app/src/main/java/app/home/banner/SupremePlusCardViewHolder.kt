/*
 * Hosts a Compose-drawn card inside a RecyclerView row. The constructor sizes the ComposeView to
 * full width with wrapped height and gives it empty content. Each bind call replaces that content
 * with the card composable for the given item, passing the card listener through so the card can
 * report clicks.
 */
package app.home.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi.HomeSupremePlusChildUi
import app.ui.ext.setFixContentView
import com.dordenix.garvelor.ui.adapter.viewholder.BindSupremePlusCardViewHolder

class SupremePlusCardViewHolder(
    parent: ViewGroup,
    private val listener: CardAdapter.CardListener,
    private val composeView: ComposeView = ComposeView(parent.context)
) : RecyclerView.ViewHolder(composeView) {

    init {
        composeView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        composeView.setFixContentView {}
    }

    fun bind(ui: HomeSupremePlusChildUi) {
        composeView.setFixContentView {
            val now = System.currentTimeMillis()
            BindSupremePlusCardViewHolder(
                listener,
                ui
            )
            // Prints the milliseconds between reading now and returning from the card call to
            // standard output, each time this content block runs.
            println("bind耗时1:" + (System.currentTimeMillis() - now))
        }
    }
}
