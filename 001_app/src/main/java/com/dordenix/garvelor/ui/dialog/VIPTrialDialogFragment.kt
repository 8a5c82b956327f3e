/*
 * Shows a frameless trial dialog with the avatar and label of the current user's parent, which the
 * ViewModel loads once. Both the close icon and the root view dismiss it. Before dismissing, each
 * posts an empty "CLOSE_TRAIL_DIALOG" fragment result, so a listener learns the dialog has closed.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import databinding.DialogVipTrialBinding
import app.net.DataUtils
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R

class VIPTrialDialogFragment : BaseDialogFragment() {
    init {
        // This is set in init so the style is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.dialog)
    }

    /**
     * This holds the binding only between onCreateView and onDestroyView, where it is cleared.
     */
    private var binding: DialogVipTrialBinding? = null

    private val viewModel: VIPTrialViewModel by viewModels()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DialogVipTrialBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.ivClose.setOnClickListener {
            closeDialog(it)
        }

        // A tap on the root, outside child views that handle their own clicks, also closes the
        // dialog.
        viewBinding.root.setOnClickListener {
            closeDialog(it)
        }
        // The load runs once the view is resumed. If there is no user, or the user has no parent,
        // the avatar and text are left as inflated.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.loadUserInfo()?.parent?.let { user ->
                Glide.with(this@VIPTrialDialogFragment).load(user.avatar).into(viewBinding.ivAvatar)
                viewBinding.tvContent.text = DataUtils.parentLabel(user.nickname)
            }
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun closeDialog(view: View) {
        // The bundle is empty, so listeners get only the signal, with no data.
        val result = bundleOf()
        setFragmentResult("CLOSE_TRAIL_DIALOG", result)
        // This still dismisses after the host's state has been saved, where plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }
}
