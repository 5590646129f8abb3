package sync.processing

/**
 * An internal Long-to-Int suspend lambda; values outside the Int range wrap instead of failing.
 */
internal object LongToIntRef {
    val instance: suspend (Long) -> Int = Long::toInt
}
