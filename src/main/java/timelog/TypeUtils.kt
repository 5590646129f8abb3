package timelog

import android.view.KeyEvent
import androidx.media3.common.Format
import annotations.Annotations
import attributes.TypeAttributesUtils
import builtins.BuiltIns
import com.google.android.gms.internal.measurement.N3_2
import compose.ComposeCache
import core.Pair
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassifierWithTypeParameters
import descriptors.TypeParameterDescriptor
import dvb.DvbDecoder
import enhancement.TypeEnhancements
import errors.ErrorType
import pgs.PgsDecoder
import ssa.SsaDecoder
import subrip.SubripDecoder
import subtitle.SubtitleDecoder
import ttml.TtmlDecoder
import tx3g.Tx3gDecoder
import typechecker.TypeChecker
import types.FlexibleType
import types.FlexibleTypes
import types.KotlinType
import types.PlanTier
import types.ProjectListItemRowContent
import types.SimpleType
import types.StarProjection
import types.TypeNullability
import types.TypeReplacements
import types.UnwrappedType
import types.Variance
import ui.CancelFutureHandler
import ui.CancellableContinuation
import webvtt.Mp4WebvttDecoder
import webvtt.WebvttDecoder
import java.time.OffsetDateTime
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledFuture

open class TypeUtils : N3_2 {
    companion object {
        @JvmStatic
        fun KotlinType.captureType(): PlanTier =
            PlanTier(this)


        @JvmStatic
        fun attachFuture(cont: CancellableContinuation<*>, future: ScheduledFuture<*>) {
            ComposeCache.registerCancellationHandler(cont, CancelFutureHandler(future))
        }

        /**
         * Checks whether a type has a dependency on another type.
         *
         * This function examines a type and determines whether it contains a reference to another type,
         * such as a type parameter. It helps identify type dependencies within a particular bound.
         *
         * @param type the type to examine for dependencies.
         * @param target the type upon which the current type potentially depends.
         * @return `true` if the current type has a dependency on the given type, `false` otherwise.
         */
        @JvmStatic
        fun dependsOnTypeParameter(
            type: KotlinType,
            target: ProjectListItemRowContent,
            visited: Set<TypeParameterDescriptor?>?
        ): Boolean {
            if (type.getConstructor() == target) return true
            val classType = type.getConstructor().getDeclarationDescriptor() as? ClassifierWithTypeParameters
            val typeParameters = classType?.getDeclaredTypeParameters()
            return type.getArguments().withIndex().any { (param, typeArg) ->
                val typeParameter = typeParameters?.getOrNull(param)
                // Arguments for already visited parameters and star projections count as no
                // dependency; recursion ends because each argument is a smaller part of the type.
                if (typeParameter != null && visited != null && typeParameter in visited || typeArg.isStarProjection()) false
                else dependsOnTypeParameter(typeArg.getType(), target, visited)
            }
        }

        /**
         * Creates a type projection of [type] with the given [variance].
         *
         * When [typeParameter] already declares the same [variance], the projection is invariant instead.
         *
         * @param type the projected type.
         * @param variance the variance to be applied to the resulting projection.
         * @param typeParameter the type parameter whose declared variance is compared.
         * @return the resulting type projection.
         */
        @JvmStatic
        fun createProjection(
            type: KotlinType,
            variance: Variance,
            typeParameter: TypeParameterDescriptor?,
        ) =
            PlanTier(
                type, if (typeParameter?.getVariance() == variance) Variance.INVARIANT
                else variance
            )

        /**
         * Collects bounds from a type.
         * @param type The type to collect bounds from.
         * @param visitedParameters The set of type parameters to exclude from the bounds.
         * @return The set of extracted type parameters.
         */
        @JvmStatic
        fun collectBounds(type: SimpleType, visitedParameters: Set<TypeParameterDescriptor>?) =
            linkedSetOf<TypeParameterDescriptor>().apply { collectBoundsInto(type, type, this, visitedParameters) }

        @JvmStatic
        fun collectBoundsInto(
            type: KotlinType,
            root: SimpleType,
            set: LinkedHashSet<TypeParameterDescriptor>,
            visited: Set<TypeParameterDescriptor?>?,
        ) {
            val owner = type.getConstructor().getDeclarationDescriptor()
            // The root's own parameter is walked through its upper bounds instead of being
            // collected, so for T : Comparable<T> only parameters other than T end up in the set.
            if (owner is TypeParameterDescriptor) when {
                type.getConstructor() != root.getConstructor() -> set += owner
                else -> owner.getUpperBounds().onEach { collectBoundsInto(it, root, set, visited) }
            } else {
                val classType = type.getConstructor().getDeclarationDescriptor() as? ClassifierWithTypeParameters
                val typeParameters = classType?.getDeclaredTypeParameters()
                type.getArguments().forEachIndexed { index, arg ->
                    val parameter = typeParameters?.getOrNull(index)
                    // Skips visited parameters, star projections, parameters already collected and
                    // references back to the root; the last two keep self-referencing bounds such
                    // as Comparable<T> from recursing forever.
                    if (!(parameter != null && visited != null && parameter in visited) &&
                        !arg.isStarProjection() &&
                        !set.contains(arg.getType().getConstructor().getDeclarationDescriptor()) &&
                        arg.getType().getConstructor() != root.getConstructor()
                    ) collectBoundsInto(arg.getType(), root, set, visited)
                }
            }
        }

        @JvmStatic
        val KotlinType.builtIns: BuiltIns
            get() = getConstructor().getBuiltIns()


        /**
         * Builds a path string such as `$.name[0]` from the given path elements.
         */
        @JvmStatic
        fun buildPath(size: Int, elementKinds: IntArray, names: Array<String?>, indices: IntArray) =
            buildString {
                append('$')
                // size must not exceed the length of any of the three arrays. Kinds [3, 1] with
                // names ["name", null] and indices [0, 0] give "$.name[0]".
                for (i in 0..<size) {
                    when (elementKinds[i]) {
                        1, 2 -> {
                            append('[')
                            append(indices[i])
                            append(']')
                        }

                        // A null name still appends the dot, and kinds other than 1 to 5 add
                        // nothing.
                        3, 4, 5 -> {
                            append('.')
                            names[i]?.let {
                                append(it)
                            }
                        }
                    }
                }
            }

        /**
         * Returns a primary upper bound of this Type Parameter.
         * This is the first upper bound whose classifier is a class that is neither an interface nor an
         * annotation class, or the first upper bound otherwise.
         */
        @JvmStatic
        fun TypeParameterDescriptor.getPrimaryUpperBound(): KotlinType {
            // Kotlin assert runs only when JVM assertions are enabled; otherwise an empty bound
            // list fails later in first() with NoSuchElementException.
            assert(getUpperBounds().isNotEmpty())

            // Prefers a bound whose classifier is a class other than an interface or annotation
            // class; a bound whose classifier is not a ClassDescriptor never qualifies.
            val primaryUpperBound = getUpperBounds().firstOrNull {
                val classDescriptor = it.getConstructor().getDeclarationDescriptor() as? ClassDescriptor
                classDescriptor != null &&
                        classDescriptor.getKind() != ClassKind.INTERFACE &&
                        classDescriptor.getKind() != ClassKind.ANNOTATION_CLASS
            }

            return primaryUpperBound ?: getUpperBounds().first()
        }

        /**
         * Returns the first component of this pair as an [OffsetDateTime].
         */
        @JvmStatic
        fun Pair.toOffsetDateTime(): OffsetDateTime =
            first as OffsetDateTime

        /**
         * Checks whether an upper bound of this type parameter depends on the parameter's own type,
         * optionally only counting bounds whose constructor is [parameterToCheck].
         */
        @JvmStatic
        fun TypeParameterDescriptor.hasRecursiveBound(
            parameterToCheck: ProjectListItemRowContent? = null,
            visitedParameters: Set<TypeParameterDescriptor?>? = null,
        ): Boolean =
            getUpperBounds().any {
                // For T : Comparable<T> the bound mentions T's own constructor, so this is true;
                // parameterToCheck further limits the match to bounds with that constructor.
                dependsOnTypeParameter(it, getDefaultType().getConstructor(), visitedParameters) &&
                        (parameterToCheck == null || it.getConstructor() == parameterToCheck)
            }

        /**
         * Checks whether this type is a subtype of [supertype].
         */
        @JvmStatic
        fun KotlinType.isSubtypeOf(supertype: KotlinType) = TypeChecker.DEFAULT.isSubtypeOf(this, supertype)

        @JvmStatic
        val KeyEvent.isPrintableKeyDown get() = action == KeyEvent.ACTION_DOWN && !Character.isISOControl(unicodeChar)

        @JvmStatic
        fun isFlexibleType(type: SimpleType): Boolean =
            type is ErrorType && type.kind.isUnresolved

        /**
         * Returns this type with [annotations] applied to its attributes,
         * or the type itself when both annotation sets are empty.
         */
        @JvmStatic
        fun addAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
            // Avoids building a new type when neither side has annotations; if only the type has
            // them, they are still replaced by the empty set.
            if (type.getAnnotations().isEmpty() && annotations.isEmpty()) return type

            return type.unwrap().replaceAttributes(TypeAttributesUtils.replaceAnnotations(type.getAttributes(), annotations))
        }

