package storage

import android.content.Context
import android.util.Log
import com.orhanobut.hawk.Hawk
import com.orhanobut.hawk.HawkBuilder

/**
 * The app's one key-value store. Every key goes through Hawk, so values written here are read by
 * direct Hawk calls and the other way round.
 */
object ConfigStore {

    fun init(context: Context): HawkBuilder = Hawk.init(context)

    /**
     * Builds the store if nothing has built it yet in this process.
     */
    fun from(context: Context): ConfigStore {
        if (!Hawk.isBuilt()) init(context).build()
        return this
    }

    /**
     * Hawk writes through at once, so there is nothing pending to flush.
     */
    fun sync() {}

    fun <T> put(key: String, value: T): Boolean = Hawk.put(key, value)

    fun <T> get(key: String, defaultValue: T): T = Hawk.get(key, defaultValue)

    fun getString(key: String, defaultValue: String): String = Hawk.get(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = Hawk.get(key, defaultValue)

    fun setInt(key: String, value: Int) {
        Hawk.put(key, value)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
