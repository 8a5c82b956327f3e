package smart

/** The smart options page's base: a plain fragment whose view models come from the app's view model map. */
abstract class BaseOptionsFragment : base.BaseFragment()
