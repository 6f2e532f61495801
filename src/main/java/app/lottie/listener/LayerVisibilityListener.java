/*
 * Animation listener that, on each callback, reads a float from layer.r.k(), sets layer.x to
 * whether that float is exactly 1.0, and calls invalidateSelf on layer.o only when x changes.
 */
package app.lottie.listener;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

// ─── 图层可见性监听器 ───
public final class LayerVisibilityListener
        implements BaseKeyframeAnimation.AnimationListener
{

    public final BaseLayer layer;

    public LayerVisibilityListener(BaseLayer layer)
    {
        this.layer = layer;
    }

    @Override
    public final void a()
    {
        BaseLayer baseLayer = layer;
        float f = baseLayer.r.k();
        boolean flag;
        // This is an exact float comparison, so 0.999 gives false.
        if (f == 1.0F)
        {
            flag = true;
        }
        else
        {
            flag = false;
        }
        // Skipping unchanged values avoids an invalidate on every callback.
        if (flag != baseLayer.x)
        {
            baseLayer.x = flag;
            baseLayer.o.invalidateSelf();
            return;
        }
    }
}
