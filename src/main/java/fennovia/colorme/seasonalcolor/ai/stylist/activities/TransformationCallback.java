/*
 * Callback that receives a Boolean answer. When the answer is true, it resets the activity's seek
 * bar to 0 and then applies the stored color selection; false does nothing.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransformationCallback implements Function1<Boolean, Unit> {
    public final TransformationActivity activity;
    public final String firstText;
    public final String secondText;
    public final int firstValue;
    public final int secondValue;

    public TransformationCallback(TransformationActivity activity, String firstText, String secondText, int firstValue, int secondValue) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // Unboxing a null Boolean here throws NullPointerException.
        boolean confirmed = obj.booleanValue();
        if (confirmed) {
            TransformationActivity transformationActivity = this.activity;
            // The seek bar is zeroed before onColorSelected runs, so that method sees progress 0.
            transformationActivity.binding.seekBar.setProgress(0);
            // Arguments go in the order values then texts, not the constructor's text-then-value
            // order. For example, built with (a, "x", "y", 1, 2), it calls onColorSelected(1, 2,
            // "x", "y").
            transformationActivity.onColorSelected(this.firstValue, this.secondValue, this.firstText, this.secondText);
        }
        return Unit.INSTANCE;
    }
}
