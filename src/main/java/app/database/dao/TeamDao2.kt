/*
 * Implements TeamDao directly on Room, storing team members and user groups per workspace. Writes
 * go through two INSERT OR REPLACE adapters and two shared DELETE statements, all encoding ids and
 * sets with one ValueConverters instance. The suspend operations hand their work to separate
 * callable and function objects that run inside a Room transaction. observe builds a Flow that
 * runs its query again when team_members, user_groups or workspaces change. The two load methods
 * fill buckets in a LongSparseArray, keyed by workspace id, from one IN query per batch of keys.
 */
package app.database.dao

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.bottomsheet.BottomSheetHandler
import app.bottomsheet.BottomSheetLambda
import app.db.migrations.ValueConverters
import app.goals.GoalsEffectLambda
import app.model.DatabaseTeamMember
import app.model.DatabaseUserGroup
import app.timeentry2.TeamMember.ActiveStatus
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

class TeamDao2(val database: RoomDatabase) : TeamDao() {
    /**
     * One converter instance serves both adapters, observe and the loaders, so id and set columns
     * are encoded on write the same way they are decoded on read.
     */
    val converters = ValueConverters()

    /**
     * Binds a DatabaseTeamMember to six positional parameters in the column order of the INSERT. A
     * row with the same key is replaced rather than rejected.
     */
    val teamMemberInsertAdapter =
        object : EntityInsertionAdapter<DatabaseTeamMember>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `team_members` (`teamMemberId`,`workspaceId`,`name`,`email`,`activeStatus`,`groups`) VALUES (?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, item: DatabaseTeamMember) {
                val _temp = converters.idValue(item.teamMemberId)
                // idValue may give null, which is stored as SQL NULL. The loader below raises an
                // error when converting this column back yields null.
                if (_temp == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _temp)
                }
                val _temp_1 = converters.idValue(item.workspaceId)
                if (_temp_1 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _temp_1)
                }
                statement.bindString(3, item.name)
                statement.bindString(4, item.email)
                // The enum is stored by name, and the reading loop maps these exact strings back.
                // Renaming a constant without changing both sides makes existing rows fail to
                // load.
                val _tmp = when (item.activeStatus) {
                    app.timeentry2.TeamMember.ActiveStatus.Active -> "Active"
                    app.timeentry2.TeamMember.ActiveStatus.Invited -> "Invited"
                    app.timeentry2.TeamMember.ActiveStatus.Inactive -> "Inactive"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + item.activeStatus)
                }
                statement.bindString(5, _tmp)
                val _tmp_1 = item.groups
                // Each group is turned into text by the given transform and the results are joined
                // with commas. A null set is stored as NULL, while an empty set becomes an empty
                // string.
                val _tmp_2: String? =
                    if (_tmp_1 != null) {
                        _tmp_1.joinToString(",", transform = SwitchActionLambda(4))
                    } else {
                        null
                    }
                if (_tmp_2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp_2)
                }
            }
        }

    /**
     * User groups follow the same pattern. The group id is bound straight from its value and is
     * never NULL, while the user id set goes through joinIdSetHashed and is stored as NULL when
     * that returns null.
     */
    val userGroupInsertAdapter =
        object : EntityInsertionAdapter<DatabaseUserGroup>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `user_groups` (`userGroupId`,`workspaceId`,`name`,`userIds`) VALUES (?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, item: DatabaseUserGroup) {
                statement.bindLong(1, item.userGroupId.value)
                val _temp = converters.idValue(item.workspaceId)
                if (_temp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _temp)
                }
                statement.bindString(3, item.name)
                val _tmp = converters.joinIdSetHashed(item.userIds)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp)
                }
            }
        }

    /**
     * SharedSQLiteStatement compiles each DELETE once and reuses it across calls. Each statement
     * clears its whole table, not one workspace.
     */
    val deleteTeamMembersQuery = DeleteTeamMembersQuery(database)
    val deleteUserGroupsQuery = DeleteUserGroupsQuery(database)

    override suspend fun sync(): List<NetworkTeamMember> {
        // withTransaction runs GoalsEffectLambda as a single transaction, so its reads and writes
        // commit or roll back together, and its list becomes the result.
        return database.withTransaction(GoalsEffectLambda(5, this))
    }

    override suspend fun loadLocal(): PureTeams {
        // With inTransaction set to true, CoroutinesRoom.execute runs the callable on Room's
        // executor inside a transaction and suspends until it finishes. upload and download work
        // the same way.
        return CoroutinesRoom.execute(
            database,
            true,
            TeamDeleteCallable(this)
        )
    }

    override suspend fun saveLocal() {
        CoroutinesRoom.execute(database, true, TeamClearCallable(this))
    }

    /**
     * The query selects the workspace row itself, and TeamWithMembersQuery turns each result into
     * PureTeams?. Listing all three tables makes the Flow query again when members or groups
     * change, not only when the workspace does.
     */
    override fun observe(workspaceId: Workspace.LocalId): Flow<PureTeams?> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT rawId FROM workspaces WHERE rawId = ? LIMIT 1", 1)
        val _tmp = converters.idValue(workspaceId)
        // A null id binds NULL, and rawId = NULL matches no row in SQL, so the query finds
        // nothing.
        if (_tmp == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindLong(1, _tmp)
        }

        val _tables = arrayOf(
            "team_members",
            "user_groups",
            "workspaces"
        )
        val _inTransaction = true
        return CoroutinesRoom.createFlow(
            database,
            _inTransaction,
            _tables,
            TeamWithMembersQuery(this, _statement)
        )
    }

    override suspend fun update(
        workspaceId: Workspace.LocalId,
        teams: ArrayList<DatabaseTeamMember>,
        userGroups: ArrayList<DatabaseUserGroup>,
    ): Long? {
        // The workspace id, members and groups go to WorkspaceSaveFunction inside one transaction,
        // so if it throws, none of its writes are kept.
        return database.withTransaction(WorkspaceSaveFunction(this, workspaceId, teams, userGroups))
    }

    override suspend fun upload(teams: ArrayList<DatabaseTeamMember>): List<Long> {
        return CoroutinesRoom.execute(
            database,
            true,
            TeamInsertCallable(this, teams)
        )
    }

    override suspend fun download(networkTeams: List<DatabaseTeamMember>): List<Long> {
        return CoroutinesRoom.execute(
            database,
            true,
            DaoCallable(this, 1, networkTeams)
        )
    }

    /**
     * For each workspace id key in workspaceMap, appends that workspace's team members to the
     * key's list. The caller supplies the keys and lists and reads the results back from the same
     * map. An empty map needs no query.
     */
    fun loadTeamMembersByWorkspaces(
        workspaceMap: LongSparseArray<ArrayList<DatabaseTeamMember>>
    ) {
        if (workspaceMap.size() == 0) {
            return
        }

        // Too many keys for a single query: fetch in smaller batches.
        if (workspaceMap.size() > 999) {
            // recursiveFetchLongSparseArray splits the keys into maps of at most 999 entries,
            // which is SQLite's usual limit on bound parameters. It hands each map to the callback
            // given here and merges the results back.
            recursiveFetchLongSparseArray(
                workspaceMap,
                true,
                BottomSheetLambda(3, this)
            )
            return
        }
        val _stringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `teamMemberId`,`workspaceId`,`name`,`email`,`activeStatus`,`groups` FROM `team_members` WHERE `workspaceId` IN (")
        val _inputSize = workspaceMap.size()
        // Adds one ? per key, so three workspaces give IN (?,?,?). The keys are then bound in map
        // order starting at index 1.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex = 1
        for (i in 0..<workspaceMap.size()) {
            val _item: Long = workspaceMap.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false)
        try {
            val _cursorIndexOfWorkspaceId: Int = getColumnIndex(_cursor, "workspaceId")
            // Without a workspaceId column, rows can't be matched to buckets, so every list stays
            // as it was.
            if (_cursorIndexOfWorkspaceId == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: Long = _cursor.getLong(_cursorIndexOfWorkspaceId)
                val _tmpWorkspace: ArrayList<DatabaseTeamMember>? = workspaceMap[_key]
                if (_tmpWorkspace == null) {
                    continue
                }
                // Columns are read by fixed positions 0 to 5, matching the SELECT order above. A
                // NULL member or workspace id stops the whole load with an IllegalStateException
                // from error().
                val _tmp: User.ServerId? = converters.toUserServerId(if (_cursor.isNull(0)) null else _cursor.getLong(0))
                if (_tmp == null) {
                    error("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.")
                }
                val _tmp_1: Workspace.LocalId? = converters.toWorkspaceLocalId(if (_cursor.isNull(1)) null else _cursor.getLong(1))
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.")
                }
                val _tmpName: String = _cursor.getString(2)
                val _tmpEmail: String = _cursor.getString(3)
                val _tmpActiveStatus_1: String = _cursor.getString(4)
                // Any text other than these three names throws IllegalArgumentException and stops
                // the load.
                val _tmpActiveStatus: ActiveStatus =
                    when (_tmpActiveStatus_1) {
                        "Invited" -> ActiveStatus.Invited
                        "Inactive" -> ActiveStatus.Inactive
                        "Active" -> ActiveStatus.Active
                        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmpActiveStatus_1)
                    }
                val _tmp_2: String? = if (_cursor.isNull(5)) null else _cursor.getString(5)
                // parseUserGroupIdSet is the read-side counterpart of the join done in the insert
                // adapter; a NULL column reaches it as null.
                val _tmpGroups: Set<UserGroup.ServerId>? = converters.parseUserGroupIdSet(_tmp_2)
                val _item_1: DatabaseTeamMember = DatabaseTeamMember(
                    teamMemberId = _tmp,
                    workspaceId = _tmp_1,
                    name = _tmpName,
                    email = _tmpEmail,
                    activeStatus = _tmpActiveStatus,
                    groups = _tmpGroups
                )
                _tmpWorkspace.add(_item_1)
            }
        } finally {
            // The cursor is closed even when a row fails to convert and the load throws.
            _cursor.close()
        }
    }

    /**
     * Uses the same batching and bucket filling as loadTeamMembersByWorkspaces, here for user
     * groups. Rows for workspace ids that are not keys are skipped by the null check below.
     */
    fun loadUserGroupsByWorkspaces(
        workspaceMap: LongSparseArray<ArrayList<DatabaseUserGroup>>
    ) {
        if (workspaceMap.size() == 0) {
            return
        }

        // Too many keys for a single query: fetch in smaller batches.
        if (workspaceMap.size() > 999) {
            recursiveFetchLongSparseArray(
                workspaceMap,
                true,
                BottomSheetHandler(4, this)
            )
            return
        }
        val _stringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `userGroupId`,`workspaceId`,`name`,`userIds` FROM `user_groups` WHERE `workspaceId` IN (")
        val _inputSize = workspaceMap.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex = 1
        for (i in 0..<workspaceMap.size()) {
            val _item: Long = workspaceMap.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false)
        try {
            val _cursorIndexOfWorkspaceId: Int = getColumnIndex(_cursor, "workspaceId")
            if (_cursorIndexOfWorkspaceId == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: Long = _cursor.getLong(_cursorIndexOfWorkspaceId)
                val _tmpWorkspace: ArrayList<DatabaseUserGroup>? = workspaceMap[_key]
                if (_tmpWorkspace != null) {
                    // The group id is read as a plain long with no NULL check, unlike the
                    // workspace id after it.
                    val _tmpUserGroupId: UserGroup.ServerId = UserGroup.ServerId(_cursor.getLong(0))
                    val _tmpWorkspaceId: Workspace.LocalId? = converters.toWorkspaceLocalId(if (_cursor.isNull(1)) null else _cursor.getLong(1))
                    if (_tmpWorkspaceId == null) {
                        error("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.")
                    }
                    val _tmpName: String = _cursor.getString(2)
                    val _tmp: String? = if (_cursor.isNull(3)) null else _cursor.getString(3)
                    // Reverses joinIdSetHashed from the insert adapter; a NULL column is passed to
                    // the parser as null.
                    val _tmpUserIds = converters.parseUserIdSet(_tmp)
                    val _item_1: DatabaseUserGroup = DatabaseUserGroup(
                        userGroupId = _tmpUserGroupId,
                        workspaceId = _tmpWorkspaceId,
                        name = _tmpName,
                        userIds = _tmpUserIds
                    )
                    _tmpWorkspace.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Backs deleteTeamMembersQuery and removes the members of every workspace at once.
     */
    class DeleteTeamMembersQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            return "DELETE FROM team_members"
        }
    }

    class DeleteUserGroupsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            return "DELETE FROM user_groups"
        }
    }
}
