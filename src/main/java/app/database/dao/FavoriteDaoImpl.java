/*
 * Reads and writes rows of the favorites table for DatabaseFavorite, converting each field to and
 * from its column with ValueConverters. The constructor builds the insert and update adapters and
 * three statement objects once, all against the same database handle. Query methods bind ids into
 * a statement and pass a callable that maps each cursor row back into a DatabaseFavorite. Write
 * methods wrap their work in a Callable or block object and hand it, with the caller's
 * continuation, to K0.k_2.d or d5.q_2.a. Many of those objects are separate classes that receive
 * this DAO and reach __db through its public fields. Where Sentry has an active span, each inline
 * callable opens a child span and marks it OK or INTERNAL_ERROR.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.db.migrations.ValueConverters;
import app.measurement.internal.HasUnsyncedDataCallable;
import app.model.DatabaseFavorite;
import app.sync.DeletedFlag;
import app.sync.EntitySyncStatus;
import app.sync.SyncStatus;
import app.tasks.DeleteByIdsCallable;
import app.timeentry2.Favorite;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.Workspace;
import app.transactions.DaoTransactionBlock;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import repository.HasUnsyncedDataContinuation;
import repository.InsertFavoriteContinuation;
import sync.processing.ProcessPushedContinuation;

/**
 * Warnings are suppressed because several parameters arrive as raw List or ArrayList and are cast
 * to typed lists or elements inside the methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements FavoriteDao {
  // Database handle used by every method and by the helper objects built with this;
  // SyncingStatusUpdate, for one, compiles and runs its UPDATE through this field.
  public final d5.o_2 __db;

  // Writes one favorites row per entity using the INSERT text below; the ABORT clause makes a
  // constraint conflict fail the statement instead of replacing an existing row.
  public final d5.h_2 __insertAdapterOfDatabaseFavorite;

  // Rewrites all sixteen columns of the row whose rawId equals the entity's id, using the UPDATE
  // text below.
  public final d5.h_2 __updateAdapterOfDatabaseFavorite;

  public final FavoriteDeleteByRawIdStatement __deleteByRawIdStatement;

  public final FavoriteDeleteAllStatement __deleteAllStatement;

  // Holds the UPDATE that stores an error message in lastSyncErrorMessage and sets syncStatus to
  // 'SyncFailed' for one rawId.
  public final MarkSyncFailedStatement __markSyncFailedStatement;

  public final ValueConverters __valueConverters = new ValueConverters();

  // Every adapter and statement is built against the one database passed in, so an instance serves
  // that single handle.
  public FavoriteDaoImpl(d5.o_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseFavorite = new d5.h_2(__db, 1) {
      @Override
      public String b() {
        // Columns are listed in the order d binds them, slots 1 to 16; adding or moving a column
        // means changing this list, the binding order, the update adapter and both cursor mappers
        // together.
        return "INSERT OR ABORT INTO `favorites` (`serverId`,`description`,`billable`,`projectId`,`public`,`taskId`,`tagIds`,`workspaceId`,`rank`,`syncStatus`,`lastSyncErrorMessage`,`permissions`,`rawId`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(i5.f_2 statement, Object entity) {
        // entity arrives as Object and is cast, so anything other than a DatabaseFavorite throws
        // ClassCastException before any slot is bound.
        final DatabaseFavorite value = (DatabaseFavorite) entity;
        // A nullable id is converted to a Long first; a null result takes the first branch, which
        // receives only the slot number.
        final Long _tmp = ValueConverters.idValue(value.serverId);
        if (_tmp == null) {
          statement.R0(1);
        } else {
          statement.m0(1, _tmp);
        }
        if (value.description == null) {
          statement.R0(2);
        } else {
          statement.D(2, value.description);
        }
        // Booleans are written as 1 or 0; the readers treat any non-zero value as true.
        final int _tmp_1 = value.billable ? 1 : 0;
        statement.m0(3, _tmp_1);
        final Long _tmp_2 = ValueConverters.idValue(value.projectId);
        if (_tmp_2 == null) {
          statement.R0(4);
        } else {
          statement.m0(4, _tmp_2);
        }
        final int _tmp_3 = value.isPublic ? 1 : 0;
        statement.m0(5, _tmp_3);
        final Long _tmp_4 = ValueConverters.idValue(value.taskId);
        if (_tmp_4 == null) {
          statement.R0(6);
        } else {
          statement.m0(6, _tmp_4);
        }
        // tagIds becomes one joined string in column 7; the readers turn it back into a set with
        // toTagIdSet.
        final String _tmp_5 = ValueConverters.joinIdSet(value.tagIds);
        if (_tmp_5 == null) {
          statement.R0(7);
        } else {
          statement.D(7, _tmp_5);
        }
        final Long _tmp_6 = ValueConverters.idValue(value.workspaceId);
        if (_tmp_6 == null) {
          statement.R0(8);
        } else {
          statement.m0(8, _tmp_6);
        }
        // rank is a primitive and is bound with no null check.
        statement.m0(9, value.rank);
        // syncStatus is written as text through enumName; getUnsynced and hasUnsyncedData compare
        // that text with the literal names 'SyncNeeded', 'Syncing' and 'InSync', so the names and
        // those queries must agree.
        statement.D(10, ValueConverters.enumName(value.syncStatus));
        if (value.lastSyncErrorMessage == null) {
          statement.R0(11);
        } else {
          statement.D(11, value.lastSyncErrorMessage);
        }
        // permissions are joined into one string here and split back with splitCommaList when
        // read.
        final String _tmp_7 = ValueConverters.joinList(value.permissions);
        if (_tmp_7 == null) {
          statement.R0(12);
        } else {
          statement.D(12, _tmp_7);
        }
        // Slot 13 is the nullif(?, 0) placeholder, so an entity whose id value is 0 is written
        // with NULL in rawId, while any other value is stored as given.
        statement.m0(13, value.id.value);
        // The DeletedFlag spreads over three columns, isDeleted_current, isDeleted_backup and
        // isDeleted_status, in slots 14 to 16.
        final int _tmp_8 = value.isDeleted.current ? 1 : 0;
        statement.m0(14, _tmp_8);
        final int _tmp_9 = value.isDeleted.backup ? 1 : 0;
        statement.m0(15, _tmp_9);
        statement.D(16, ValueConverters.syncStatusName(value.isDeleted.status));
      }
    };
    // Binds the same sixteen values in the same order as the insert adapter, plus the id again for
    // the WHERE clause.
    this.__updateAdapterOfDatabaseFavorite = new d5.h_2(__db, 0) {
      @Override
      public String b() {
        // A constraint conflict fails the statement under OR ABORT; an entity whose rawId matches
        // no row changes nothing and raises no error.
        return "UPDATE OR ABORT `favorites` SET `serverId` = ?,`description` = ?,`billable` = ?,`projectId` = ?,`public` = ?,`taskId` = ?,`tagIds` = ?,`workspaceId` = ?,`rank` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`permissions` = ?,`rawId` = ?,`isDeleted_current` = ?,`isDeleted_backup` = ?,`isDeleted_status` = ? WHERE `rawId` = ?";
      }

      @Override
      public void d(i5.f_2 statement, Object entity) {
        final DatabaseFavorite value = (DatabaseFavorite) entity;
        final Long _tmp = ValueConverters.idValue(value.serverId);
        if (_tmp == null) {
          statement.R0(1);
        } else {
          statement.m0(1, _tmp);
        }
        if (value.description == null) {
          statement.R0(2);
        } else {
          statement.D(2, value.description);
        }
        final int _tmp_1 = value.billable ? 1 : 0;
        statement.m0(3, _tmp_1);
        final Long _tmp_2 = ValueConverters.idValue(value.projectId);
        if (_tmp_2 == null) {
          statement.R0(4);
        } else {
          statement.m0(4, _tmp_2);
        }
        final int _tmp_3 = value.isPublic ? 1 : 0;
        statement.m0(5, _tmp_3);
        final Long _tmp_4 = ValueConverters.idValue(value.taskId);
        if (_tmp_4 == null) {
          statement.R0(6);
        } else {
          statement.m0(6, _tmp_4);
        }
        final String _tmp_5 = ValueConverters.joinIdSet(value.tagIds);
        if (_tmp_5 == null) {
          statement.R0(7);
        } else {
          statement.D(7, _tmp_5);
        }
        final Long _tmp_6 = ValueConverters.idValue(value.workspaceId);
        if (_tmp_6 == null) {
          statement.R0(8);
        } else {
          statement.m0(8, _tmp_6);
        }
        statement.m0(9, value.rank);
        statement.D(10, ValueConverters.enumName(value.syncStatus));
        if (value.lastSyncErrorMessage == null) {
          statement.R0(11);
        } else {
          statement.D(11, value.lastSyncErrorMessage);
        }
        final String _tmp_7 = ValueConverters.joinList(value.permissions);
        if (_tmp_7 == null) {
          statement.R0(12);
        } else {
          statement.D(12, _tmp_7);
        }
        // Unlike the insert, rawId is bound here without nullif; slot 13 sets rawId to the entity
        // id and slot 17 selects the row by that same value, so for id 42 both slots get 42 and
        // the key is rewritten to itself.
        statement.m0(13, value.id.value);
        final int _tmp_8 = value.isDeleted.current ? 1 : 0;
        statement.m0(14, _tmp_8);
        final int _tmp_9 = value.isDeleted.backup ? 1 : 0;
        statement.m0(15, _tmp_9);
        statement.D(16, ValueConverters.syncStatusName(value.isDeleted.status));
        statement.m0(17, value.id.value);
      }
    };
    this.__deleteByRawIdStatement = new FavoriteDeleteByRawIdStatement(__db);
    this.__deleteAllStatement = new FavoriteDeleteAllStatement(__db);
    this.__markSyncFailedStatement = new MarkSyncFailedStatement(__db);
  }

  // Builds a query for every favorite in the given workspaces and binds one slot per id now,
  // before anything is returned; the value of K0.k_2.c is returned as the flow.
  @Override
  public xi.n0_2 getFavoritesFlowByIds(final List workspaceIds) {
    final StringBuilder _stringBuilder = D0.q2_2.a("SELECT * FROM favorites WHERE workspaceId IN(");
    // The statement is sized to the list size, which must equal the number of slots the loop
    // fills; with ids [A, B, C] the loop binds slots 1, 2 and 3.
    final int _inputSize = workspaceIds.size();
    q8.w_2.b(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final d5.s_2 _statement = d5.s_2.n(_inputSize, _sql);
    int _argIndex = 1;
    // The raw list is cast per element, so an element that is not a Workspace.LocalId throws
    // ClassCastException when the loop reaches it.
    for (Workspace.LocalId _item : (List<Workspace.LocalId>) workspaceIds) {
      final Long _tmp = ValueConverters.idValue(_item);
      if (_tmp == null) {
        _statement.R0(_argIndex);
      } else {
        _statement.m0(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // FavoritesByWorkspaceCallable receives this DAO and the bound statement; the array names
    // favorites as the only table passed along.
    return K0.k_2.c(__db, false, new String[]{"favorites"}, new FavoritesByWorkspaceCallable(this, _statement));
  }

  // The insertion is done by InsertAllCallable, which receives this DAO and the list; this method
  // only hands it to K0.k_2.d with the continuation.
  @Override
  public Object insertAll(final ArrayList favorites, Continuation $completion) {
    return K0.k_2.d(__db, new InsertAllCallable(this, favorites), $completion);
  }

  // Runs the update adapter over the whole list inside one callable, so the batch either finishes
  // on the success path or its exception is rethrown after the span is marked.
  @Override
  public Object updateAll(final List<? extends DatabaseFavorite> favorites,
      Continuation<? super Unit> $completion) {
    return K0.k_2.d(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A child span is opened only when Sentry already has an active span; otherwise every span
        // call below is skipped by its null check.
        final ISpan _parent = Sentry.getSpan();
        final ISpan _sentry_span = _parent != null ? _parent.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao") : null;
        // __db.t() sits before the try, so if it throws, neither the catch nor the finally block
        // runs.
        __db.t();
        try {
          __updateAdapterOfDatabaseFavorite.f(favorites);
          // __db.G() is reached only when the adapter returned normally; an exception jumps to the
          // catch and skips it.
          __db.G();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          // Runs on success and on failure alike, after the catch has rethrown, and also finishes
          // the span.
          __db.B();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Routed through d5.q_2.a rather than K0.k_2.d; the deletion itself belongs to
  // DeleteByIdsCallable, given this DAO and ids.
  @Override
  public Object deleteByIds(final ArrayList ids, Continuation $completion) {
    return d5.q_2.a(__db, new DeleteByIdsCallable(this, 1, ids), $completion);
  }

  // upsertAll, updateOne, updateFavoriteName and getFavoritesFiltered also go through d5.q_2.a,
  // each with a block object that receives this DAO.
  @Override
  public Object upsertAll(final List favorites, ProcessPushedContinuation $completion) {
    return d5.q_2.a(__db, new UpsertAllBlock(this, favorites), $completion);
  }

  // DaoTransactionBlock receives this DAO and the entity.
  @Override
  public Object updateOne(final DatabaseFavorite entity, InsertFavoriteContinuation $completion) {
    return d5.q_2.a(__db, new DaoTransactionBlock(this, 3, entity), $completion);
  }

  // Unlike getFavoritesByIds, the SQL here is built and bound inside call(), so each run uses the
  // serverIds list as it is at that moment.
  @Override
  public Object deleteByServerIds(final List<Favorite.ServerId> serverIds,
      Continuation<? super Unit> $completion) {
    return K0.k_2.d(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _sentry_span = _parent != null ? _parent.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao") : null;
        final StringBuilder _stringBuilder = D0.q2_2.a("DELETE FROM favorites WHERE serverId IN (");
        // Q3.p_2.c receives the closing parenthesis, the builder and the id list; its result is
        // the SQL text compiled by __db.u, after which the loop fills one slot per id from 1.
        final String _sql = Q3.p_2.c(")", _stringBuilder, serverIds);
        final i5.f_2 _stmt = __db.u(_sql);
        int _argIndex = 1;
        // Duplicate server ids are bound twice, but an IN list still matches each row once, so [7,
        // 7] deletes the same rows as [7].
        for (Favorite.ServerId _item : serverIds) {
          final Long _tmp = ValueConverters.idValue(_item);
          if (_tmp == null) {
            _stmt.R0(_argIndex);
          } else {
            _stmt.m0(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.t();
        try {
          _stmt.J();
          __db.G();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.B();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // The work is done by MarkSyncFailedCallable, given this DAO, the error text and the rawId.
  @Override
  public Object markAsSyncFailedInner(final Favorite.LocalId rawId, final String error,
      MarkSyncFailedContinuation $completion) {
    return K0.k_2.d(__db, new MarkSyncFailedCallable(this, error, rawId), $completion);
  }

  // DeleteFavoriteCallable receives this DAO and the rawId.
  @Override
  public Object deleteFavorite(final Favorite.LocalId rawId, Tg.c_2 $completion) {
    return K0.k_2.d(__db, new DeleteFavoriteCallable(this, rawId), $completion);
  }

  // SetSyncStatusesCallable receives this DAO, rawIds and newStatus.
  @Override
  public Object setSyncStatuses(final List rawIds,
      final SyncStatus oldStatus, final SyncStatus newStatus,
      Tg.c_2 $completion) {
    final SyncStatus _inSync = SyncStatus.InSync;
    return K0.k_2.d(__db, new SetSyncStatusesCallable(this, rawIds, newStatus), $completion);
  }

  // Returns rows whose syncStatus text is 'SyncNeeded' or 'Syncing'; rows with 'SyncFailed',
  // 'InSync' or NULL there are left out.
  @Override
  public Object getUnsynced(Continuation<? super List<DatabaseFavorite>> $completion) {
    final d5.s_2 _statement = d5.s_2.n(0, "SELECT * FROM favorites WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'");
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // A new CancellationSignal is made for each call and passed to K0.k_2.e together with the
    // callable.
    return K0.k_2.e(__db, false, _cancellationSignal, new Callable<List<DatabaseFavorite>>() {
      @Override
      public List<DatabaseFavorite> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _sentry_span = _parent != null ? _parent.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao") : null;
        final Cursor _cursor = f5.b_2.c(__db, _statement, false);
        ArrayList<DatabaseFavorite> _result;
        try {
          try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row; the names must match the columns the adapters write.
            final int _cursorIndexOfServerId = f5.a_2.b(_cursor, "serverId");
            final int _cursorIndexOfDescription = f5.a_2.b(_cursor, "description");
            final int _cursorIndexOfBillable = f5.a_2.b(_cursor, "billable");
            final int _cursorIndexOfProjectId = f5.a_2.b(_cursor, "projectId");
            final int _cursorIndexOfIsPublic = f5.a_2.b(_cursor, "public");
            final int _cursorIndexOfTaskId = f5.a_2.b(_cursor, "taskId");
            final int _cursorIndexOfTagIds = f5.a_2.b(_cursor, "tagIds");
            final int _cursorIndexOfWorkspaceId = f5.a_2.b(_cursor, "workspaceId");
            final int _cursorIndexOfRank = f5.a_2.b(_cursor, "rank");
            final int _cursorIndexOfSyncStatus = f5.a_2.b(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = f5.a_2.b(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfPermissions = f5.a_2.b(_cursor, "permissions");
            final int _cursorIndexOfRawId = f5.a_2.b(_cursor, "rawId");
            final int _cursorIndexOfIsDeletedCurrent = f5.a_2.b(_cursor, "isDeleted_current");
            final int _cursorIndexOfIsDeletedBackup = f5.a_2.b(_cursor, "isDeleted_backup");
            final int _cursorIndexOfIsDeletedStatus = f5.a_2.b(_cursor, "isDeleted_status");
            // The list is presized to the cursor's row count.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Long _tmp;
              // Nullable columns are checked with isNull and turned into null; billable, public,
              // rank, syncStatus, rawId and the three isDeleted columns are read directly without
              // that check.
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              final Favorite.ServerId _tmpServerId = ValueConverters.toFavoriteServerId(_tmp);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final boolean _tmpBillable;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBillable);
              // Any non-zero integer counts as true, so a stored 2 also reads as billable.
              _tmpBillable = _tmp_1 != 0;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfProjectId);
              }
              final Project.ProjectId _tmpProjectId = ValueConverters.toProjectId(_tmp_2);
              final boolean _tmpIsPublic;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPublic);
              _tmpIsPublic = _tmp_3 != 0;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTaskId)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfTaskId);
              }
              final Task.LocalId _tmpTaskId = ValueConverters.toTaskId(_tmp_4);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTagIds)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTagIds);
              }
              final Set _tmpTagIds = ValueConverters.toTagIdSet(_tmp_5);
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfWorkspaceId);
              }
              final Workspace.LocalId _tmpWorkspaceId;
              _tmpWorkspaceId = ValueConverters.toWorkspaceId(_tmp_6);
              // workspaceId is the one converted field required to be non-null: a row whose
              // workspace id converts to null aborts the whole read with IllegalStateException,
              // which the catch below records on the span before rethrowing.
              if (_tmpWorkspaceId == null) {
                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
              }
              final int _tmpRank;
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = ValueConverters.toEntitySyncStatus(_tmp_7);
              final String _tmpLastSyncErrorMessage;
              if (_cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
                _tmpLastSyncErrorMessage = null;
              } else {
                _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              }
              final List _tmpPermissions;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = ValueConverters.splitCommaList(_tmp_8);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfRawId);
              final Favorite.LocalId _tmpId_1;
              _tmpId_1 = new Favorite.LocalId(_tmpId);
              final DeletedFlag _tmpIsDeleted;
              final boolean _tmpIsDeleted_current;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
              _tmpIsDeleted_current = _tmp_9 != 0;
              final boolean _tmpIsDeleted_backup;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
              _tmpIsDeleted_backup = _tmp_10 != 0;
              final SyncStatus _tmpIsDeleted_status;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
              _tmpIsDeleted_status = ValueConverters.toSyncStatus(_tmp_11);
              _tmpIsDeleted = new DeletedFlag(_tmpIsDeleted_current, _tmpIsDeleted_backup, _tmpIsDeleted_status);
              // The constructor takes the local id first and the DeletedFlag before syncStatus, an
              // order that differs from the column order, so the arguments have to be checked by
              // meaning whenever fields change.
              final DatabaseFavorite _item = new DatabaseFavorite(_tmpId_1,_tmpServerId,_tmpDescription,_tmpBillable,_tmpProjectId,_tmpIsPublic,_tmpTaskId,_tmpTagIds,_tmpWorkspaceId,_tmpRank,_tmpIsDeleted,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpPermissions);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.p();
          throw e;
        }
        // On success the same cleanup runs, with the span finished as OK.
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        _statement.p();
        return _result;
      }
    }, $completion);
  }

  // Takes its statement from __deleteAllStatement with a() instead of compiling SQL inline, and
  // follows the same span and try pattern as updateAll.
  @Override
  public Object clearFavorites(Continuation<? super Unit> $completion) {
    return K0.k_2.d(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _sentry_span = _parent != null ? _parent.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao") : null;
        final i5.f_2 _stmt = __deleteAllStatement.a();
        final Unit _result;
        __db.t();
        try {
          _stmt.J();
          __db.G();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.B();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // The statement is handed back only after a successful run.
        __deleteAllStatement.c(_stmt);
        return _result;
      }
    }, $completion);
  }

  // The slots are bound when this method runs, not when the callable does, so later changes to
  // serverIds do not reach the query; the SQL has no ORDER BY, so results need not follow the
  // order of serverIds.
  @Override
  public Object getFavoritesByIds(final List<Favorite.ServerId> serverIds,
      Continuation<? super List<DatabaseFavorite>> $completion) {
    final StringBuilder _stringBuilder = D0.q2_2.a("SELECT * FROM favorites WHERE serverId IN (");
    final int _inputSize = serverIds.size();
    q8.w_2.b(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final d5.s_2 _statement = d5.s_2.n(_inputSize, _sql);
    int _argIndex = 1;
    for (Favorite.ServerId _item : serverIds) {
      // A server id that converts to null takes the first branch; since IN never matches NULL,
      // such an entry finds no row.
      final Long _tmp = ValueConverters.idValue(_item);
      if (_tmp == null) {
        _statement.R0(_argIndex);
      } else {
        _statement.m0(_argIndex, _tmp);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return K0.k_2.e(__db, false, _cancellationSignal, new Callable<List<DatabaseFavorite>>() {
      @Override
      public List<DatabaseFavorite> call() throws Exception {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _sentry_span = _parent != null ? _parent.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao") : null;
        // The cursor mapping below is the same as the one in getUnsynced, and the two must be
        // changed together.
        final Cursor _cursor = f5.b_2.c(__db, _statement, false);
        ArrayList<DatabaseFavorite> _result;
        try {
          try {
            final int _cursorIndexOfServerId = f5.a_2.b(_cursor, "serverId");
            final int _cursorIndexOfDescription = f5.a_2.b(_cursor, "description");
            final int _cursorIndexOfBillable = f5.a_2.b(_cursor, "billable");
            final int _cursorIndexOfProjectId = f5.a_2.b(_cursor, "projectId");
            final int _cursorIndexOfIsPublic = f5.a_2.b(_cursor, "public");
            final int _cursorIndexOfTaskId = f5.a_2.b(_cursor, "taskId");
            final int _cursorIndexOfTagIds = f5.a_2.b(_cursor, "tagIds");
            final int _cursorIndexOfWorkspaceId = f5.a_2.b(_cursor, "workspaceId");
            final int _cursorIndexOfRank = f5.a_2.b(_cursor, "rank");
            final int _cursorIndexOfSyncStatus = f5.a_2.b(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = f5.a_2.b(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfPermissions = f5.a_2.b(_cursor, "permissions");
            final int _cursorIndexOfRawId = f5.a_2.b(_cursor, "rawId");
            final int _cursorIndexOfIsDeletedCurrent = f5.a_2.b(_cursor, "isDeleted_current");
            final int _cursorIndexOfIsDeletedBackup = f5.a_2.b(_cursor, "isDeleted_backup");
            final int _cursorIndexOfIsDeletedStatus = f5.a_2.b(_cursor, "isDeleted_status");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              final Favorite.ServerId _tmpServerId = ValueConverters.toFavoriteServerId(_tmp);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final boolean _tmpBillable;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBillable);
              _tmpBillable = _tmp_1 != 0;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfProjectId);
              }
              final Project.ProjectId _tmpProjectId = ValueConverters.toProjectId(_tmp_2);
              final boolean _tmpIsPublic;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPublic);
              _tmpIsPublic = _tmp_3 != 0;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTaskId)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfTaskId);
              }
              final Task.LocalId _tmpTaskId = ValueConverters.toTaskId(_tmp_4);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTagIds)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTagIds);
              }
              final Set _tmpTagIds = ValueConverters.toTagIdSet(_tmp_5);
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfWorkspaceId);
              }
              final Workspace.LocalId _tmpWorkspaceId;
              _tmpWorkspaceId = ValueConverters.toWorkspaceId(_tmp_6);
              if (_tmpWorkspaceId == null) {
                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
              }
              final int _tmpRank;
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = ValueConverters.toEntitySyncStatus(_tmp_7);
              final String _tmpLastSyncErrorMessage;
              if (_cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
                _tmpLastSyncErrorMessage = null;
              } else {
                _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              }
              final List _tmpPermissions;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = ValueConverters.splitCommaList(_tmp_8);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfRawId);
              final Favorite.LocalId _tmpId_1;
              _tmpId_1 = new Favorite.LocalId(_tmpId);
              final DeletedFlag _tmpIsDeleted;
              final boolean _tmpIsDeleted_current;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
              _tmpIsDeleted_current = _tmp_9 != 0;
              final boolean _tmpIsDeleted_backup;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
              _tmpIsDeleted_backup = _tmp_10 != 0;
              final SyncStatus _tmpIsDeleted_status;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
              _tmpIsDeleted_status = ValueConverters.toSyncStatus(_tmp_11);
              _tmpIsDeleted = new DeletedFlag(_tmpIsDeleted_current, _tmpIsDeleted_backup, _tmpIsDeleted_status);
              final DatabaseFavorite _item_1 = new DatabaseFavorite(_tmpId_1,_tmpServerId,_tmpDescription,_tmpBillable,_tmpProjectId,_tmpIsPublic,_tmpTaskId,_tmpTagIds,_tmpWorkspaceId,_tmpRank,_tmpIsDeleted,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpPermissions);
              _result.add(_item_1);
            }
          } catch (Exception e) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.p();
          throw e;
        }
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        _statement.p();
        return _result;
      }
    }, $completion);
  }

  // The entity is cast before the callable is built, so a wrong type fails here with
  // ClassCastException rather than inside the database work.
  @Override
  public Object updateFavorite(final Object entity, Tg.c_2 $completion) {
    final DatabaseFavorite favorite = (DatabaseFavorite) entity;
    return K0.k_2.d(__db, new UpdateFavoriteCallable(this, favorite, 0), $completion);
  }

  // Binds the local id into the single slot; if it converts to null the query compares rawId =
  // NULL, which matches no row, and GetFavoriteCallable then gets an empty cursor.
  @Override
  public Object getFavorite(final Favorite.LocalId localId, Tg.c_2 $completion) {
    final d5.s_2 _statement = d5.s_2.n(1, "SELECT * FROM favorites WHERE rawId = ?");
    int _argIndex = 1;
    final Long _tmp = ValueConverters.idValue(localId);
    if (_tmp == null) {
      _statement.R0(_argIndex);
    } else {
      _statement.m0(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return K0.k_2.e(__db, false, _cancellationSignal, new GetFavoriteCallable(this, _statement), $completion);
  }

  @Override
  public Object updateFavoriteName(final Favorite.LocalId rawId, final String name,
      ProcessPushedContinuation $completion) {
    return d5.q_2.a(__db, new UpdateFavoriteNameBlock(this, rawId, name, 0), $completion);
  }

  // Selects only the rawId column of rows with the given serverId; a server id that converts to
  // null matches nothing, for the same reason as in getFavorite.
  @Override
  public Object getLocalIdByServerId(final Favorite.ServerId serverId,
      ProcessPushedContinuation $completion) {
    final d5.s_2 _statement = d5.s_2.n(1, "SELECT rawId FROM favorites WHERE serverId = ?");
    int _argIndex = 1;
    final Long _tmp = ValueConverters.idValue(serverId);
    if (_tmp == null) {
      _statement.R0(_argIndex);
    } else {
      _statement.m0(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return K0.k_2.e(__db, false, _cancellationSignal, new LocalIdByServerIdCallable(this, _statement), $completion);
  }

  // SaveAllCallable receives this DAO and the list.
  @Override
  public Object saveAll(final List favorites, SaveAllContinuation $completion) {
    return K0.k_2.d(__db, new SaveAllCallable(this, favorites, 0), $completion);
  }

  // The continuation comes first and the entity second here; the entity is cast to
  // DatabaseFavorite before the callable is built.
  @Override
  public Object insert(Continuation $completion, final Object entity) {
    final DatabaseFavorite favorite = (DatabaseFavorite) entity;
    return K0.k_2.d(__db, new InsertFavoriteCallable(this, favorite, 0), $completion);
  }

  // rawIds is cast to ArrayList for SyncingStatusUpdate, so a caller passing any other List type
  // gets ClassCastException; that class then writes syncStatus for all the given ids in one
  // statement.
  @Override
  public Object setSyncStatus(final List<Favorite.LocalId> rawIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> $completion) {
    final EntitySyncStatus _inSync = EntitySyncStatus.InSync;
    return K0.k_2.d(__db, new SyncingStatusUpdate(this, (ArrayList<Favorite.LocalId>) rawIds, syncStatus), $completion);
  }

  @Override
  public Object getFavoritesFiltered(final FavoriteFilter filter,
      FilteredFavoritesContinuation $completion) {
    return d5.q_2.a(__db, new FilteredFavoritesBlock(this, filter, 0), $completion);
  }

  // EXISTS yields 1 if any row's syncStatus text differs from 'InSync', else 0; this counts
  // SyncFailed rows, which getUnsynced does not return, while a row with NULL syncStatus counts
  // toward neither, since NULL != 'InSync' is not true.
  @Override
  public Object hasUnsyncedData(HasUnsyncedDataContinuation $completion) {
    final d5.s_2 _statement = d5.s_2.n(0, "SELECT EXISTS (SELECT * FROM favorites WHERE syncStatus != 'InSync')");
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return K0.k_2.e(__db, false, _cancellationSignal, new HasUnsyncedDataCallable(this, 1, _statement), $completion);
  }

  // MarkAsSyncedCallable receives this DAO and rawIds.
  @Override
  public Object markAsSynced(final List rawIds, Continuation $completion) {
    final EntitySyncStatus _inSync = EntitySyncStatus.InSync;
    return K0.k_2.d(__db, new MarkAsSyncedCallable(this, rawIds), $completion);
  }
}
