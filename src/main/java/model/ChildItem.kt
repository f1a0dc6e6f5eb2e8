package model

/**
 * One item of a group in the group list.
 */
data class ChildItem(val name: String)
