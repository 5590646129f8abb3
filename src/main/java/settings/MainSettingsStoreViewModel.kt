/*
 * Turns the settings store's state flow into the view state of the main settings screen, while
 * forwarding the store interface to the wrapped store by delegation. Six flows are derived from
 * the one state flow, each passed through distinctUntilChanged, and merged with combine into a
 * single array of values. ViewStateCombiner reads that array by index and casts each slot back to
 * its type, so the order in which the flows are listed must match the indices it reads. Before
 * anything is emitted, initialViewState supplies a default MainSettingsViewState.
 */
package settings

import androidx.lifecycle.ViewModel
import app.destination.Destination
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.mapper.mapToSections
import app.settings.model.SettingsSectionViewModel
import app.settings.model.SettingsSectionViewModel.ContentSection
import app.settings.ui2.NotificationPermissionFlow
import app.settings.ui2.NotificationPermissionRequest
import app.settings.ui2.ScheduleExactAlarmsPermissionRequest
import app.settings.ui2.ScheduleExactAlarmsPermissionRequestFlow
import app.timeentry2.SettingsDestination
import duration.input.SettingsItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

internal class MainSettingsStoreViewModel(
   private val store: ScopableStore<SettingsState, SettingsAction>,
   settingsItemMapper: SettingsItemMapper,
) : ViewModel(), ViewStateHolder<MainSettingsViewState>,
   ScopableStore<SettingsState, SettingsAction> by store {

   private val initialState = MainSettingsViewState()

   /**
    * Built once at construction, so every collector of viewState shares the same flow definitions
    * over the same store.state.
    */
   override val viewState: CombinedViewStateFlow = run {
      val sections = store.state.mapToSections(settingsItemMapper)
      // Anchors to RunningTimer only while Notifications is the last entry of the back stack; any
      // other top entry, or an empty back stack, yields null.
      val anchorSections = store.state
         .map { state ->
            if (state.backStack.lastOrNull() == Destination.Settings.Notifications)
               SettingsDestination.RunningTimer
            else null
         }
         .distinctUntilChanged()

      val shouldOpenAppSettings = store.state
         .map { it.localState.shouldOpenAppSettings }
         .distinctUntilChanged()

      val shouldShareAppUrl = store.state
         .map { it.localState.shouldShareAppUrl }
         .distinctUntilChanged()

      val unsyncedDataWarning = store.state
         .map { it.localState.showUnsyncedDataWarning }
         .distinctUntilChanged()

      // Both permission requests are paired here so that together they take one array slot, index
      // 5, rather than two.
      val notificationPermissionRequest = NotificationPermissionFlow(store.state)
         .distinctUntilChanged()
         .combine(ScheduleExactAlarmsPermissionRequestFlow(store.state).distinctUntilChanged(), ::Pair)

      // The position of each flow here is its index in ViewStateCombiner: sections 0, anchor 1,
      // app settings 2, share 3, warning 4, permissions 5.
      CombinedViewStateFlow(arrayOf(
         sections,
         anchorSections,
         shouldOpenAppSettings,
         shouldShareAppUrl,
         unsyncedDataWarning,
         notificationPermissionRequest,
      ))
   }

   /**
    * Returns the same default instance each time, created when the view model is constructed.
    */
   override val initialViewState: MainSettingsViewState
      get() = initialState

   /**
    * Under kotlinx combine, nothing is emitted until every flow in the array has produced at least
    * one value.
    */
   class CombinedViewStateFlow(private val flows: Array<Flow<Any?>>)
      : Flow<MainSettingsViewState> by combine(*flows, transform = { array ->
         ViewStateCombiner(array).toViewState()
      })

   class ViewStateCombiner(private val values: Array<Any?>) {
      fun toViewState(): MainSettingsViewState {
         @Suppress("UNCHECKED_CAST")
         val sections = values[0] as List<SettingsSectionViewModel>
         // Null unless the Notifications screen is on top of the back stack.
         val anchorDestination = values[1] as SettingsDestination?
         val shouldOpenAppSettings = values[2] as Boolean
         val shouldShareAppUrl = values[3] as Boolean
         val showUnsyncedDataWarning = values[4] as Boolean
         @Suppress("UNCHECKED_CAST")
         val permissionRequests = values[5] as Pair<NotificationPermissionRequest,  ScheduleExactAlarmsPermissionRequest>
         // First content section holding an option for the anchor destination
         val anchorSection = sections
            .filterIsInstance<ContentSection>()
            .firstOrNull { contentSection ->
               contentSection.settingsOptions.any { it.settingsType == anchorDestination }
            }

         return MainSettingsViewState(
            sections = sections,
            anchorSectionViewModel = anchorSection,
            shouldOpenAppSettings = shouldOpenAppSettings,
            shouldShareAppUrl = shouldShareAppUrl,
            showUnsyncedDataWarning = showUnsyncedDataWarning,
            notificationPermissionRequest = permissionRequests.first,
            scheduleExactAlarmsPermissionRequest = permissionRequests.second,
         )
      }
   }
}
