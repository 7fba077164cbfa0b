// Stand-in for the Giphy SDK's grid view (com.giphy.sdk:ui is not served on Maven Central): a grid
// of the items its content loads (see GPHContent), each shown with Coil; a tap hands the item to
// the callback.
package com.giphy.sdk.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import coil.load
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import kotlin.concurrent.thread

class GiphyGridView(context: Context) : FrameLayout(context) {
    var cellPadding: Int = 0
    /**
     * direction and showCheckeredBackground are stored and never read in this stub. The Giphy
     * SDK's grid uses them for its scroll direction and for a checkered background behind
     * stickers.
     */
    var direction: Int = 1
    var showCheckeredBackground: Boolean = false
    var spanCount: Int = 2
        set(value) {
            field = value
            grid.numColumns = value
        }
    var callback: GPHGridCallback? = null

    var content: GPHContent? = null
        set(value) {
            if (field == value) return
            field = value
            load(value)
        }

    private var items: List<Media> = emptyList()
    private val grid = GridView(context).apply {
        numColumns = spanCount
        adapter = object : BaseAdapter() {
            override fun getCount() = items.size
            override fun getItem(position: Int) = items[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
                ((convertView as? ImageView) ?: ImageView(context)).apply {
                    setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                    load(items[position].images.original?.gifUrl)
                }
        }
        setOnItemClickListener { _, _, position, _ -> callback?.didSelectMedia(items[position]) }
    }

    init {
        addView(grid)
    }

    private fun load(content: GPHContent?) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val loaded = runCatching { content?.loadMedia() }.getOrNull().orEmpty()
            main.post {
                if (this.content != content) return@post
                items = loaded
                (grid.adapter as BaseAdapter).notifyDataSetChanged()
                callback?.contentDidUpdate(loaded.size)
            }
        }
    }
}
