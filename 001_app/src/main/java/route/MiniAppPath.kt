package route

import app.res.LinkBuilder

/** The mini app's page opened for a signed-in account: its home page, carrying the account's token. */
fun miniAppPath(token: String): String = "${LinkBuilder.homePagePath()}?token=$token"
