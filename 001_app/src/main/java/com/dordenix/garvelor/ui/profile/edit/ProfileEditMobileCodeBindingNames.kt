/*
 * Gives the code dialog's header and its form fields other names. Each getter returns the
 * generated field on every read.
 */
package com.dordenix.garvelor.ui.profile.edit

import app.binding.DialogBinding2
import app.binding.InputFormBinding

// ProfileEditMobileCodeFragment reads its layout's (form_dialog) code form under these names.
internal val DialogBinding2.reference3 get() = header
/**
 * This is the input itself. The four label names below map in order onto the first to fourth form
 * labels.
 */
internal val InputFormBinding.editQuery get() = formInput
internal val InputFormBinding.titleText get() = firstFormLabel
internal val InputFormBinding.subtitleText get() = secondFormLabel
internal val InputFormBinding.hintText get() = thirdFormLabel
internal val InputFormBinding.valueText get() = fourthFormLabel
