/*
 * Shows a work-registration screen whose income text and submit button follow a stored income
 * record. After the view is created, the record is loaded in a coroutine and applied. Clicking the
 * income row waits for an "income_result" result, and its id is written into a reloaded record
 * that is then saved and reapplied.
 */
package com.dordenix.garvelor.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.dordenix.garvelor.ui.profile.edit.ProfileEditInComeFragment
import shared.app.core.data.IncomeData
import shared.app.core.databinding.RegisterWorkBinding
import base.BaseFragment
import kotlinx.coroutines.launch

class RegisterWorkFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so every use is null-safe.
     */
    private var binding: RegisterWorkBinding? = null

    private fun applyIncome(income: IncomeData?) {
        binding?.incomeText?.text = income?.incomeText
        // A null record or a null income disables submit.
        binding?.submitButton?.isEnabled = income?.income != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RegisterWorkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return

        lifecycleScope.launch {
            val data = IncomeData.load(requireContext())
            applyIncome(data)
        }

        b.incomeRow.setOnClickListener {
            // Each click registers the listener again under the same key, replacing the previous
            // one.
            setFragmentResultListener("income_result") { _, bundle ->
                val id = ProfileEditInComeFragment.parseResult(bundle)
                if (id != null) {
                    // Reload the stored record, apply the chosen income and persist it
                    lifecycleScope.launch {
                        val data = IncomeData.load(requireContext())
                        // With no stored record, the chosen id is dropped and nothing is saved.
                        if (data != null) {
                            data.income = id
                            IncomeData.save(requireContext())
                            applyIncome(data)
                        }
                    }
                }
            }
        }
    }
}
