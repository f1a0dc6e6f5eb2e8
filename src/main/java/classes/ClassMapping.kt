package classes

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

/**
 * Return a Java [Class] equivalent for this [KClass].
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassReference).jClass as Class<T>

/**
 * Return a Java [Class] equivalent for this [KClass], using the wrapper class for primitive types.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    // Throws ClassCastException for a KClass that is not a ClassReference.
    val jClass = (this as ClassReference).jClass
    if (!jClass.isPrimitive) return jClass as Class<T>
    // Maps each primitive to its wrapper: Int::class gives java.lang.Integer, not int. "void" maps
    // to java.lang.Void. A name not listed is returned as the primitive class unchanged.
    return when(jClass.name) {
        "int" -> Int::class.javaObjectType as Class<T>
        "double" -> Double::class.javaObjectType as Class<T>
        "long" -> Long::class.javaObjectType as Class<T>
        "void" -> Void::class.java as Class<T>
        "boolean" -> Boolean::class.javaObjectType as Class<T>
        "float" -> Float::class.javaObjectType as Class<T>
        "char" -> Char::class.javaObjectType as Class<T>
        "short" -> Short::class.javaObjectType as Class<T>
        "byte" -> Byte::class.javaObjectType as Class<T>
        else -> jClass as Class<T>
    }

}
