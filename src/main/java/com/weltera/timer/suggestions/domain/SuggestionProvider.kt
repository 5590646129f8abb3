/*
 * Turns a SuggestionsResult into a list of suggestion items; being suspend, it must be called from
 * a coroutine.
 */
package com.weltera.timer.suggestions.domain

import app.suggestions.SuggestionItem
import app.suggestions.SuggestionsResult

/**
 * A source of time entry suggestions. Implementations are suspend functions, so fetching
 * suggestions may wait on I/O without blocking the caller.
 */
interface SuggestionProvider {
    suspend fun getSuggestions(result: SuggestionsResult): List<SuggestionItem>
}
