/*
 * Drives MainActivity end to end under Robolectric. Each test writes the counter file hmlist.xml,
 * or the old preferences, then starts the activity and checks what its paging grid or its list
 * shows, and what it saved back to the same file. Helpers build XML rows and scroll a RecyclerView
 * to one item, idling the main looper so that item gets bound. They also play the edit screen:
 * they take the ResetActivity intent that main started, run that screen, and hand its result back
 * to main. Dialogs, toasts and started intents are read through Robolectric's shadows.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.io.File
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.w3c.dom.Element
import unnamed.GPTAppProperties

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use builds the path from the current application's files
     * directory.
     */
    private val listFile get() = File(app.filesDir, "hmlist.xml")
    /**
     * List rows show a plain count as the number, a space, then this word; pages show the bare
     * number.
     */
    private val days get() = app.getString(R.string.str_days)

    /**
     * setup() runs the activity through create, start, resume and becoming visible. Each call
     * starts a new activity that reads the file afresh, which is how the tests check what was
     * saved.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Runs the tasks queued on the main looper, such as layout passes and posted clicks, so that
     * views and saved files are up to date before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Now moved by the given number of days, in epoch milliseconds. */
    private fun dayAt(offset: Int): Long =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.timeInMillis

    /**
     * Noon keeps the instant inside the same local date whatever the zone offset or clock change,
     * so the activity reading it back gets this date.
     */
    private fun millisOf(date: LocalDate): Long =
        date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * The flags default to false, which gives the plain day count with the start day counted as 0
     * (see dayCountRules).
     */
    private fun row(id: String, desc: String, initdate: Long, startIsFirst: Boolean = false, showYMD: Boolean = false) =
        """<hm id="$id" desc="$desc" initdate="$initdate" startIsFirst="$startIsFirst" showYMD="$showYMD"/>"""

    /**
     * viewmode 0 opens on the paging grid and 1 on the list, as the start and toggle tests show.
     */
    private fun writeList(viewmode: Int, vararg rows: String) =
        listFile.writeText("""<hmlist viewmode="$viewmode">${rows.joinToString("")}</hmlist>""")

    /**
     * Parses the file anew on each call, so it reflects the activity's latest save.
     */
    private fun savedRoot(): Element =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(listFile).documentElement

    /**
     * Titles come in document order, which is the order the activity saved its counters in.
     */
    private fun savedTitles(): List<String> = savedRoot().getElementsByTagName("hm").let { nodes ->
        (0 until nodes.length).map { (nodes.item(it) as Element).getAttribute("desc") }
    }

    /**
     * lyoGrid pages through the counters one at a time and lyoLinear lists them as rows. Only one
     * of the two is visible at a time.
     */
    private fun grid(main: MainActivity): RecyclerView = main.findViewById(R.id.lyoGrid)
    private fun list(main: MainActivity): RecyclerView = main.findViewById(R.id.lyoLinear)
    private fun button(main: MainActivity, id: Int): ImageButton = main.findViewById(id)

    /** The view that shows item pos, once the list is scrolled to it. */
    private fun item(recycler: RecyclerView, pos: Int): View {
        // RecyclerView only makes holders for laid-out positions. Without the scroll and the idle,
        // findViewHolderForAdapterPosition gives null and the !! fails.
        recycler.scrollToPosition(pos)
        idle()
        return recycler.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Opens the edit screen that main started, lets the user work on it, and hands its result back. */
    private fun editScreen(main: MainActivity, work: (ResetActivity) -> Unit) {
        // This is the latest intent main started for a result. It goes unchanged to ResetActivity,
        // so the edit screen sees exactly the mode, position and counter that main sent.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val reset = Robolectric.buildActivity(ResetActivity::class.java, request).setup().get()
        work(reset)
        // Delivers the edit screen's result code and intent to main as the answer to that same
        // request. The idle then lets main's follow-up work, such as paging to a new counter, run.
        shadowOf(main).receiveResult(request, shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        idle()
    }

    /** On the edit screen that main opened: checks the title shown, types another and taps OK. */
    private fun rename(main: MainActivity, shown: String, typed: String) = editScreen(main) { reset ->
        val desc = reset.findViewById<TextView>(R.id.editText_desc)
        // The title shown proves that main passed on the counter it was acting on.
        assertEquals(shown, desc.text.toString())
        desc.text = typed
        tap(reset, R.string.btn_ok)
    }

    /** Starts paging through counters First and Second, with Second shown. */
    private fun startOnTheSecondOfTwoPages(): MainActivity {
        // First starts one day back and Second two days back; viewmode 0 opens the grid.
        writeList(0, row("a", "First", dayAt(-1)), row("b", "Second", dayAt(-2)))
        // Scrolling to page 1 makes Second the shown page, the one that the edit and delete
        // buttons act on.
        return start().get().also { item(grid(it), 1) }
    }

    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Taps the dialog button and idles so that its handler's work, such as saving, is done before
     * the checks.
     */
    private fun answer(which: Int) {
        latestDialog().getButton(which).performClick()
        idle()
    }

    @Test
    fun firstStartCreatesTheStartUsingCounterAtDayOne() {
        // No list file exists yet, so this is a first start.
        val main = start().get()

        // The first start saves a single counter titled title_startusing, with its start day
        // counted as 1.
        val saved = savedRoot().getElementsByTagName("hm").item(0) as Element
        assertEquals(app.getString(R.string.title_startusing), saved.getAttribute("desc"))
        assertEquals("true", saved.getAttribute("startIsFirst"))
        val page = item(grid(main), 0)
        assertEquals(app.getString(R.string.title_startusing), text(page, R.id.textView_desc))
        // The counter starts today and counts its start as day 1, so it shows 1, matching the (0,
        // true, "1") case in dayCountRules.
        assertEquals("1", text(page, R.id.textView_day))
    }

    @Test
    fun laterStartReadsTheCountersInOrderAndTheSavedMode() {
        // The rows are written Second first, with viewmode 1 for the list.
        writeList(1, row("b", "Second", dayAt(-2)), row("a", "First", dayAt(-1)))

        val main = start().get()

        assertEquals(View.VISIBLE, list(main).visibility)
        assertEquals(2, list(main).adapter!!.itemCount)
        // File order is kept: Second stays first although its title sorts after First.
        assertEquals("Second", text(item(list(main), 0), R.id.textView_desc))
        assertEquals("First", text(item(list(main), 1), R.id.textView_desc))
    }

    @Test
    fun readingTheListFileSkipsRowsWithoutIdAndSurvivesBadFiles() {
        // Three rows: one with no id, one with only an id, and one full row.
        listFile.writeText("""<hmlist><hm desc="No id"/><hm id="x"/>${row("y", "Kept", dayAt(0))}</hmlist>""")
        var main = start().get()
        assertEquals(View.VISIBLE, grid(main).visibility)
        // The row without an id is dropped, while the id-only row is kept with an empty title.
        assertEquals(2, grid(main).adapter!!.itemCount)
        assertEquals("", text(item(grid(main), 0), R.id.textView_desc))
        assertEquals("Kept", text(item(grid(main), 1), R.id.textView_desc))

        // Truncated XML must not stop the start; the activity opens with no counters.
        listFile.writeText("<hmlist><hm id=")
        main = start().get()
        assertEquals(0, grid(main).adapter!!.itemCount)
        // With no counter shown, edit and delete, which act on the shown page, are hidden.
        assertEquals(View.GONE, button(main, R.id.btnModify).visibility)
        assertEquals(View.GONE, button(main, R.id.btnRemove).visibility)
    }

    @Test
    fun olderVersionsCounterIsImportedOnce() {
        // The older version kept a single counter in these preferences, under date_init and desc.
        val prefs = app.getSharedPreferences("YJHIMEKURI_PREF", Context.MODE_PRIVATE)
        // commit writes synchronously, so the old keys are in place before the activity starts.
        prefs.edit().putLong("date_init", dayAt(-5)).putString("desc", "Old counter").commit()

        val main = start().get()

        // Only the imported counter is saved; no start-using counter is created alongside it.
        assertEquals(listOf("Old counter"), savedTitles())
        // Both keys are removed, so a later start does not import the counter a second time.
        assertFalse(prefs.contains("date_init") || prefs.contains("desc"))
        // Five days back shows 5, so the imported counter does not count its start as day 1.
        assertEquals("5", text(item(grid(main), 0), R.id.textView_day))
    }

    @Test
    fun importWithoutDescUsesTheAppName() {
        // Only a date is stored, with no desc.
        app.getSharedPreferences("YJHIMEKURI_PREF", Context.MODE_PRIVATE).edit().putLong("date_init", dayAt(-1)).commit()

        start()

        assertEquals(listOf(app.getString(R.string.app_name)), savedTitles())
    }

    @Test
    fun pagingViewShowsTitleLongDateAndDayCount() {
        // Ten days back at the current time of day.
        val start = dayAt(-10)
        writeList(0, row("a", "Holiday", start))

        val page = item(grid(start().get()), 0)

        assertEquals("Holiday", text(page, R.id.textView_desc))
        // The paging view frames the long date with the since prefix and suffix strings.
        val since = app.getString(R.string.str_since_pre) + DateFormat.getLongDateFormat(app).format(start) +
            app.getString(R.string.str_since_post)
        assertEquals(since, text(page, R.id.textView_date))
        // Ten days back with the start not counted as day 1 gives 10.
        assertEquals("10", text(page, R.id.textView_day))
        // A plain count shows the single-number layout and hides the years-months-days one.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.lyoDayCounter).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.lyoYMDCounter).visibility)
    }

    @Test
    fun yearsMonthsDaysShowAsTableInPortraitAndOneRowInLandscape() {
        val today = LocalDate.now()
        // Starting on the first of a month 2 years and 3 months back makes years and months
        // non-zero; the days come to today's day of month less 1.
        writeList(0, row("a", "Long ago", millisOf(today.minusYears(2).minusMonths(3).withDayOfMonth(1)), showYMD = true))
        // For example, on the 15th the expected split is 2 years, 3 months and 14 days.
        val expected = Period.between(today.minusYears(2).minusMonths(3).withDayOfMonth(1), today)

        var page = item(grid(start().get()), 0)
        assertEquals(View.GONE, page.findViewById<View>(R.id.lyoDayCounter).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.lyoYMDCounter).visibility)
        assertEquals(listOf(expected.years, expected.months, expected.days).map { it.toString() },
            listOf(R.id.tvYMDYears, R.id.tvYMDMonths, R.id.tvYMDDays).map { text(page, it) })

        // The new qualifiers apply to activities started afterwards, so the next start() uses the
        // landscape layouts.
        RuntimeEnvironment.setQualifiers("land")
        page = item(grid(start().get()), 0)
        // In landscape the table is hidden and the split is shown on one row, using the Hor views.
        assertEquals(View.GONE, page.findViewById<View>(R.id.lyoYMDCounter).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.lyoYMDCounterHor).visibility)
        assertEquals(expected.years.toString(), text(page, R.id.tvYMDYearsHor))
        assertEquals(expected.days.toString(), text(page, R.id.tvYMDDaysHor))
    }

    @Test
    fun dayCountRules() {
        // A zone now on summer time, and a start on its standard time: that span is an hour short of whole days.
        val zone = listOf("America/New_York", "Australia/Sydney").map(TimeZone::getTimeZone).first { it.inDaylightTime(Date()) }
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(zone)
        // This counts back to the first day whose same-time instant is on standard time, then adds
        // one. Traced: if day 40 is the first such day, standardTime is 41. That span is 41 days
        // less an hour, and the count must still read 41, going by calendar days; dividing the
        // span by 24 hours would give 40.
        val standardTime = (1..366).first { !zone.inDaylightTime(Date(dayAt(-it))) } + 1
        // Future starts read the same whether or not the start counts as day 1: one day ahead
        // gives -1 either way. The extra day is added only for starts today or in the past.
        val cases = listOf(
            Triple(0, false, "0"), Triple(0, true, "1"),
            Triple(-10, false, "10"), Triple(-10, true, "11"),
            Triple(1, false, "-1"), Triple(1, true, "-1"), Triple(3, true, "-3"),
            Triple(-standardTime, false, "$standardTime"),
        )
        // All cases go in one list file, each with its index as id and title.
        writeList(1, *cases.mapIndexed { i, (offset, first, _) -> row("$i", "c$i", dayAt(offset), first) }.toTypedArray())

        // The default zone is process-wide, so it is restored even when an assert fails, keeping
        // it out of later tests.
        try {
            val main = start().get()

            cases.forEachIndexed { i, (offset, first, count) ->
                assertEquals("offset $offset, start is day 1: $first", "$count $days", text(item(list(main), i), R.id.textView_day))
            }
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun yearMonthDaySplit() {
        val today = LocalDate.now()
        // This is the latest leap year before the current one.
        val lastLeapYear = (today.year - 1 downTo 0).first { java.time.Year.isLeap(it.toLong()) }
        val leapDay = LocalDate.of(lastLeapYear, 2, 29)
        val starts = listOf(
            today.withDayOfMonth(1),               // same month
            today.withDayOfYear(1),                // same year
            today.minusYears(3).minusMonths(5).withDayOfMonth(1), // across years
        )
        // Two days ahead, to check that a future start does not use the split.
        val future = today.plusDays(2)
        writeList(1, *(starts + leapDay + future).mapIndexed { i, d -> row("$i", "c$i", millisOf(d), showYMD = true) }.toTypedArray())
        // This is the list row's format for a split count, as in 2 y 3 m 14 d.
        fun ymd(p: Period) = "${p.years} y ${p.months} m ${p.days} d"

        val main = start().get()

        // For these starts the row must match java.time's Period.between exactly.
        starts.forEachIndexed { i, d -> assertEquals("from $d", ymd(Period.between(d, today)), text(item(list(main), i), R.id.textView_day)) }
        // From February 29 the month's 29 days are borrowed: the days are today's day of month, less 29 from the 29th on.
        val leap = Period.between(leapDay, today)
        // Traced: on the 15th of a month the days read 15 % 29 = 15, on the 29th they read 0, and
        // on the 30th 1; the years and months are still Period.between's.
        assertEquals(ymd(Period.of(leap.years, leap.months, today.dayOfMonth % 29)), text(item(list(main), 3), R.id.textView_day))
        // A future start shows the plain count, not years, months and days.
        assertEquals("-2 $days", text(item(list(main), 4), R.id.textView_day))
    }

    @Test
    fun listViewShowsOneRowPerCounterWithShortDateAndHandle() {
        // Both rows start ten days back; only the second shows the split.
        val start = dayAt(-10)
        writeList(1, row("a", "Plain", start), row("b", "Split", start, showYMD = true))

        val main = start().get()

        val plain = item(list(main), 0)
        assertEquals("Plain", text(plain, R.id.textView_desc))
        // The list uses the short date format, where the paging view uses the long one.
        assertEquals(DateFormat.getDateFormat(app).format(start), text(plain, R.id.textView_date))
        assertEquals("10 $days", text(plain, R.id.textView_day))
        // Each row has a drag handle for reordering.
        assertTrue(plain.findViewById<View>(R.id.btnReorder).isShown)
        // Ten days is always under a month, so the split is 0 y 0 m 10 d whatever the month
        // lengths.
        assertEquals("0 y 0 m 10 d", text(item(list(main), 1), R.id.textView_day))
    }

    @Test
    fun toggleSwitchesViewsAndTheModeIsSaved() {
        // On a first start no viewmode is saved, and the grid is shown.
        var main = start().get()

        button(main, R.id.btnToggleView).performClick()

        assertEquals(View.VISIBLE, list(main).visibility)
        assertEquals(View.GONE, grid(main).visibility)
        // In list mode, edit and delete come from a long press on a row instead (see
        // longPressOnAListRowModifiesOrDeletesThatRow).
        assertEquals(View.GONE, button(main, R.id.btnModify).visibility)
        assertEquals(View.GONE, button(main, R.id.btnRemove).visibility)
        // The toggle shows the icon of the other mode: a calendar icon while the list is shown, a
        // list icon while the grid is.
        assertEquals(R.drawable.ic_date_range_black_24dp,
            shadowOf(button(main, R.id.btnToggleView).drawable).createdFromResId)
        // The mode is saved to the file straight away, not only on exit.
        assertEquals("1", savedRoot().getAttribute("viewmode"))

        // A new start reads viewmode 1 and opens on the list.
        main = start().get()
        assertEquals(View.VISIBLE, list(main).visibility)
        button(main, R.id.btnToggleView).performClick()
        assertEquals(View.VISIBLE, grid(main).visibility)
        assertEquals(View.VISIBLE, button(main, R.id.btnModify).visibility)
        assertEquals(R.drawable.ic_baseline_format_list_bulleted_24,
            shadowOf(button(main, R.id.btnToggleView).drawable).createdFromResId)
        assertEquals("0", savedRoot().getAttribute("viewmode"))

        // Each save closes the file it wrote.
        fun openFiles() = File("/proc/self/fd").list()!!.size
        // Counts this process's open file descriptors through Linux's /proc.
        val before = openFiles()
        repeat(20) { button(main, R.id.btnToggleView).performClick() }
        // Twenty saves may open fewer than ten new descriptors, so a save cannot leave its file
        // open; the margin allows for other descriptors opened in the meantime.
        assertTrue(openFiles() - before < 10)
    }

    @Test
    fun addAppendsSavesAndPagesToTheNewCounterWhileCancelChangesNothing() {
        val main = start().get()

        button(main, R.id.btnAdd).performClick()
        editScreen(main) { reset ->
            assertEquals(app.getString(R.string.title_add), reset.findViewById<TextView>(R.id.txvMode).text)
            reset.findViewById<TextView>(R.id.editText_desc).text = "Birthday"
            tap(reset, R.string.btn_ok)
        }

        // The new counter is appended after the existing one.
        assertEquals(listOf(app.getString(R.string.title_startusing), "Birthday"), savedTitles())
        // The grid pages to the new counter at index 1.
        assertEquals(1, (grid(main).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())

        button(main, R.id.btnAdd).performClick()
        // Cancel returns no counter, so neither the adapter nor the file changes.
        editScreen(main) { tap(it, R.string.btn_cancel) }
        assertEquals(2, grid(main).adapter!!.itemCount)
        assertEquals(2, savedTitles().size)
    }

    @Test
    fun editReplacesTheCounterOnThePageShown() {
        val main = startOnTheSecondOfTwoPages()

        button(main, R.id.btnModify).performClick()
        // The edit screen is shown Second, the counter on the shown page.
        rename(main, "Second", "Renamed")

        // The counter is replaced in place at index 1, keeping the order.
        assertEquals(listOf("First", "Renamed"), savedTitles())
        assertEquals("Renamed", text(item(grid(main), 1), R.id.textView_desc))
    }

    @Test
    fun deleteAsksWithTheTitleAndHidesEditAndDeleteOnceEmpty() {
        val main = startOnTheSecondOfTwoPages()

        button(main, R.id.btnRemove).performClick()
        // The question includes the title of the counter on the shown page.
        assertEquals(app.getString(R.string.msg_confirm_delete, "Second"), shadowOf(latestDialog()).message)
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("First", "Second"), savedTitles())

        button(main, R.id.btnRemove).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("First"), savedTitles())

        button(main, R.id.btnRemove).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        // Advances the main looper's clock by two seconds, so work posted with a delay runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(emptyList<String>(), savedTitles())
        // With the last counter gone, the buttons that act on a page are hidden.
        assertEquals(View.GONE, button(main, R.id.btnModify).visibility)
        assertEquals(View.GONE, button(main, R.id.btnRemove).visibility)
    }

    @Test
    fun longPressOnAListRowModifiesOrDeletesThatRow() {
        writeList(1, row("a", "First", dayAt(-1)), row("b", "Second", dayAt(-2)))
        val main = start().get()

        // The long press is used up, so no tap follows it on release.
        assertTrue(item(list(main), 1).performLongClick())
        // The menu offers, in order, modify, delete and cancel, so item 0 edits the row and item 1
        // deletes it.
        assertEquals(listOf(app.getString(R.string.title_modify), app.getString(R.string.title_delete), app.getString(R.string.btn_cancel)),
            shadowOf(latestDialog()).items.map { it.toString() })
        shadowOf(latestDialog()).clickOnItem(0)
        // The edit screen is shown the pressed row's title, not the first row's.
        rename(main, "Second", "Changed")
        assertEquals(listOf("First", "Changed"), savedTitles())
        assertEquals("Changed", text(item(list(main), 1), R.id.textView_desc))

        item(list(main), 0).performLongClick()
        shadowOf(latestDialog()).clickOnItem(1)
        // Deleting from the menu asks the same question as the delete button, naming the pressed
        // row.
        assertEquals(app.getString(R.string.msg_confirm_delete, "First"), shadowOf(latestDialog()).message)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("Changed"), savedTitles())
    }

    @Test
    fun draggingTheHandleReordersAndSavesTheList() {
        writeList(1, row("a", "A", dayAt(-1)), row("b", "B", dayAt(-2)), row("c", "C", dayAt(-3)))
        val recycler = list(start().get())
        val first = item(recycler, 0)
        val handle = first.findViewById<View>(R.id.btnReorder)
        // The handle's position is relative to its row, so the row's top is added to get a point
        // in the recycler's coordinates.
        val x = handle.left + handle.width / 2f
        val y = first.top + handle.top + handle.height / 2f
        // One down time is shared by every event, so they form a single gesture.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            // Lays out the moved rows at once: idling would run the drag's frame loop for ever.
            recycler.layout(recycler.left, recycler.top, recycler.right, recycler.bottom)
        }

        touch(MotionEvent.ACTION_DOWN, 0f)
        // Ten moves of a quarter row each carry the handle 2.5 rows down.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step * first.height * 0.25f)
        // A is released 2.5 rows down, below C, so the order becomes B, C, A; it is saved on the
        // drop with no further step.
        touch(MotionEvent.ACTION_UP, first.height * 2.5f)

        assertEquals(listOf("B", "C", "A"), savedTitles())
    }

    @Test
    fun infoShowsTheAppNameAndVersion() {
        val main = start().get()

        button(main, R.id.btnInfo).performClick()

        // The message is the app name on one line, then the version label and the version name.
        assertEquals(app.getString(R.string.title_info), shadowOf(latestDialog()).title)
        assertEquals("${app.getString(R.string.app_name)}\n${app.getString(R.string.title_version)}: ${BuildConfig.VERSION_NAME}",
            shadowOf(latestDialog()).message)
    }

    @Test
    fun longPressOnEachButtonShowsItsDescription() {
        val main = start().get()

        // These are the toolbar's image buttons, which carry no visible text.
        for (id in listOf(R.id.btnAdd, R.id.btnModify, R.id.btnRemove, R.id.btnToggleView, R.id.btnInfo)) {
            // The long press is consumed, and its toast repeats the button's content description.
            assertTrue(button(main, id).performLongClick())
            assertEquals(button(main, id).contentDescription, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun adBannerLoadsAndHidesForHalfAnHourAfterAClick() {
        var controller = start()
        val properties = GPTAppProperties(app)
        // The start sets the child-directed tag on the MobileAds configuration.
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
            MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
        // The content rating G is stored in GPTAppProperties under max_ad_content_rating.
        assertEquals("G", properties.getString("max_ad_content_rating"))
        val ad = controller.get().findViewById<TextView>(R.id.adView)
        // The text Ad shows that loadAd was called.
        assertEquals("Ad", ad.text.toString())
        assertEquals(View.VISIBLE, ad.visibility)

        ad.performClick()
        // The click saves the current time, in epoch milliseconds as a string, under ADCLKTIME.
        assertTrue(System.currentTimeMillis() - properties.getString("ADCLKTIME")!!.toLong() < 60_000)
        controller.pause().resume()
        // The banner is hidden on the next resume. It is made invisible rather than gone, so its
        // space stays.
        assertEquals(View.INVISIBLE, ad.visibility)
        controller = start()
        // A new activity also hides the banner, so the click time is read back from the properties
        // and not kept in the activity.
        assertEquals(View.INVISIBLE, controller.get().findViewById<View>(R.id.adView).visibility)

        // Thirty-one minutes back is past the half-hour window, so the banner shows again on
        // resume.
        properties.putString("ADCLKTIME", (System.currentTimeMillis() - 31 * 60 * 1000).toString())
        controller.pause().resume()
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.adView).visibility)
    }
}
