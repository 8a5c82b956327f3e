/*
 * Forwards each CityDialogs call to the ToolbarActionsBinding function of the same name, passing
 * the binding and any text argument through unchanged, so callers reach those dialogs through the
 * object's name.
 */
package app.dialog

import app.binding.ToolbarActionsBinding

/**
 * The dialog texts of CityDialogs.kt, called by class name (CityDialogs.showX(binding, ...)).
 */
object CityDialogs {
    fun showCityChangeSuccess(binding: ToolbarActionsBinding, currentCity: String) =
        binding.showCityChangeSuccess(currentCity)

    fun showFeatureNotice(binding: ToolbarActionsBinding) = binding.showFeatureNotice()

    fun showUploadPhotoPrompt(binding: ToolbarActionsBinding) = binding.showUploadPhotoPrompt()

    fun showRecommendationFinished(binding: ToolbarActionsBinding) = binding.showRecommendationFinished()

    fun showNoChildPhotoCredits(binding: ToolbarActionsBinding) = binding.showNoChildPhotoCredits()

    /**
     * dateLabel reaches the not-logged-in notice exactly as the caller passes it.
     */
    fun showNotLoggedInNotice(binding: ToolbarActionsBinding, dateLabel: String) = binding.showNotLoggedInNotice(dateLabel)
}
