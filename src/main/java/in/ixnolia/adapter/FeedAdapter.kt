/*
 * Adapter for a RecyclerView that mixes four row kinds in one list: an optional gold-rate header
 * at position 0, feed posts, native ad rows and a trailing loading row. When showGold is set,
 * every adapter position is one ahead of its index in feeds, and getItemCount, getItemViewType and
 * onBindViewHolder all apply that same offset. The gold row reads cached rates and rate history
 * from SharedPreferences and plots the history on a line chart. Feed rows load images with Picasso
 * and attach click listeners that carry the feeds index. Ad rows fill a UnifiedNativeAdView from
 * the single shared nativeAd.
 */
package `in`.ixnolia.adapter

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.squareup.picasso.Picasso
import `in`.ixnolia.R
import `in`.ixnolia.TrollApplication
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.GOLD_HISTORY
import `in`.ixnolia.model.GRAM
import `in`.ixnolia.model.PAVAN
import `in`.ixnolia.model.toGoldHistory
import `in`.ixnolia.util.CircleTransform
import `in`.ixnolia.util.DateFormatting
import `in`.ixnolia.util.ResourceHelper
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * feeds and nativeAd are var so they can be replaced on an existing adapter. enableLazyLoading
 * adds one loading row after the feeds, and showGold adds one gold row before them.
 */
