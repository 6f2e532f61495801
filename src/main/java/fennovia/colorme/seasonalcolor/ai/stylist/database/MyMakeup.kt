package fennovia.colorme.seasonalcolor.ai.stylist.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved make-up try-on: the picture and the palette positions chosen for eye, skin, mouth and
 * hair.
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
)
