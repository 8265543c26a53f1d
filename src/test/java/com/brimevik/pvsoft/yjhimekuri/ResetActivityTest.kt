/*
 * Checks ResetActivity, the edit screen opened with a mode extra of add or modify, plus pos and a
 * Himekuri under hm when modifying. OK must send back RESULT_OK with the edited counter under hm
 * and the same pos, and Cancel must send back RESULT_CANCELED. The top-level tap helper, also used
 * by MainActivityTest, presses a text button found by its label as a user would.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps the button that shows the given label, as a user does. */
internal fun tap(activity: Activity, label: Int) {
    // Searches depth first from the view given, returning the first Button whose text equals the
    // label, or null if there is none. ImageButtons are not Buttons, so only text buttons match.
    fun find(view: View): View? = if (view is Button && view.text.toString() == activity.getString(label)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    // If no button shows the label, the !! fails the test.
    find(activity.window.decorView)!!.performClick()
}

@RunWith(RobolectricTestRunner::class)
class ResetActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setClass names the activity while keeping the extras the test put on the intent.
     */
    private fun open(intent: Intent): ResetActivity =
        Robolectric.buildActivity(ResetActivity::class.java, intent.setClass(app, ResetActivity::class.java)).setup().get()

    /**
     * DatePicker months start at 0 like Calendar.MONTH, so the two lists compare directly.
     */
    private fun picked(picker: DatePicker) = listOf(picker.year, picker.month, picker.dayOfMonth)

    private fun fields(cal: Calendar) = listOf(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])

    private fun result(reset: ResetActivity): Himekuri =
        @Suppress("DEPRECATION") (shadowOf(reset).resultIntent.getSerializableExtra("hm") as Himekuri)

    @Test
    fun addModeStartsUntitledTodayWithStartDayOneAndTodayButtonResetsTheDate() {
        val reset = open(Intent().putExtra("mode", "add"))
        val desc = reset.findViewById<EditText>(R.id.editText_desc)
        val picker = reset.findViewById<DatePicker>(R.id.date_picker)

        assertEquals(app.getString(R.string.title_add), reset.findViewById<TextView>(R.id.txvMode).text)
        assertEquals(app.getString(R.string.title_untitled), desc.text.toString())
        // The whole default title is selected, so typing replaces it.
        assertEquals(0 to desc.length(), desc.selectionStart to desc.selectionEnd)
        assertEquals(fields(Calendar.getInstance()), picked(picker))
        assertTrue(reset.findViewById<CheckBox>(R.id.chkStartMode).isChecked)
        assertFalse(reset.findViewById<CheckBox>(R.id.chkShowYMD).isChecked)

        // Any other date will do; month 4 is May.
        picker.updateDate(2001, 4, 6)
        tap(reset, R.string.btn_today)
        assertEquals(fields(Calendar.getInstance()), picked(picker))
        tap(reset, R.string.btn_ok)
        // Only the date fields are compared, since the time of day kept in initDate is not set by
        // the test.
        assertEquals(fields(Calendar.getInstance()), fields(Calendar.getInstance().apply { timeInMillis = result(reset).initDate }))
    }

    @Test
    fun modifyModeShowsTheCounterAndOkReturnsItsChangesWithPos() {
        // Month 1 is February, so this is a leap day; set keeps the current time of day.
        val start = Calendar.getInstance().apply { set(2020, 1, 29) }
        val reset = open(Intent().putExtra("mode", "modify").putExtra("pos", 3)
            .putExtra("hm", Himekuri("id7", "Wedding", start.timeInMillis, false, true)))
        val picker = reset.findViewById<DatePicker>(R.id.date_picker)
        val startMode = reset.findViewById<CheckBox>(R.id.chkStartMode)
        val showYMD = reset.findViewById<CheckBox>(R.id.chkShowYMD)

        assertEquals(app.getString(R.string.title_modify), reset.findViewById<TextView>(R.id.txvMode).text)
        assertEquals("Wedding", reset.findViewById<EditText>(R.id.editText_desc).text.toString())
        assertEquals(listOf(2020, 1, 29), picked(picker))
        // The two flags arrive as the fourth and fifth constructor arguments (start is day 1 off,
        // split on).
        assertEquals(false to true, startMode.isChecked to showYMD.isChecked)

        picker.updateDate(2019, 11, 24)
        // performClick flips each box, so both flags come back inverted.
        startMode.performClick()
        showYMD.performClick()
        tap(reset, R.string.btn_ok)

        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        // pos comes back unchanged, so main can find the counter to replace.
        assertEquals(3, shadowOf(reset).resultIntent.getIntExtra("pos", -1))
        val hm = result(reset)
        // The id and the title are kept, and the flipped flags come back.
        assertEquals(listOf("id7", "Wedding", "true", "false"), listOf(hm.id, hm.desc, "${hm.startIsFirst}", "${hm.showYMD}"))
        assertEquals(listOf(2019, 11, 24), fields(Calendar.getInstance().apply { timeInMillis = hm.initDate }))
    }

    @Test
    fun cancelReturnsNoCounter() {
        val reset = open(Intent().putExtra("mode", "add"))

        tap(reset, R.string.btn_cancel)

        assertEquals(Activity.RESULT_CANCELED, shadowOf(reset).resultCode)
        // Cancel also closes the screen.
        assertTrue(reset.isFinishing)
    }
}
