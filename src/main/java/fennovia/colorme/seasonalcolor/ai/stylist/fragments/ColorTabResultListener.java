/*
 * Forwards activity results for ColorTabFragment to one of three static handlers, picked by
 * resultType. The callback is raw, so each branch casts the result to the type its handler takes.
 * The code chosen and the launcher's result type must agree, or the cast throws
 * ClassCastException.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;

public final class ColorTabResultListener implements ActivityResultCallback {

    public final int resultType;

    public final ColorTabFragment fragment;

    public ColorTabResultListener(ColorTabFragment fragment, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object p0) {
        switch (this.resultType) {

            case 0: ColorTabFragment.onCropResult(this.fragment, (CropImageView.CropResult) p0); break;
            case 1: ColorTabFragment.onMediaPicked(this.fragment, (Uri) p0); break;
            // Every code other than 0 and 1 lands here and expects a Boolean result.
            default: ColorTabFragment.onCameraPermissionResult(fragment, (Boolean) p0); break;

        }
    }
}
