/*
 * Shows a profile screen with two verification entries and an edit button, and each one navigates
 * to its own destination with a forward animation. The view binding is created in onCreateView,
 * kept in a nullable field and cleared in onDestroyView, so the listeners and the collector set up
 * in onViewCreated only touch a live view. While the view is resumed, user info from the view
 * model is collected. Each non-null value is stored for the promise click and decides whether each
 * entry shows its dot and status text.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.databinding.AuthenticationListBinding
import app.ext.navigateWithForwardAnim
import app.profile.SelfChild
import app.promise.AuthenticationListFragmentBase
import app.promise.UserInfoViewModel
import app.res.NavActions
import app.ui.ViewHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AuthenticationListFragment : AuthenticationListFragmentBase() {

    private val pageName = "AuthenticationList"

    private val viewModel by viewModels<UserInfoViewModel>()

    private var binding: AuthenticationListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AuthenticationListBinding.inflate(inflater, container, false)
            .also { this.binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set in onCreateView, which runs first, so this block normally runs; if
        // the binding were null, nothing would be wired.
        binding?.let { binding ->
            ViewHelper.setDebouncedClickListener(binding.header.ivBack) {
                findNavController().navigateUp()
            }
            // Latest child info, filled in by the collector below
            var selfChild: SelfChild? = null
            ViewHelper.setDebouncedClickListener(binding.vPromise) {
                // A tap before the first non-null user info arrives does nothing, because
                // navigation needs the child's id.
                selfChild?.let { child ->
                    findNavController().navigateWithForwardAnim(
                        NavActions.actionToPromise(child.id, "profile")
                    )
                }
            }
            ViewHelper.setDebouncedClickListener(binding.vRealName) {
                findNavController().navigateWithForwardAnim(
                    NavActions.actionToRealName("profile")
                )
            }
            ViewHelper.setDebouncedClickListener(binding.btnEdit) {
                findNavController().navigateWithForwardAnim(
                    ProfileEditDirections.actionProfileEdit(pageName)
                )

            }
            val viewLifecycleOwner = viewLifecycleOwner
            // The coroutine is tied to the view's lifecycle rather than the fragment's, so it ends
            // when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view leaves RESUMED and restarts on resume, so
                // returning from a pushed screen shows the latest value.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.userInfo.collectLatest {
                        // A null value is skipped, and the previous indicators and selfChild stay
                        // as they were.
                        it ?: return@collectLatest
                        selfChild = it
                        it.authentication.let {
                            // Only 1 counts as done. For example, authentication 1 hides the dot
                            // and blanks the status, while 0 or any other value shows the dot and
                            // the prompt text.
                            val isVisible = it == 1
                            binding.vPointRealName.isGone = isVisible
                            binding.tvRealNameStatus.text = if (isVisible) "" else "去认证"
                        }

                        it.realCommit.let {
                            val isVisible = it == 1
                            binding.vPointPromise.isGone = isVisible
                            binding.tvPromiseStatus.text = if (isVisible) "" else "去认证"
                        }
                    }
                }
            }
        }
    }
}
