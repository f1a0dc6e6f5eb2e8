/*
 * Checks that toBoxedClass maps Kotlin Int and Boolean to their Java wrapper classes and leaves
 * String's class unchanged.
 */
package classes

import org.junit.Assert.assertEquals
import org.junit.Test

class ClassMappingTest {

    @Test
    fun primitiveClassGivesItsWrapperAndOtherClassesStay() {
        assertEquals(Integer::class.java, Int::class.toBoxedClass())
        assertEquals(java.lang.Boolean::class.java, Boolean::class.toBoxedClass())
        assertEquals(String::class.java, String::class.toBoxedClass())
    }
}
