package com.dordenix.garvelor.ui.profile.options

import app.net.DataUtils

// The option lists RequireTagOptions reads from DataUtils, under the names it calls them by.

internal fun DataUtils.getHeightRange(): IntRange = heightRange

internal fun DataUtils.getEthnicityLabels(): List<Pair<Int, String>> = ethnicityList

internal fun DataUtils.getFamilyRelationMap(): Map<Int, String> = familyRelationLabels

internal fun DataUtils.getReligionList(): List<Pair<Int, String>> = religionList
