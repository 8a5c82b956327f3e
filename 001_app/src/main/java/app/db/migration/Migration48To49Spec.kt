package app.db.migration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec whose onPostMigrate its migration calls after the SQL; it adds nothing to that step.
 */
class Migration48To49Spec : AutoMigrationSpec
