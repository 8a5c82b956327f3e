/*
 * Returns a newly built, empty RecommendConfig for any input, which matches the default instance
 * in content.
 */
package app.data.repository

import app.child.RecommendConfig

class TryClearOldHomeDataFunction: suspend (RecommendConfig) -> RecommendConfig {
    override suspend operator fun invoke(p1: RecommendConfig): RecommendConfig {
        return RecommendConfig.newBuilder().build()
    }
}
