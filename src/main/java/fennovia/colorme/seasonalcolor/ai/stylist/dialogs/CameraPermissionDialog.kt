package fennovia.colorme.seasonalcolor.ai.stylist.dialogs

import android.content.Context
import android.widget.TextView
import androidx.coordinatorlayout2.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Both buttons only forward to the listener and never dismiss the dialog. With a null listener,
 * taps do nothing and the popup stays open.
 */
class CameraPermissionDialog(context: Context, val listener: OnClickListener?) :
    CenterPopupView(context) {


    override fun onCreate() {
        // 初始化弹出层的各个部分
        findViewById<TextView>(R.id.grant).setOnClickListener {
            listener?.onConfirmClicked()
        }

        findViewById<TextView>(R.id.deny).setOnClickListener {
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
