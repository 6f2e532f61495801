/*
 * Shows a centered camera-permission popup with a grant button and a deny button. onCreate wires
 * these to the optional listener's confirm and cancel callbacks. Both button ids must exist in the
 * layout that getImplLayoutId returns.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.widget.TextView
import androidx.coordinatorlayout2.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Each button closes the dialog, then forwards to the listener (if any).
 */
class CameraPermissionDialog(context: Context, val listener: OnClickListener?) :
    CenterPopupView(context) {


    override fun onCreate() {
        // 初始化弹出层的各个部分
        findViewById<TextView>(R.id.grant).setOnClickListener {
            dismiss()
            // The callback runs after dismiss has been called, so any follow-up the listener
            // starts begins while this popup is closing.
            listener?.onConfirmClicked()
        }

        findViewById<TextView>(R.id.deny).setOnClickListener {
            dismiss()
            listener?.onCancelClicked()
        }
    }

    interface OnClickListener {
        fun onConfirmClicked()
        fun onCancelClicked()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_camera_permission
    }
}
