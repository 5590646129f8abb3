package app.database.migration

import e5.a_2

/**
 * Runs no SQL; the version step is enough for this change.
 */
class EmptyAutoMigration : a_2
