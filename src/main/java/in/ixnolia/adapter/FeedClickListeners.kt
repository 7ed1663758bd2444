package `in`.ixnolia.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.ixnolia.R
import `in`.ixnolia.model.Feed
import `in`.ixnolia.util.scaleBy

/*
 * Click listeners of FeedAdapter's rows. Each hands the row's feed index, feed or shareable view
 * to the adapter's feedAdapterListener.
 */

class LikeClickListener(private val holder: FeedAdapterViewHolder, private val adapter: FeedAdapter,
                        private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.btnLike.scaleBy(1.2f)
        // Rows after a removed one keep the position of their last bind, so the current one is
        // taken from the holder while it has one.
        val current = holder.adapterPosition
        adapter.feedAdapterListener.onLikeClicked(
            if (current == RecyclerView.NO_POSITION) position else current - if (adapter.showGold) 1 else 0)
    }
}

/**
 * Shares the post as drawn: the share container holds the troll, text and image.
 */
class ShareClickListener(private val holder: FeedAdapterViewHolder, private val feed: Feed,
                         private val adapter: FeedAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.feedAdapterListener.onShareClicked(holder.shareContent, feed)
    }
}

class WhatsappClickListener(private val holder: FeedAdapterViewHolder, private val feed: Feed,
                            private val adapter: FeedAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.feedAdapterListener.onWhatsAppShareClicked(holder.shareContent, feed)
    }
}

/**
 * A post whose troll is unknown opens nothing.
 */
class TrollImageClickListener(private val feed: Feed, private val adapter: FeedAdapter,
                              private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        feed.troll?.let { adapter.feedAdapterListener.onTrollIconClicked(it) }
    }
}

/**
 * Shares the gold row as drawn, with the two rates as text.
 */
class GoldShareClickListener(private val goldHolder: GoldAdapterViewHolder, private val adapter: FeedAdapter,
                             private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val title = holder.itemView.context.getString(R.string.today_s_gold_rate)
        val text = "$title\n1 gram: ${goldHolder.textGram.text}\n1 pavan: ${goldHolder.textPavan.text}"
        adapter.feedAdapterListener.onShareClicked(goldHolder.goldContainer, text)
    }
}

/**
 * Lets the ad's media image keep its aspect ratio inside the MediaView.
 */
class MediaHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
