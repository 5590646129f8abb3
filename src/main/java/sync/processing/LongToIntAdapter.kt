package sync.processing

/**
 * Narrows a Long to an Int with toInt, which keeps only the low 32 bits.
 */
private object LongToIntAdapter {
    val instance: suspend (Long) -> Int = Long::toInt
}
