/*
 * Row for a safe tip; each bind sets the shared empty composable and ignores the item it is given.
 */
package contact.im.holder

import android.view.ViewGroup
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem

class SafeTipViewHolder(parent: ViewGroup) : BindingViewHolder(parent) {


    fun bind(iMUI: IMUIItem.SafeTipUI) {
        binding.composeView.setContent(ImSafeTipComposables.content)
    }
}
