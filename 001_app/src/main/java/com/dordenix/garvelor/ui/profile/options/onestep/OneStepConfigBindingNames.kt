package com.dordenix.garvelor.ui.profile.options.onestep

import app.binding.CardListBinding

// OneStepConfigDialog reads its layout's (card_list) views under these names.
internal val CardListBinding.tvTitle get() = titleText
internal val CardListBinding.tvSubTitle get() = subtitleText
internal val CardListBinding.btSubmit get() = actionButton
internal val CardListBinding.ivRefresh get() = imageView
