/*
 * Caches the views of one feed row so binding code can set the troll avatar and name, post image,
 * description and date, and wire the like, share and WhatsApp buttons without repeated lookups.
 */
package `in`.ixnolia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.ixnolia.R

class FeedAdapterViewHolder(containerView: View): RecyclerView.ViewHolder(containerView){

    /**
     * Each lookup runs once when the holder is created, so a recycled row reuses these references.
     */
    val imageTroll: AppCompatImageView = containerView.findViewById(R.id.imageTroll)
    val imageFeed: ImageView = containerView.findViewById(R.id.imageFeed)
    val textTroll: AppCompatTextView = containerView.findViewById(R.id.textTrollName)
    val btnLike: AppCompatImageView = containerView.findViewById(R.id.btnLike)
    val btnShare: AppCompatImageView = containerView.findViewById(R.id.btnShare)
    val btnWhatsapp: AppCompatImageView = containerView.findViewById(R.id.btnWhatsapp)
    val textDesc: AppCompatTextView = containerView.findViewById(R.id.txtDesc)
    val textDate: AppCompatTextView = containerView.findViewById(R.id.textTrollDate)
    val shareContent: RelativeLayout = containerView.findViewById(R.id.shareContainer)
}
