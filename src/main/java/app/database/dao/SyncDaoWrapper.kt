/*
 * Wraps a SyncDao and forwards every call to delegate. Six server-id-to-local-id lookups go
 * through per-key caches built by memoize and memoizeLambda, so a repeated id is answered from the
 * wrapper's map without reaching the delegate. Inserts, deletes, clean-up and the other id lookups
 * pass through unchanged.
 */
package app.database.dao

import app.sync.SyncStatus2
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import java.time.OffsetDateTime

// Wraps a suspending lookup so that each key is only resolved once.
private fun <K, V> memoize(compute: suspend (K) -> V): suspend (K) -> V {
	// Each memoized lookup gets its own map, which is never cleared or bounded, so entries live as
	// long as the wrapper.
	val cache = LinkedHashMap<K, V>()
	// The returned lambda captures cache, so all calls through it share the same map.
	return { key -> memoizeLambda(cache, compute, key) }
}

/**
 * Caching is per wrapper instance, and a new SyncDaoWrapper starts with empty maps.
 */
class SyncDaoWrapper(val delegate: SyncDao) : SyncDao {
	/**
	 * The throwing and nullable project lookups use separate caches, so a hit in one does not fill
	 * the other. If the delegate throws, nothing is stored and the next call asks again.
	 */
	private val memoizedProjectIdOrThrow = memoize(delegate::getProjectIdByServerIdOrThrow)
	private val memoizedProjectId = memoize(delegate::getProjectIdByServerId)
	private val memoizedWorkspaceIdOrThrow = memoize(delegate::getWorkspaceIdByServerIdOrThrow)
	/**
	 * Because memoizeLambda skips nulls, a tag id that is not found is queried again on each call
	 * rather than cached as absent.
	 */
	private val memoizedTagId = memoize(delegate::getTagIdByServerId)
	private val memoizedTaskId = memoize(delegate::getTaskIdByServerId)
	private val memoizedClientId = memoize(delegate::getClientIdByServerId)
	override
	suspend fun deleteDeletedTimeEntries(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedTimeEntries(syncStatus)
	}
	override
	suspend fun getTagIdByServerId(serverId: Tag.ServerId): Tag.LocalId? {
		return memoizedTagId.invoke(serverId)
	}
	override
	suspend fun deleteOrphanedEntries() {
		delegate.deleteOrphanedEntries()
	}
	override
	suspend fun getProjectIdByServerIdOrThrow(serverId: Project.ServerId): Project.LocalId {
		return memoizedProjectIdOrThrow.invoke(serverId)
	}
	override
	suspend fun insertProjects(projects: List<Project>) {
		delegate.insertProjects(projects)
	}
	override
	/**
	 * This is one of the six memoized lookups, so a Client.ServerId already resolved is not looked
	 * up again.
	 */
	suspend fun getClientIdByServerId(serverId: Client.ServerId): Client.LocalId? {
		return memoizedClientId.invoke(serverId)
	}
	override
	suspend fun cleanUp(time: OffsetDateTime): CleanUpResult {
		return delegate.cleanUp(time)
	}

	override
	suspend fun deleteEntriesBefore(
		time: OffsetDateTime,
		syncStatus: SyncStatus2
	): Int {
		return delegate.deleteEntriesBefore(time, syncStatus)
	}
	override
	suspend fun getTaskIdByServerId(serverId: Task.ServerId): Task.LocalId? {
		return memoizedTaskId.invoke(serverId)
	}
	override
	/**
	 * The nullable workspace lookup is not memoized, unlike getWorkspaceIdByServerIdOrThrow, so it
	 * always reaches the delegate.
	 */
	suspend fun getWorkspaceIdByServerId(serverId: Workspace.ServerId): Workspace.LocalId? {
		return delegate.getWorkspaceIdByServerId(serverId)
	}
	override
	suspend fun deleteDeletedTasks(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedTasks(syncStatus)
	}
	override
	suspend fun deleteDeletedWorkspaces(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedWorkspaces(syncStatus)
	}
	override
	/**
	 * This goes straight to the delegate, and the memoized id maps keep their entries afterward.
	 */
	suspend fun purgeAll() {
		delegate.purgeAll()
	}
	override
	suspend fun deleteDeletedTags(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedTags(syncStatus)
	}
	override
	/**
	 * Organization and time-entry id lookups are forwarded without a cache.
	 */
	suspend fun getOrganizationIdByServerId(serverId: Organization.ServerId): Organization.LocalId? {
		return delegate.getOrganizationIdByServerId(serverId)
	}
	override
	suspend fun getProjectIdByServerId(serverId: Project.ServerId): Project.LocalId? {
		return memoizedProjectId.invoke(serverId)
	}
	override
	suspend fun getTimeEntryIdByServerId(serverId: TimeEntry.ServerId): TimeEntry.LocalId? {
		return delegate.getTimeEntryIdByServerId(serverId)
	}
	override
	suspend fun getWorkspaceIdByServerIdOrThrow(serverId: Workspace.ServerId): Workspace.LocalId {
		return memoizedWorkspaceIdOrThrow.invoke(serverId)
	}
	override
	suspend fun deleteDeletedUsers(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedUsers(syncStatus)
	}
	override
	suspend fun deleteDeletedProjects(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedProjects(syncStatus)
	}
	override
	suspend fun insertWorkspaces(workspaces: List<Workspace>) {
		delegate.insertWorkspaces(workspaces)
	}
	override
	suspend fun deleteDeletedClients(syncStatus: SyncStatus2): Int {
		return delegate.deleteDeletedClients(syncStatus)
	}
}
