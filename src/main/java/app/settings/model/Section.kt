/*
 * A sealed family of titled lists of single-entity choices: one subclass for projects, one for
 * tags, and EmptySection, whose shared Default holds no items.
 */
package app.settings.model

import app.projectview.ProjectViewModel
import app.timeentry2.Tag

/**
 * Each subclass fixes T, so all items in one section hold the same entity type.
 */
sealed class Section<T>(
    val title: String,
    val items: List<SingleEntityChoice<T>>
) {
    class ProjectSection(
        title: String,
        items: List<SingleEntityChoice<ProjectViewModel>>
    ) : Section<ProjectViewModel>(title, items)

    class TagSection(
        title: String,
        items: List<SingleEntityChoice<Tag>>
    ) : Section<Tag>(title, items)

    class EmptySection(
        title: String,
        items: List<SingleEntityChoice<Any>>
    ) : Section<Any>(title, items) {
        companion object {
            val Default = EmptySection("", listOf())
        }
    }
}
