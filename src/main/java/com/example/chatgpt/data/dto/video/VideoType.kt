/*
 * A style with its value, name, url, premium flag and new flag, parcelled as a single Gson JSON
 * string.
 */
package com.example.chatgpt.data.dto.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A style (effect). Parcelled as its JSON text.
 */
data class VideoType(
    val value: Int = 0,
    val name: String = "",
    val url: String = "",
    val premium: Boolean = false,
    val isNew: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoType> {
            // Reads back the string that writeToParcel wrote, and Gson rebuilds the object by
            // reflection.
            override fun createFromParcel(source: Parcel): VideoType =
                Gson().fromJson(source.readString(), VideoType::class.java)

            override fun newArray(size: Int) = arrayOfNulls<VideoType>(size)
        }
    }
}
