package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import d4.UserRepository

/**
 * Takes a UserRepository and declares no members of its own.
 */
class ProfileEditDiplomaViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

}
