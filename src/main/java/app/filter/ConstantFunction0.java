/*
 * Function0 whose invoke returns the object given to the constructor, the same reference on every
 * call.
 */
package app.filter;

import kotlin.jvm.functions.Function0;

// ─── 恒定 Function0 ───
public final class ConstantFunction0
        implements Function0
{

    public final Object value;

    public ConstantFunction0(Object obj)
    {
        value = obj;
    }

    @Override
    public final Object invoke()
    {
        return value;
    }
}
