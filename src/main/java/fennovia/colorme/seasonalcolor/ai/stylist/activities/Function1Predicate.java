/*
 * Predicate that passes each tested object to the wrapped function and unboxes its Boolean result.
 * A non-Boolean result throws ClassCastException, and a null result throws NullPointerException.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import app.filter.MessageFilter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

// ─── Function1 → Predicate 适配器 ───
public final class Function1Predicate
        implements Predicate
{

    public final Function1 function;

    public Function1Predicate(MessageFilter idfilter)
    {
        function = idfilter;
    }

    @Override
    public final boolean test(Object obj)
    {
        return ((Boolean)function.invoke(obj)).booleanValue();
    }
}
