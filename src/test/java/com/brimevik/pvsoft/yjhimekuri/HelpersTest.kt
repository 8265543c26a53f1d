/*
 * Checks under Robolectric the shared helpers and the settings store. SNNUtils.showMsgAlert must
 * build an alert with the given title and message and an OK button. SNNUtils.showTip must show a
 * view's content description as a toast and cancel the toast before it, and cancelToast must
 * cancel the current one. GPTAppProperties must keep strings across instances. Results are read
 * from Robolectric's record of the latest dialog or toast, not from the screen.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.GPTAppProperties

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showMsgAlertShowsATitledMessageWithOk() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        SNNUtils.showMsgAlert(activity, "Title", "Message")

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Title" to "Message", shadowOf(dialog).title to shadowOf(dialog).message)
        assertEquals(app.getString(R.string.btn_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
    }

    @Test
    fun showTipReplacesTheToastAndCancelToastEndsIt() {
        val view = View(app)
        SNNUtils.showTip(app, view)
        // A view with no content description gives no toast at all.
        assertEquals(0, ShadowToast.shownToastCount())

        view.contentDescription = "First"
        SNNUtils.showTip(app, view)
        val first = ShadowToast.getLatestToast()
        view.contentDescription = "Second"
        SNNUtils.showTip(app, view)
        // The earlier toast is cancelled, not left queued behind the new one, so quick taps show
        // only the latest tip.
        assertTrue(shadowOf(first).isCancelled)
        assertEquals("Second", ShadowToast.getTextOfLatestToast())

        SNNUtils.cancelToast()
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled)
    }

    @Test
    fun propertiesKeepStringsAcrossInstances() {
        GPTAppProperties(app).putString("key", "value")

        // A fresh instance finds the value, so putString must have stored it in the preferences
        // file and not only in the object.
        val again = GPTAppProperties(app)
        assertEquals("value", again.getString("key"))
        assertNull(again.getString("missing"))
        assertEquals("fallback", again.getString("missing", "fallback"))
    }
}
