/*
 * The contract both the event logger and the composite fan-out logger implement.
 */
package logging2

interface Logger2 {
    fun log(s: String)
    fun logException(throwable: Throwable)
}
