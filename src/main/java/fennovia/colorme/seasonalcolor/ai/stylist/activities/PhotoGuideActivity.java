/*
 * Screen shown before an image is picked. It reads url, TYPE and FROM from the intent, and each
 * defaults to empty when missing. It then wires the back and continue buttons. When FROM names a
 * wardrobe or clothing flow, it swaps the three sample images for wardrobe ones.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityPhotoGuideBinding;

import app.adapter.MultiActionClickListener;

import kotlin.text.StringsKt;

public final class PhotoGuideActivity extends BaseActivity<ActivityPhotoGuideBinding> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo_guide;
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        String from = "";
        String url = intent.getStringExtra("url");
        if (url == null) {
            url = "";
        }
        String type = intent.getStringExtra("TYPE");
        if (type == null) {
            type = "";
        }
        String fromExtra = intent.getStringExtra("FROM");
        if (fromExtra != null) {
            from = fromExtra;
        }
        this.binding.backView.setOnClickListener(new CloseClickListener(this, 5));
        // The continue listener captures the three values read above, so later changes to the
        // intent do not reach it.
        this.binding.continueButton.setOnClickListener(new MultiActionClickListener(from, type, this, url));
        // Uses contains, not equals, so any FROM holding one of these words as a substring
        // matches. An empty FROM keeps the default images.
        if (!from.contains("WARDROBE") && !from.contains("CLOTH_CHANGE") && !from.contains("CLOTH_MATCH")) {
            return;
        }
        this.binding.img1.setImageResource(R.mipmap.wardrobe_1);
        this.binding.img2.setImageResource(R.mipmap.wardrobe_2);
        this.binding.img3.setImageResource(R.mipmap.wardrobe_3);
    }
}
