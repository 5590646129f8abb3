/*
 * Wraps an id from either source. Nothing in the unused type slot lets any Remote or Local fit an
 * Identifier of any types, through covariance.
 */
package identifier

/**
 * An entity id that is either the server's id or the local database id.
 */
sealed class Identifier<out Server, out Local> {
    data class Remote<out Server>(val value: Server) : Identifier<Server, Nothing>()

    data class Local<out Local>(val value: Local) : Identifier<Nothing, Local>()
}

/**
 * Keeps the local ids the predicate accepts; server ids can't be looked up locally and are kept.
 */
fun <Server, Local> Iterable<Identifier<Server, Local>>.filterBy(
    predicate: (Local) -> Boolean,
): List<Identifier<Server, Local>> = filter {
    // For example, Remote(5), Local(7) and Local(8), with a predicate that accepts only 7, give
    // Remote(5) and Local(7).
    when (it) {
        is Identifier.Remote -> true
        is Identifier.Local -> predicate(it.value)
    }
}
