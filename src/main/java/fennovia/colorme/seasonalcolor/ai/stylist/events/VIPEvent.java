/*
 * Immutable holder of a single boolean, fixed when the object is constructed.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.events;

public final class VIPEvent {
    public final boolean vip;

    public VIPEvent(boolean vip) {
        this.vip = vip;
    }

}
