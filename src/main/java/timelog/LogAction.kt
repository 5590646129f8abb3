/*
 * Defines every event the time entries log screen can receive, as one sealed hierarchy, so a
 * `when` over it can be exhaustive. Events with no payload are data objects. The others are data
 * classes carrying entry, group, suggestion or invitation ids, or a flag. Three wrapper subclasses
 * hold actions owned by other features and expose them through those features' interfaces. Code
 * written against those interfaces can then read the wrapped action without knowing about
 * LogAction.
 */
package timelog

import app.timeentry2.OmissionSuggestionId
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import com.weltera.models.common.RevealedAction
import goal.deletion.DeletionAction
import goal.deletion.DeletionActionSource
import timer.favorite.add.AddFavoriteAction
import timer.favorite.add.AddFavoriteActionHolder

sealed class LogAction {

    /**
     * Data objects carry no state, so each is a single instance that is equal only to itself.
     */
    data object OnViewReselected : LogAction()
    data object OpenSettingsButtonTapped : LogAction()
    data object PulledToRefresh : LogAction()
    data object OnViewScrolledToTop : LogAction()
    data object OnTimeEntryInvitationAnswered : LogAction()

    data object AddManualTimeEntryTapped : LogAction()
    data object AddFavoriteTappedOnFreeWorkspace : LogAction()
    data class ToggleTimeEntryGroupTapped(val groupId: GroupId) : LogAction()
    /**
     * direction names the revealed action (delete, continue, add as favorite) that was tapped.
     */
    data class TimeEntryRevealedActionTapped(
        val id: TimeEntry.LocalId, val direction: RevealedAction
    ) : LogAction()

    /**
     * Group form of the revealed-action tap: it carries the ids of every entry in the group, so a
     * handler can apply the action to all of them at once.
     */
    data class TimeEntryGroupRevealedActionTapped(
        val ids: List<TimeEntry.LocalId>,
        val direction: RevealedAction
    ) : LogAction()

    /**
     * Wraps an action of the time entry feature; implementing TimeEntryActionSource lets code
     * typed against that interface read it through currentAction.
     */
    data class TimeEntryHandling(
        val timeEntryAction: TimeEntryAction
    ) : LogAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }

    data class AddProjectClicked(val timeEntryIds: List<TimeEntry.LocalId>) : LogAction()
    data class ContinueButtonTapped(val id: TimeEntry.LocalId) : LogAction()
    data class ContinueGroupButtonTapped(
        val ids: List<TimeEntry.LocalId>
    ) : LogAction()

    /**
     * isPartOfGroup records whether the tapped entry sits inside a group rather than standing
     * alone.
     */
    data class TimeEntryTapped(
        val id: TimeEntry.LocalId,
        val isPartOfGroup: Boolean
    ) : LogAction()

    data class TimeEntryGroupTapped(
        val ids: List<TimeEntry.LocalId>
    ) : LogAction()
    data class OmissionSuggestionAccepted(val id: OmissionSuggestionId) : LogAction()
    data class OmissionSuggestionDeclined(val id: OmissionSuggestionId) : LogAction()
    data class TimeEntryInvitationAccepted(val id: TimeEntryInvitation.ServerId) : LogAction()
    data class TimeEntryInvitationDeclined(val id: TimeEntryInvitation.ServerId) : LogAction()
    data class SetPomodoroPageSelected(val isSelected: Boolean) : LogAction()

    data object WhatIsIncludedTapped : LogAction()

    /**
     * Carries a pending deletion action to code that reads it through DeletionActionSource.
     */
    data class PendingDeletionHandling(
        val pendingDeletionAction: DeletionAction,
    ) : LogAction(), DeletionActionSource {
        override fun currentAction(): DeletionAction = pendingDeletionAction
    }

    /**
     * Exposes the wrapped add-favorite action through AddFavoriteActionHolder.
     */
    data class AddFavoriteHandling(
        val addFavoriteAction: AddFavoriteAction
    ) : LogAction(), AddFavoriteActionHolder {
        override val action: AddFavoriteAction
            get() = addFavoriteAction
    }
}
