package fennovia.colorme.seasonalcolor.ai.stylist.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One question to the colour expert and its answer; time is when it was asked, minuteTime the same
 * moment as shown text.
 */
@Entity(tableName = "QA")
class QA(
    @PrimaryKey
    @JvmField
    var id: Long = 0,
    @JvmField
    var time: Long = 0,
    @JvmField
    var minuteTime: String = "",
    @JvmField
    var question: String = "",
    @JvmField
    var answer: String = ""
)
