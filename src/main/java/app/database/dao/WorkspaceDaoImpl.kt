/*
 * Stores workspaces in the Room table `workspaces` and reads them back as DatabaseWorkspace
 * objects, and provides WorkspaceDao's lookups, live queries, inserts, updates, hard and soft
 * deletes and sync-status changes. Writes either go through two entity adapters that bind the same
 * 24 columns in one fixed order, or through a shared or per-call compiled statement. Reads bind
 * their arguments into a pooled RoomSQLiteQuery on the caller's side. A Callable then decodes each
 * cursor row column by column through the single ValueConverters instance. Every suspend method
 * hands its work to CoroutinesRoom.execute or withTransaction, so the SQL runs on Room's executor,
 * and those that pass true run inside a transaction. Each method body shown here wraps its SQL in
 * an optional Sentry child span that is marked OK or INTERNAL_ERROR and finished once the cursor
 * or transaction is closed.
 */
package app.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.calendar.action.CalendarDispatcher
import app.database.batch.InsertEntitiesCallable
import app.database.writes.InsertEntityCallable
import app.model.DatabaseTimeEntryConstraints
import app.model.DatabaseWorkspace
import app.db.migrations.ValueConverters
import app.sync.PropertySyncStatus
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.timeentry2.Organization
import app.timeentry2.Role
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import app.timer.ui.TimerLogActions
import calendar.connect.TorveRioLambda
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import reports.ui.ClientListHandler

/**
 * Every method shares one RoomDatabase and one converter instance. Several methods pass `this`
 * into helper callables, and the fields are public so those helpers can reach __db, __converters
 * and the adapters and statements below. The unchecked-cast suppression covers the whole class
 * body.
 */
