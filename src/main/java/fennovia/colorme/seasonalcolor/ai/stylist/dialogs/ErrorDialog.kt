/*
 * Centered error popup with two modes, chosen by isRestart. In restart mode the restart button
 * forwards to the listener. Otherwise the error layout's button does the same, and its title shows
 * message.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.widget.TextView
import androidx.coordinatorlayout2.R
import com.lxj.xpopup.core.CenterPopupView

class ErrorDialog(
    private val isRestart: Boolean, context: Context, val message: String?,
    val listener: OnClickListener?
) :
    CenterPopupView(context) {

    override fun onCreate() {
        if (isRestart) {
            findViewById<TextView>(R.id.restart).setOnClickListener {
                // Neither mode's button dismisses the dialog, so closing is up to the listener.
                listener?.onConfirmClicked()
            }

        } else {
            // 初始化弹出层的各个部分
            findViewById<TextView>(R.id.grant).setOnClickListener {
                listener?.onConfirmClicked()
            }
            // message is used only in this mode; a null value leaves the title empty.
            findViewById<TextView>(R.id.title).text = message
        }

    }

    interface OnClickListener {
        fun onConfirmClicked()
    }

    override fun getImplLayoutId(): Int {
        return if (isRestart) R.layout.dialog_restart else R.layout.dialog_error
    }
}
