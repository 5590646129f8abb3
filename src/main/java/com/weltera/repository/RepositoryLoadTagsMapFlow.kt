/*
 * Exposes an untyped source as a flow of Tag lists, converting each emission with
 * RepositoryLoadTagsMapCollector.
 */
package com.weltera.repository

import app.timeentry2.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadTagsMapFlow(private val source: Flow<Any?>) : Flow<List<Tag>> {
    override suspend fun collect(collector: FlowCollector<List<Tag>>) {
        source.collect(RepositoryLoadTagsMapCollector(collector))
    }
}
