/*
 * Lets callers start, stop and annotate performance traces identified by name.
 */
package performance

interface TraceController {
    fun stop(traceName: String)

    fun start(traceName: String)

    fun putAttribute(
        traceName: String,
        attributeName: String,
        attributeValue: String,
    )
}
