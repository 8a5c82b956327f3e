/*
 * Captures the generic List<PyqExposeInfo> type so Gson can parse such lists.
 */
package com.dordenix.garvelor.ui.moments.data

import moment.data.PyqExposeInfo
import com.google.gson.reflect.TypeToken

class MomentPostTypeToken : TypeToken<List<PyqExposeInfo>>()
