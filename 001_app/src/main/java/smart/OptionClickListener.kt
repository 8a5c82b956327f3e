package smart

/** Clicks from the option list; the action button row submits the options. */
interface OptionClickListener {

    fun onSubmitClick()

    fun onActionClick() = onSubmitClick()
}
