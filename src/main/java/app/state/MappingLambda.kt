/*
 * Holds four unrelated mappings chosen by `$id`: a text for one workspace's team, the restrictions
 * of an AccessRestricted action, a RunningTimeEntryState whose back stack drops the QR scanner,
 * and a panel's start-time click handler.
 */
package app.state

import app.action.AppAction
import app.destination.Destination
import app.startedit.StartEditDateTimePanelData
import app.timeentry2.Team
import app.timeentry2.WorkspaceId
import qrscan.RunningTimeEntryState
import util.CollectionCopier

internal class MappingLambda(private val `$id`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        // describeState joins team entries with this; a team with 3 members and 1 group gives
        // "workspaceId=<key>, team=members=3,groups=1".
        0 -> { val pair = p1 as Map.Entry<WorkspaceId, Team>
            "workspaceId=" +
                pair.key + ", team=members=" + (pair.value as Team).members.size + ",groups=" + (pair.value as Team).groups.size
        }
        1 -> (p1 as AppAction.AccessRestricted).restrictions
        2 ->{
            val timerState = p1 as RunningTimeEntryState
            timerState.copy(backStack = CollectionCopier.copyRemoving(timerState.backStack, Destination.QRCodeScanner))
        }
        else -> (p1 as  StartEditDateTimePanelData).onStartTimeClicked
    }
}
