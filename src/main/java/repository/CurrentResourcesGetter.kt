/*
 * Wraps the repository database's current() call as a parameterless function.
 */
package repository

class CurrentResourcesGetter(
    private val owner: Repository
) : () -> Any {

    override fun invoke(): Any {
        return owner.database.current()
    }
}
