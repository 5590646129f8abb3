/*
 * When invoked, computes the erased upper bound of the parameter. It uses attr with its default
 * type set to the constructor's declared default type, or null when there is no descriptor, and
 * its raw flag taken from javaType.
 */
package app.types

import descriptors.OmissionPredictorParams
import javastructure.JavaType
import kotlin.jvm.functions.Function0
import typesystem.ProjectListItemRowContent
import typesystem.SimpleType

class DefaultTypeComputation(val owner: ConstrainEndAlign, val parameter: OmissionPredictorParams, val attr: JavaTypeAttributes, val typeConstructor: ProjectListItemRowContent, val javaType: JavaType) : Function0<SimpleType?> {

    override fun invoke() = owner.upperBoundEraser.erasedUpperBound(this.parameter, attr.withDefaultType(this.typeConstructor.declarationDescriptor()?.defaultType()).withIsRaw(isRaw = this.javaType.isRaw()))
}
