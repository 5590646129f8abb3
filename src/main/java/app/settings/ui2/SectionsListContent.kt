/*
 * Adds one lazy-list item per entry of sectionsList, in list order: content sections become
 * ListItemContent items and headings become ChoiceItemLambda items.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.settings.model.SettingsSection
import androidx.compose.foundation.lazy.LazyListScope

class SectionsListContent(
  val sectionsList: List<SettingsSection>,
  val titleMode: ListContentStyle,
  val section: SettingsSection?,
  val sendSettingsAction: (SettingsAction) -> Unit
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    sectionsList.forEach { sectionI -> when (titleMode) {
      ListContentStyle.All -> true
      // With AllButFirst only the entry equal to section gets false, with All every entry gets
      // true, and any other style gives false; only ListItemContent receives this flag.
      ListContentStyle.AllButFirst -> sectionI != section
      else -> false
    }.let { isContentSection -> when (sectionI) {
        is SettingsSection.ContentSection -> scope.item { ListItemContent(isContentSection, sectionI, sendSettingsAction) }
        is SettingsSection.Heading -> scope.item { ChoiceItemLambda(sectionI) }
      }
    } }
  }
}
