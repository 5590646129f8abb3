/*
 * Declares a suspending unit of work that yields one action when run.
 */
package app.redux

interface Effect<Action> {
    suspend fun run(): Action
}
