package vic.tools.random.pick.contain.mvvm.viewmodel.listAdd

/** The result of storing a list: 0 when it was stored, else a list with that name exists. */
data class ListAddViewResultItem(val status: Int)
