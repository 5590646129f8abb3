package onboarding2

import app.destination.Destination
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.timeentry2.EditableTimeEntry
import app.widgets.defaultWorkspaceId
import loadable.requireLoaded
import com.weltera.komposable.extensions.effectOf
import time.TimeService

class GettingStartedReducer(
    val dependencies: MarkGettingStartedDoneEffect,
    private val timeService: TimeService,
) : Reducer<GettingStartedState, GettingStartedAction> {
    override fun reduce(state: Store2<GettingStartedState>, action: GettingStartedAction): List<Effect> {
        // Stays empty for every action except done.
        var effects: List<Effect> = emptyList()
        when (action) {
            is GettingStartedAction.OnToggleExpandTapped -> {
                // Only the local expand flag changes; the loader copies it into the tracker state
                // on its next run.
                state.mutate {
                    copy(
                        localState = localState.copy(
                            isExpanded = !localState.isExpanded,
                        ),
                    )
                }
            }

            GettingStartedAction.OnDoneTapped -> {
                effects = effectOf(dependencies)
            }

            is GettingStartedAction.OnTodoItemTapped -> {
                // Exhaustive over the widget types; the add-widget item has an empty branch, so
                // tapping it changes nothing.
                when (val todoItem = action.todoItem) {
                    is OnboardingWidgetState.AddWidget -> {}
                    is OnboardingWidgetState.AssignProject -> {
                        val currentState = state.getState()
                        // Needs user and workspaces loaded; the loader only makes the tracker
                        // visible once both are loaded.
                        val workspaceId = defaultWorkspaceId(
                            user = currentState.user.requireLoaded("User is not loaded"),
                            workspaces = currentState.workspaces.requireLoaded("Workspaces are not loaded"),
                        )
                        val editableTimeEntry =
                            when (val targetTimeEntries = todoItem.targetTimeEntries) {
                                // No projectless group was found, so a new entry is opened in the
                                // default workspace, starting now.
                                null -> {
                                    EditableTimeEntry(
                                        workspaceId = workspaceId,
                                        startTime = this.timeService.nowDateTime(),
                                    )
                                }

                                else -> {
                                    when {
                                        // A group of several similar entries is edited together; a
                                        // one-entry group is edited on its own.
                                        targetTimeEntries.size > 1 -> {
                                            EditableTimeEntry.EditableTimeEntryFactory.fromTimeEntries(
                                                timeEntries = targetTimeEntries,
                                            )
                                        }

                                        else -> {
                                            EditableTimeEntry.EditableTimeEntryFactory.fromTimeEntry(
                                                timeEntry = targetTimeEntries.first(),
                                            )
                                        }
                                    }
                                }
                            }
                        // Pushing onto the back stack opens the editor on top of the current
                        // screens.
                        state.mutate {
                            copy(backStack = backStack + Destination.EditTimeEntry(editableTimeEntry))
                        }
                    }

                    is OnboardingWidgetState.ConnectCalendar -> {
                        state.mutate {
                            copy(backStack = backStack + Destination.CalendarSettings)
                        }
                    }

                    is OnboardingWidgetState.EnableNotifications -> {
                        state.mutate {
                            copy(backStack = backStack + Destination.NotificationSettings)
                        }
                    }

                    is OnboardingWidgetState.FirstTimeEntry -> {
                        // Unlike the assign-project fallback, this new entry gets only a start
                        // time and no workspace; this@GettingStartedReducer is needed because
                        // inside mutate, this refers to the state.
                        state.mutate {
                            copy(
                                backStack = backStack + Destination.EditTimeEntry(
                                    EditableTimeEntry(
                                        startTime = this@GettingStartedReducer.timeService.nowDateTime(),
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
        return effects
    }
}
