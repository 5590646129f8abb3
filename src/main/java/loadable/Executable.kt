/*
 * Suspending request-to-response contract, contravariant in its input type and covariant in its
 * output type.
 */
package loadable

interface Executable<in Input, out Output> {
    suspend fun execute(request: Input): Output
}
