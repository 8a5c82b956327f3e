/*
 * Copies the given RecommendConfig and sets only freeContactDialogTime to the current epoch
 * milliseconds, keeping every other field.
 */
package app.data.repository

import app.child.RecommendConfig

class UpdateFreeDialogUiTime: suspend (RecommendConfig) -> RecommendConfig {
    override suspend operator fun invoke(p1: RecommendConfig): RecommendConfig {
        return p1.toBuilder()
            .setFreeContactDialogTime(System.currentTimeMillis())
            .build()
    }
}
