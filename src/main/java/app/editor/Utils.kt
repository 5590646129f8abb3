/*
 * Supplies helpers for text around an editor selection, escaping byte strings for display,
 * building value-class representations from class metadata, advancing sync properties, reflective
 * lookup and invocation, JVM erasure of Kotlin classifiers, and foreground style interpolation.
 * findField and findMethod walk the superclass chain, force accessibility and wrap failures in
 * zzbl; the accessor and invoke helpers build on them. jvmErasureOfType and jvmErasure call each
 * other to resolve bounds, and lerpBrush uses modulateAlpha for solid brushes.
 */
package app.editor

import android.content.res.AssetManager
import app.sync.SyncProperty
import app.sync.SyncStatus
import blend.ColorBlend
import com.google.android.play.core.splitinstall.internal.zzbl
import com.google.crypto.tink.shaded.protobuf.ByteString
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.InlineRepresentation
import descriptors.MultiFieldRepresentation
import descriptors.ValueRepresentation
import graphics.Brush
import graphics.Colors
import graphics.ShaderBrush
import graphics.SolidColor
import mathutil.MathUtils
import metadata.ClassProto
import metadata.TypeProto
import naming.Name
import nameutil.getName
import reflection.ArrayFieldAccessor
import resolve.NameResolver
import resolve.TypeTable
import style.BrushStyle
import style.ColorStyle
import style.ForegroundStyle
import text.AnnotatedText
import text.Interpolation
import text.TextRanges
import types.SimpleType
import java.io.File
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.time.OffsetDateTime
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * For a collapsed selection start and end are equal, so the result is empty.
 */
fun getSelectedText(value: EditorValue): AnnotatedText {
    val selection = value.selection
    return value.text.subSequence(TextRanges.start(selection), TextRanges.end(selection))
}

/**
 * Capped at the text length: with length 10, end 7 and maxChars 5 the range is 7 to 10.
 */
fun getTextAfter(value: EditorValue, maxChars: Int): AnnotatedText {
    val selection = value.selection
    return value.text.subSequence(
        startIndex = TextRanges.end(selection),
        endIndex = minOf(TextRanges.end(selection) + maxChars, value.text.value.length),
    )
}

/**
 * Floored at 0: start 3 and maxChars 5 give the range 0 to 3.
 */
fun getTextBefore(value: EditorValue, maxChars: Int): AnnotatedText {
    val selection = value.selection
    return value.text.subSequence(
        startIndex = maxOf(0, TextRanges.start(selection) - maxChars),
        endIndex = TextRanges.start(selection),
    )
}

/**
 * Quotes, backslash and named control characters get backslash escapes, printable ASCII 32 to 126
 * is copied, and everything else becomes a three-digit octal escape; size() is only the initial
 * capacity.
 */
fun ByteString.toDebugString(): String =
    buildString(size()) {
        repeat(size()) { i ->
            when (val c = byteAt(i).toChar()) {
                '\"' -> append("\\\"") // double quote
                '\'' -> append("\\\'") // single quote
                '\\' -> append("\\\\") // backslash
                '\u0007' -> append("\\a") // bell
                '\u0008' -> append("\\b") // backspace
                '\u000C' -> append("\\f") // formfeed
                '\n' -> append("\\n")  // newline
                '\r' -> append("\\r")  // carriage return
                '\t' -> append("\\t")  // tab
                '\u000B' -> append("\\v")  // vertical tab
                in ' '..(126.toChar()) -> append(c)
                else -> {
                    // convert to 3 digit octal escape code
                    val octalValue = c.code
                    append('\\')
                    // Masking the top digit to two bits keeps the low eight bits: byte 127 gives
                    // \177, and byte -1, read as char 0xFFFF, gives \377.
                    append((((octalValue ushr 6) and 0x3) + '0'.code).toChar())
                    append((((octalValue ushr 3) and 0x7) + '0'.code).toChar())
                    append(((octalValue and 0x7) + '0'.code).toChar())
                }
            }
        }
    }

/**
 * The fallback is called only for NaN and its result converted to Float.
 */
fun Float.floatOrDefault(
    fallback: () -> Number,
): Float = if (isNaN()) fallback().toFloat() else this

