package com.dordenix.garvelor.ui.profile.options.limit

import app.binding.PickerLayoutBinding2

// RequireOptionLimitDialog reads its layout's (picker_layout2) two pickers under these names.
internal val PickerLayoutBinding2.rvLeftSelect get() = pickerOne
internal val PickerLayoutBinding2.rvRightSelect get() = pickerTwo
