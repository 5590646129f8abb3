/*
 * Like EmptyAutoMigration, a spec with no hooks that leaves the step to Room's generated schema
 * changes.
 */
package app.database.migration

import androidx.room.migration.AutoMigrationSpec

class EmptyMigration : AutoMigrationSpec
