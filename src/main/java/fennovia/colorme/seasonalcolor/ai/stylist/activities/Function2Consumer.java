/*
 * BiConsumer that forwards both arguments, in order, to the wrapped two-argument function and
 * discards whatever it returns.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

// ─── Function2 → BiConsumer 适配器 ───
public final class Function2Consumer
        implements BiConsumer
{

    public final Function2 function;

    public Function2Consumer(MultiStepCallback multistepcallback)
    {
        function = multistepcallback;
    }

    @Override
    public final void accept(Object obj, Object obj1)
    {
        function.invoke(obj, obj1);
    }
}
