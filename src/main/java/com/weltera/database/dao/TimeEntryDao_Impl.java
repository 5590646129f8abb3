/*
 * Stores and loads time entries in the time_entries table through Room, turning each
 * DatabaseTimeEntry into one flat row and back again. Every synced property is kept as three
 * columns, current, backup and status, and the insert adapter, the update adapter and every entity
 * query use that same 32-column layout through one shared TogglTypeConverters instance. Writes run
 * on Room's transaction path and wrap their statement in begin, mark-successful and end, so a
 * thrown error rolls the change back. One-shot reads release their query in a finally block. Sync
 * bookkeeping is done by statements that set or conditionally swap the row-level syncStatus and
 * the nine per-property status columns, and several compound operations hand off to the
 * interface's default bodies inside a database transaction.
 */
package com.weltera.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseTimeEntry;
import com.weltera.database.properties.BooleanSyncProperty;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.NullableDurationSyncProperty;
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty;
import com.weltera.database.properties.NullableStringSyncProperty;
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty;
import com.weltera.database.properties.OffsetDateTimeSyncProperty;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.TagLocalIdSetSyncProperty;
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;

import java.time.Duration;
import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class TimeEntryDao_Impl implements TimeEntryDao {
  /**
   * The database that every adapter, shared statement, query and transaction in this class goes
   * through. The constructor binds all adapters and statements to it, so they share its connection
   * and its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many entities with the INSERT OR ABORT statement below. insertRaw and insertAll
   * both use it, so a change to the column list or bind order affects both.
   */
  private final EntityInsertionAdapter<DatabaseTimeEntry> __insertionAdapterOfDatabaseTimeEntry;

  /**
   * Rewrites every column of an existing row, found by its rawId. update and updateAll both use
   * it, and it binds the 32 column values plus the key as a 33rd argument.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseTimeEntry> __updateAdapterOfDatabaseTimeEntry;

  /**
   * Compiled once and reused by delete. Each use must acquire the statement, bind it, execute it
   * and release it, in that order, so the next caller gets an unbound, free statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement behind clear. It takes no arguments, but it still follows the same
   * acquire-then-release cycle as the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable statement behind setSyncError. It writes the message and the failed status together,
   * so the two can never be updated apart by this call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSyncError;

  /**
   * A single converter instance is used for every bind and every read, so ids, statuses,
   * timestamps, durations and tag sets are turned into column values and back by the same code in
   * both directions.
   */
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  /**
   * Builds the two entity adapters and the three shared statements against the given database.
   * Each one supplies its SQL through createQuery, and that SQL is what the methods below execute.
   */
  public TimeEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseTimeEntry = new EntityInsertionAdapter<DatabaseTimeEntry>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind index of every value in bind below, so the two must
        // change together. At position 5, nullif(?, 0) turns an id value of 0 into NULL, so an
        // entry whose id is 0 gets rawId NULL instead of the literal 0. INSERT OR ABORT makes a
        // constraint conflict throw instead of silently replacing a row.
        return "INSERT OR ABORT INTO `time_entries` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`isPomodoro`,`rawId`,`description_current`,`description_backup`,`description_status`,`startTime_current`,`startTime_backup`,`startTime_status`,`duration_current`,`duration_backup`,`duration_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`projectId_current`,`projectId_backup`,`projectId_status`,`taskId_current`,`taskId_backup`,`taskId_status`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`,`tagIds_current`,`tagIds_backup`,`tagIds_status`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseTimeEntry value) {
        // The server id goes through fromRawIdWrapper to a Long. If the converter returns null,
        // for example for an entry not yet known to the server, the column is bound as NULL.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // The row-level status is stored as the string that fromEntitySyncStatus returns. Queries
        // below compare this column with literals such as 'SyncNeeded', 'Syncing', 'InSync' and
        // 'SyncFailed', so those literals must match what the converter writes.
        final String _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getLastSyncErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastSyncErrorMessage());
        }
        // The flag is a primitive, so it is always bound, as 1 for true and 0 for false. It never
        // stores NULL.
        final int _tmp_2 = value.isPomodoro() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // This value reaches the nullif at position 5. A LocalId whose value is 0 ends up NULL in
        // the column, and a null LocalId binds NULL directly.
        final TimeEntry.LocalId _tmp_3 = value.getId();
        if (_tmp_3 != null) {
          stmt.bindLong(5, _tmp_3.getValue());
        } else {
          stmt.bindNull(5);
        }
        // When description is null, all three description columns get NULL. The read side turns a
        // row whose three columns are all NULL back into a null property, so the absence survives
        // a round trip.
        final NullableStringSyncProperty _tmp_4 = value.getDescription();
        if (_tmp_4 != null) {
          // Current and backup text are bound as-is, with no converter. Only the status goes
          // through fromPropertySyncStatus.
          if (_tmp_4.getCurrent() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_4.getCurrent());
          }
          if (_tmp_4.getBackup() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_4.getBackup());
          }
          // Each property's status is stored as the string that fromPropertySyncStatus returns.
          // The bulk status queries at the end of the class compare against this same string form.
          final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(_tmp_4.getStatus());
          if (_tmp_5 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_5);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // Both start-time values are turned into Longs by toTimestamp before binding. The read
        // side uses fromTimestamp to rebuild OffsetDateTime values from the same Longs.
        final OffsetDateTimeSyncProperty _tmp_6 = value.getStartTime();
        if (_tmp_6 != null) {
          final Long _tmp_7 = __togglTypeConverters.toTimestamp(_tmp_6.getCurrent());
          if (_tmp_7 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_7);
          }
          final Long _tmp_8 = __togglTypeConverters.toTimestamp(_tmp_6.getBackup());
          if (_tmp_8 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_8);
          }
          final String _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(_tmp_6.getStatus());
          if (_tmp_9 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_9);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // Durations are stored as Longs via toEpoch. A NULL duration_current is what
        // getAllRunningTimeEntries selects on, so a null current duration here marks the entry for
        // that query.
        final NullableDurationSyncProperty _tmp_10 = value.getDuration();
        if (_tmp_10 != null) {
          final Long _tmp_11 = __togglTypeConverters.toEpoch(_tmp_10.getCurrent());
          if (_tmp_11 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_11);
          }
          final Long _tmp_12 = __togglTypeConverters.toEpoch(_tmp_10.getBackup());
          if (_tmp_12 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_12);
          }
          final String _tmp_13 = __togglTypeConverters.fromPropertySyncStatus(_tmp_10.getStatus());
          if (_tmp_13 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_13);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Billable current and backup are primitives, so whenever the property is present they are
        // always bound as 0 or 1. In that case only the status column can be NULL.
        final BooleanSyncProperty _tmp_14 = value.getBillable();
        if (_tmp_14 != null) {
          final int _tmp_15 = _tmp_14.getCurrent() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = _tmp_14.getBackup() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          final String _tmp_17 = __togglTypeConverters.fromPropertySyncStatus(_tmp_14.getStatus());
          if (_tmp_17 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_17);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Workspace ids are unwrapped with fromRawIdWrapper. getAllAccessible joins
        // workspaceId_current to workspaces.rawId, so the stored value has to be the workspace's
        // local row key.
        final WorkspaceLocalIdSyncProperty _tmp_18 = value.getWorkspaceId();
        if (_tmp_18 != null) {
          final Long _tmp_19 = __togglTypeConverters.fromRawIdWrapper(_tmp_18.getCurrent());
          if (_tmp_19 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_19);
          }
          final Long _tmp_20 = __togglTypeConverters.fromRawIdWrapper(_tmp_18.getBackup());
          if (_tmp_20 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmp_20);
          }
          final String _tmp_21 = __togglTypeConverters.fromPropertySyncStatus(_tmp_18.getStatus());
          if (_tmp_21 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_21);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Project ids are unwrapped with the same fromRawIdWrapper used for the other id wrappers.
        // A null current or backup id becomes NULL while the status may still be stored.
        final NullableProjectLocalIdSyncProperty _tmp_22 = value.getProjectId();
        if (_tmp_22 != null) {
          final Long _tmp_23 = __togglTypeConverters.fromRawIdWrapper(_tmp_22.getCurrent());
          if (_tmp_23 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_23);
          }
          final Long _tmp_24 = __togglTypeConverters.fromRawIdWrapper(_tmp_22.getBackup());
          if (_tmp_24 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmp_24);
          }
          final String _tmp_25 = __togglTypeConverters.fromPropertySyncStatus(_tmp_22.getStatus());
          if (_tmp_25 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_25);
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Task ids follow the same current/backup/status pattern. A missing task property leaves
        // all three task columns NULL.
        final NullableTaskLocalIdSyncProperty _tmp_26 = value.getTaskId();
        if (_tmp_26 != null) {
          final Long _tmp_27 = __togglTypeConverters.fromRawIdWrapper(_tmp_26.getCurrent());
          if (_tmp_27 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_27);
          }
          final Long _tmp_28 = __togglTypeConverters.fromRawIdWrapper(_tmp_26.getBackup());
          if (_tmp_28 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_28);
          }
          final String _tmp_29 = __togglTypeConverters.fromPropertySyncStatus(_tmp_26.getStatus());
          if (_tmp_29 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_29);
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Deletion is a synced boolean, not a row removal. getAllAccessible, count and
        // getAllRunningTimeEntries filter on isDeleted_current, so setting current to true hides
        // the entry from those queries while the row stays in the table.
        final BooleanSyncProperty _tmp_30 = value.isDeleted();
        if (_tmp_30 != null) {
          final int _tmp_31 = _tmp_30.getCurrent() ? 1 : 0;
          stmt.bindLong(27, _tmp_31);
          final int _tmp_32 = _tmp_30.getBackup() ? 1 : 0;
          stmt.bindLong(28, _tmp_32);
          final String _tmp_33 = __togglTypeConverters.fromPropertySyncStatus(_tmp_30.getStatus());
          if (_tmp_33 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_33);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // Tag sets are serialized to a single string column by fromSetOfLong, and the read side
        // parses them back with toLoSetOfLong.
        final TagLocalIdSetSyncProperty _tmp_34 = value.getTagIds();
        if (_tmp_34 != null) {
          final String _tmp_35 = __togglTypeConverters.fromSetOfLong(_tmp_34.getCurrent());
          if (_tmp_35 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_35);
          }
          final String _tmp_36 = __togglTypeConverters.fromSetOfLong(_tmp_34.getBackup());
          if (_tmp_36 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_36);
          }
          final String _tmp_37 = __togglTypeConverters.fromPropertySyncStatus(_tmp_34.getStatus());
          if (_tmp_37 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_37);
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    // Update adapter. Its bind repeats the insert binding for positions 1 to 32 and adds the
    // entity id once more as the key of the WHERE clause.
    this.__updateAdapterOfDatabaseTimeEntry = new EntityDeletionOrUpdateAdapter<DatabaseTimeEntry>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert, this SET list has no nullif around rawId, so the raw id value is
        // written back unchanged. UPDATE OR ABORT makes a constraint failure throw and end the
        // update.
        return "UPDATE OR ABORT `time_entries` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`isPomodoro` = ?,`rawId` = ?,`description_current` = ?,`description_backup` = ?,`description_status` = ?,`startTime_current` = ?,`startTime_backup` = ?,`startTime_status` = ?,`duration_current` = ?,`duration_backup` = ?,`duration_status` = ?,`billable_current` = ?,`billable_backup` = ?,`billable_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`projectId_current` = ?,`projectId_backup` = ?,`projectId_status` = ?,`taskId_current` = ?,`taskId_backup` = ?,`taskId_status` = ?,`isDeleted_current` = ?,`isDeleted_backup` = ?,`isDeleted_status` = ?,`tagIds_current` = ?,`tagIds_backup` = ?,`tagIds_status` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseTimeEntry value) {
        // The server id is converted exactly as on insert, so a row updated here stays matchable
        // by getLocalId and getAllByServerIds.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // The status string written here is what the 'SyncNeeded' / 'Syncing' comparison in
        // getAllDirty reads. An update can therefore move a row in or out of the dirty set.
        final String _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getLastSyncErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastSyncErrorMessage());
        }
        final int _tmp_2 = value.isPomodoro() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // The id is bound at position 5 and again at 33 below, so rawId is set to the same value
        // it is matched by, and the key of the row does not change.
        final TimeEntry.LocalId _tmp_3 = value.getId();
        if (_tmp_3 != null) {
          stmt.bindLong(5, _tmp_3.getValue());
        } else {
          stmt.bindNull(5);
        }
        // A description property set to null on the entity clears all three description columns of
        // the stored row.
        final NullableStringSyncProperty _tmp_4 = value.getDescription();
        if (_tmp_4 != null) {
          if (_tmp_4.getCurrent() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_4.getCurrent());
          }
          if (_tmp_4.getBackup() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_4.getBackup());
          }
          final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(_tmp_4.getStatus());
          if (_tmp_5 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_5);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // Start time uses toTimestamp for both values. Passing a null current time stores NULL
        // while backup and status can stay set.
        final OffsetDateTimeSyncProperty _tmp_6 = value.getStartTime();
        if (_tmp_6 != null) {
          final Long _tmp_7 = __togglTypeConverters.toTimestamp(_tmp_6.getCurrent());
          if (_tmp_7 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_7);
          }
          final Long _tmp_8 = __togglTypeConverters.toTimestamp(_tmp_6.getBackup());
          if (_tmp_8 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_8);
          }
          final String _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(_tmp_6.getStatus());
          if (_tmp_9 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_9);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // Setting a current duration here takes the row out of getAllRunningTimeEntries, which
        // selects rows whose duration_current is NULL.
        final NullableDurationSyncProperty _tmp_10 = value.getDuration();
        if (_tmp_10 != null) {
          final Long _tmp_11 = __togglTypeConverters.toEpoch(_tmp_10.getCurrent());
          if (_tmp_11 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_11);
          }
          final Long _tmp_12 = __togglTypeConverters.toEpoch(_tmp_10.getBackup());
          if (_tmp_12 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_12);
          }
          final String _tmp_13 = __togglTypeConverters.fromPropertySyncStatus(_tmp_10.getStatus());
          if (_tmp_13 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_13);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // As on insert, a present billable property always writes 0 or 1 into its current and
        // backup columns.
        final BooleanSyncProperty _tmp_14 = value.getBillable();
        if (_tmp_14 != null) {
          final int _tmp_15 = _tmp_14.getCurrent() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = _tmp_14.getBackup() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          final String _tmp_17 = __togglTypeConverters.fromPropertySyncStatus(_tmp_14.getStatus());
          if (_tmp_17 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_17);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Changing workspaceId_current changes which workspace row getAllAccessible joins against,
        // and with it whether the entry is listed there.
        final WorkspaceLocalIdSyncProperty _tmp_18 = value.getWorkspaceId();
        if (_tmp_18 != null) {
          final Long _tmp_19 = __togglTypeConverters.fromRawIdWrapper(_tmp_18.getCurrent());
          if (_tmp_19 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_19);
          }
          final Long _tmp_20 = __togglTypeConverters.fromRawIdWrapper(_tmp_18.getBackup());
          if (_tmp_20 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmp_20);
          }
          final String _tmp_21 = __togglTypeConverters.fromPropertySyncStatus(_tmp_18.getStatus());
          if (_tmp_21 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_21);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Project id columns are rewritten in full, including the backup value, on every update.
        final NullableProjectLocalIdSyncProperty _tmp_22 = value.getProjectId();
        if (_tmp_22 != null) {
          final Long _tmp_23 = __togglTypeConverters.fromRawIdWrapper(_tmp_22.getCurrent());
          if (_tmp_23 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_23);
          }
          final Long _tmp_24 = __togglTypeConverters.fromRawIdWrapper(_tmp_22.getBackup());
          if (_tmp_24 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmp_24);
          }
          final String _tmp_25 = __togglTypeConverters.fromPropertySyncStatus(_tmp_22.getStatus());
          if (_tmp_25 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_25);
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Task id columns, including the status, are rewritten every time an entity is updated.
        final NullableTaskLocalIdSyncProperty _tmp_26 = value.getTaskId();
        if (_tmp_26 != null) {
          final Long _tmp_27 = __togglTypeConverters.fromRawIdWrapper(_tmp_26.getCurrent());
          if (_tmp_27 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_27);
          }
          final Long _tmp_28 = __togglTypeConverters.fromRawIdWrapper(_tmp_26.getBackup());
          if (_tmp_28 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_28);
          }
          final String _tmp_29 = __togglTypeConverters.fromPropertySyncStatus(_tmp_26.getStatus());
          if (_tmp_29 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_29);
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Writing isDeleted current as 1 soft-deletes the entry for the filtered queries. The row
        // itself remains until delete, deleteByServerIds or clear removes it.
        final BooleanSyncProperty _tmp_30 = value.isDeleted();
        if (_tmp_30 != null) {
          final int _tmp_31 = _tmp_30.getCurrent() ? 1 : 0;
          stmt.bindLong(27, _tmp_31);
          final int _tmp_32 = _tmp_30.getBackup() ? 1 : 0;
          stmt.bindLong(28, _tmp_32);
          final String _tmp_33 = __togglTypeConverters.fromPropertySyncStatus(_tmp_30.getStatus());
          if (_tmp_33 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_33);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // The whole tag set is stored again on each update. There is no per-tag change, so the
        // entity must carry the complete set.
        final TagLocalIdSetSyncProperty _tmp_34 = value.getTagIds();
        if (_tmp_34 != null) {
          final String _tmp_35 = __togglTypeConverters.fromSetOfLong(_tmp_34.getCurrent());
          if (_tmp_35 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_35);
          }
          final String _tmp_36 = __togglTypeConverters.fromSetOfLong(_tmp_34.getBackup());
          if (_tmp_36 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_36);
          }
          final String _tmp_37 = __togglTypeConverters.fromPropertySyncStatus(_tmp_34.getStatus());
          if (_tmp_37 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_37);
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // The WHERE key. If the id is null, rawId = NULL matches no row under SQL comparison
        // rules, so the update changes nothing and raises no error.
        final TimeEntry.LocalId _tmp_38 = value.getId();
        if (_tmp_38 != null) {
          stmt.bindLong(33, _tmp_38.getValue());
        } else {
          stmt.bindNull(33);
        }
      }
    };
    // Removes one row by its local key. This is a hard delete, unlike setting isDeleted on the
    // entity.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single placeholder for the rawId, filled by delete.
        final String _query = "DELETE FROM time_entries WHERE rawId = ?";
        return _query;
      }
    };
    // Removes every row of the table, soft-deleted or not.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM time_entries";
        return _query;
      }
    };
    // Records a failure in one statement. The message goes in placeholder 1, the row key in
    // placeholder 2, and the status is fixed to the 'SyncFailed' literal.
    this.__preparedStmtOfSetSyncError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status literal must equal the string fromEntitySyncStatus writes for the failed
        // state, or this row would no longer match status-based queries such as
        // getAllBySyncStatus.
        final String _query = "UPDATE time_entries SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and returns the new row id reported by SQLite. It runs with Room's
   * transaction flag set, inside an explicit transaction.
   */
  @Override
  public Object insertRaw(final DatabaseTimeEntry entry,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is opened before the insert, so a thrown abort skips
        // setTransactionSuccessful, and endTransaction in the finally block then rolls the insert
        // back.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the id of the inserted row. With rawId bound through nullif,
          // an entity id of 0 reaches the table as NULL.
          long _result = __insertionAdapterOfDatabaseTimeEntry.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts the whole list in one transaction. If any element aborts on a conflict, the exception
   * skips setTransactionSuccessful and none of the list's rows are kept. An empty list commits
   * nothing.
   */
  @Override
  public Object insertAll(final List<? extends DatabaseTimeEntry> entries,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes once per element. For example, three entries mean three
          // INSERT executions inside the single transaction opened above.
          __insertionAdapterOfDatabaseTimeEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites one row matched by the entity's id. A key that matches no row updates nothing and
   * does not throw, so callers cannot tell a missing row from a successful write through this
   * method.
   */
  @Override
  public Object update(final DatabaseTimeEntry entry,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the 33 arguments and runs the UPDATE. Its affected-row count is not
          // returned to the caller.
          __updateAdapterOfDatabaseTimeEntry.handle(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each entity of the list inside one transaction. A failure on any element rolls back
   * all updates made so far in the call.
   */
  @Override
  public Object updateAll(final List<? extends DatabaseTimeEntry> entries,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per element. For example, a list of two entries
          // means two executions sharing this transaction.
          __updateAdapterOfDatabaseTimeEntry.handleMultiple(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the interface's default body of withTransactionInternal inside withTransaction, passing
   * the caller's block through. DAO calls made on that coroutine then take part in the same
   * database transaction.
   */
  @Override
  public Object withTransactionInternal(final Function1<? super Continuation<? super Unit>, ?> block,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> continuation) {
        // DefaultImpls holds the interface's own method body. Calling it with this instance makes
        // the body's DAO calls run on this implementation.
        return TimeEntryDao.DefaultImpls.withTransactionInternal(TimeEntryDao_Impl.this, block, continuation);
      }
    }, continuation);
  }

  /**
   * Delegates to the interface's default insert inside withTransaction. All reads and writes it
   * performs commit or roll back together, and it resolves to the entry's LocalId.
   */
  @Override
  public Object insert(final DatabaseTimeEntry entry,
      final Continuation<? super TimeEntry.LocalId> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super TimeEntry.LocalId>, Object>() {
      @Override
      public Object invoke(final Continuation<? super TimeEntry.LocalId> continuation) {
        return TimeEntryDao.DefaultImpls.insert(TimeEntryDao_Impl.this, entry, continuation);
      }
    }, continuation);
  }

  /**
   * Runs the interface's default start logic inside one transaction and resolves to the
   * DatabaseTimeEntry it returns.
   */
  @Override
  public Object start(final DatabaseTimeEntry entry,
      final Continuation<? super DatabaseTimeEntry> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super DatabaseTimeEntry>, Object>() {
      @Override
      public Object invoke(final Continuation<? super DatabaseTimeEntry> continuation) {
        return TimeEntryDao.DefaultImpls.start(TimeEntryDao_Impl.this, entry, continuation);
      }
    }, continuation);
  }

  /**
   * Runs the default stopRunningTimeEntries body with the given stop time inside one transaction.
   * The list it returns comes from that body.
   */
  @Override
  public Object stopRunningTimeEntries(final OffsetDateTime stopTime,
      final Continuation<? super List<DatabaseTimeEntry>> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<DatabaseTimeEntry>>, Object>() {
      @Override
      public Object invoke(final Continuation<? super List<DatabaseTimeEntry>> continuation) {
        return TimeEntryDao.DefaultImpls.stopRunningTimeEntries(TimeEntryDao_Impl.this, stopTime, continuation);
      }
    }, continuation);
  }

  /**
   * Wraps the default markAsSyncing body in one transaction for the given local ids, so the status
   * change is applied as a unit.
   */
  @Override
  public Object markAsSyncing(final List<TimeEntry.LocalId> localIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> continuation) {
        return TimeEntryDao.DefaultImpls.markAsSyncing(TimeEntryDao_Impl.this, localIds, continuation);
      }
    }, continuation);
  }

  /**
   * Wraps the default markAsSynced body in one transaction for the given local ids.
   */
  @Override
  public Object markAsSynced(final List<TimeEntry.LocalId> localIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> continuation) {
        return TimeEntryDao.DefaultImpls.markAsSynced(TimeEntryDao_Impl.this, localIds, continuation);
      }
    }, continuation);
  }

  /**
   * Wraps the default markAsSyncFailed body in a transaction, passing the id and the error message
   * through.
   */
  @Override
  public Object markAsSyncFailed(final TimeEntry.LocalId localId, final String errorMessage,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> continuation) {
        return TimeEntryDao.DefaultImpls.markAsSyncFailed(TimeEntryDao_Impl.this, localId, errorMessage, continuation);
      }
    }, continuation);
  }

  /**
   * Deletes the row whose rawId equals the given local id. A null id, or one that matches no row,
   * deletes nothing.
   */
  @Override
  public Object delete(final TimeEntry.LocalId localId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before binding and handed back in the finally block below,
        // after endTransaction, so it is released on both the success path and the error path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The LocalId is unwrapped by fromRawIdWrapper, the same converter used for server ids, so
        // the bound value is the raw key number.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        // Binding is done before the transaction starts. Only executeUpdateDelete runs inside it,
        // so the binding work is kept out of the transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Without this release the statement would stay acquired, and the next delete call could
          // not reuse the compiled statement.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the whole table in one statement inside a transaction. Soft-deleted and unsynced rows
   * are removed too.
   */
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, but clear discards it and only
          // signals completion.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Stores the error message and sets syncStatus to the failed literal for one row. A null message
   * is bound as NULL, which clears any earlier message.
   */
  @Override
  public Object setSyncError(final TimeEntry.LocalId localId, final String errorMessage,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncError.acquire();
        // The argument order matches the SQL: the message first, then the key.
        int _argIndex = 1;
        if (errorMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, errorMessage);
        }
        _argIndex = 2;
        // A null local id makes WHERE rawId = NULL, which matches no row, so nothing is marked as
        // failed.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement is released, the same order delete and clear
          // use.
          __db.endTransaction();
          __preparedStmtOfSetSyncError.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow of entries that are not soft-deleted and belong to a workspace that is not
   * deleted. Room re-runs the query when time_entries or workspaces change, so each emission is a
   * fresh list.
   */
  @Override
  public Flow<List<DatabaseTimeEntry>> getAllAccessible() {
    // The inner JOIN drops any entry whose workspaceId_current has no matching workspaces row. NOT
    // applied to NULL yields NULL in SQL, so rows with a NULL isDeleted_current or a workspace
    // with a NULL isDeleted are also left out.
    final String _sql = "\n"
            + "        SELECT t.* FROM time_entries t\n"
            + "        JOIN workspaces w ON w.rawId = t.workspaceId_current\n"
            + "        WHERE NOT t.isDeleted_current AND NOT w.isDeleted\n"
            + "        ";
    // The query is acquired once for the whole life of the Flow and reused by every re-run. It is
    // released only in finalize below, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what makes the Flow react. A change to a table not listed here would
    // not cause a new emission even if it affected the result.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"time_entries", "workspaces"},
        new Callable<List<DatabaseTimeEntry>>() {
          @Override
          public List<DatabaseTimeEntry> call() throws Exception {
            // The read runs inside a transaction, so every row of one emission is taken from the
            // same database state.
            __db.beginTransaction();
            try {
              // DBUtil.query is called with false for copying and no cancellation signal, so the
              // cursor is read directly while the transaction is open.
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                // Column positions are looked up by name once per run, before the row loop.
                // getColumnIndexOrThrow throws if a named column is missing from the result, which
                // would fail the whole emission.
                final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
                final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
                final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
                final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
                final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
                final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
                final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
                final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
                final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
                final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
                final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
                final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
                final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
                final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
                final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
                final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
                final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
                final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
                final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
                final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
                final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
                final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
                final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
                final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
                final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
                final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
                final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
                final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
                final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
                // The list is presized to the cursor's row count. For example, five matching rows
                // give a capacity of five and no resizing.
                final List<DatabaseTimeEntry> _result = new ArrayList<DatabaseTimeEntry>(_cursor.getCount());
                // Each pass reads one row into one DatabaseTimeEntry. An empty result leaves the
                // loop at once and emits an empty list.
                while (_cursor.moveToNext()) {
                  final DatabaseTimeEntry _item;
                  final TimeEntry.ServerId _tmpServerId;
                  final Long _tmp;
                  // The nullable server id is checked with isNull before getLong, so a NULL column
                  // becomes a null Long for toTimeEntryServerId instead of a 0.
                  if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getLong(_cursorIndexOfServerId);
                  }
                  _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp);
                  final EntitySyncStatus _tmpSyncStatus;
                  final String _tmp_1;
                  // The status is read as a string and handed to toEntitySyncStatus. A NULL column
                  // arrives there as null.
                  _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                  _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
                  final String _tmpLastSyncErrorMessage;
                  _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                  final boolean _tmpIsPomodoro;
                  final int _tmp_2;
                  // Any non-zero integer reads as true. A stored 1 gives true and 0 gives false.
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsPomodoro);
                  _tmpIsPomodoro = _tmp_2 != 0;
                  final TimeEntry.LocalId _tmpId;
                  // A NULL rawId gives a null LocalId. Otherwise the long is wrapped directly in
                  // TimeEntry.LocalId, without going through the converter.
                  if (!_cursor.isNull(_cursorIndexOfRawId)) {
                    final long _tmp_3;
                    _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
                    _tmpId = new TimeEntry.LocalId(_tmp_3);
                  }  else  {
                    _tmpId = null;
                  }
                  final NullableStringSyncProperty _tmpDescription;
                  // A property is null only when all three of its columns are NULL. If any one is
                  // set, the property is built and the other values may be null. For example,
                  // description_current 'a' with backup and status NULL yields current 'a', backup
                  // null, and whatever toPropertySyncStatus returns for null.
                  if (((_cursor.isNull(_cursorIndexOfDescriptionCurrent)) && (_cursor.isNull(_cursorIndexOfDescriptionBackup))) && (_cursor.isNull(_cursorIndexOfDescriptionStatus))) {
                    _tmpDescription = null;
                  } else {
                    final String _tmpCurrent;
                    _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
                    final String _tmpBackup;
                    _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
                    final PropertySyncStatus _tmpStatus;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfDescriptionStatus);
                    _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
                    _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
                  }
                  final OffsetDateTimeSyncProperty _tmpStartTime;
                  // Each start-time value gets its own null check, so fromTimestamp receives null
                  // for a missing value rather than 0.
                  if (((_cursor.isNull(_cursorIndexOfStartTimeCurrent)) && (_cursor.isNull(_cursorIndexOfStartTimeBackup))) && (_cursor.isNull(_cursorIndexOfStartTimeStatus))) {
                    _tmpStartTime = null;
                  } else {
                    final OffsetDateTime _tmpCurrent_1;
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                      _tmp_5 = null;
                    } else {
                      _tmp_5 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
                    }
                    _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_5);
                    final OffsetDateTime _tmpBackup_1;
                    final Long _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                      _tmp_6 = null;
                    } else {
                      _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
                    }
                    _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
                    final PropertySyncStatus _tmpStatus_1;
                    final String _tmp_7;
                    _tmp_7 = _cursor.getString(_cursorIndexOfStartTimeStatus);
                    _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
                    _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
                  }
                  final NullableDurationSyncProperty _tmpDuration;
                  // An entry with NULL duration_current still gets a duration property here if its
                  // backup or status column is set. In that case only the current value is null.
                  if (((_cursor.isNull(_cursorIndexOfDurationCurrent)) && (_cursor.isNull(_cursorIndexOfDurationBackup))) && (_cursor.isNull(_cursorIndexOfDurationStatus))) {
                    _tmpDuration = null;
                  } else {
                    final Duration _tmpCurrent_2;
                    final Long _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                      _tmp_8 = null;
                    } else {
                      _tmp_8 = _cursor.getLong(_cursorIndexOfDurationCurrent);
                    }
                    _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_8);
                    final Duration _tmpBackup_2;
                    final Long _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                      _tmp_9 = null;
                    } else {
                      _tmp_9 = _cursor.getLong(_cursorIndexOfDurationBackup);
                    }
                    _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_9);
                    final PropertySyncStatus _tmpStatus_2;
                    final String _tmp_10;
                    _tmp_10 = _cursor.getString(_cursorIndexOfDurationStatus);
                    _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_10);
                    _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
                  }
                  final BooleanSyncProperty _tmpBillable;
                  // Billable values are read with getInt and compared with zero, without an isNull
                  // check of their own. A stored 1 becomes true.
                  if (((_cursor.isNull(_cursorIndexOfBillableCurrent)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))) {
                    _tmpBillable = null;
                  } else {
                    final boolean _tmpCurrent_3;
                    final int _tmp_11;
                    _tmp_11 = _cursor.getInt(_cursorIndexOfBillableCurrent);
                    _tmpCurrent_3 = _tmp_11 != 0;
                    final boolean _tmpBackup_3;
                    final int _tmp_12;
                    _tmp_12 = _cursor.getInt(_cursorIndexOfBillableBackup);
                    _tmpBackup_3 = _tmp_12 != 0;
                    final PropertySyncStatus _tmpStatus_3;
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfBillableStatus);
                    _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_13);
                    _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
                  }
                  final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
                  // Workspace ids are rebuilt by toWorkspaceLocalId from the nullable Longs. Both
                  // current and backup go through the same converter.
                  if (((_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
                    _tmpWorkspaceId = null;
                  } else {
                    final Workspace.LocalId _tmpCurrent_4;
                    final Long _tmp_14;
                    if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                      _tmp_14 = null;
                    } else {
                      _tmp_14 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                    }
                    _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_14);
                    final Workspace.LocalId _tmpBackup_4;
                    final Long _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                      _tmp_15 = null;
                    } else {
                      _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                    }
                    _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
                    final PropertySyncStatus _tmpStatus_4;
                    final String _tmp_16;
                    _tmp_16 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                    _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_16);
                    _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
                  }
                  final NullableProjectLocalIdSyncProperty _tmpProjectId;
                  // Project columns are converted by toProjectLocalId into Project.ProjectId
                  // values, the type that NullableProjectLocalIdSyncProperty takes.
                  if (((_cursor.isNull(_cursorIndexOfProjectIdCurrent)) && (_cursor.isNull(_cursorIndexOfProjectIdBackup))) && (_cursor.isNull(_cursorIndexOfProjectIdStatus))) {
                    _tmpProjectId = null;
                  } else {
                    final Project.ProjectId _tmpCurrent_5;
                    final Long _tmp_17;
                    if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                      _tmp_17 = null;
                    } else {
                      _tmp_17 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                    }
                    _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_17);
                    final Project.ProjectId _tmpBackup_5;
                    final Long _tmp_18;
                    if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                      _tmp_18 = null;
                    } else {
                      _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                    }
                    _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
                    final PropertySyncStatus _tmpStatus_5;
                    final String _tmp_19;
                    _tmp_19 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                    _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_19);
                    _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
                  }
                  final NullableTaskLocalIdSyncProperty _tmpTaskId;
                  // Task ids are rebuilt through toTaskLocalId with a separate null check for
                  // current and for backup.
                  if (((_cursor.isNull(_cursorIndexOfTaskIdCurrent)) && (_cursor.isNull(_cursorIndexOfTaskIdBackup))) && (_cursor.isNull(_cursorIndexOfTaskIdStatus))) {
                    _tmpTaskId = null;
                  } else {
                    final Task.LocalId _tmpCurrent_6;
                    final Long _tmp_20;
                    if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                      _tmp_20 = null;
                    } else {
                      _tmp_20 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
                    }
                    _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_20);
                    final Task.LocalId _tmpBackup_6;
                    final Long _tmp_21;
                    if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                      _tmp_21 = null;
                    } else {
                      _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
                    }
                    _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
                    final PropertySyncStatus _tmpStatus_6;
                    final String _tmp_22;
                    _tmp_22 = _cursor.getString(_cursorIndexOfTaskIdStatus);
                    _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_22);
                    _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
                  }
                  final BooleanSyncProperty _tmpIsDeleted;
                  // isDeleted is read like billable. In this query any row that reaches this point
                  // has a false or NULL current value, because the WHERE clause only passes rows
                  // where NOT isDeleted_current is true.
                  if (((_cursor.isNull(_cursorIndexOfIsDeletedCurrent)) && (_cursor.isNull(_cursorIndexOfIsDeletedBackup))) && (_cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
                    _tmpIsDeleted = null;
                  } else {
                    final boolean _tmpCurrent_7;
                    final int _tmp_23;
                    _tmp_23 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
                    _tmpCurrent_7 = _tmp_23 != 0;
                    final boolean _tmpBackup_7;
                    final int _tmp_24;
                    _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
                    _tmpBackup_7 = _tmp_24 != 0;
                    final PropertySyncStatus _tmpStatus_7;
                    final String _tmp_25;
                    _tmp_25 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
                    _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_25);
                    _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
                  }
                  final TagLocalIdSetSyncProperty _tmpTagIds;
                  // Tag columns are read as strings and parsed into sets of Tag.LocalId by
                  // toLoSetOfLong. The converter receives null for a NULL column.
                  if (((_cursor.isNull(_cursorIndexOfTagIdsCurrent)) && (_cursor.isNull(_cursorIndexOfTagIdsBackup))) && (_cursor.isNull(_cursorIndexOfTagIdsStatus))) {
                    _tmpTagIds = null;
                  } else {
                    final String _tmp_26;
                    _tmp_26 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
                    final Set<Tag.LocalId> _tmpCurrent_8;
                    _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_26);
                    final String _tmp_27;
                    _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsBackup);
                    final Set<Tag.LocalId> _tmpBackup_8;
                    _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
                    final PropertySyncStatus _tmpStatus_8;
                    final String _tmp_28;
                    _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsStatus);
                    _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_28);
                    _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
                  }
                  // The constructor order differs from the column order: id and server id come
                  // first, then the nine properties, and syncStatus, the error message and
                  // isPomodoro come last. Arguments must be kept in this order if fields are
                  // added.
                  _item = new DatabaseTimeEntry(_tmpId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
                  _result.add(_item);
                }
                // The transaction is marked successful only after every row is mapped. A converter
                // exception leaves it unmarked, so endTransaction rolls it back and the error
                // reaches the Flow.
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                // The cursor is closed in a finally block, so a mapping error still frees it
                // before the transaction ends.
                _cursor.close();
              }
            } finally {
              __db.endTransaction();
            }
          }

          // The shared query is released here, when the callable object is finalized, because the
          // same query serves every re-run of the Flow.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * Loads one entry by its local key. It resolves to null when no row matches, including when the
   * id converts to null.
   */
  @Override
  public Object getById(final TimeEntry.LocalId localId,
      final Continuation<? super DatabaseTimeEntry> continuation) {
    final String _sql = "SELECT * FROM time_entries WHERE rawId = ?";
    // The query is acquired with room for one argument, and the key is bound here before the
    // callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Callable<DatabaseTimeEntry> _callable = new Callable<DatabaseTimeEntry>() {
      @Override
      public DatabaseTimeEntry call() throws Exception {
        // This read runs without an explicit transaction, since it reads at most one row with one
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the SELECT * column order in the table does
          // not matter to the mapping.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
          final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
          final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
          final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
          final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
          final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
          final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
          final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
          final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
          final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
          final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
          final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
          final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
          final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
          final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
          final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
          final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
          final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
          final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
          final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
          final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
          final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
          final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
          final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
          final DatabaseTimeEntry _result;
          // Only the first row is mapped. Any further rows with the same rawId would be ignored.
          if(_cursor.moveToFirst()) {
            final TimeEntry.ServerId _tmpServerId;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            // The server id is wrapped by toTimeEntryServerId, the same conversion used by the
            // list queries.
            _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final boolean _tmpIsPomodoro;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPomodoro);
            _tmpIsPomodoro = _tmp_3 != 0;
            final TimeEntry.LocalId _tmpId;
            // rawId is read with a direct LocalId wrap, so the id returned equals the number that
            // was bound as the query key.
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_4;
              _tmp_4 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpId = new TimeEntry.LocalId(_tmp_4);
            }  else  {
              _tmpId = null;
            }
            final NullableStringSyncProperty _tmpDescription;
            // The all-three-NULL check mirrors the write side, where a null description property
            // binds NULL to all three columns.
            if (((_cursor.isNull(_cursorIndexOfDescriptionCurrent)) && (_cursor.isNull(_cursorIndexOfDescriptionBackup))) && (_cursor.isNull(_cursorIndexOfDescriptionStatus))) {
              _tmpDescription = null;
            } else {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfDescriptionStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
              _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            }
            final OffsetDateTimeSyncProperty _tmpStartTime;
            // The start time is rebuilt with fromTimestamp. For example, a row whose
            // startTime_current holds a Long and whose backup is NULL gets a current
            // OffsetDateTime and a null backup.
            if (((_cursor.isNull(_cursorIndexOfStartTimeCurrent)) && (_cursor.isNull(_cursorIndexOfStartTimeBackup))) && (_cursor.isNull(_cursorIndexOfStartTimeStatus))) {
              _tmpStartTime = null;
            } else {
              final OffsetDateTime _tmpCurrent_1;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
              }
              _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
              final OffsetDateTime _tmpBackup_1;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
              }
              _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_7);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTimeStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
              _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            }
            final NullableDurationSyncProperty _tmpDuration;
            // The duration property is built from fromEpoch for both values. Its status comes from
            // the duration_status column alone.
            if (((_cursor.isNull(_cursorIndexOfDurationCurrent)) && (_cursor.isNull(_cursorIndexOfDurationBackup))) && (_cursor.isNull(_cursorIndexOfDurationStatus))) {
              _tmpDuration = null;
            } else {
              final Duration _tmpCurrent_2;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfDurationCurrent);
              }
              _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_9);
              final Duration _tmpBackup_2;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfDurationBackup);
              }
              _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_10);
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfDurationStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
              _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            }
            final BooleanSyncProperty _tmpBillable;
            // The billable property is present whenever any of its three columns is non-NULL. Its
            // booleans come from getInt compared with zero.
            if (((_cursor.isNull(_cursorIndexOfBillableCurrent)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))) {
              _tmpBillable = null;
            } else {
              final boolean _tmpCurrent_3;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfBillableCurrent);
              _tmpCurrent_3 = _tmp_12 != 0;
              final boolean _tmpBackup_3;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfBillableBackup);
              _tmpBackup_3 = _tmp_13 != 0;
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfBillableStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
              _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            // The workspace property uses toWorkspaceLocalId. A row written without a workspace
            // property has all three columns NULL and reads back as null here.
            if (((_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
              _tmpWorkspaceId = null;
            } else {
              final Workspace.LocalId _tmpCurrent_4;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
              final Workspace.LocalId _tmpBackup_4;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_16);
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_17;
              _tmp_17 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            }
            final NullableProjectLocalIdSyncProperty _tmpProjectId;
            // The project property is built with Project.ProjectId values from toProjectLocalId,
            // matching the write side's fromRawIdWrapper.
            if (((_cursor.isNull(_cursorIndexOfProjectIdCurrent)) && (_cursor.isNull(_cursorIndexOfProjectIdBackup))) && (_cursor.isNull(_cursorIndexOfProjectIdStatus))) {
              _tmpProjectId = null;
            } else {
              final Project.ProjectId _tmpCurrent_5;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
              }
              _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
              final Project.ProjectId _tmpBackup_5;
              final Long _tmp_19;
              if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
              }
              _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_19);
              final PropertySyncStatus _tmpStatus_5;
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfProjectIdStatus);
              _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_20);
              _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
            }
            final NullableTaskLocalIdSyncProperty _tmpTaskId;
            // Task ids are read with their own isNull checks, so a NULL current id is passed to
            // toTaskLocalId as null.
            if (((_cursor.isNull(_cursorIndexOfTaskIdCurrent)) && (_cursor.isNull(_cursorIndexOfTaskIdBackup))) && (_cursor.isNull(_cursorIndexOfTaskIdStatus))) {
              _tmpTaskId = null;
            } else {
              final Task.LocalId _tmpCurrent_6;
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
              }
              _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
              final Task.LocalId _tmpBackup_6;
              final Long _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
              }
              _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_22);
              final PropertySyncStatus _tmpStatus_6;
              final String _tmp_23;
              _tmp_23 = _cursor.getString(_cursorIndexOfTaskIdStatus);
              _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
              _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
            }
            final BooleanSyncProperty _tmpIsDeleted;
            // Unlike getAllAccessible, this lookup does not filter soft-deleted rows, so a deleted
            // entry is still returned with isDeleted current set.
            if (((_cursor.isNull(_cursorIndexOfIsDeletedCurrent)) && (_cursor.isNull(_cursorIndexOfIsDeletedBackup))) && (_cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
              _tmpIsDeleted = null;
            } else {
              final boolean _tmpCurrent_7;
              final int _tmp_24;
              _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
              _tmpCurrent_7 = _tmp_24 != 0;
              final boolean _tmpBackup_7;
              final int _tmp_25;
              _tmp_25 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
              _tmpBackup_7 = _tmp_25 != 0;
              final PropertySyncStatus _tmpStatus_7;
              final String _tmp_26;
              _tmp_26 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
              _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_26);
              _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
            }
            final TagLocalIdSetSyncProperty _tmpTagIds;
            // Tag sets are parsed from their stored strings. Each of current and backup is parsed
            // on its own.
            if (((_cursor.isNull(_cursorIndexOfTagIdsCurrent)) && (_cursor.isNull(_cursorIndexOfTagIdsBackup))) && (_cursor.isNull(_cursorIndexOfTagIdsStatus))) {
              _tmpTagIds = null;
            } else {
              final String _tmp_27;
              _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
              final Set<Tag.LocalId> _tmpCurrent_8;
              _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
              final String _tmp_28;
              _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsBackup);
              final Set<Tag.LocalId> _tmpBackup_8;
              _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_28);
              final PropertySyncStatus _tmpStatus_8;
              final String _tmp_29;
              _tmp_29 = _cursor.getString(_cursorIndexOfTagIdsStatus);
              _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_29);
              _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
            }
            // Same constructor argument order as in the list queries.
            _result = new DatabaseTimeEntry(_tmpId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
          } else {
            // No matching row gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query serves a single call, so it is released right after the cursor closes,
          // unlike the shared query of the Flow.
          _statement.release();
        }
      }
    };
    // The false flag means this read does not need Room's transaction path. It runs as a plain
    // query.
    return CoroutinesRoom.execute(__db, false, _callable, continuation);
  }

  /**
   * Maps a server id to the local key of its row. It resolves to null if no row has that server
   * id, and also if the id converts to null, since serverId = NULL never matches.
   */
  @Override
  public Object getLocalId(final TimeEntry.ServerId serverId,
      final Continuation<? super TimeEntry.LocalId> continuation) {
    // Only rawId is selected, so the cursor has a single column and is read at index 0 below.
    final String _sql = "SELECT rawId FROM time_entries WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Callable<TimeEntry.LocalId> _callable = new Callable<TimeEntry.LocalId>() {
      @Override
      public TimeEntry.LocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TimeEntry.LocalId _result;
          // If several rows shared the same server id, only the first returned row would be used.
          // SQL gives no order here without an ORDER BY.
          if(_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // Here the key is converted by toTimeEntryLocalId, not wrapped directly, and a NULL
            // column is passed to it as null.
            _result = __togglTypeConverters.toTimeEntryLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    return CoroutinesRoom.execute(__db, false, _callable, continuation);
  }

  /**
   * Returns every row whose stored status string equals the converted argument. A status that
   * converts to null matches nothing and yields an empty list.
   */
  @Override
  public Object getAllBySyncStatus(final EntitySyncStatus syncStatus,
      final Continuation<? super List<DatabaseTimeEntry>> continuation) {
    final String _sql = "SELECT * FROM time_entries WHERE syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The enum is converted to the same string form the adapters write, which is what makes the
    // equality match.
    final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Callable<List<DatabaseTimeEntry>> _callable = new Callable<List<DatabaseTimeEntry>>() {
      @Override
      public List<DatabaseTimeEntry> call() throws Exception {
        // This list read runs inside an explicit transaction, with the transaction flag set in the
        // execute call at the end of the method.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are resolved once per call and reused for every row.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
            final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
            final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
            final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
            final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
            final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
            final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
            final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
            final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
            final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
            final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
            final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
            final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
            final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
            final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
            final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
            final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
            final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
            final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
            final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
            final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
            final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
            final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
            final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
            final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
            // The list capacity equals the row count. For example, no matching rows give an empty
            // list of capacity zero.
            final List<DatabaseTimeEntry> _result = new ArrayList<DatabaseTimeEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DatabaseTimeEntry _item;
              final TimeEntry.ServerId _tmpServerId;
              final Long _tmp_1;
              // serverId is nullable, so it is checked before getLong. Entries not yet known to
              // the server come back with whatever toTimeEntryServerId returns for null.
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
              }
              _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp_1);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final boolean _tmpIsPomodoro;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPomodoro);
              _tmpIsPomodoro = _tmp_3 != 0;
              final TimeEntry.LocalId _tmpId;
              // A row's own key is wrapped directly as TimeEntry.LocalId.
              if (!_cursor.isNull(_cursorIndexOfRawId)) {
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfRawId);
                _tmpId = new TimeEntry.LocalId(_tmp_4);
              }  else  {
                _tmpId = null;
              }
              final NullableStringSyncProperty _tmpDescription;
              // A description property is absent only if text, backup and status are all NULL in
              // the row.
              if (((_cursor.isNull(_cursorIndexOfDescriptionCurrent)) && (_cursor.isNull(_cursorIndexOfDescriptionBackup))) && (_cursor.isNull(_cursorIndexOfDescriptionStatus))) {
                _tmpDescription = null;
              } else {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfDescriptionStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
                _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }
              final OffsetDateTimeSyncProperty _tmpStartTime;
              // Start-time values are null-checked one at a time, so a row may have a current time
              // and no backup.
              if (((_cursor.isNull(_cursorIndexOfStartTimeCurrent)) && (_cursor.isNull(_cursorIndexOfStartTimeBackup))) && (_cursor.isNull(_cursorIndexOfStartTimeStatus))) {
                _tmpStartTime = null;
              } else {
                final OffsetDateTime _tmpCurrent_1;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
                }
                _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
                final OffsetDateTime _tmpBackup_1;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
                }
                _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_7);
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfStartTimeStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
                _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }
              final NullableDurationSyncProperty _tmpDuration;
              // The duration property can exist with a null current value. Such a row is one that
              // getAllRunningTimeEntries would also select if it is not soft-deleted.
              if (((_cursor.isNull(_cursorIndexOfDurationCurrent)) && (_cursor.isNull(_cursorIndexOfDurationBackup))) && (_cursor.isNull(_cursorIndexOfDurationStatus))) {
                _tmpDuration = null;
              } else {
                final Duration _tmpCurrent_2;
                final Long _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getLong(_cursorIndexOfDurationCurrent);
                }
                _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_9);
                final Duration _tmpBackup_2;
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getLong(_cursorIndexOfDurationBackup);
                }
                _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_10);
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfDurationStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
                _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }
              final BooleanSyncProperty _tmpBillable;
              // Billable booleans read a non-zero integer as true.
              if (((_cursor.isNull(_cursorIndexOfBillableCurrent)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))) {
                _tmpBillable = null;
              } else {
                final boolean _tmpCurrent_3;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfBillableCurrent);
                _tmpCurrent_3 = _tmp_12 != 0;
                final boolean _tmpBackup_3;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfBillableBackup);
                _tmpBackup_3 = _tmp_13 != 0;
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfBillableStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
                _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              // Workspace ids go through toWorkspaceLocalId.
              if (((_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
                _tmpWorkspaceId = null;
              } else {
                final Workspace.LocalId _tmpCurrent_4;
                final Long _tmp_15;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                }
                _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
                final Workspace.LocalId _tmpBackup_4;
                final Long _tmp_16;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_16);
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_17;
                _tmp_17 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }
              final NullableProjectLocalIdSyncProperty _tmpProjectId;
              // Project ids become Project.ProjectId values via toProjectLocalId.
              if (((_cursor.isNull(_cursorIndexOfProjectIdCurrent)) && (_cursor.isNull(_cursorIndexOfProjectIdBackup))) && (_cursor.isNull(_cursorIndexOfProjectIdStatus))) {
                _tmpProjectId = null;
              } else {
                final Project.ProjectId _tmpCurrent_5;
                final Long _tmp_18;
                if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                }
                _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
                final Project.ProjectId _tmpBackup_5;
                final Long _tmp_19;
                if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                }
                _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_19);
                final PropertySyncStatus _tmpStatus_5;
                final String _tmp_20;
                _tmp_20 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_20);
                _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
              }
              final NullableTaskLocalIdSyncProperty _tmpTaskId;
              // Task ids go through toTaskLocalId, one null check per value.
              if (((_cursor.isNull(_cursorIndexOfTaskIdCurrent)) && (_cursor.isNull(_cursorIndexOfTaskIdBackup))) && (_cursor.isNull(_cursorIndexOfTaskIdStatus))) {
                _tmpTaskId = null;
              } else {
                final Task.LocalId _tmpCurrent_6;
                final Long _tmp_21;
                if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
                }
                _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
                final Task.LocalId _tmpBackup_6;
                final Long _tmp_22;
                if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
                }
                _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_22);
                final PropertySyncStatus _tmpStatus_6;
                final String _tmp_23;
                _tmp_23 = _cursor.getString(_cursorIndexOfTaskIdStatus);
                _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
                _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
              }
              final BooleanSyncProperty _tmpIsDeleted;
              // Soft-deleted rows are included here, since the query filters only on syncStatus.
              if (((_cursor.isNull(_cursorIndexOfIsDeletedCurrent)) && (_cursor.isNull(_cursorIndexOfIsDeletedBackup))) && (_cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
                _tmpIsDeleted = null;
              } else {
                final boolean _tmpCurrent_7;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
                _tmpCurrent_7 = _tmp_24 != 0;
                final boolean _tmpBackup_7;
                final int _tmp_25;
                _tmp_25 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
                _tmpBackup_7 = _tmp_25 != 0;
                final PropertySyncStatus _tmpStatus_7;
                final String _tmp_26;
                _tmp_26 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
                _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_26);
                _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
              }
              final TagLocalIdSetSyncProperty _tmpTagIds;
              // Tag id sets are parsed by toLoSetOfLong from their string columns.
              if (((_cursor.isNull(_cursorIndexOfTagIdsCurrent)) && (_cursor.isNull(_cursorIndexOfTagIdsBackup))) && (_cursor.isNull(_cursorIndexOfTagIdsStatus))) {
                _tmpTagIds = null;
              } else {
                final String _tmp_27;
                _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
                final Set<Tag.LocalId> _tmpCurrent_8;
                _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsBackup);
                final Set<Tag.LocalId> _tmpBackup_8;
                _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_28);
                final PropertySyncStatus _tmpStatus_8;
                final String _tmp_29;
                _tmp_29 = _cursor.getString(_cursorIndexOfTagIdsStatus);
                _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_29);
                _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
              }
              // Entities are built in the same argument order as the other queries.
              _item = new DatabaseTimeEntry(_tmpId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
              _result.add(_item);
            }
            // Marked successful only after the full list is built, so the read commits cleanly and
            // an error rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The one-shot query is released in the same finally block that closes the cursor.
            _statement.release();
          }
        } finally {
          // The transaction ends after the cursor is closed.
          __db.endTransaction();
        }
      }
    };
    // True selects Room's transaction path to match the explicit transaction inside the callable.
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  /**
   * Returns rows that still need to be sent or are being sent, selected by status string alone,
   * soft-deleted rows included.
   */
  @Override
  public Object getAllDirty(final Continuation<? super List<DatabaseTimeEntry>> continuation) {
    // Both literals must equal the strings fromEntitySyncStatus writes for those states. Rows
    // whose status is 'InSync', 'SyncFailed' or NULL are not returned.
    final String _sql = "SELECT * FROM time_entries WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<DatabaseTimeEntry>> _callable = new Callable<List<DatabaseTimeEntry>>() {
      @Override
      public List<DatabaseTimeEntry> call() throws Exception {
        // The read is wrapped in a transaction, so the set of dirty rows comes from one consistent
        // state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Positions are resolved by column name, so the mapping does not depend on the table's
            // column order.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
            final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
            final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
            final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
            final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
            final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
            final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
            final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
            final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
            final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
            final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
            final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
            final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
            final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
            final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
            final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
            final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
            final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
            final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
            final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
            final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
            final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
            final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
            final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
            final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
            // Presized to the number of dirty rows found.
            final List<DatabaseTimeEntry> _result = new ArrayList<DatabaseTimeEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DatabaseTimeEntry _item;
              final TimeEntry.ServerId _tmpServerId;
              final Long _tmp;
              // A dirty row that has never been synced may have a NULL serverId, and the null
              // check keeps it from becoming 0.
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_1;
              // The stored status string is turned back into EntitySyncStatus. For this query it
              // is one of the two literals in the WHERE clause.
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final boolean _tmpIsPomodoro;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPomodoro);
              _tmpIsPomodoro = _tmp_2 != 0;
              final TimeEntry.LocalId _tmpId;
              // The row key becomes TimeEntry.LocalId directly.
              if (!_cursor.isNull(_cursorIndexOfRawId)) {
                final long _tmp_3;
                _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
                _tmpId = new TimeEntry.LocalId(_tmp_3);
              }  else  {
                _tmpId = null;
              }
              final NullableStringSyncProperty _tmpDescription;
              // The description property is rebuilt unless all three of its columns are NULL.
              if (((_cursor.isNull(_cursorIndexOfDescriptionCurrent)) && (_cursor.isNull(_cursorIndexOfDescriptionBackup))) && (_cursor.isNull(_cursorIndexOfDescriptionStatus))) {
                _tmpDescription = null;
              } else {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfDescriptionStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
                _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }
              final OffsetDateTimeSyncProperty _tmpStartTime;
              // Start times are converted with fromTimestamp, each after its own null check.
              if (((_cursor.isNull(_cursorIndexOfStartTimeCurrent)) && (_cursor.isNull(_cursorIndexOfStartTimeBackup))) && (_cursor.isNull(_cursorIndexOfStartTimeStatus))) {
                _tmpStartTime = null;
              } else {
                final OffsetDateTime _tmpCurrent_1;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
                }
                _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_5);
                final OffsetDateTime _tmpBackup_1;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
                }
                _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfStartTimeStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
                _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }
              final NullableDurationSyncProperty _tmpDuration;
              // Durations are converted with fromEpoch. A running entry has a null current
              // duration inside a present property.
              if (((_cursor.isNull(_cursorIndexOfDurationCurrent)) && (_cursor.isNull(_cursorIndexOfDurationBackup))) && (_cursor.isNull(_cursorIndexOfDurationStatus))) {
                _tmpDuration = null;
              } else {
                final Duration _tmpCurrent_2;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfDurationCurrent);
                }
                _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_8);
                final Duration _tmpBackup_2;
                final Long _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getLong(_cursorIndexOfDurationBackup);
                }
                _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_9);
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfDurationStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_10);
                _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }
              final BooleanSyncProperty _tmpBillable;
              // Billable flags come back as booleans, with non-zero meaning true.
              if (((_cursor.isNull(_cursorIndexOfBillableCurrent)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))) {
                _tmpBillable = null;
              } else {
                final boolean _tmpCurrent_3;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfBillableCurrent);
                _tmpCurrent_3 = _tmp_11 != 0;
                final boolean _tmpBackup_3;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfBillableBackup);
                _tmpBackup_3 = _tmp_12 != 0;
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfBillableStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_13);
                _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              // Workspace ids are rebuilt with toWorkspaceLocalId.
              if (((_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
                _tmpWorkspaceId = null;
              } else {
                final Workspace.LocalId _tmpCurrent_4;
                final Long _tmp_14;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                }
                _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_14);
                final Workspace.LocalId _tmpBackup_4;
                final Long _tmp_15;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_16;
                _tmp_16 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_16);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }
              final NullableProjectLocalIdSyncProperty _tmpProjectId;
              // Project ids are rebuilt with toProjectLocalId as Project.ProjectId.
              if (((_cursor.isNull(_cursorIndexOfProjectIdCurrent)) && (_cursor.isNull(_cursorIndexOfProjectIdBackup))) && (_cursor.isNull(_cursorIndexOfProjectIdStatus))) {
                _tmpProjectId = null;
              } else {
                final Project.ProjectId _tmpCurrent_5;
                final Long _tmp_17;
                if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                }
                _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_17);
                final Project.ProjectId _tmpBackup_5;
                final Long _tmp_18;
                if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                }
                _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
                final PropertySyncStatus _tmpStatus_5;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_19);
                _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
              }
              final NullableTaskLocalIdSyncProperty _tmpTaskId;
              // Task ids are rebuilt with toTaskLocalId.
              if (((_cursor.isNull(_cursorIndexOfTaskIdCurrent)) && (_cursor.isNull(_cursorIndexOfTaskIdBackup))) && (_cursor.isNull(_cursorIndexOfTaskIdStatus))) {
                _tmpTaskId = null;
              } else {
                final Task.LocalId _tmpCurrent_6;
                final Long _tmp_20;
                if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
                }
                _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_20);
                final Task.LocalId _tmpBackup_6;
                final Long _tmp_21;
                if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
                }
                _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
                final PropertySyncStatus _tmpStatus_6;
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTaskIdStatus);
                _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_22);
                _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
              }
              final BooleanSyncProperty _tmpIsDeleted;
              // isDeleted is included as stored, so a pending soft deletion is returned to the
              // caller like any other change.
              if (((_cursor.isNull(_cursorIndexOfIsDeletedCurrent)) && (_cursor.isNull(_cursorIndexOfIsDeletedBackup))) && (_cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
                _tmpIsDeleted = null;
              } else {
                final boolean _tmpCurrent_7;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
                _tmpCurrent_7 = _tmp_23 != 0;
                final boolean _tmpBackup_7;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
                _tmpBackup_7 = _tmp_24 != 0;
                final PropertySyncStatus _tmpStatus_7;
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
                _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_25);
                _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
              }
              final TagLocalIdSetSyncProperty _tmpTagIds;
              // Tag sets are parsed back from their stored strings.
              if (((_cursor.isNull(_cursorIndexOfTagIdsCurrent)) && (_cursor.isNull(_cursorIndexOfTagIdsBackup))) && (_cursor.isNull(_cursorIndexOfTagIdsStatus))) {
                _tmpTagIds = null;
              } else {
                final String _tmp_26;
                _tmp_26 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
                final Set<Tag.LocalId> _tmpCurrent_8;
                _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_26);
                final String _tmp_27;
                _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsBackup);
                final Set<Tag.LocalId> _tmpBackup_8;
                _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
                final PropertySyncStatus _tmpStatus_8;
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsStatus);
                _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_28);
                _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
              }
              // The entity is built with the shared constructor order.
              _item = new DatabaseTimeEntry(_tmpId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
              _result.add(_item);
            }
            // Commit happens after the loop, once all rows are mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query is released together with the cursor close.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    };
    // Runs on the transaction path because the callable opens its own transaction.
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  /**
   * Returns the rows whose serverId is in the given list. The SQL is built per call with one
   * placeholder per id, so the number of ids decides the statement text.
   */
  @Override
  public Object getAllByServerIds(final List<TimeEntry.ServerId> serverIds,
      final Continuation<? super List<DatabaseTimeEntry>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // With three ids the finished SQL reads "... WHERE serverId IN (?,?,?)", and arguments 1 to 3
    // carry the ids in list order.
    _stringBuilder.append(" FROM time_entries WHERE serverId IN (");
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order. An id that converts to null is bound as NULL and, by SQL rules,
    // matches no row inside IN.
    for (TimeEntry.ServerId _item : serverIds) {
      final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    final Callable<List<DatabaseTimeEntry>> _callable = new Callable<List<DatabaseTimeEntry>>() {
      @Override
      public List<DatabaseTimeEntry> call() throws Exception {
        // This list read runs without an explicit transaction and with the false flag passed to
        // execute at the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per call.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
          final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
          final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
          final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
          final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
          final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
          final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
          final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
          final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
          final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
          final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
          final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
          final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
          final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
          final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
          final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
          final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
          final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
          final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
          final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
          final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
          final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
          final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
          final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
          // The result holds at most one entry per matching row, in the order the database returns
          // them, not the order of the input ids.
          final List<DatabaseTimeEntry> _result = new ArrayList<DatabaseTimeEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseTimeEntry _item_1;
            final TimeEntry.ServerId _tmpServerId;
            final Long _tmp_1;
            // The serverId column is null-checked although the IN filter only returns rows with a
            // matching non-NULL server id.
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            // The status string is converted back with toEntitySyncStatus.
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final boolean _tmpIsPomodoro;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPomodoro);
            _tmpIsPomodoro = _tmp_3 != 0;
            final TimeEntry.LocalId _tmpId;
            // The row key is wrapped as TimeEntry.LocalId.
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_4;
              _tmp_4 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpId = new TimeEntry.LocalId(_tmp_4);
            }  else  {
              _tmpId = null;
            }
            final NullableStringSyncProperty _tmpDescription;
            // The description property is null only when text, backup and status are all NULL.
            if (((_cursor.isNull(_cursorIndexOfDescriptionCurrent)) && (_cursor.isNull(_cursorIndexOfDescriptionBackup))) && (_cursor.isNull(_cursorIndexOfDescriptionStatus))) {
              _tmpDescription = null;
            } else {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfDescriptionStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
              _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            }
            final OffsetDateTimeSyncProperty _tmpStartTime;
            // Start-time values go through fromTimestamp after separate null checks.
            if (((_cursor.isNull(_cursorIndexOfStartTimeCurrent)) && (_cursor.isNull(_cursorIndexOfStartTimeBackup))) && (_cursor.isNull(_cursorIndexOfStartTimeStatus))) {
              _tmpStartTime = null;
            } else {
              final OffsetDateTime _tmpCurrent_1;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
              }
              _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
              final OffsetDateTime _tmpBackup_1;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
              }
              _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_7);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTimeStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
              _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            }
            final NullableDurationSyncProperty _tmpDuration;
            // Durations go through fromEpoch for both current and backup.
            if (((_cursor.isNull(_cursorIndexOfDurationCurrent)) && (_cursor.isNull(_cursorIndexOfDurationBackup))) && (_cursor.isNull(_cursorIndexOfDurationStatus))) {
              _tmpDuration = null;
            } else {
              final Duration _tmpCurrent_2;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfDurationCurrent);
              }
              _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_9);
              final Duration _tmpBackup_2;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfDurationBackup);
              }
              _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_10);
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfDurationStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
              _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            }
            final BooleanSyncProperty _tmpBillable;
            // Billable values read as true for any non-zero stored integer.
            if (((_cursor.isNull(_cursorIndexOfBillableCurrent)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))) {
              _tmpBillable = null;
            } else {
              final boolean _tmpCurrent_3;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfBillableCurrent);
              _tmpCurrent_3 = _tmp_12 != 0;
              final boolean _tmpBackup_3;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfBillableBackup);
              _tmpBackup_3 = _tmp_13 != 0;
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfBillableStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
              _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            // Workspace ids are rebuilt through toWorkspaceLocalId.
            if (((_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
              _tmpWorkspaceId = null;
            } else {
              final Workspace.LocalId _tmpCurrent_4;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
              final Workspace.LocalId _tmpBackup_4;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_16);
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_17;
              _tmp_17 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            }
            final NullableProjectLocalIdSyncProperty _tmpProjectId;
            // Project ids are rebuilt through toProjectLocalId.
            if (((_cursor.isNull(_cursorIndexOfProjectIdCurrent)) && (_cursor.isNull(_cursorIndexOfProjectIdBackup))) && (_cursor.isNull(_cursorIndexOfProjectIdStatus))) {
              _tmpProjectId = null;
            } else {
              final Project.ProjectId _tmpCurrent_5;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
              }
              _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
              final Project.ProjectId _tmpBackup_5;
              final Long _tmp_19;
              if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
              }
              _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_19);
              final PropertySyncStatus _tmpStatus_5;
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfProjectIdStatus);
              _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_20);
              _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
            }
            final NullableTaskLocalIdSyncProperty _tmpTaskId;
            // Task ids are rebuilt through toTaskLocalId.
            if (((_cursor.isNull(_cursorIndexOfTaskIdCurrent)) && (_cursor.isNull(_cursorIndexOfTaskIdBackup))) && (_cursor.isNull(_cursorIndexOfTaskIdStatus))) {
              _tmpTaskId = null;
            } else {
              final Task.LocalId _tmpCurrent_6;
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
              }
              _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
              final Task.LocalId _tmpBackup_6;
              final Long _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
              }
              _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_22);
              final PropertySyncStatus _tmpStatus_6;
              final String _tmp_23;
              _tmp_23 = _cursor.getString(_cursorIndexOfTaskIdStatus);
              _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
              _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
            }
            final BooleanSyncProperty _tmpIsDeleted;
            // Soft-deleted rows are returned too, since only serverId is filtered.
            if (((_cursor.isNull(_cursorIndexOfIsDeletedCurrent)) && (_cursor.isNull(_cursorIndexOfIsDeletedBackup))) && (_cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
              _tmpIsDeleted = null;
            } else {
              final boolean _tmpCurrent_7;
              final int _tmp_24;
              _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
              _tmpCurrent_7 = _tmp_24 != 0;
              final boolean _tmpBackup_7;
              final int _tmp_25;
              _tmp_25 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
              _tmpBackup_7 = _tmp_25 != 0;
              final PropertySyncStatus _tmpStatus_7;
              final String _tmp_26;
              _tmp_26 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
              _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_26);
              _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
            }
            final TagLocalIdSetSyncProperty _tmpTagIds;
            // Tag sets are parsed from their string columns with toLoSetOfLong.
            if (((_cursor.isNull(_cursorIndexOfTagIdsCurrent)) && (_cursor.isNull(_cursorIndexOfTagIdsBackup))) && (_cursor.isNull(_cursorIndexOfTagIdsStatus))) {
              _tmpTagIds = null;
            } else {
              final String _tmp_27;
              _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
              final Set<Tag.LocalId> _tmpCurrent_8;
              _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
              final String _tmp_28;
              _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsBackup);
              final Set<Tag.LocalId> _tmpBackup_8;
              _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_28);
              final PropertySyncStatus _tmpStatus_8;
              final String _tmp_29;
              _tmp_29 = _cursor.getString(_cursorIndexOfTagIdsStatus);
              _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_29);
              _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
            }
            // The loop variable is named _item_1 because _item is already the loop variable that
            // bound the ids above.
            _item_1 = new DatabaseTimeEntry(_tmpId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
            _result.add(_item_1);
          }
          // No transaction was opened in this callable, so the list is returned directly.
          return _result;
        } finally {
          _cursor.close();
          // The per-call query is released with the cursor close.
          _statement.release();
        }
      }
    };
    return CoroutinesRoom.execute(__db, false, _callable, continuation);
  }

  /**
   * Tells whether any row has a status other than 'InSync'. Rows whose syncStatus is NULL do not
   * count, because != against NULL is not true in SQL.
   */
  @Override
  public Object hasUnsyncedData(final Continuation<? super Boolean> continuation) {
    // EXISTS always yields one row holding 0 or 1, so the answer is found without reading the
    // matching rows themselves.
    final String _sql = "SELECT EXISTS (SELECT * FROM time_entries WHERE syncStatus != 'InSync')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<Boolean> _callable = new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A stored 1 maps to true and 0 to false. A NULL cell maps to null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    // Plain read, no transaction flag.
    return CoroutinesRoom.execute(__db, false, _callable, continuation);
  }

  /**
   * Counts rows whose isDeleted_current is false. A row with NULL in that column is not counted,
   * because NOT NULL is NULL in SQL.
   */
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    // count(*) always returns one row, so the cursor always has a first row to read.
    final String _sql = "SELECT count(*) FROM time_entries WHERE NOT isDeleted_current";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<Integer> _callable = new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // The count is returned as read, for example 7 for seven live entries.
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    return CoroutinesRoom.execute(__db, false, _callable, continuation);
  }

  /**
   * Counts rows whose status string equals the converted argument. A status that converts to null
   * gives a count of 0, because = NULL never matches.
   */
  @Override
  public Object countBySyncStatus(final EntitySyncStatus syncStatus,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM time_entries WHERE syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is converted with the same fromEntitySyncStatus used when rows are written.
    final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Callable<Integer> _callable = new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            // The single count value is returned, for example 2 when two rows hold the requested
            // status.
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    // Plain read without Room's transaction path.
    return CoroutinesRoom.execute(__db, false, _callable, continuation);
  }

  /**
   * Returns entries that are not soft-deleted and have no current duration. As the name says,
   * these are the running entries.
   */
  @Override
  public Object getAllRunningTimeEntries(
      final Continuation<? super List<DatabaseTimeEntry>> continuation) {
    // The is null test applies only to duration_current. An entry with a stored backup duration
    // but a NULL current one still matches.
    final String _sql = "SELECT * FROM time_entries WHERE NOT isDeleted_current AND duration_current is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<DatabaseTimeEntry>> _callable = new Callable<List<DatabaseTimeEntry>>() {
      @Override
      public List<DatabaseTimeEntry> call() throws Exception {
        // The read runs inside an explicit transaction, so the list reflects one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are resolved once per call.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
            final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
            final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
            final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
            final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
            final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
            final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
            final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
            final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
            final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
            final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
            final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
            final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
            final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
            final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
            final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
            final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
            final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
            final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
            final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
            final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
            final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
            final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
            final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
            final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
            // Presized to the number of matching rows. Often there are zero or a few.
            final List<DatabaseTimeEntry> _result = new ArrayList<DatabaseTimeEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DatabaseTimeEntry _item;
              final TimeEntry.ServerId _tmpServerId;
              final Long _tmp;
              // serverId is null-checked, since a running entry may not yet have reached the
              // server.
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_1;
              // The row's sync status is read back as a string and converted.
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final boolean _tmpIsPomodoro;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPomodoro);
              _tmpIsPomodoro = _tmp_2 != 0;
              final TimeEntry.LocalId _tmpId;
              // The key is wrapped as TimeEntry.LocalId.
              if (!_cursor.isNull(_cursorIndexOfRawId)) {
                final long _tmp_3;
                _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
                _tmpId = new TimeEntry.LocalId(_tmp_3);
              }  else  {
                _tmpId = null;
              }
              final NullableStringSyncProperty _tmpDescription;
              // The description property is rebuilt unless its three columns are all NULL.
              if (((_cursor.isNull(_cursorIndexOfDescriptionCurrent)) && (_cursor.isNull(_cursorIndexOfDescriptionBackup))) && (_cursor.isNull(_cursorIndexOfDescriptionStatus))) {
                _tmpDescription = null;
              } else {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfDescriptionStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
                _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }
              final OffsetDateTimeSyncProperty _tmpStartTime;
              // Start times are converted back to OffsetDateTime values.
              if (((_cursor.isNull(_cursorIndexOfStartTimeCurrent)) && (_cursor.isNull(_cursorIndexOfStartTimeBackup))) && (_cursor.isNull(_cursorIndexOfStartTimeStatus))) {
                _tmpStartTime = null;
              } else {
                final OffsetDateTime _tmpCurrent_1;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
                }
                _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_5);
                final OffsetDateTime _tmpBackup_1;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
                }
                _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfStartTimeStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
                _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }
              final NullableDurationSyncProperty _tmpDuration;
              // For every row here duration_current is NULL, so the duration property is either
              // null or holds a null current value with only backup or status set.
              if (((_cursor.isNull(_cursorIndexOfDurationCurrent)) && (_cursor.isNull(_cursorIndexOfDurationBackup))) && (_cursor.isNull(_cursorIndexOfDurationStatus))) {
                _tmpDuration = null;
              } else {
                final Duration _tmpCurrent_2;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfDurationCurrent);
                }
                _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_8);
                final Duration _tmpBackup_2;
                final Long _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getLong(_cursorIndexOfDurationBackup);
                }
                _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_9);
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfDurationStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_10);
                _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }
              final BooleanSyncProperty _tmpBillable;
              // Billable flags read true for non-zero values.
              if (((_cursor.isNull(_cursorIndexOfBillableCurrent)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))) {
                _tmpBillable = null;
              } else {
                final boolean _tmpCurrent_3;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfBillableCurrent);
                _tmpCurrent_3 = _tmp_11 != 0;
                final boolean _tmpBackup_3;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfBillableBackup);
                _tmpBackup_3 = _tmp_12 != 0;
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfBillableStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_13);
                _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              // Workspace ids are converted with toWorkspaceLocalId.
              if (((_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
                _tmpWorkspaceId = null;
              } else {
                final Workspace.LocalId _tmpCurrent_4;
                final Long _tmp_14;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                }
                _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_14);
                final Workspace.LocalId _tmpBackup_4;
                final Long _tmp_15;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_16;
                _tmp_16 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_16);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }
              final NullableProjectLocalIdSyncProperty _tmpProjectId;
              // Project ids are converted with toProjectLocalId.
              if (((_cursor.isNull(_cursorIndexOfProjectIdCurrent)) && (_cursor.isNull(_cursorIndexOfProjectIdBackup))) && (_cursor.isNull(_cursorIndexOfProjectIdStatus))) {
                _tmpProjectId = null;
              } else {
                final Project.ProjectId _tmpCurrent_5;
                final Long _tmp_17;
                if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                }
                _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_17);
                final Project.ProjectId _tmpBackup_5;
                final Long _tmp_18;
                if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                }
                _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
                final PropertySyncStatus _tmpStatus_5;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_19);
                _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
              }
              final NullableTaskLocalIdSyncProperty _tmpTaskId;
              // Task ids are converted with toTaskLocalId.
              if (((_cursor.isNull(_cursorIndexOfTaskIdCurrent)) && (_cursor.isNull(_cursorIndexOfTaskIdBackup))) && (_cursor.isNull(_cursorIndexOfTaskIdStatus))) {
                _tmpTaskId = null;
              } else {
                final Task.LocalId _tmpCurrent_6;
                final Long _tmp_20;
                if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
                }
                _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_20);
                final Task.LocalId _tmpBackup_6;
                final Long _tmp_21;
                if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
                }
                _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
                final PropertySyncStatus _tmpStatus_6;
                final String _tmp_22;
                _tmp_22 = _cursor.getString(_cursorIndexOfTaskIdStatus);
                _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_22);
                _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
              }
              final BooleanSyncProperty _tmpIsDeleted;
              // isDeleted_current is false for every row returned here, as the WHERE clause
              // requires.
              if (((_cursor.isNull(_cursorIndexOfIsDeletedCurrent)) && (_cursor.isNull(_cursorIndexOfIsDeletedBackup))) && (_cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
                _tmpIsDeleted = null;
              } else {
                final boolean _tmpCurrent_7;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
                _tmpCurrent_7 = _tmp_23 != 0;
                final boolean _tmpBackup_7;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
                _tmpBackup_7 = _tmp_24 != 0;
                final PropertySyncStatus _tmpStatus_7;
                final String _tmp_25;
                _tmp_25 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
                _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_25);
                _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
              }
              final TagLocalIdSetSyncProperty _tmpTagIds;
              // Tag sets are parsed from their stored strings.
              if (((_cursor.isNull(_cursorIndexOfTagIdsCurrent)) && (_cursor.isNull(_cursorIndexOfTagIdsBackup))) && (_cursor.isNull(_cursorIndexOfTagIdsStatus))) {
                _tmpTagIds = null;
              } else {
                final String _tmp_26;
                _tmp_26 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
                final Set<Tag.LocalId> _tmpCurrent_8;
                _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_26);
                final String _tmp_27;
                _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsBackup);
                final Set<Tag.LocalId> _tmpBackup_8;
                _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
                final PropertySyncStatus _tmpStatus_8;
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsStatus);
                _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_28);
                _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
              }
              // Same constructor order as the other mappings.
              _item = new DatabaseTimeEntry(_tmpId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
              _result.add(_item);
            }
            // Commit after the list is complete.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query is released after the cursor is closed.
            _statement.release();
          }
        } finally {
          // The transaction ends last, in the outer finally block.
          __db.endTransaction();
        }
      }
    };
    // Runs on the transaction path to match the callable's own transaction.
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  /**
   * Hard-deletes every row whose serverId is in the list. The SQL is built and compiled on each
   * call because the placeholder count depends on the list size.
   */
  @Override
  public Object deleteByServerIds(final List<TimeEntry.ServerId> serverIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With two ids the statement reads "DELETE FROM time_entries WHERE serverId IN (?,?)".
        _stringBuilder.append("DELETE FROM time_entries WHERE serverId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, serverIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement gives a fresh statement for this call instead of a shared one, so there
        // is nothing to release afterwards.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound from position 1 in list order. An id that converts to null binds NULL and
        // deletes nothing for that slot.
        for (TimeEntry.ServerId _item : serverIds) {
          final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The delete runs inside a transaction, so all listed rows go together or, on error, none
        // do.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * For each listed row, replaces syncStatus with toStatus only where it currently equals
   * fromStatus. Rows with any other status keep it. A fromStatus that converts to null matches
   * nothing, because CASE x WHEN NULL never matches.
   */
  @Override
  public Object changeSyncStatus(final List<TimeEntry.LocalId> localIds,
      final EntitySyncStatus fromStatus, final EntitySyncStatus toStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE time_entries");
        _stringBuilder.append("\n");
        // CASE syncStatus WHEN ? THEN ? ELSE syncStatus END keeps the swap conditional row by row.
        // For example, with from 'Syncing' and to 'InSync', a listed row in 'Syncing' becomes
        // 'InSync' and a listed row in 'SyncNeeded' stays as it was.
        _stringBuilder.append("        SET syncStatus = CASE syncStatus WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE syncStatus END");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE rawId IN(");
        // Ids follow the two status arguments. With two ids the placeholders are arguments 3 and
        // 4.
        StringUtil.appendPlaceholders(_stringBuilder, localIds.size());
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled per call because its text depends on the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Argument 1 is the status to match, converted to the stored string form.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(fromStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Argument 2 is the status to write in its place.
        final String _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(toStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        // Ids start at position 3 and advance by one per id, in list order.
        for (TimeEntry.LocalId _item : localIds) {
          final Long _tmp_2 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_2);
          }
          _argIndex++;
        }
        // The update runs inside a transaction and is rolled back if execution throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets syncStatus to one value for every listed row, whatever its current status.
   */
  @Override
  public Object setSyncStatus(final List<TimeEntry.LocalId> localIds,
      final EntitySyncStatus syncStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // A single status placeholder comes first, followed by the id list. With three ids the
        // arguments are the status at 1 and the ids at 2 to 4.
        _stringBuilder.append("UPDATE time_entries SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        StringUtil.appendPlaceholders(_stringBuilder, localIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call since the placeholder count follows the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The new status is converted to its stored string. A null result writes NULL, which the
        // status-equality queries will no longer match.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Ids are bound from position 2 onward.
        for (TimeEntry.LocalId _item : localIds) {
          final Long _tmp_1 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        // The update commits only if executeUpdateDelete completes without throwing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * For each listed row, changes each of the nine property status columns from fromStatus to
   * toStatus, leaving any column holding a different value as it is. Each column is tested on its
   * own, so one row can have some properties swapped and others kept.
   */
  @Override
  public Object changePropertiesSyncStatus(final List<TimeEntry.LocalId> localIds,
      final PropertySyncStatus fromStatus, final PropertySyncStatus toStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE time_entries");
        _stringBuilder.append("\n");
        // Every property has its own CASE of the same form. Together the nine give 18 placeholders
        // before the id list: odd positions hold fromStatus and even positions hold toStatus.
        _stringBuilder.append("        SET description_status = CASE description_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE description_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            startTime_status = CASE startTime_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE startTime_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            duration_status = CASE duration_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE duration_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            billable_status = CASE billable_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE billable_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            workspaceId_status = CASE workspaceId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE workspaceId_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            projectId_status = CASE projectId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE projectId_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            taskId_status = CASE taskId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE taskId_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            isDeleted_status = CASE isDeleted_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE isDeleted_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            tagIds_status = CASE tagIds_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE tagIds_status END");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE rawId IN(");
        // Ids start after the 18 status arguments. For example, two ids take positions 19 and 20,
        // for 20 arguments in all.
        StringUtil.appendPlaceholders(_stringBuilder, localIds.size());
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled per call because the text depends on how many ids there
        // are.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Position 1 receives fromStatus for description_status. Each later odd position repeats
        // the same converted value for the next property.
        final String _tmp = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Position 2 receives toStatus for description_status. Each later even position repeats it
        // for the next property.
        final String _tmp_1 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        // The start-time pair uses positions 3 and 4.
        final String _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        // The duration pair uses positions 5 and 6.
        final String _tmp_4 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 7;
        // The billable pair uses positions 7 and 8.
        final String _tmp_6 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_6 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 8;
        final String _tmp_7 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_7 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 9;
        // The workspace pair uses positions 9 and 10.
        final String _tmp_8 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_8 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 10;
        final String _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_9 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 11;
        // The project pair uses positions 11 and 12.
        final String _tmp_10 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_10 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 12;
        final String _tmp_11 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_11 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 13;
        // The task pair uses positions 13 and 14.
        final String _tmp_12 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_12 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 14;
        final String _tmp_13 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_13 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_13);
        }
        _argIndex = 15;
        // The isDeleted pair uses positions 15 and 16.
        final String _tmp_14 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_14 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_14);
        }
        _argIndex = 16;
        final String _tmp_15 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_15 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_15);
        }
        _argIndex = 17;
        // The tag pair uses positions 17 and 18, the last of the fixed arguments.
        final String _tmp_16 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_16 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_16);
        }
        _argIndex = 18;
        final String _tmp_17 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_17 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_17);
        }
        _argIndex = 19;
        // The ids are bound from position 19 in list order. An id that converts to null binds NULL
        // and matches no row.
        for (TimeEntry.LocalId _item : localIds) {
          final Long _tmp_18 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_18 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_18);
          }
          _argIndex++;
        }
        // All nine conditional swaps run as one UPDATE inside one transaction, so a failure leaves
        // every status column unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
