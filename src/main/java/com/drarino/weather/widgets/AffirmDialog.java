/*
 * A confirmation dialog with a title and two buttons. Callers may set the title and button text
 * and listeners before or after the dialog is created. Before onCreate, the values are stored in
 * mTitle and in each ButtonInfo. onCreate inflates the layout, binds the views and replays the
 * stored values onto them.
 */
package com.drarino.weather.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarino.weather.R;

public class AffirmDialog extends Dialog {
    /**
     * Each ButtonInfo keeps the DialogInterface button constant and passes it back to the listener
     * as the "which" argument, so one listener can tell the two buttons apart.
     */
    private final ButtonInfo mSureButton = new ButtonInfo(DialogInterface.BUTTON_POSITIVE);
    private final ButtonInfo mCancleButton = new ButtonInfo(DialogInterface.BUTTON_NEGATIVE);

    protected CharSequence mTitle;
    private TextView mTitleTextView;

    public AffirmDialog(@NonNull final Context context) {
        super(context, R.style.OperaDialog);
    }

    public void setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        mCancleButton.setTextAndListener(text, listener);
    }

    public void setNegativeButton(final int id, final DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(id), listener);
    }

    public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        mSureButton.setTextAndListener(text, listener);
    }

    public void setPositiveButton(final int id, final DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(id), listener);
    }

    public AffirmDialog(@NonNull final Context context, final int id) {
        super(context, id);
    }

    @Override
    public void setTitle(final CharSequence text) {
        mTitle = text;
        if (null != mTitleTextView) {
            mTitleTextView.setText(text);
            // A null or empty title hides the title view, so a dialog without a title leaves no
            // blank row.
            int visible = (TextUtils.isEmpty(mTitle)) ? View.GONE : View.VISIBLE;
            mTitleTextView.setVisibility(visible);
        }
    }

    @Override
    public void setTitle(final int id) {
        setTitle(getContext().getString(id));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opera_dialog);
        // The back key cannot cancel this dialog, so it closes only through code that the caller's
        // button listeners run.
        setCancelable(false);
        mTitleTextView = (TextView) findViewById(R.id.opera_dialog_title);
        mCancleButton.setButton((Button) findViewById(R.id.opera_dialog_button_negative));
        mSureButton.setButton((Button) findViewById(R.id.opera_dialog_button_positive));
        // Any title set before creation was only stored, because mTitleTextView was still null, so
        // it is applied here.
        setTitle(mTitle);
    }


    private class ButtonInfo {
        private Button mButton;
        private DialogInterface.OnClickListener mListener;
        private final int mId;
        private CharSequence mText;
        private boolean mEnabled = true;

        public ButtonInfo(final int id) {
            mId = id;
        }

        public boolean isVisible() {
            return mButton != null && mButton.getVisibility() == View.VISIBLE;
        }

        void setButton(final Button button) {
            mButton = button;
            // A null mText means no text was given before binding, so the button keeps the
            // visibility and text from the layout.
            if (null != mText) {
                setTextAndListener(mText, mListener);
            }
            // Applies any enabled state that was stored before the view existed.
            setEnabled(mEnabled);
        }

        void setEnabled(boolean enabled) {
            this.mEnabled = enabled;
            if (null != mButton) {
                this.mButton.setEnabled(enabled);
            }
        }

        public void setRightMargin(final int margin) {
            if (null != mButton) {
                // The cast requires the button's parent to supply margin layout params; other
                // params types would throw ClassCastException.
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mButton.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.rightMargin = margin;
                    mButton.setLayoutParams(layoutParams);
                }
            }
        }

        // Before the button view exists, text and listener are kept until setButton is called.
        void setTextAndListener(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (null != mButton) {
                // Giving a button text also makes it visible.
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(text);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The handler only forwards the click and does not dismiss the dialog. A
                        // null listener throws here when the button is clicked, not when it is
                        // set.
                        listener.onClick(AffirmDialog.this, mId);
                    }
                });
            } else {
                mText = text;
                mListener = listener;
            }
        }
    }
}
