package sync.processing

/**
 * Narrows a Long to an Int the same way, so 2147483648 wraps to -2147483648.
 */
private object LongToIntConverter {
    val instance: suspend (Long) -> Int = Long::toInt
}
