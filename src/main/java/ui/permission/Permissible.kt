/*
 * Single-method contract for anything that can report whether it is enabled.
 */
package ui.permission

public interface Permissible {

    public fun isEnabled(): Boolean
}
