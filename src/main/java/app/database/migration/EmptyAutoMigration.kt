/*
 * Auto-migration spec that overrides no hooks, so Room applies only its generated schema changes.
 */
package app.database.migration

import androidx.room.migration.AutoMigrationSpec

class EmptyAutoMigration : AutoMigrationSpec
