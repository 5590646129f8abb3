/*
 * Stores and reads the user record in the users table through Room. The constructor prepares one
 * INSERT adapter and four reusable UPDATE/DELETE statements. The write methods bind values and run
 * them inside a transaction, and four of the readers run SELECT * on users and rebuild a
 * DatabaseUser column by column. Each synced setting lives in three flat columns (_current,
 * _backup, _status) that are split apart on write and folded back into a property object on read.
 * One shared converter instance turns ids, durations, lists and status enums into column values
 * and back. No UPDATE or DELETE here has a WHERE clause, so each affects every row.
 */
package com.weltera.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseUser;
import com.weltera.database.properties.BooleanSyncProperty;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.IntSyncProperty;
import com.weltera.database.properties.NullableBooleanSyncProperty;
import com.weltera.database.properties.NullableStringSyncProperty;
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import app.timeentry2.User.UserServerId;
import app.timeentry2.Workspace.LocalId;

import java.time.Duration;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method whose last argument is a Continuation is the Java shape of a Kotlin suspend function
 * declared by UserDao. It returns either its result or a suspension marker, and the Continuation
 * resumes the caller once the work on Room's executor finishes. getFlow is the one reader that
 * returns a Flow instead of suspending; it hands results out over time rather than once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every statement, query and transaction in this class runs against. The write
  // methods call beginTransaction and endTransaction on it directly, and the readers pass it to
  // DBUtil.query, so all of them share its connection handling and change tracking. getFlow relies
  // on that tracking to run its query again after writes to users.
  private final RoomDatabase __db;

  // INSERT for a whole DatabaseUser, built once in the constructor and reused by every insert
  // call. Its bind method fills all 55 placeholders by position, so its column list and its
  // binding indexes must always be changed together.
  private final EntityInsertionAdapter<DatabaseUser> __insertionAdapterOfDatabaseUser;

  // Single converter instance shared by the write path (fromRawIdWrapper, fromStringList, toEpoch,
  // fromEntitySyncStatus, fromPropertySyncStatus) and the read path (toUserServerId,
  // toWorkspaceLocalId, toStringList, fromEpoch, toEntitySyncStatus, toPropertySyncStatus). A
  // value only survives a write and a later read unchanged if each write conversion and its read
  // counterpart agree on the stored format.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Reusable DELETE used by clear. A SharedSQLiteStatement hands out a compiled statement through
  // acquire and must get it back through release after each use, which clear does in its finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable UPDATE for the entity-level syncStatus column only. The eleven per-property _status
  // columns are left as they are by it.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncStatus;

  // Reusable UPDATE that records an error text and sets syncStatus to the literal SyncFailed text
  // in one statement, so the two columns are always changed together.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncError;

  // Reusable UPDATE with 24 placeholders that moves every matching _status column and syncStatus
  // from one value to another in a single statement.
  private final SharedSQLiteStatement __preparedStmtOfChangeSyncStatus;

  // Only stores the database and supplies SQL text to the adapter and the statements; no SQL runs
  // here. The text is compiled when a statement is first acquired, so a mistake in it surfaces at
  // the first call of the method that uses it, not at construction.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs createQuery, which gives the column list, with bind, which maps
    // a DatabaseUser onto that list by position. Adding a field means adding a column name, a ?
    // placeholder and a bind call at the next index, all three in the same position.
    this.__insertionAdapterOfDatabaseUser = new EntityInsertionAdapter<DatabaseUser>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate value in a unique or
        // primary-key column, fail this statement with an exception. insert then never reaches
        // setTransactionSuccessful, so its transaction rolls back and the table keeps its previous
        // contents. The list names 55 columns and VALUES has 55 placeholders; the two counts must
        // stay equal.
        return "INSERT OR ABORT INTO `users` (`serverId`,`themeMode`,`cellSwipeActionsEnabled`,`showSuggestionsEnabled`,`calendarIntegrationEnabled`,`runningTimerNotificationEnabled`,`stoppedTimerNotificationEnabled`,`hapticFeedbackEnabled`,`calendarIds`,`pomodoroFocusDuration`,`pomodoroBreakDuration`,`pomodoroTickingSoundEnabled`,`pomodoroSessionEndSoundEnabled`,`pomodoroBreakEndSoundEnabled`,`pomodoroGlobalSoundEnabled`,`pomodoroAutoStartSessionsEnabled`,`pomodoroAutoStartBreaksEnabled`,`pomodoroCountdownTimerEnabled`,`pomodoroNotificationsEnabled`,`pomodoroPreventScreenLockEnabled`,`syncStatus`,`lastSyncErrorMessage`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`manualModeEnabled_current`,`manualModeEnabled_backup`,`manualModeEnabled_status`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds positions 1 to 55 in the order of the column list. Plain columns are at 1–22, then
      // eleven groups of three (current, backup, status) fill 23–55 for email, name,
      // defaultWorkspaceId, manualModeEnabled, twentyFourHourClockEnabled,
      // groupSimilarTimeEntriesEnabled, dateFormat, durationFormat, firstDayOfTheWeek,
      // smartAlertsOption and timezone. Every position gets either a value or NULL on every path,
      // so no placeholder is left unbound.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DatabaseUser value) {
        // The server id goes through the converter to a nullable Long, and a null result becomes
        // SQL NULL rather than a number. The readers undo this with toUserServerId after checking
        // isNull, so a NULL here comes back as a null Long passed to that converter.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // themeMode is a plain int and is stored unchanged. The readers take it back with getInt
        // and apply no conversion.
        stmt.bindLong(2, value.getThemeMode());
        // Booleans are stored as integers, with true as 1 and false as 0. The readers test != 0,
        // so any non-zero value placed in the column by other code, such as 2, also reads back as
        // true.
        final int _tmp_1 = value.getCellSwipeActionsEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.getShowSuggestionsEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.getCalendarIntegrationEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4 = value.getRunningTimerNotificationEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5 = value.getStoppedTimerNotificationEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        final int _tmp_6 = value.getHapticFeedbackEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_6);
        // The calendar id list is flattened into one text value by the converter, and a null
        // result is stored as NULL. The read side hands the raw text to toStringList, so both
        // converters must use the same text format for the list to come back intact.
        final String _tmp_7 = __togglTypeConverters.fromStringList(value.getCalendarIds());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        // toEpoch turns the focus duration into a Long, and the readers rebuild it with fromEpoch
        // from the same number. A null result is stored as NULL and comes back as a null Long,
        // never as zero, because the readers check isNull first.
        final Long _tmp_8 = __togglTypeConverters.toEpoch(value.getPomodoroFocusDuration());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_8);
        }
        // The break duration uses the same conversion as the focus duration, at position 11.
        final Long _tmp_9 = __togglTypeConverters.toEpoch(value.getPomodoroBreakDuration());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_9);
        }
        // The nine pomodoro flags at positions 12 to 20 all follow the 1/0 rule. Their order here
        // must match the column list in createQuery, not the order of the getters on DatabaseUser.
        final int _tmp_10 = value.getPomodoroTickingSoundEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_10);
        final int _tmp_11 = value.getPomodoroSessionEndSoundEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_11);
        final int _tmp_12 = value.getPomodoroBreakEndSoundEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_12);
        final int _tmp_13 = value.getPomodoroGlobalSoundEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp_13);
        final int _tmp_14 = value.getPomodoroAutoStartSessionsEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_14);
        final int _tmp_15 = value.getPomodoroAutoStartBreaksEnabled() ? 1 : 0;
        stmt.bindLong(17, _tmp_15);
        final int _tmp_16 = value.getPomodoroCountdownTimerEnabled() ? 1 : 0;
        stmt.bindLong(18, _tmp_16);
        final int _tmp_17 = value.getPomodoroNotificationsEnabled() ? 1 : 0;
        stmt.bindLong(19, _tmp_17);
        final int _tmp_18 = value.getPomodoroPreventScreenLockEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_18);
        // The entity-level status is stored as the converter's text at position 21. The SQL
        // literals SyncFailed, SyncNeeded, Syncing and InSync used by setSyncError, getDirty and
        // hasUnsyncedData are compared with this text, so they only match when the converter
        // writes exactly those words.
        final String _tmp_19 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
        if (_tmp_19 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_19);
        }
        // The last error text is stored unchanged. A null message writes NULL, which setSyncError
        // can also do with a null argument.
        if (value.getLastSyncErrorMessage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLastSyncErrorMessage());
        }
        // This is the first three-column group, at positions 23–25. When the whole property object
        // is null, all three columns get NULL. Otherwise each part is bound on its own, so a
        // present object can still put NULL in any one of its columns.
        final StringSyncProperty _tmp_20 = value.getEmail();
        if (_tmp_20 != null) {
          if (_tmp_20.getCurrent() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_20.getCurrent());
          }
          // Backup is bound independently of current. For example, a present email with current
          // set and a null backup stores text at 23 and NULL only at 24.
          if (_tmp_20.getBackup() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_20.getBackup());
          }
          // The per-property status becomes text here. changeSyncStatus converts its from value
          // with the same fromPropertySyncStatus, so a status written here is matched there
          // whenever the two enum values are equal.
          final String _tmp_21 = __togglTypeConverters.fromPropertySyncStatus(_tmp_20.getStatus());
          if (_tmp_21 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_21);
          }
        } else {
          // Three NULLs mark a missing property. The readers build an object only when at least
          // one of the three columns is non-NULL. A present object whose current, backup and
          // status are all null is written the same way and reads back as null rather than as an
          // object.
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // name occupies positions 26–28 with the same layout and null rules as email.
        final StringSyncProperty _tmp_22 = value.getName();
        if (_tmp_22 != null) {
          if (_tmp_22.getCurrent() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_22.getCurrent());
          }
          if (_tmp_22.getBackup() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_22.getBackup());
          }
          final String _tmp_23 = __togglTypeConverters.fromPropertySyncStatus(_tmp_22.getStatus());
          if (_tmp_23 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_23);
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // defaultWorkspaceId occupies positions 29–31. Its current and backup ids go through
        // fromRawIdWrapper, the same converter as the server id, and on read they are turned back
        // with toWorkspaceLocalId.
        final NullableWorkspaceLocalIdSyncProperty _tmp_24 = value.getDefaultWorkspaceId();
        if (_tmp_24 != null) {
          // Each id part is converted separately. For a present property with a null current id,
          // position 29 gets NULL while 30 and 31 still get their own values.
          final Long _tmp_26 = __togglTypeConverters.fromRawIdWrapper(_tmp_24.getCurrent());
          if (_tmp_26 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_26);
          }
          final Long _tmp_27 = __togglTypeConverters.fromRawIdWrapper(_tmp_24.getBackup());
          if (_tmp_27 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmp_27);
          }
          final String _tmp_28 = __togglTypeConverters.fromPropertySyncStatus(_tmp_24.getStatus());
          if (_tmp_28 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_28);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // manualModeEnabled occupies positions 32–34. Its current and backup are plain booleans,
        // so when the object exists both columns always get 1 or 0 and only the status can be
        // NULL.
        final BooleanSyncProperty _tmp_29 = value.getManualModeEnabled();
        if (_tmp_29 != null) {
          // getCurrent yields a primitive boolean here, so unlike the nullable groups no null
          // branch is needed before binding.
          final int _tmp_30 = _tmp_29.getCurrent() ? 1 : 0;
          stmt.bindLong(32, _tmp_30);
          final int _tmp_31 = _tmp_29.getBackup() ? 1 : 0;
          stmt.bindLong(33, _tmp_31);
          final String _tmp_32 = __togglTypeConverters.fromPropertySyncStatus(_tmp_29.getStatus());
          if (_tmp_32 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_32);
          }
        } else {
          // Only the absent-object path puts NULL into the two boolean columns of this group. On
          // read, an all-NULL group is therefore the signal for a null property.
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // twentyFourHourClockEnabled occupies positions 35–37 and keeps three states: a null
        // Boolean is stored as NULL, true as 1 and false as 0. The boxed Integer temporaries keep
        // null apart from false. Going through a primitive int instead would throw on unboxing a
        // null.
        final NullableBooleanSyncProperty _tmp_33 = value.getTwentyFourHourClockEnabled();
        if (_tmp_33 != null) {
          final Integer _tmp_34;
          // For example, current null with backup false binds NULL at 35 and 0 at 36.
          if (_tmp_33.getCurrent() == null) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _tmp_33.getCurrent() ? 1 : 0;
          }
          if (_tmp_34 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindLong(35, _tmp_34);
          }
          // Backup gets the same three-state treatment as current, at position 36.
          final Integer _tmp_35;
          if (_tmp_33.getBackup() == null) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _tmp_33.getBackup() ? 1 : 0;
          }
          if (_tmp_35 == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, _tmp_35);
          }
          final String _tmp_36 = __togglTypeConverters.fromPropertySyncStatus(_tmp_33.getStatus());
          if (_tmp_36 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_36);
          }
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // groupSimilarTimeEntriesEnabled uses the same three-state scheme at positions 38–40. For
        // example, current true with backup null binds 1 and NULL.
        final NullableBooleanSyncProperty _tmp_37 = value.getGroupSimilarTimeEntriesEnabled();
        if (_tmp_37 != null) {
          final Integer _tmp_38;
          if (_tmp_37.getCurrent() == null) {
            _tmp_38 = null;
          } else {
            _tmp_38 = _tmp_37.getCurrent() ? 1 : 0;
          }
          if (_tmp_38 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmp_38);
          }
          final Integer _tmp_39;
          if (_tmp_37.getBackup() == null) {
            _tmp_39 = null;
          } else {
            _tmp_39 = _tmp_37.getBackup() ? 1 : 0;
          }
          if (_tmp_39 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_39);
          }
          final String _tmp_40 = __togglTypeConverters.fromPropertySyncStatus(_tmp_37.getStatus());
          if (_tmp_40 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_40);
          }
        } else {
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // dateFormat at positions 41–43 is a nullable string property, bound part by part like
        // email.
        final NullableStringSyncProperty _tmp_41 = value.getDateFormat();
        if (_tmp_41 != null) {
          if (_tmp_41.getCurrent() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_41.getCurrent());
          }
          if (_tmp_41.getBackup() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_41.getBackup());
          }
          final String _tmp_42 = __togglTypeConverters.fromPropertySyncStatus(_tmp_41.getStatus());
          if (_tmp_42 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_42);
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
        }
        // durationFormat at positions 44–46 has the same layout as dateFormat.
        final NullableStringSyncProperty _tmp_43 = value.getDurationFormat();
        if (_tmp_43 != null) {
          if (_tmp_43.getCurrent() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_43.getCurrent());
          }
          if (_tmp_43.getBackup() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_43.getBackup());
          }
          final String _tmp_44 = __togglTypeConverters.fromPropertySyncStatus(_tmp_43.getStatus());
          if (_tmp_44 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_44);
          }
        } else {
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // firstDayOfTheWeek at positions 47–49 holds plain ints. They are bound directly with no
        // null check, so a present object always stores numbers in both value columns.
        final IntSyncProperty _tmp_45 = value.getFirstDayOfTheWeek();
        if (_tmp_45 != null) {
          // Current and backup are bound as they are. For example, current 1 and backup 0 store 1
          // and 0, and the readers return those same ints through getInt.
          stmt.bindLong(47, _tmp_45.getCurrent());
          stmt.bindLong(48, _tmp_45.getBackup());
          final String _tmp_46 = __togglTypeConverters.fromPropertySyncStatus(_tmp_45.getStatus());
          if (_tmp_46 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmp_46);
          }
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        // smartAlertsOption at positions 50–52 uses StringSyncProperty, the same type as email and
        // name.
        final StringSyncProperty _tmp_47 = value.getSmartAlertsOption();
        if (_tmp_47 != null) {
          if (_tmp_47.getCurrent() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmp_47.getCurrent());
          }
          if (_tmp_47.getBackup() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmp_47.getBackup());
          }
          final String _tmp_48 = __togglTypeConverters.fromPropertySyncStatus(_tmp_47.getStatus());
          if (_tmp_48 == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmp_48);
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
        }
        // timezone at positions 53–55 is the last group. Index 55 is the final placeholder, so any
        // new column goes after it, both in the column list and in these binds.
        final NullableStringSyncProperty _tmp_49 = value.getTimezone();
        if (_tmp_49 != null) {
          if (_tmp_49.getCurrent() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmp_49.getCurrent());
          }
          if (_tmp_49.getBackup() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_49.getBackup());
          }
          final String _tmp_50 = __togglTypeConverters.fromPropertySyncStatus(_tmp_49.getStatus());
          if (_tmp_50 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmp_50);
          }
        } else {
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
      }
    };
    // DELETE has no WHERE here, so clear removes every row of users, not a single user.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
    // Sets syncStatus on every row to the one bound value. The per-property _status columns are
    // not touched, so after this call they keep whatever values they had.
    this.__preparedStmtOfSetSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE users SET syncStatus = ?";
        return _query;
      }
    };
    // The message is the only placeholder. syncStatus is set to the fixed text SyncFailed on every
    // row in the same statement.
    this.__preparedStmtOfSetSyncError = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE users SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed'";
        return _query;
      }
    };
    // One UPDATE covers the eleven property status columns and syncStatus, so all twelve change
    // within a single statement.
    this.__preparedStmtOfChangeSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Each CASE changes a status column only when it currently equals the "from" value; every
        // other value is left as it is. Placeholders come in pairs (WHEN ?, THEN ?), twelve pairs
        // in this order. The bind code in changeSyncStatus depends on that order. SQL NULL never
        // equals anything, so a null "from" changes no column, and rows whose status is NULL are
        // never matched.
        final String _query = "\n"
                + "        UPDATE users\n"
                + "        SET email_status = CASE email_status WHEN ? THEN ? ELSE email_status END,\n"
                + "            name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,\n"
                + "            defaultWorkspaceId_status = CASE defaultWorkspaceId_status WHEN ? THEN ? ELSE defaultWorkspaceId_status END,\n"
                + "            manualModeEnabled_status = CASE manualModeEnabled_status WHEN ? THEN ? ELSE manualModeEnabled_status END,\n"
                + "            twentyFourHourClockEnabled_status = CASE twentyFourHourClockEnabled_status WHEN ? THEN ? ELSE twentyFourHourClockEnabled_status END,\n"
                + "            groupSimilarTimeEntriesEnabled_status = CASE groupSimilarTimeEntriesEnabled_status WHEN ? THEN ? ELSE groupSimilarTimeEntriesEnabled_status END,\n"
                + "            dateFormat_status = CASE dateFormat_status WHEN ? THEN ? ELSE dateFormat_status END,\n"
                + "            durationFormat_status = CASE durationFormat_status WHEN ? THEN ? ELSE durationFormat_status END,\n"
                + "            firstDayOfTheWeek_status = CASE firstDayOfTheWeek_status WHEN ? THEN ? ELSE firstDayOfTheWeek_status END,\n"
                + "            smartAlertsOption_status = CASE smartAlertsOption_status WHEN ? THEN ? ELSE smartAlertsOption_status END,\n"
                + "            timezone_status = CASE timezone_status WHEN ? THEN ? ELSE timezone_status END,\n"
                + "            syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n"
                + "    ";
        return _query;
      }
    };
  }

  // Inserts one DatabaseUser. Passing true runs the Callable on Room's transaction executor, and
  // the body also opens its own transaction, so the row is either fully written or, if anything
  // throws, not written at all.
  @Override
  public Object insert(final DatabaseUser user, final Continuation<? super Unit> arg1) {
    // The Continuation resumes the caller with Unit after a commit, or with the thrown exception
    // after a rollback.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction opens before the insert, so a failure inside bind or execute leaves
        // nothing behind.
        __db.beginTransaction();
        try {
          // Binds all 55 values through the adapter's bind and executes the INSERT. A constraint
          // failure from OR ABORT surfaces here as an exception.
          __insertionAdapterOfDatabaseUser.insert(user);
          // Marking success is what makes endTransaction commit. Any exception from the insert
          // skips this line, and endTransaction then rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The finally block runs on success and on failure, so the transaction is always closed
          // before the coroutine resumes.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The body of set lives in UserDao's default implementation and runs inside withTransaction.
  // Whatever database work it does through this instance therefore commits together, or is rolled
  // back together when it throws.
  @Override
  public Object set(final DatabaseUser user, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // UserDao_Impl.this is passed as the receiver, so the default body calls back into the
        // methods of this class. Their own beginTransaction calls run nested inside the outer
        // transaction, and nothing commits until withTransaction completes.
        return UserDao.DefaultImpls.set(UserDao_Impl.this, user, __cont);
      }
    }, arg1);
  }

  // Deletes every row. The statement is acquired before the transaction begins and released after
  // it ends, both within the same Callable.
  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The release in finally gives it back
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and clear ignores it. Clearing
          // an empty table therefore returns the same Unit as clearing a full one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released only after endTransaction, so it stays held for as long as
          // its transaction is open.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, arg0);
  }

  // Writes one entity status to every row, converting and binding it before the transaction
  // starts. If the converter yields null, every row stores NULL. After that, getDirty and
  // getBySyncStatus never match those rows, and hasUnsyncedData does not count them.
  @Override
  public Object setSyncStatus(final EntitySyncStatus status,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncStatus.acquire();
        // Uses fromEntitySyncStatus, the same converter insert uses for position 21, so a later
        // read through toEntitySyncStatus returns the matching enum.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          // With no WHERE clause, every row in users gets the new value.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned to the shared statement after the transaction closes, on both success and
          // failure.
          __preparedStmtOfSetSyncStatus.release(_stmt);
        }
      }
    }, arg1);
  }

  // Records an error on every row and marks each one SyncFailed. A null error stores NULL in
  // lastSyncErrorMessage while still setting the failed status.
  @Override
  public Object setSyncError(final String error, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncError.acquire();
        // The message is the only bound value; the status text is fixed in the SQL.
        if (error == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, error);
        }
        __db.beginTransaction();
        try {
          // After this runs, getDirty no longer returns these rows, because SyncFailed is neither
          // SyncNeeded nor Syncing. hasUnsyncedData reports true, because SyncFailed differs from
          // InSync.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, even when the update throws.
          __preparedStmtOfSetSyncError.release(_stmt);
        }
      }
    }, arg1);
  }

  // Moves statuses in bulk on every row. Each property status column equal to from becomes to, and
  // a syncStatus equal to fromEntityStatus becomes toEntityStatus. For example, with from A, to B,
  // fromEntityStatus X and toEntityStatus Y, a row holding email_status A, name_status C and
  // syncStatus X ends with email_status B, name_status C and syncStatus Y. The two pairs act
  // independently, so the entity status can change when no property matches, and the reverse.
  @Override
  public Object changeSyncStatus(final PropertySyncStatus from, final PropertySyncStatus to,
      final EntitySyncStatus fromEntityStatus, final EntitySyncStatus toEntityStatus,
      final Continuation<? super Unit> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Odd indexes 1 to 21 take "from" and even indexes 2 to 22 take "to", once for each of the
        // eleven property status columns in query order. Indexes 23 and 24 take the entity-level from
        // and to for syncStatus. Swapping a pair would write "from" where "to" was meant.
        final SupportSQLiteStatement _stmt = __preparedStmtOfChangeSyncStatus.acquire();
        // Each pair converts the same argument again, so all eleven property columns see identical
        // from and to text.
        final String _tmp = __togglTypeConverters.fromPropertySyncStatus(from);
        // If the converter yields null for from, NULL is bound here and at every odd index up to
        // 21. NULL matches no column, so all property statuses stay as they are.
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // The to value is written only where from matched. A null conversion result therefore
        // stores NULL in exactly the status columns that held from.
        final String _tmp_1 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_1 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_2 == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_3 == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, _tmp_3);
        }
        // Indexes 5 and 6 are the third pair, for defaultWorkspaceId_status.
        final String _tmp_4 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_4 == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_5 == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_6 == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, _tmp_6);
        }
        final String _tmp_7 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_7 == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, _tmp_7);
        }
        final String _tmp_8 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_8 == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, _tmp_8);
        }
        final String _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_9 == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, _tmp_9);
        }
        // Indexes 11 and 12 are the sixth pair, for groupSimilarTimeEntriesEnabled_status, the
        // middle of the eleven property columns.
        final String _tmp_10 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_10 == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, _tmp_10);
        }
        final String _tmp_11 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_11 == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, _tmp_11);
        }
        final String _tmp_12 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_12 == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, _tmp_12);
        }
        final String _tmp_13 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_13 == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, _tmp_13);
        }
        final String _tmp_14 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_14 == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, _tmp_14);
        }
        final String _tmp_15 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_15 == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, _tmp_15);
        }
        final String _tmp_16 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_16 == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, _tmp_16);
        }
        final String _tmp_17 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_17 == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _tmp_17);
        }
        final String _tmp_18 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_18 == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, _tmp_18);
        }
        final String _tmp_19 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_19 == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindString(20, _tmp_19);
        }
        // Indexes 21 and 22 are the eleventh and last property pair, for timezone_status. A new
        // property status column needs its pair placed before the syncStatus pair in both the SQL
        // and these binds, which moves the entity indexes up from 23 and 24.
        final String _tmp_20 = __togglTypeConverters.fromPropertySyncStatus(from);
        if (_tmp_20 == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, _tmp_20);
        }
        final String _tmp_21 = __togglTypeConverters.fromPropertySyncStatus(to);
        if (_tmp_21 == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, _tmp_21);
        }
        // The entity pair uses fromEntitySyncStatus, not the property converter, matching how
        // insert writes syncStatus at position 21. If fromEntityStatus converts to null, NULL is
        // bound and syncStatus stays unchanged on every row.
        final String _tmp_22 = __togglTypeConverters.fromEntitySyncStatus(fromEntityStatus);
        if (_tmp_22 == null) {
          _stmt.bindNull(23);
        } else {
          _stmt.bindString(23, _tmp_22);
        }
        final String _tmp_23 = __togglTypeConverters.fromEntitySyncStatus(toEntityStatus);
        if (_tmp_23 == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, _tmp_23);
        }
        // All 24 placeholders are bound before the transaction opens, so the transaction covers
        // only the single UPDATE.
        __db.beginTransaction();
        try {
          // The changed-row count is ignored, so a call that matches nothing completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfChangeSyncStatus.release(_stmt);
        }
      }
    }, arg4);
  }

  // Reads one user, or null when the table is empty. LIMIT 1 has no ORDER BY, so when several rows
  // exist, the query does not fix which one comes back.
  @Override
  public Object get(final Continuation<? super DatabaseUser> arg0) {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Takes a pooled query object with zero argument slots. It is released in the finally block
    // after this single run, so it cannot serve a second run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the read outside a transaction, on Room's query executor rather than its
    // transaction executor.
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseUser>() {
      @Override
      @Nullable
      public DatabaseUser call() throws Exception {
        // No cursor copy (false) and no cancellation signal (null): rows are read straight from
        // the live cursor, which is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the position of each column in SELECT * does not matter.
          // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing, so a
          // table without one of these 55 columns fails the whole read instead of filling in a
          // default.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfThemeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "themeMode");
          final int _cursorIndexOfCellSwipeActionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled");
          final int _cursorIndexOfShowSuggestionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled");
          final int _cursorIndexOfCalendarIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIntegrationEnabled");
          final int _cursorIndexOfRunningTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled");
          final int _cursorIndexOfStoppedTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled");
          final int _cursorIndexOfHapticFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled");
          final int _cursorIndexOfCalendarIds = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIds");
          final int _cursorIndexOfPomodoroFocusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration");
          final int _cursorIndexOfPomodoroBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration");
          final int _cursorIndexOfPomodoroTickingSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTickingSoundEnabled");
          final int _cursorIndexOfPomodoroSessionEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionEndSoundEnabled");
          final int _cursorIndexOfPomodoroBreakEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakEndSoundEnabled");
          final int _cursorIndexOfPomodoroGlobalSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled");
          final int _cursorIndexOfPomodoroAutoStartSessionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled");
          final int _cursorIndexOfPomodoroAutoStartBreaksEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled");
          final int _cursorIndexOfPomodoroCountdownTimerEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled");
          final int _cursorIndexOfPomodoroNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled");
          final int _cursorIndexOfPomodoroPreventScreenLockEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled");
          // syncStatus and lastSyncErrorMessage come after the plain settings and before the
          // eleven groups, matching positions 21 and 22 in the INSERT.
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfEmailCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "email_current");
          final int _cursorIndexOfEmailBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "email_backup");
          final int _cursorIndexOfEmailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfDefaultWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_current");
          final int _cursorIndexOfDefaultWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_backup");
          final int _cursorIndexOfDefaultWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_status");
          final int _cursorIndexOfManualModeEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_current");
          final int _cursorIndexOfManualModeEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_backup");
          final int _cursorIndexOfManualModeEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_status");
          final int _cursorIndexOfTwentyFourHourClockEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_current");
          final int _cursorIndexOfTwentyFourHourClockEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_backup");
          final int _cursorIndexOfTwentyFourHourClockEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_status");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_current");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_backup");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_status");
          final int _cursorIndexOfDateFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_current");
          final int _cursorIndexOfDateFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_backup");
          final int _cursorIndexOfDateFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_status");
          final int _cursorIndexOfDurationFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_current");
          final int _cursorIndexOfDurationFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_backup");
          final int _cursorIndexOfDurationFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_status");
          final int _cursorIndexOfFirstDayOfTheWeekCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_current");
          final int _cursorIndexOfFirstDayOfTheWeekBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_backup");
          final int _cursorIndexOfFirstDayOfTheWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_status");
          final int _cursorIndexOfSmartAlertsOptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_current");
          final int _cursorIndexOfSmartAlertsOptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_backup");
          final int _cursorIndexOfSmartAlertsOptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_status");
          final int _cursorIndexOfTimezoneCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_current");
          final int _cursorIndexOfTimezoneBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_backup");
          final int _cursorIndexOfTimezoneStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_status");
          // Stays null unless a row is found, so callers get null for an empty table rather than
          // an exception.
          final DatabaseUser _result;
          // moveToFirst returns false when there is no row, and only then is the result null. Only
          // the first row is ever read.
          if(_cursor.moveToFirst()) {
            final UserServerId _tmpServerId;
            final Long _tmp;
            // isNull is checked before getLong, so a NULL server id reaches toUserServerId as null
            // and not as a number.
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfServerId);
            }
            // toUserServerId receives either null or the stored Long and decides the UserServerId
            // passed to the DatabaseUser constructor.
            _tmpServerId = __togglTypeConverters.toUserServerId(_tmp);
            final int _tmpThemeMode;
            // themeMode is read with no null check; insert always binds it from an int.
            _tmpThemeMode = _cursor.getInt(_cursorIndexOfThemeMode);
            final boolean _tmpCellSwipeActionsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCellSwipeActionsEnabled);
            // Any non-zero integer counts as true: 1 gives true and 0 gives false.
            _tmpCellSwipeActionsEnabled = _tmp_1 != 0;
            final boolean _tmpShowSuggestionsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowSuggestionsEnabled);
            _tmpShowSuggestionsEnabled = _tmp_2 != 0;
            final boolean _tmpCalendarIntegrationEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCalendarIntegrationEnabled);
            _tmpCalendarIntegrationEnabled = _tmp_3 != 0;
            final boolean _tmpRunningTimerNotificationEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRunningTimerNotificationEnabled);
            _tmpRunningTimerNotificationEnabled = _tmp_4 != 0;
            final boolean _tmpStoppedTimerNotificationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStoppedTimerNotificationEnabled);
            _tmpStoppedTimerNotificationEnabled = _tmp_5 != 0;
            final boolean _tmpHapticFeedbackEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHapticFeedbackEnabled);
            _tmpHapticFeedbackEnabled = _tmp_6 != 0;
            final List<String> _tmpCalendarIds;
            final String _tmp_7;
            // The raw text goes straight to toStringList, so that converter alone decides what
            // list an absent value becomes.
            _tmp_7 = _cursor.getString(_cursorIndexOfCalendarIds);
            _tmpCalendarIds = __togglTypeConverters.toStringList(_tmp_7);
            final Duration _tmpPomodoroFocusDuration;
            final Long _tmp_8;
            // The Long stays null for a NULL column, so fromEpoch can tell a missing duration from
            // a zero one.
            if (_cursor.isNull(_cursorIndexOfPomodoroFocusDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfPomodoroFocusDuration);
            }
            // fromEpoch reverses the toEpoch conversion used at insert position 10.
            _tmpPomodoroFocusDuration = __togglTypeConverters.fromEpoch(_tmp_8);
            final Duration _tmpPomodoroBreakDuration;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPomodoroBreakDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPomodoroBreakDuration);
            }
            // fromEpoch reverses the toEpoch conversion used at insert position 11.
            _tmpPomodoroBreakDuration = __togglTypeConverters.fromEpoch(_tmp_9);
            final boolean _tmpPomodoroTickingSoundEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfPomodoroTickingSoundEnabled);
            _tmpPomodoroTickingSoundEnabled = _tmp_10 != 0;
            final boolean _tmpPomodoroSessionEndSoundEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfPomodoroSessionEndSoundEnabled);
            _tmpPomodoroSessionEndSoundEnabled = _tmp_11 != 0;
            final boolean _tmpPomodoroBreakEndSoundEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPomodoroBreakEndSoundEnabled);
            _tmpPomodoroBreakEndSoundEnabled = _tmp_12 != 0;
            final boolean _tmpPomodoroGlobalSoundEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPomodoroGlobalSoundEnabled);
            _tmpPomodoroGlobalSoundEnabled = _tmp_13 != 0;
            final boolean _tmpPomodoroAutoStartSessionsEnabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartSessionsEnabled);
            _tmpPomodoroAutoStartSessionsEnabled = _tmp_14 != 0;
            final boolean _tmpPomodoroAutoStartBreaksEnabled;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartBreaksEnabled);
            _tmpPomodoroAutoStartBreaksEnabled = _tmp_15 != 0;
            final boolean _tmpPomodoroCountdownTimerEnabled;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfPomodoroCountdownTimerEnabled);
            _tmpPomodoroCountdownTimerEnabled = _tmp_16 != 0;
            final boolean _tmpPomodoroNotificationsEnabled;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfPomodoroNotificationsEnabled);
            _tmpPomodoroNotificationsEnabled = _tmp_17 != 0;
            final boolean _tmpPomodoroPreventScreenLockEnabled;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfPomodoroPreventScreenLockEnabled);
            _tmpPomodoroPreventScreenLockEnabled = _tmp_18 != 0;
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_19;
            // toEntitySyncStatus turns the status text back into an enum, reversing the converter
            // used at insert position 21.
            _tmp_19 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_19);
            final String _tmpLastSyncErrorMessage;
            // The error text is taken as stored, with no conversion.
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final StringSyncProperty _tmpEmail;
            // A group becomes an object when at least one of its three columns is non-NULL. For
            // example, email_current with a value and backup and status both NULL gives an object
            // with a null backup and status, while all three NULL gives a null email. The same
            // test is repeated for each of the eleven groups.
            if (!((_cursor.isNull(_cursorIndexOfEmailCurrent) && _cursor.isNull(_cursorIndexOfEmailBackup)) && _cursor.isNull(_cursorIndexOfEmailStatus))) {
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfEmailCurrent);
              final String _tmp_21;
              _tmp_21 = _cursor.getString(_cursorIndexOfEmailBackup);
              final PropertySyncStatus _tmp_22;
              final String _tmp_23;
              _tmp_23 = _cursor.getString(_cursorIndexOfEmailStatus);
              // toPropertySyncStatus converts the status text, reversing the
              // fromPropertySyncStatus used by insert and changeSyncStatus.
              _tmp_22 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
              _tmpEmail = new StringSyncProperty(_tmp_20,_tmp_21,_tmp_22);
            } else {
              _tmpEmail = null;
            }
            final StringSyncProperty _tmpName;
            if (!((_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup)) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmp_24;
              _tmp_24 = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmp_25;
              _tmp_25 = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmp_26;
              final String _tmp_27;
              _tmp_27 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmp_26 = __togglTypeConverters.toPropertySyncStatus(_tmp_27);
              _tmpName = new StringSyncProperty(_tmp_24,_tmp_25,_tmp_26);
            } else {
              _tmpName = null;
            }
            final NullableWorkspaceLocalIdSyncProperty _tmpDefaultWorkspaceId;
            // Each part of the workspace id gets its own isNull check, so a present group can
            // carry a null current or null backup id into the property.
            if (!((_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdStatus))) {
              final LocalId _tmp_28;
              final Long _tmp_29;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdCurrent);
              }
              // toWorkspaceLocalId reverses the fromRawIdWrapper conversion used at insert
              // position 29.
              _tmp_28 = __togglTypeConverters.toWorkspaceLocalId(_tmp_29);
              final LocalId _tmp_30;
              final Long _tmp_31;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdBackup);
              }
              _tmp_30 = __togglTypeConverters.toWorkspaceLocalId(_tmp_31);
              final PropertySyncStatus _tmp_32;
              final String _tmp_33;
              _tmp_33 = _cursor.getString(_cursorIndexOfDefaultWorkspaceIdStatus);
              _tmp_32 = __togglTypeConverters.toPropertySyncStatus(_tmp_33);
              _tmpDefaultWorkspaceId = new NullableWorkspaceLocalIdSyncProperty(_tmp_28,_tmp_30,_tmp_32);
            } else {
              _tmpDefaultWorkspaceId = null;
            }
            final BooleanSyncProperty _tmpManualModeEnabled;
            // manualModeEnabled reads current and backup with getInt and no isNull check.
            // BooleanSyncProperty takes plain booleans, and insert writes 1 or 0 there whenever
            // the object exists.
            if (!((_cursor.isNull(_cursorIndexOfManualModeEnabledCurrent) && _cursor.isNull(_cursorIndexOfManualModeEnabledBackup)) && _cursor.isNull(_cursorIndexOfManualModeEnabledStatus))) {
              final boolean _tmp_34;
              final int _tmp_35;
              _tmp_35 = _cursor.getInt(_cursorIndexOfManualModeEnabledCurrent);
              // As with the plain flags, a stored 0 gives false and any other integer gives true.
              _tmp_34 = _tmp_35 != 0;
              final boolean _tmp_36;
              final int _tmp_37;
              _tmp_37 = _cursor.getInt(_cursorIndexOfManualModeEnabledBackup);
              _tmp_36 = _tmp_37 != 0;
              final PropertySyncStatus _tmp_38;
              final String _tmp_39;
              _tmp_39 = _cursor.getString(_cursorIndexOfManualModeEnabledStatus);
              _tmp_38 = __togglTypeConverters.toPropertySyncStatus(_tmp_39);
              _tmpManualModeEnabled = new BooleanSyncProperty(_tmp_34,_tmp_36,_tmp_38);
            } else {
              _tmpManualModeEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpTwentyFourHourClockEnabled;
            if (!((_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledStatus))) {
              final Boolean _tmp_40;
              final Integer _tmp_41;
              // Three-state read: NULL stays null, and otherwise != 0 decides. For example, a
              // stored 1 gives true, 0 gives false and NULL gives null.
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledCurrent);
              }
              _tmp_40 = _tmp_41 == null ? null : _tmp_41 != 0;
              final Boolean _tmp_42;
              final Integer _tmp_43;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledBackup);
              }
              // The backup column follows the same three-state rule, independently of current.
              _tmp_42 = _tmp_43 == null ? null : _tmp_43 != 0;
              final PropertySyncStatus _tmp_44;
              final String _tmp_45;
              _tmp_45 = _cursor.getString(_cursorIndexOfTwentyFourHourClockEnabledStatus);
              _tmp_44 = __togglTypeConverters.toPropertySyncStatus(_tmp_45);
              _tmpTwentyFourHourClockEnabled = new NullableBooleanSyncProperty(_tmp_40,_tmp_42,_tmp_44);
            } else {
              _tmpTwentyFourHourClockEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpGroupSimilarTimeEntriesEnabled;
            if (!((_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus))) {
              final Boolean _tmp_46;
              final Integer _tmp_47;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent)) {
                _tmp_47 = null;
              } else {
                _tmp_47 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent);
              }
              _tmp_46 = _tmp_47 == null ? null : _tmp_47 != 0;
              final Boolean _tmp_48;
              final Integer _tmp_49;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) {
                _tmp_49 = null;
              } else {
                _tmp_49 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup);
              }
              _tmp_48 = _tmp_49 == null ? null : _tmp_49 != 0;
              final PropertySyncStatus _tmp_50;
              final String _tmp_51;
              _tmp_51 = _cursor.getString(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus);
              _tmp_50 = __togglTypeConverters.toPropertySyncStatus(_tmp_51);
              _tmpGroupSimilarTimeEntriesEnabled = new NullableBooleanSyncProperty(_tmp_46,_tmp_48,_tmp_50);
            } else {
              _tmpGroupSimilarTimeEntriesEnabled = null;
            }
            final NullableStringSyncProperty _tmpDateFormat;
            if (!((_cursor.isNull(_cursorIndexOfDateFormatCurrent) && _cursor.isNull(_cursorIndexOfDateFormatBackup)) && _cursor.isNull(_cursorIndexOfDateFormatStatus))) {
              final String _tmp_52;
              _tmp_52 = _cursor.getString(_cursorIndexOfDateFormatCurrent);
              final String _tmp_53;
              _tmp_53 = _cursor.getString(_cursorIndexOfDateFormatBackup);
              final PropertySyncStatus _tmp_54;
              final String _tmp_55;
              _tmp_55 = _cursor.getString(_cursorIndexOfDateFormatStatus);
              _tmp_54 = __togglTypeConverters.toPropertySyncStatus(_tmp_55);
              _tmpDateFormat = new NullableStringSyncProperty(_tmp_52,_tmp_53,_tmp_54);
            } else {
              _tmpDateFormat = null;
            }
            final NullableStringSyncProperty _tmpDurationFormat;
            if (!((_cursor.isNull(_cursorIndexOfDurationFormatCurrent) && _cursor.isNull(_cursorIndexOfDurationFormatBackup)) && _cursor.isNull(_cursorIndexOfDurationFormatStatus))) {
              final String _tmp_56;
              _tmp_56 = _cursor.getString(_cursorIndexOfDurationFormatCurrent);
              final String _tmp_57;
              _tmp_57 = _cursor.getString(_cursorIndexOfDurationFormatBackup);
              final PropertySyncStatus _tmp_58;
              final String _tmp_59;
              _tmp_59 = _cursor.getString(_cursorIndexOfDurationFormatStatus);
              _tmp_58 = __togglTypeConverters.toPropertySyncStatus(_tmp_59);
              _tmpDurationFormat = new NullableStringSyncProperty(_tmp_56,_tmp_57,_tmp_58);
            } else {
              _tmpDurationFormat = null;
            }
            final IntSyncProperty _tmpFirstDayOfTheWeek;
            // firstDayOfTheWeek values are read with getInt and passed as plain ints, matching the
            // primitive binds in insert.
            if (!((_cursor.isNull(_cursorIndexOfFirstDayOfTheWeekCurrent) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekBackup)) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekStatus))) {
              final int _tmp_60;
              _tmp_60 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekCurrent);
              final int _tmp_61;
              _tmp_61 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekBackup);
              final PropertySyncStatus _tmp_62;
              final String _tmp_63;
              _tmp_63 = _cursor.getString(_cursorIndexOfFirstDayOfTheWeekStatus);
              _tmp_62 = __togglTypeConverters.toPropertySyncStatus(_tmp_63);
              _tmpFirstDayOfTheWeek = new IntSyncProperty(_tmp_60,_tmp_61,_tmp_62);
            } else {
              _tmpFirstDayOfTheWeek = null;
            }
            final StringSyncProperty _tmpSmartAlertsOption;
            if (!((_cursor.isNull(_cursorIndexOfSmartAlertsOptionCurrent) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionBackup)) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionStatus))) {
              final String _tmp_64;
              _tmp_64 = _cursor.getString(_cursorIndexOfSmartAlertsOptionCurrent);
              final String _tmp_65;
              _tmp_65 = _cursor.getString(_cursorIndexOfSmartAlertsOptionBackup);
              final PropertySyncStatus _tmp_66;
              final String _tmp_67;
              _tmp_67 = _cursor.getString(_cursorIndexOfSmartAlertsOptionStatus);
              _tmp_66 = __togglTypeConverters.toPropertySyncStatus(_tmp_67);
              _tmpSmartAlertsOption = new StringSyncProperty(_tmp_64,_tmp_65,_tmp_66);
            } else {
              _tmpSmartAlertsOption = null;
            }
            final NullableStringSyncProperty _tmpTimezone;
            // timezone is the last group read, mirroring its position as the last group written.
            if (!((_cursor.isNull(_cursorIndexOfTimezoneCurrent) && _cursor.isNull(_cursorIndexOfTimezoneBackup)) && _cursor.isNull(_cursorIndexOfTimezoneStatus))) {
              final String _tmp_68;
              _tmp_68 = _cursor.getString(_cursorIndexOfTimezoneCurrent);
              final String _tmp_69;
              _tmp_69 = _cursor.getString(_cursorIndexOfTimezoneBackup);
              final PropertySyncStatus _tmp_70;
              final String _tmp_71;
              _tmp_71 = _cursor.getString(_cursorIndexOfTimezoneStatus);
              _tmp_70 = __togglTypeConverters.toPropertySyncStatus(_tmp_71);
              _tmpTimezone = new NullableStringSyncProperty(_tmp_68,_tmp_69,_tmp_70);
            } else {
              _tmpTimezone = null;
            }
            // Arguments are positional and follow DatabaseUser's constructor, not the column
            // order. serverId and the email, name and workspace groups come first, and syncStatus,
            // timezone and lastSyncErrorMessage come last. Swapping two neighbouring values of the
            // same type would still compile but would put settings into the wrong fields.
            _result = new DatabaseUser(_tmpServerId,_tmpEmail,_tmpName,_tmpDefaultWorkspaceId,_tmpThemeMode,_tmpCellSwipeActionsEnabled,_tmpShowSuggestionsEnabled,_tmpCalendarIntegrationEnabled,_tmpRunningTimerNotificationEnabled,_tmpStoppedTimerNotificationEnabled,_tmpHapticFeedbackEnabled,_tmpCalendarIds,_tmpPomodoroFocusDuration,_tmpPomodoroBreakDuration,_tmpPomodoroTickingSoundEnabled,_tmpPomodoroSessionEndSoundEnabled,_tmpPomodoroBreakEndSoundEnabled,_tmpPomodoroGlobalSoundEnabled,_tmpPomodoroAutoStartSessionsEnabled,_tmpPomodoroAutoStartBreaksEnabled,_tmpPomodoroCountdownTimerEnabled,_tmpPomodoroNotificationsEnabled,_tmpPomodoroPreventScreenLockEnabled,_tmpManualModeEnabled,_tmpTwentyFourHourClockEnabled,_tmpGroupSimilarTimeEntriesEnabled,_tmpDateFormat,_tmpDurationFormat,_tmpFirstDayOfTheWeek,_tmpSmartAlertsOption,_tmpSyncStatus,_tmpTimezone,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          // Either the rebuilt user or null, when the table is empty.
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Reads one user whose syncStatus equals the given status, or null when none does. The status is
  // converted and bound when the method is called, before any coroutine work, so the Callable only
  // runs the query.
  @Override
  public Object getBySyncStatus(final EntitySyncStatus status,
      final Continuation<? super DatabaseUser> arg1) {
    // If the converter yields null, the condition becomes syncStatus = NULL. That is never true in
    // SQL, so the result is then always null.
    final String _sql = "SELECT * FROM users WHERE syncStatus = ? LIMIT 1";
    // One argument slot, for the status placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __togglTypeConverters.fromEntitySyncStatus(status);
    // The bind happens here rather than inside call, so the value is fixed at the moment the
    // method is invoked.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The read runs outside a transaction, like get.
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseUser>() {
      @Override
      @Nullable
      public DatabaseUser call() throws Exception {
        // Same read settings as get: no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every call, so this reader keeps working if
          // SELECT * returns the columns in another order.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfThemeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "themeMode");
          final int _cursorIndexOfCellSwipeActionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled");
          final int _cursorIndexOfShowSuggestionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled");
          final int _cursorIndexOfCalendarIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIntegrationEnabled");
          final int _cursorIndexOfRunningTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled");
          final int _cursorIndexOfStoppedTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled");
          final int _cursorIndexOfHapticFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled");
          final int _cursorIndexOfCalendarIds = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIds");
          final int _cursorIndexOfPomodoroFocusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration");
          final int _cursorIndexOfPomodoroBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration");
          final int _cursorIndexOfPomodoroTickingSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTickingSoundEnabled");
          final int _cursorIndexOfPomodoroSessionEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionEndSoundEnabled");
          final int _cursorIndexOfPomodoroBreakEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakEndSoundEnabled");
          final int _cursorIndexOfPomodoroGlobalSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled");
          final int _cursorIndexOfPomodoroAutoStartSessionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled");
          final int _cursorIndexOfPomodoroAutoStartBreaksEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled");
          final int _cursorIndexOfPomodoroCountdownTimerEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled");
          final int _cursorIndexOfPomodoroNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled");
          final int _cursorIndexOfPomodoroPreventScreenLockEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfEmailCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "email_current");
          final int _cursorIndexOfEmailBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "email_backup");
          final int _cursorIndexOfEmailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfDefaultWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_current");
          final int _cursorIndexOfDefaultWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_backup");
          final int _cursorIndexOfDefaultWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_status");
          final int _cursorIndexOfManualModeEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_current");
          final int _cursorIndexOfManualModeEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_backup");
          final int _cursorIndexOfManualModeEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_status");
          final int _cursorIndexOfTwentyFourHourClockEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_current");
          final int _cursorIndexOfTwentyFourHourClockEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_backup");
          final int _cursorIndexOfTwentyFourHourClockEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_status");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_current");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_backup");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_status");
          final int _cursorIndexOfDateFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_current");
          final int _cursorIndexOfDateFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_backup");
          final int _cursorIndexOfDateFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_status");
          final int _cursorIndexOfDurationFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_current");
          final int _cursorIndexOfDurationFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_backup");
          final int _cursorIndexOfDurationFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_status");
          final int _cursorIndexOfFirstDayOfTheWeekCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_current");
          final int _cursorIndexOfFirstDayOfTheWeekBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_backup");
          final int _cursorIndexOfFirstDayOfTheWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_status");
          final int _cursorIndexOfSmartAlertsOptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_current");
          final int _cursorIndexOfSmartAlertsOptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_backup");
          final int _cursorIndexOfSmartAlertsOptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_status");
          final int _cursorIndexOfTimezoneCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_current");
          final int _cursorIndexOfTimezoneBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_backup");
          final int _cursorIndexOfTimezoneStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_status");
          final DatabaseUser _result;
          // A null result means either an empty table or no row with this status; the return value
          // alone does not tell which.
          if(_cursor.moveToFirst()) {
            final UserServerId _tmpServerId;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            // As in get, a NULL server id reaches the converter as null.
            _tmpServerId = __togglTypeConverters.toUserServerId(_tmp_1);
            final int _tmpThemeMode;
            _tmpThemeMode = _cursor.getInt(_cursorIndexOfThemeMode);
            final boolean _tmpCellSwipeActionsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCellSwipeActionsEnabled);
            _tmpCellSwipeActionsEnabled = _tmp_2 != 0;
            final boolean _tmpShowSuggestionsEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowSuggestionsEnabled);
            _tmpShowSuggestionsEnabled = _tmp_3 != 0;
            final boolean _tmpCalendarIntegrationEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCalendarIntegrationEnabled);
            _tmpCalendarIntegrationEnabled = _tmp_4 != 0;
            final boolean _tmpRunningTimerNotificationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRunningTimerNotificationEnabled);
            _tmpRunningTimerNotificationEnabled = _tmp_5 != 0;
            final boolean _tmpStoppedTimerNotificationEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStoppedTimerNotificationEnabled);
            _tmpStoppedTimerNotificationEnabled = _tmp_6 != 0;
            final boolean _tmpHapticFeedbackEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHapticFeedbackEnabled);
            _tmpHapticFeedbackEnabled = _tmp_7 != 0;
            final List<String> _tmpCalendarIds;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCalendarIds);
            // toStringList receives whatever text was stored at insert position 9.
            _tmpCalendarIds = __togglTypeConverters.toStringList(_tmp_8);
            final Duration _tmpPomodoroFocusDuration;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPomodoroFocusDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPomodoroFocusDuration);
            }
            // fromEpoch reverses the toEpoch conversion used for the focus duration.
            _tmpPomodoroFocusDuration = __togglTypeConverters.fromEpoch(_tmp_9);
            final Duration _tmpPomodoroBreakDuration;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPomodoroBreakDuration)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfPomodoroBreakDuration);
            }
            _tmpPomodoroBreakDuration = __togglTypeConverters.fromEpoch(_tmp_10);
            final boolean _tmpPomodoroTickingSoundEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfPomodoroTickingSoundEnabled);
            _tmpPomodoroTickingSoundEnabled = _tmp_11 != 0;
            final boolean _tmpPomodoroSessionEndSoundEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPomodoroSessionEndSoundEnabled);
            _tmpPomodoroSessionEndSoundEnabled = _tmp_12 != 0;
            final boolean _tmpPomodoroBreakEndSoundEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPomodoroBreakEndSoundEnabled);
            _tmpPomodoroBreakEndSoundEnabled = _tmp_13 != 0;
            final boolean _tmpPomodoroGlobalSoundEnabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPomodoroGlobalSoundEnabled);
            _tmpPomodoroGlobalSoundEnabled = _tmp_14 != 0;
            final boolean _tmpPomodoroAutoStartSessionsEnabled;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartSessionsEnabled);
            _tmpPomodoroAutoStartSessionsEnabled = _tmp_15 != 0;
            final boolean _tmpPomodoroAutoStartBreaksEnabled;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartBreaksEnabled);
            _tmpPomodoroAutoStartBreaksEnabled = _tmp_16 != 0;
            final boolean _tmpPomodoroCountdownTimerEnabled;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfPomodoroCountdownTimerEnabled);
            _tmpPomodoroCountdownTimerEnabled = _tmp_17 != 0;
            final boolean _tmpPomodoroNotificationsEnabled;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfPomodoroNotificationsEnabled);
            _tmpPomodoroNotificationsEnabled = _tmp_18 != 0;
            final boolean _tmpPomodoroPreventScreenLockEnabled;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfPomodoroPreventScreenLockEnabled);
            _tmpPomodoroPreventScreenLockEnabled = _tmp_19 != 0;
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfSyncStatus);
            // The status read here matches the requested one whenever the converter maps text back
            // to the enum it came from, because the WHERE clause matched that same text.
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_20);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final StringSyncProperty _tmpEmail;
            if (!((_cursor.isNull(_cursorIndexOfEmailCurrent) && _cursor.isNull(_cursorIndexOfEmailBackup)) && _cursor.isNull(_cursorIndexOfEmailStatus))) {
              final String _tmp_21;
              _tmp_21 = _cursor.getString(_cursorIndexOfEmailCurrent);
              final String _tmp_22;
              _tmp_22 = _cursor.getString(_cursorIndexOfEmailBackup);
              final PropertySyncStatus _tmp_23;
              final String _tmp_24;
              _tmp_24 = _cursor.getString(_cursorIndexOfEmailStatus);
              _tmp_23 = __togglTypeConverters.toPropertySyncStatus(_tmp_24);
              _tmpEmail = new StringSyncProperty(_tmp_21,_tmp_22,_tmp_23);
            } else {
              _tmpEmail = null;
            }
            final StringSyncProperty _tmpName;
            // For example, name_current NULL and name_backup NULL with a status present: the
            // status check makes the group non-empty, so a property with null current and backup
            // is built.
            if (!((_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup)) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmp_25;
              _tmp_25 = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmp_26;
              _tmp_26 = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmp_27;
              final String _tmp_28;
              _tmp_28 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmp_27 = __togglTypeConverters.toPropertySyncStatus(_tmp_28);
              _tmpName = new StringSyncProperty(_tmp_25,_tmp_26,_tmp_27);
            } else {
              _tmpName = null;
            }
            final NullableWorkspaceLocalIdSyncProperty _tmpDefaultWorkspaceId;
            // Workspace ids go through the same per-part isNull checks as in get.
            if (!((_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdStatus))) {
              final LocalId _tmp_29;
              final Long _tmp_30;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdCurrent);
              }
              _tmp_29 = __togglTypeConverters.toWorkspaceLocalId(_tmp_30);
              final LocalId _tmp_31;
              final Long _tmp_32;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) {
                _tmp_32 = null;
              } else {
                _tmp_32 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdBackup);
              }
              _tmp_31 = __togglTypeConverters.toWorkspaceLocalId(_tmp_32);
              final PropertySyncStatus _tmp_33;
              final String _tmp_34;
              _tmp_34 = _cursor.getString(_cursorIndexOfDefaultWorkspaceIdStatus);
              _tmp_33 = __togglTypeConverters.toPropertySyncStatus(_tmp_34);
              _tmpDefaultWorkspaceId = new NullableWorkspaceLocalIdSyncProperty(_tmp_29,_tmp_31,_tmp_33);
            } else {
              _tmpDefaultWorkspaceId = null;
            }
            final BooleanSyncProperty _tmpManualModeEnabled;
            // The boolean group is built once any of its three columns is non-NULL.
            if (!((_cursor.isNull(_cursorIndexOfManualModeEnabledCurrent) && _cursor.isNull(_cursorIndexOfManualModeEnabledBackup)) && _cursor.isNull(_cursorIndexOfManualModeEnabledStatus))) {
              final boolean _tmp_35;
              final int _tmp_36;
              _tmp_36 = _cursor.getInt(_cursorIndexOfManualModeEnabledCurrent);
              _tmp_35 = _tmp_36 != 0;
              final boolean _tmp_37;
              final int _tmp_38;
              _tmp_38 = _cursor.getInt(_cursorIndexOfManualModeEnabledBackup);
              _tmp_37 = _tmp_38 != 0;
              final PropertySyncStatus _tmp_39;
              final String _tmp_40;
              _tmp_40 = _cursor.getString(_cursorIndexOfManualModeEnabledStatus);
              _tmp_39 = __togglTypeConverters.toPropertySyncStatus(_tmp_40);
              _tmpManualModeEnabled = new BooleanSyncProperty(_tmp_35,_tmp_37,_tmp_39);
            } else {
              _tmpManualModeEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpTwentyFourHourClockEnabled;
            // The nullable boolean group keeps NULL apart from false, as in get.
            if (!((_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledStatus))) {
              final Boolean _tmp_41;
              final Integer _tmp_42;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledCurrent);
              }
              // For example, a stored 2 becomes true, since only 0 maps to false.
              _tmp_41 = _tmp_42 == null ? null : _tmp_42 != 0;
              final Boolean _tmp_43;
              final Integer _tmp_44;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) {
                _tmp_44 = null;
              } else {
                _tmp_44 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledBackup);
              }
              _tmp_43 = _tmp_44 == null ? null : _tmp_44 != 0;
              final PropertySyncStatus _tmp_45;
              final String _tmp_46;
              _tmp_46 = _cursor.getString(_cursorIndexOfTwentyFourHourClockEnabledStatus);
              _tmp_45 = __togglTypeConverters.toPropertySyncStatus(_tmp_46);
              _tmpTwentyFourHourClockEnabled = new NullableBooleanSyncProperty(_tmp_41,_tmp_43,_tmp_45);
            } else {
              _tmpTwentyFourHourClockEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpGroupSimilarTimeEntriesEnabled;
            if (!((_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus))) {
              final Boolean _tmp_47;
              final Integer _tmp_48;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent)) {
                _tmp_48 = null;
              } else {
                _tmp_48 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent);
              }
              _tmp_47 = _tmp_48 == null ? null : _tmp_48 != 0;
              final Boolean _tmp_49;
              final Integer _tmp_50;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) {
                _tmp_50 = null;
              } else {
                _tmp_50 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup);
              }
              _tmp_49 = _tmp_50 == null ? null : _tmp_50 != 0;
              final PropertySyncStatus _tmp_51;
              final String _tmp_52;
              _tmp_52 = _cursor.getString(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus);
              _tmp_51 = __togglTypeConverters.toPropertySyncStatus(_tmp_52);
              _tmpGroupSimilarTimeEntriesEnabled = new NullableBooleanSyncProperty(_tmp_47,_tmp_49,_tmp_51);
            } else {
              _tmpGroupSimilarTimeEntriesEnabled = null;
            }
            final NullableStringSyncProperty _tmpDateFormat;
            if (!((_cursor.isNull(_cursorIndexOfDateFormatCurrent) && _cursor.isNull(_cursorIndexOfDateFormatBackup)) && _cursor.isNull(_cursorIndexOfDateFormatStatus))) {
              final String _tmp_53;
              _tmp_53 = _cursor.getString(_cursorIndexOfDateFormatCurrent);
              final String _tmp_54;
              _tmp_54 = _cursor.getString(_cursorIndexOfDateFormatBackup);
              final PropertySyncStatus _tmp_55;
              final String _tmp_56;
              _tmp_56 = _cursor.getString(_cursorIndexOfDateFormatStatus);
              _tmp_55 = __togglTypeConverters.toPropertySyncStatus(_tmp_56);
              _tmpDateFormat = new NullableStringSyncProperty(_tmp_53,_tmp_54,_tmp_55);
            } else {
              _tmpDateFormat = null;
            }
            final NullableStringSyncProperty _tmpDurationFormat;
            if (!((_cursor.isNull(_cursorIndexOfDurationFormatCurrent) && _cursor.isNull(_cursorIndexOfDurationFormatBackup)) && _cursor.isNull(_cursorIndexOfDurationFormatStatus))) {
              final String _tmp_57;
              _tmp_57 = _cursor.getString(_cursorIndexOfDurationFormatCurrent);
              final String _tmp_58;
              _tmp_58 = _cursor.getString(_cursorIndexOfDurationFormatBackup);
              final PropertySyncStatus _tmp_59;
              final String _tmp_60;
              _tmp_60 = _cursor.getString(_cursorIndexOfDurationFormatStatus);
              _tmp_59 = __togglTypeConverters.toPropertySyncStatus(_tmp_60);
              _tmpDurationFormat = new NullableStringSyncProperty(_tmp_57,_tmp_58,_tmp_59);
            } else {
              _tmpDurationFormat = null;
            }
            final IntSyncProperty _tmpFirstDayOfTheWeek;
            // The int group passes both day values through unchanged.
            if (!((_cursor.isNull(_cursorIndexOfFirstDayOfTheWeekCurrent) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekBackup)) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekStatus))) {
              final int _tmp_61;
              _tmp_61 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekCurrent);
              final int _tmp_62;
              _tmp_62 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekBackup);
              final PropertySyncStatus _tmp_63;
              final String _tmp_64;
              _tmp_64 = _cursor.getString(_cursorIndexOfFirstDayOfTheWeekStatus);
              _tmp_63 = __togglTypeConverters.toPropertySyncStatus(_tmp_64);
              _tmpFirstDayOfTheWeek = new IntSyncProperty(_tmp_61,_tmp_62,_tmp_63);
            } else {
              _tmpFirstDayOfTheWeek = null;
            }
            final StringSyncProperty _tmpSmartAlertsOption;
            // smartAlertsOption is rebuilt as a StringSyncProperty, the same type it was written
            // from.
            if (!((_cursor.isNull(_cursorIndexOfSmartAlertsOptionCurrent) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionBackup)) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionStatus))) {
              final String _tmp_65;
              _tmp_65 = _cursor.getString(_cursorIndexOfSmartAlertsOptionCurrent);
              final String _tmp_66;
              _tmp_66 = _cursor.getString(_cursorIndexOfSmartAlertsOptionBackup);
              final PropertySyncStatus _tmp_67;
              final String _tmp_68;
              _tmp_68 = _cursor.getString(_cursorIndexOfSmartAlertsOptionStatus);
              _tmp_67 = __togglTypeConverters.toPropertySyncStatus(_tmp_68);
              _tmpSmartAlertsOption = new StringSyncProperty(_tmp_65,_tmp_66,_tmp_67);
            } else {
              _tmpSmartAlertsOption = null;
            }
            final NullableStringSyncProperty _tmpTimezone;
            // timezone is rebuilt as a NullableStringSyncProperty.
            if (!((_cursor.isNull(_cursorIndexOfTimezoneCurrent) && _cursor.isNull(_cursorIndexOfTimezoneBackup)) && _cursor.isNull(_cursorIndexOfTimezoneStatus))) {
              final String _tmp_69;
              _tmp_69 = _cursor.getString(_cursorIndexOfTimezoneCurrent);
              final String _tmp_70;
              _tmp_70 = _cursor.getString(_cursorIndexOfTimezoneBackup);
              final PropertySyncStatus _tmp_71;
              final String _tmp_72;
              _tmp_72 = _cursor.getString(_cursorIndexOfTimezoneStatus);
              _tmp_71 = __togglTypeConverters.toPropertySyncStatus(_tmp_72);
              _tmpTimezone = new NullableStringSyncProperty(_tmp_69,_tmp_70,_tmp_71);
            } else {
              _tmpTimezone = null;
            }
            // Uses the same positional order as get. All four readers must stay in step with
            // DatabaseUser's constructor.
            _result = new DatabaseUser(_tmpServerId,_tmpEmail,_tmpName,_tmpDefaultWorkspaceId,_tmpThemeMode,_tmpCellSwipeActionsEnabled,_tmpShowSuggestionsEnabled,_tmpCalendarIntegrationEnabled,_tmpRunningTimerNotificationEnabled,_tmpStoppedTimerNotificationEnabled,_tmpHapticFeedbackEnabled,_tmpCalendarIds,_tmpPomodoroFocusDuration,_tmpPomodoroBreakDuration,_tmpPomodoroTickingSoundEnabled,_tmpPomodoroSessionEndSoundEnabled,_tmpPomodoroBreakEndSoundEnabled,_tmpPomodoroGlobalSoundEnabled,_tmpPomodoroAutoStartSessionsEnabled,_tmpPomodoroAutoStartBreaksEnabled,_tmpPomodoroCountdownTimerEnabled,_tmpPomodoroNotificationsEnabled,_tmpPomodoroPreventScreenLockEnabled,_tmpManualModeEnabled,_tmpTwentyFourHourClockEnabled,_tmpGroupSimilarTimeEntriesEnabled,_tmpDateFormat,_tmpDurationFormat,_tmpFirstDayOfTheWeek,_tmpSmartAlertsOption,_tmpSyncStatus,_tmpTimezone,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns one user whose syncStatus is SyncNeeded or Syncing, or null when there is none. Rows
  // that are SyncFailed, InSync or have a NULL status are not returned.
  @Override
  public Object getDirty(final Continuation<? super DatabaseUser> arg0) {
    // Both states are literals in the SQL, so nothing is bound. They match only if the converter
    // writes exactly these words for the two enum values.
    final String _sql = "SELECT * FROM users WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing' LIMIT 1";
    // Zero argument slots, because both compared values are written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseUser>() {
      @Override
      @Nullable
      public DatabaseUser call() throws Exception {
        // The read is outside a transaction, so a write between this query and a later call can
        // change which row, if any, is found.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here, before any row is read.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfThemeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "themeMode");
          final int _cursorIndexOfCellSwipeActionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled");
          final int _cursorIndexOfShowSuggestionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled");
          final int _cursorIndexOfCalendarIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIntegrationEnabled");
          final int _cursorIndexOfRunningTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled");
          final int _cursorIndexOfStoppedTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled");
          final int _cursorIndexOfHapticFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled");
          final int _cursorIndexOfCalendarIds = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIds");
          final int _cursorIndexOfPomodoroFocusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration");
          final int _cursorIndexOfPomodoroBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration");
          final int _cursorIndexOfPomodoroTickingSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTickingSoundEnabled");
          final int _cursorIndexOfPomodoroSessionEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionEndSoundEnabled");
          final int _cursorIndexOfPomodoroBreakEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakEndSoundEnabled");
          final int _cursorIndexOfPomodoroGlobalSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled");
          final int _cursorIndexOfPomodoroAutoStartSessionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled");
          final int _cursorIndexOfPomodoroAutoStartBreaksEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled");
          final int _cursorIndexOfPomodoroCountdownTimerEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled");
          final int _cursorIndexOfPomodoroNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled");
          final int _cursorIndexOfPomodoroPreventScreenLockEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfEmailCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "email_current");
          final int _cursorIndexOfEmailBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "email_backup");
          final int _cursorIndexOfEmailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfDefaultWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_current");
          final int _cursorIndexOfDefaultWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_backup");
          final int _cursorIndexOfDefaultWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_status");
          final int _cursorIndexOfManualModeEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_current");
          final int _cursorIndexOfManualModeEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_backup");
          final int _cursorIndexOfManualModeEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_status");
          final int _cursorIndexOfTwentyFourHourClockEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_current");
          final int _cursorIndexOfTwentyFourHourClockEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_backup");
          final int _cursorIndexOfTwentyFourHourClockEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_status");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_current");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_backup");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_status");
          final int _cursorIndexOfDateFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_current");
          final int _cursorIndexOfDateFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_backup");
          final int _cursorIndexOfDateFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_status");
          final int _cursorIndexOfDurationFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_current");
          final int _cursorIndexOfDurationFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_backup");
          final int _cursorIndexOfDurationFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_status");
          final int _cursorIndexOfFirstDayOfTheWeekCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_current");
          final int _cursorIndexOfFirstDayOfTheWeekBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_backup");
          final int _cursorIndexOfFirstDayOfTheWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_status");
          final int _cursorIndexOfSmartAlertsOptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_current");
          final int _cursorIndexOfSmartAlertsOptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_backup");
          final int _cursorIndexOfSmartAlertsOptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_status");
          final int _cursorIndexOfTimezoneCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_current");
          final int _cursorIndexOfTimezoneBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_backup");
          final int _cursorIndexOfTimezoneStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_status");
          final DatabaseUser _result;
          // An empty match set yields null. LIMIT 1 keeps at most one row even when several are
          // dirty.
          if(_cursor.moveToFirst()) {
            final UserServerId _tmpServerId;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfServerId);
            }
            // A NULL server id reaches toUserServerId as null.
            _tmpServerId = __togglTypeConverters.toUserServerId(_tmp);
            final int _tmpThemeMode;
            _tmpThemeMode = _cursor.getInt(_cursorIndexOfThemeMode);
            final boolean _tmpCellSwipeActionsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCellSwipeActionsEnabled);
            _tmpCellSwipeActionsEnabled = _tmp_1 != 0;
            final boolean _tmpShowSuggestionsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowSuggestionsEnabled);
            _tmpShowSuggestionsEnabled = _tmp_2 != 0;
            final boolean _tmpCalendarIntegrationEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCalendarIntegrationEnabled);
            _tmpCalendarIntegrationEnabled = _tmp_3 != 0;
            final boolean _tmpRunningTimerNotificationEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRunningTimerNotificationEnabled);
            _tmpRunningTimerNotificationEnabled = _tmp_4 != 0;
            final boolean _tmpStoppedTimerNotificationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStoppedTimerNotificationEnabled);
            _tmpStoppedTimerNotificationEnabled = _tmp_5 != 0;
            final boolean _tmpHapticFeedbackEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHapticFeedbackEnabled);
            _tmpHapticFeedbackEnabled = _tmp_6 != 0;
            final List<String> _tmpCalendarIds;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCalendarIds);
            // The calendar id text is handed to the list converter, as in the other readers.
            _tmpCalendarIds = __togglTypeConverters.toStringList(_tmp_7);
            final Duration _tmpPomodoroFocusDuration;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPomodoroFocusDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfPomodoroFocusDuration);
            }
            // The focus duration comes back through fromEpoch, with NULL kept as null.
            _tmpPomodoroFocusDuration = __togglTypeConverters.fromEpoch(_tmp_8);
            final Duration _tmpPomodoroBreakDuration;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPomodoroBreakDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPomodoroBreakDuration);
            }
            _tmpPomodoroBreakDuration = __togglTypeConverters.fromEpoch(_tmp_9);
            final boolean _tmpPomodoroTickingSoundEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfPomodoroTickingSoundEnabled);
            _tmpPomodoroTickingSoundEnabled = _tmp_10 != 0;
            final boolean _tmpPomodoroSessionEndSoundEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfPomodoroSessionEndSoundEnabled);
            _tmpPomodoroSessionEndSoundEnabled = _tmp_11 != 0;
            final boolean _tmpPomodoroBreakEndSoundEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPomodoroBreakEndSoundEnabled);
            _tmpPomodoroBreakEndSoundEnabled = _tmp_12 != 0;
            final boolean _tmpPomodoroGlobalSoundEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPomodoroGlobalSoundEnabled);
            _tmpPomodoroGlobalSoundEnabled = _tmp_13 != 0;
            final boolean _tmpPomodoroAutoStartSessionsEnabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartSessionsEnabled);
            _tmpPomodoroAutoStartSessionsEnabled = _tmp_14 != 0;
            final boolean _tmpPomodoroAutoStartBreaksEnabled;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartBreaksEnabled);
            _tmpPomodoroAutoStartBreaksEnabled = _tmp_15 != 0;
            final boolean _tmpPomodoroCountdownTimerEnabled;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfPomodoroCountdownTimerEnabled);
            _tmpPomodoroCountdownTimerEnabled = _tmp_16 != 0;
            final boolean _tmpPomodoroNotificationsEnabled;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfPomodoroNotificationsEnabled);
            _tmpPomodoroNotificationsEnabled = _tmp_17 != 0;
            final boolean _tmpPomodoroPreventScreenLockEnabled;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfPomodoroPreventScreenLockEnabled);
            _tmpPomodoroPreventScreenLockEnabled = _tmp_18 != 0;
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfSyncStatus);
            // The status read here is one of the two dirty states, which lets the caller see which
            // of the two matched.
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_19);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final StringSyncProperty _tmpEmail;
            // The email group uses the same all-three-NULL test as in get.
            if (!((_cursor.isNull(_cursorIndexOfEmailCurrent) && _cursor.isNull(_cursorIndexOfEmailBackup)) && _cursor.isNull(_cursorIndexOfEmailStatus))) {
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfEmailCurrent);
              final String _tmp_21;
              _tmp_21 = _cursor.getString(_cursorIndexOfEmailBackup);
              final PropertySyncStatus _tmp_22;
              final String _tmp_23;
              _tmp_23 = _cursor.getString(_cursorIndexOfEmailStatus);
              _tmp_22 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
              _tmpEmail = new StringSyncProperty(_tmp_20,_tmp_21,_tmp_22);
            } else {
              _tmpEmail = null;
            }
            final StringSyncProperty _tmpName;
            if (!((_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup)) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmp_24;
              _tmp_24 = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmp_25;
              _tmp_25 = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmp_26;
              final String _tmp_27;
              _tmp_27 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmp_26 = __togglTypeConverters.toPropertySyncStatus(_tmp_27);
              _tmpName = new StringSyncProperty(_tmp_24,_tmp_25,_tmp_26);
            } else {
              _tmpName = null;
            }
            final NullableWorkspaceLocalIdSyncProperty _tmpDefaultWorkspaceId;
            // The current and backup workspace ids are each converted with toWorkspaceLocalId from
            // their own nullable Long.
            if (!((_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdStatus))) {
              final LocalId _tmp_28;
              final Long _tmp_29;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdCurrent);
              }
              _tmp_28 = __togglTypeConverters.toWorkspaceLocalId(_tmp_29);
              final LocalId _tmp_30;
              final Long _tmp_31;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdBackup);
              }
              _tmp_30 = __togglTypeConverters.toWorkspaceLocalId(_tmp_31);
              final PropertySyncStatus _tmp_32;
              final String _tmp_33;
              _tmp_33 = _cursor.getString(_cursorIndexOfDefaultWorkspaceIdStatus);
              _tmp_32 = __togglTypeConverters.toPropertySyncStatus(_tmp_33);
              _tmpDefaultWorkspaceId = new NullableWorkspaceLocalIdSyncProperty(_tmp_28,_tmp_30,_tmp_32);
            } else {
              _tmpDefaultWorkspaceId = null;
            }
            final BooleanSyncProperty _tmpManualModeEnabled;
            // manualModeEnabled is built whenever any of its three columns is non-NULL.
            if (!((_cursor.isNull(_cursorIndexOfManualModeEnabledCurrent) && _cursor.isNull(_cursorIndexOfManualModeEnabledBackup)) && _cursor.isNull(_cursorIndexOfManualModeEnabledStatus))) {
              final boolean _tmp_34;
              final int _tmp_35;
              _tmp_35 = _cursor.getInt(_cursorIndexOfManualModeEnabledCurrent);
              _tmp_34 = _tmp_35 != 0;
              final boolean _tmp_36;
              final int _tmp_37;
              _tmp_37 = _cursor.getInt(_cursorIndexOfManualModeEnabledBackup);
              _tmp_36 = _tmp_37 != 0;
              final PropertySyncStatus _tmp_38;
              final String _tmp_39;
              _tmp_39 = _cursor.getString(_cursorIndexOfManualModeEnabledStatus);
              _tmp_38 = __togglTypeConverters.toPropertySyncStatus(_tmp_39);
              _tmpManualModeEnabled = new BooleanSyncProperty(_tmp_34,_tmp_36,_tmp_38);
            } else {
              _tmpManualModeEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpTwentyFourHourClockEnabled;
            if (!((_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledStatus))) {
              final Boolean _tmp_40;
              final Integer _tmp_41;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledCurrent);
              }
              // For example, a NULL column gives null and a stored 0 gives false.
              _tmp_40 = _tmp_41 == null ? null : _tmp_41 != 0;
              final Boolean _tmp_42;
              final Integer _tmp_43;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledBackup);
              }
              _tmp_42 = _tmp_43 == null ? null : _tmp_43 != 0;
              final PropertySyncStatus _tmp_44;
              final String _tmp_45;
              _tmp_45 = _cursor.getString(_cursorIndexOfTwentyFourHourClockEnabledStatus);
              _tmp_44 = __togglTypeConverters.toPropertySyncStatus(_tmp_45);
              _tmpTwentyFourHourClockEnabled = new NullableBooleanSyncProperty(_tmp_40,_tmp_42,_tmp_44);
            } else {
              _tmpTwentyFourHourClockEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpGroupSimilarTimeEntriesEnabled;
            if (!((_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus))) {
              final Boolean _tmp_46;
              final Integer _tmp_47;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent)) {
                _tmp_47 = null;
              } else {
                _tmp_47 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent);
              }
              _tmp_46 = _tmp_47 == null ? null : _tmp_47 != 0;
              final Boolean _tmp_48;
              final Integer _tmp_49;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) {
                _tmp_49 = null;
              } else {
                _tmp_49 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup);
              }
              _tmp_48 = _tmp_49 == null ? null : _tmp_49 != 0;
              final PropertySyncStatus _tmp_50;
              final String _tmp_51;
              _tmp_51 = _cursor.getString(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus);
              _tmp_50 = __togglTypeConverters.toPropertySyncStatus(_tmp_51);
              _tmpGroupSimilarTimeEntriesEnabled = new NullableBooleanSyncProperty(_tmp_46,_tmp_48,_tmp_50);
            } else {
              _tmpGroupSimilarTimeEntriesEnabled = null;
            }
            final NullableStringSyncProperty _tmpDateFormat;
            if (!((_cursor.isNull(_cursorIndexOfDateFormatCurrent) && _cursor.isNull(_cursorIndexOfDateFormatBackup)) && _cursor.isNull(_cursorIndexOfDateFormatStatus))) {
              final String _tmp_52;
              _tmp_52 = _cursor.getString(_cursorIndexOfDateFormatCurrent);
              final String _tmp_53;
              _tmp_53 = _cursor.getString(_cursorIndexOfDateFormatBackup);
              final PropertySyncStatus _tmp_54;
              final String _tmp_55;
              _tmp_55 = _cursor.getString(_cursorIndexOfDateFormatStatus);
              _tmp_54 = __togglTypeConverters.toPropertySyncStatus(_tmp_55);
              _tmpDateFormat = new NullableStringSyncProperty(_tmp_52,_tmp_53,_tmp_54);
            } else {
              _tmpDateFormat = null;
            }
            final NullableStringSyncProperty _tmpDurationFormat;
            if (!((_cursor.isNull(_cursorIndexOfDurationFormatCurrent) && _cursor.isNull(_cursorIndexOfDurationFormatBackup)) && _cursor.isNull(_cursorIndexOfDurationFormatStatus))) {
              final String _tmp_56;
              _tmp_56 = _cursor.getString(_cursorIndexOfDurationFormatCurrent);
              final String _tmp_57;
              _tmp_57 = _cursor.getString(_cursorIndexOfDurationFormatBackup);
              final PropertySyncStatus _tmp_58;
              final String _tmp_59;
              _tmp_59 = _cursor.getString(_cursorIndexOfDurationFormatStatus);
              _tmp_58 = __togglTypeConverters.toPropertySyncStatus(_tmp_59);
              _tmpDurationFormat = new NullableStringSyncProperty(_tmp_56,_tmp_57,_tmp_58);
            } else {
              _tmpDurationFormat = null;
            }
            final IntSyncProperty _tmpFirstDayOfTheWeek;
            // firstDayOfTheWeek is read as two ints and a status.
            if (!((_cursor.isNull(_cursorIndexOfFirstDayOfTheWeekCurrent) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekBackup)) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekStatus))) {
              final int _tmp_60;
              _tmp_60 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekCurrent);
              final int _tmp_61;
              _tmp_61 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekBackup);
              final PropertySyncStatus _tmp_62;
              final String _tmp_63;
              _tmp_63 = _cursor.getString(_cursorIndexOfFirstDayOfTheWeekStatus);
              _tmp_62 = __togglTypeConverters.toPropertySyncStatus(_tmp_63);
              _tmpFirstDayOfTheWeek = new IntSyncProperty(_tmp_60,_tmp_61,_tmp_62);
            } else {
              _tmpFirstDayOfTheWeek = null;
            }
            final StringSyncProperty _tmpSmartAlertsOption;
            if (!((_cursor.isNull(_cursorIndexOfSmartAlertsOptionCurrent) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionBackup)) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionStatus))) {
              final String _tmp_64;
              _tmp_64 = _cursor.getString(_cursorIndexOfSmartAlertsOptionCurrent);
              final String _tmp_65;
              _tmp_65 = _cursor.getString(_cursorIndexOfSmartAlertsOptionBackup);
              final PropertySyncStatus _tmp_66;
              final String _tmp_67;
              _tmp_67 = _cursor.getString(_cursorIndexOfSmartAlertsOptionStatus);
              _tmp_66 = __togglTypeConverters.toPropertySyncStatus(_tmp_67);
              _tmpSmartAlertsOption = new StringSyncProperty(_tmp_64,_tmp_65,_tmp_66);
            } else {
              _tmpSmartAlertsOption = null;
            }
            final NullableStringSyncProperty _tmpTimezone;
            // timezone is the last group, the same as in the other readers.
            if (!((_cursor.isNull(_cursorIndexOfTimezoneCurrent) && _cursor.isNull(_cursorIndexOfTimezoneBackup)) && _cursor.isNull(_cursorIndexOfTimezoneStatus))) {
              final String _tmp_68;
              _tmp_68 = _cursor.getString(_cursorIndexOfTimezoneCurrent);
              final String _tmp_69;
              _tmp_69 = _cursor.getString(_cursorIndexOfTimezoneBackup);
              final PropertySyncStatus _tmp_70;
              final String _tmp_71;
              _tmp_71 = _cursor.getString(_cursorIndexOfTimezoneStatus);
              _tmp_70 = __togglTypeConverters.toPropertySyncStatus(_tmp_71);
              _tmpTimezone = new NullableStringSyncProperty(_tmp_68,_tmp_69,_tmp_70);
            } else {
              _tmpTimezone = null;
            }
            // Built from the same 33 values as in get, in the constructor's order.
            _result = new DatabaseUser(_tmpServerId,_tmpEmail,_tmpName,_tmpDefaultWorkspaceId,_tmpThemeMode,_tmpCellSwipeActionsEnabled,_tmpShowSuggestionsEnabled,_tmpCalendarIntegrationEnabled,_tmpRunningTimerNotificationEnabled,_tmpStoppedTimerNotificationEnabled,_tmpHapticFeedbackEnabled,_tmpCalendarIds,_tmpPomodoroFocusDuration,_tmpPomodoroBreakDuration,_tmpPomodoroTickingSoundEnabled,_tmpPomodoroSessionEndSoundEnabled,_tmpPomodoroBreakEndSoundEnabled,_tmpPomodoroGlobalSoundEnabled,_tmpPomodoroAutoStartSessionsEnabled,_tmpPomodoroAutoStartBreaksEnabled,_tmpPomodoroCountdownTimerEnabled,_tmpPomodoroNotificationsEnabled,_tmpPomodoroPreventScreenLockEnabled,_tmpManualModeEnabled,_tmpTwentyFourHourClockEnabled,_tmpGroupSimilarTimeEntriesEnabled,_tmpDateFormat,_tmpDurationFormat,_tmpFirstDayOfTheWeek,_tmpSmartAlertsOption,_tmpSyncStatus,_tmpTimezone,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both cursor and pooled query are released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Answers whether any row has a syncStatus other than InSync. EXISTS always yields exactly one
  // row holding 1 or 0, so an empty table gives false and a single row in SyncNeeded gives true.
  @Override
  public Object hasUnsyncedData(final Continuation<? super Boolean> arg0) {
    // A row whose syncStatus is NULL is not counted, because NULL != 'InSync' is NULL in SQL, not
    // true.
    final String _sql = "SELECT EXISTS (SELECT * FROM users WHERE syncStatus != 'InSync')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        // The read runs outside a transaction with no cursor copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The single EXISTS value sits at column position 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // 1 maps to true and 0 to false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after the one run.
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns a Flow that emits the first user, or null, and emits again after writes to the users
  // table. The query object is acquired once here and reused for every run.
  @Override
  public Flow<DatabaseUser> getFlow() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction. The table list {"users"} decides which writes
    // trigger a new run, so SQL that also reads another table would need that table listed too.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<DatabaseUser>() {
      @Override
      @Nullable
      public DatabaseUser call() throws Exception {
        // Runs when the Flow is first collected and again each time Room reports that users
        // changed. Each run opens a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups repeat on every run, so each emission reflects the column names at that
          // moment.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfThemeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "themeMode");
          final int _cursorIndexOfCellSwipeActionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled");
          final int _cursorIndexOfShowSuggestionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled");
          final int _cursorIndexOfCalendarIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIntegrationEnabled");
          final int _cursorIndexOfRunningTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled");
          final int _cursorIndexOfStoppedTimerNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled");
          final int _cursorIndexOfHapticFeedbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled");
          final int _cursorIndexOfCalendarIds = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIds");
          final int _cursorIndexOfPomodoroFocusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration");
          final int _cursorIndexOfPomodoroBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration");
          final int _cursorIndexOfPomodoroTickingSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTickingSoundEnabled");
          final int _cursorIndexOfPomodoroSessionEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionEndSoundEnabled");
          final int _cursorIndexOfPomodoroBreakEndSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakEndSoundEnabled");
          final int _cursorIndexOfPomodoroGlobalSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled");
          final int _cursorIndexOfPomodoroAutoStartSessionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled");
          final int _cursorIndexOfPomodoroAutoStartBreaksEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled");
          final int _cursorIndexOfPomodoroCountdownTimerEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled");
          final int _cursorIndexOfPomodoroNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled");
          final int _cursorIndexOfPomodoroPreventScreenLockEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfEmailCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "email_current");
          final int _cursorIndexOfEmailBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "email_backup");
          final int _cursorIndexOfEmailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfDefaultWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_current");
          final int _cursorIndexOfDefaultWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_backup");
          final int _cursorIndexOfDefaultWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_status");
          final int _cursorIndexOfManualModeEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_current");
          final int _cursorIndexOfManualModeEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_backup");
          final int _cursorIndexOfManualModeEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "manualModeEnabled_status");
          final int _cursorIndexOfTwentyFourHourClockEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_current");
          final int _cursorIndexOfTwentyFourHourClockEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_backup");
          final int _cursorIndexOfTwentyFourHourClockEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_status");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_current");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_backup");
          final int _cursorIndexOfGroupSimilarTimeEntriesEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_status");
          final int _cursorIndexOfDateFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_current");
          final int _cursorIndexOfDateFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_backup");
          final int _cursorIndexOfDateFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_status");
          final int _cursorIndexOfDurationFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_current");
          final int _cursorIndexOfDurationFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_backup");
          final int _cursorIndexOfDurationFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_status");
          final int _cursorIndexOfFirstDayOfTheWeekCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_current");
          final int _cursorIndexOfFirstDayOfTheWeekBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_backup");
          final int _cursorIndexOfFirstDayOfTheWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_status");
          final int _cursorIndexOfSmartAlertsOptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_current");
          final int _cursorIndexOfSmartAlertsOptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_backup");
          final int _cursorIndexOfSmartAlertsOptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_status");
          final int _cursorIndexOfTimezoneCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_current");
          final int _cursorIndexOfTimezoneBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_backup");
          final int _cursorIndexOfTimezoneStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_status");
          final DatabaseUser _result;
          // Null is emitted, not skipped, when the table is empty, for example right after clear.
          if(_cursor.moveToFirst()) {
            final UserServerId _tmpServerId;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfServerId);
            }
            // A NULL server id reaches the converter as null, as in the other readers.
            _tmpServerId = __togglTypeConverters.toUserServerId(_tmp);
            final int _tmpThemeMode;
            _tmpThemeMode = _cursor.getInt(_cursorIndexOfThemeMode);
            final boolean _tmpCellSwipeActionsEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCellSwipeActionsEnabled);
            _tmpCellSwipeActionsEnabled = _tmp_1 != 0;
            final boolean _tmpShowSuggestionsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowSuggestionsEnabled);
            _tmpShowSuggestionsEnabled = _tmp_2 != 0;
            final boolean _tmpCalendarIntegrationEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCalendarIntegrationEnabled);
            _tmpCalendarIntegrationEnabled = _tmp_3 != 0;
            final boolean _tmpRunningTimerNotificationEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRunningTimerNotificationEnabled);
            _tmpRunningTimerNotificationEnabled = _tmp_4 != 0;
            final boolean _tmpStoppedTimerNotificationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStoppedTimerNotificationEnabled);
            _tmpStoppedTimerNotificationEnabled = _tmp_5 != 0;
            final boolean _tmpHapticFeedbackEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHapticFeedbackEnabled);
            _tmpHapticFeedbackEnabled = _tmp_6 != 0;
            final List<String> _tmpCalendarIds;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCalendarIds);
            // toStringList receives the stored text from insert position 9.
            _tmpCalendarIds = __togglTypeConverters.toStringList(_tmp_7);
            final Duration _tmpPomodoroFocusDuration;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPomodoroFocusDuration)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfPomodoroFocusDuration);
            }
            _tmpPomodoroFocusDuration = __togglTypeConverters.fromEpoch(_tmp_8);
            final Duration _tmpPomodoroBreakDuration;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPomodoroBreakDuration)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPomodoroBreakDuration);
            }
            _tmpPomodoroBreakDuration = __togglTypeConverters.fromEpoch(_tmp_9);
            final boolean _tmpPomodoroTickingSoundEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfPomodoroTickingSoundEnabled);
            _tmpPomodoroTickingSoundEnabled = _tmp_10 != 0;
            final boolean _tmpPomodoroSessionEndSoundEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfPomodoroSessionEndSoundEnabled);
            _tmpPomodoroSessionEndSoundEnabled = _tmp_11 != 0;
            final boolean _tmpPomodoroBreakEndSoundEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPomodoroBreakEndSoundEnabled);
            _tmpPomodoroBreakEndSoundEnabled = _tmp_12 != 0;
            final boolean _tmpPomodoroGlobalSoundEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPomodoroGlobalSoundEnabled);
            _tmpPomodoroGlobalSoundEnabled = _tmp_13 != 0;
            final boolean _tmpPomodoroAutoStartSessionsEnabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartSessionsEnabled);
            _tmpPomodoroAutoStartSessionsEnabled = _tmp_14 != 0;
            final boolean _tmpPomodoroAutoStartBreaksEnabled;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartBreaksEnabled);
            _tmpPomodoroAutoStartBreaksEnabled = _tmp_15 != 0;
            final boolean _tmpPomodoroCountdownTimerEnabled;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfPomodoroCountdownTimerEnabled);
            _tmpPomodoroCountdownTimerEnabled = _tmp_16 != 0;
            final boolean _tmpPomodoroNotificationsEnabled;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfPomodoroNotificationsEnabled);
            _tmpPomodoroNotificationsEnabled = _tmp_17 != 0;
            final boolean _tmpPomodoroPreventScreenLockEnabled;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfPomodoroPreventScreenLockEnabled);
            _tmpPomodoroPreventScreenLockEnabled = _tmp_18 != 0;
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfSyncStatus);
            // The entity status text is converted back to its enum for each emission.
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_19);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final StringSyncProperty _tmpEmail;
            // The email group is rebuilt under the same all-three-NULL rule.
            if (!((_cursor.isNull(_cursorIndexOfEmailCurrent) && _cursor.isNull(_cursorIndexOfEmailBackup)) && _cursor.isNull(_cursorIndexOfEmailStatus))) {
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfEmailCurrent);
              final String _tmp_21;
              _tmp_21 = _cursor.getString(_cursorIndexOfEmailBackup);
              final PropertySyncStatus _tmp_22;
              final String _tmp_23;
              _tmp_23 = _cursor.getString(_cursorIndexOfEmailStatus);
              _tmp_22 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
              _tmpEmail = new StringSyncProperty(_tmp_20,_tmp_21,_tmp_22);
            } else {
              _tmpEmail = null;
            }
            final StringSyncProperty _tmpName;
            if (!((_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup)) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmp_24;
              _tmp_24 = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmp_25;
              _tmp_25 = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmp_26;
              final String _tmp_27;
              _tmp_27 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmp_26 = __togglTypeConverters.toPropertySyncStatus(_tmp_27);
              _tmpName = new StringSyncProperty(_tmp_24,_tmp_25,_tmp_26);
            } else {
              _tmpName = null;
            }
            final NullableWorkspaceLocalIdSyncProperty _tmpDefaultWorkspaceId;
            if (!((_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) && _cursor.isNull(_cursorIndexOfDefaultWorkspaceIdStatus))) {
              final LocalId _tmp_28;
              final Long _tmp_29;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdCurrent);
              }
              _tmp_28 = __togglTypeConverters.toWorkspaceLocalId(_tmp_29);
              final LocalId _tmp_30;
              final Long _tmp_31;
              if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdBackup);
              }
              _tmp_30 = __togglTypeConverters.toWorkspaceLocalId(_tmp_31);
              final PropertySyncStatus _tmp_32;
              final String _tmp_33;
              _tmp_33 = _cursor.getString(_cursorIndexOfDefaultWorkspaceIdStatus);
              _tmp_32 = __togglTypeConverters.toPropertySyncStatus(_tmp_33);
              _tmpDefaultWorkspaceId = new NullableWorkspaceLocalIdSyncProperty(_tmp_28,_tmp_30,_tmp_32);
            } else {
              _tmpDefaultWorkspaceId = null;
            }
            final BooleanSyncProperty _tmpManualModeEnabled;
            if (!((_cursor.isNull(_cursorIndexOfManualModeEnabledCurrent) && _cursor.isNull(_cursorIndexOfManualModeEnabledBackup)) && _cursor.isNull(_cursorIndexOfManualModeEnabledStatus))) {
              final boolean _tmp_34;
              final int _tmp_35;
              _tmp_35 = _cursor.getInt(_cursorIndexOfManualModeEnabledCurrent);
              _tmp_34 = _tmp_35 != 0;
              final boolean _tmp_36;
              final int _tmp_37;
              _tmp_37 = _cursor.getInt(_cursorIndexOfManualModeEnabledBackup);
              _tmp_36 = _tmp_37 != 0;
              final PropertySyncStatus _tmp_38;
              final String _tmp_39;
              _tmp_39 = _cursor.getString(_cursorIndexOfManualModeEnabledStatus);
              _tmp_38 = __togglTypeConverters.toPropertySyncStatus(_tmp_39);
              _tmpManualModeEnabled = new BooleanSyncProperty(_tmp_34,_tmp_36,_tmp_38);
            } else {
              _tmpManualModeEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpTwentyFourHourClockEnabled;
            if (!((_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) && _cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledStatus))) {
              final Boolean _tmp_40;
              final Integer _tmp_41;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledCurrent);
              }
              // NULL stays null, and any non-zero value gives true.
              _tmp_40 = _tmp_41 == null ? null : _tmp_41 != 0;
              final Boolean _tmp_42;
              final Integer _tmp_43;
              if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledBackup);
              }
              _tmp_42 = _tmp_43 == null ? null : _tmp_43 != 0;
              final PropertySyncStatus _tmp_44;
              final String _tmp_45;
              _tmp_45 = _cursor.getString(_cursorIndexOfTwentyFourHourClockEnabledStatus);
              _tmp_44 = __togglTypeConverters.toPropertySyncStatus(_tmp_45);
              _tmpTwentyFourHourClockEnabled = new NullableBooleanSyncProperty(_tmp_40,_tmp_42,_tmp_44);
            } else {
              _tmpTwentyFourHourClockEnabled = null;
            }
            final NullableBooleanSyncProperty _tmpGroupSimilarTimeEntriesEnabled;
            if (!((_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) && _cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus))) {
              final Boolean _tmp_46;
              final Integer _tmp_47;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent)) {
                _tmp_47 = null;
              } else {
                _tmp_47 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent);
              }
              _tmp_46 = _tmp_47 == null ? null : _tmp_47 != 0;
              final Boolean _tmp_48;
              final Integer _tmp_49;
              if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) {
                _tmp_49 = null;
              } else {
                _tmp_49 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup);
              }
              _tmp_48 = _tmp_49 == null ? null : _tmp_49 != 0;
              final PropertySyncStatus _tmp_50;
              final String _tmp_51;
              _tmp_51 = _cursor.getString(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus);
              _tmp_50 = __togglTypeConverters.toPropertySyncStatus(_tmp_51);
              _tmpGroupSimilarTimeEntriesEnabled = new NullableBooleanSyncProperty(_tmp_46,_tmp_48,_tmp_50);
            } else {
              _tmpGroupSimilarTimeEntriesEnabled = null;
            }
            final NullableStringSyncProperty _tmpDateFormat;
            if (!((_cursor.isNull(_cursorIndexOfDateFormatCurrent) && _cursor.isNull(_cursorIndexOfDateFormatBackup)) && _cursor.isNull(_cursorIndexOfDateFormatStatus))) {
              final String _tmp_52;
              _tmp_52 = _cursor.getString(_cursorIndexOfDateFormatCurrent);
              final String _tmp_53;
              _tmp_53 = _cursor.getString(_cursorIndexOfDateFormatBackup);
              final PropertySyncStatus _tmp_54;
              final String _tmp_55;
              _tmp_55 = _cursor.getString(_cursorIndexOfDateFormatStatus);
              _tmp_54 = __togglTypeConverters.toPropertySyncStatus(_tmp_55);
              _tmpDateFormat = new NullableStringSyncProperty(_tmp_52,_tmp_53,_tmp_54);
            } else {
              _tmpDateFormat = null;
            }
            final NullableStringSyncProperty _tmpDurationFormat;
            if (!((_cursor.isNull(_cursorIndexOfDurationFormatCurrent) && _cursor.isNull(_cursorIndexOfDurationFormatBackup)) && _cursor.isNull(_cursorIndexOfDurationFormatStatus))) {
              final String _tmp_56;
              _tmp_56 = _cursor.getString(_cursorIndexOfDurationFormatCurrent);
              final String _tmp_57;
              _tmp_57 = _cursor.getString(_cursorIndexOfDurationFormatBackup);
              final PropertySyncStatus _tmp_58;
              final String _tmp_59;
              _tmp_59 = _cursor.getString(_cursorIndexOfDurationFormatStatus);
              _tmp_58 = __togglTypeConverters.toPropertySyncStatus(_tmp_59);
              _tmpDurationFormat = new NullableStringSyncProperty(_tmp_56,_tmp_57,_tmp_58);
            } else {
              _tmpDurationFormat = null;
            }
            final IntSyncProperty _tmpFirstDayOfTheWeek;
            // firstDayOfTheWeek values pass through as plain ints.
            if (!((_cursor.isNull(_cursorIndexOfFirstDayOfTheWeekCurrent) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekBackup)) && _cursor.isNull(_cursorIndexOfFirstDayOfTheWeekStatus))) {
              final int _tmp_60;
              _tmp_60 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekCurrent);
              final int _tmp_61;
              _tmp_61 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekBackup);
              final PropertySyncStatus _tmp_62;
              final String _tmp_63;
              _tmp_63 = _cursor.getString(_cursorIndexOfFirstDayOfTheWeekStatus);
              _tmp_62 = __togglTypeConverters.toPropertySyncStatus(_tmp_63);
              _tmpFirstDayOfTheWeek = new IntSyncProperty(_tmp_60,_tmp_61,_tmp_62);
            } else {
              _tmpFirstDayOfTheWeek = null;
            }
            final StringSyncProperty _tmpSmartAlertsOption;
            if (!((_cursor.isNull(_cursorIndexOfSmartAlertsOptionCurrent) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionBackup)) && _cursor.isNull(_cursorIndexOfSmartAlertsOptionStatus))) {
              final String _tmp_64;
              _tmp_64 = _cursor.getString(_cursorIndexOfSmartAlertsOptionCurrent);
              final String _tmp_65;
              _tmp_65 = _cursor.getString(_cursorIndexOfSmartAlertsOptionBackup);
              final PropertySyncStatus _tmp_66;
              final String _tmp_67;
              _tmp_67 = _cursor.getString(_cursorIndexOfSmartAlertsOptionStatus);
              _tmp_66 = __togglTypeConverters.toPropertySyncStatus(_tmp_67);
              _tmpSmartAlertsOption = new StringSyncProperty(_tmp_64,_tmp_65,_tmp_66);
            } else {
              _tmpSmartAlertsOption = null;
            }
            final NullableStringSyncProperty _tmpTimezone;
            if (!((_cursor.isNull(_cursorIndexOfTimezoneCurrent) && _cursor.isNull(_cursorIndexOfTimezoneBackup)) && _cursor.isNull(_cursorIndexOfTimezoneStatus))) {
              final String _tmp_68;
              _tmp_68 = _cursor.getString(_cursorIndexOfTimezoneCurrent);
              final String _tmp_69;
              _tmp_69 = _cursor.getString(_cursorIndexOfTimezoneBackup);
              final PropertySyncStatus _tmp_70;
              final String _tmp_71;
              _tmp_71 = _cursor.getString(_cursorIndexOfTimezoneStatus);
              _tmp_70 = __togglTypeConverters.toPropertySyncStatus(_tmp_71);
              _tmpTimezone = new NullableStringSyncProperty(_tmp_68,_tmp_69,_tmp_70);
            } else {
              _tmpTimezone = null;
            }
            // Built in the constructor's positional order, as in the other readers.
            _result = new DatabaseUser(_tmpServerId,_tmpEmail,_tmpName,_tmpDefaultWorkspaceId,_tmpThemeMode,_tmpCellSwipeActionsEnabled,_tmpShowSuggestionsEnabled,_tmpCalendarIntegrationEnabled,_tmpRunningTimerNotificationEnabled,_tmpStoppedTimerNotificationEnabled,_tmpHapticFeedbackEnabled,_tmpCalendarIds,_tmpPomodoroFocusDuration,_tmpPomodoroBreakDuration,_tmpPomodoroTickingSoundEnabled,_tmpPomodoroSessionEndSoundEnabled,_tmpPomodoroBreakEndSoundEnabled,_tmpPomodoroGlobalSoundEnabled,_tmpPomodoroAutoStartSessionsEnabled,_tmpPomodoroAutoStartBreaksEnabled,_tmpPomodoroCountdownTimerEnabled,_tmpPomodoroNotificationsEnabled,_tmpPomodoroPreventScreenLockEnabled,_tmpManualModeEnabled,_tmpTwentyFourHourClockEnabled,_tmpGroupSimilarTimeEntriesEnabled,_tmpDateFormat,_tmpDurationFormat,_tmpFirstDayOfTheWeek,_tmpSmartAlertsOption,_tmpSyncStatus,_tmpTimezone,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object outlives this run, because the next
          // change to users runs the same Callable again.
          _cursor.close();
        }
      }

      // The pooled query is released when the garbage collector finalizes this Callable. That
      // happens at an unspecified time after the Flow and its collectors no longer reference it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs UserDao's default body with this instance as receiver. Unlike set, no withTransaction
  // wraps the call here, so if it calls several methods of this class, each runs in its own
  // transaction.
  @Override
  public Object rollbackEmailIfDirty(final Continuation<? super Unit> arg0) {
    return UserDao.DefaultImpls.rollbackEmailIfDirty(UserDao_Impl.this, arg0);
  }

  // Delegates to UserDao's default body with no surrounding transaction added here. Any statements
  // it reaches through this class commit one at a time.
  @Override
  public Object markAsSyncing(final Continuation<? super Unit> arg0) {
    return UserDao.DefaultImpls.markAsSyncing(UserDao_Impl.this, arg0);
  }

  // Delegates to UserDao's default body the same way markAsSyncing does, without a withTransaction
  // wrapper.
  @Override
  public Object markAsSynced(final Continuation<? super Unit> arg0) {
    return UserDao.DefaultImpls.markAsSynced(UserDao_Impl.this, arg0);
  }
}