// Builds the value class representation from the multi-field lists or, failing that, the single underlying property.
fun InlineClassRepresentation(
    clazz: ClassProto,
    nameResolver: NameResolver,
    typeTable: TypeTable,
    typeDeserializer: (TypeProto) -> SimpleType?,
    typeOfProperty: (Name) -> SimpleType?,
): ValueRepresentation<*>? {
    // The multi-field form wins whenever any underlying names exist, even if the inline bit is
    // also set.
    if (clazz.multiFieldValueClassUnderlyingNameList.size > 0) {
        val names = clazz.multiFieldValueClassUnderlyingNameList.map { id ->
            nameResolver.getName(id)
        }
        // One type list must match the name count and the other be empty: with 2 names, sizes (2,
        // 0) use table IDs, (0, 2) use inline types, and (2, 2) or (0, 0) raise an error.
        val underlyingPropertyTypes = Pair(
            clazz.multiFieldValueClassUnderlyingTypeIdList.size,
            clazz.multiFieldValueClassUnderlyingTypeList.size,
        ).let {
            when (it) {
                Pair(names.size, 0) -> clazz.multiFieldValueClassUnderlyingTypeIdList.map { id -> typeTable.typeAt(id) }
                Pair(0, names.size) -> clazz.multiFieldValueClassUnderlyingTypeList
                else -> error("class ${nameResolver.getName(clazz.fqName)} has illegal multi-field value class representation")
            }
        }.map { type ->
            typeDeserializer(type)
        }

        // zip pairs each name with its deserialized type, which may be null.
        return MultiFieldRepresentation(names zip underlyingPropertyTypes)
    }

    // Bit 0x8 gates the single-property form; 0x10 is tested before 0x20, so with both set the
    // inline type proto is used.
    if ((clazz.bitField and 8) == 8) {
        val property = nameResolver.getName(clazz.inlineClassUnderlyingPropertyName)
        val flags = clazz.bitField
        val underlyingTypeProto = when {
            (flags and 0x10) == 16 -> clazz.inlineClassUnderlyingType
            (flags and 0x20) == 32 -> typeTable.typeAt(clazz.inlineClassUnderlyingTypeId)
            else -> null
        }

        // A missing or undeserializable type proto falls back to the property's type, and only
        // when both give null is an error raised.
        val underlyingType = underlyingTypeProto?.let(typeDeserializer)
            ?: typeOfProperty(property)
            ?: error(
                "cannot determine underlying type " +
                        "for value class ${nameResolver.getName(clazz.fqName)} " +
                        "with property $property"
            )

        return InlineRepresentation(property, underlyingType)
    }
    return null
}

fun SyncProperty.withSyncTime(
    calculatedTime: OffsetDateTime?,
): SyncProperty {
    // An unchanged time returns the receiver itself rather than a copy.
    if (current == calculatedTime) return this
    // E.g. current A, status SyncRequested and new time B yield current B, backup A and status
    // SyncNeeded.
    return when (status) {
        SyncStatus.SyncRequested -> {
            // A requested sync keeps the previous value as backup and goes back to SyncNeeded.
            SyncProperty(current = calculatedTime, backup = current, status = SyncStatus.SyncNeeded)
        }

        SyncStatus.SyncNeeded,
        SyncStatus.SyncListened -> {
            // While a sync is pending or listening, the earlier backup is kept and only the
            // current value is replaced.
            SyncProperty(current = calculatedTime, backup = backup, status = status)
        }
    }
}

/**
 * The field is searched through parsedProto's class hierarchy and paired with the array class of
 * clazz, so String gives String[].
 */
fun createArrayAccessor(
    clazz: Class<out Any>,
    parsedProto: Any,
    arrayName: String,
): ArrayFieldAccessor {
    val field = findField(arrayName, parsedProto)
    val arrayClass: Class<out Any> = clazz.arrayClass()
    return ArrayFieldAccessor(parsedProto, field, arrayClass)
}

fun newAssetManager(): Any {
    // Any exception from lookup, access or instantiation is wrapped in zzbl with the class name.
    try {
        val constructor = AssetManager::class.java.getDeclaredConstructor()
        if (!constructor.isAccessible) {
            constructor.isAccessible = true
        }
        return constructor.newInstance()
    } catch (e: Exception) {
        throw zzbl("Failed to invoke default constructor on class " + AssetManager::class.java.name, e)
    }
}

private fun <T : Any> Class<out T>.arrayClass() =
    java.lang.reflect.Array.newInstance(this, 0).javaClass

fun <T : Any> invokeMethod(
    any: Any,
    methodName: String,
    returnType: Class<out T>,
    parameterType: Class<*>,
    arg: Serializable?,
): T? {
    // Lookup runs outside the try, so its own zzbl failure is not wrapped again.
    val method: Method = findMethod(any.javaClass, methodName, parameterType)
    try {
        val result = method.invoke(any, arg)
        // cast returns null for a null result and throws ClassCastException on a mismatch, which
        // the catch wraps along with invocation errors.
        return returnType.cast(result)
    } catch (e: java.lang.Exception) {
        throw zzbl("Failed to invoke method $methodName on an object of type ${any.javaClass}", e)
    }
}

