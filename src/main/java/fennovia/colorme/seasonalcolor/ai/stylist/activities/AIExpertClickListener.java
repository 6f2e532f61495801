/*
 * Click listener for the AI expert screen. Its integer action code picks the behavior: closing,
 * expanding the prompt list, opening a camera-or-gallery picker, checking and sending a question
 * with an image, or filling in one of four example questions. The example buttons set the
 * activity's text and exampleSelected. The send path later reads both to choose the prompt and the
 * event it reports. Before starting the chat activity, the send path may also schedule a rewarded
 * ad.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout2.R;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdRewardedType;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.ShowRewardedAdTask;
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager;
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiexpertBinding;
import fennovia.colorme.seasonalcolor.ai.stylist.dialogs.SelectMediaDialog;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils;
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.vt.lib.adcenter.AdCenterManager;

import kotlin.text.StringsKt;

public final class AIExpertClickListener implements View.OnClickListener {
    /**
     * The action code is fixed at construction. Codes 0 to 6 have their own cases; any other value
     * selects the last example question.
     */
    public final int action;
    public final AIExpertActivity activity;

    public AIExpertClickListener(AIExpertActivity aIExpertActivity, int i) {
        this.action = i;
        this.activity = aIExpertActivity;
    }

    @Override
    public final void onClick(View view) {
        AIExpertActivity aIExpertActivity = this.activity;
        switch (this.action) {
            case 0:
                aIExpertActivity.finish();
                return;
            // Shows the prompt list and hides the expand button; INVISIBLE keeps the button's
            // layout space.
            case 1:
                ((ActivityAiexpertBinding) aIExpertActivity.binding).promptListLayout.setVisibility(View.VISIBLE);
                ((ActivityAiexpertBinding) aIExpertActivity.binding).expandButton.setVisibility(View.INVISIBLE);
                return;
            case 2:
                Utils.reportEvent("AIExpertClickAddPhoto");
                // Back presses and outside touches leave this popup open.
                XPopup.Builder builder = new XPopup.Builder();
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.isDismissOnBackPressed = Boolean.FALSE;
                popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                AIExpertActivity.CameraClicked cameraCallback = new AIExpertActivity.CameraClicked(aIExpertActivity);
                AIExpertActivity.GalleryClicked galleryCallback = new AIExpertActivity.GalleryClicked(aIExpertActivity);
                SelectMediaDialog dialog = new SelectMediaDialog(aIExpertActivity);
                // The drag container and both callbacks are assigned before show, so the dialog
                // has them when it is displayed.
                dialog.bottomPopupContainer = (SmartDragLayout) dialog.findViewById(R.id.bottomPopupContainer);
                dialog.cameraClickListener = cameraCallback;
                dialog.galleryClickListener = galleryCallback;
                dialog.popupInfo = popupInfo;
                dialog.show();
                return;
            case 3:
                int messageId;
                // Checks run in order: an empty prompt together with a blank question gives the
                // prompt message first; only after that is a null imagePath reported.
                if (aIExpertActivity.text.length() == 0 && StringsKt.isBlank(((ActivityAiexpertBinding) aIExpertActivity.binding).editText.getText().toString())) {
                    messageId = R.string.please_select_a_prompt_or_write_a_question;
                } else {
                    // Reached only with a prompt or a non-blank question; an image path is still
                    // required to send.
                    if (aIExpertActivity.imagePath != null) {
                        // 非会员且可展示广告时，先展示激励广告
                        if (!SpUtils.isVip(aIExpertActivity) && AdManager.shouldShowMainFuncEntranceAd(aIExpertActivity)) {
                            // The close listener is installed whenever the VIP and ad checks pass,
                            // even when no GROUP_B ad turns out to be ready.
                            AdCenterManager.getInstance().independAdListener = new RewardedAdCloseListener();
                            if (AdCenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())) {
                                // Posted 100 ms later, and only when a GROUP_B ad is ready.
                                new Handler().postDelayed(new ShowRewardedAdTask(AdRewardedType.GROUP_B.getType()), 100L);
                            }
                        }
                        // Reports how the question was chosen, then SendQuestion. The ad is only
                        // posted, so startActivity runs before the ad task.
                        Utils.reportEvent(!aIExpertActivity.exampleSelected ? "ManuallyEnterQuestion" : "ClickExampleQuestion");
                        Utils.reportEvent("SendQuestion");
                        // resultUrl carries imagePath, which is non-null on this path.
                        Intent intent = new Intent(aIExpertActivity, AIExpertChatActivity.class);
                        String prompt = aIExpertActivity.text;
                        // A non-empty stored prompt (text) takes precedence over the edit field; the
                        // field's text is sent only when it is empty.
                        aIExpertActivity.startActivity(intent.putExtra("selectedPrompt",
                                prompt.length() == 0 ? ((ActivityAiexpertBinding) aIExpertActivity.binding).editText.getText().toString() : prompt)
                                .putExtra("resultUrl", aIExpertActivity.imagePath));
                        return;
                    }
                    // Reached when a prompt or question exists but no image was chosen.
                    messageId = R.string.please_select_an_image;
                }
                // One toast call covers both failed checks, each with its own message id.
                Toast.makeText(aIExpertActivity, aIExpertActivity.getString(messageId), Toast.LENGTH_SHORT).show();
                return;
            // Cases 4 to 6 and default differ only in the string. For example, after case 5,
            // sending with an image passes the hairstyle question as selectedPrompt and reports
            // ClickExampleQuestion.
            case 4:
                aIExpertActivity.exampleSelected = true;
                // text is kept apart from the field, so later edits to the field are not sent
                // while text is non-empty.
                aIExpertActivity.text = aIExpertActivity.getString(R.string.is_this_lipstick_color_suitable_for_me);
                ((ActivityAiexpertBinding) aIExpertActivity.binding).editText.setText(aIExpertActivity.text);
                return;
            case 5:
                aIExpertActivity.exampleSelected = true;
                aIExpertActivity.text = aIExpertActivity.getString(R.string.is_this_hairstyle_suitable_for_me);
                ((ActivityAiexpertBinding) aIExpertActivity.binding).editText.setText(aIExpertActivity.text);
                return;
            case 6:
                aIExpertActivity.exampleSelected = true;
                aIExpertActivity.text = aIExpertActivity.getString(R.string.what_season_s_colors_suit_for_me);
                ((ActivityAiexpertBinding) aIExpertActivity.binding).editText.setText(aIExpertActivity.text);
                return;
            // Default catches every code above 6, and negative codes too.
            default:
                aIExpertActivity.exampleSelected = true;
                aIExpertActivity.text = aIExpertActivity.getString(R.string.how_do_you_like_the_look);
                ((ActivityAiexpertBinding) aIExpertActivity.binding).editText.setText(aIExpertActivity.text);
                return;
        }
    }
}
