package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Takes a UserRepository and declares no members of its own.
 */
class ProfileEditHouseViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

}
