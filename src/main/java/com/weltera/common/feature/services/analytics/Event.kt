/*
 * Builds analytics events. Each companion factory turns one user action, setting change, login
 * result or sync outcome into an immutable Event: a fixed event name plus a map of string
 * parameters. The constructor is private, so callers always go through a factory, and a few
 * factories return null when the outcome should not be reported. Typed inputs such as enums,
 * booleans, counts and throwables are flattened to strings through name, toString and two private
 * toParamString helpers, so every parameter value is a String. Equality is by value on name and
 * parameters, so two separately built events can compare equal.
 */
package com.weltera.common.feature.services.analytics

import com.weltera.common.extensions.capitalize
import com.weltera.common.feature.exceptions.NoWorkspaceException
import com.weltera.common.feature.exceptions.SyncBlockedDueToDegradedServicedLevels
import com.weltera.common.feature.services.analytics.parameters.AuthenticationMethod
import com.weltera.common.feature.services.analytics.parameters.CalendarSuggestionProviderState
import com.weltera.common.feature.services.analytics.parameters.ContinueTimeEntryOrigin
import com.weltera.common.feature.services.analytics.parameters.EditViewCloseReason
import com.weltera.common.feature.services.analytics.parameters.EditViewOpenReason
import com.weltera.common.feature.services.analytics.parameters.EditViewTapSource
import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollAction
import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollDirection
import com.weltera.common.feature.services.analytics.parameters.PomodoroConfirmAction
import com.weltera.common.feature.services.analytics.parameters.ProjectAdminAction
import com.weltera.common.feature.services.analytics.parameters.ReportsOrigin
import com.weltera.common.feature.services.analytics.parameters.SelectedOptionEvent
import com.weltera.common.feature.services.analytics.parameters.SelectedOptionExistingTimeEntry
import com.weltera.common.feature.services.analytics.parameters.SelectedOptionRunningTimeEntry
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import com.weltera.common.feature.services.analytics.parameters.ShortcutType
import com.weltera.common.feature.services.analytics.parameters.SignOutReason
import com.weltera.common.feature.services.analytics.parameters.SuggestionProviderType
import com.weltera.common.feature.services.analytics.parameters.TimeEntryDeleteOrigin
import com.weltera.common.feature.services.analytics.parameters.TimeEntryStartOrigin
import com.weltera.common.feature.services.analytics.parameters.TimeEntryStopOrigin
import app.selection.SwipeDirection
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import com.weltera.models.domain.EditableProject
import app.timeentry2.EditableTimeEntry
import app.timeentry2.colors
import app.timeentry2.SmartAlertsOption
import com.weltera.models.domain.SyncReason
import com.weltera.models.domain.ThemeMode
import app.timeentry2.TimeEntry
import com.weltera.models.navigation.Route
import com.weltera.models.navigation.name
import api.dto.StartTimeEntryDTO

import java.time.DayOfWeek
import java.time.Duration

import java.util.concurrent.CancellationException

/**
 * Immutable event value. Because the constructor is private, every instance comes from a companion
 * factory, and the set of event names and parameter keys is fixed by this class. parameters is
 * exposed as a read-only Map and is empty for events that carry no detail.
 */
