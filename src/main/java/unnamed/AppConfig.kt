package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppCommon

/** The settings store under the names the feed screens use. */
typealias PreferenceUtil = AppConfig
typealias MmkvUtil = AppConfig

/**
 * The app's key-value settings, kept in one SharedPreferences file. Java reaches it as
 * AppConfig.INSTANCE or AppConfig.instance; PreferenceUtil and MmkvUtil read and write the same keys.
 */
object AppConfig {
    const val FILE_NAME = "app_config"

    @JvmField
    val instance = this

    private val sp: SharedPreferences
        get() = AppCommon.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The ad platform's app id, a deployment setting. */
    @JvmStatic
    fun getAppId(): String = getString("KEY_APP_ID")

    fun getString(key: String, def: String = ""): String = sp.getString(key, def) ?: def

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun saveString(key: String, value: String?) = putString(key, value)

    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getSPValue(key: String, def: Boolean = false): Boolean = getBoolean(key, def)

    fun getInt(key: String, def: Int = 0): Int = sp.getInt(key, def)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long = 0L): Long = sp.getLong(key, def)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    /** Stores a value under the type it has. */
    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            else -> putString(key, value?.toString())
        }
    }
}
