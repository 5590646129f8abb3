/*
 * Stores and loads projects and their per-user privilege rows in a Room database. The projects
 * table keeps each editable property as three columns: a current value, a backup value and a
 * status. Writes go through insertion and update adapters, through shared one-row statements, or
 * through SQL built per call with one placeholder per id; each write in this class runs inside its
 * own transaction on Room's transaction executor. Reads map cursor rows back into DatabaseProject
 * or ProjectWithPrivileges objects through a single converter instance. loadAllAccessible returns
 * a Flow that re-queries whenever the projects, workspaces or privilege tables change. Some
 * compound operations run interface default bodies inside one Room transaction.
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
import com.weltera.database.models.DatabaseProject;
import com.weltera.database.models.DatabaseProjectUserPrivileges;
import com.weltera.database.models.projections.ProjectWithPrivileges;
import com.weltera.database.properties.BooleanSyncProperty;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.NullableBooleanSyncProperty;
import com.weltera.database.properties.NullableClientLocalIdSyncProperty;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty;
import app.timeentry2.Client;
import app.timeentry2.Project;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for projects. The constructor builds reusable statement holders. Each public method
 * then does one of three things: binds arguments and runs one of those holders, compiles SQL sized
 * to its id list, or maps query rows back into models. Suspend methods are declared to return
 * Object because they complete through the Continuation passed last; the caller sees only the
 * typed result.
 */
@SuppressWarnings("unchecked")
public final class ProjectDao_Impl implements ProjectDao {
  /**
   * Database that owns every statement here. Each method gets its transactions, cursors and
   * compiled statements from it, so the adapters must be built against this same instance, as the
   * constructor does.
   */
  private final RoomDatabase __db;

  /**
   * Inserts whole DatabaseProject rows: insertRaw uses it for one row and reads back its new row
   * id, and insertAll uses it for a list. The order of values in its bind method must match the
   * column list in its SQL.
   */
  private final EntityInsertionAdapter<DatabaseProject> __insertionAdapterOfDatabaseProject;

  /**
   * Inserts privilege rows. Its REPLACE conflict rule means a row that clashes on a key overwrites
   * the stored one instead of failing, unlike the project adapter, which aborts.
   */
  private final EntityInsertionAdapter<DatabaseProjectUserPrivileges> __insertionAdapterOfDatabaseProjectUserPrivileges;

  /**
   * Rewrites every column of an existing project row, found by its rawId. update uses it for one
   * project and updateAll for a list.
   */
  private final EntityDeletionOrUpdateAdapter<DatabaseProject> __updateAdapterOfDatabaseProject;

