/*
 * A base screen that inflates the gender editor layout and lets subclasses decide where the value
 * comes from and where it goes. Once the view exists, it suspends on getDefaultValue to mark the
 * stored choice. Only after that does it wire the two options, so no tap can come before the first
 * selection. Each tap moves the highlight and passes 1 or 2 to setSelectValue. The binding exists
 * only from onCreateView to onDestroyView.
 */
package z4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ProfileEditGenderBinding
import kotlinx.coroutines.launch

/**
 * The profile editor's gender screen: son (1) or daughter (2), the stored one selected; a tap
 * hands the value to setSelectValue.
 */
abstract class BaseFragment : base.BaseFragment() {

    /**
     * Readable by subclasses but set only here; it is null outside the view's lifetime.
     */
    var binding: ProfileEditGenderBinding? = null
        private set

    abstract suspend fun getDefaultValue(): Int

    abstract fun setSelectValue(gender: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProfileEditGenderBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click lambdas capture this local copy, not the field, so they always use the binding
        // of the view they were wired on.
        val binding = binding ?: return
        binding.titleBar.backButton.setOnClickListener { findNavController().navigateUp() }
        // Runs on the view's lifecycle, so the coroutine is cancelled with the view and a slow
        // getDefaultValue never reaches a destroyed layout.
        viewLifecycleOwner.lifecycleScope.launch {
            select(binding, getDefaultValue())
            binding.tvMale.setOnClickListener { select(binding, 1); setSelectValue(1) }
            binding.tvFemale.setOnClickListener { select(binding, 2); setSelectValue(2) }
        }
    }

    /**
     * Marks exactly one option for 1 or 2; any other value, such as 0, clears both.
     */
    private fun select(binding: ProfileEditGenderBinding, gender: Int) {
        binding.tvMale.isSelected = gender == 1
        binding.tvFemale.isSelected = gender == 2
    }

    /**
     * Cleared before the superclass call, so the fragment keeps no reference to the old view tree.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
