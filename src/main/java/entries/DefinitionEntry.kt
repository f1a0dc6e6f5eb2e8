package entries

/**
 * An entry listed by a definitions.DefinitionRegistry.
 */
class DefinitionEntry
