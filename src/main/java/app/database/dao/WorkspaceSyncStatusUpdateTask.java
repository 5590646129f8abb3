/*
 * Runs the workspace DAO's prepared updateSyncErrorQuery statement with three parameters: the name
 * string, the text form of a sync status, and the id value of a workspace local id. The statement
 * is obtained from updateSyncErrorQuery.a() and executed between the database's t() and B() calls,
 * with G() called only on success. It is then passed to c(). A Sentry span, when present, records
 * OK, or INTERNAL_ERROR with the exception before it is rethrown.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Workspace;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.M_2;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class WorkspaceSyncStatusUpdateTask implements Callable {
  public final WorkspaceDaoImpl dao;
  public final Workspace.LocalId localId;
  public final String name;
  public final SyncStatus2 syncStatus;

  /**
   * The constructor takes name, status and id in this order, and they are bound at positions 1, 2
   * and 3. Call sites must follow this signature, whose id argument comes last.
   */
  public WorkspaceSyncStatusUpdateTask(
      WorkspaceDaoImpl workspaceDaoImpl, String str, SyncStatus2 syncStatus, Workspace.LocalId workspaceLocalId) {
    this.dao = workspaceDaoImpl;
    this.name = str;
    this.syncStatus = syncStatus;
    this.localId = workspaceLocalId;
  }

  @Override
  public final Object call() {
    M_2 parentSpan = Sentry.c();
    M_2 span = null;
    if (parentSpan != null) {
      span = parentSpan.z("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
    }
    WorkspaceDaoImpl workspaceDaoImpl = this.dao;
    SupportSQLiteStatement acquire = workspaceDaoImpl.updateSyncErrorQuery.a();
    // name is bound as given with bindString. The status follows at position 2 as its enumName
    // text.
    acquire.bindString(1, this.name);
    acquire.bindString(2, ValueConverters.enumName(this.syncStatus));
    // A null id value binds NULL at position 3 instead of leaving that parameter unbound.
    Long idValue = ValueConverters.idValue(this.localId);
    if (idValue == null) {
      acquire.bindNull(3);
    } else {
      acquire.bindLong(3, idValue);
    }
    RoomDatabase roomDatabase = workspaceDaoImpl.database;
    roomDatabase.t();
    Unit unit;
    try {
      acquire.J();
      roomDatabase.G();
      if (span != null) {
        span.a(SpanStatus.OK);
      }
      unit = Unit.INSTANCE;
    } catch (Exception e) {
      if (span != null) {
        span.a(SpanStatus.INTERNAL_ERROR);
        span.i(e);
      }
      throw e;
    } finally {
      roomDatabase.B();
      if (span != null) {
        span.n();
      }
    }
    // The statement is only handed back after a successful run
    workspaceDaoImpl.updateSyncErrorQuery.c(acquire);
    return unit;
  }
}
