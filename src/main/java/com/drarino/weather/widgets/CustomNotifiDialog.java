/*
 * Provides a PermissionX RationaleDialog that asks the user to turn on notifications, using the
 * opera_dialog layout. PermissionX reads the positive button, the negative button and the
 * permission list through the overridden getters. The button fields are assigned only in onCreate,
 * so the getters return null until the dialog has been created. The title text is fixed and the
 * permission list is returned as the caller passed it.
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

public class CustomNotifiDialog extends RationaleDialog {

    private TextView mTitleView;
    private Button mPositiveButton;
    private Button mNegativeButton;

    /**
     * Permissions the library will request when the positive button is pressed; stored as given.
     */
    private List<String> mDeniedList;

    public CustomNotifiDialog(@NonNull Context context, List<String> deniedList) {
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
        // Cancelable, so the back key can close it, unlike CustomDialog and ExitDialog.
        setCancelable(true);
        mTitleView = (TextView) findViewById(R.id.opera_dialog_title);
        mTitleView.setText(getContext().getString(R.string.open_notification_permiss));
        mNegativeButton = (Button) findViewById(R.id.opera_dialog_button_negative);
        mPositiveButton = (Button) findViewById(R.id.opera_dialog_button_positive);
    }
}
