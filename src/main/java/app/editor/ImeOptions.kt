/*
 * Holds an editor's keyboard and input settings, with value equality over its five fields and a
 * shared default. equals, hashCode and toString visit the fields in the same order. hashCode
 * multiplies by 31 once more for a platform options slot, which toString always prints as null.
 */
package app.editor

class ImeOptions(
    val capitalization: KeyboardCapitalization,
    val keyboardType: KeyboardType,
    val imeAction: ImeAction,
    val singleLine: Boolean,
    val autoCorrect: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false
        if (singleLine != other.singleLine) return false
        if (capitalization != other.capitalization) return false
        if (autoCorrect != other.autoCorrect) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field hashed here is also compared in equals, so equal instances always produce
        // equal hashes.
        var result = singleLine.hashCode()
        result = 31 * result + capitalization.hashCode()
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // the platform options are always null and add 0
        result = 31 * result
        return result
    }

    override fun toString(): String =
        "ImeOptions(singleLine=$singleLine, capitalization=$capitalization, autoCorrect=$autoCorrect, " +
            "keyboardType=$keyboardType, imeAction=$imeAction, platformImeOptions=null)"

    companion object {
        /**
         * The default passes raw codes 0, 1 and 1 to the capitalization, keyboard type and action
         * wrappers, with multi-line input and autocorrect on.
         */
        val Default: ImeOptions = ImeOptions(
            KeyboardCapitalization(0),
            KeyboardType(1),
            ImeAction(1),
            singleLine = false,
            autoCorrect = true,
        )
    }
}
