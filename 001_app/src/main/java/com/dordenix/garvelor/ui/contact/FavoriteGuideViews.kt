package com.dordenix.garvelor.ui.contact

import app.binding.HomeFragmentBinding

// The favourites page's two guides under the names GuideVisibilityUpdater reads them by;
// HomeFragmentBinding holds its views in their ids' alphabetical order (banner, btn.., cl.., ..,
// iv.., layout.., ..), so the first guide is its contentLayout and the VIP guide its listLayout.
val HomeFragmentBinding.clFavoriteMoreGuide get() = contentLayout
val HomeFragmentBinding.layoutVipGuide get() = listLayout
