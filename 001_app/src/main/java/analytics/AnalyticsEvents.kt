package analytics

/** Names of the analytics events that view models send through SysRepository.trackEvent. */
class AnalyticsEvents {
    companion object {
        fun bindSuccess(): String = "bindSuccess"
    }
}