@Suppress("unchecked_cast")
public class WorkspaceDaoImpl(
    public val __db: RoomDatabase,
) : WorkspaceDao {
  /**
   * A single converter instance handles every typed value to column conversion in this class. A
   * value written with a fromX method is read back with the matching toX method, so both
   * directions must keep agreeing on the stored form.
   */
  public val __converters: ValueConverters = ValueConverters()

  /**
   * Adapter for inserts with OR ABORT: a constraint violation aborts the statement and raises an
   * exception instead of replacing or ignoring the row.
   */
  public val __insertAdapterOfDatabaseWorkspace: EntityInsertionAdapter<DatabaseWorkspace> = object
      : EntityInsertionAdapter<DatabaseWorkspace>(__db) {
    // The column list fixes bind indexes 1 to 24 used in bind() below. Adding, removing or
    // reordering a column means changing this SQL, every index in bind(), and the update adapter's
    // SQL and bind to match.
    override fun createQuery(): String = "INSERT OR ABORT INTO `workspaces` (`serverId`,`organizationId`,`isAdmin`,`features`,`projectsBillableByDefault`,`isDeleted`,`syncStatus`,`onlyAdminsMayCreateProjects`,`onlyAdminsMayCreateTags`,`lastSyncErrorMessage`,`role`,`hideStartEndTimes`,`logoUrl`,`permissions`,`enforceBillableProjects`,`rawId`,`name_current`,`name_backup`,`name_status`,`te_constraints_enabled`,`te_constraints_projectPresent`,`te_constraints_taskPresent`,`te_constraints_tagPresent`,`te_constraints_descriptionPresent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)"

    // Binds one entity into the 24 placeholders. Nullable values become SQL NULL, Booleans become
    // 1 or 0, and typed ids and statuses are turned into plain values by __converters first.
    override fun bind(statement: SupportSQLiteStatement, entity: DatabaseWorkspace) {
      val _tmp: DatabaseWorkspace = entity
      val _tmp_1: Workspace.ServerId? = _tmp.serverId
      // The converter returns Long?, and a null result binds SQL NULL at index 1 instead of a
      // number.
      val _tmp_2: Long? = __converters.fromWorkspaceServerId(_tmp_1)
      if (_tmp_2 == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmp_2)
      }
      val _tmp_3: Organization.ServerId? = _tmp.organizationId
      // The organization id follows the same path as the server id: converter first, then NULL or
      // the Long at index 2.
      val _tmp_4: Long? = __converters.fromOrganizationServerId(_tmp_3)
      if (_tmp_4 == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmp_4)
      }
      // Non-null Booleans are stored as 1 or 0. Readers treat any non-zero integer as true, so a
      // stored 2 would also read back as true.
      val _tmp_5: Int = if (_tmp.isAdmin) 1 else 0
      statement.bindLong(3, _tmp_5.toLong())
      val _tmp_6: List<WorkspaceFeature>? = _tmp.features
      val _tmp_7: String? = if (_tmp_6 != null) {
        // The feature list is stored as one comma-joined string, with TimerLogActions(4) as the
        // per-element transform. A null list is bound as SQL NULL at index 4.
        _tmp_6.joinToString(",", transform = TimerLogActions(4))
      } else {
        null
      }
      if (_tmp_7 == null) {
        statement.bindNull(4)
      } else {
        statement.bindString(4, _tmp_7)
      }
      val _tmp_8: Int = if (_tmp.projectsBillableByDefault) 1 else 0
      statement.bindLong(5, _tmp_8.toLong())
      val _tmp_9: Int = if (_tmp.isDeleted) 1 else 0
      statement.bindLong(6, _tmp_9.toLong())
      // Sync status is never null and is stored as the converter's string form. The status
      // literals in this class's queries ('InSync', 'SyncNeeded', 'Syncing', 'SyncFailed') are
      // compared against exactly these strings.
      val _tmp_10: String = __converters.fromSyncStatus(_tmp.syncStatus)
      statement.bindString(7, _tmp_10)
      val _tmp_11: Boolean? = _tmp.onlyAdminsMayCreateProjects
      // Nullable Booleans keep three states in the column: null gives NULL, true gives 1 and false
      // gives 0.
      val _tmp_12: Int? = _tmp_11?.let { if (it) 1 else 0 }
      if (_tmp_12 == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmp_12.toLong())
      }
      val _tmp_13: Boolean? = _tmp.onlyAdminsMayCreateTags
      val _tmp_14: Int? = _tmp_13?.let { if (it) 1 else 0 }
      if (_tmp_14 == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmp_14.toLong())
      }
      val _tmp_15: String? = _tmp.lastSyncErrorMessage
      if (_tmp_15 == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, _tmp_15)
      }
      val _tmp_16: Role = _tmp.role
      // Role is written by its enum constant name but read back through __converters.toRole.
      // Renaming a Role constant therefore changes what new rows hold, and the read side must
      // still map the stored name.
      val _tmp_17: String = _tmp_16.name
      statement.bindString(11, _tmp_17)
      val _tmp_18: Boolean? = _tmp.hideStartEndTimes
      val _tmp_19: Int? = _tmp_18?.let { if (it) 1 else 0 }
      if (_tmp_19 == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp_19.toLong())
      }
      val _tmp_20: String? = _tmp.logoUrl
      if (_tmp_20 == null) {
        statement.bindNull(13)
      } else {
        statement.bindString(13, _tmp_20)
      }
      // The permissions converter may return null, which is stored as SQL NULL at index 14.
      val _tmp_21: String? = __converters.fromPermissions(_tmp.permissions)
      if (_tmp_21 == null) {
        statement.bindNull(14)
      } else {
        statement.bindString(14, _tmp_21)
      }
      val _tmp_22: Boolean? = _tmp.enforceBillableProjects
      val _tmp_23: Int? = _tmp_22?.let { if (it) 1 else 0 }
      if (_tmp_23 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_23.toLong())
      }
      // The local id's raw value goes to rawId through nullif(?, 0) in the SQL. For example,
      // LocalId(0) is inserted as NULL while LocalId(7) is inserted as 7.
      statement.bindLong(16, _tmp.localId.value)
      // The name is split into three non-null columns: current text, backup text and a property
      // status string.
      val _tmp_24: StringSyncProperty = _tmp.name
      statement.bindString(17, _tmp_24.current)
      statement.bindString(18, _tmp_24.backup)
      val _tmp_25: String = __converters.fromPropertySyncStatus(_tmp_24.status)
      statement.bindString(19, _tmp_25)
      // Time-entry constraints are embedded as five columns. A null object binds all five as NULL,
      // which is the same row content as an object whose five fields are all null, and the readers
      // turn all-NULL back into a null object.
      val _tmp_26: DatabaseTimeEntryConstraints? = _tmp.teConstraints
      if (_tmp_26 != null) {
        val _tmp_27: Boolean? = _tmp_26.enabled
        val _tmp_28: Int? = _tmp_27?.let { if (it) 1 else 0 }
        if (_tmp_28 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_28.toLong())
        }
        val _tmp_29: Boolean? = _tmp_26.projectPresent
        val _tmp_30: Int? = _tmp_29?.let { if (it) 1 else 0 }
        if (_tmp_30 == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmp_30.toLong())
        }
        val _tmp_31: Boolean? = _tmp_26.taskPresent
        val _tmp_32: Int? = _tmp_31?.let { if (it) 1 else 0 }
        if (_tmp_32 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_32.toLong())
        }
        val _tmp_33: Boolean? = _tmp_26.tagPresent
        val _tmp_34: Int? = _tmp_33?.let { if (it) 1 else 0 }
        if (_tmp_34 == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmp_34.toLong())
        }
        val _tmp_35: Boolean? = _tmp_26.descriptionPresent
        val _tmp_36: Int? = _tmp_35?.let { if (it) 1 else 0 }
        if (_tmp_36 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmp_36.toLong())
        }
      } else {
        // Every one of the five placeholders gets an explicit value for this entity, even when
        // there are no constraints.
        statement.bindNull(20)
        statement.bindNull(21)
        statement.bindNull(22)
        statement.bindNull(23)
        statement.bindNull(24)
      }
    }
  }

  /**
   * Updates the row whose rawId equals the entity's local id and rewrites all 24 columns. OR ABORT
   * turns a constraint violation into an exception. An entity with no matching row changes nothing
   * and raises no error.
   */
  public val __updateAdapterOfDatabaseWorkspace: EntityDeletionOrUpdateAdapter<DatabaseWorkspace> = object
      : EntityDeletionOrUpdateAdapter<DatabaseWorkspace>(__db) {
    // Placeholders 1 to 24 are the SET values, in the insert adapter's order, and 25 is the WHERE
    // key. Unlike the insert, rawId here is bound directly with no nullif.
    override fun createQuery(): String = "UPDATE OR ABORT `workspaces` SET `serverId` = ?,`organizationId` = ?,`isAdmin` = ?,`features` = ?,`projectsBillableByDefault` = ?,`isDeleted` = ?,`syncStatus` = ?,`onlyAdminsMayCreateProjects` = ?,`onlyAdminsMayCreateTags` = ?,`lastSyncErrorMessage` = ?,`role` = ?,`hideStartEndTimes` = ?,`logoUrl` = ?,`permissions` = ?,`enforceBillableProjects` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`te_constraints_enabled` = ?,`te_constraints_projectPresent` = ?,`te_constraints_taskPresent` = ?,`te_constraints_tagPresent` = ?,`te_constraints_descriptionPresent` = ? WHERE `rawId` = ?"

    // Mirrors the insert bind for indexes 1 to 24, so both adapters write identical column
    // encodings. A change to one must be copied to the other.
    override fun bind(statement: SupportSQLiteStatement, entity: DatabaseWorkspace) {
      val _tmp: DatabaseWorkspace = entity
      val _tmp_1: Workspace.ServerId? = _tmp.serverId
      val _tmp_2: Long? = __converters.fromWorkspaceServerId(_tmp_1)
      if (_tmp_2 == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmp_2)
      }
      val _tmp_3: Organization.ServerId? = _tmp.organizationId
      val _tmp_4: Long? = __converters.fromOrganizationServerId(_tmp_3)
      if (_tmp_4 == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmp_4)
      }
      val _tmp_5: Int = if (_tmp.isAdmin) 1 else 0
      statement.bindLong(3, _tmp_5.toLong())
      val _tmp_6: List<WorkspaceFeature>? = _tmp.features
      val _tmp_7: String? = if (_tmp_6 != null) {
        _tmp_6.joinToString(",", transform = TimerLogActions(4))
      } else {
        null
      }
      if (_tmp_7 == null) {
        statement.bindNull(4)
      } else {
        statement.bindString(4, _tmp_7)
      }
      val _tmp_8: Int = if (_tmp.projectsBillableByDefault) 1 else 0
      statement.bindLong(5, _tmp_8.toLong())
      val _tmp_9: Int = if (_tmp.isDeleted) 1 else 0
      statement.bindLong(6, _tmp_9.toLong())
      val _tmp_10: String = __converters.fromSyncStatus(_tmp.syncStatus)
      statement.bindString(7, _tmp_10)
      val _tmp_11: Boolean? = _tmp.onlyAdminsMayCreateProjects
      val _tmp_12: Int? = _tmp_11?.let { if (it) 1 else 0 }
      if (_tmp_12 == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmp_12.toLong())
      }
      val _tmp_13: Boolean? = _tmp.onlyAdminsMayCreateTags
      val _tmp_14: Int? = _tmp_13?.let { if (it) 1 else 0 }
      if (_tmp_14 == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmp_14.toLong())
      }
      val _tmp_15: String? = _tmp.lastSyncErrorMessage
      if (_tmp_15 == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, _tmp_15)
      }
      val _tmp_16: Role = _tmp.role
      val _tmp_17: String = _tmp_16.name
      statement.bindString(11, _tmp_17)
      val _tmp_18: Boolean? = _tmp.hideStartEndTimes
      val _tmp_19: Int? = _tmp_18?.let { if (it) 1 else 0 }
      if (_tmp_19 == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmp_19.toLong())
      }
      val _tmp_20: String? = _tmp.logoUrl
      if (_tmp_20 == null) {
        statement.bindNull(13)
      } else {
        statement.bindString(13, _tmp_20)
      }
      val _tmp_21: String? = __converters.fromPermissions(_tmp.permissions)
      if (_tmp_21 == null) {
        statement.bindNull(14)
      } else {
        statement.bindString(14, _tmp_21)
      }
      val _tmp_22: Boolean? = _tmp.enforceBillableProjects
      val _tmp_23: Int? = _tmp_22?.let { if (it) 1 else 0 }
      if (_tmp_23 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_23.toLong())
      }
      // rawId is set to the same value used as the WHERE key at index 25, so the row keeps its id.
      statement.bindLong(16, _tmp.localId.value)
      val _tmp_24: StringSyncProperty = _tmp.name
      statement.bindString(17, _tmp_24.current)
      statement.bindString(18, _tmp_24.backup)
      val _tmp_25: String = __converters.fromPropertySyncStatus(_tmp_24.status)
      statement.bindString(19, _tmp_25)
      val _tmp_26: DatabaseTimeEntryConstraints? = _tmp.teConstraints
      if (_tmp_26 != null) {
        val _tmp_27: Boolean? = _tmp_26.enabled
        val _tmp_28: Int? = _tmp_27?.let { if (it) 1 else 0 }
        if (_tmp_28 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_28.toLong())
        }
        val _tmp_29: Boolean? = _tmp_26.projectPresent
        val _tmp_30: Int? = _tmp_29?.let { if (it) 1 else 0 }
        if (_tmp_30 == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmp_30.toLong())
        }
        val _tmp_31: Boolean? = _tmp_26.taskPresent
        val _tmp_32: Int? = _tmp_31?.let { if (it) 1 else 0 }
        if (_tmp_32 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_32.toLong())
        }
        val _tmp_33: Boolean? = _tmp_26.tagPresent
        val _tmp_34: Int? = _tmp_33?.let { if (it) 1 else 0 }
        if (_tmp_34 == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmp_34.toLong())
        }
        val _tmp_35: Boolean? = _tmp_26.descriptionPresent
        val _tmp_36: Int? = _tmp_35?.let { if (it) 1 else 0 }
        if (_tmp_36 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmp_36.toLong())
        }
      } else {
        statement.bindNull(20)
        statement.bindNull(21)
        statement.bindNull(22)
        statement.bindNull(23)
        statement.bindNull(24)
      }
      // Index 25 selects the row. For example, an entity with LocalId(12) binds 12 at both 16 and
      // 25.
      statement.bindLong(25, _tmp.localId.value)
    }
  }

  init {
    // Constructed but not stored.
    object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM workspaces WHERE rawId = ?"
    }
  }

  /**
   * Soft delete by rawId, with one argument. The row stays, but isDeleted becomes 1, which hides
   * it from observeWorkspaces and countWorkspaces but not from the other selects.
   */
  public val __markAsDeletedQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(__db)
      {
    override fun createQuery(): String = "UPDATE workspaces SET isDeleted = 1 WHERE rawId = ?"
  }

  /**
   * Removes every row with no filter. deleteAll acquires this shared statement, runs it in a
   * transaction and then gives it back.
   */
  public val __deleteAllQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM workspaces"
  }

  /**
   * Sets the error text and the sync status together for one rawId. The arguments bind in the
   * order message, status, id.
   */
  public val __updateSyncErrorQuery: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "UPDATE workspaces SET lastSyncErrorMessage = ?, syncStatus = ? WHERE rawId = ?"
  }

  /**
   * Applies all updates in one transaction. setTransactionSuccessful is reached only after every
   * entity has been handled, so a failure on any entity rolls back the ones already applied in
   * this call.
   */
  public override suspend fun updateAll(
    registrations: List<DatabaseWorkspace>,
  ) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      // Sentry.getSpan() gives the current span or null. With none, no child span is made and
      // every span step below is skipped.
      val _sentry_tracer_db_room = Sentry.getSpan()
      val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
      // The transaction begins inside the Callable, so it runs on the thread Room chose for this
      // work.
      __db.beginTransaction()
      try {
        // handleMultiple binds and executes the update for each entity in list order. Entities
        // whose rawId has no row are passed over without error.
        __updateAdapterOfDatabaseWorkspace.handleMultiple(registrations)
        // Marks the transaction for commit. endTransaction in finally commits only if this line
        // was reached and otherwise rolls back.
        __db.setTransactionSuccessful()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.OK)
        }
      } catch (_exception: kotlin.Exception) {
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
          _sentry_span_db_room.setThrowable(_exception)
        }
        throw _exception
      } finally {
        // The transaction is ended first, committing or rolling back, and the span is finished
        // afterwards.
        __db.endTransaction()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish()
        }
      }
    })
  }

  /**
   * Returns the row with this local id, or null when none exists. The argument is bound on the
   * caller's thread, and the query plus decoding run inside the Callable on Room's executor.
   */
  public override suspend fun getWorkspace(localId: Workspace.LocalId): DatabaseWorkspace? {
    val _sql: String = "SELECT * FROM workspaces WHERE rawId = ?"
    // Pooled query with one argument slot. It is released on both exit paths of call(), so it must
    // not be reused after the call returns.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _argIndex: Int = 1
    // A null raw id binds NULL, and `rawId = NULL` matches no row, so the result is then null.
    val _tmpRawId: Long? = __converters.fromWorkspaceLocalId(localId)
    if (_tmpRawId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindLong(_argIndex, _tmpRawId)
    }
    // The CancellationSignal lets a cancelled coroutine interrupt the query while it is running.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<DatabaseWorkspace?> {
      override fun call(): DatabaseWorkspace? {
        val _sentry_tracer_db_room = Sentry.getSpan()
        val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
        // The false flag tells DBUtil not to copy the cursor into memory before it is read.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false)
        val _result: DatabaseWorkspace? = try {
          try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws instead of reading from a wrong index.
            val _cursorIndexOfWorkspaceServerId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")
            val _cursorIndexOfWorkspaceOrganizationId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "organizationId")
            val _cursorIndexOfWorkspaceIsAdmin: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin")
            val _cursorIndexOfWorkspaceFeatures: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "features")
            val _cursorIndexOfWorkspaceProjectsBillableByDefault: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "projectsBillableByDefault")
            val _cursorIndexOfWorkspaceIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")
            val _cursorIndexOfWorkspaceSyncStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "onlyAdminsMayCreateProjects")
            val _cursorIndexOfWorkspaceOnlyAdminsMayCreateTags: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "onlyAdminsMayCreateTags")
            val _cursorIndexOfWorkspaceLastSyncErrorMessage: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage")
            val _cursorIndexOfWorkspaceRole: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "role")
            val _cursorIndexOfWorkspaceHideStartEndTimes: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "hideStartEndTimes")
            val _cursorIndexOfWorkspaceLogoUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl")
            val _cursorIndexOfWorkspacePermissions: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions")
            val _cursorIndexOfWorkspaceEnforceBillableProjects: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBillableProjects")
            val _cursorIndexOfWorkspaceLocalId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId")
            val _cursorIndexOfNameCurrent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current")
            val _cursorIndexOfNameBackup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup")
            val _cursorIndexOfNameStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status")
            val _cursorIndexOfTeConstraintsEnabled: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "te_constraints_enabled")
            val _cursorIndexOfTeConstraintsProjectPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_projectPresent")
            val _cursorIndexOfTeConstraintsTaskPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_taskPresent")
            val _cursorIndexOfTeConstraintsTagPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_tagPresent")
            val _cursorIndexOfTeConstraintsDescriptionPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_descriptionPresent")
            // Only the first row is decoded. With no row the result is null.
            if (_cursor.moveToFirst()) {
              val _tmp: Long?
              if (_cursor.isNull(_cursorIndexOfWorkspaceServerId)) {
                _tmp = null
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfWorkspaceServerId)
              }
              val _tmp_1: Workspace.ServerId? = __converters.toWorkspaceServerId(_tmp)
              val _tmp_2: Long?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOrganizationId)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfWorkspaceOrganizationId)
              }
              val _tmp_3: Organization.ServerId? = __converters.toOrganizationServerId(_tmp_2)
              val _tmp_4: Boolean
              // isAdmin is read without a null check: any non-zero integer becomes true and 0
              // becomes false.
              _tmp_4 = _cursor.getInt(_cursorIndexOfWorkspaceIsAdmin) != 0
              val _tmp_5: List<WorkspaceFeature>?
              _tmp_5 = __converters.toWorkspaceFeatures(if (_cursor.isNull(_cursorIndexOfWorkspaceFeatures))
                  null else _cursor.getString(_cursorIndexOfWorkspaceFeatures))
              // A null feature list, whether from a NULL column or a null converter result, makes
              // error() throw IllegalStateException. The whole read then fails instead of
              // returning a workspace without features.
              val _tmp_6: List<WorkspaceFeature> = _tmp_5 ?: error("Expected NON-NULL 'java.util.List<com.weltera.models.domain.WorkspaceFeature>', but it was NULL.")
              val _tmp_7: Boolean
              _tmp_7 = _cursor.getInt(_cursorIndexOfWorkspaceProjectsBillableByDefault) != 0
              val _tmp_8: Boolean
              _tmp_8 = _cursor.getInt(_cursorIndexOfWorkspaceIsDeleted) != 0
              val _tmp_9: String
              // syncStatus is read without a null check. A NULL here fails the read at this
              // assignment with a NullPointerException.
              _tmp_9 = _cursor.getString(_cursorIndexOfWorkspaceSyncStatus)
              val _tmp_10: SyncStatus = __converters.toSyncStatus(_tmp_9)
              val _tmp_11: Boolean?
              val _tmp_12: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects)) {
                _tmp_12 = null
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects)
              }
              // Three-state read: NULL stays null, 0 becomes false and anything else becomes true.
              _tmp_11 = _tmp_12?.let { it != 0 }
              val _tmp_13: Boolean?
              val _tmp_14: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOnlyAdminsMayCreateTags)) {
                _tmp_14 = null
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfWorkspaceOnlyAdminsMayCreateTags)
              }
              _tmp_13 = _tmp_14?.let { it != 0 }
              val _tmp_15: String?
              if (_cursor.isNull(_cursorIndexOfWorkspaceLastSyncErrorMessage)) {
                _tmp_15 = null
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfWorkspaceLastSyncErrorMessage)
              }
              val _tmp_16: String
              // role is also read as non-null text and mapped by the converter. It is written by
              // enum name, so both directions must agree on the names.
              _tmp_16 = _cursor.getString(_cursorIndexOfWorkspaceRole)
              val _tmp_17: Role = __converters.toRole(_tmp_16)
              val _tmp_18: Boolean?
              val _tmp_19: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceHideStartEndTimes)) {
                _tmp_19 = null
              } else {
                _tmp_19 = _cursor.getInt(_cursorIndexOfWorkspaceHideStartEndTimes)
              }
              _tmp_18 = _tmp_19?.let { it != 0 }
              val _tmp_20: String?
              if (_cursor.isNull(_cursorIndexOfWorkspaceLogoUrl)) {
                _tmp_20 = null
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfWorkspaceLogoUrl)
              }
              val _tmp_22: String?
              if (_cursor.isNull(_cursorIndexOfWorkspacePermissions)) {
                _tmp_22 = null
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfWorkspacePermissions)
              }
              // The permissions text, null included, is handed to the converter, and its result
              // goes into the workspace unchanged.
              val _tmp_21 = __converters.toPermissions(_tmp_22)
              val _tmp_23: Boolean?
              val _tmp_24: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceEnforceBillableProjects)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfWorkspaceEnforceBillableProjects)
              }
              _tmp_23 = _tmp_24?.let { it != 0 }
              val _tmp_25: Workspace.LocalId
              val _tmp_26: Long
              // rawId is read as a plain Long and wrapped in LocalId, with no null handling.
              _tmp_26 = _cursor.getLong(_cursorIndexOfWorkspaceLocalId)
              _tmp_25 = Workspace.LocalId(_tmp_26)
              val _tmp_27: String
              _tmp_27 = _cursor.getString(_cursorIndexOfNameCurrent)
              val _tmp_28: String
              _tmp_28 = _cursor.getString(_cursorIndexOfNameBackup)
              val _tmp_29: String
              _tmp_29 = _cursor.getString(_cursorIndexOfNameStatus)
              val _tmp_30: PropertySyncStatus = __converters.toPropertySyncStatus(_tmp_29)
              // The name is rebuilt from its three columns in current, backup, status order,
              // matching how the adapters split it on write.
              val _tmp_31: StringSyncProperty = StringSyncProperty(_tmp_27, _tmp_28, _tmp_30)
              val _tmp_32: DatabaseTimeEntryConstraints?
              if (!(_cursor.isNull(_cursorIndexOfTeConstraintsEnabled) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsProjectPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsTaskPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsTagPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsDescriptionPresent))) {
                val _tmp_33: Boolean?
                val _tmp_34: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsEnabled)) {
                  _tmp_34 = null
                } else {
                  _tmp_34 = _cursor.getInt(_cursorIndexOfTeConstraintsEnabled)
                }
                _tmp_33 = _tmp_34?.let { it != 0 }
                val _tmp_35: Boolean?
                val _tmp_36: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsProjectPresent)) {
                  _tmp_36 = null
                } else {
                  _tmp_36 = _cursor.getInt(_cursorIndexOfTeConstraintsProjectPresent)
                }
                _tmp_35 = _tmp_36?.let { it != 0 }
                val _tmp_37: Boolean?
                val _tmp_38: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsTaskPresent)) {
                  _tmp_38 = null
                } else {
                  _tmp_38 = _cursor.getInt(_cursorIndexOfTeConstraintsTaskPresent)
                }
                _tmp_37 = _tmp_38?.let { it != 0 }
                val _tmp_39: Boolean?
                val _tmp_40: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsTagPresent)) {
                  _tmp_40 = null
                } else {
                  _tmp_40 = _cursor.getInt(_cursorIndexOfTeConstraintsTagPresent)
                }
                _tmp_39 = _tmp_40?.let { it != 0 }
                val _tmp_41: Boolean?
                val _tmp_42: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsDescriptionPresent)) {
                  _tmp_42 = null
                } else {
                  _tmp_42 = _cursor.getInt(_cursorIndexOfTeConstraintsDescriptionPresent)
                }
                _tmp_41 = _tmp_42?.let { it != 0 }
                _tmp_32 = DatabaseTimeEntryConstraints(_tmp_33, _tmp_35, _tmp_37,
                    _tmp_39, _tmp_41)
              } else {
                _tmp_32 = null
              }
              // Decoded values are passed by position in the order localId, serverId,
              // organizationId, name, isAdmin, features, projectsBillableByDefault, isDeleted,
              // syncStatus, the two admin-only flags, lastSyncErrorMessage, role,
              // hideStartEndTimes, logoUrl, permissions, constraints, enforceBillableProjects.
              // Several neighbours share the type Boolean?, so a swap would still compile.
              DatabaseWorkspace(_tmp_25, _tmp_1, _tmp_3, _tmp_31, _tmp_4, _tmp_6, _tmp_7, _tmp_8, _tmp_10, _tmp_11, _tmp_13,
                _tmp_15, _tmp_17, _tmp_18, _tmp_20, _tmp_21, _tmp_32, _tmp_23)
            } else {
              null
            }
          } catch (_exception: kotlin.Exception) {
            if (_sentry_span_db_room != null) {
              _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
              _sentry_span_db_room.setThrowable(_exception)
            }
            throw _exception
          }
        } catch (_throwable: Throwable) {
          _cursor.close()
          if (_sentry_span_db_room != null) {
            _sentry_span_db_room.finish()
          }
          _statement.release()
          throw _throwable
        }
        // Success path: the same cleanup, but the span finishes as OK.
        _cursor.close()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish(SpanStatus.OK)
        }
        _statement.release()
        return _result
      }
    })
  }

  /**
   * Passes UpsertAllTransaction, built with this DAO and the list, to withTransaction. Everything
   * it writes commits or rolls back as one unit.
   */
  public override suspend fun upsertAll(workspaces: List<DatabaseWorkspace>) {
    __db.withTransaction(UpsertAllTransaction(this, workspaces))
  }

  /**
   * Selects rows whose hideStartEndTimes equals 1. Rows holding 0 or NULL are left out, because
   * `NULL = 1` is not true in SQL. Soft-deleted rows are not filtered, and WorkspaceListLoader
   * decodes the cursor.
   */
  public override suspend fun getWorkspacesHidingStartEndTimes(): List<DatabaseWorkspace> {
    val _sql: String = "SELECT * FROM workspaces WHERE hideStartEndTimes = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // The constant 1 is bound as an argument and matches true in the 1/0 Boolean encoding the
    // adapters write.
    _statement.bindLong(1, 1L)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, WorkspaceListLoader(this, _statement))
  }

  /**
   * Deletes every workspace row, soft-deleted or not, inside one write transaction using the
   * shared __deleteAllQuery statement.
   */
  public override suspend fun deleteAll() {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      val _sentry_tracer_db_room = Sentry.getSpan()
      val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
      // acquire hands out the shared compiled statement, which is given back with release after
      // the transaction.
      val _stmt: SupportSQLiteStatement = __deleteAllQuery.acquire()
      __db.beginTransaction()
      try {
        // The number of removed rows is returned by this call but not used.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.OK)
        }
      } catch (_exception: kotlin.Exception) {
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
          _sentry_span_db_room.setThrowable(_exception)
        }
        throw _exception
      } finally {
        __db.endTransaction()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish()
        }
      }
      __deleteAllQuery.release(_stmt)
    })
  }

  /**
   * Builds `IN (?,?,...)` with one placeholder per id. For example, three ids give `IN (?,?,?)`
   * with arguments at 1 to 3. An empty list gives `IN ()`, which SQLite accepts and which matches
   * nothing, so the result is empty. Duplicate ids do not duplicate rows.
   */
  public override suspend fun getByServerIds(serverIds: List<Workspace.ServerId>): List<DatabaseWorkspace> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM workspaces WHERE serverId IN (")
    val _inputSize: Int = serverIds.size
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the list size, so every placeholder has a slot.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item in serverIds) {
      // A converter result of null binds NULL, which never matches in an IN list.
      val _tmpServerId: Long? = __converters.fromWorkspaceServerId(_item)
      if (_tmpServerId == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _tmpServerId)
      }
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Same Callable shape as getWorkspace, but every row is decoded into the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DatabaseWorkspace>> {
      override fun call(): List<DatabaseWorkspace> {
        val _sentry_tracer_db_room = Sentry.getSpan()
        val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
        // The query runs when call() executes, not when the statement is bound above.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false)
        val _result: List<DatabaseWorkspace> = try {
          try {
            // Name-based column lookup is repeated for each call, so a schema column rename must
            // be reflected in these strings too.
            val _cursorIndexOfWorkspaceServerId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")
            val _cursorIndexOfWorkspaceOrganizationId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "organizationId")
            val _cursorIndexOfWorkspaceIsAdmin: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin")
            val _cursorIndexOfWorkspaceFeatures: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "features")
            val _cursorIndexOfWorkspaceProjectsBillableByDefault: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "projectsBillableByDefault")
            val _cursorIndexOfWorkspaceIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")
            val _cursorIndexOfWorkspaceSyncStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "onlyAdminsMayCreateProjects")
            val _cursorIndexOfWorkspaceOnlyAdminsMayCreateTags: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "onlyAdminsMayCreateTags")
            val _cursorIndexOfWorkspaceLastSyncErrorMessage: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage")
            val _cursorIndexOfWorkspaceRole: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "role")
            val _cursorIndexOfWorkspaceHideStartEndTimes: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "hideStartEndTimes")
            val _cursorIndexOfWorkspaceLogoUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl")
            val _cursorIndexOfWorkspacePermissions: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions")
            val _cursorIndexOfWorkspaceEnforceBillableProjects: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBillableProjects")
            val _cursorIndexOfWorkspaceLocalId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId")
            val _cursorIndexOfNameCurrent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current")
            val _cursorIndexOfNameBackup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup")
            val _cursorIndexOfNameStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status")
            val _cursorIndexOfTeConstraintsEnabled: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "te_constraints_enabled")
            val _cursorIndexOfTeConstraintsProjectPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_projectPresent")
            val _cursorIndexOfTeConstraintsTaskPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_taskPresent")
            val _cursorIndexOfTeConstraintsTagPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_tagPresent")
            val _cursorIndexOfTeConstraintsDescriptionPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_descriptionPresent")
            // The list is presized to the cursor's row count. With no ORDER BY, rows come back in
            // no guaranteed order.
            val _list: MutableList<DatabaseWorkspace> = ArrayList<DatabaseWorkspace>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _tmp: Long?
              if (_cursor.isNull(_cursorIndexOfWorkspaceServerId)) {
                _tmp = null
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfWorkspaceServerId)
              }
              val _tmp_1: Workspace.ServerId? = __converters.toWorkspaceServerId(_tmp)
              val _tmp_2: Long?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOrganizationId)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfWorkspaceOrganizationId)
              }
              val _tmp_3: Organization.ServerId? = __converters.toOrganizationServerId(_tmp_2)
              val _tmp_4: Boolean
              _tmp_4 = _cursor.getInt(_cursorIndexOfWorkspaceIsAdmin) != 0
              val _tmp_5: List<WorkspaceFeature>?
              _tmp_5 = __converters.toWorkspaceFeatures(if (_cursor.isNull(_cursorIndexOfWorkspaceFeatures))
                  null else _cursor.getString(_cursorIndexOfWorkspaceFeatures))
              // A row with NULL features fails the whole list read, not just that row.
              val _tmp_6: List<WorkspaceFeature> = _tmp_5 ?: error("Expected NON-NULL 'java.util.List<com.weltera.models.domain.WorkspaceFeature>', but it was NULL.")
              val _tmp_7: Boolean
              _tmp_7 = _cursor.getInt(_cursorIndexOfWorkspaceProjectsBillableByDefault) != 0
              val _tmp_8: Boolean
              _tmp_8 = _cursor.getInt(_cursorIndexOfWorkspaceIsDeleted) != 0
              val _tmp_9: String
              _tmp_9 = _cursor.getString(_cursorIndexOfWorkspaceSyncStatus)
              val _tmp_10: SyncStatus = __converters.toSyncStatus(_tmp_9)
              val _tmp_11: Boolean?
              val _tmp_12: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects)) {
                _tmp_12 = null
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects)
              }
              _tmp_11 = _tmp_12?.let { it != 0 }
              val _tmp_13: Boolean?
              val _tmp_14: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOnlyAdminsMayCreateTags)) {
                _tmp_14 = null
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfWorkspaceOnlyAdminsMayCreateTags)
              }
              _tmp_13 = _tmp_14?.let { it != 0 }
              val _tmp_15: String?
              if (_cursor.isNull(_cursorIndexOfWorkspaceLastSyncErrorMessage)) {
                _tmp_15 = null
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfWorkspaceLastSyncErrorMessage)
              }
              val _tmp_16: String
              _tmp_16 = _cursor.getString(_cursorIndexOfWorkspaceRole)
              val _tmp_17: Role = __converters.toRole(_tmp_16)
              val _tmp_18: Boolean?
              val _tmp_19: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceHideStartEndTimes)) {
                _tmp_19 = null
              } else {
                _tmp_19 = _cursor.getInt(_cursorIndexOfWorkspaceHideStartEndTimes)
              }
              _tmp_18 = _tmp_19?.let { it != 0 }
              val _tmp_20: String?
              if (_cursor.isNull(_cursorIndexOfWorkspaceLogoUrl)) {
                _tmp_20 = null
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfWorkspaceLogoUrl)
              }
              val _tmp_22: String?
              if (_cursor.isNull(_cursorIndexOfWorkspacePermissions)) {
                _tmp_22 = null
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfWorkspacePermissions)
              }
              val _tmp_21 = __converters.toPermissions(_tmp_22)
              val _tmp_23: Boolean?
              val _tmp_24: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceEnforceBillableProjects)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfWorkspaceEnforceBillableProjects)
              }
              _tmp_23 = _tmp_24?.let { it != 0 }
              val _tmp_25: Workspace.LocalId
              val _tmp_26: Long
              _tmp_26 = _cursor.getLong(_cursorIndexOfWorkspaceLocalId)
              _tmp_25 = Workspace.LocalId(_tmp_26)
              val _tmp_27: String
              _tmp_27 = _cursor.getString(_cursorIndexOfNameCurrent)
              val _tmp_28: String
              _tmp_28 = _cursor.getString(_cursorIndexOfNameBackup)
              val _tmp_29: String
              _tmp_29 = _cursor.getString(_cursorIndexOfNameStatus)
              val _tmp_30: PropertySyncStatus = __converters.toPropertySyncStatus(_tmp_29)
              val _tmp_31: StringSyncProperty = StringSyncProperty(_tmp_27, _tmp_28, _tmp_30)
              val _tmp_32: DatabaseTimeEntryConstraints?
              if (!(_cursor.isNull(_cursorIndexOfTeConstraintsEnabled) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsProjectPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsTaskPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsTagPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsDescriptionPresent))) {
                val _tmp_33: Boolean?
                val _tmp_34: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsEnabled)) {
                  _tmp_34 = null
                } else {
                  _tmp_34 = _cursor.getInt(_cursorIndexOfTeConstraintsEnabled)
                }
                _tmp_33 = _tmp_34?.let { it != 0 }
                val _tmp_35: Boolean?
                val _tmp_36: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsProjectPresent)) {
                  _tmp_36 = null
                } else {
                  _tmp_36 = _cursor.getInt(_cursorIndexOfTeConstraintsProjectPresent)
                }
                _tmp_35 = _tmp_36?.let { it != 0 }
                val _tmp_37: Boolean?
                val _tmp_38: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsTaskPresent)) {
                  _tmp_38 = null
                } else {
                  _tmp_38 = _cursor.getInt(_cursorIndexOfTeConstraintsTaskPresent)
                }
                _tmp_37 = _tmp_38?.let { it != 0 }
                val _tmp_39: Boolean?
                val _tmp_40: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsTagPresent)) {
                  _tmp_40 = null
                } else {
                  _tmp_40 = _cursor.getInt(_cursorIndexOfTeConstraintsTagPresent)
                }
                _tmp_39 = _tmp_40?.let { it != 0 }
                val _tmp_41: Boolean?
                val _tmp_42: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsDescriptionPresent)) {
                  _tmp_42 = null
                } else {
                  _tmp_42 = _cursor.getInt(_cursorIndexOfTeConstraintsDescriptionPresent)
                }
                _tmp_41 = _tmp_42?.let { it != 0 }
                _tmp_32 = DatabaseTimeEntryConstraints(_tmp_33, _tmp_35, _tmp_37,
                    _tmp_39, _tmp_41)
              } else {
                _tmp_32 = null
              }
              // Each row adds one workspace, decoded by the same rules and argument order as in
              // getWorkspace.
              _list.add(DatabaseWorkspace(_tmp_25, _tmp_1, _tmp_3, _tmp_31, _tmp_4, _tmp_6, _tmp_7, _tmp_8, _tmp_10, _tmp_11, _tmp_13,
                _tmp_15, _tmp_17, _tmp_18, _tmp_20, _tmp_21, _tmp_32, _tmp_23))
            }
            _list
          } catch (_exception: kotlin.Exception) {
            if (_sentry_span_db_room != null) {
              _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
              _sentry_span_db_room.setThrowable(_exception)
            }
            throw _exception
          }
        } catch (_throwable: Throwable) {
          _cursor.close()
          if (_sentry_span_db_room != null) {
            _sentry_span_db_room.finish()
          }
          _statement.release()
          throw _throwable
        }
        _cursor.close()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish(SpanStatus.OK)
        }
        _statement.release()
        return _result
      }
    })
  }

  /**
   * EXISTS yields 1 when any row's syncStatus text differs from 'InSync', and 0 otherwise,
   * including for an empty table. A NULL syncStatus does not count, because `NULL != 'InSync'` is
   * not true. Soft-deleted rows do count. DaoQueryCallable(this, 1, _statement) is the Callable
   * that runs it.
   */
  public override suspend fun hasUnsyncedWorkspaces(): Boolean {
    val _sql: String = "SELECT EXISTS (SELECT * FROM workspaces WHERE syncStatus != 'InSync')"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, DaoQueryCallable(this, 1, _statement))
  }

  /**
   * Passes TorveRioLambda, built with this DAO, 1 and the list, to withTransaction, so its
   * database work commits or rolls back together.
   */
  public override suspend fun replaceAll(workspaces: List<DatabaseWorkspace>) {
    __db.withTransaction(TorveRioLambda(this, 1, workspaces))
  }

  /**
   * Sets one status on every listed local id with a single statement. For example, ids [4, 9]
   * build `... IN(?,?)` with the arguments (status, 4, 9).
   */
  public override suspend fun updateSyncStatus(workspaceIds: List<Workspace.LocalId>, status: SyncStatus) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      val _sentry_tracer_db_room = Sentry.getSpan()
      val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE workspaces SET syncStatus = ? WHERE rawId IN(")
      // One placeholder is added per id. An empty list gives `IN()`, which updates no row.
      StringUtil.appendPlaceholders(_stringBuilder, workspaceIds.size)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // The statement is compiled per call because the placeholder count depends on the list size.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      // The status argument is stored through the converter.
      val _tmp: String = __converters.fromSyncStatus(status)
      _stmt.bindString(_argIndex, _tmp)
      // Ids are bound from index 2 because index 1 holds the status.
      _argIndex = 2
      for (_item in workspaceIds) {
        val _tmp_1: Long? = __converters.fromWorkspaceLocalId(_item)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp_1)
        }
        _argIndex++
      }
      // All binding is done before the transaction begins. Only the execute runs inside it.
      __db.beginTransaction()
      try {
        // Ids with no matching row are passed over without error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.OK)
        }
      } catch (_exception: kotlin.Exception) {
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
          _sentry_span_db_room.setThrowable(_exception)
        }
        throw _exception
      } finally {
        __db.endTransaction()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish()
        }
      }
    })
  }

  public override suspend fun updateNameStatus(
    workspaceIds: List<Workspace.LocalId>,
    from: PropertySyncStatus,
    to: PropertySyncStatus,
  ) {
    // Runs WorkspaceNameStatusUpdate with the ids and the from/to statuses. The true flag runs it
    // inside a transaction on Room's executor.
    CoroutinesRoom.execute(__db, true, WorkspaceNameStatusUpdate(this, workspaceIds, from, to))
  }

  /**
   * Returns the Long produced by InsertEntityCallable(this, 3, item), which runs inside a write
   * transaction.
   */
  public override suspend fun insert(item: DatabaseWorkspace): Long =
      CoroutinesRoom.execute(__db, true, InsertEntityCallable(this, 3, item))

  public override suspend fun updateFromServer(workspaces: ArrayList<DatabaseWorkspace>) {
    // Passes ClientListHandler, built with this DAO, 2 and the list, to withTransaction, so its
    // writes form one atomic unit.
    __db.withTransaction(ClientListHandler(this, 2, workspaces))
  }

  /**
   * Selects rows whose stored status text is 'SyncNeeded' or 'Syncing', soft-deleted rows
   * included. These literals must equal the strings fromSyncStatus writes, or no row matches.
   */
  public override suspend fun getWorkspacesToSync(): List<DatabaseWorkspace> {
    val _sql: String = "SELECT * FROM workspaces WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DatabaseWorkspace>> {
      override fun call(): List<DatabaseWorkspace> {
        val _sentry_tracer_db_room = Sentry.getSpan()
        val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
        // The cursor opens only when Room's executor calls call().
        val _cursor: Cursor = DBUtil.query(__db, _statement, false)
        val _result: List<DatabaseWorkspace> = try {
          try {
            val _cursorIndexOfWorkspaceServerId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")
            val _cursorIndexOfWorkspaceOrganizationId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "organizationId")
            val _cursorIndexOfWorkspaceIsAdmin: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin")
            val _cursorIndexOfWorkspaceFeatures: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "features")
            val _cursorIndexOfWorkspaceProjectsBillableByDefault: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "projectsBillableByDefault")
            val _cursorIndexOfWorkspaceIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")
            val _cursorIndexOfWorkspaceSyncStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus")
            val _cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "onlyAdminsMayCreateProjects")
            val _cursorIndexOfWorkspaceOnlyAdminsMayCreateTags: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "onlyAdminsMayCreateTags")
            val _cursorIndexOfWorkspaceLastSyncErrorMessage: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage")
            val _cursorIndexOfWorkspaceRole: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "role")
            val _cursorIndexOfWorkspaceHideStartEndTimes: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "hideStartEndTimes")
            val _cursorIndexOfWorkspaceLogoUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl")
            val _cursorIndexOfWorkspacePermissions: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions")
            val _cursorIndexOfWorkspaceEnforceBillableProjects: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBillableProjects")
            val _cursorIndexOfWorkspaceLocalId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId")
            val _cursorIndexOfNameCurrent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current")
            val _cursorIndexOfNameBackup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup")
            val _cursorIndexOfNameStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status")
            val _cursorIndexOfTeConstraintsEnabled: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "te_constraints_enabled")
            val _cursorIndexOfTeConstraintsProjectPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_projectPresent")
            val _cursorIndexOfTeConstraintsTaskPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_taskPresent")
            val _cursorIndexOfTeConstraintsTagPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_tagPresent")
            val _cursorIndexOfTeConstraintsDescriptionPresent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "te_constraints_descriptionPresent")
            // Presized to the matched row count, decoding every row in turn.
            val _list: MutableList<DatabaseWorkspace> = ArrayList<DatabaseWorkspace>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _tmp: Long?
              if (_cursor.isNull(_cursorIndexOfWorkspaceServerId)) {
                _tmp = null
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfWorkspaceServerId)
              }
              val _tmp_1: Workspace.ServerId? = __converters.toWorkspaceServerId(_tmp)
              val _tmp_2: Long?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOrganizationId)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfWorkspaceOrganizationId)
              }
              val _tmp_3: Organization.ServerId? = __converters.toOrganizationServerId(_tmp_2)
              val _tmp_4: Boolean
              _tmp_4 = _cursor.getInt(_cursorIndexOfWorkspaceIsAdmin) != 0
              val _tmp_5: List<WorkspaceFeature>?
              _tmp_5 = __converters.toWorkspaceFeatures(if (_cursor.isNull(_cursorIndexOfWorkspaceFeatures))
                  null else _cursor.getString(_cursorIndexOfWorkspaceFeatures))
              // Here too, a NULL features column aborts the whole read with IllegalStateException.
              val _tmp_6: List<WorkspaceFeature> = _tmp_5 ?: error("Expected NON-NULL 'java.util.List<com.weltera.models.domain.WorkspaceFeature>', but it was NULL.")
              val _tmp_7: Boolean
              _tmp_7 = _cursor.getInt(_cursorIndexOfWorkspaceProjectsBillableByDefault) != 0
              val _tmp_8: Boolean
              _tmp_8 = _cursor.getInt(_cursorIndexOfWorkspaceIsDeleted) != 0
              val _tmp_9: String
              _tmp_9 = _cursor.getString(_cursorIndexOfWorkspaceSyncStatus)
              val _tmp_10: SyncStatus = __converters.toSyncStatus(_tmp_9)
              val _tmp_11: Boolean?
              val _tmp_12: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects)) {
                _tmp_12 = null
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfWorkspaceOnlyAdminsMayCreateProjects)
              }
              _tmp_11 = _tmp_12?.let { it != 0 }
              val _tmp_13: Boolean?
              val _tmp_14: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceOnlyAdminsMayCreateTags)) {
                _tmp_14 = null
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfWorkspaceOnlyAdminsMayCreateTags)
              }
              _tmp_13 = _tmp_14?.let { it != 0 }
              val _tmp_15: String?
              if (_cursor.isNull(_cursorIndexOfWorkspaceLastSyncErrorMessage)) {
                _tmp_15 = null
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfWorkspaceLastSyncErrorMessage)
              }
              val _tmp_16: String
              _tmp_16 = _cursor.getString(_cursorIndexOfWorkspaceRole)
              val _tmp_17: Role = __converters.toRole(_tmp_16)
              val _tmp_18: Boolean?
              val _tmp_19: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceHideStartEndTimes)) {
                _tmp_19 = null
              } else {
                _tmp_19 = _cursor.getInt(_cursorIndexOfWorkspaceHideStartEndTimes)
              }
              _tmp_18 = _tmp_19?.let { it != 0 }
              val _tmp_20: String?
              if (_cursor.isNull(_cursorIndexOfWorkspaceLogoUrl)) {
                _tmp_20 = null
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfWorkspaceLogoUrl)
              }
              val _tmp_22: String?
              if (_cursor.isNull(_cursorIndexOfWorkspacePermissions)) {
                _tmp_22 = null
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfWorkspacePermissions)
              }
              val _tmp_21 = __converters.toPermissions(_tmp_22)
              val _tmp_23: Boolean?
              val _tmp_24: Int?
              if (_cursor.isNull(_cursorIndexOfWorkspaceEnforceBillableProjects)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfWorkspaceEnforceBillableProjects)
              }
              _tmp_23 = _tmp_24?.let { it != 0 }
              val _tmp_25: Workspace.LocalId
              val _tmp_26: Long
              _tmp_26 = _cursor.getLong(_cursorIndexOfWorkspaceLocalId)
              _tmp_25 = Workspace.LocalId(_tmp_26)
              val _tmp_27: String
              _tmp_27 = _cursor.getString(_cursorIndexOfNameCurrent)
              val _tmp_28: String
              _tmp_28 = _cursor.getString(_cursorIndexOfNameBackup)
              val _tmp_29: String
              _tmp_29 = _cursor.getString(_cursorIndexOfNameStatus)
              val _tmp_30: PropertySyncStatus = __converters.toPropertySyncStatus(_tmp_29)
              val _tmp_31: StringSyncProperty = StringSyncProperty(_tmp_27, _tmp_28, _tmp_30)
              val _tmp_32: DatabaseTimeEntryConstraints?
              if (!(_cursor.isNull(_cursorIndexOfTeConstraintsEnabled) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsProjectPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsTaskPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsTagPresent) &&
                  _cursor.isNull(_cursorIndexOfTeConstraintsDescriptionPresent))) {
                val _tmp_33: Boolean?
                val _tmp_34: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsEnabled)) {
                  _tmp_34 = null
                } else {
                  _tmp_34 = _cursor.getInt(_cursorIndexOfTeConstraintsEnabled)
                }
                _tmp_33 = _tmp_34?.let { it != 0 }
                val _tmp_35: Boolean?
                val _tmp_36: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsProjectPresent)) {
                  _tmp_36 = null
                } else {
                  _tmp_36 = _cursor.getInt(_cursorIndexOfTeConstraintsProjectPresent)
                }
                _tmp_35 = _tmp_36?.let { it != 0 }
                val _tmp_37: Boolean?
                val _tmp_38: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsTaskPresent)) {
                  _tmp_38 = null
                } else {
                  _tmp_38 = _cursor.getInt(_cursorIndexOfTeConstraintsTaskPresent)
                }
                _tmp_37 = _tmp_38?.let { it != 0 }
                val _tmp_39: Boolean?
                val _tmp_40: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsTagPresent)) {
                  _tmp_40 = null
                } else {
                  _tmp_40 = _cursor.getInt(_cursorIndexOfTeConstraintsTagPresent)
                }
                _tmp_39 = _tmp_40?.let { it != 0 }
                val _tmp_41: Boolean?
                val _tmp_42: Int?
                if (_cursor.isNull(_cursorIndexOfTeConstraintsDescriptionPresent)) {
                  _tmp_42 = null
                } else {
                  _tmp_42 = _cursor.getInt(_cursorIndexOfTeConstraintsDescriptionPresent)
                }
                _tmp_41 = _tmp_42?.let { it != 0 }
                _tmp_32 = DatabaseTimeEntryConstraints(_tmp_33, _tmp_35, _tmp_37,
                    _tmp_39, _tmp_41)
              } else {
                _tmp_32 = null
              }
              // Each decoded workspace is added in cursor order.
              _list.add(DatabaseWorkspace(_tmp_25, _tmp_1, _tmp_3, _tmp_31, _tmp_4, _tmp_6, _tmp_7, _tmp_8, _tmp_10, _tmp_11, _tmp_13,
                _tmp_15, _tmp_17, _tmp_18, _tmp_20, _tmp_21, _tmp_32, _tmp_23))
            }
            _list
          } catch (_exception: kotlin.Exception) {
            if (_sentry_span_db_room != null) {
              _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
              _sentry_span_db_room.setThrowable(_exception)
            }
            throw _exception
          }
        } catch (_throwable: Throwable) {
          _cursor.close()
          if (_sentry_span_db_room != null) {
            _sentry_span_db_room.finish()
          }
          _statement.release()
          throw _throwable
        }
        // On success, the cursor is closed and the span is finished as OK before the pooled query
        // is released.
        _cursor.close()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish(SpanStatus.OK)
        }
        _statement.release()
        return _result
      }
    })
  }

  public override suspend fun markAsSynced(workspaceIds: List<Workspace.LocalId>) {
    // Runs WorkspaceSyncStatusUpdate with these ids inside a write transaction on Room's executor.
    CoroutinesRoom.execute(__db, true, WorkspaceSyncStatusUpdate(this, workspaceIds))
  }

  public override fun observeWorkspaces(): Flow<List<DatabaseWorkspace>> {
    // Soft-deleted rows (isDeleted non-zero) are excluded from what this Flow emits.
    val _sql: String = "SELECT * FROM workspaces WHERE NOT isDeleted"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Returns a Flow that runs the query when collected and again whenever Room reports a change
    // to the `workspaces` table, for example after any insert, update or delete made through this
    // DAO. The bound statement is handed to WorkspaceListQuery for decoding.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("workspaces"), WorkspaceListQuery(this, _statement))
  }

  public override suspend fun getWorkspacesWithFailedSync(): List<DatabaseWorkspace> {
    val _sql: String = "SELECT * FROM workspaces WHERE syncStatus = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // The literal text 'SyncFailed' is bound directly instead of going through the converter, so
    // it must match the stored form of that status.
    _statement.bindString(1, "SyncFailed")
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, WorkspaceQueryCallable(this, _statement))
  }

  public override suspend fun updateSyncError(
    localId: Workspace.LocalId,
    errorMessage: String,
    status: SyncStatus,
  ) {
    // Passes message, status and id to WorkspaceSyncErrorUpdate, in a different order from this
    // method's parameters, and runs it inside a write transaction.
    CoroutinesRoom.execute(__db, true, WorkspaceSyncErrorUpdate(this, errorMessage, status, localId))
  }

  /**
   * Counts rows that are not soft-deleted. count(*) always returns one row, so the 0 fallback
   * covers only a cursor with no rows.
   */
  public override suspend fun countWorkspaces(): Int {
    val _sql: String = "SELECT count(*) FROM workspaces WHERE NOT isDeleted"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      override fun call(): Int {
        val _sentry_tracer_db_room = Sentry.getSpan()
        val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
        val _cursor: Cursor = DBUtil.query(__db, _statement, false)
        val _result: Int = try {
          try {
            // Column 0 holds the single count value.
            if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
          } catch (_exception: kotlin.Exception) {
            if (_sentry_span_db_room != null) {
              _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
              _sentry_span_db_room.setThrowable(_exception)
            }
            throw _exception
          }
        } catch (_throwable: Throwable) {
          _cursor.close()
          if (_sentry_span_db_room != null) {
            _sentry_span_db_room.finish()
          }
          _statement.release()
          throw _throwable
        }
        _cursor.close()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish(SpanStatus.OK)
        }
        _statement.release()
        return _result
      }
    })
  }

  public override suspend fun markAsDeleted(localId: Workspace.LocalId) {
    // Runs MarkDeletedCallable for this id inside a write transaction.
    CoroutinesRoom.execute(__db, true, MarkDeletedCallable(this, localId))
  }

  /**
   * Selects only rawId for the given server id, and WorkspaceIdLoader turns the cursor into the
   * result. A server id that the converter maps to null binds NULL, which matches no row.
   */
  public override suspend fun getLocalId(serverId: Workspace.ServerId): Workspace.LocalId? {
    val _sql: String = "SELECT rawId FROM workspaces WHERE serverId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _tmp: Long? = __converters.fromWorkspaceServerId(serverId)
    if (_tmp == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindLong(1, _tmp)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, WorkspaceIdLoader(this, _statement))
  }

  public override suspend fun insertAll(items: List<DatabaseWorkspace>): List<Long> =
      CoroutinesRoom.execute(__db, true, InsertEntitiesCallable(this, items, 2))

  /**
   * Soft-deletes the rows whose serverId is in the list: they stay, but get isDeleted = 1. An
   * empty list builds `IN ()` and changes nothing.
   */
  public override suspend fun markAsDeletedByServerIds(serverIds: List<Workspace.ServerId>) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      val _sentry_tracer_db_room = Sentry.getSpan()
      val _sentry_span_db_room: ISpan? = _sentry_tracer_db_room?.startChild("db.sql.room","com.weltera.database.dao.WorkspaceDao")
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE workspaces SET isDeleted = 1 WHERE serverId IN (")
      StringUtil.appendPlaceholders(_stringBuilder, serverIds.size)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // The statement is compiled per call because its placeholder count follows the list size.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item in serverIds) {
        val _tmp: Long? = __converters.fromWorkspaceServerId(_item)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex++
      }
      // Binding is finished before the transaction begins, and only the execute runs inside it.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.OK)
        }
      } catch (_exception: kotlin.Exception) {
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.setStatus(SpanStatus.INTERNAL_ERROR)
          _sentry_span_db_room.setThrowable(_exception)
        }
        throw _exception
      } finally {
        __db.endTransaction()
        if (_sentry_span_db_room != null) {
          _sentry_span_db_room.finish()
        }
      }
    })
  }

  public override suspend fun update(item: DatabaseWorkspace) {
    // Runs WriteTransactionCallable(this, 1, item) inside a write transaction on Room's executor.
    CoroutinesRoom.execute(__db, true, WriteTransactionCallable(this, 1, item))
  }

  /**
   * Flow counterpart of getWorkspacesHidingStartEndTimes. It re-queries on any change to
   * `workspaces`, matches only hideStartEndTimes = 1 and keeps soft-deleted rows.
   */
  public override fun observeWorkspacesHidingStartEndTimes(): Flow<List<DatabaseWorkspace>> {
    val _sql: String = "SELECT * FROM workspaces WHERE hideStartEndTimes = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, 1L)
    // WorkspaceQuery receives the bound statement and decodes each emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("workspaces"), WorkspaceQuery(this, _statement))
  }

  public override suspend fun upsert(workspace: DatabaseWorkspace) {
    // Passes CalendarDispatcher, built with this DAO, 4 and the workspace, to withTransaction, so
    // its writes commit or roll back together.
    __db.withTransaction(CalendarDispatcher(this, 4, workspace))
  }

  public override suspend fun updateName(localId: Workspace.LocalId, name: String) {
    // Passes UpdateNameTransaction, built with the id and new name, to withTransaction, so the
    // change is applied as one unit.
    __db.withTransaction(UpdateNameTransaction(this, localId, name))
  }
}
