/*
 * Wraps a server-side numeric ID for project user privileges; equality and hash depend only on the
 * number, so equal values match in sets and maps.
 */
package app.timeentry2

class ProjectUserPrivilegesServerId(override val value: Long) : ServerIdentifier {
    override fun longValue(): Long = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectUserPrivilegesServerId) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = "ProjectUserPrivileges.ServerId($value)"
}
