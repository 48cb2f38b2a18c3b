/*
 * An ArrayAdapter whose behaviour is fixed by the constructor that builds it. Built from a list
 * (mode 0), it writes each item's KeyValue key and value into the row and drop-down TextViews.
 * Built from an array (mode 1), it reports each position as a stable id. Every other case defers
 * to ArrayAdapter.
 */
package app.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class LabeledArrayAdapter : ArrayAdapter<Any> {
    // 0: list of KeyValue items shown as labels, 1: plain array with stable ids
    val mode: Int

    constructor(resource: Int, context: Context, list: List<Any>) : super(context, resource, list) {
        mode = 0
    }

    /**
     * Mode 1 leaves row rendering to ArrayAdapter, which fills the textViewResourceId view inside
     * the layout.
     */
    constructor(context: Context, resource: Int, textViewResourceId: Int, items: Array<Any>) :
        super(context, resource, textViewResourceId, items) {
        mode = 1
    }

    /**
     * In mode 0 every item must be a KeyValue or null, because the cast throws otherwise; key "a"
     * and value 1 render as "a 1".
     */
    fun bindItem(view: TextView, i: Int) {
        val item = getItem(i) as KeyValue?
        view.text = "${item?.key} ${item?.value}"
    }

    override fun getDropDownView(i: Int, view: View?, viewGroup: ViewGroup): View {
        return when (mode) {
            0 -> run {
                val view2 = super.getDropDownView(i, view, viewGroup) as TextView
                bindItem(view2, i)
                view2
            }

            else -> super.getDropDownView(i, view, viewGroup)
        }
    }

    /**
     * With mode 1, position 3 gives id 3, and hasStableIds reports that these ids can be relied
     * on.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            1 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        return when (mode) {
            0 -> {
                // The cast only holds when the resource layout is itself a TextView.
                val view2 = super.getView(i, view, viewGroup) as TextView
                bindItem(view2, i)
                view2
            }

            else -> super.getView(i, view, viewGroup)
        }
    }

    override fun hasStableIds(): Boolean {
        return when (mode) {
            1 -> true
            else -> super.hasStableIds()
        }
    }
}
