/*
 * Collects definitions and sets each one's cache and persist flags from its registration options
 * combined with registry-wide defaults.
 */
package definitions

import beans.Definition
import beans.DefinitionOptions
import entries.DefinitionEntry

class DefinitionRegistry(

    private val cacheByDefault: Boolean,

    private val persistByDefault: Boolean

) {

    private val definitions = arrayListOf<Definition<*>>()

    private val entries = arrayListOf<DefinitionEntry>()

    val allDefinitions: ArrayList<Definition<*>> get() = this.definitions

    val allEntries: ArrayList<DefinitionEntry> get() = this.entries

    private fun DefinitionOptions.applyToDefinition(definition: Definition<*>) {

        // The flag is an OR of option and default. Example: cache() false with cacheByDefault true
        // gives true, so a default of true cannot be turned off for a single definition.
        definition.config().setCache(this.cache() || cacheByDefault)

        definition.config().setPersist(this.persist() || persistByDefault)
    }

    fun <T> register(definition: Definition<T>, options: DefinitionOptions) {

        options.applyToDefinition(definition)

        definitions.add(definition)
    }

}
