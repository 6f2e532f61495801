/*
 * Centered delete-confirmation popup with two modes, chosen by isAccountDelete: account deletion
 * or ordinary deletion. getImplLayoutId and onCreate must agree on the flag, because onCreate
 * looks up button ids that exist only in the matching layout.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.widget.TextView
import androidx.coordinatorlayout2.R
import com.lxj.xpopup.core.CenterPopupView

class DeleteDialog(
    private val isAccountDelete: Boolean,
    context: Context,
    val listener: OnClickListener?
) :
    CenterPopupView(context) {


    override fun onCreate() {
        if (isAccountDelete) {
            findViewById<TextView>(R.id.cancel).setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.delete).setOnClickListener {
                // Confirm never dismisses the dialog in either mode; only cancel or deny does, so
                // closing after confirmation is left to the listener.
                listener?.onConfirmClicked()
            }
        } else {
            // 初始化弹出层的各个部分
            findViewById<TextView>(R.id.grant).setOnClickListener {
                listener?.onConfirmClicked()
            }

            findViewById<TextView>(R.id.deny).setOnClickListener {
                dismiss()
            }
        }

    }

    interface OnClickListener {
        fun onConfirmClicked()
    }

    override fun getImplLayoutId(): Int {
        return if (isAccountDelete) R.layout.dialog_delete_account else R.layout.dialog_delete
    }
}
