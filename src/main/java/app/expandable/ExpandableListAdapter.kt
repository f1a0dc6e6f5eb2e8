/*
 * Adapts a list of ParentItem groups, each holding ChildItem rows, to the base expandable adapter
 * in vertical orientation with expand animation turned on. Parent rows show the group title with
 * its child count and an arrow icon whose angle follows the group's isExpanded flag. Drag moves
 * reorder children inside one group's list and are then reported to the move listener. The arrow
 * animation also reports the click to the parent click listener.
 */
package app.expandable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import model.ChildItem
import model.ParentItem
import utils.DensityUtils
import vic.tools.random.pick.R
import java.util.Collections

class ExpandableListAdapter(
    private val parentItems: ArrayList<ParentItem>
) : BaseExpandableAdapter<ChildItem, ParentItem, ExpandableListAdapter.ParentViewHolder, ExpandableListAdapter.ChildViewHolder>(
    parentItems, BaseExpandableAdapter.Orientation.VERTICAL
) {
    /**
     * Duration in milliseconds, shared by the expand animation set in init and the arrow rotation
     * in animateArrow.
     */
    private val animationDuration = 200L
    private var collapsedRotation = 0f
    private val expandedRotation = 180f
    private var parentClickListener: OnParentClickListener? = null
    private var moveListener: OnItemMoveListener? = null

    init {
        setExpandAnimation(true, animationDuration)
    }

    override fun onItemMoved(itemType: Int, fromPosition: Int, toPosition: Int) {
        // itemType picks the group and the two positions index its children, so a drag only
        // reorders rows inside one group; Collections.swap throws IndexOutOfBoundsException if
        // either index is out of range.
        Collections.swap(parentItems.get(itemType).children, fromPosition, toPosition)
        moveListener?.onMoved(itemType, fromPosition, toPosition)
        Log.d("moveItem", "position $itemType")
    }

    override fun onItemMoveDone(toPosition: Int) {
        moveListener?.onMoveFinished(toPosition)
        Log.d("moveItem", "Done $toPosition")
    }

    override fun onCreateParentViewHolder(
        parent: ViewGroup, viewType: Int
    ): ParentViewHolder? {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_list_group_parent_row, parent, false)


        return ParentViewHolder(view)
    }

    override fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): ChildViewHolder? {
        val view = LayoutInflater.from(child.context)
            .inflate(R.layout.custom_list_group_child_row, child, false)
        return ChildViewHolder(view)
    }

    override fun onBindParentViewHolder(
        expandableViewHolder: ParentViewHolder, expandableType: ParentItem, itemType: Int
    ) {
        val parentRowTitle: TextView =
            expandableViewHolder.itemView.findViewById(R.id.parent_row_title)
        val parentRowIcon: ImageView =
            expandableViewHolder.itemView.findViewById(R.id.parent_row_icon)
        val parentLayout: View =
            expandableViewHolder.itemView.findViewById(R.id.parentLayout)
        // The count comes from parentItems at itemType, not from expandableType; for title
        // "Fruits", that string resource and 3 children, the result is "Fruits , " followed by the
        // resource text, a space and 3.
        parentRowTitle.text =
            "${expandableType.title} , " + "${expandableViewHolder.itemView.context.getString(R.string.list_data_item_quantity)} ${parentItems[itemType].children.size}"

        // Sets the resting angle on every bind, so a recycled holder never keeps another group's
        // arrow angle.
        if (expandableType.isExpanded) {
            parentRowIcon.rotation = expandedRotation
        } else {
            parentRowIcon.rotation = collapsedRotation
        }
        // New params are built on each bind so a recycled holder that last showed the final group
        // loses its bottom margin.
        val linearParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearParam.setMargins(
            DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f),
            DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f),
            DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f),
            DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f)
        )
        // The last group gets extra bottom space
        if (itemType == parentItems.size - 1) {
            // Only the bottom margin changes, to 86 dp converted to pixels for the device density.
            linearParam.setMargins(
                DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f),
                DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f),
                DensityUtils.dpToPx(expandableViewHolder.itemView.context, 0f),
                DensityUtils.dpToPx(expandableViewHolder.itemView.context, 86f)
            )

        }
        parentLayout.layoutParams = linearParam
    }

    override fun onBindChildViewHolder(
        childViewHolder: ChildViewHolder, expandedType: ChildItem, expandableType: ParentItem,
        position: Int
    ) {
        val childRowName: TextView = childViewHolder.itemView.findViewById(R.id.child_row_name)
        childRowName.text = expandedType.name


    }

    class ParentViewHolder(v: View) : BaseExpandableAdapter.BaseParentViewHolder(v) {}
    class ChildViewHolder(v: View) : BaseExpandableAdapter.BaseChildViewHolder(v) {}
    override fun animateArrow(
        expandableViewHolder: ParentViewHolder,
        expandableType: ParentItem
    ) {
        val parentRowIcon: ImageView =
            expandableViewHolder.itemView.findViewById<ImageView>(R.id.parent_row_icon)
        // Both angles are always equal, 180 when the group is expanded and 0 otherwise.
        var targetRotation: Float = collapsedRotation
        var stopRotation: Float = collapsedRotation
        if (expandableType.isExpanded) {
            targetRotation = expandedRotation
            stopRotation = expandedRotation
        }
        // Rotates from whatever angle the icon has now toward the target over 200 ms.
        parentRowIcon.animate()
            .setDuration(animationDuration)
            .rotation(targetRotation)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Sets the exact final angle once the animation ends, and only then refreshes the row.
                    parentRowIcon.rotation = stopRotation
                    // Rebinding the row runs onBindParentViewHolder again, which reapplies the
                    // angle and the child count.
                    notifyItemChanged(expandableViewHolder.bindingAdapterPosition)
                }
            })
        // Runs right away when the animation starts, not when it ends.
        parentClickListener?.onParentClick(
            expandableViewHolder.rowView(),
            expandableType,
            expandableViewHolder.bindingAdapterPosition
        )
    }

    interface OnParentClickListener {
        /**
         * Receives the parent row view, its group and its adapter position.
         */
        fun onParentClick(view: View?, expandableType: ParentItem?, itemType: Int)
    }

    interface OnItemMoveListener {
        /**
         * Called after each swap, with the group index and both child indices.
         */
        fun onMoved(itemType: Int, fromPosition: Int, toPosition: Int)
        fun onMoveFinished(toPosition: Int)
    }
}