fun invokeMethodWithArrays(
    any: Any,
    methodName: String,
    firstType: Class<*>,
    first: ArrayList<*>,
    file: File,
    lastType: Class<*>,
    last: ArrayList<*>,
): Array<Any>? {
    val method: Method = findMethod(
        any.javaClass,
        methodName,
        firstType,
        File::class.java,
        lastType,
    )
    try {
        val result = method.invoke(any, first, file, last)
        // Java array covariance lets any reference array pass this cast; a primitive array or
        // non-array result fails and is wrapped.
        return Array<Any>::class.java.cast(result)
    } catch (e: java.lang.Exception) {
        throw zzbl("Failed to invoke method $methodName on an object of type ${any.javaClass}", e)
    }
}

/**
 * Declared fields are searched from the runtime class upward, so a subclass field hides a
 * same-named superclass field; the first match is returned.
 */
fun findField(fieldName: String, any: Any): Field {
    var clazz: Class<*>? = any.javaClass
    while (clazz != null) {
        try {
            val field = clazz.getDeclaredField(fieldName)
            if (!field.isAccessible) {
                field.isAccessible = true
            }
            return field
        } catch (e: NoSuchFieldException) {
            clazz = clazz.superclass
        }
    }
    throw zzbl(
        "Failed to find a field named " + fieldName + " on an object of instance " + any.javaClass.getName()
    )
}

/**
 * Parameter types must match exactly, so a method declared with a supertype parameter is not found
 * through a subtype class.
 */
fun <T : Any> findMethod(
    clazz: Class<out T>,
    methodName: String,
    vararg parameterTypes: Class<*>,
): Method {
    var superClass: Class<*>? = clazz
    while (superClass != null) {
        try {
            val method = superClass.getDeclaredMethod(methodName, *parameterTypes)
            if (!method.isAccessible) {
                method.isAccessible = true
            }
            return method
        } catch (e: NoSuchMethodException) {
            superClass = superClass.superclass
        }
    }
    throw zzbl(
        String.format(
            "Could not find a method named %s with parameters %s in type %s", methodName, parameterTypes.toList(), clazz
        )
    )
}

/**
 * Classes map to themselves and type parameters to one chosen upper bound.
 */
fun jvmErasureOfType(type: KClassifier): KClass<*> =
    when (type) {
        is KClass<*> -> type
        is KTypeParameter -> {
            // E.g. for bounds Comparable<T> and Number the interface is skipped and Number used;
            // with only interface bounds the first is used, and with none, Any.
            val bounds = type.upperBounds
            // Prefer the first bound that is a class, not an interface or annotation.
            val representativeBound = bounds.firstOrNull {
                val classDescriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                classDescriptor != null &&
                        classDescriptor.kind != ClassKind.INTERFACE &&
                        classDescriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: bounds.firstOrNull()
            // jvmErasure recurses, so a bound that is itself a type parameter resolves through its
            // own bounds.
            representativeBound?.jvmErasure() ?: Any::class
        }

        else -> throw KotlinReflectionInternalError(
            "Cannot calculate JVM erasure for type: $type"
        )
    }

fun KType.jvmErasure(): KClass<*> =
    classifier?.let { jvmErasureOfType(it) }
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * Two non-brush styles blend colours, two brush styles pick one brush discretely while blending
 * alpha, and a mixed pair picks a whole style discretely.
 */
fun ForegroundStyle.lerpBrush(
    targetBrush: ForegroundStyle, fraction: Float,
): ForegroundStyle {
    val startIsBrush = this is BrushStyle
    var result: ForegroundStyle = ForegroundStyle.Unspecified
    if (!startIsBrush && targetBrush !is BrushStyle) {
        val lerped = ColorBlend.lerp(color(), fraction, targetBrush.color())
        // An unspecified blend leaves the result Unspecified.
        if (lerped != Colors.UNSPECIFIED) {
            result = ColorStyle(lerped)
        }
    } else if (startIsBrush && targetBrush is BrushStyle) {
        val start = this as BrushStyle
        val brush = Interpolation.discrete(fraction, start.brush, targetBrush.brush) as Brush?
        val alpha = MathUtils.lerp(start.alpha, targetBrush.alpha, fraction)
        if (brush != null) {
            when (brush) {
                is SolidColor -> {
                    // A solid brush collapses to a colour style with its alpha scaled by the
                    // blended alpha.
                    val modulated = modulateAlpha(alpha, brush.value)
                    if (modulated != Colors.UNSPECIFIED) {
                        result = ColorStyle(modulated)
                    }
                }

                is ShaderBrush -> {
                    result = BrushStyle(brush, alpha)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    } else {
        result = Interpolation.discrete(fraction, this, targetBrush) as ForegroundStyle
    }
    return result
}

// Scales the color's alpha when the given alpha is a number below 1.
fun modulateAlpha(alpha: Float, color: Long): Long =
    if (!alpha.isNaN() && alpha < 1f) Colors.withAlpha(Colors.alpha(color) * alpha, color) else color
