package com.dordenix.garvelor.ui.test

import app.inject.test.TestEntranceFragmentBase
import com.dordenix.garvelor.utilities.web.JSContext
import javax.inject.Inject

/**
 * The test entrance screen: its Hilt base injects it once on attach through
 * TestEntranceInjector, which sets the web bridge below (TestEntranceInjection).
 */
class TestEntranceFragment : TestEntranceFragmentBase() {

    @Inject
    lateinit var jsContext: JSContext
}
