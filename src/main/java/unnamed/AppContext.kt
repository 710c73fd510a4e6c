package unnamed

import com.garrilix.common.app.AppCommon

/** The application context under the name the view models use. */
object AppContext {
    fun getString(resId: Int): String = AppCommon.instance.getString(resId)
}
