/*
 * Takes the phone number on the code-login start screen, asks the view model to send the SMS code,
 * and navigates wherever the view model's answer points. The register token from the arguments is
 * handed to the view model before the view exists. One session id is kept for every send from this
 * fragment instance.
 */
package com.dordenix.garvelor.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.error.ErrorReporter
import com.blankj.utilcode.util.ToastUtils
import databinding.FragmentLoginMobileBinding
import kotlinx.coroutines.launch
import login.LoginMobileFragmentArgs
import login.LoginMobileFragmentBase
import login.LoginMobileViewModel
import java.util.UUID

/**
 * The start of LoginCodeActivity's graph: the phone number the SMS code is sent to. With a
 * register token (a WeChat account without a phone), the code binds that account.
 */
class LoginMobileFragment : LoginMobileFragmentBase() {

    private val args by navArgs<LoginMobileFragmentArgs>()

    private val viewModel by viewModels<LoginMobileViewModel>()

    private var binding: FragmentLoginMobileBinding? = null

    /** The session the caller named, or a new one for this visit. */
    private val session by lazy { args.session ?: UUID.randomUUID().toString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so it is in place before the view and its send button exist.
        viewModel.verifyToken = args.registerToken
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLoginMobileBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        binding.closeButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.sendButton.setOnClickListener {
            val mobile = binding.mobileInput.text.toString().trim()
            // Only the length is checked after trimming. For example, 10 or 12 characters are
            // refused with a toast, and the characters themselves are not checked.
            if (mobile.length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            // Runs in the view's scope, so a pending send is cancelled if the view is destroyed. A
            // failure shows the exception message as a toast and is reported.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val directions = viewModel.sendSMS(mobile, session, args.viewFrom)
                    findNavController().navigate(directions)
                } catch (e: Exception) {
                    ToastUtils.showShort(e.message)
                    ErrorReporter.report(e)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held while the fragment stays alive.
        binding = null
    }
}