  /**
   * Each shared holder keeps one compiled statement, handed out by acquire and given back by
   * release. Every caller here releases in a finally block so the next caller can reuse the
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Deletes every project row and takes no arguments. Privilege rows are handled by a separate
   * holder.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearProjects;

  /**
   * Deletes every privilege row, independently of the projects table; clearing one table does not
   * clear the other.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPrivileges;

  /**
   * Marks one project as failed and stores a message. Its two arguments are bound in that order:
   * message first, then rawId.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSyncError;

  /**
   * One converter instance handles every wrapper, id and enum conversion in both directions.
   * Writes and reads both go through it, so text and ids stored by one method are read back the
   * same way by another.
   */
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  /**
   * Only creates the adapters and statement holders. Room asks each createQuery for its SQL when
   * that statement is first acquired, so nothing is compiled while this constructor runs.
   */
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseProject = new EntityInsertionAdapter<DatabaseProject>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key or uniqueness conflict fail the statement and throw. The list names
        // 25 columns: serverId, syncStatus, lastSyncErrorMessage, rawId, then seven properties of
        // three columns each, 4 + 7 × 3 = 25.
        return "INSERT OR ABORT INTO `projects` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`rawId`,`name_current`,`name_backup`,`name_status`,`color_current`,`color_backup`,`color_status`,`active_current`,`active_backup`,`active_status`,`isPrivate_current`,`isPrivate_backup`,`isPrivate_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`clientId_current`,`clientId_backup`,`clientId_status`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseProject value) {
        // Slots 1 to 25 follow the column order of the INSERT above, each property taking current,
        // backup and status in turn. Adding a column means extending both the SQL and this bind
        // sequence at the same position; otherwise every later value lands in the wrong column.
        final Long _tmp;
        // A null server id is stored as NULL. Such a row can never be found by getLocalId,
        // getAllByServerIds or deleteByServerIds, because their = and IN comparisons with a NULL
        // column are never true.
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1;
        // syncStatus is written as the converter's text. getAllDirty, hasUnsyncedData and
        // setSyncError compare against, or write, literal texts in this same column, so those
        // literals and the converter's output must stay in agreement.
        _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // The error message is stored exactly as given, or as NULL. setSyncError is the only other
        // method in this class that writes this column.
        if (value.getLastSyncErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastSyncErrorMessage());
        }
        // A null id binds NULL. A ProjectId holding 0 binds 0, which nullif in the SQL also turns
        // into NULL. In both cases the key is left for the database to assign, and
        // insertAndReturnId reports the row id the insert produced.
        final Project.ProjectId _id = value.getId();
        if(_id != null) {
          stmt.bindLong(4, _id.getValue());
        } else {
          stmt.bindNull(4);
        }
        // A null StringSyncProperty writes NULL into all three of its columns. The readers rebuild
        // a property as null only when all three are NULL, so a null property survives a round
        // trip. A non-null property whose current, backup and status are all null also reads back
        // as null.
        final StringSyncProperty _name = value.getName();
        if(_name != null) {
          if (_name.getCurrent() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _name.getCurrent());
          }
          if (_name.getBackup() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _name.getBackup());
          }
          // Property statuses pass through the converter to text as well.
          // changePropertiesSyncStatus later compares each status column against the converter's
          // text for a given status, so both sides depend on the same mapping.
          final String _tmp_2;
          _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(_name.getStatus());
          if (_tmp_2 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_2);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final StringSyncProperty _color = value.getColor();
        if(_color != null) {
          if (_color.getCurrent() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _color.getCurrent());
          }
          if (_color.getBackup() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _color.getBackup());
          }
          final String _tmp_3;
          _tmp_3 = __togglTypeConverters.fromPropertySyncStatus(_color.getStatus());
          if (_tmp_3 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_3);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // active and isPrivate hold primitive booleans, stored as 1 for true and 0 for false.
        // Inside a present property, only the status slot can be NULL, which happens when the
        // converter returns null for it.
        final BooleanSyncProperty _active = value.getActive();
        if(_active != null) {
          final int _tmp_4;
          _tmp_4 = _active.getCurrent() ? 1 : 0;
          stmt.bindLong(11, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _active.getBackup() ? 1 : 0;
          stmt.bindLong(12, _tmp_5);
          final String _tmp_6;
          _tmp_6 = __togglTypeConverters.fromPropertySyncStatus(_active.getStatus());
          if (_tmp_6 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_6);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        final BooleanSyncProperty _isPrivate = value.isPrivate();
        if(_isPrivate != null) {
          final int _tmp_7;
          _tmp_7 = _isPrivate.getCurrent() ? 1 : 0;
          stmt.bindLong(14, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _isPrivate.getBackup() ? 1 : 0;
          stmt.bindLong(15, _tmp_8);
          final String _tmp_9;
          _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(_isPrivate.getStatus());
          if (_tmp_9 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_9);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // billable allows null values, so each side goes through an Integer: null becomes NULL,
        // true becomes 1 and false becomes 0. Example: current true with backup null writes 1 to
        // billable_current and NULL to billable_backup, keeping "unknown" apart from "false".
        final NullableBooleanSyncProperty _billable = value.getBillable();
        if(_billable != null) {
          final Integer _tmp_10;
          if(_billable.getCurrent() == null) {
            _tmp_10 = null;
          }
          else {
            _tmp_10 = _billable.getCurrent() ? 1 : 0;
          }
          if (_tmp_10 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_10);
          }
          final Integer _tmp_11;
          if(_billable.getBackup() == null) {
            _tmp_11 = null;
          }
          else {
            _tmp_11 = _billable.getBackup() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_11);
          }
          final String _tmp_12;
          _tmp_12 = __togglTypeConverters.fromPropertySyncStatus(_billable.getStatus());
          if (_tmp_12 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_12);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Workspace ids are unwrapped to plain longs by fromRawIdWrapper, and a null result writes
        // NULL. The accessible-project queries join workspaceId_current to workspaces.rawId, so a
        // project appears there only if this column holds the local id of an existing workspace.
        final WorkspaceLocalIdSyncProperty _workspaceId = value.getWorkspaceId();
        if(_workspaceId != null) {
          final Long _tmp_13;
          _tmp_13 = __togglTypeConverters.fromRawIdWrapper(_workspaceId.getCurrent());
          if (_tmp_13 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_13);
          }
          final Long _tmp_14;
          _tmp_14 = __togglTypeConverters.fromRawIdWrapper(_workspaceId.getBackup());
          if (_tmp_14 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_14);
          }
          final String _tmp_15;
          _tmp_15 = __togglTypeConverters.fromPropertySyncStatus(_workspaceId.getStatus());
          if (_tmp_15 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_15);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Client ids use the same current, backup and status layout as the workspace id, and
        // either side may be NULL. Unlike the workspace id, no query in this class joins on them;
        // loadAllAccessible only selects clientId_current.
        final NullableClientLocalIdSyncProperty _clientId = value.getClientId();
        if(_clientId != null) {
          final Long _tmp_16;
          _tmp_16 = __togglTypeConverters.fromRawIdWrapper(_clientId.getCurrent());
          if (_tmp_16 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmp_16);
          }
          final Long _tmp_17;
          _tmp_17 = __togglTypeConverters.fromRawIdWrapper(_clientId.getBackup());
          if (_tmp_17 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_17);
          }
          final String _tmp_18;
          _tmp_18 = __togglTypeConverters.fromPropertySyncStatus(_clientId.getStatus());
          if (_tmp_18 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_18);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    this.__insertionAdapterOfDatabaseProjectUserPrivileges = new EntityInsertionAdapter<DatabaseProjectUserPrivileges>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key clash into an overwrite. Writing the same privileges twice
        // therefore leaves one copy of each conflicting row rather than throwing, which
        // insertPrivileges relies on when given repeated data.
        return "INSERT OR REPLACE INTO `project_user_privileges` (`serverId`,`projectId`,`manager`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseProjectUserPrivileges value) {
        // serverId and projectId are both unwrapped by fromRawIdWrapper. loadAllAccessible matches
        // projectId against projects.serverId, not rawId, so a privilege row only takes effect if
        // projectId holds the project's server id.
        final Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __togglTypeConverters.fromRawIdWrapper(value.getProjectId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        final int _tmp_2;
        // manager is a primitive boolean stored as 1 or 0. loadAllAccessible ORs it with the
        // workspace's isAdmin flag to decide whether a project is editable.
        _tmp_2 = value.getManager() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
      }
    };
    this.__updateAdapterOfDatabaseProject = new EntityDeletionOrUpdateAdapter<DatabaseProject>(__db) {
      @Override
      public String createQuery() {
        // Sets all 25 columns and finds the row through a 26th argument compared with rawId. OR
        // ABORT makes a constraint clash throw, which rolls back the surrounding transaction
        // opened by update or updateAll.
        return "UPDATE OR ABORT `projects` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`color_current` = ?,`color_backup` = ?,`color_status` = ?,`active_current` = ?,`active_backup` = ?,`active_status` = ?,`isPrivate_current` = ?,`isPrivate_backup` = ?,`isPrivate_status` = ?,`billable_current` = ?,`billable_backup` = ?,`billable_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`clientId_current` = ?,`clientId_backup` = ?,`clientId_status` = ? WHERE `rawId` = ?";
      }

      // Slots 1 to 25 must mirror the insertion adapter's bind sequence exactly, because both
      // statements list the columns in the same order. Any change to one bind method needs the
      // same change in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseProject value) {
        final Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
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
        // rawId is set in slot 4 to the same value that slot 26 uses to find the row, so the key
        // stays as it was. No nullif is applied in this statement, so a 0 id is bound as 0.
        final Project.ProjectId _id = value.getId();
        if(_id != null) {
          stmt.bindLong(4, _id.getValue());
        } else {
          stmt.bindNull(4);
        }
        final StringSyncProperty _name = value.getName();
        if(_name != null) {
          if (_name.getCurrent() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _name.getCurrent());
          }
          if (_name.getBackup() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _name.getBackup());
          }
          final String _tmp_2;
          _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(_name.getStatus());
          if (_tmp_2 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_2);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final StringSyncProperty _color = value.getColor();
        if(_color != null) {
          if (_color.getCurrent() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _color.getCurrent());
          }
          if (_color.getBackup() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _color.getBackup());
          }
          final String _tmp_3;
          _tmp_3 = __togglTypeConverters.fromPropertySyncStatus(_color.getStatus());
          if (_tmp_3 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_3);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final BooleanSyncProperty _active = value.getActive();
        if(_active != null) {
          final int _tmp_4;
          _tmp_4 = _active.getCurrent() ? 1 : 0;
          stmt.bindLong(11, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _active.getBackup() ? 1 : 0;
          stmt.bindLong(12, _tmp_5);
          final String _tmp_6;
          _tmp_6 = __togglTypeConverters.fromPropertySyncStatus(_active.getStatus());
          if (_tmp_6 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_6);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        final BooleanSyncProperty _isPrivate = value.isPrivate();
        if(_isPrivate != null) {
          final int _tmp_7;
          _tmp_7 = _isPrivate.getCurrent() ? 1 : 0;
          stmt.bindLong(14, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _isPrivate.getBackup() ? 1 : 0;
          stmt.bindLong(15, _tmp_8);
          final String _tmp_9;
          _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(_isPrivate.getStatus());
          if (_tmp_9 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_9);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final NullableBooleanSyncProperty _billable = value.getBillable();
        if(_billable != null) {
          final Integer _tmp_10;
          if(_billable.getCurrent() == null) {
            _tmp_10 = null;
          }
          else {
            _tmp_10 = _billable.getCurrent() ? 1 : 0;
          }
          if (_tmp_10 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_10);
          }
          final Integer _tmp_11;
          if(_billable.getBackup() == null) {
            _tmp_11 = null;
          }
          else {
            _tmp_11 = _billable.getBackup() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_11);
          }
          final String _tmp_12;
          _tmp_12 = __togglTypeConverters.fromPropertySyncStatus(_billable.getStatus());
          if (_tmp_12 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_12);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final WorkspaceLocalIdSyncProperty _workspaceId = value.getWorkspaceId();
        if(_workspaceId != null) {
          final Long _tmp_13;
          _tmp_13 = __togglTypeConverters.fromRawIdWrapper(_workspaceId.getCurrent());
          if (_tmp_13 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_13);
          }
          final Long _tmp_14;
          _tmp_14 = __togglTypeConverters.fromRawIdWrapper(_workspaceId.getBackup());
          if (_tmp_14 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_14);
          }
          final String _tmp_15;
          _tmp_15 = __togglTypeConverters.fromPropertySyncStatus(_workspaceId.getStatus());
          if (_tmp_15 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_15);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final NullableClientLocalIdSyncProperty _clientId = value.getClientId();
        if(_clientId != null) {
          final Long _tmp_16;
          _tmp_16 = __togglTypeConverters.fromRawIdWrapper(_clientId.getCurrent());
          if (_tmp_16 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmp_16);
          }
          final Long _tmp_17;
          _tmp_17 = __togglTypeConverters.fromRawIdWrapper(_clientId.getBackup());
          if (_tmp_17 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmp_17);
          }
          final String _tmp_18;
          _tmp_18 = __togglTypeConverters.fromPropertySyncStatus(_clientId.getStatus());
          if (_tmp_18 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_18);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Slot 26 is the row to update. A null id binds NULL, and `rawId = NULL` is never true, so
        // that update affects no row and raises no error.
        final Project.ProjectId _id_1 = value.getId();
        if(_id_1 != null) {
          stmt.bindLong(26, _id_1.getValue());
        } else {
          stmt.bindNull(26);
        }
      }
    };
    // Deletes one project by rawId. delete binds the id into this statement before opening its
    // transaction.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects WHERE rawId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects";
        return _query;
      }
    };
    this.__preparedStmtOfClearPrivileges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project_user_privileges";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status is written as the literal 'SyncFailed' rather than through the converter. The
        // stored text therefore matches the converter's output for that status only if the two
        // agree.
        final String _query = "UPDATE projects SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one project and returns its new row id as a Long through the continuation. Because
   * inTransaction is true, Room runs the callable on its transaction executor while the caller
   * suspends.
   */
  @Override
  public Object insertRaw(final DatabaseProject project,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws on an ABORT conflict, setTransactionSuccessful is skipped.
        // endTransaction in the finally block then rolls the insert back, and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDatabaseProject.insertAndReturnId(project);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All rows are inserted in one transaction. If the third of five projects conflicts, the
   * exception also undoes the first two, leaving the table as it was before the call.
   */
  @Override
  public Object insertAll(final List<? extends DatabaseProject> projects,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseProject.insert(projects);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes all privilege rows in one transaction. Conflicting rows are replaced rather than
   * failing the batch, so the list is committed either entirely or, if another error is thrown,
   * not at all.
   */
  @Override
  public Object insertPrivileges(final List<DatabaseProjectUserPrivileges> privileges,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseProjectUserPrivileges.insert(privileges);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates one project row, found by its rawId, inside a transaction. The row count from handle
   * is discarded, so a project whose id matches no row changes nothing and reports no error.
   */
  @Override
  public Object update(final DatabaseProject project, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseProject.handle(project);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each listed project in turn inside one transaction, each matched by its own rawId. A
   * constraint clash on any one of them rolls back the whole batch.
   */
  @Override
  public Object updateAll(final List<? extends DatabaseProject> projects,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseProject.handleMultiple(projects);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the interface's default body for this method inside Room's withTransaction, passing this
   * DAO in as the receiver. Suspending DAO calls made by that body join the open transaction
   * instead of starting their own, so all its steps commit or roll back together.
   */
  @Override
  public Object withTransactionInternal(final Function1<? super Continuation<? super Unit>, ?> block,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ProjectDao.DefaultImpls.withTransactionInternal(ProjectDao_Impl.this, block, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the interface's default insert body in one transaction. The ProjectId result comes from
   * that body; within this class, insertRaw is the method that returns the raw row id.
   */
  @Override
  public Object insert(final DatabaseProject project,
      final Continuation<? super Project.ProjectId> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Project.ProjectId>, Object>() {
      @Override
      public Object invoke(Continuation<? super Project.ProjectId> __cont) {
        return ProjectDao.DefaultImpls.insert(ProjectDao_Impl.this, project, __cont);
      }
    }, continuation);
  }

  /**
   * Runs the default markAsSyncing body for the given local ids within one transaction, so the
   * statements it issues through this DAO take effect as a unit.
   */
  @Override
  public Object markAsSyncing(final List<Project.ProjectId> localIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ProjectDao.DefaultImpls.markAsSyncing(ProjectDao_Impl.this, localIds, __cont);
      }
    }, continuation);
  }

  /**
   * Same pattern for markAsSynced. If the default body throws partway through, withTransaction
   * rolls back every change the body made through this DAO.
   */
  @Override
  public Object markAsSynced(final List<Project.ProjectId> localIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ProjectDao.DefaultImpls.markAsSynced(ProjectDao_Impl.this, localIds, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the default markAsSyncFailed body, which receives the id and message unchanged.
   * setSyncError is the statement in this class that writes both a message and a failed status.
   */
  @Override
  public Object markAsSyncFailed(final Project.ProjectId localId, final String message,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ProjectDao.DefaultImpls.markAsSyncFailed(ProjectDao_Impl.this, localId, message, __cont);
      }
    }, continuation);
  }

  /**
   * Deletes the project whose rawId equals the given id. An id that converts to null binds NULL;
   * `rawId = NULL` matches no row, so nothing is removed and no error is raised.
   */
  @Override
  public Object delete(final Project.ProjectId localId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared compiled statement is taken here and handed back in the finally block.
        // Arguments are bound before the transaction begins; only executeUpdateDelete runs inside
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        final Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release runs after endTransaction, even when the delete throws, so the shared
          // statement is returned in every case.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the projects table in one statement. Privilege rows are left in place; they need
   * clearPrivileges.
   */
  @Override
  public Object clearProjects(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProjects.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearProjects.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties project_user_privileges. Afterwards, loadAllAccessible marks a project as editable
   * only through its workspace's isAdmin flag, since every manager value becomes NULL.
   */
  @Override
  public Object clearPrivileges(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPrivileges.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearPrivileges.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Stores the message for one rawId and sets syncStatus to 'SyncFailed'. A null message binds
   * NULL, which clears lastSyncErrorMessage while still marking the failure. An id that matches no
   * row leaves the table unchanged.
   */
  @Override
  public Object setSyncError(final Project.ProjectId localId, final String message,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncError.acquire();
        int _argIndex = 1;
        if (message == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, message);
        }
        _argIndex = 2;
        final Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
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
          __db.endTransaction();
          __preparedStmtOfSetSyncError.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow of the projects in non-deleted workspaces, each flattened to its current values
   * plus an editable flag. Collecting the Flow runs the query. Room then re-runs it whenever any
   * of the listed tables is invalidated and emits the new list.
   */
  @Override
  public Flow<List<ProjectWithPrivileges>> loadAllAccessible() {
    // Only *_current columns are selected, so backups and per-property statuses are not returned.
    // The inner JOIN drops projects whose workspace row is missing, and NOT w.isDeleted also drops
    // rows where isDeleted is NULL. isEditable examples: isAdmin 1 gives 1; isAdmin 0 with manager
    // 1 gives 1; isAdmin 0 with no privilege row gives 0 OR NULL = NULL, which IFNULL turns into
    // 0.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            p.rawId id,\n"
            + "            p.serverId serverId,\n"
            + "            p.name_current name,\n"
            + "            p.color_current color,\n"
            + "            p.active_current active,\n"
            + "            p.isPrivate_current isPrivate,\n"
            + "            p.billable_current billable,\n"
            + "            p.workspaceId_current workspaceId,\n"
            + "            p.clientId_current clientId,\n"
            + "            p.syncStatus syncStatus,\n"
            + "            p.lastSyncErrorMessage lastSyncErrorMessage,\n"
            + "            IFNULL((w.isAdmin OR pup.manager), 0) isEditable\n"
            + "        FROM projects p\n"
            + "        JOIN workspaces w ON w.rawId = p.workspaceId_current\n"
            + "        LEFT JOIN project_user_privileges pup ON pup.projectId = p.serverId\n"
            + "        WHERE NOT w.isDeleted\n"
            + "    ";
    // The statement has no arguments and is acquired once for the whole Flow. It is reused on
    // every re-query, so it is released only in the callable's finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array must name every table the SQL reads. A table left out of it would not
    // trigger a new emission when its rows change.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"projects","workspaces","project_user_privileges"}, new Callable<List<ProjectWithPrivileges>>() {
      @Override
      public List<ProjectWithPrivileges> call() throws Exception {
        // Each run reads inside a transaction and marks it successful only after the whole list is
        // built. An exception while mapping rows leaves the transaction unmarked, so
        // endTransaction ends it without a commit.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by their SQL aliases (id, name, active and so on). Renaming an
            // alias in the query without changing these lookups makes getColumnIndexOrThrow throw
            // on the first run.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
            final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
            final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            final List<ProjectWithPrivileges> _result = new ArrayList<ProjectWithPrivileges>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ProjectWithPrivileges _item;
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              final Project.ProjectId _tmpId_1;
              _tmpId_1 = __togglTypeConverters.toProjectLocalId(_tmpId);
              final Long _tmpServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpServerId = null;
              } else {
                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              }
              final Project.ServerId _tmpServerId_1;
              _tmpServerId_1 = __togglTypeConverters.toProjectServerId(_tmpServerId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
              final boolean _tmpActive;
              final int _tmp;
              // active and isPrivate become primitive booleans, with any nonzero value read as
              // true. billable below stays a nullable Boolean so that NULL is kept apart from
              // false.
              _tmp = _cursor.getInt(_cursorIndexOfActive);
              _tmpActive = _tmp != 0;
              final boolean _tmpIsPrivate;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
              _tmpIsPrivate = _tmp_1 != 0;
              final Boolean _tmpBillable;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfBillable)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfBillable);
              }
              _tmpBillable = _tmp_2 == null ? null : _tmp_2 != 0;
              final Long _tmpWorkspaceId;
              if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                _tmpWorkspaceId = null;
              } else {
                _tmpWorkspaceId = _cursor.getLong(_cursorIndexOfWorkspaceId);
              }
              final Workspace.LocalId _tmpWorkspaceId_1;
              _tmpWorkspaceId_1 = __togglTypeConverters.toWorkspaceLocalId(_tmpWorkspaceId);
              final Long _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              }
              final Client.ClientLocalId _tmpClientId_1;
              _tmpClientId_1 = __togglTypeConverters.toClientLocalId(_tmpClientId);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_3);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final Boolean _tmpIsEditable;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsEditable)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsEditable);
              }
              // isEditable is read as a nullable Boolean. Because IFNULL in the query replaces
              // NULL with 0, the column holds 0 or 1 on every row, so the value arrives as true or
              // false.
              _tmpIsEditable = _tmp_4 == null ? null : _tmp_4 != 0;
              // Arguments follow the constructor's order: id, server id, name, color, active,
              // isPrivate, billable, workspace, client, sync status, error message, editable. This
              // order differs from the cursor's column order.
              _item = new ProjectWithPrivileges(_tmpId_1,_tmpServerId_1,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId_1,_tmpClientId_1,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsEditable);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query's statement only when the callable itself is collected, because the
        // Flow reuses the statement for as long as the callable is alive.
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of loadAllAccessible. It returns full DatabaseProject rows, with backups
   * and statuses, for projects whose current workspace exists and is not deleted. It holds the
   * calling thread until every row is mapped.
   */
  @Override
  public List<DatabaseProject> getAllAccessible() {
    // p.* returns only the projects columns, so the cursor has the same layout as the other
    // full-row readers. The workspaces table is used only to filter rows.
    final String _sql = "SELECT p.* FROM projects p JOIN workspaces w ON w.rawId = p.workspaceId_current WHERE NOT w.isDeleted";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this thread is already inside a suspending Room transaction, which a blocking call
    // like this one must not run within.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
        // The key column is named rawId in the table but becomes the model's id. The seven
        // properties need three column indexes each, so there are 4 + 21 = 25 lookups in all.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
        final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
        final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
        final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
        final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
        final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
        final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
        final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
        final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
        final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
        final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
        final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
        final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
        final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
        final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
        final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
        final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
        final List<DatabaseProject> _result = new ArrayList<DatabaseProject>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DatabaseProject _item;
          final Long _tmpServerId;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
          }
          final Project.ServerId _tmpServerId_1;
          _tmpServerId_1 = __togglTypeConverters.toProjectServerId(_tmpServerId);
          final EntitySyncStatus _tmpSyncStatus;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
          _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp);
          final String _tmpLastSyncErrorMessage;
          _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
          final Project.ProjectId _tmpId;
          // rawId is wrapped in a ProjectId directly, without the converter. Only a NULL column
          // gives a null id.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpId = new Project.ProjectId(_tmpId_1);
          }  else  {
            _tmpId = null;
          }
          final StringSyncProperty _tmpName;
          // name is rebuilt unless all three of its columns are NULL. Written as "not (current and
          // backup NULL) or status not NULL", this is the same test the other properties express
          // with a single negation. Example: current set, backup NULL, status NULL still yields a
          // StringSyncProperty.
          if (!((_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfNameBackup))) || !(_cursor.isNull(_cursorIndexOfNameStatus)))  {
            final String _tmpCurrent;
            _tmpCurrent = _cursor.getString(_cursorIndexOfName);
            final String _tmpBackup;
            _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
            final PropertySyncStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNameStatus);
            _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_1);
            _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
          }  else  {
            _tmpName = null;
          }
          final StringSyncProperty _tmpColor;
          if (!((_cursor.isNull(_cursorIndexOfColor)) && (_cursor.isNull(_cursorIndexOfColorBackup))) || !(_cursor.isNull(_cursorIndexOfColorStatus)))  {
            final String _tmpCurrent_1;
            _tmpCurrent_1 = _cursor.getString(_cursorIndexOfColor);
            final String _tmpBackup_1;
            _tmpBackup_1 = _cursor.getString(_cursorIndexOfColorBackup);
            final PropertySyncStatus _tmpStatus_1;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfColorStatus);
            _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_2);
            _tmpColor = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
          }  else  {
            _tmpColor = null;
          }
          final BooleanSyncProperty _tmpActive;
          // A BooleanSyncProperty is built whenever any of its three columns is non-NULL. Its
          // current and backup are primitives, so a NULL in either side, with another column set,
          // is read through getInt and not kept as null.
          if (!(((_cursor.isNull(_cursorIndexOfActive)) && (_cursor.isNull(_cursorIndexOfActiveBackup))) && (_cursor.isNull(_cursorIndexOfActiveStatus))))  {
            final boolean _tmpCurrent_2;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpCurrent_2 = _tmp_3 != 0;
            final boolean _tmpBackup_2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActiveBackup);
            _tmpBackup_2 = _tmp_4 != 0;
            final PropertySyncStatus _tmpStatus_2;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfActiveStatus);
            _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
            _tmpActive = new BooleanSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
          }  else  {
            _tmpActive = null;
          }
          final BooleanSyncProperty _tmpIsPrivate;
          if (!(((_cursor.isNull(_cursorIndexOfIsPrivate)) && (_cursor.isNull(_cursorIndexOfIsPrivateBackup))) && (_cursor.isNull(_cursorIndexOfIsPrivateStatus))))  {
            final boolean _tmpCurrent_3;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpCurrent_3 = _tmp_6 != 0;
            final boolean _tmpBackup_3;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrivateBackup);
            _tmpBackup_3 = _tmp_7 != 0;
            final PropertySyncStatus _tmpStatus_3;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfIsPrivateStatus);
            _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
            _tmpIsPrivate = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
          }  else  {
            _tmpIsPrivate = null;
          }
          final NullableBooleanSyncProperty _tmpBillable;
          // billable keeps NULL distinct inside the property. Example: current NULL, backup 1 and
          // a status present gives current null and backup true.
          if (!(((_cursor.isNull(_cursorIndexOfBillable)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))))  {
            final Boolean _tmpCurrent_4;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfBillable)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfBillable);
            }
            _tmpCurrent_4 = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpBackup_4;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfBillableBackup);
            }
            _tmpBackup_4 = _tmp_10 == null ? null : _tmp_10 != 0;
            final PropertySyncStatus _tmpStatus_4;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfBillableStatus);
            _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
            _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
          }  else  {
            _tmpBillable = null;
          }
          final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
          // Each workspace side is converted separately, so a row can come back with a current
          // workspace and a null backup.
          if (!(((_cursor.isNull(_cursorIndexOfWorkspaceId)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))))  {
            final Workspace.LocalId _tmpCurrent_5;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfWorkspaceId);
            }
            _tmpCurrent_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_12);
            final Workspace.LocalId _tmpBackup_5;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
            }
            _tmpBackup_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_13);
            final PropertySyncStatus _tmpStatus_5;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
            _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
            _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
          }  else  {
            _tmpWorkspaceId = null;
          }
          final NullableClientLocalIdSyncProperty _tmpClientId;
          if (!(((_cursor.isNull(_cursorIndexOfClientId)) && (_cursor.isNull(_cursorIndexOfClientIdBackup))) && (_cursor.isNull(_cursorIndexOfClientIdStatus))))  {
            final Client.ClientLocalId _tmpCurrent_6;
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfClientId);
            }
            _tmpCurrent_6 = __togglTypeConverters.toClientLocalId(_tmp_15);
            final Client.ClientLocalId _tmpBackup_6;
            final Long _tmp_16;
            if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfClientIdBackup);
            }
            _tmpBackup_6 = __togglTypeConverters.toClientLocalId(_tmp_16);
            final PropertySyncStatus _tmpStatus_6;
            final String _tmp_17;
            _tmp_17 = _cursor.getString(_cursorIndexOfClientIdStatus);
            _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
            _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
          }  else  {
            _tmpClientId = null;
          }
          // The model takes id, server id, the seven properties, then sync status and error
          // message. This order differs from the order in which the columns were read.
          _item = new DatabaseProject(_tmpId,_tmpServerId_1,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId,_tmpClientId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Cursor and statement are both released before the transaction ends. The statement is
        // acquired on each call, so nothing is held between calls.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every project whose stored syncStatus equals the converted status. Unlike the
   * accessible-project readers, it does not filter by workspace.
   */
  @Override
  public Object getAllBySyncStatus(final EntitySyncStatus syncStatus,
      final Continuation<? super List<DatabaseProject>> continuation) {
    final String _sql = "SELECT * FROM projects WHERE syncStatus = ?";
    // The statement is acquired and bound as soon as the method is called, before it suspends. It
    // is released at the end of the single callable run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A status that converts to null binds NULL. `syncStatus = NULL` is never true in SQL, so the
    // result is then an empty list.
    _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<List<DatabaseProject>>() {
      @Override
      public List<DatabaseProject> call() throws Exception {
        // The read runs in its own transaction on the transaction executor and is committed once
        // the list is complete.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
            final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
            final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
            final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
            final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
            final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
            final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
            final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
            final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
            final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
            final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
            final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
            final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
            final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
            // The list is sized to the cursor's row count in advance. No matching rows gives an
            // empty list, never null.
            final List<DatabaseProject> _result = new ArrayList<DatabaseProject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DatabaseProject _item;
              final Long _tmpServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpServerId = null;
              } else {
                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              }
              final Project.ServerId _tmpServerId_1;
              _tmpServerId_1 = __togglTypeConverters.toProjectServerId(_tmpServerId);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
              // syncStatus is read as text and turned into an EntitySyncStatus by the same
              // converter instance that writes it.
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final Project.ProjectId _tmpId;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpId = new Project.ProjectId(_tmpId_1);
              }  else  {
                _tmpId = null;
              }
              final StringSyncProperty _tmpName;
              if (!((_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfNameBackup))) || !(_cursor.isNull(_cursorIndexOfNameStatus)))  {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfName);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfNameStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_2);
                _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }  else  {
                _tmpName = null;
              }
              final StringSyncProperty _tmpColor;
              if (!((_cursor.isNull(_cursorIndexOfColor)) && (_cursor.isNull(_cursorIndexOfColorBackup))) || !(_cursor.isNull(_cursorIndexOfColorStatus)))  {
                final String _tmpCurrent_1;
                _tmpCurrent_1 = _cursor.getString(_cursorIndexOfColor);
                final String _tmpBackup_1;
                _tmpBackup_1 = _cursor.getString(_cursorIndexOfColorBackup);
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfColorStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_3);
                _tmpColor = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }  else  {
                _tmpColor = null;
              }
              final BooleanSyncProperty _tmpActive;
              if (!(((_cursor.isNull(_cursorIndexOfActive)) && (_cursor.isNull(_cursorIndexOfActiveBackup))) && (_cursor.isNull(_cursorIndexOfActiveStatus))))  {
                final boolean _tmpCurrent_2;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
                _tmpCurrent_2 = _tmp_4 != 0;
                final boolean _tmpBackup_2;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfActiveBackup);
                _tmpBackup_2 = _tmp_5 != 0;
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_6);
                _tmpActive = new BooleanSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }  else  {
                _tmpActive = null;
              }
              final BooleanSyncProperty _tmpIsPrivate;
              if (!(((_cursor.isNull(_cursorIndexOfIsPrivate)) && (_cursor.isNull(_cursorIndexOfIsPrivateBackup))) && (_cursor.isNull(_cursorIndexOfIsPrivateStatus))))  {
                final boolean _tmpCurrent_3;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpCurrent_3 = _tmp_7 != 0;
                final boolean _tmpBackup_3;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsPrivateBackup);
                _tmpBackup_3 = _tmp_8 != 0;
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfIsPrivateStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_9);
                _tmpIsPrivate = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }  else  {
                _tmpIsPrivate = null;
              }
              final NullableBooleanSyncProperty _tmpBillable;
              if (!(((_cursor.isNull(_cursorIndexOfBillable)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))))  {
                final Boolean _tmpCurrent_4;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfBillable)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getInt(_cursorIndexOfBillable);
                }
                _tmpCurrent_4 = _tmp_10 == null ? null : _tmp_10 != 0;
                final Boolean _tmpBackup_4;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfBillableBackup);
                }
                _tmpBackup_4 = _tmp_11 == null ? null : _tmp_11 != 0;
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfBillableStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_12);
                _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }  else  {
                _tmpBillable = null;
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              // The workspace property is built when any of its columns is set, even if the
              // current id itself is NULL. In that case toWorkspaceLocalId receives null for the
              // current side.
              if (!(((_cursor.isNull(_cursorIndexOfWorkspaceId)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))))  {
                final Workspace.LocalId _tmpCurrent_5;
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfWorkspaceId);
                }
                _tmpCurrent_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_13);
                final Workspace.LocalId _tmpBackup_5;
                final Long _tmp_14;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_14);
                final PropertySyncStatus _tmpStatus_5;
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_15);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
              }  else  {
                _tmpWorkspaceId = null;
              }
              final NullableClientLocalIdSyncProperty _tmpClientId;
              if (!(((_cursor.isNull(_cursorIndexOfClientId)) && (_cursor.isNull(_cursorIndexOfClientIdBackup))) && (_cursor.isNull(_cursorIndexOfClientIdStatus))))  {
                final Client.ClientLocalId _tmpCurrent_6;
                final Long _tmp_16;
                if (_cursor.isNull(_cursorIndexOfClientId)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getLong(_cursorIndexOfClientId);
                }
                _tmpCurrent_6 = __togglTypeConverters.toClientLocalId(_tmp_16);
                final Client.ClientLocalId _tmpBackup_6;
                final Long _tmp_17;
                if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getLong(_cursorIndexOfClientIdBackup);
                }
                _tmpBackup_6 = __togglTypeConverters.toClientLocalId(_tmp_17);
                final PropertySyncStatus _tmpStatus_6;
                final String _tmp_18;
                _tmp_18 = _cursor.getString(_cursorIndexOfClientIdStatus);
                _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_18);
                _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
              }  else  {
                _tmpClientId = null;
              }
              // Each row becomes a new DatabaseProject. Nothing is cached, so two calls return
              // separate objects for the same row.
              _item = new DatabaseProject(_tmpId,_tmpServerId_1,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId,_tmpClientId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the projects whose syncStatus is 'SyncNeeded' or 'Syncing', compared as literal text
   * in a transactional read.
   */
  @Override
  public Object getAllDirty(final Continuation<? super List<DatabaseProject>> continuation) {
    // These literals must equal what fromEntitySyncStatus writes for those states, or rows
    // silently stop matching. Rows with any other text, such as 'InSync' or 'SyncFailed', and rows
    // with a NULL status are not returned.
    final String _sql = "SELECT * FROM projects WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<DatabaseProject>>() {
      @Override
      public List<DatabaseProject> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
            final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
            final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
            final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
            final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
            final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
            final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
            final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
            final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
            final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
            final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
            final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
            final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
            final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
            final List<DatabaseProject> _result = new ArrayList<DatabaseProject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DatabaseProject _item;
              final Long _tmpServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpServerId = null;
              } else {
                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              }
              final Project.ServerId _tmpServerId_1;
              _tmpServerId_1 = __togglTypeConverters.toProjectServerId(_tmpServerId);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final Project.ProjectId _tmpId;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpId = new Project.ProjectId(_tmpId_1);
              }  else  {
                _tmpId = null;
              }
              final StringSyncProperty _tmpName;
              if (!((_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfNameBackup))) || !(_cursor.isNull(_cursorIndexOfNameStatus)))  {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfName);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfNameStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_1);
                _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }  else  {
                _tmpName = null;
              }
              final StringSyncProperty _tmpColor;
              if (!((_cursor.isNull(_cursorIndexOfColor)) && (_cursor.isNull(_cursorIndexOfColorBackup))) || !(_cursor.isNull(_cursorIndexOfColorStatus)))  {
                final String _tmpCurrent_1;
                _tmpCurrent_1 = _cursor.getString(_cursorIndexOfColor);
                final String _tmpBackup_1;
                _tmpBackup_1 = _cursor.getString(_cursorIndexOfColorBackup);
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfColorStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_2);
                _tmpColor = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }  else  {
                _tmpColor = null;
              }
              final BooleanSyncProperty _tmpActive;
              if (!(((_cursor.isNull(_cursorIndexOfActive)) && (_cursor.isNull(_cursorIndexOfActiveBackup))) && (_cursor.isNull(_cursorIndexOfActiveStatus))))  {
                final boolean _tmpCurrent_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
                _tmpCurrent_2 = _tmp_3 != 0;
                final boolean _tmpBackup_2;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfActiveBackup);
                _tmpBackup_2 = _tmp_4 != 0;
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
                _tmpActive = new BooleanSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }  else  {
                _tmpActive = null;
              }
              final BooleanSyncProperty _tmpIsPrivate;
              if (!(((_cursor.isNull(_cursorIndexOfIsPrivate)) && (_cursor.isNull(_cursorIndexOfIsPrivateBackup))) && (_cursor.isNull(_cursorIndexOfIsPrivateStatus))))  {
                final boolean _tmpCurrent_3;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpCurrent_3 = _tmp_6 != 0;
                final boolean _tmpBackup_3;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrivateBackup);
                _tmpBackup_3 = _tmp_7 != 0;
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfIsPrivateStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
                _tmpIsPrivate = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }  else  {
                _tmpIsPrivate = null;
              }
              final NullableBooleanSyncProperty _tmpBillable;
              if (!(((_cursor.isNull(_cursorIndexOfBillable)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))))  {
                final Boolean _tmpCurrent_4;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfBillable)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfBillable);
                }
                _tmpCurrent_4 = _tmp_9 == null ? null : _tmp_9 != 0;
                final Boolean _tmpBackup_4;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getInt(_cursorIndexOfBillableBackup);
                }
                _tmpBackup_4 = _tmp_10 == null ? null : _tmp_10 != 0;
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfBillableStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
                _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }  else  {
                _tmpBillable = null;
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              if (!(((_cursor.isNull(_cursorIndexOfWorkspaceId)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))))  {
                final Workspace.LocalId _tmpCurrent_5;
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfWorkspaceId);
                }
                _tmpCurrent_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_12);
                final Workspace.LocalId _tmpBackup_5;
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_13);
                final PropertySyncStatus _tmpStatus_5;
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
              }  else  {
                _tmpWorkspaceId = null;
              }
              final NullableClientLocalIdSyncProperty _tmpClientId;
              if (!(((_cursor.isNull(_cursorIndexOfClientId)) && (_cursor.isNull(_cursorIndexOfClientIdBackup))) && (_cursor.isNull(_cursorIndexOfClientIdStatus))))  {
                final Client.ClientLocalId _tmpCurrent_6;
                final Long _tmp_15;
                if (_cursor.isNull(_cursorIndexOfClientId)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getLong(_cursorIndexOfClientId);
                }
                _tmpCurrent_6 = __togglTypeConverters.toClientLocalId(_tmp_15);
                final Client.ClientLocalId _tmpBackup_6;
                final Long _tmp_16;
                if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getLong(_cursorIndexOfClientIdBackup);
                }
                _tmpBackup_6 = __togglTypeConverters.toClientLocalId(_tmp_16);
                final PropertySyncStatus _tmpStatus_6;
                final String _tmp_17;
                _tmp_17 = _cursor.getString(_cursorIndexOfClientIdStatus);
                _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
                _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
              }  else  {
                _tmpClientId = null;
              }
              // Rows are collected in cursor order. The query has no ORDER BY, so callers cannot
              // rely on any particular order.
              _item = new DatabaseProject(_tmpId,_tmpServerId_1,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId,_tmpClientId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Loads the projects whose serverId appears in the given list. The SQL is assembled on each call
   * because the number of placeholders depends on the list size.
   */
  @Override
  public Object getAllByServerIds(final List<Project.ServerId> serverIds,
      final Continuation<? super List<DatabaseProject>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM projects WHERE serverId IN (");
    final int _inputSize = serverIds.size();
    // Appends one placeholder per id, separated by commas: three ids give 'serverId IN (?,?,?)'.
    // An empty list gives 'IN ()', which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since no fixed arguments come before the ids. The
    // acquired statement must have a slot for every index bound below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order from index 1. An id that converts to null binds NULL and finds
    // nothing. Duplicate ids return the matching row only once, because IN tests membership rather
    // than producing a row per id.
    for (Project.ServerId _item : serverIds) {
      final Long _tmp;
      _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Unlike the status readers, this one passes inTransaction false and opens no transaction. The
    // query runs outside the transaction executor, and the method never calls
    // setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseProject>>() {
      @Override
      public List<DatabaseProject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
          final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
          final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
          final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
          final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
          final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
          final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
          final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
          final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
          final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
          final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
          final List<DatabaseProject> _result = new ArrayList<DatabaseProject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseProject _item_1;
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Project.ServerId _tmpServerId_1;
            _tmpServerId_1 = __togglTypeConverters.toProjectServerId(_tmpServerId);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Project.ProjectId _tmpId;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpId = new Project.ProjectId(_tmpId_1);
            }  else  {
              _tmpId = null;
            }
            final StringSyncProperty _tmpName;
            if (!((_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfNameBackup))) || !(_cursor.isNull(_cursorIndexOfNameStatus)))  {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfName);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_1);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            }  else  {
              _tmpName = null;
            }
            final StringSyncProperty _tmpColor;
            if (!((_cursor.isNull(_cursorIndexOfColor)) && (_cursor.isNull(_cursorIndexOfColorBackup))) || !(_cursor.isNull(_cursorIndexOfColorStatus)))  {
              final String _tmpCurrent_1;
              _tmpCurrent_1 = _cursor.getString(_cursorIndexOfColor);
              final String _tmpBackup_1;
              _tmpBackup_1 = _cursor.getString(_cursorIndexOfColorBackup);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfColorStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_2);
              _tmpColor = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            }  else  {
              _tmpColor = null;
            }
            final BooleanSyncProperty _tmpActive;
            if (!(((_cursor.isNull(_cursorIndexOfActive)) && (_cursor.isNull(_cursorIndexOfActiveBackup))) && (_cursor.isNull(_cursorIndexOfActiveStatus))))  {
              final boolean _tmpCurrent_2;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
              _tmpCurrent_2 = _tmp_3 != 0;
              final boolean _tmpBackup_2;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfActiveBackup);
              _tmpBackup_2 = _tmp_4 != 0;
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfActiveStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
              _tmpActive = new BooleanSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            }  else  {
              _tmpActive = null;
            }
            final BooleanSyncProperty _tmpIsPrivate;
            if (!(((_cursor.isNull(_cursorIndexOfIsPrivate)) && (_cursor.isNull(_cursorIndexOfIsPrivateBackup))) && (_cursor.isNull(_cursorIndexOfIsPrivateStatus))))  {
              final boolean _tmpCurrent_3;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
              _tmpCurrent_3 = _tmp_6 != 0;
              final boolean _tmpBackup_3;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrivateBackup);
              _tmpBackup_3 = _tmp_7 != 0;
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfIsPrivateStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
              _tmpIsPrivate = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            }  else  {
              _tmpIsPrivate = null;
            }
            final NullableBooleanSyncProperty _tmpBillable;
            if (!(((_cursor.isNull(_cursorIndexOfBillable)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))))  {
              final Boolean _tmpCurrent_4;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfBillable)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfBillable);
              }
              _tmpCurrent_4 = _tmp_9 == null ? null : _tmp_9 != 0;
              final Boolean _tmpBackup_4;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfBillableBackup);
              }
              _tmpBackup_4 = _tmp_10 == null ? null : _tmp_10 != 0;
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfBillableStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
              _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            }  else  {
              _tmpBillable = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (!(((_cursor.isNull(_cursorIndexOfWorkspaceId)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))))  {
              final Workspace.LocalId _tmpCurrent_5;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfWorkspaceId);
              }
              _tmpCurrent_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_12);
              final Workspace.LocalId _tmpBackup_5;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_13);
              final PropertySyncStatus _tmpStatus_5;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
            }  else  {
              _tmpWorkspaceId = null;
            }
            final NullableClientLocalIdSyncProperty _tmpClientId;
            if (!(((_cursor.isNull(_cursorIndexOfClientId)) && (_cursor.isNull(_cursorIndexOfClientIdBackup))) && (_cursor.isNull(_cursorIndexOfClientIdStatus))))  {
              final Client.ClientLocalId _tmpCurrent_6;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfClientId);
              }
              _tmpCurrent_6 = __togglTypeConverters.toClientLocalId(_tmp_15);
              final Client.ClientLocalId _tmpBackup_6;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfClientIdBackup);
              }
              _tmpBackup_6 = __togglTypeConverters.toClientLocalId(_tmp_16);
              final PropertySyncStatus _tmpStatus_6;
              final String _tmp_17;
              _tmp_17 = _cursor.getString(_cursorIndexOfClientIdStatus);
              _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
              _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
            }  else  {
              _tmpClientId = null;
            }
            _item_1 = new DatabaseProject(_tmpId,_tmpServerId_1,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId,_tmpClientId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports whether any project's syncStatus differs from 'InSync'.
   */
  @Override
  public Object hasUnsyncedData(final Continuation<? super Boolean> continuation) {
    // EXISTS yields exactly one row holding 1 or 0. Rows with a NULL syncStatus do not count,
    // because NULL != 'InSync' evaluates to NULL, not true. Example: statuses 'InSync' and
    // 'SyncNeeded' give 1, so the result is true.
    final String _sql = "SELECT EXISTS (SELECT * FROM projects WHERE syncStatus != 'InSync')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The single column is read by index 0 and converted to a nullable Boolean, with nonzero
          // meaning true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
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
    }, continuation);
  }

  /**
   * Loads one project by local id. It returns null when no row has that rawId or when the id binds
   * as NULL.
   */
  @Override
  public Object getById(final Project.ProjectId localId, final Continuation<? super DatabaseProject> continuation) {
    final String _sql = "SELECT * FROM projects WHERE rawId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseProject>() {
      @Override
      public DatabaseProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
          final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
          final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
          final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
          final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
          final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
          final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
          final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
          final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
          final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
          final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
          final DatabaseProject _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final Long _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Project.ServerId _tmpServerId_1;
            _tmpServerId_1 = __togglTypeConverters.toProjectServerId(_tmpServerId);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Project.ProjectId _tmpId;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpId = new Project.ProjectId(_tmpId_1);
            }  else  {
              _tmpId = null;
            }
            final StringSyncProperty _tmpName;
            if (!((_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfNameBackup))) || !(_cursor.isNull(_cursorIndexOfNameStatus)))  {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfName);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_2);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            }  else  {
              _tmpName = null;
            }
            final StringSyncProperty _tmpColor;
            if (!((_cursor.isNull(_cursorIndexOfColor)) && (_cursor.isNull(_cursorIndexOfColorBackup))) || !(_cursor.isNull(_cursorIndexOfColorStatus)))  {
              final String _tmpCurrent_1;
              _tmpCurrent_1 = _cursor.getString(_cursorIndexOfColor);
              final String _tmpBackup_1;
              _tmpBackup_1 = _cursor.getString(_cursorIndexOfColorBackup);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfColorStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_3);
              _tmpColor = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            }  else  {
              _tmpColor = null;
            }
            final BooleanSyncProperty _tmpActive;
            if (!(((_cursor.isNull(_cursorIndexOfActive)) && (_cursor.isNull(_cursorIndexOfActiveBackup))) && (_cursor.isNull(_cursorIndexOfActiveStatus))))  {
              final boolean _tmpCurrent_2;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
              _tmpCurrent_2 = _tmp_4 != 0;
              final boolean _tmpBackup_2;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfActiveBackup);
              _tmpBackup_2 = _tmp_5 != 0;
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfActiveStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_6);
              _tmpActive = new BooleanSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            }  else  {
              _tmpActive = null;
            }
            final BooleanSyncProperty _tmpIsPrivate;
            if (!(((_cursor.isNull(_cursorIndexOfIsPrivate)) && (_cursor.isNull(_cursorIndexOfIsPrivateBackup))) && (_cursor.isNull(_cursorIndexOfIsPrivateStatus))))  {
              final boolean _tmpCurrent_3;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrivate);
              _tmpCurrent_3 = _tmp_7 != 0;
              final boolean _tmpBackup_3;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsPrivateBackup);
              _tmpBackup_3 = _tmp_8 != 0;
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfIsPrivateStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_9);
              _tmpIsPrivate = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            }  else  {
              _tmpIsPrivate = null;
            }
            final NullableBooleanSyncProperty _tmpBillable;
            if (!(((_cursor.isNull(_cursorIndexOfBillable)) && (_cursor.isNull(_cursorIndexOfBillableBackup))) && (_cursor.isNull(_cursorIndexOfBillableStatus))))  {
              final Boolean _tmpCurrent_4;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfBillable)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfBillable);
              }
              _tmpCurrent_4 = _tmp_10 == null ? null : _tmp_10 != 0;
              final Boolean _tmpBackup_4;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfBillableBackup);
              }
              _tmpBackup_4 = _tmp_11 == null ? null : _tmp_11 != 0;
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfBillableStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_12);
              _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            }  else  {
              _tmpBillable = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (!(((_cursor.isNull(_cursorIndexOfWorkspaceId)) && (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup))) && (_cursor.isNull(_cursorIndexOfWorkspaceIdStatus))))  {
              final Workspace.LocalId _tmpCurrent_5;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfWorkspaceId);
              }
              _tmpCurrent_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_13);
              final Workspace.LocalId _tmpBackup_5;
              final Long _tmp_14;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_14);
              final PropertySyncStatus _tmpStatus_5;
              final String _tmp_15;
              _tmp_15 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_15);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
            }  else  {
              _tmpWorkspaceId = null;
            }
            final NullableClientLocalIdSyncProperty _tmpClientId;
            if (!(((_cursor.isNull(_cursorIndexOfClientId)) && (_cursor.isNull(_cursorIndexOfClientIdBackup))) && (_cursor.isNull(_cursorIndexOfClientIdStatus))))  {
              final Client.ClientLocalId _tmpCurrent_6;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfClientId);
              }
              _tmpCurrent_6 = __togglTypeConverters.toClientLocalId(_tmp_16);
              final Client.ClientLocalId _tmpBackup_6;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfClientIdBackup);
              }
              _tmpBackup_6 = __togglTypeConverters.toClientLocalId(_tmp_17);
              final PropertySyncStatus _tmpStatus_6;
              final String _tmp_18;
              _tmp_18 = _cursor.getString(_cursorIndexOfClientIdStatus);
              _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_18);
              _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
            }  else  {
              _tmpClientId = null;
            }
            _result = new DatabaseProject(_tmpId,_tmpServerId_1,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId,_tmpClientId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Maps a server id to the project's local ProjectId by reading the rawId column from the first
   * matching row.
   */
  @Override
  public Object getLocalId(final Project.ServerId serverId, final Continuation<? super Project.ProjectId> continuation) {
    final String _sql = "SELECT rawId FROM projects WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Project.ProjectId>() {
      @Override
      public Project.ProjectId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Project.ProjectId _result;
          // No match gives null. If several rows share the server id, the first row the cursor
          // returns wins, and without ORDER BY which row that is is not fixed.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = __togglTypeConverters.toProjectLocalId(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the projects whose serverId is in the list, in one transaction on the transaction
   * executor.
   */
  @Override
  public Object deleteByServerIds(final List<Project.ServerId> serverIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM projects WHERE serverId IN (");
        final int _inputSize = serverIds.size();
        // Placeholders are built inside the callable, so the list is read when the callable runs
        // rather than when the method is called. An empty list produces 'IN ()' and deletes
        // nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled on each call, because its text changes with the list size
        // and cannot be kept in a shared holder.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Project.ServerId _item : serverIds) {
          final Long _tmp;
          _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
          // Binding starts at 1 and advances once per id, matching the order in which the
          // placeholders were appended. An id that converts to null binds NULL, which removes
          // nothing.
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp);
          }
          _argIndex++;
        }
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
   * Moves the listed projects from fromStatus to toStatus, but only where their current status
   * equals fromStatus. All other listed rows keep their status.
   */
  @Override
  public Object changeSyncStatus(final List<Project.ProjectId> localIds, final EntitySyncStatus fromStatus,
      final EntitySyncStatus toStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE projects");
        _stringBuilder.append("\n");
        // The CASE leaves rows holding any other status unchanged by writing back their own value.
        // Example: ids 3 and 7, moving status A to B; row 3 holding A becomes B, and row 7 holding
        // C stays C. A null fromStatus binds NULL; WHEN NULL never matches, so no row changes.
        _stringBuilder.append("        SET syncStatus = CASE syncStatus WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE syncStatus END");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE rawId IN(");
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Binding order: slot 1 is fromStatus, slot 2 is toStatus, and ids start at slot 3. With n
        // ids the statement has n + 2 arguments.
        int _argIndex = 1;
        final String _tmp;
        _tmp = __togglTypeConverters.fromEntitySyncStatus(fromStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(toStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        for (Project.ProjectId _item : localIds) {
          final Long _tmp_2;
          _tmp_2 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_2);
          }
          _argIndex++;
        }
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
   * Sets syncStatus for every listed project unconditionally, unlike changeSyncStatus, which first
   * checks the current value.
   */
  @Override
  public Object setSyncStatus(final List<Project.ProjectId> localIds, final EntitySyncStatus syncStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE projects SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Slot 1 is the status and ids follow from slot 2, so five ids make six arguments. Ids
        // that match no row are skipped silently.
        _argIndex = 2;
        for (Project.ProjectId _item : localIds) {
          final Long _tmp_1;
          _tmp_1 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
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
   * For the listed projects, moves each of the seven property status columns from fromStatus to
   * toStatus, treating each column independently.
   */
  @Override
  public Object changePropertiesSyncStatus(final List<Project.ProjectId> localIds,
      final PropertySyncStatus fromStatus, final PropertySyncStatus toStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE projects");
        _stringBuilder.append("\n");
        // Each column has its own CASE, so within one row name_status can move while color_status,
        // holding a different status, stays. The row-level syncStatus is not touched here.
        _stringBuilder.append("        SET name_status = CASE name_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE name_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            color_status = CASE color_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE color_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            active_status = CASE active_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE active_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            isPrivate_status = CASE isPrivate_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE isPrivate_status END,");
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
        _stringBuilder.append(" ELSE  workspaceId_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            clientId_status = CASE clientId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE clientId_status END");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE rawId IN(");
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // The same pair is bound seven times: odd slots 1 to 13 take fromStatus and even slots 2
        // to 14 take toStatus, in the column order of the CASE expressions above.
        int _argIndex = 1;
        final String _tmp;
        _tmp = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2;
        _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3;
        _tmp_3 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final String _tmp_4;
        _tmp_4 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5;
        _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 7;
        final String _tmp_6;
        _tmp_6 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_6 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 8;
        final String _tmp_7;
        _tmp_7 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_7 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 9;
        final String _tmp_8;
        _tmp_8 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_8 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 10;
        final String _tmp_9;
        _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_9 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_9);
        }
        _argIndex = 11;
        final String _tmp_10;
        _tmp_10 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_10 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_10);
        }
        _argIndex = 12;
        final String _tmp_11;
        _tmp_11 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_11 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_11);
        }
        _argIndex = 13;
        final String _tmp_12;
        _tmp_12 = __togglTypeConverters.fromPropertySyncStatus(fromStatus);
        if (_tmp_12 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_12);
        }
        _argIndex = 14;
        final String _tmp_13;
        _tmp_13 = __togglTypeConverters.fromPropertySyncStatus(toStatus);
        if (_tmp_13 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_13);
        }
        // Ids start at slot 15, after the 14 status slots, so two ids make 16 arguments. Adding
        // another status column needs two more bound slots and moves this starting index by two.
        _argIndex = 15;
        for (Project.ProjectId _item : localIds) {
          final Long _tmp_14;
          _tmp_14 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_14 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_14);
          }
          _argIndex++;
        }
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
   * Calls the interface's default clear body directly, with no withTransaction wrapper, so that
   * body alone decides whether its steps share a transaction.
   */
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return ProjectDao.DefaultImpls.clear(ProjectDao_Impl.this, continuation);
  }
}
