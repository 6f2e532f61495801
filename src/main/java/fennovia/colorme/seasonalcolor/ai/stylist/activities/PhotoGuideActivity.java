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
        // Missing url, TYPE or FROM extras all become "".
        String str = "";
        String stringExtra = intent.getStringExtra("url");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String stringExtra2 = intent.getStringExtra("TYPE");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        // FROM stays "" when absent, which keeps the default images; it is passed to
        // MultiActionClickListener first, ahead of TYPE, the activity and url.
        String stringExtra3 = intent.getStringExtra("FROM");
        if (stringExtra3 != null) {
            str = stringExtra3;
        }
        this.binding.backView.setOnClickListener(new CloseClickListener(this, 5));
        this.binding.continueButton.setOnClickListener(new MultiActionClickListener(str, stringExtra2, this, stringExtra));
        // Listeners are attached before this return, so they exist for every FROM value; only the
        // three listed sources swap in the wardrobe images.
        if (!str.contains("WARDROBE") && !str.contains("CLOTH_CHANGE") && !str.contains("CLOTH_MATCH")) {
            return;
        }
        this.binding.img1.setImageResource(R.mipmap.wardrobe_1);
        this.binding.img2.setImageResource(R.mipmap.wardrobe_2);
        this.binding.img3.setImageResource(R.mipmap.wardrobe_3);
    }
}
