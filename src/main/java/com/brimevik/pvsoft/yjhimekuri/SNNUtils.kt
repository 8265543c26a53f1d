/*
 * Static UI helpers for any Context: a titled alert with an OK button, an info dialog showing app
 * name and versionName, and a short toast built from a view's content description. Toasts share
 * one stored mToast, so each new one cancels the last and cancelToast can dismiss whatever is
 * showing.
 */
package com.brimevik.pvsoft.yjhimekuri

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast

class SNNUtils {

    companion object {
        private var mToast: Toast? = null

        // メッセージを出力
        fun showMsgAlert(con: Context, title: String, msg: String) {
            val builder = AlertDialog.Builder(con)
            // The null listener means OK only dismisses the dialog.
            builder.setTitle(title).setMessage(msg).setPositiveButton(con.getString(R.string.btn_ok), null).show()
        }

        // アプリ情報
        fun showAppInfo(con: Context) {
            val pkgInfo = con.packageManager.getPackageInfo(con.packageName, 0)
            val builder = AlertDialog.Builder(con)
            builder.setTitle(con.getString(R.string.title_info)).setMessage(
                String.format(
                    "%s\n%s: %s",
                    con.getString(R.string.app_name),
                    con.getString(R.string.title_version),
                    pkgInfo.versionName
                )
            )
                .setPositiveButton(con.getString(R.string.btn_ok), null).show()
        }

        fun showTip(con: Context, v: View) {
            // Views with no content description show no tip.
            if (v.contentDescription != null) {
                showToast(con, v.contentDescription.toString())
            }
        }

        // Toastを表示する
        private fun showToast(con: Context?, msg: String?) {
            // すでに表示しているToastがあるかも知れないので消す。
            if (mToast != null) mToast?.cancel()
            // Kept in the companion so later calls and cancelToast can reach this toast.
            mToast = Toast.makeText(con, msg, Toast.LENGTH_SHORT)
            mToast?.show()
        }

        fun cancelToast() {
            // mToast is not cleared, so repeated calls just cancel the same toast again.
            mToast?.cancel()
        }

    }


}
