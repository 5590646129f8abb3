package app.semantics

/**
 * Where collected semantics lists are delivered.
 */
interface SemanticsSink {
    /**
     * Receives each collected semantics list; ordering and retention are up to the implementation.
     */
    fun accept(semantics: List<Any?>)
}
