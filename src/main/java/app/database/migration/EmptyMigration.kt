package app.database.migration

import e5.a_2

/**
 * Runs no SQL; it only advances the schema version.
 */
class EmptyMigration : a_2
