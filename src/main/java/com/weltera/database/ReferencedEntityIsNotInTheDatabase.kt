/*
 * Error carrying the id and type of a referenced record missing from the database.
 */
package com.weltera.database

data class ReferencedEntityIsNotInTheDatabase(
	val id: Long,
	val type: String
) : IllegalStateException("The database does not contain $type with ID of $id")
