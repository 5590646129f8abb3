/*
 * Glance app widget for the suggestions list. On each provideGlance call it gets the state
 * provider from the app component and turns it into remembered state. It then passes that state to
 * RenderProjectState, together with the list and placeholder lambdas.
 */
package suggestions.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.ui.notice.RenderProjectState
import app.widget3.LoadState
import app.widget3.WidgetTheme
import app.widget3.appComponent
import app.widget3.rememberWidgetState
import app.widgets.TimeEntrySuggestionDump

class SuggestionsGlanceWidget : GlanceAppWidget() {

  override val stateDefinition = PreferencesGlanceStateDefinition

  override suspend fun provideGlance(context: Context, id: GlanceId) {
    val appComponent = context.appComponent
    // The provider is resolved once, outside provideContent, so recompositions reuse it while the
    // delegated state value is read again on each recomposition.
    val stateProvider = appComponent.suggestionsWidgetStateProvider()

    provideContent {
      val state by rememberWidgetState(stateProvider)
      WidgetTheme {
        renderWidget(state)
      }
    }
  }

  /**
   * RenderProjectState decides, from the load state, whether the content lambda or the placeholder
   * lambda is shown.
   */
  @Composable
  fun renderWidget(widgetState: LoadState<List<TimeEntrySuggestionDump>>) {
    RenderProjectState(
        loadState = widgetState,
        content = listLambda,
        emptyPlaceholder = placeholderLambda,
    )
  }

}
