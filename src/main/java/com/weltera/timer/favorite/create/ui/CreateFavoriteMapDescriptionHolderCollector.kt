/*
 * Wraps each incoming description string in a description holder before passing it to the
 * downstream collector.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.timer.common.ui.compose.DescriptionHolder
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteMapDescriptionHolderCollector<T>(private val collector: FlowCollector<DescriptionHolder>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Exactly one holder is created per incoming string, and it is forwarded unchanged.
        val descriptionholder = DescriptionHolder(value)
        collector.emit(descriptionholder)
    }
}
