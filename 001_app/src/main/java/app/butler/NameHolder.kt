package app.butler

/**
 * The main tab to show, by its name ("home", "moment", "contact", "mine").
 */
data class NameHolder(val target: String)
