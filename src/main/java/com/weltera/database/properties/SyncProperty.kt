/*
 * Common view of sync-tracked properties, exposing only whether each needs syncing.
 */
package com.weltera.database.properties

interface SyncProperty {
    val isDirty: Boolean
}
