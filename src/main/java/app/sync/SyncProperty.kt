/*
 * The single check every sync property answers: does it still need syncing?
 */
package app.sync

interface SyncProperty {
    fun isSyncNeeded(): Boolean
}
