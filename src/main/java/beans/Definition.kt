package beans

/**
 * A definition of a T, with the options it was registered under.
 */
class Definition<T> {

    private val config = DefinitionOptions()

    fun config(): DefinitionOptions = config
}
