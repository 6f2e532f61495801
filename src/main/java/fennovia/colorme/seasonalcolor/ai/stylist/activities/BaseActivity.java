/*
 * Base activity for data-binding screens. onCreate inflates the layout id that a subclass returns,
 * forces light mode, sets the decor view's system UI flags and then calls initViews. As a result,
 * subclasses set up their views with binding already assigned.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public T binding;

    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int layoutId = getLayoutId();
        // A layout id of 0, the default, skips inflation and leaves binding null for initViews.
        if (layoutId != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().getDecorView().setSystemUiVisibility(9472);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after destroy, so binding is null from here on.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
