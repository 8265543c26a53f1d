/*
 * Binds Himekuri counters to RecyclerView rows, showing each start date and description with
 * either a plain day count or a years/months/days span. viewMode picks the layout and date format,
 * and in mode 1 adds a drag handle that calls into MainActivity. Taps, long presses and
 * attach/detach events go to the ListListener, and one shared Calendar serves all the date
 * arithmetic during binding.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Arrays
import java.util.Calendar

/**
 * context is a MainActivity because the drag handle calls its startDragging.
 */
class HimekuriViewAdapter(private val context: MainActivity, private val list: List<Himekuri>,
                          private val rowListener: ListListener, private val viewMode: Int) :
    RecyclerView.Adapter<HimekuriViewHolder>() {

    interface ListListener {
        fun onClickRow(tappedView: View, longTap: Boolean = false) // Interfaceを継承した実装側のクラスがこの実装を提供する。
        fun onAttachedToRecyclerView()
        fun onViewAttached()
        fun onViewDetached()
    }

    /**
     * Reused by every bind; each step sets timeInMillis before reading fields, so nothing carries
     * over between rows.
     */
    private var mCal = Calendar.getInstance()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rowListener.onAttachedToRecyclerView()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HimekuriViewHolder {
        // viewMode 1 inflates item_himekuri_list; any other value inflates item_himekuri.
        val view = LayoutInflater.from(parent.context).inflate(if (viewMode == 1) R.layout.item_himekuri_list else R.layout.item_himekuri, parent, false)
        val viewHolder = HimekuriViewHolder(view)
        if (viewMode == 1) {
            // Dragging starts on ACTION_DOWN without a long press; ACTION_UP calls performClick so
            // the touch still counts as a click, and returning true consumes every event.
            viewHolder.btnReorder?.setOnTouchListener { view, event -> //ドラッグ開始モードのボタン [=]
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    context.startDragging(viewHolder)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                true
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: HimekuriViewHolder, position: Int) {
        val himekuri = list.get(position)
        val dateFormat = DateFormat.getLongDateFormat(context)
        val dateFormatWOY = DateFormat.getDateFormat(context)
        val initDate = himekuri.initDate
        // Today and the start are each rebuilt from epoch 0 with only year, month and day set, so
        // both keep the time of day that epoch 0 has in the default zone and their difference is
        // whole calendar days.
        mCal.timeInMillis = System.currentTimeMillis()
        val nY = mCal.get(Calendar.YEAR)
        val nM = mCal.get(Calendar.MONTH)
        val nD = mCal.get(Calendar.DAY_OF_MONTH)
        mCal.timeInMillis = 0 //0を設定して時刻情報をリセットしておく。
        mCal.set(Calendar.YEAR, nY)
        mCal.set(Calendar.MONTH, nM)
        mCal.set(Calendar.DAY_OF_MONTH, nD)
        val todayUnix = mCal.timeInMillis
        mCal.timeInMillis = himekuri.initDate
        val sY = mCal.get(Calendar.YEAR)
        val sM = mCal.get(Calendar.MONTH)
        val sD = mCal.get(Calendar.DAY_OF_MONTH)
        mCal.timeInMillis = 0 //0を設定して時刻情報をリセットしておく。
        mCal.set(Calendar.YEAR, sY)
        mCal.set(Calendar.MONTH, sM)
        mCal.set(Calendar.DAY_OF_MONTH, sD)
        val startUnix = mCal.timeInMillis
        // 86400000 ms is one day. A start of yesterday gives 1, or 2 when the start day counts as
        // day 1. Rounding keeps whole days when a daylight-saving change adds or takes an hour.
        var dayCount = Math.round((todayUnix - startUnix) / 86400000.0).plus(if (himekuri.startIsFirst) 1 else 0)
        // 開始日を1日目とする場合、0日目を飛ばす
        if (himekuri.startIsFirst && dayCount <= 0) dayCount -= 1
        // With startIsFirst, a start today gives 0 + 1 = 1, and a start tomorrow gives -1 + 1 = 0,
        // which the step above turns into -1, so the count goes from -1 straight to 1.
        var sDay = dayCount.toString()
        // Mode 0 shows the long date between the since prefix and suffix strings; other modes show
        // the short numeric date alone.
        var dateString = (if (viewMode == 0) dateFormat else dateFormatWOY).format(initDate)
        dateString = (if (viewMode == 0) context.getString(R.string.str_since_pre) else "") + dateString +
                (if (viewMode == 0) context.getString(R.string.str_since_post) else "")
        holder.dateView.text = dateString

        // Year Month Day表示処理はここから
        var showYMDClose = himekuri.showYMD
        if ( showYMDClose ) {
            if ( dayCount < 0 ) { // 未来の日付の場合はSKIP
                showYMDClose = false
            } else {
                val c = Calendar.getInstance()
                c.timeInMillis = initDate

                // Counting from the day before makes the start day itself one elapsed day: a start
                // today then gives 0 y 0 m 1 d when yesterday is in the same month.
                if (himekuri.startIsFirst) c.add(Calendar.DAY_OF_MONTH, -1) // 開始日が1日目の場合は-1日へ
                val toY: Int = c.get(Calendar.YEAR)
                val toM: Int = c.get(Calendar.MONTH) + 1
                val toD: Int = c.get(Calendar.DAY_OF_MONTH)
                mCal.timeInMillis = System.currentTimeMillis()
                val nY = mCal.get(Calendar.YEAR)
                val nM = mCal.get(Calendar.MONTH) + 1
                val nD = mCal.get(Calendar.DAY_OF_MONTH)
                // The span adds the rest of the start year (zM months and zD days), the whole
                // years in between (ymY), and the current year's elapsed months and days; ymY is
                // -1 when both dates fall in one year.
                var ymY = nY - toY - 1
                var ymM = 0
                var ymD = 0
                val daysOfMonth : List<Int>
                // Only a February start takes 29 days, by the Gregorian leap rule; index 0 is
                // filler so toM indexes the table directly.
                if (toM == 2 && ((toY % 400 == 0) || (toY % 4 == 0 && toY % 100 != 0))) {
                    // うるう年2月
                    daysOfMonth = Arrays.asList(0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
                } else {
                    daysOfMonth = Arrays.asList(0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
                }
                val zM = 12 - toM
                val zD = daysOfMonth[toM] - toD
                // Example: start month 1 day 15, now month 3 day 10 three years later gives ymY =
                // 2, zM = 11, zD = 16, ymM = 13 and ymD = 26; the 13 months then carry to 1 month
                // and 3 years, giving 3 y 1 m 26 d.
                ymM = zM + (nM - 1)
                ymD = zD + nD
                // Same year: start month 3 day 10 and today month 3 day 25 give 15 days; start
                // month 3 day 20 and today month 5 day 5 give 5 - 3 - 1 = 1 month and 11 + 5 = 16
                // days.
                if (ymY == -1) { // 1年以内の処理
                    if (toM == nM) {
                        ymD = nD - toD; ymM = 0   // 1年以内の同月 : 日のみカウント
                    }
                    else ymM = nM - toM - 1  // 1年以内の別の月
                }
                // 日数が開始月の日数以上なら月を繰り上げ
                if (ymD >= daysOfMonth[toM])  {
                    ymD -= daysOfMonth[toM]
                    ymM++
                }
                if (ymM >= 12) {
                    ymM -= 12
                    ymY++
                }
                // The same-year case keeps ymY at -1, since ymM stays under 12 there, so this
                // clamp turns it into 0.
                if (ymY < 0) ymY = 0 //マイナスの場合はゼロ設定

                // Rows without lnyDays get the whole span as one string in dayView; other rows
                // fill the three number views and show the block for the current orientation.
                if (holder.daysLayout == null) {
                    sDay = ("%d %s %d %s %d %s").format(ymY, context.getString(R.string.str_years_short), ymM, context.getString(R.string.str_months_short), ymD, context.getString(R.string.str_days_short))
                    holder.dayView.text = sDay
                } else { //Days Layout
                    holder.daysLayout.visibility = View.GONE
                    holder.dayLyo?.visibility = View.GONE
                    holder.ymdYears?.text = ymY.toString()
                    holder.ymdMonths?.text = ymM.toString()
                    holder.ymdDays?.text = ymD.toString()
                    if (holder.isLandscape) {
                        holder.ymdLyoHor?.visibility = View.VISIBLE
                        holder.ymdLyo?.visibility = View.GONE
                    } else {
                        holder.ymdLyo?.visibility = View.VISIBLE
                        holder.ymdLyoHor?.visibility = View.GONE
                    }
                }
            }
        }
        // Runs when Y/M/D is off or the start is in the future; all four visibilities are set
        // because a recycled holder may still show another row's Y/M/D block.
        if ( !showYMDClose ) {
            if (holder.daysLayout == null) {
                sDay += " " + context.getString(R.string.str_days)
                holder.dayView.text = sDay
            } else { //Days Layout
                holder.dayView.text = sDay
            }
            holder.daysLayout?.visibility = View.VISIBLE
            holder.dayLyo?.visibility = View.VISIBLE
            holder.ymdLyo?.visibility = View.GONE
            holder.ymdLyoHor?.visibility = View.GONE
        }

        holder.descView.text = himekuri.desc

        //タイトルレイアウトのサイズ
        if (holder.isLandscape) {
            // On each bind, landscape gets a 48 dp title with 5 sp padding and portrait gets 72 dp
            // with 10 sp.
            if (holder.titleLyo != null) {
                val params = holder.titleLyo.layoutParams as ViewGroup.MarginLayoutParams
                params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0f, context.resources.displayMetrics).toInt()
                holder.titleLyo.layoutParams = params
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f,
                        context.resources.displayMetrics).toInt()
                holder.titleLyo.setPadding(padding, padding, padding, padding)
            }
        } else {
            if (holder.titleLyo != null) {
                val params = holder.titleLyo.layoutParams as ViewGroup.MarginLayoutParams
                params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72.0f, context.resources.displayMetrics).toInt()
                holder.titleLyo.layoutParams = params
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f,
                        context.resources.displayMetrics).toInt()
                holder.titleLyo.setPadding(padding, padding, padding, padding)
            }
        }

        //ItemViewにリスナーをセットする
        holder.itemView.setOnClickListener {
            rowListener.onClickRow(it)
        }
        // 長押し
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long press so no click follows it.
            rowListener.onClickRow(it,true) //長押しの動作
            true
        }
    }

    // アタッチ・デタッチをリスナーへ通知
    override fun onViewAttachedToWindow(holder: HimekuriViewHolder) {
        super.onViewAttachedToWindow(holder)
        rowListener.onViewAttached()
    }
    override fun onViewDetachedFromWindow(holder: HimekuriViewHolder) {
        super.onViewDetachedFromWindow(holder)
        rowListener.onViewDetached()
    }
    override fun getItemCount(): Int {
        return list.size
    }

}
