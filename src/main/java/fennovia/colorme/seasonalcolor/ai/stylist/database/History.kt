/*
 * Describes one saved history row in the history table, keyed by uuid. It can also be passed
 * between Android components as a Parcelable.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "history")
data class History(
    @PrimaryKey
    var uuid: String = "",
    val url: String,
    val type: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string read from the
     * parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(url)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<History> {
        override fun createFromParcel(parcel: Parcel): History {
            return History(parcel)
        }

        override fun newArray(size: Int): Array<History?> {
            return arrayOfNulls(size)
        }
    }
}
