/*
 * Compares two autocomplete data providers by delegating the whole decision to
 * projectsOrTagsOrBillableAreEquivalent, whose result it returns unchanged.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.timer.autocomplete.domain.AutocompleteDataProvider
import com.weltera.timer.autocomplete.domain.projectsOrTagsOrBillableAreEquivalent

internal val ActionChipsEquivalence: (
    AutocompleteDataProvider,
    AutocompleteDataProvider
) -> Boolean =
    { old, new ->
        projectsOrTagsOrBillableAreEquivalent(old, new)
    }
