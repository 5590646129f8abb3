/*
 * Declares what a data source must provide: one property for each of the database stores, the
 * remote API and settings, plus a suspending transaction runner. Callers get every store through
 * one object instead of taking each one separately.
 */
package app.db.migrations

import app.database.dao.AccountStore
import app.database.dao.AuthStore
import app.database.dao.BillingStore
import app.database.dao.CacheStore
import app.database.dao.EventStore
import app.database.dao.InviteStore
import app.database.dao.LogStore
import app.database.dao.MediaStore
import app.database.dao.ProfileStore
import app.database.dao.PushStore
import app.database.dao.RemoteApi
import app.database.dao.SessionStateStore
import app.database.dao.SettingsStore
import app.database.dao.SyncStateStore
import app.database.dao.TaskStore
import app.database.dao.UserStore

interface RecordSource {

    val cacheStore: CacheStore
    val accountStore: AccountStore
    val userStore: UserStore
    val authStore: AuthStore
    val pushStore: PushStore

    val syncState: SyncStateStore
    val eventStore: EventStore
    val taskStore: TaskStore
    val logStore: LogStore

    val sessionState: SessionStateStore
    val profileStore: ProfileStore
    val mediaStore: MediaStore
    val inviteStore: InviteStore

    val remoteApi: RemoteApi
    val settings: SettingsStore

    val billingStore: BillingStore

    /**
     * The R : Any bound means the block must produce a non-null result, which is returned to the
     * caller.
     */
    suspend fun <R : Any> runTransaction(block: suspend () -> R): R
}
