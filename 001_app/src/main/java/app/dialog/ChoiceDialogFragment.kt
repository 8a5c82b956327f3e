/*
 * Shows a frameless dialog built on ToolbarActionsBinding and reports the user's pick through two
 * callback slots. showWithActions stores the callbacks and then shows the fragment. After
 * onCreateView inflates the binding, onViewCreated first lets onViewReady fill the views, then
 * hides an empty subtitle and wires the three buttons. Each button dismisses the dialog before
 * calling its callback, and cancelling reports choice 0.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ToolbarActionsBinding
import app.res.StyleResources

class ChoiceDialogFragment : DialogFragment() {
  var onViewReady: ((ChoiceDialogFragment) -> Unit)? = null

  var binding: ToolbarActionsBinding? = null
    private set

  init {
    setStyle(DialogFragment.STYLE_NO_FRAME, StyleResources.choiceDialogTheme)
  }

  var confirmAction: (() -> Unit)? = null

  // 0: cancelled, 1: close button, 2: first button
  var choiceAction: ((choice: Int) -> Unit)? = null

  /**
   * The callbacks live only in fields and are not saved in a Bundle, so a fragment that the system
   * recreates has null callbacks and calls nothing.
   */
  fun showWithActions(
    fragmentManager: FragmentManager,
    onViewReady: ((ChoiceDialogFragment) -> Unit)? = null,
    confirmAction: (() -> Unit)? = {},
    choiceAction: ((choice: Int) -> Unit)? = {}
  ) {
    this.onViewReady = onViewReady
    this.confirmAction = confirmAction
    this.choiceAction = choiceAction
    show(fragmentManager, ChoiceDialogFragment::class.java.simpleName)
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)

    choiceAction?.invoke(0)
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = ToolbarActionsBinding.inflate(inflater)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // This runs before the subtitle check, so text set here on subtitleText decides whether the
    // subtitle shows.
    onViewReady?.invoke(this)

    binding?.apply {
      subtitleText.visibility = if (subtitleText.text.isNullOrEmpty()) View.GONE else View.VISIBLE

      // secondButton is the only button that calls confirmAction; the other two report through
      // choiceAction.
      secondButton.setOnClickListener {
        dismissAllowingStateLoss()

        confirmAction?.invoke()
      }

      firstButton.setOnClickListener {
        dismissAllowingStateLoss()

        choiceAction?.invoke(2)
      }

      closeButton.setOnClickListener {
        dismissAllowingStateLoss()

        choiceAction?.invoke(1)
      }
    }
  }

  companion object
}
