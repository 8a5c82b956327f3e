/*
 * Nullable access and refresh token strings, held together as a DataModel.
 */
package app.auth

import app.db.migration.DataModel

data class RefreshTokenResponse(val accessToken: String?, val refreshToken: String?) : DataModel
