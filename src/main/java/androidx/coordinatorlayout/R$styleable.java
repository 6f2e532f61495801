/*
 * Two constant int arrays of attribute ids, laid out as Android styleable tables.
 */
package androidx.coordinatorlayout;

public final class R$styleable
{
    public static final int[] a = {2130969255, 2130969651};
    public static final int[] b = {16842931, 2130969267, 2130969268, 2130969269, 2130969318, 2130969328, 2130969329};
}
