/*
 * Holds a loading row, which binds nothing and so caches no views.
 */
package `in`.ixnolia.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoadingApaterViewHolder(containerView:View):RecyclerView.ViewHolder(containerView){

}
