/*
 * Loads one workspace team with its related team members and user groups, as a Callable. call()
 * runs the stored query in a transaction and registers an empty list per distinct column-0 key in
 * two LongSparseArray maps. It passes the maps to the DAO's two loaders, then builds a
 * WorkspaceTeam from the first row only. It returns null when the query yields no rows. The query
 * object is released only when this Callable is finalized.
 */
package app.database.dao;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.model.DatabaseTeamMember;
import app.model.DatabaseUserGroup;
import app.timeentry2.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TeamWithMembersQuery implements Callable {

    /**
     * The RoomSQLiteQuery stays with this instance and is run again on each call until finalize
     * releases it.
     */
    public TeamWithMembersQuery(TeamDao2 teamDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.teamDao = teamDaoImpl;
        this.query = roomSQLiteQuery;
    }

    public final TeamDao2 teamDao;

    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        ISpan startChild = Sentry.getSpan();
        WorkspaceTeam workspaceTeam = null;
        ISpan childSpan = null;
        if (startChild != null) {
            String opName = "db.sql.room";
            String desc = "com.weltera.database.dao.TeamDao";
            childSpan = startChild.startChild(opName, desc);
        }
        TeamDao2 teamDaoImpl = teamDao;
        RoomDatabase roomDatabase = teamDaoImpl.database;
        // The parent query and both loader calls happen inside one transaction, so they all read
        // the same database state.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, query, true);
            try {
                LongSparseArray<ArrayList<DatabaseTeamMember>> _teamMembersCollectionWorkspaceTeamMember = new LongSparseArray<>();
                LongSparseArray<ArrayList<DatabaseUserGroup>> _userGroupCollectionUserGroup = new LongSparseArray<>();
                // In the first pass, column 0 is the key for both maps. The indexOfKey check keeps
                // a list already registered when a key repeats, so rows with keys 5, 5 and 7 give
                // two entries per map.
                while (cursor.moveToNext()) {
                    long teamMembersKey = cursor.getLong(0);
                    boolean hasTeamMembers = _teamMembersCollectionWorkspaceTeamMember.indexOfKey(teamMembersKey) >= 0;
                    if (!hasTeamMembers) {
                        _teamMembersCollectionWorkspaceTeamMember.put(teamMembersKey, new ArrayList<>());
                    }
                    long userGroupsKey = cursor.getLong(0);
                    boolean hasUserGroups = _userGroupCollectionUserGroup.indexOfKey(userGroupsKey) >= 0;
                    if (!hasUserGroups) {
                        _userGroupCollectionUserGroup.put(userGroupsKey, new ArrayList<>());
                    }
                }
                // Rewinds the cursor before the loaders run; moveToFirst below repositions it
                // again.
                cursor.moveToPosition(-1);
                // Both loaders receive maps that already hold every key, each key with its own
                // empty list.
                teamDaoImpl.loadTeamMembersByWorkspaces(_teamMembersCollectionWorkspaceTeamMember);
                teamDaoImpl.loadUserGroupsByWorkspaces(_userGroupCollectionUserGroup);
                // Only the first row becomes a result; further rows add keys to the maps but
                // produce no WorkspaceTeam.
                if (cursor.moveToFirst()) {
                    long rawId = cursor.getLong(0);
                    Workspace.LocalId localId = new Workspace.LocalId(rawId);
                    // This key was registered in the first pass, so the lookup finds the list
                    // belonging to it.
                    ArrayList<DatabaseTeamMember> teamMembers = _teamMembersCollectionWorkspaceTeamMember.get(cursor.getLong(0));
                    ArrayList<DatabaseUserGroup> userGroups = _userGroupCollectionUserGroup.get(cursor.getLong(0));
                    workspaceTeam = new WorkspaceTeam(localId, teamMembers, userGroups);
                }
                roomDatabase.setTransactionSuccessful();
                if (childSpan != null) {
                    childSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                // The cursor is closed whether or not mapping succeeds, before the outer catch and
                // finally run.
                cursor.close();
            }
        } catch (Exception ex) {
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                childSpan.setThrowable(ex);
            }
            throw ex;
        } finally {
            roomDatabase.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    return workspaceTeam;
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
