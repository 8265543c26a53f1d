package unnamed

import android.content.Context

/**
 * The app's own string settings, kept in SharedPreferences so that they outlive a restart.
 * getString returns the default, or null, for a key never put.
 */
class GPTAppProperties(context: Context) {
    private val mPrefs = context.getSharedPreferences("GPTAppProperties", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        mPrefs.edit().putString(key, value).apply()
    }

    fun getString(key: String, default: String? = null): String? = mPrefs.getString(key, default)
}
