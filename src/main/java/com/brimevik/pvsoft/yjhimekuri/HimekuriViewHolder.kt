/*
 * Looks up a counter row's views once, when the holder is created, so binding does not search the
 * view tree again. Views declared nullable are null when the inflated layout lacks that ID, and
 * the adapter branches on this. The Y/M/D number views come from portrait or landscape IDs,
 * depending on the orientation read at creation.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

class HimekuriViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val descView: TextView = itemView.findViewById(R.id.textView_desc)
    val dateView: TextView = itemView.findViewById(R.id.textView_date)
    val dayView: TextView = itemView.findViewById(R.id.textView_day)
    val daysLayout: LinearLayout? = itemView.findViewById(R.id.lnyDays)
    val dayLyo: LinearLayout? = itemView.findViewById(R.id.lyoDayCounter)
    val ymdLyo: TableLayout? = itemView.findViewById(R.id.lyoYMDCounter)
    val titleLyo: LinearLayout? = itemView.findViewById(R.id.lyoTitle)
    val ymdLyoHor: LinearLayout? = itemView.findViewById(R.id.lyoYMDCounterHor)
    /**
     * Read once from the row's resources; nothing shown changes it afterwards.
     */
    var isLandscape =  (itemView.getContext().getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE)
    var ymdYears: TextView? = null
    var ymdMonths: TextView? = null
    var ymdDays: TextView? = null
    /**
     * Null unless the layout has btnReorder; the adapter only wires it in viewMode 1.
     */
    val btnReorder: AppCompatImageButton? = itemView.findViewById(R.id.btnReorder) // ドラッグ開始ボタン

    init {
        // 横画面と縦画面とでIDが違うので判定してIDを切り替える
        if ( !isLandscape ) {
            ymdYears = itemView.findViewById(R.id.tvYMDYears)
            ymdMonths = itemView.findViewById(R.id.tvYMDMonths)
            ymdDays = itemView.findViewById(R.id.tvYMDDays)
        } else {
            ymdYears = itemView.findViewById(R.id.tvYMDYearsHor)
            ymdMonths = itemView.findViewById(R.id.tvYMDMonthsHor)
            ymdDays = itemView.findViewById(R.id.tvYMDDaysHor)
        }
    }
}
