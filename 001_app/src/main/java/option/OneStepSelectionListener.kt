package option

import com.dordenix.garvelor.ui.feed.onestep.OneStepStep

/**
 * What a one-step option picker (HomeOneStepSingleSelect) reports: a step answered or skipped
 * (checked true on skip), and a tapped option with its id.
 */
interface OneStepSelectionListener {
    fun onOptionSelected(oneStepOption: OneStepStep, checked: Boolean) {}

    fun onOptionClick(oneStepOption: OneStepStep.OptionStepBase, position: Int) {}
}
