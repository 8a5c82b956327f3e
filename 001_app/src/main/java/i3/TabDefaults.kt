package i3

import com.dordenix.garvelor.R

/**
 * The colours of a tab's title bar shown inside the app (SupremeTabFragment).
 */
object TabDefaults {
    val titleColorInside: Int = R.color.supreme_tab_title_inside
    val barBgInside: Int = R.color.supreme_tab_bar_inside
}
