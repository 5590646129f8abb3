/*
 * Holds the attributes used while mapping a Java type. Each with-helper returns a new instance
 * that changes one field. Equality and hashing ignore visitedTypeParameters, so instances that
 * differ only in visited parameters are equal.
 */
package app.types

import attributes.TypeAttributes
import descriptors.OmissionPredictorParams
import helpers.CollectionsHelper
import typesystem.SimpleType
import typesystem.TypeUsage

class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: ConstrainBottomAlign = ConstrainBottomAlign.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<OmissionPredictorParams>? = null,
    override val defaultType: SimpleType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    /**
     * Adds the parameter to the visited set, or starts a one-element set when none exists yet.
     */
    override fun withNewVisitedTypeParameter(typeParameter: OmissionPredictorParams) = copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: CollectionsHelper.singletonSet(typeParameter))

    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        // Usage and flexibility are compared by reference, not with equals.
        return other.defaultType == defaultType &&
                other.howThisTypeIsUsed === howThisTypeIsUsed &&
                other.flexibility === flexibility &&
                other.isRaw == isRaw &&
                other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step computes 31*result + result, which is 32 times the previous value plus the
        // next field. For example, with no default type and a usage hash of 3, the first step
        // gives 32*0+3 = 3.
        result = 31 * result + result + howThisTypeIsUsed.hashCode()
        result = 31 * result + result + flexibility.hashCode()
        result = 31 * result + result + if (isRaw) 1 else 0
        result = 31 * result + result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString() = "JavaTypeAttributes(howThisTypeIsUsed=" + howThisTypeIsUsed + ", flexibility=" + flexibility + ", isRaw=" + isRaw + ", isForAnnotationParameter=" + isForAnnotationParameter + ", visitedTypeParameters=" + visitedTypeParameters + ", defaultType=" + defaultType + ")"
    /**
     * howThisTypeIsUsed and isForAnnotationParameter always carry over unchanged; only the four
     * parameters can differ.
     */
    fun copy(flexibility: ConstrainBottomAlign = this.flexibility, isRaw: Boolean = this.isRaw, visitedTypeParameters: Set<OmissionPredictorParams>? = this.visitedTypeParameters, defaultType: SimpleType? = this.defaultType) = JavaTypeAttributes(this.howThisTypeIsUsed, flexibility, isRaw, this.isForAnnotationParameter, visitedTypeParameters, defaultType)
    fun withIsRaw(isRaw: Boolean) = copy(isRaw = isRaw)
    fun withDefaultType(defaultType: SimpleType?) = copy(defaultType = defaultType)
    fun withFlexibility(flexibility: ConstrainBottomAlign) = copy(flexibility = flexibility)
}
