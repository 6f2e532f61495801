package fennovia.colorme.seasonalcolor.ai.stylist.database

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved make-up try-on: the picture and the palette positions chosen for eye, skin, mouth and
 * hair. Parcelable (the record lists travel in fragment arguments); the parcel order is the
 * constructor order.
 */
@Keep
@Entity(tableName = "my_makeup")
data class MyMakeup(
    @PrimaryKey
    var uuid: String = "",
    var url: String = "",
    var eye: Int = 0,
    var skin: Int = 0,
    var mouth: Int = 0,
    var hair: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(url)
        parcel.writeInt(eye)
        parcel.writeInt(skin)
        parcel.writeInt(mouth)
        parcel.writeInt(hair)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyMakeup> {
        override fun createFromParcel(parcel: Parcel): MyMakeup = MyMakeup(parcel)

        override fun newArray(size: Int): Array<MyMakeup?> = arrayOfNulls(size)
    }
}
