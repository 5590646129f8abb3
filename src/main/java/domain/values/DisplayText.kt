/*
 * Sealed text value whose string form is always whatever text() returns; subclasses supply the
 * text.
 */
package domain.values

public sealed class DisplayText {
    public abstract fun text(): String

    public final override fun toString(): String = text()

    public object Factory {
        fun create(): DisplayText = if (!"".isBlank()) Text() else EmptyText()
    }

    public class EmptyText : DisplayText() {
        override fun text(): String = ""
    }

    public open class Text : DisplayText() {
        override fun text(): String = ""

        /**
         * Equality and hash both go by text(), so they stay consistent.
         */
        override fun equals(other: Any?): Boolean = other is Text && other.text() == this.text()

        override fun hashCode(): Int = text().hashCode()
    }
}
