/*
 * Nullable access, refresh and register tokens, optional user info, and an int type.
 */
package app.auth

import app.db.migration.DataModel
import butler.UserResponse

data class TokenResponse(val accessToken: String?, val refreshToken: String?, val registerToken: String?, val extraInfo: UserResponse?, val type: Int) : DataModel
