/*
 * A collector that maps every emitted list of database tags to tag models with toTagModel, then
 * emits the result downstream in the same order.
 */
package repository

import app.mapper.toTagModel
import app.model.DatabaseTag
import app.model.TagModel
import kotlinx.coroutines.flow.FlowCollector

class TagListMapper(private val downstream: FlowCollector<List<TagModel>>) :
    FlowCollector<List<DatabaseTag>> {
    override suspend fun emit(value: List<DatabaseTag>) {
        downstream.emit(value.map { it.toTagModel() })
    }

}
