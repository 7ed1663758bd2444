/*
 * Caches a troll row's title text, avatar image and selection marker view, which TrollAdapter
 * fills and shows or hides on each bind.
 */
package `in`.ixnolia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.ixnolia.R

class TrollAdapterViewHolder(containerView: View):RecyclerView.ViewHolder(containerView){

    val name: TextView = containerView.findViewById(R.id.textTitle)
    val image: ImageView = containerView.findViewById(R.id.image)
    val imageSelection: View = containerView.findViewById(R.id.imageSelection)
}
