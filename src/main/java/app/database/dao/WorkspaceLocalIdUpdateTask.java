/*
 * Runs the workspace DAO's prepared markDeletedQuery statement with one parameter, the id value of
 * a workspace local id. The statement is obtained from markDeletedQuery.a() and executed between
 * the database's t() and B() calls, with G() called only on success. It is then passed to c(). A
 * Sentry span, when present, records OK, or INTERNAL_ERROR with the exception, which is rethrown.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.timeentry2.Workspace;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.M_2;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class WorkspaceLocalIdUpdateTask implements Callable {
  public final WorkspaceDaoImpl dao;
  public final Workspace.LocalId workspaceLocalId;

  public WorkspaceLocalIdUpdateTask(WorkspaceDaoImpl dao, Workspace.LocalId workspaceLocalId) {
    this.dao = dao;
    this.workspaceLocalId = workspaceLocalId;
  }

  @Override
  public final Object call() {
    M_2 parentSpan = Sentry.c();
    M_2 span = null;
    if (parentSpan != null) {
      span = parentSpan.z("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
    }
    WorkspaceDaoImpl workspaceDaoImpl = this.dao;
    SupportSQLiteStatement acquire = workspaceDaoImpl.markDeletedQuery.a();
    Long idValue = ValueConverters.idValue(this.workspaceLocalId);
    // A null id value is bound as SQL NULL rather than skipped, so parameter 1 always has a
    // binding before the statement runs.
    if (idValue == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindLong(1, idValue);
    }
    RoomDatabase roomDatabase = workspaceDaoImpl.database;
    roomDatabase.t();
    // unit is assigned inside the try so it can be returned after the finally block and the c()
    // call.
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
    workspaceDaoImpl.markDeletedQuery.c(acquire);
    return unit;
  }
}
