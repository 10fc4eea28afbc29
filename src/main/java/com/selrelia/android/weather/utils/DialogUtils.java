/*
 * Shows one modal progress dialog at a time through a shared instance. showProgressDialog
 * dismisses any current dialog, builds a new one from the custom progress layout and creates a
 * Handler; dismissProgressDialog closes the dialog and clears both fields. The Handler acts on
 * messages with what == 1, taking the title from obj and a percent from arg1. showProgressDialog
 * must therefore run before any such message, and on a thread with a Looper.
 */
package com.selrelia.android.weather.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;

public class DialogUtils {

    private static DialogUtils mIns = null;
    private AlertDialog mDlg;
    private Handler mHandler;

    /**
     * 取得对话框工具类实例
     *
     * @param context 创建此对象的上下文对象
     * @return 工具类实例
     */
    public static DialogUtils getInstance(Context context) {
        // The context argument is not used; every caller shares the same instance and therefore
        // the same dialog.
        if (mIns == null) {
            mIns = new DialogUtils();
        }
        return mIns;
    }

    /**
     * 显示耗时操作正在进行中的Dialog
     *
     * @param activity
     * @param title
     */
    public void showProgressDialog(Context activity, String title) {
        LogUtils.d("DialogUtils", "showProgressDialog msg:" + title);
        if (StringUtils.stringIsNull(title)) {
            return;
        }
        try {
            // A context that is not an Activity makes this cast throw; the exception is ignored
            // and the dialog is still built.
            if (((Activity) activity).isFinishing()) {
                return;
            }
        } catch (Exception e) {
        }

        try {
            // 初始化耗时操作屏蔽界面
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.custom_progressbar_dialog, null);
            if (layout != null) {
                try {
                    TextView textView = (TextView) layout.findViewById(R.id.dlg_progress_text);
                    textView.setText(title);
                    dismissProgressDialog();
                    mDlg = builder.create();
                    // The content view and size are set after show(), because AlertDialog installs
                    // its own content when first shown and would replace a layout set earlier.
                    mDlg.show();
                    mDlg.getWindow().setContentView(layout);
                    WindowManager.LayoutParams params = mDlg.getWindow().getAttributes();
                    params.width = activity.getResources().getDimensionPixelOffset(R.dimen.city_add_dialog_width);
                    params.height = activity.getResources().getDimensionPixelOffset(R.dimen.city_add_dialog_height);
                    mDlg.getWindow().setAttributes(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The no-argument Handler binds to the calling thread's Looper, and it is created even
            // when inflating or showing the layout failed.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        String titStr = (String) msg.obj;
                        TextView textView = (TextView) mDlg.findViewById(R.id.dlg_progress_text);
                        if (textView != null) {
                            textView.setText(titStr);
                        }
                        int percent = msg.arg1;
                        TextView percentView = (TextView) mDlg.findViewById(R.id.dlg_progress_percent);
                        if (percentView != null) {
                            percentView.setText(percent + "%");
                        }
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭耗时操作正在进行中的Dialog
     */
    public void dismissProgressDialog() {
        LogUtils.d("DialogUtils", "dismissProgressDialog");
        try {
            if (mDlg != null && mDlg.isShowing()) {
                mDlg.dismiss();
            }
        } catch (Exception e) {
        }

        // Both fields are cleared even when dismiss() threw, so the next showProgressDialog starts
        // with no dialog held.
        mDlg = null;
        mHandler = null;
    }
}
