package com.dordenix.garvelor.ui.dialog

import response.AlertHolder

/** Price levels of the month-card SKUs: A the common, B the annual, C the supreme membership. */
object PriceLevelHelper {
    fun toPriceLevel(level: Int): Int = level

    fun isTypeA(priceLevel: Int): Boolean = priceLevel == 1

    fun isTypeB(priceLevel: Int): Boolean = priceLevel == 2

    fun isTypeC(priceLevel: Int): Boolean = priceLevel == 3
}

/** The bottom alert shown after a month card is paid, from the alert the backend returns for it. */
object PaySuccessAlerts {
    fun show(holder: AlertHolder?, priceLevel: Int): CommonBottomAlertData? {
        val alert = holder?.alertList?.firstNotNullOfOrNull { it.activityAlert } ?: return null
        val jump = alert.jumpUrl ?: return null
        return CommonBottomAlertData(jump.buttonText.orEmpty(), 0, positiveAction = jump)
    }
}
