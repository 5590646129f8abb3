/*
 * Inserts either one pomodoro info row or a list of time entries through a Room DAO's insert
 * adapter as a Callable, picking the case by an int tag set at construction. Tag 0 casts the DAO
 * to PomodoroInfoDaoImpl and returns the Long produced by its insert adapter. Every other tag
 * casts the DAO to TimeEntryDaoImpl, passes the entity as a List and returns Unit. Both paths
 * place the write between calls on the DAO's RoomDatabase and pass OK or INTERNAL_ERROR to a child
 * Sentry span when one exists.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.model.DatabasePomodoroInfo;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

    /**
     * This is a raw Callable because the result type differs by branch: a Long for tag 0 and Unit
     * otherwise. Callers must know which tag they built the object with.
     */
    public final class InsertCallable implements Callable {
        public final int switching_field;
        public final SyncableDao2 dao;
        /**
         * Holds a DatabasePomodoroInfo for tag 0 and a List of time entries for any other tag. A
         * mismatch fails at the cast inside call().
         */
        public final Object entity;

        public InsertCallable(SyncableDao2 dao, Object entity, int i) {
            this.switching_field = i;
            this.dao = dao;
            this.entity = entity;
        }

        @Override
        public final Object call() {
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
                    PomodoroInfoDaoImpl pomodoroInfoDao = (PomodoroInfoDaoImpl) this.dao;
                    RoomDatabase roomDatabase = pomodoroInfoDao.database;
                    roomDatabase.t();
                    // Declared outside the try so it can be returned after the finally block has
                    // run. It is assigned only on the path where the insert did not throw.
                    Long insertedId;
                    try {
                        insertedId = pomodoroInfoDao.insertAdapter.i((DatabasePomodoroInfo) this.entity);
                        roomDatabase.G();
                        if (span != null) {
                            span.a(SpanStatus.OK);
                        }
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
                    return insertedId;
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
                        // The whole list goes to the adapter in a single call inside the try. An
                        // exception from that call passes INTERNAL_ERROR to the span and is
                        // rethrown.
                        timeEntryDao.insertAdapter.g((List) this.entity);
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
