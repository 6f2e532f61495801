/*
 * Gson type token whose generic argument is FashionListItem, for reflective parsing of a single
 * item.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import fennovia.colorme.seasonalcolor.ai.stylist.models.fashion.FashionListItem

import com.google.gson.reflect.TypeToken

internal class FashionListItemTypeToken : TypeToken<FashionListItem>()
