/*
 * Caches the views of a gold row: the textGram and textPavan labels, the goldGraph LineChart, its
 * container layout and a share button, all looked up once when the holder is created.
 */
package `in`.ixnolia.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart

import `in`.ixnolia.R

class GoldAdapterViewHolder(containerView: View): RecyclerView.ViewHolder(containerView){

    val textGram: TextView = containerView.findViewById(R.id.textGram)
    val textPavan: TextView = containerView.findViewById(R.id.textPavan)
    val goldGraph: LineChart = containerView.findViewById(R.id.goldGraph)
    val goldContainer: ConstraintLayout = containerView.findViewById(R.id.goldContainer)
    val share: TextView = containerView.findViewById(R.id.buttonShare)

}
