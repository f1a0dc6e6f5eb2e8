package app.expandable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A recycler adapter with one row per group: the row shows the group's header and, while the group
 * is expanded, one child row per item. The child rows go into the view of the parent row tagged
 * [CHILD_AREA_TAG]. Tapping a row expands or collapses its group.
 */
abstract class BaseExpandableAdapter<ExpandedT, ExpandableT : BaseExpandableAdapter.ExpandableGroup<ExpandedT>,
        PVH : BaseExpandableAdapter.BaseParentViewHolder, CVH : BaseExpandableAdapter.BaseChildViewHolder>(
    private val items: ArrayList<ExpandableT>,
    private val orientation: Orientation
) : RecyclerView.Adapter<PVH>() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    interface ExpandableGroup<E> {
        val children: MutableList<E>
        var isExpanded: Boolean
    }

    private var expandAnimation = false
    private var expandDuration = 0L

    /**
     * When enabled, the child rows of an expanded group fade in over durationMs.
     */
    fun setExpandAnimation(enabled: Boolean, durationMs: Long) {
        expandAnimation = enabled
        expandDuration = durationMs
    }

    open fun onItemMoved(itemType: Int, fromPosition: Int, toPosition: Int) {}

    open fun onItemMoveDone(toPosition: Int) {}

    abstract fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): PVH?

    abstract fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): CVH?

    abstract fun onBindParentViewHolder(expandableViewHolder: PVH, expandableType: ExpandableT, itemType: Int)

    abstract fun onBindChildViewHolder(
        childViewHolder: CVH, expandedType: ExpandedT, expandableType: ExpandableT, position: Int
    )

    /**
     * Called when a row is tapped, after its group's isExpanded has been toggled. The row must be
     * refreshed (notifyItemChanged) for the children to show or hide.
     */
    open fun animateArrow(expandableViewHolder: PVH, expandableType: ExpandableT) {
        notifyItemChanged(expandableViewHolder.bindingAdapterPosition)
    }

    fun expandAll(expand: Boolean) {
        for (item in items) item.isExpanded = expand
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager == null) {
            val direction = if (orientation == Orientation.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, direction, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PVH {
        val holder = onCreateParentViewHolder(parent, viewType)!!
        holder.rowView().setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val group = items[position]
                group.isExpanded = !group.isExpanded
                animateArrow(holder, group)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PVH, position: Int) {
        val group = items[position]
        onBindParentViewHolder(holder, group, position)
        for (row in holder.childRows) holder.childArea.removeView(row)
        holder.childRows.clear()
        if (!group.isExpanded) return
        for ((index, child) in group.children.withIndex()) {
            val childHolder = onCreateChildViewHolder(holder.childArea, getItemViewType(position))!!
            onBindChildViewHolder(childHolder, child, group, index)
            holder.childArea.addView(childHolder.itemView)
            holder.childRows.add(childHolder.itemView)
            if (expandAnimation) {
                childHolder.itemView.alpha = 0f
                childHolder.itemView.animate().alpha(1f).setDuration(expandDuration)
            }
        }
    }

    open class BaseParentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal val childArea: ViewGroup = v.findViewWithTag(CHILD_AREA_TAG)
        internal val childRows = ArrayList<View>()

        fun rowView(): View = itemView
    }

    open class BaseChildViewHolder(v: View) : RecyclerView.ViewHolder(v)

    companion object {
        const val CHILD_AREA_TAG = "child_area"
    }
}
