package app.sync

// Moved here from app/sync/SyncUtilsKt.kt, which is out of the build.
inline fun SyncStatus.needsSync(): Boolean = this == SyncStatus.SyncNeeded || this == SyncStatus.Syncing
