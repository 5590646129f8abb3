/*
 * Defines the two composable lambdas the widget renders: an empty-state placeholder, and a titled
 * list that shows a message dialog instead of items when the list is empty.
 */
package suggestions.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.settings.WidgetMutations
import app.ui.notice.MessageDialog
import app.ui.notice.RenderEmptyState
import app.widget3.WidgetIconView
import app.widgets.TimeEntrySuggestionDump
import app.widgets2.widgetList

val placeholderLambda: @Composable () -> Unit = {
  RenderEmptyState(false)
}

val listLambda: @Composable (List<TimeEntrySuggestionDump>) -> Unit = { items ->
  WidgetIconView {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier.fillMaxSize()
    ) {
      // The title comes from a string resource read through the Glance local context, and the
      // title section is shown even when there are no items.
      SuggestionsTitleSection.showSection(context.getString(R.string.most_used_suggested_tasks)) {
        if (items.isEmpty()) {
          MessageDialog()
        } else {
          widgetList(
              items = items,
              mutation = WidgetMutations(3, context)
          )
        }
      }
    }
  }
}
