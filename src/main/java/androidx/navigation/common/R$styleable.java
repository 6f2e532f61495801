/*
 * Five constant styleable arrays of attribute ids, with eleven, four, four, one and three entries;
 * 16842960 appears in both a and e.
 */
package androidx.navigation.common;

public final class R$styleable
{
    public static final int[] a = {16842960, 2130969011, 2130969072, 2130969080, 2130969262, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969570};
    public static final int[] b = {16842755, 16843245, 2130968675, 2130969488};
    public static final int[] c = {16844014, 2130968578, 2130969436, 2130969841};
    public static final int[] d = {2130969639};
    public static final int[] e = {16842753, 16842960, 2130969576};
}