class FeedAdapter(var feeds: List<Feed>,
                  val feedAdapterListener: FeedAdapterListener,
                  var nativeAd : UnifiedNativeAd? = null,
                  val enableLazyLoading : Boolean = true ,val showGold : Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Fills the @Inject fields below when the adapter is constructed, so picasso and
        // sharedPreferences are set before any bind uses them.
        TrollApplication.applicationComponent.inject(this)
    }

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder sends any code other than
     * feed, ads or gold to the loading layout.
     */
    private val ITEM_FEED: Int = 0
    private val ITEM_LOADING: Int = 1
    private val ITEM_ADS: Int = 2
    private val ITEM_GOLD: Int = 3
    /**
     * Formats whole rupee amounts with grouping every three digits, so 45320 becomes "45,320"
     * where the locale's grouping separator is a comma.
     */
    var rupeeFormatter  = DecimalFormat("#,###")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ITEM_FEED ->
            FeedAdapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_feed, parent, false))

        ITEM_ADS ->
            AdsApaterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_ads_feed, parent, false))
        ITEM_GOLD ->GoldAdapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_gold_rate, parent, false))
        else ->
            LoadingApaterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_loading, parent, false))
    }

    override fun getItemCount(): Int {
        // Example: 5 feeds with lazy loading and gold both on gives 5 + 1 + 1 = 7 rows. An empty
        // feeds list gives 0, so neither the gold header nor the loading row appears until there
        // is at least one feed.
        return feeds.takeIf { it.isNotEmpty() }?.let { shownFeeds -> shownFeeds.size + (if (enableLazyLoading) 1 else 0) + (if(showGold) 1 else 0)} ?: 0
    }

    override fun getItemViewType(pos: Int): Int {
       return  when {
           pos == 0  && showGold  -> ITEM_GOLD
            // Example with showGold and 5 feeds: position 0 is gold, positions 1 to 5 read
            // feeds[0] to feeds[4], and position 6 is loading. A feed whose showAds flag is set
            // takes its slot as an ad row instead of a feed row.
            pos < (feeds.size + if(showGold) 1 else 0) -> if (feeds[if(showGold) pos-1 else pos].showAds) ITEM_ADS else ITEM_FEED
            else -> ITEM_LOADING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
       // Maps the adapter position to a feeds index. For the gold row this is -1, but that branch
       // never reads it.
       val  newPos = if(showGold) pos-1 else pos
        if (pos == 0 && showGold) {
            val goldViewHolder  =   holder as GoldAdapterViewHolder

            // Both rates are stored as strings. If either is missing or fails to parse as an Int,
            // the else branch below collapses the whole gold row.
            val gram = sharedPreferences.getString(GRAM,null)?.toIntOrNull()
            val pavan = sharedPreferences.getString(PAVAN,null)?.toIntOrNull()
            if(gram!=null && pavan!=null) {
                holder.itemView.visibility = View.VISIBLE
                // Restores full-width, wrap-content params, because an earlier bind of this
                // recycled view may have shrunk it to 0x0.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                goldViewHolder.textGram.text = "₹" + rupeeFormatter.format(gram)
                goldViewHolder.textPavan.text ="₹" + rupeeFormatter.format(pavan)
                goldViewHolder.share.setOnClickListener(GoldShareClickListener(goldViewHolder,this,holder))
                var goldHistory = sharedPreferences.getString(GOLD_HISTORY,null)
                if(goldHistory!=null){
                    // Only the newest 10 history entries are plotted. Their list index becomes the
                    // x value (0 to 9) and the pavan rate becomes the y value.
                    var graphData  = goldHistory.toGoldHistory().takeLast(10)
                   val values :List<Entry> = graphData.mapIndexed { index, history ->
                        Entry(index.toFloat(),history.rateDTO.pavan.toFloat())
                    }
                    // Each label joins the first two and the next two characters of the date with
                    // a slash, so a date starting "0512" shows as "05/12". A date shorter than
                    // four characters throws here.
                    val  xLabels = graphData.map {
                        it.date.substring(0,2)+"/"+ it.date.substring(2,4)
                    }

                    with(goldViewHolder.goldGraph) {
                        // On rebind, the existing data set gets the new values and the x-axis the
                        // new dates instead of a new chart setup. Data bounds are recomputed
                        // before the chart redraws.
                        if (data != null) {
                            val dataSet = goldViewHolder.goldGraph.data.getDataSetByIndex(0) as LineDataSet
                            dataSet.values = values;
                            goldViewHolder.goldGraph.getXAxis().setValueFormatter(IndexAxisValueFormatter(xLabels))
                            goldViewHolder.goldGraph.data.notifyDataChanged();
                            goldViewHolder.goldGraph.notifyDataSetChanged();
                        }else {
                            // First bind for this chart: it builds a dashed, filled line data set
                            // with circle markers and sets it as the chart's only data set, which
                            // the rebind branch later reads as index 0.
                            val set1 = LineDataSet(values, "Gold rate per pavan")
                            set1.setDrawIcons(false)
                            set1.enableDashedLine(10f, 5f, 0f)
                            set1.enableDashedHighlightLine(10f, 5f, 0f)
                            set1.color = Color.DKGRAY
                            set1.setCircleColor(Color.DKGRAY)
                            set1.lineWidth = 1f
                            set1.circleRadius = 3f
                            set1.setDrawCircleHole(false)
                            set1.valueTextSize = 10f
                            set1.setDrawFilled(true)
                            set1.formLineWidth = 1f
                            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
                            set1.formSize = 15f
                            val dataSets = ArrayList<ILineDataSet>()
                            dataSets.add(set1)
                            val data = LineData(dataSets)
                            // The chart is made visible again here because a bind with no history
                            // hides it.
                            goldViewHolder.goldGraph.visibility = View.VISIBLE
                            goldViewHolder.goldGraph.setPinchZoom(false)
                            var description = goldViewHolder.goldGraph.getDescription()
                            description.isEnabled = false;
                            goldViewHolder.goldGraph.getXAxis().setValueFormatter(  IndexAxisValueFormatter(xLabels))
                            val leftAxis = goldViewHolder.goldGraph.getAxisLeft()
                            // This formatter has no labels, so values on the left axis are drawn
                            // without text.
                            leftAxis.setValueFormatter(IndexAxisValueFormatter());
                            with(goldViewHolder.goldGraph) {
                                setData(data);
                            }
                        }

                    }

                }else{
                    // With rates but no history, the prices stay visible and only the chart is
                    // hidden.
                    goldViewHolder.goldGraph.visibility = View.GONE

                }
            }else{
                holder.itemView.visibility = View.GONE
                // Zero-size params plus GONE make the header take no space, so the list starts at
                // the first feed.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0);

            }

        }else if (getItemViewType(pos) == ITEM_FEED) {
            val feedViewHolder = holder as FeedAdapterViewHolder
            // The item is read through newPos because the adapter position is offset by the gold
            // row.
            val feed = feeds[newPos]
            val imageUrl = feed.troll?.imageUrl
            // With no troll image, any pending load is cancelled and the placeholder is set, so a
            // recycled view does not keep the previous row's avatar.
            if (!imageUrl.isNullOrEmpty()){
                feedViewHolder.let {
                    picasso.load(feed.troll?.imageUrl)
                            .transform(CircleTransform())
                            .into(it.imageTroll)
                }
            }else{
                feedViewHolder.let {
                    picasso.cancelRequest(it.imageTroll)
                    it.imageTroll.setImageResource(R.drawable.ic_feed_placeholder)
                }

            }

            // The feed image is loaded on every bind, with no placeholder or cancel, so the new
            // request replaces the view's previous one.
            picasso.load(feed.imgUrl)
                    .into(feedViewHolder.imageFeed)

            // A feed with no troll shows an empty name instead of text left over from a recycled
            // view.
            feedViewHolder.textTroll.text = feed.troll?.name ?: ""
            feedViewHolder.textDesc.text = feed.text
            feedViewHolder.textDate.text = DateFormatting.formatDate(feed.createdDate)
            // The like button's selected state mirrors the feed's bookmark flag.
            feedViewHolder.btnLike.isSelected = feed.bookMarked
            // New listeners are made on each bind with the feeds index and this adapter, so a
            // recycled view never keeps a listener that points at its previous row.
            feedViewHolder.btnLike.setOnClickListener(LikeClickListener(feedViewHolder,this,newPos))
            feedViewHolder.btnShare.setOnClickListener(ShareClickListener(feedViewHolder,feed,this,newPos))
            feedViewHolder.btnWhatsapp.setOnClickListener(WhatsappClickListener(feedViewHolder,feed,this,newPos))
            feedViewHolder.imageTroll.setOnClickListener(TrollImageClickListener(feed,this,newPos))
        }
        else if (getItemViewType(pos) == ITEM_ADS)
        {
            // Ad rows come from feeds flagged showAds, but the content shown always comes from the
            // one nativeAd, not from the feed item.
            val adHolder = holder as AdsApaterViewHolder
            if (nativeAd == null){
                holder.itemView.visibility = View.GONE
                // Returns before setNativeAd, so an ad row with no loaded ad stays empty and
                // hidden. Zero-size layout params collapse it, as for the gold row.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
                return
            }
            holder.itemView.visibility = View.VISIBLE
            // Restores normal size after a bind where the ad was missing and the row was
            // collapsed.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Some assets are guaranteed to be in every UnifiedNativeAd.
            (adHolder.adView.headlineView as TextView).text = nativeAd?.headline
            (adHolder.adView.bodyView as TextView).text = nativeAd?.body
            (adHolder.adView.callToActionView as Button).text = nativeAd?.callToAction

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd?.icon == null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the ad layout does not
                // shift between ads with and without an icon.
                adHolder.adView.iconView.visibility = View.INVISIBLE
            } else {
                (adHolder.adView.iconView as ImageView).setImageDrawable(nativeAd?.getIcon()?.getDrawable())
                adHolder.adView.iconView.visibility = View.VISIBLE
            }

            if (nativeAd?.price == null) {
                adHolder.adView.priceView.visibility = View.INVISIBLE
            } else {
                adHolder.adView.priceView.visibility = View.VISIBLE
                (adHolder.adView.priceView as TextView).text = nativeAd?.price
            }

            if (nativeAd?.store == null) {
                adHolder.adView.storeView.visibility = View.INVISIBLE
            } else {
                adHolder.adView.storeView.visibility = View.VISIBLE
                (adHolder.adView.storeView as TextView).text = nativeAd?.store
            }

            if (nativeAd?.starRating == null) {
                adHolder.adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adHolder.adView.starRatingView as RatingBar).rating = nativeAd?.getStarRating()?.toFloat()
                        ?: 0f
                adHolder.adView.starRatingView.visibility = View.VISIBLE
            }

            if (nativeAd?.advertiser == null) {
                adHolder.adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adHolder.adView.advertiserView as TextView).text = nativeAd?.advertiser
                adHolder.adView.advertiserView.visibility = View.VISIBLE
            }
            // The MediaView is looked up by id inside the ad view, and a hierarchy listener is set
            // before setNativeAd so it is in place when media views are added to it.
            val mediaView : MediaView  =adHolder.adView.findViewById(R.id.ad_media)
            mediaView.setOnHierarchyChangeListener(MediaHierarchyChangeListener())

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adHolder.adView.setNativeAd(nativeAd)

        }

    }
}
