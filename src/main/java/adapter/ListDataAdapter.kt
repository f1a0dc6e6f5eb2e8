/*
 * Turns a caller-owned list of ListDataForListDataItem values into rows. onCreateViewHolder
 * inflates a row, and the holder's init adds the hover layout and wires its three buttons once per
 * holder. onBindViewHolder then only refills the texts for the current position. The adapter reads
 * the list directly, so whoever changes the list must also send the matching notify call.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListDataTitleHoverBinding
import app.ui.binding.ListDataTitleItemBinding
import vic.tools.random.pick.contain.ui.fragment.aboutList.listData.adapter.ListDataForListDataItem
import java.text.DateFormat
import java.util.Date

/**
 * The rows of the My lists page: name, item count and update time; a tap shows the copy, edit and
 * delete buttons, whose clicks go to the item listener with the row's position.
 */
class ListDataAdapter(private val items: ArrayList<ListDataForListDataItem>) :
    RecyclerView.Adapter<ListDataAdapter.ViewHolder>() {

    interface ItemListener {
        fun onItemClick(v: View, position: Int)
    }

    private var itemListener: ItemListener? = null

    fun setItemListener(listener: ItemListener) {
        itemListener = listener
    }

    inner class ViewHolder(val binding: ListDataTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val hover = ListDataTitleHoverBinding.inflate(LayoutInflater.from(binding.root.context), binding.blurLayout, false)
            binding.blurLayout.setHoverView(hover.root)
            // The three buttons share one listener, so the receiver tells them apart by v. The
            // position is read when the click happens, and clicks that come before setItemListener
            // are dropped.
            val onClick = View.OnClickListener { v -> itemListener?.onItemClick(v, adapterPosition) }
            hover.copyButton.setOnClickListener(onClick)
            hover.editButton.setOnClickListener(onClick)
            hover.deleteButton.setOnClickListener(onClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListDataTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.keyName
        holder.binding.containText.text = item.count
        // updateTime is read as epoch milliseconds and shown in the device's default locale and
        // time zone.
        holder.binding.updateTimeText.text = DateFormat.getDateTimeInstance().format(Date(item.updateTime))
    }

    override fun getItemCount(): Int = items.size
}
