/*
 * Describes one chat message row in message_table, keyed by uuid and carrying a chatId. Room maps
 * it through its public fields, and it can travel in a Parcel. Equality and hashing use all five
 * fields, so two instances are equal only when every value matches.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "message_table")
class MessageModel(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    @JvmField
    var uuid: String = "",
    @ColumnInfo(name = "time")
    @JvmField
    var time: String = "",
    @ColumnInfo(name = "chatId")
    @JvmField
    var chatId: Long = 0,
    @ColumnInfo(name = "content")
    @JvmField
    var content: String = "",
    @ColumnInfo(name = "from")
    @JvmField
    var from: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            writeString(time)
            writeLong(chatId)
            writeString(content)
            writeInt(from)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageModel) return false

        if (uuid != other.uuid) return false
        if (time != other.time) return false
        if (chatId != other.chatId) return false
        if (content != other.content) return false
        if (from != other.from) return false

        return true
    }

    /**
     * Combines the fields in the same order that equals checks them, multiplying by 31 at each
     * step, so messages that are equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + from.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageModel(uuid=$uuid, time=$time, chatId=$chatId, content=$content, from=$from)"
    }


    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            // Reads the values in exactly the order writeToParcel wrote them. Each string slot
            // must be non-null. Parcels written by this class meet that rule, because its string
            // fields are non-null.
            return MessageModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
