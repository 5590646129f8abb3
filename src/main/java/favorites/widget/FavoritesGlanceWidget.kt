/*
 * Shows a home screen widget listing favorites, where tapping an entry sends a broadcast built
 * from it. provideGlance takes the repository, wraps its favorites flow in FavoritesFlow, and
 * combines login state, pro workspace state and the entries into one LoadState that
 * renderWidgetState draws. Login is checked first, so a logged-out user gets LoggedOut even
 * without a pro workspace, and entries are shown only when both checks pass.
 */
package favorites.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.widget3.GlanceWidgetUpdater
import app.widget3.LoadState
import app.widget3.WidgetIconView
import app.widget3.WidgetTheme
import app.widgets2.widgetList
import app.ui.notice.MessageDialog
import app.ui.notice.PaidContentNotice
import app.ui.notice.RenderProjectState
import kotlinx.coroutines.flow.combine

class FavoritesGlanceWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val repository = GlanceWidgetUpdater.from(context).repository()
        val favoritesTrackers = FavoritesFlow(repository.favoritesFlow(), repository)

        provideContent {
            // remember keeps the same combined flow across recompositions, so collection is not
            // restarted each time; until the first combined value arrives, the state is
            // Uninitialized(false).
            val favorites = remember {
                combine(repository.isLoggedInFlow(), repository.hasProWorkspaceFlow(), favoritesTrackers) { loggedIn, hasPro, trackers ->
                    when {
                        !loggedIn -> LoadState.LoggedOut
                        !hasPro -> LoadState.AvailableOnOtherPlans
                        else -> LoadState.Loaded(trackers)
                    }
                }
            }.collectAsState(LoadState.Uninitialized(false))
            WidgetTheme {
                renderWidgetState(favorites.value)
            }
        }
    }

    /**
     * Exact mode makes Glance compose the content for the widget's actual displayed size.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    @Composable
    fun renderWidgetState(widgetState: LoadState<List<FavoriteWidgetEntry>>) {
        val context = LocalContext.current
        RenderProjectState(
            widgetState,
            content = { items ->
                WidgetIconView.showIcon {
                    Box(modifier = GlanceModifier.fillMaxSize()) {
                        val title = context.getString(R.string.favorites)
                        ColumnWithMessage(title) {
                            // This branch also covers the case where FavoritesFlow could not load
                            // favorites data and so emitted an empty list.
                            if (items.isEmpty()) {
                                MessageDialog.showMessageDialog()
                            } else {
                                // Each row's click sends a broadcast whose intent
                                // StartEntryReceiver builds from that row's entry.
                                widgetList(items, { entry ->
                                    val intent = StartEntryReceiver.createIntent(context, entry)
                                    actionSendBroadcast(intent)
                                })
                            }
                        }
                    }
                }
            },
            placeholder = WidgetPlaceholder.placeholderContent,
            loggedOutView = {
                PaidContentNotice.showPaidContent(context.getString(R.string.favorites))
            }
        )

    }
}
