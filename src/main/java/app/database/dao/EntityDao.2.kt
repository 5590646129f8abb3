package app.database.dao

// NOT PART OF DAO INTERFACE
suspend inline fun <T, R : Any> SyncableDao<T>.withTransaction(crossinline block: suspend () -> R): R {
    // Assigned inside the transaction block; if the block throws, the exception propagates before
    // result is read.
    lateinit var result: R
    runInTransaction { result = block() }
    return result
}
