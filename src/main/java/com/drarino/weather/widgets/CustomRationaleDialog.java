/*
 * Provides a PermissionX RationaleDialog explaining why denied permissions are needed, using the
 * opera_dialog layout and the open_permiss_title string. The library obtains the two buttons and
 * the permission list through the overridden getters. The buttons are found only in onCreate, so
 * both button getters return null before the dialog is created. The denied list from the
 * constructor is handed back unchanged.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarino.weather.R;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

public class CustomRationaleDialog extends RationaleDialog {

    private TextView mTitleView;
    private Button mPositiveButton;
    private Button mNegativeButton;

    /**
     * Denied permissions passed in by the caller and reported back to PermissionX as those to
     * request.
     */
    private List<String> mDeniedList;

    public CustomRationaleDialog(@NonNull Context context, List<String> deniedList) {
        super(context, R.style.CustomDialog);
        mDeniedList = deniedList;
    }

    @Nullable
    @Override
    public View getNegativeButton() {
        return mNegativeButton;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return mDeniedList;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return mPositiveButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opera_dialog);
        // Cancelable, so the user can close the rationale with the back key instead of using
        // either button.
        setCancelable(true);
        mTitleView = (TextView) findViewById(R.id.opera_dialog_title);
        mTitleView.setText(getContext().getString(R.string.open_permiss_title));
        mNegativeButton = (Button) findViewById(R.id.opera_dialog_button_negative);
        mPositiveButton = (Button) findViewById(R.id.opera_dialog_button_positive);
    }
}
