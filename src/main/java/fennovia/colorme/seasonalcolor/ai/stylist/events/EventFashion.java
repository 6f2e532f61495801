/*
 * Empty final class with no fields or methods; only its type identifies an instance.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.events;

public final class EventFashion {
}
