/*
 * Creates or edits one Himekuri record and hands it back to the caller as an activity result.
 * onCreate fills the fields either from the "hm" extra (modify) or with fresh defaults (add), then
 * copies them into the date picker, description field and two checkboxes. The chosen date lives in
 * mInitDate, kept in step through mCal. On API 26+ the picker's change listener updates it as the
 * user scrolls; below that, onClickOK reads the picker once. OK returns a new Himekuri plus the
 * unchanged "pos" extra, and Cancel returns RESULT_CANCELED with no data.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import com.brimevik.pvsoft.yjhimekuri.databinding.ActivityResetBinding
import java.io.Serializable
import java.util.Calendar
import java.util.UUID

class ResetActivity : AppCompatActivity() {

    private var mID = ""
    private var mDesc = ""
    private lateinit var mCal: Calendar
    private var mInitDate: Long = 0
    private lateinit var mMode: String
    private var mPos = -1
    private var mStartIsFirst = false
    private var mShowYMD = false

    private lateinit var mBinding: ActivityResetBinding

    // Uses the typed getSerializable overloads on API 33+ and a safe cast below that
    inline fun <reified T: Serializable> Bundle.serializable(key: String): T? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, T::class.java) else getSerializable(key) as? T
    inline fun <reified T: Serializable> Intent.serializable(key: String): T? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(key, T::class.java) else getSerializableExtra(key) as? T


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityResetBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A missing "mode" counts as modify, so the "hm" extra must then be present or the !!
        // below throws; any other mode string takes the add branch.
        mMode = intent.getStringExtra("mode") ?: "modify"
        if (mMode == "modify") {
            val hm = intent.serializable<Himekuri>("hm")!!
            mID = hm.id
            mDesc = hm.desc
            mInitDate = hm.initDate
            mStartIsFirst = hm.startIsFirst
            mShowYMD = hm.showYMD

            mBinding.txvMode.text = getString(R.string.title_modify)
        } else {
            // New records get a random UUID, today's date and start-is-first on, so the caller can
            // tell them apart from existing ones by id.
            mID = UUID.randomUUID().toString()
            mDesc = getString(R.string.title_untitled)
            mInitDate = System.currentTimeMillis()
            mStartIsFirst = true
            mShowYMD = false

            mBinding.txvMode.text = getString(R.string.title_add)
        }
        // Echoed back unchanged in onClickOK so the caller knows which list entry was edited; -1
        // when none was given.
        mPos = intent.getIntExtra("pos", -1)

        mCal = Calendar.getInstance()
        // setOnDateChangedListener exists only from API 26, which is why older devices read the
        // picker in onClickOK instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.datePicker.setOnDateChangedListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                mCal[year, monthOfYear] = dayOfMonth
                mInitDate = mCal.timeInMillis
            }
        }

        // Converts the stored instant to local year, month and day so the picker shows the
        // matching calendar date.
        mCal.timeInMillis = mInitDate
        mBinding.datePicker.updateDate(mCal[Calendar.YEAR], mCal[Calendar.MONTH], mCal[Calendar.DAY_OF_MONTH])
        mBinding.editTextDesc.setText(mDesc)
        mBinding.chkStartMode.isChecked = mStartIsFirst
        mBinding.chkShowYMD.isChecked = mShowYMD

        // Only a new record pre-selects the placeholder title and opens the keyboard, so typing
        // replaces it at once.
        if (mMode == "add") {
            mBinding.editTextDesc.selectAll()
            mBinding.editTextDesc.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    fun onClickOK(v: View) {
        val intent = Intent()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Resetting to epoch first fixes the hour and minute to that instant's local time
            // instead of whatever mCal held, before the date fields are overwritten.
            mCal.timeInMillis = 0

            mCal[Calendar.YEAR] = mBinding.datePicker.year
            mCal[Calendar.MONTH] = mBinding.datePicker.month
            mCal[Calendar.DAY_OF_MONTH] = mBinding.datePicker.dayOfMonth

            mInitDate = mCal.timeInMillis
        }

        // Description and both flags are read from the widgets at click time, not from the fields
        // loaded in onCreate.
        intent.putExtra("hm", Himekuri(mID, mBinding.editTextDesc.text.toString(), mInitDate, mBinding.chkStartMode.isChecked, mBinding.chkShowYMD.isChecked))
        intent.putExtra("pos", mPos)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onClickCancel(v: View) {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Jumps the picker to the current date, storing the current instant with its time of day.
     */
    fun onClickToday(v: View) {
        mInitDate = System.currentTimeMillis()
        mCal.timeInMillis = mInitDate
        mBinding.datePicker.updateDate(mCal[Calendar.YEAR], mCal[Calendar.MONTH], mCal[Calendar.DAY_OF_MONTH])
    }

}
