/*
 * A HashMap subclass with nullable String keys and values that adds no members.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import java.util.HashMap

class ChangeHairQueryMap : HashMap<String?, String?>()
