/*
 * Click listener for the chat screen, chosen by action code: 0 closes the activity, and any other
 * code sends the typed question.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

import android.view.View;

public final class AIExpertChatClickListener implements View.OnClickListener {
    public final int action;
    public final AIExpertChatActivity activity;

    public AIExpertChatClickListener(AIExpertChatActivity aIExpertChatActivity, int i) {
        this.action = i;
        this.activity = aIExpertChatActivity;
    }

    @Override
    public final void onClick(View it) {
        AIExpertChatActivity chatActivity = this.activity;
        // Code 0 finishes the activity; every other value, not only 1, takes the send path.
        switch (this.action) {
            case 0:
                chatActivity.finish();
                return;
            default:
                // Only empty text is skipped; whitespace-only input is still sent.
                // 输入框非空时发送问题并清空输入
                if (chatActivity.binding.editTextText.getText().toString().length() > 0) {
                    // question is stored before the field is cleared, because setText("") empties
                    // the only other copy of the text; sendQuestion runs last.
                    chatActivity.question = chatActivity.binding.editTextText.getText().toString();
                    chatActivity.binding.editTextText.setText("");
                    chatActivity.sendQuestion();
                }
                return;
        }
    }
}
