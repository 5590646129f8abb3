/*
 * Turns a per-item key function into an index-based one; an index outside items throws.
 */
package com.weltera.timer.autocomplete.ui

import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel

internal fun indexedItemKey(
    key: (AutocompleteSuggestionViewModel) -> Any,
    items: List<AutocompleteSuggestionViewModel>
): (index: Int) -> Any = { index: Int ->
    key(items[index])
}
