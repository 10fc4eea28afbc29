/*
 * Image button that flips between a muted and an unmuted icon on each click and reports the new
 * state to a listener. setMuted sets the state, icon and listener together without notifying
 * anyone. A click flips the state, swaps the icon and then notifies the listener if one is set.
 */
package com.opera.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.VolumeIcon;

public class VolumeMutableButton extends ImageButton implements View.OnClickListener {

    @Nullable
    private VolumeChangeListener listener;

    @NonNull
    private final Drawable muteIcon;
    @NonNull
    private final Drawable volumeIcon;

    /**
     * The button starts muted, but no icon is shown until setMuted is called or the first click
     * happens.
     */
    private boolean muted = true;

    public VolumeMutableButton(@NonNull Context context) {
        this(context, null);
    }

    public VolumeMutableButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VolumeMutableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        muteIcon = VolumeIcon.MUTE.getDrawable(context);
        volumeIcon = VolumeIcon.VOLUME.getDrawable(context);

        // The button is its own click listener, so a later outside setOnClickListener call
        // replaces it and stops the toggling.
        setOnClickListener(this);
    }

    public void setMuted(boolean muted, @Nullable VolumeChangeListener listener) {
        this.muted = muted;
        this.listener = listener;

        // Passing a null listener here also drops any earlier listener, so later clicks notify no
        // one.
        setImageDrawable(muted ? muteIcon : volumeIcon);
    }

    @Override
    public void onClick(View v) {
        muted = !muted;

        setImageDrawable(muted ? muteIcon : volumeIcon);

        if (listener != null) {
            listener.onMutedChanged(muted);
        }
    }

    public interface VolumeChangeListener {
        void onMutedChanged(boolean muted);
    }
}
