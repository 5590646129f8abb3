/*
 * Implements the Kotlin runtime's ReflectionFactory hook, which turns callable references, classes
 * and types into this package's reflection objects. Function and property references are wrapped
 * together with their name, signature and bound receiver, and getOwner decides which declaration
 * container owns each one. Requests for classes, packages and class-based types go to
 * ClientDaoImpl. Lambda rendering first tries a form built from the lambda's descriptor and only
 * then falls back to the default.
 */
package reflect.impl

import classifiers.Classifiers
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import lambdas.LambdaReflect

open class ReflectionFactoryImpl : ReflectionFactory() {
    /**
     * Each reference kind passes its bound receiver along, so the wrapper keeps the receiver that
     * a bound reference such as obj::foo captured.
     */
    final override fun function(f: FunctionReference): KFunction<*> =
        KFunction0Impl(getOwner(f), f.name, f.signature, f.boundReceiver)

    final override fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> = ClientDaoImpl.getOrCreateKotlinClass(jClass)

    /**
     * Only jClass is passed on; moduleName plays no part in the lookup.
     */
    final override fun getOrCreateKotlinPackage(jClass: Class<*>, moduleName: String): KDeclarationContainer =
        ClientDaoImpl.getOrCreateKotlinPackage(jClass)

    final override fun mutableProperty1(p1: MutablePropertyReference1): KMutableProperty1<*, *> =
        KMutableProperty1Impl(getOwner(p1), p1.name, p1.signature, p1.boundReceiver)

    final override fun property1(p1: PropertyReference1): KProperty1<*, *> =
        KProperty1Impl(getOwner(p1), p1.name, p1.signature, p1.boundReceiver)

    final override fun property0(p1: PropertyReference0): KProperty0<*> =
        KProperty0Impl(getOwner(p1), p1.name, p1.signature, p1.boundReceiver)

    final override fun mutableProperty0(p1: MutablePropertyReference0): KMutableProperty0<*> =
        KMutableProperty0Impl(getOwner(p1), p1.name, p1.signature, p1.boundReceiver)

    /**
     * Uses the descriptor rendering only when both LambdaReflect.reflect and
     * ReflectUtils.asFunctionImpl return non-null; otherwise it falls back to the superclass
     * rendering.
     */
    final override fun renderLambdaToString(f: FunctionBase<*>): String {
        val function = LambdaReflect.reflect(f)
        if (function != null) {
            val kFunctionImpl = ReflectUtils.asFunctionImpl(function)
            if (kFunctionImpl != null) {
                return ChartBar.renderLambda(kFunctionImpl.descriptor)
            }
        }
        return super.renderLambdaToString(f)
    }

    /**
     * Lambda is a FunctionBase, so this overload forwards to the FunctionBase version and both
     * follow the same rendering path.
     */
    final override fun renderLambdaToString(lambda: Lambda<*>): String =
        renderLambdaToString(lambda as FunctionBase<*>)

    final override fun typeOf(
        classifier: KClassifier,
        arguments: List<KTypeProjection>,
        isMarkedNullable: Boolean
    ): KType {
        // A classifier without a backing jClass cannot be looked up by class, so its type is built
        // directly with no annotations.
        if (classifier !is ClassBasedDeclarationContainer) {
            return Classifiers.createType(classifier, arguments, isMarkedNullable, emptyList())
        }
        return ClientDaoImpl.getOrCreateKType(classifier.jClass, arguments, isMarkedNullable)
    }

    companion object {
        // References without a declaration container fall back to the shared empty container.
        @JvmStatic
        fun getOwner(reference: CallableReference): DeclarationContainer {
            val owner = reference.owner
            // A null owner also falls back to the shared container, because as? yields null.
            return owner as? DeclarationContainer ?: EntryWrapper.INSTANCE
        }
    }
}
