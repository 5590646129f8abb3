package com.weltera.timer.autocomplete.ui

import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel

// Lazy list item keys; the prefixes keep ids of different suggestion kinds apart
internal val suggestionKey: (AutocompleteSuggestionViewModel) -> Any = { item ->
    when (item) {
        is AutocompleteSuggestionViewModel.Header ->
            item.label
        is AutocompleteSuggestionViewModel.PreviouslyTrackedTimeEntriesHeader ->
            item.toString()

        is AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion ->
            item.id.value

        is AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion ->
            "@${item.id.value}"

        is AutocompleteSuggestionViewModel.TaskAutocompleteSuggestion ->
            ".${item.id.value}"

        is AutocompleteSuggestionViewModel.TagAutocompleteSuggestion ->
            "#${item.id.value}"

        is AutocompleteSuggestionViewModel.CreateTag ->
            item.name
        is AutocompleteSuggestionViewModel.CreateProject ->
            item.name
    }
}