        @JvmStatic
        fun KotlinType.makeNullable(): UnwrappedType = TypeNullability.makeNullableAsSpecified(this, true)

        @JvmStatic
        fun KotlinType.expandAbbreviation(): UnwrappedType {
            val type = unwrap()
            val expanded = when (type) {
                is FlexibleType -> {
                    // Each bound of a flexible type is expanded separately and then rebuilt, so
                    // lower and upper stay paired.
                    val expandedProjection = type.lowerBound.let {
                        if (it.getConstructor().getParameters().isNotEmpty() && it.getConstructor().getDeclarationDescriptor() != null) it.expand() else it
                    }
                    val expandedExpansion = type.upperBound.let {
                        if (it.getConstructor().getParameters().isNotEmpty() && it.getConstructor().getDeclarationDescriptor() != null) it.expand() else it
                    }
                    FlexibleTypes.flexibleType(expandedProjection, expandedExpansion)
                }

                is SimpleType -> {
                    // Only types whose constructor has parameters and a declaration descriptor are
                    // rewritten; all others are returned unchanged.
                    if (type.getConstructor().getParameters().isNotEmpty() && type.getConstructor().getDeclarationDescriptor() != null) type.expand()
                    else type
                }
            }
            // Enhancement is taken from the unwrapped input, so expansion does not drop it.
            return TypeEnhancements.inheritEnhancement(expanded, type)
        }

