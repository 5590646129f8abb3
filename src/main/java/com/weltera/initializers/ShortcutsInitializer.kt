/*
 * Keeps the launcher's dynamic shortcuts in step with whether a user is loaded. At startup it
 * subscribes to the application store's state and lets through only changes in whether the user is
 * loaded. On each such change it either publishes three deep-link shortcuts or clears them all,
 * working on the computation dispatcher. The collection is launched in the application's own
 * scope, so it lives as long as that scope.
 */
package com.weltera.initializers

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri

import androidx.core.content.ContextCompat

import com.weltera.R
import com.weltera.TogglApplication
import loadable.Loadable
import com.weltera.common.extensions.NougatApis
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

@Singleton
class ShortcutsInitializer @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
) : AppInitializer {

    override fun initialize(togglApplication: TogglApplication) {
        // When these APIs or the shortcut service are unavailable, nothing is subscribed and
        // shortcuts are never touched.
        if (!NougatApis.areAvailable()) return
        val shortcutManager = ContextCompat.getSystemService(togglApplication, ShortcutManager::class.java) ?: return

        // The first state always passes through, so shortcuts are set or cleared right at startup.
        togglApplication.store.state
            .distinctUntilChanged(::stateRelevantToShortcuts)
            .onEach { state -> withContext(dispatcherProvider.computation) { shortcutManager.updateShortcuts(togglApplication, state) } }
            .launchIn(togglApplication)
    }

    /**
     * Two states count as equal when the user is loaded in both or in neither, so edits to an
     * already loaded user do not rebuild the shortcuts.
     */
    private fun stateRelevantToShortcuts(old: AppState, new: AppState) =
        (old.user is Loadable.Loaded) == (new.user is Loadable.Loaded)

    private fun ShortcutManager.updateShortcuts(context: Context, appState: AppState) {
        // Any user state other than Loaded clears all dynamic shortcuts.
        when (appState.user) {
            is Loadable.Loaded -> {
                // Assigning the list replaces every existing dynamic shortcut with these three, in
                // this order.
                dynamicShortcuts = listOf(
                    startTimeEntryShortcut(context),
                    showCalendarShortcut(context),
                    reportsShortcut(context)
                )
            }
            else -> removeAllDynamicShortcuts()
        }
    }

    private fun reportsShortcut(context: Context): ShortcutInfo {
        val title = context.getString(R.string.reports)
        // The localized title doubles as the shortcut id, so the ids change with the device
        // language.
        return ShortcutInfo.Builder(context, title)
            .setLongLabel(title)
            .setShortLabel(title)
            .setIntent(context.getString(R.string.deep_link_reports).toIntent())
            .setIcon(Icon.createWithResource(context, R.drawable.ic_reports))
            .build()
    }

    private fun startTimeEntryShortcut(context: Context): ShortcutInfo {
        val title = context.getString(R.string.start_time_entry)
        return ShortcutInfo.Builder(context, title)
            .setLongLabel(title)
            .setShortLabel(title)
            .setIntent(context.getString(R.string.deep_link_start_edit_dialog).toIntent())
            .setIcon(Icon.createWithResource(context, R.drawable.ic_play))
            .build()
    }

    private fun showCalendarShortcut(context: Context): ShortcutInfo {
        val title = context.getString(R.string.calendar)
        return ShortcutInfo.Builder(context, title)
            .setLongLabel(title)
            .setShortLabel(title)
            .setIntent(context.getString(R.string.deep_link_calendar).toIntent())
            .setIcon(Icon.createWithResource(context, R.drawable.ic_calendar))
            .build()
    }

    /**
     * Builds a view intent for the deep-link string and tags it with the shortcut origin's ordinal
     * under the enum class name, so reordering ShortcutOrigin entries changes what receivers read.
     */
    private fun String.toIntent() =
        Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(this))
            .apply { putExtra(ShortcutOrigin::class.java.name, ShortcutOrigin.AppShortcut.ordinal) }
}
