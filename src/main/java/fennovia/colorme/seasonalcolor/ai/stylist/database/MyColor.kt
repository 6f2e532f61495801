package fennovia.colorme.seasonalcolor.ai.stylist.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved colour record. type tells which screen saved it; eye, skin, mouth and hair are palette
 * positions, main the colours found and season the seasons, both as text. Parcelable (the record
 * lists travel in fragment arguments); the parcel order is the constructor order.
 */
@Keep
@Entity(tableName = "my_color")
data class MyColor(
    @PrimaryKey
    var uuid: String = "",
    var url: String = "",
    var type: Int = 0,
    var eye: Int = 0,
    var skin: Int = 0,
    var mouth: Int = 0,
    var hair: Int = 0,
    var main: String = "",
    var season: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(url)
        parcel.writeInt(type)
        parcel.writeInt(eye)
        parcel.writeInt(skin)
        parcel.writeInt(mouth)
        parcel.writeInt(hair)
        parcel.writeString(main)
        parcel.writeString(season)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyColor> {
        override fun createFromParcel(parcel: Parcel): MyColor = MyColor(parcel)

        override fun newArray(size: Int): Array<MyColor?> = arrayOfNulls(size)
    }
}
