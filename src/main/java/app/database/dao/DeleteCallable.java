/*
 * Runs one update of a stored entity through a Room DAO's update adapter as a Callable, picking
 * the DAO by an int tag fixed at construction. Tag 0 treats the DAO as PomodoroInfoDaoImpl and the
 * entity as DatabasePomodoroInfo. Every other tag treats them as TimeEntryDaoImpl and
 * DatabaseTimeEntry. Each branch places the write between calls on the DAO's RoomDatabase, passes
 * SpanStatus.OK or INTERNAL_ERROR to a child Sentry span when a parent span exists, and returns
 * Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.model.DatabasePomodoroInfo;
import app.model.DatabaseTimeEntry;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

    public final class DeleteCallable implements Callable<Unit> {
        /**
         * Picks the branch in call(): 0 selects pomodoro info, and any other value, for example 1
         * or -5, selects time entries. The value must match the runtime classes of dao and entity.
         */
        public final int switching_field;
        public final SyncableDao2 dao;
        /**
         * Typed as Object because its class depends on switching_field. It is cast only inside
         * call().
         */
        public final Object entity;

        public DeleteCallable(SyncableDao2 dao, Object entity, int i) {
            this.switching_field = i;
            this.dao = dao;
            this.entity = entity;
        }

        @Override
        public final Unit call() {
            switch (this.switching_field) {
                case 0: {
                    // Trace the DAO call as a child of the current Sentry span, if there is one.
                    ISpan parentSpan = Sentry.c();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.z("db.sql.room", "com.weltera.database.dao.PomodoroInfoDao");
                    } else {
                        span = null;
                    }
                    // If tag 0 was paired with a DAO of another class, this cast throws
                    // ClassCastException before any call on the database is made.
                    PomodoroInfoDaoImpl pomodoroInfoDao = (PomodoroInfoDaoImpl) this.dao;
                    RoomDatabase roomDatabase = pomodoroInfoDao.database;
                    roomDatabase.t();
                    try {
                        pomodoroInfoDao.updateAdapter.e((DatabasePomodoroInfo) this.entity);
                        roomDatabase.G();
                        if (span != null) {
                            span.a(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } catch (Exception exception) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(exception);
                        }
                        throw exception;
                    } finally {
                        roomDatabase.B();
                        if (span != null) {
                            span.n();
                        }
                    }
                }
                default: {
                    ISpan parentSpan = Sentry.c();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
                    } else {
                        span = null;
                    }
                    TimeEntryDaoImpl timeEntryDao = (TimeEntryDaoImpl) this.dao;
                    RoomDatabase roomDatabase = timeEntryDao.database;
                    roomDatabase.t();
                    try {
                        timeEntryDao.updateAdapter.e((DatabaseTimeEntry) this.entity);
                        roomDatabase.G();
                        if (span != null) {
                            span.a(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } catch (Exception exception) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(exception);
                        }
                        throw exception;
                    } finally {
                        roomDatabase.B();
                        if (span != null) {
                            span.n();
                        }
                    }
                }
            }
        }
    }
