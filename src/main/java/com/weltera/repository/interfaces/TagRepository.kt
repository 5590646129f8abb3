/*
 * Streams tags and creates a tag from a CreateTagDTO, returning the created Tag.
 */
package com.weltera.repository.interfaces

import app.timeentry2.Tag
import com.weltera.repository.dto.CreateTagDTO
import kotlinx.coroutines.flow.Flow

interface TagRepository {
    fun loadTags(): Flow<List<Tag>>

    suspend fun createTag(tag: CreateTagDTO): Tag
}
