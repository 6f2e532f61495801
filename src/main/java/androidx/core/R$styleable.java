/*
 * Three constant styleable arrays of attribute ids with five, seven and ten entries; each array
 * lists its ids in ascending order.
 */
package androidx.core;

public final class R$styleable
{
    public static final int[] a = {16843173, 16843551, 16844359, 2130968665, 2130969256};
    public static final int[] b = {2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159};
    public static final int[] c = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969151, 2130969160, 2130969161, 2130969162, 2130969839};
}
