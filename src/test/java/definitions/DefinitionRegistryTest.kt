/*
 * Checks that DefinitionRegistry lists registered definitions in registration order. It also
 * checks that each definition's cache and persist flags are combined with the registry's defaults.
 */
package definitions

import beans.Definition
import beans.DefinitionOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DefinitionRegistryTest {

    @Test
    fun registeredDefinitionCarriesItsFlagsOredWithTheDefaults() {
        val registry = DefinitionRegistry(cacheByDefault = true, persistByDefault = false)
        val plain = Definition<String>()
        val persisted = Definition<Int>()
        registry.register(plain, DefinitionOptions())
        registry.register(persisted, DefinitionOptions(cacheFlag = false, persistFlag = true))

        assertEquals(listOf(plain, persisted), registry.allDefinitions)
        assertTrue(plain.config().cache())
        assertFalse(plain.config().persist())
        // Cache is still true although cacheFlag is false, because the default is true: true OR
        // false gives true, while persist gives false OR true, also true.
        assertTrue(persisted.config().cache())
        assertTrue(persisted.config().persist())
    }
}
