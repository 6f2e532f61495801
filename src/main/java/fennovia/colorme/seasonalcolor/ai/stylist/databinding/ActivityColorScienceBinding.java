/*
 * Gives typed access to 17 views of one screen: four text bodies, five progress bars, five YouTube
 * player views, the ad and back views, and the root ConstraintLayout itself. The subclass passes
 * them all in once, and they are kept as public final fields.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class ActivityColorScienceBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final TextView auBody;

  public final ImageView backView;

  /**
   * Unlike the other fields, this is the layout's root (slot 0 in the subclass). That lets the
   * subclass clear the root's tag through this field instead of a cast.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Numbered to pair with the player views: the subclass takes progressBarN from the slot just
   * before youtubePlayerViewN, from 20 and 21 up to 28 and 29.
   */
  public final ProgressBar progressBar1;

  public final ProgressBar progressBar2;

  public final ProgressBar progressBar3;

  public final ProgressBar progressBar4;

  public final ProgressBar progressBar5;

  public final TextView spBody;

  public final TextView suBody;

  public final TextView wiBody;

  /**
   * Each player view comes from an odd slot between 21 and 29 in the subclass table.
   */
  public final YouTubePlayerView youtubePlayerView1;

  public final YouTubePlayerView youtubePlayerView2;

  public final YouTubePlayerView youtubePlayerView3;

  public final YouTubePlayerView youtubePlayerView4;

  public final YouTubePlayerView youtubePlayerView5;

  public ActivityColorScienceBinding(Object _bindingComponent, View _root,
      LinearLayout adLayout, TextView auBody, ImageView backView, ConstraintLayout rootLayout,
      ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3,
      ProgressBar progressBar4, ProgressBar progressBar5, TextView spBody, TextView suBody,
      TextView wiBody, YouTubePlayerView youtubePlayerView1, YouTubePlayerView youtubePlayerView2,
      YouTubePlayerView youtubePlayerView3, YouTubePlayerView youtubePlayerView4,
      YouTubePlayerView youtubePlayerView5) {
    // Zero observable fields are watched by this binding.
    super(_bindingComponent, _root, 0);
    this.adLayout = adLayout;
    this.auBody = auBody;
    this.backView = backView;
    this.rootLayout = rootLayout;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.spBody = spBody;
    this.suBody = suBody;
    this.wiBody = wiBody;
    this.youtubePlayerView1 = youtubePlayerView1;
    this.youtubePlayerView2 = youtubePlayerView2;
    this.youtubePlayerView3 = youtubePlayerView3;
    this.youtubePlayerView4 = youtubePlayerView4;
    this.youtubePlayerView5 = youtubePlayerView5;
  }
}
