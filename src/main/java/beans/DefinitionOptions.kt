package beans

/**
 * The cache and persist flags of a definition.
 */
class DefinitionOptions(

    private var cacheFlag: Boolean = false,

    private var persistFlag: Boolean = false

) {

    fun cache(): Boolean = cacheFlag

    fun persist(): Boolean = persistFlag

    fun setCache(cache: Boolean) {
        cacheFlag = cache
    }

    fun setPersist(persist: Boolean) {
        persistFlag = persist
    }
}
