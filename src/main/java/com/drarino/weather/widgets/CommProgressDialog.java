/*
 * A non-cancelable DialogFragment showing the comm_progress_dialog layout with an optional
 * message. newInstance puts the message into the fragment arguments, onCreate reads it back and
 * onCreateView applies it to the text view. Keeping it in the arguments lets the message survive
 * fragment re-creation.
 */
package com.drarino.weather.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drarino.weather.R;

public class CommProgressDialog extends DialogFragment {

    private String message;
    private TextView tvMessage;

    /**
     * Must be used instead of the constructor; the "message" key here has to match the one read in
     * onCreate.
     */
    public static CommProgressDialog newInstance(String message) {
        CommProgressDialog dialog = new CommProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null for a fragment built with the bare constructor, so creation through
        // newInstance is required.
        message = bundle.getString("message");
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.comm_progress_dialog, container, false);
        tvMessage = (TextView) dialog.findViewById(R.id.message_dialog);
        // A null or empty message hides the text view instead of leaving an empty line.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        setCancelable(false);
        return dialog;
    }

    /**
     * Works only after onCreateView has set tvMessage; if the view was hidden because the first
     * message was empty, the new text stays invisible.
     */
    public void setMessage(String msg) {
        message = msg;
        tvMessage.setText(msg);
    }
}
