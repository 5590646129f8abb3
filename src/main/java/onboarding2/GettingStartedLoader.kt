package onboarding2

import android.content.Context
import app.timeentry2.AppEvent.Action
import app.timeentry2.AppEvent.BillableEvent
import app.timeentry2.AppEvent.FeatureFlag
import app.timeentry2.AppEvent.InstallationEvent
import app.timeentry2.FeatureUsageTrackData
import app.timeentry2.OnboardingVariant
import app.timeentry2.pendingTimeEntryIds
import app.timeentry4.contentHash
import app.timeentry4.isSyncable
import app.util.inTimeZone
import onboardingui.GettingStartedTrackerState
import loadable.Executable
import loadable.Loadable
import loadable.loadedMapOrEmpty
import loadable.requireLoaded
import time.TimeService

class GettingStartedLoader(private val context: Context, private val timeService: TimeService) :
    Executable<GettingStartedState, Loadable<GettingStartedTrackerState>> {
    override suspend fun execute(state: GettingStartedState): Loadable<GettingStartedTrackerState> {
        val currentState: GettingStartedState = state
        when {
            // Each of the eight events in GettingStartedSteps needs a usage entry; if any is
            // absent the result is Loading, even when user, entries and workspaces are already
            // loaded.
            GettingStartedSteps.steps.any { currentState.featureUsageData[it] == null } -> {
                return Loadable.Loading
            }

            // Workspaces must be loaded here even though this method never reads them; if any of
            // the three is not loaded, control falls to the final Loading branch.
            currentState.user is Loadable.Loaded && currentState.timeEntries is Loadable.Loaded && currentState.workspaces is Loadable.Loaded -> {
                // A null feature config counts as the None variant, which hides the tracker.
                val onboardingTrackerVariant: OnboardingVariant =
                    currentState.featureConfig?.onboardingTrackerVariant
                        ?: OnboardingVariant.None

                // Number of created time entries, 0 when no record exists; it hides the tracker
                // when above 3 and marks the first step done when above 0.
                val firstTimeEntryNumber: Long =
                    currentState.featureUsageData[BillableEvent.Created]?.count ?: 0
                return when {
                    // Any single condition hides the tracker: for example, 4 created entries hide
                    // it even if every other check passes, while exactly 3 keep it.
                    onboardingTrackerVariant == OnboardingVariant.None || !currentState.accountWasBlank || firstTimeEntryNumber > 3 || !currentState.isGettingStartedEnabled -> {
                        Loadable.Loaded(
                            GettingStartedTrackerState(
                                isVisible = false,
                            ),
                        )
                    }

                    else -> {
                        // A step counts as done once its event has been recorded at least once; a
                        // null record counts as not done.
                        fun isComplete(data: FeatureUsageTrackData?): Boolean {
                            return data != null && data.count >= 1
                        }

                        // Subtracting PermissionGiven leaves the three notification features:
                        // running timer, idle timer and invitations.
                        val progress = setOf(
                            FeatureFlag.PermissionGiven,
                            FeatureFlag.RunningTimerEnabled,
                            FeatureFlag.IdleTimerEnabled,
                            FeatureFlag.InvitationsEnabled,
                        ) - FeatureFlag.PermissionGiven
                        // Notifications count as enabled only with the permission plus at least one notification feature.
                        val notificationsEnabled = progress.any { permissionItem ->
                            isComplete(currentState.featureUsageData[permissionItem])
                        }

                        // Collects the five step flags; enabledNotifications needs PermissionGiven
                        // done plus at least one of the three features, so the permission alone
                        // gives false.
                        val progress2 = GettingStartedProgress(
                            firstTimeEntryCreated = firstTimeEntryNumber > 0,
                            assignedProject = isComplete(currentState.featureUsageData[BillableEvent.AssignProject]),
                            enabledNotifications = isComplete(currentState.featureUsageData[FeatureFlag.PermissionGiven]) && notificationsEnabled,
                            calendarConnected = isComplete(currentState.featureUsageData[Action.CalendarConnected]),
                            anyWidgetAdded = isComplete(currentState.featureUsageData[InstallationEvent.AnyInstalled]),
                        )
                        val firstTimeEntryWidget =
                            OnboardingWidgetState.FirstTimeEntry(progress2.firstTimeEntryCreated)

                        val enableNotificationsWidget =
                            OnboardingWidgetState.EnableNotifications(progress2.enabledNotifications)

                        // Unlike the user, preferences are not checked before this branch, so
                        // unloaded preferences give Loading here.
                        if (currentState.userPreferences !is Loadable.Loaded) {
                            return Loadable.Loading
                        }
                        // Both values are loaded at this point: preferences were checked just
                        // above and the user in the enclosing branch.
                        val preferences =
                            currentState.userPreferences.requireLoaded("User preferences not loaded")
                        val user = currentState.user.requireLoaded("User not loaded")
                        val entries =
                            currentState.timeEntries.loadedMapOrEmpty()

                        // With showAllEntries off and a default workspace set, only entries from
                        // that workspace are kept; otherwise all loaded entries are used.
                        val filteredTimeEntriesByWorkspaceId = when {
                            !preferences.showAllEntries && user.defaultWorkspaceId != null -> entries
                                .filter { timeEntry ->
                                    timeEntry.value.workspaceId == user.defaultWorkspaceId
                                }
                            else -> entries
                        }
                        // Keeps only entries that isSyncable accepts, given the ids pending
                        // deletion and the set of deleted entries.
                        val selectedTimeEntries = filteredTimeEntriesByWorkspaceId.values.filter {
                            it.isSyncable(currentState.entitiesPendingDeletion.pendingTimeEntryIds(), currentState.entriesDeleted)
                        }
                        // Groups entries by calendar day in the time service's zone offset and
                        // orders the days newest first, so an entry near midnight lands on its
                        // local day.
                        val entriesByDate = selectedTimeEntries
                            .groupBy { timeEntry ->
                                timeEntry.startTime.inTimeZone(
                                    this.timeService.zoneOffset(),
                                ).toLocalDate()
                            }
                            .entries
                            .sortedWith(EntryDateComparator())
                        // Each day becomes a list of groups: with similar-entry grouping on,
                        // entries sharing a contentHash form one group, otherwise each entry is
                        // its own one-entry group; days keep their newest-first order.
                        val groupedEntries =
                            entriesByDate.flatMap { (_, timeEntries) ->
                                when {
                                    preferences.groupSimilarTimeEntriesEnabled ->
                                        timeEntries
                                            .groupBy { timeEntry ->
                                                timeEntry.contentHash(this.timeService)
                                            }.values

                                    else -> timeEntries.map { listOf(it) }
                                }
                            }
                        // Picks the first group, searching newest day first, whose first entry has
                        // no project; null when every group has one, which the reducer turns into
                        // a fresh entry.
                        val targetTimeEntries = groupedEntries.firstOrNull { it.first().projectId == null }
                        val assignProjectWidget = OnboardingWidgetState.AssignProject(
                            targetTimeEntries = targetTimeEntries,
                            completed = progress2.assignedProject,
                        )

                        val calendarWidget =
                            OnboardingWidgetState.ConnectCalendar(progress2.calendarConnected)
                        val widgetWidget =
                            OnboardingWidgetState.AddWidget(progress2.anyWidgetAdded)

                        val todoItems = listOf(
                            firstTimeEntryWidget,
                            enableNotificationsWidget,
                            assignProjectWidget,
                            calendarWidget,
                            widgetWidget,
                        )
                        // Ranks: 3, 4 and 5 completed steps each have their own text, while 0 to 2
                        // share the default one.
                        val n = todoItems.count { it.completed }
                        val completionText = when (n) {
                            3 -> this.context.getString(R.string.getting_started_spice_rookie)
                            4 -> this.context.getString(R.string.getting_started_chief_tracker)
                            5 -> this.context.getString(R.string.getting_started_chef_extraordinaire)
                            else -> this.context.getString(R.string.getting_started_cook_under_fire)
                        }
                        val isExpanded = currentState.localState.isExpanded
                        // Fraction of steps done; for example, 2 of 5 gives 0.4.
                        val completionRatio = n.toFloat() / todoItems.size
                        // Positional arguments: visible, items, expanded flag from local state,
                        // ratio, rank text.
                        Loadable.Loaded(
                            GettingStartedTrackerState(true, todoItems, isExpanded, completionRatio, completionText),
                        )
                    }
                }
            }

            else -> {
                // Reached when the user, time entries or workspaces are not yet loaded.
                return Loadable.Loading
            }
        }
    }

}
