/*
 * Single-method contract for anything that supplies a possibly null value on demand.
 */
package app.widget2

interface Getter {
    fun get(): Any?
}
