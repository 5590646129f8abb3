/*
 * Reduces the state to a pair: whether the user changed the description, and the current
 * description.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.timer.favorite.create.domain.CreateFavoriteState

internal val DescriptionPairSelector: (CreateFavoriteState) -> Pair<Boolean, String?> =
    {
        it.descriptionChangedByUser to it.editableTimeEntry.description
    }
