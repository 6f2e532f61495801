/*
 * Pairs the import screen, kept as a plain Context for string lookups, with the listener that
 * receives headshot results.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.content.Context
import fennovia.colorme.seasonalcolor.ai.stylist.activities.ImportImageActivity
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.HeadshotListener

class HeadshotClient (context: ImportImageActivity, val listener: HeadshotListener) {
    val context: Context = context
}
