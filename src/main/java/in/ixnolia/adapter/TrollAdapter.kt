/*
 * Shows a list of trolls as rows with a name, a circular avatar and a selection marker. Picasso
 * and ResourceHelper are injected from the application component in the constructor, so that
 * component must already exist when the adapter is built. Taps go to the listener as the row
 * position.
 */
package `in`.ixnolia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.ixnolia.R
import `in`.ixnolia.TrollApplication
import `in`.ixnolia.model.Troll
import `in`.ixnolia.util.CircleTransform
import `in`.ixnolia.util.ResourceHelper
import `in`.ixnolia.util.hide
import `in`.ixnolia.util.show

import javax.inject.Inject

/**
 * Replacing trolls changes the item count, but rows redraw only after a notify call.
 */
class TrollAdapter(var trolls: List<Troll>, val trollAdapterListener: TrollAdapterListener): RecyclerView.Adapter<TrollAdapterViewHolder>(){

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var resourceHelper: ResourceHelper

    init {
        TrollApplication.applicationComponent.inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrollAdapterViewHolder {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies its layout params.
        return TrollAdapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_troll, parent, false))
    }

    override fun getItemCount(): Int {
        return trolls.size
    }

    override fun onBindViewHolder(holder: TrollAdapterViewHolder, position: Int) {
        holder.name.text = trolls[position].name
        // A null or empty URL cancels the row's pending load and falls back to the placeholder, so
        // a recycled row never keeps the previous image.
        if (trolls[position].imageUrl != null && !trolls[position].imageUrl!!.isEmpty()) {
            picasso
                .load(trolls[position].imageUrl)
                .transform(CircleTransform())
                .into(holder.image)
        } else {
            picasso.cancelRequest(holder.image)
            holder.image.setImageResource(R.drawable.ic_feed_placeholder)
        }

        // Both branches are needed, or a recycled holder keeps the marker state of its previous
        // row.
        if(trolls[position].selected) holder.imageSelection.show() else holder.imageSelection.hide()

        holder.itemView.setOnClickListener {
            trollAdapterListener.onTrollItemClicked(position)
        }
    }


}
