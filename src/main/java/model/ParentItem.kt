package model

import app.expandable.BaseExpandableAdapter

/**
 * One group of the group list: its title and its items, shown expanded or collapsed.
 */
data class ParentItem(
    val title: String,
    override val children: MutableList<ChildItem>,
    override var isExpanded: Boolean = false
) : BaseExpandableAdapter.ExpandableGroup<ChildItem>
