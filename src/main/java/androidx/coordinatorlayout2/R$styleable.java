/*
 * One constant array of twelve attribute ids, laid out as an Android styleable table.
 */
package androidx.coordinatorlayout2;

public final class R$styleable
{
    public static final int[] a = {16842948, 16842987, 16842993, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969266, 2130969571, 2130969621, 2130969637};
}