class Event private constructor(
    val name: String,
    val parameters: Map<String, String>
) {
    /**
     * Holds all factories plus the private formatting helpers they share. Keeping the helpers here
     * keeps formatting identical across events.
     */
    companion object {
        /**
         * Used as both the event name and the single parameter key of the page event. It is public
         * so other code can refer to the same string.
         */
        const val CurrentPageKey = "CurrentPage"
        /**
         * Returns null when there is no route, so callers can skip tracking. Otherwise the
         * parameter value is the result of the route's name() extension.
         */
        fun currentPage(route: Route?): Event? {
            return route?.let {
                Event(
                    CurrentPageKey,
                    mapOf(CurrentPageKey to it.name())
                )
            }
        }

        /**
         * The enum constant's name is sent under Reason, so renaming a constant changes the
         * reported value; the same holds for every factory below that sends .name.
         */
        fun editViewClosed(reason: EditViewCloseReason): Event =
            Event(
                name = "EditViewClosed",
                parameters = mapOf("Reason" to reason.name)
            )

        /**
         * Stored under Origin, not Reason, unlike editViewClosed; keep each key as it is when
         * editing either method.
         */
        fun editViewOpened(reason: EditViewOpenReason): Event =
            Event(
                name = "EditViewOpened",
                parameters = mapOf("Origin" to reason.name)
            )

        /**
         * Uses the same Origin key as editViewOpened, so the two events are told apart only by
         * their names.
         */
        fun editViewTapped(tapSource: EditViewTapSource): Event =
            Event(
                name = "EditViewTapped",
                parameters = mapOf("Origin" to tapSource.name)
            )

        fun timeEntryStopped(origin: TimeEntryStopOrigin): Event =
            Event(
                name = "TimeEntryStopped",
                parameters = mapOf("Origin" to origin.name)
            )

        /**
         * Reports a start with no details: description non-empty, no project, task or tags, and
         * not billable, so only isRunning and origin vary. Every flag is passed explicitly, so the
         * defaults of the full overload (where hasEmptyDescription defaults to true) do not apply
         * here.
         */
        fun defaultTimeEntryStarted(
            isRunning: Boolean,
            origin: TimeEntryStartOrigin
        ) =
            timeEntryStarted(
                hasEmptyDescription = false,
                hasProject = false,
                hasTask = false,
                isBillable = false,
                isRunning = isRunning,
                numberOfTags = 0,
                origin = origin
            )

        /**
         * Derives the flags from a stored entry. Running means duration is null, so any non-null
         * duration reports as not running, and the tag count is the size of tagIds.
         */
        fun timeEntryStarted(
            timeEntry: TimeEntry,
            origin: TimeEntryStartOrigin,
        ) =
            timeEntryStarted(
                hasEmptyDescription = timeEntry.description.isEmpty(),
                hasProject = timeEntry.projectId != null,
                hasTask = timeEntry.taskId != null,
                isBillable = timeEntry.billable,
                isRunning = timeEntry.duration == null,
                numberOfTags = timeEntry.tagIds.size,
                origin = origin
            )

        /**
         * Same derivation as the TimeEntry overload but for the editable model; keep the two in
         * step so both paths report the same flags for the same entry.
         */
        fun timeEntryStarted(
            timeEntry: EditableTimeEntry,
            origin: TimeEntryStartOrigin,
        ) =
            timeEntryStarted(
                hasEmptyDescription = timeEntry.description.isEmpty(),
                hasProject = timeEntry.projectId != null,
                hasTask = timeEntry.taskId != null,
                isBillable = timeEntry.billable,
                isRunning = timeEntry.duration == null,
                numberOfTags = timeEntry.tagIds.size,
                origin = origin
            )

        /**
         * Reads description, project, task, billable flag and tag list from the DTO.
         */
        fun timeEntryStarted(
            timeEntry: StartTimeEntryDTO,
            origin: TimeEntryStartOrigin,
        ) =
            timeEntryStarted(
                hasEmptyDescription = timeEntry.description.isEmpty(),
                hasProject = timeEntry.projectId != null,
                hasTask = timeEntry.taskId != null,
                isBillable = timeEntry.billable,
                isRunning = false,
                numberOfTags = timeEntry.tagIds.size,
                origin = origin
            )

        /**
         * All overloads end here, which fixes the seven parameter keys. Booleans go through the
         * Boolean helper and the tag count through toString. Example: a running, billable entry
         * with a project and two tags gives HasProject, IsBillable and IsRunning from true,
         * HasTask from false, and NumberOfTags "2". origin has no default, so it must always be
         * given.
         */
        fun timeEntryStarted(
            hasEmptyDescription: Boolean = true,
            hasProject: Boolean = false,
            hasTask: Boolean = false,
            isBillable: Boolean = false,
            isRunning: Boolean = false,
            numberOfTags: Int = 0,
            origin: TimeEntryStartOrigin,
        ): Event =
            Event(
                name = "TimeEntryStarted",
                parameters = mapOf(
                    "HasEmptyDescription" to hasEmptyDescription.toParamString(),
                    "HasProject" to hasProject.toParamString(),
                    "HasTask" to hasTask.toParamString(),
                    "IsBillable" to isBillable.toParamString(),
                    "IsRunning" to isRunning.toParamString(),
                    "NumberOfTags" to numberOfTags.toString(),
                    "Origin" to origin.name
                )
            )

        /**
         * Sends the value under Source, not Origin, even though the argument is named origin.
         */
        fun timeEntryContinued(origin: ContinueTimeEntryOrigin): Event =
            Event(
                name = "TimeEntryContinued",
                parameters = mapOf("Source" to origin.name),
            )

        /**
         * The sent name is DeleteTimeEntry, which differs from the method name, so search by the
         * string when tracing where it is used.
         */
        fun timeEntryDeleted(origin: TimeEntryDeleteOrigin): Event =
            Event(
                name = "DeleteTimeEntry",
                parameters = mapOf("Source" to origin.name)
            )

        /**
         * Records an undo after deletion and carries no parameters.
         */
        fun undoTapped() =
            Event(
                name = "TimeEntryDeletionUndone",
                parameters = mapOf()
            )

        /**
         * Records which provider produced the started suggestion, using its enum constant name.
         */
        fun suggestionStarted(providerType: SuggestionProviderType): Event {
            return Event(
                name = "SuggestionStarted",
                parameters = mapOf(
                    "SuggestionProvider" to providerType.name
                )
            )
        }

        fun hideSuggestionsTapped() = Event(name = "HideSuggestionsTapped", emptyMap())

        /**
         * Tab-selection events carry no parameters; the selected tab is encoded only in the event
         * name.
         */
        fun timerTabSelected() = Event(name = "TimerTabSelected", emptyMap())

        fun pomodoroTabSelected() = Event(name = "PomodoroTabSelected", emptyMap())

        /**
         * Turns a duration into one Offset string made of a range bucket followed by a direction.
         */
        fun calendarSuggestionContinueEvent(duration: Duration): Event {
            // Direction comes only from the sign, so a zero duration counts as after.
            val direction = if (duration.isNegative) "before" else "after"
            // Branches are checked in order and each upper bound is exclusive, so exactly 15
            // minutes falls in 15-30. Example: 20 minutes gives "15-30 after", and 60 minutes or
            // more gives ">60 after".
            val timeRange = when {
                duration < Duration.ofMinutes(5) -> "<5"
                duration < Duration.ofMinutes(15) -> "5-15"
                duration < Duration.ofMinutes(30) -> "15-30"
                duration < Duration.ofMinutes(60) -> "30-60"
                else -> ">60"
            }

            return Event(
                name = "CalendarSuggestionContinued",
                parameters = mapOf(
                    "Offset" to "$timeRange $direction"
                )
            )
        }

        /**
         * providerCounts is added after the fixed keys and contributes one parameter per entry.
         * Map plus keeps the right-hand value, so a providerCounts key equal to SuggestionsCount,
         * CalendarProviderState or DistinctWorkspaceCount overwrites the fixed value.
         */
        fun suggestionsPresented(
            suggestionsCount: Int,
            providerCounts: Map<String, String>,
            calendarProviderState: CalendarSuggestionProviderState,
            workspaceCount: Int,
        ): Event {
            // workspaceCount is sent under DistinctWorkspaceCount, not a key matching the argument
            // name.
            return Event(
                name = "SuggestionsPresented",
                parameters = mapOf(
                    "SuggestionsCount" to suggestionsCount.toString(),
                    "CalendarProviderState" to calendarProviderState.name,
                    "DistinctWorkspaceCount" to workspaceCount.toString(),
                ) + providerCounts
            )
        }

        /**
         * The events from here through emailSet carry no parameters; only the event name is
         * recorded.
         */
        fun workspaceSelected(): Event {
            return Event(name = "WorkspaceSelected", parameters = mapOf())
        }

        fun organizationSelected(): Event {
            return Event(name = "OrganizationSelected", parameters = mapOf())
        }

        fun yourWorkspacePlanTapped(): Event {
            return Event(name = "YourWorkspacePlanTapped", parameters = mapOf())
        }

        fun nameSet(): Event {
            return Event(name = "NameSet", parameters = mapOf())
        }

        fun emailSet(): Event {
            return Event(name = "EmailSet", parameters = mapOf())
        }

        /**
         * Uses the option's label, not its enum name, so changing the label text changes the
         * reported value.
         */
        fun dateFormatSettingsChanged(format: DateFormatOption): Event =
            Event(
                name = "DateFormatSettingsChanged",
                parameters = mapOf("Format" to format.label)
            )

        /**
         * Setting toggles report the new state through the Boolean helper, so every such State
         * value is formatted the same way.
         */
        fun useTwentyFourHourClockSettingsChanged(state: Boolean): Event =
            Event(
                name = "UseTwentyFourHourClockSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        /**
         * The enum name is lowercased and then capitalized by the String helper, and any
         * underscores in the constant name are kept.
         */
        fun durationFormatSettingsChanged(format: DurationFormat): Event =
            Event(
                name = "DurationFormatSettingsChanged",
                parameters = mapOf("Format" to format.name.toParamString())
            )

        /**
         * DayOfWeek constant names are upper case, such as MONDAY, so the String helper lowercases
         * them before capitalize.
         */
        fun firstDayOfWeekSettingsChanged(day: DayOfWeek): Event =
            Event(
                name = "FirstDayOfWeekSettingsChanged",
                parameters = mapOf("Day" to day.name.toParamString())
            )

        fun groupTimeEntriesSettingsChanged(state: Boolean): Event =
            Event(
                name = "GroupTimeEntriesSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        fun swipeActionsSettingsChanged(state: Boolean): Event =
            Event(
                name = "SwipeActionsSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        fun showSuggestionsSettingsChanged(state: Boolean) =
            Event(
                name = "ShowSuggestionsSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        /**
         * Count is sent as a plain decimal string, with no bucketing, here and for external
         * calendars.
         */
        fun numberOfLinkedLocalCalendarsChanged(count: Int) =
            Event(
                name = "NumberOfLinkedLocalCalendarsChanged",
                parameters = mapOf("Count" to count.toString())
            )

        fun numberOfLinkedExternalCalendarsChanged(count: Int) =
            Event(
                name = "NumberOfLinkedExternalCalendarsChanged",
                parameters = mapOf("Count" to count.toString())
            )

        /**
         * Sends the enum constant name unchanged, unlike the theme and duration-format settings,
         * which go through the String helper.
         */
        fun smartAlertsSettingsChanged(smartAlertsOption: SmartAlertsOption): Event =
            Event(
                name = "SmartAlertsSettingsChanged",
                parameters = mapOf("Option" to smartAlertsOption.name)
            )

        fun runningTimerNotificationSettingsChanged(state: Boolean): Event =
            Event(
                name = "RunningTimerNotificationSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        fun stoppedTimerNotificationSettingsChanged(state: Boolean): Event =
            Event(
                name = "StoppedTimerNotificationSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        /**
         * The theme name is normalised with the String helper, the same way as the duration
         * format.
         */
        fun appThemeSettingsChanged(themeMode: ThemeMode): Event =
            Event(
                name = "AppThemeSettingsChanged",
                parameters = mapOf("Theme" to themeMode.name.toParamString())
            )

        fun hapticFeedbackSettingsChanged(state: Boolean): Event =
            Event(
                name = "HapticFeedbackSettingsChanged",
                parameters = mapOf("State" to state.toParamString())
            )

        /**
         * The menu-tap events from here through helpTapped carry no parameters.
         */
        fun submitFeedbackTapped(): Event =
            Event(
                name = "SubmitFeedbackTapped",
                parameters = mapOf()
            )

        fun recommendTogglToOthersTapped(): Event =
            Event(
                name = "RecommendTogglToOthersTapped",
                parameters = mapOf()
            )

        fun togglBlogTapped(): Event =
            Event(
                name = "TogglBlogTapped",
                parameters = mapOf()
            )

        fun aboutTapped(): Event =
            Event(
                name = "AboutTapped",
                parameters = mapOf()
            )

        fun helpTapped(): Event =
            Event(
                name = "HelpTapped",
                parameters = mapOf()
            )

        /**
         * Sent under the name Logout, with the reason under Source.
         */
        fun signOutTapped(source: SignOutReason): Event =
            Event(
                name = "Logout",
                parameters = mapOf("Source" to source.name)
            )

        fun incorrectEmailOrPasswordLoginFailure(): Event = Event(
            name = "IncorrectEmailOrPasswordLoginFailure",
            parameters = mapOf()
        )

        /**
         * Type is the throwable's fully qualified class name. A null message becomes an empty
         * string, so the map never holds null.
         */
        fun unknownLoginFailure(throwable: Throwable): Event = Event(
            name = "UnknownLoginFailure",
            parameters = mapOf(
                "Type" to throwable.javaClass.name,
                "Message" to (throwable.message ?: "")
            )
        )

        /**
         * Install and removal share one event and differ only by the Installed value from the
         * Boolean helper.
         */
        fun timerWidgetInstallationState(installed: Boolean): Event =
            Event(
                name = "TimerWidgetInstallStateChange",
                parameters = mapOf("Installed" to installed.toParamString())
            )

        fun suggestionsWidgetInstallationState(installed: Boolean): Event =
            Event(
                name = "SuggestionsWidgetInstallStateChange",
                parameters = mapOf("Installed" to installed.toParamString())
            )

        /**
         * Columns is the column count as given by the caller, sent unchanged.
         */
        fun timerWidgetSize(numberOfColumns: Int): Event =
            Event(
                name = "TimerWidgetSizeChanged",
                parameters = mapOf("Columns" to numberOfColumns.toString())
            )

        /**
         * These two record which sign-in option was chosen; neither carries parameters.
         */
        fun continueWithGoogle() = Event("ContinueWithGoogle", mapOf())

        fun continueWithEmail() = Event("ContinueWithEmail", mapOf())

        /**
         * OnboardingPagesViewed is the count passed in at the time of the scroll, sent as a
         * decimal string.
         */
        fun onboardingPageScroll(
            action: OnboardingPageScrollAction,
            direction: OnboardingPageScrollDirection,
            onboardingPagesViewed: Int,
        ): Event = Event(
            name = "OnboardingPageScroll",
            parameters = mapOf(
                "Action" to action.name,
                "Direction" to direction.name,
                "OnboardingPagesViewed" to onboardingPagesViewed.toString()
            )
        )

        /**
         * One flag per page, and the page set is fixed at three, so adding a page needs a new
         * parameter here.
         */
        fun onboardingPagesViewed(page1: Boolean, page2: Boolean, page3: Boolean): Event =
            Event(
                name = "OnboardingPagesViewed",
                parameters = mapOf(
                    "Page1" to page1.toParamString(),
                    "Page2" to page2.toParamString(),
                    "Page3" to page3.toParamString()
                )
            )

        /**
         * login and signUp share the AuthenticationMethod key and send the enum constant name.
         */
        fun login(authenticationMethod: AuthenticationMethod): Event =
            Event(
                name = "Login",
                parameters = mapOf("AuthenticationMethod" to authenticationMethod.name)
            )

        fun signUp(authenticationMethod: AuthenticationMethod): Event =
            Event(
                name = "SignUp",
                parameters = mapOf("AuthenticationMethod" to authenticationMethod.name)
            )

        /**
         * The four validation checks below differ only by event name; each sends IsValid through
         * the Boolean helper.
         */
        fun localEmailValidationLoginCheck(isValid: Boolean): Event = Event(
            name = "LocalEmailValidationLoginCheck",
            parameters = mapOf(
                "IsValid" to isValid.toParamString()
            )
        )

        fun localPasswordValidationLoginCheck(isValid: Boolean): Event = Event(
            name = "LocalPasswordValidationLoginCheck",
            parameters = mapOf(
                "IsValid" to isValid.toParamString()
            )
        )

        fun localEmailValidationSignUpCheck(isValid: Boolean): Event = Event(
            name = "LocalEmailValidationSignUpCheck",
            parameters = mapOf(
                "IsValid" to isValid.toParamString()
            )
        )

        fun localPasswordValidationSignUpCheck(isValid: Boolean): Event = Event(
            name = "LocalPasswordValidationSignUpCheck",
            parameters = mapOf(
                "IsValid" to isValid.toParamString()
            )
        )

        /**
         * Sends only counts derived from the password, never its characters. Example: "Ab1" gives
         * digitCount 1, length 3, lowerCaseCount 1 and upperCaseCount 1. Counting runs over UTF-16
         * chars, so a character outside the basic plane adds 2 to length.
         */
        fun signupPasswordComplexity(password: String): Event = Event(
            name = "SignupPasswordComplexity",
            parameters = mapOf(
                "digitCount" to password.count { it.isDigit() }.toString(),
                "length" to password.length.toString(),
                "lowerCaseCount" to password.count { it.isLowerCase() }.toString(),
                "upperCaseCount" to password.count { it.isUpperCase() }.toString(),
                "nonAsciiCount" to password.count { it.code in 32..126 }.toString(),
                "otherAsciiCount" to password.count { it.code !in 32..126 }.toString()
            )
        )

        fun incorrectEmailOrPasswordSignUpFailure(): Event = Event(
            name = "IncorrectEmailOrPasswordSignUpFailure",
            parameters = mapOf()
        )

        fun emailIsAlreadyInUsedSignUpFailure(): Event = Event(
            name = "EmailIsAlreadyInUsedSignUpFailure",
            parameters = mapOf()
        )

        /**
         * Same Type and Message shape as unknownLoginFailure; only the event name differs.
         */
        fun unknownSignUpFailure(throwable: Throwable): Event = Event(
            name = "UnknownSignUpFailure",
            parameters = mapOf(
                "Type" to throwable.javaClass.name,
                "Message" to (throwable.message ?: "")
            )
        )

        /**
         * loadingTime and totalDays are sent as the caller gives them. ProjectsNotSynced appears
         * only on the success event.
         */
        fun reportsSuccess(loadingTime: Long, totalDays: Int, projectsNotSynced: Int, source: ReportsOrigin): Event = Event(
            name = "ReportsSuccess",
            parameters = mapOf(
                "LoadingTime" to loadingTime.toString(),
                "TotalDays" to totalDays.toString(),
                "ProjectsNotSynced" to projectsNotSynced.toString(),
                "Source" to source.name
            )
        )

        /**
         * Carries the same keys as reportsSuccess except ProjectsNotSynced.
         */
        fun reportsFailure(loadingTime: Long, totalDays: Int, source: ReportsOrigin): Event = Event(
            name = "ReportsFailure",
            parameters = mapOf(
                "LoadingTime" to loadingTime.toString(),
                "TotalDays" to totalDays.toString(),
                "Source" to source.name
            )
        )

        fun resetPassword(): Event = Event("ResetPassword", mapOf())

        fun offlineModeDetected() = Event("OfflineModeDetected", mapOf())

        /**
         * Sends the full uri string as given, under the lower-case key uri.
         */
        fun deepLink(uri: String): Event = Event(
            name = "DeepLink",
            parameters = mapOf("uri" to uri)
        )

        /**
         * Records the shortcut type and where it was launched from, both as enum constant names.
         */
        fun applicationShortcut(shortcutType: ShortcutType, shortcutOrigin: ShortcutOrigin): Event = Event(
            name = "ApplicationShortcut",
            parameters = mapOf(
                "ApplicationShortcutType" to shortcutType.name,
                "ShortcutOrigin" to shortcutOrigin.name
            )
        )

        fun editViewOpenedFromCalendar(): Event = Event("EditViewOpenedFromCalendar", mapOf())

        fun timeEntryChangedFromCalendar(): Event = Event("TimeEntryChangedFromCalendar", mapOf())

        /**
         * DayOfWeek.toString() returns its enum name, so the day is handled the same way as in
         * firstDayOfWeekSettingsChanged. DaysSinceToday is passed through without clamping.
         */
        fun calendarWeeklyDatePickerSelectionChanged(dayOfWeek: DayOfWeek, daysSinceToday: Long): Event = Event(
            name = "CalendarWeeklyDatePickerSelectionChanged",
            parameters = mapOf(
                "DayOfWeek" to dayOfWeek.toString().toParamString(),
                "DaysSinceToday" to daysSinceToday.toString()
            )
        )

        /**
         * SwipeDirection goes through toString and capitalize without being lowercased first,
         * unlike the day.
         */
        fun calendarSingleSwipe(dayOfWeek: DayOfWeek, daysSinceToday: Long, swipeDirection: SwipeDirection): Event = Event(
            name = "CalendarSingleSwipe",
            parameters = mapOf(
                "DayOfWeek" to dayOfWeek.toString().toParamString(),
                "DaysSinceToday" to daysSinceToday.toString(),
                "SwipeDirection" to swipeDirection.toString().capitalize()
            )
        )

        /**
         * Uses toString rather than name, so any toString defined on the option type decides the
         * reported value; the same applies to the two menu events below.
         */
        fun calendarEventContextualMenu(selectedOption: SelectedOptionEvent): Event = Event(
            name = "CalendarEventContextualMenu",
            parameters = mapOf("SelectedOption" to selectedOption.toString())
        )

        fun calendarExistingTimeEntryContextualMenu(selectedOption: SelectedOptionExistingTimeEntry): Event = Event(
            name = "CalendarExistingTimeEntryContextualMenu",
            parameters = mapOf("SelectedOption" to selectedOption.toString())
        )

        fun calendarRunningTimeEntryContextualMenu(selectedOption: SelectedOptionRunningTimeEntry): Event = Event(
            name = "CalendarRunningTimeEntryContextualMenu",
            parameters = mapOf("SelectedOption" to selectedOption.toString())
        )

        fun receivedLowMemoryWarning() = Event("ReceivedLowMemoryWarning", mapOf())

        /**
         * The when is evaluated top-down. A cancellation returns null, so the caller reports
         * nothing. A NoWorkspaceException becomes NoWorkspaces with no parameters, and the
         * degraded-service exception reports its apiStatus. Any other exception reports its fully
         * qualified class name, its localized message or an empty string, and the sync reason.
         */
        fun syncFailed(exception: Exception, syncReason: SyncReason): Event? = when (exception) {
            is CancellationException -> null
            is NoWorkspaceException -> Event("NoWorkspaces", emptyMap())
            is SyncBlockedDueToDegradedServicedLevels -> Event(
                name = "SyncBlockedDueToDegradedServicedLevels",
                parameters = mapOf("status" to exception.apiStatus.toString())
            )
            else -> Event(
                name = "SyncFailed",
                parameters = mapOf(
                    "type" to exception::class.java.name,
                    "message" to (exception.localizedMessage ?: ""),
                    "SyncReason" to syncReason.name
                )
            )
        }

        /**
         * Nullable inputs are formatted with Kotlin's toString on a nullable receiver, so a
         * missing value appears as the text null instead of being left out. Example: batteryLevel
         * 0.5f gives "0.5", and null gives "null". stopReason and batteryStatus are sent as raw
         * ints.
         */
        fun syncCancelled(
            isNetworkConnected: Boolean?,
            isNetworkValidated: Boolean?,
            workerNetworkIsActive: Boolean?,
            batteryStatus: Int?,
            batteryLevel: Float?,
            isWorkerStopped: Boolean,
            syncReason: SyncReason?,
            stopReason: Int,
        ): Event = Event(
            name = "SyncCancelled",
            parameters = mapOf(
                "isNetworkConnected" to isNetworkConnected.toString(),
                "isNetworkValidated" to isNetworkValidated.toString(),
                "workerNetworkIsActive" to workerNetworkIsActive.toString(),
                "batteryStatus" to batteryStatus.toString(),
                "batteryLevel" to batteryLevel.toString(),
                "isWorkerStopped" to isWorkerStopped.toString(),
                "syncReason" to syncReason.toString(),
                "stopReason" to stopReason.toString(),
            )
        )

        fun backgroundSyncStarted() = Event(
            name = "BackgroundSyncStarted",
            parameters = mapOf("BackgroundSyncFinishedWithOutcome" to "NewData")
        )

        fun backgroundSyncFinished() = Event(
            name = "BackgroundSyncFinished",
            parameters = mapOf("BackgroundSyncFinishedWithOutcome" to "NewData")
        )

        /**
         * Same cancellation and no-workspace handling as syncFailed, but with no sync reason and
         * no degraded-service case, so that exception ends in the else branch.
         */
        fun backgroundSyncFailed(exception: Exception): Event? = when (exception) {
            is CancellationException -> null
            is NoWorkspaceException -> Event("NoWorkspaces", emptyMap())
            else -> Event(
                name = "BackgroundSyncFailed",
                parameters = mapOf(
                    "type" to exception::class.java.name,
                    "message" to (exception.localizedMessage ?: "")
                )
            )
        }

        fun pushNotificationSyncStarted() = Event(
            name = "PushNotificationSyncStarted",
            parameters = mapOf()
        )

        fun pushNotificationSyncFinished() = Event(
            name = "PushNotificationSyncFinished",
            parameters = mapOf()
        )

        /**
         * Mirrors backgroundSyncFailed but uses the push-notification event name.
         */
        fun pushNotificationSyncFailed(exception: Exception): Event? = when (exception) {
            is CancellationException -> null
            is NoWorkspaceException -> Event("NoWorkspaces", emptyMap())
            else -> Event(
                name = "PushNotificationSyncFailed",
                parameters = mapOf(
                    "type" to exception::class.java.name,
                    "message" to (exception.localizedMessage ?: "")
                )
            )
        }

        /**
         * entityType is free text supplied by the caller and is sent unchanged.
         */
        fun missingReference(entityType: String) = Event(
            name = "MissingReference",
            parameters = mapOf("entityType" to entityType)
        )

        /**
         * The rating-flow events send fixed names that differ from their method names; for
         * example, userRatingImpressionAsked sends RatingViewWasShown, so search by the string.
         */
        fun userRatingImpressionAsked(): Event = Event("RatingViewWasShown", mapOf())

        fun userRatingFinishedFirstStep(): Event = Event("UserFinishedRatingViewFirstStep", mapOf())

        fun userRatingFinishedSecondStep(): Event = Event("UserFinishedRatingViewSecondStep", mapOf())

        fun userRatingPositiveImpressionTapped(): Event = Event("RatingViewFirstStepLike", mapOf())

        fun userRatingNegativeImpressionTapped(): Event = Event("RatingViewFirstStepDislike", mapOf())

        fun userRatingRate(): Event = Event("RatingViewSecondStepRate", mapOf())

        fun userRatingDontRate(): Event = Event("RatingViewSecondStepDontRate", mapOf())

        fun userRatingSendFeedback(): Event = Event("RatingViewSecondStepSendFeedback", mapOf())

        fun userRatingDontSendFeedback(): Event = Event("RatingViewSecondStepDontSendFeedback", mapOf())

        fun userRatingRatingIntentFired(): Event = Event("UserRatingRatingIntentFired", mapOf())

        fun workspacePicked(): Event = Event("WorkspacePicked", mapOf())

        fun clientCreated(): Event = Event("ClientCreated", mapOf())

        fun clientPicked(): Event = Event("ClientPicked", mapOf())

        fun projectViewClosed(): Event = Event("ProjectViewClosed", mapOf())

        fun projectColorPicked(): Event = Event("ProjectColorPicked", mapOf())

        fun privateProjectSwitchTapped(): Event = Event("PrivateProjectSwitchTapped", mapOf())

        /**
         * Both project events share eventParams, so a null project gives an event with no
         * parameters.
         */
        fun projectCreated(editableProject: EditableProject?): Event {
            return Event("ProjectCreated", eventParams(editableProject))
        }

        fun projectEdited(editableProject: EditableProject?): Event {
            return Event("ProjectEdited", eventParams(editableProject))
        }

        /**
         * Sends the tapped admin action as its enum constant name under Action.
         */
        fun projectAdminActionTapped(action: ProjectAdminAction): Event {
            return Event(
                name = "ProjectAdminActionTapped",
                parameters = mapOf("Action" to action.name)
            )
        }

        /**
         * The token-reset events from here through tokenResetUnsyncedDataDetected carry no
         * parameters.
         */
        fun tokenResetScreenShown() =
            Event(name = "TokenResetScreenShown", emptyMap())

        fun tokenResetLoginTapped() =
            Event(name = "TokenResetLoginTapped", emptyMap())

        fun tokenResetBackPressed() =
            Event(name = "TokenResetBackPressed", emptyMap())

        fun tokenResetSuccess() =
            Event(name = "TokenResetSuccess", emptyMap())

        fun tokenResetUnsyncedDataDetected() =
            Event(name = "TokenResetUnsyncedDataDetected", emptyMap())

        /**
         * Same Type and Message shape as the login and sign-up failure events.
         */
        fun tokenResetFailure(throwable: Throwable) = Event(
            name = "TokenResetFailure",
            parameters = mapOf(
                "Type" to throwable.javaClass.name,
                "Message" to (throwable.message ?: "")
            )
        )

        /**
         * The pomodoro tap and session events carry no parameters, apart from the sound toggle and
         * the confirm action.
         */
        fun pomodoroStartFocusSessionTapped(): Event =
            Event(name = "PomodoroStartFocusSessionTapped", emptyMap())

        fun pomodoroEndFocusSessionTapped(): Event =
            Event(name = "PomodoroEndFocusSessionTapped", emptyMap())

        fun pomodoroEndPomodoroSession() = Event(
            name = "PomodoroEndPomodoroSession",
            parameters = emptyMap()
        )

        fun pomodoroStopRunningBreakTapped(): Event =
            Event(name = "PomodoroStopRunningBreakTapped", emptyMap())

        fun pomodoroStartBreakTapped() = Event(
            name = "PomodoroStartBreakTapped",
            parameters = emptyMap()
        )

        fun pomodoroSkipBreakTapped() = Event(
            name = "PomodoroSkipBreakTapped",
            parameters = emptyMap()
        )

        fun pomodoroOpenSettingsTapped() = Event(
            name = "PomodoroOpenSettingsTapped",
            parameters = emptyMap()
        )

        /**
         * Unlike most boolean parameters, this uses plain toString, so the value is lowercase true
         * or false, and the key starts with a lower-case letter.
         */
        fun pomodoroSoundToggled(soundEnabled: Boolean) =
            Event(
                name = "PomodoroSoundToggled",
                parameters = mapOf("soundEnabled" to soundEnabled.toString())
            )

        fun pomodoroFullscreenTapped(): Event =
            Event(name = "PomodoroFullscreenTapped", emptyMap())

        fun pomodoroExitFullscreenTapped(): Event =
            Event(name = "PomodoroExitFullscreenTapped", emptyMap())

        fun pomodoroTimeEntryClicked(): Event =
            Event(name = "PomodoroTimeEntryClicked", emptyMap())

        /**
         * The confirmAction key is lower camel case, unlike the Action keys used elsewhere.
         */
        fun pomodoroConfirmAction(pomodoroConfirmAction: PomodoroConfirmAction): Event =
            Event(
                name = "PomodoroConfirmAction",
                parameters = mapOf("confirmAction" to pomodoroConfirmAction.name)
            )

        fun pomodoroCancelAction(): Event =
            Event(name = "PomodoroCancelAction", emptyMap())

        /**
         * Used by all boolean parameters except the pomodoro sound flag and the project flags. It
         * passes "true" or "false" through the imported capitalize extension.
         */
        private fun Boolean.toParamString() = this.toString().capitalize()

        /**
         * Builds the project parameters, and a null project yields an empty map. IsPrivate and
         * IsBillable use plain toString rather than the Boolean helper, so their casing differs
         * from other boolean parameters.
         */
        private fun eventParams(editableProject: EditableProject?): Map<String, String> {
            return editableProject?.let {
                mapOf(
                    "IsPrivate" to it.isPrivate.toString(),
                    "IsBillable" to it.billable.toString(),
                    "HasCustomColor" to colors.contains(it.color).toString()
                )
            } ?: emptyMap()
        }

        /**
         * Lowercases the whole string before capitalize, so the input's casing, such as MONDAY or
         * Monday, does not change the result.
         */
        private fun String.toParamString() = this.lowercase().capitalize()
    }

    /**
     * Two events are equal when name and parameters match. Map equality ignores entry order, so
     * the same pairs built in a different order still compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Event && other.name == name && other.parameters == parameters

    /**
     * Combines the same two fields that equals compares, so equal events always hash alike; the
     * factor 31 mixes the name hash with the parameters hash.
     */
    override fun hashCode() = name.hashCode() * 31 + parameters.hashCode()
}
