package vic.tools.random.pick.contain.ui.fragment.aboutList.listData.adapter

/**
 * One row of the My lists page: the list's name, its item count, its items as JSON and when it
 * changed.
 */
data class ListDataForListDataItem(
    val keyName: String,
    val count: String,
    val containString: String,
    val updateTime: Long
)