        // Replaces every argument with a star projection of the corresponding type parameter
        private inline fun SimpleType.expand(): SimpleType =
            TypeReplacements.replaceArguments(this, getConstructor().getParameters().map(::StarProjection), null, 2)
    }

    /**
     * Throws IllegalArgumentException for any MIME type outside the eight handled here; SSA, tx3g
     * and DVB decoders also take the format's initialization data.
     */
    override fun d(format: Format): SubtitleDecoder =
        when (format.sampleMimeType) {
            "text/vtt" -> WebvttDecoder()
            "text/x-ssa" -> SsaDecoder(format.initializationData)
            "application/x-mp4-vtt" -> Mp4WebvttDecoder()
            "application/x-subrip" -> SubripDecoder()
            "application/x-quicktime-tx3g" -> Tx3gDecoder(format.initializationData)
            "application/ttml+xml" -> TtmlDecoder()
            "application/dvbsubs" -> DvbDecoder(format.initializationData)
            "application/pgs" -> PgsDecoder()
            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
        }

    override fun t(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        // Must list exactly the MIME types that d handles, so a format accepted here never reaches
        // the exception in d.
        return (mimeType == "text/x-ssa" || mimeType == "text/vtt" || mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" || mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" || mimeType == "application/dvbsubs" || mimeType == "application/ttml+xml")
    }
}
