/*
 * Shows a frameless yes/no dialog built on ImageQuadTextBinding, with an image and four text
 * views. showWithActions stores the callbacks and shows the fragment. onViewCreated lets
 * onViewReady fill the texts, for example with the binders in DialogTexts, then hides secondText
 * if it is still empty. firstText, the image and a system cancel all lead to cancelAction, while
 * thirdText alone leads to confirmAction.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ImageQuadTextBinding
import app.res.StyleResources
import app.ui.ViewHelper

class ConfirmDialogFragment : DialogFragment() {
  var onViewReady: ((ConfirmDialogFragment) -> Unit)? = null

  var binding: ImageQuadTextBinding? = null
    private set

  /**
   * Set by showWithActions; until then, including after the system recreates the dialog, it does
   * nothing.
   */
  var confirmAction: () -> Unit = {}

  /**
   * This is private, so showWithActions is the only way to set it; otherwise every cancel path
   * does nothing.
   */
  private var cancelAction: () -> Unit = {}

  init {
    setStyle(DialogFragment.STYLE_NO_FRAME, StyleResources.confirmDialogTheme)
  }

  fun showWithActions(
    fragmentManager: FragmentManager,
    onViewReady: ((ConfirmDialogFragment) -> Unit)? = null,
    confirmAction: () -> Unit = {},
    cancelAction: () -> Unit = {}
  ) {
    this.onViewReady = onViewReady
    this.confirmAction = confirmAction
    this.cancelAction = cancelAction
    show(fragmentManager, ConfirmDialogFragment::class.java.simpleName)
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)

    cancelAction.invoke()
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = ImageQuadTextBinding.inflate(inflater)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // This must run before the secondText visibility check, because text set here decides whether
    // secondText is shown.
    onViewReady?.invoke(this)

    binding?.apply {
      secondText.visibility = if (secondText.text.isNullOrEmpty()) View.GONE else View.VISIBLE

      firstText.setOnClickListener {
        // Dismissing by hand does not trigger onCancel, so cancelAction runs once on this path.
        dismissAllowingStateLoss()

        cancelAction.invoke()
      }

      // ViewHelper's scope supplies setDebouncedClickListener, so repeated taps on the image that
      // come close together are filtered.
      with(ViewHelper) {
        image.setDebouncedClickListener {
          dismissAllowingStateLoss()

          cancelAction.invoke()
        }
      }

      thirdText.setOnClickListener {
        dismissAllowingStateLoss()

        confirmAction.invoke()
      }
    }
  }
}
