package fennovia.colorme.seasonalcolor.ai.stylist.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved colour record. type tells which screen saved it; eye, skin, mouth and hair are palette
 * positions, main the colours found and season the seasons, both as text.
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
)
