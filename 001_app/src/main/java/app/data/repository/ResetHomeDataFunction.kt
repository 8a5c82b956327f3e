/*
 * Returns the default RecommendConfig for any input, clearing every field of the current config.
 */
package app.data.repository

import app.child.RecommendConfig

class ResetHomeDataFunction: suspend (RecommendConfig) -> RecommendConfig {
    override suspend operator fun invoke(p1: RecommendConfig): RecommendConfig {
        return RecommendConfig.getDefaultInstance()
    }
}
