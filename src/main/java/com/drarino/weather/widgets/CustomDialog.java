/*
 * Shows a single-button dialog on the shared opera_dialog layout: the negative button is always
 * hidden and the title comes from the constructor. The positive button may get custom text and a
 * callback. Every click dismisses the dialog, after running the listener when one was given.
 * Because the dialog is not cancelable, that button is the only way to close it.
 */
package com.drarino.weather.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarino.weather.R;

public class CustomDialog extends Dialog {

    private String mTitleString;
    private String mButtonString;
    private TextView mTitleView;
    private Button mButton;
    private ClickListener mClickListener;

    /**
     * Title-only form: the button keeps the text from the layout and just dismisses.
     */
    public CustomDialog(@NonNull Context context, String titleStr) {
        super(context, R.style.CustomDialog);
        mTitleString = titleStr;
    }

    public CustomDialog(@NonNull Context context, String titleStr, String buttonStr, ClickListener listener) {
        super(context, R.style.CustomDialog);
        mTitleString = titleStr;
        mButtonString = buttonStr;
        mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opera_dialog);
        setCancelable(false);
        mTitleView = (TextView) findViewById(R.id.opera_dialog_title);
        mTitleView.setText(mTitleString);
        mButton = (Button) findViewById(R.id.opera_dialog_button_positive);
        //公共按钮（唯一按钮），未传入文字时保持默认
        if (!TextUtils.isEmpty(mButtonString))
            mButton.setText(mButtonString);
        View rightButton = findViewById(R.id.opera_dialog_button_negative);
        rightButton.setVisibility(View.GONE);
        // The listener runs before dismiss, so it is invoked while the dialog is still showing.
        if (mClickListener != null)
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onClick();
                    dismiss();
                }
            });
        else
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
    }


    /**
     * Callback for the single button; it takes no arguments, and dismissal is handled by the
     * dialog itself.
     */
    public interface ClickListener {
        void onClick();
    }
}
