package login

/** The phone-number screen's actions: the same as the login screen's (to the SMS code). */
typealias LoginMobileFragmentDirections = LoginDirections
