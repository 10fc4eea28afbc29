/*
 * Compound card that inflates a fixed layout into itself and pushes a name, a justified body text
 * with its colour, a rating and an image into the inflated children through setters. Both
 * constructors run initView, so every child reference is bound before any setter can be called.
 */
package com.drarino.weather.views;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.drarino.weather.R;
import com.willy.ratingbar.ScaleRatingBar;

public class ItemFortuneView extends RelativeLayout {
    private CardView cardView;
    private TextView itemName;
    private JustifyTextView itemText;
    private ScaleRatingBar ratingBar;
    private ImageView image;
    private String name;
    private String text;
    private int textColor;
    private AnimatorSet animatorSet;
    private Drawable drawable;
    private Context mContext;

    public ItemFortuneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemFortuneView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout's views directly under this
        // RelativeLayout, so the lookups below search that subtree.
        View view = View.inflate(context, R.layout.item_fortune_view, this);
        itemName = view.findViewById(R.id.name);
        itemText = view.findViewById(R.id.text);
        ratingBar = view.findViewById(R.id.rattingbar);
        image = view.findViewById(R.id.image_bg);
        cardView = view.findViewById(R.id.card_view);
    }

    public void setFortuneName(String name) {
        itemName.setText(name);
    }

    public void setFortuneText(String text, int color) {
        itemText.setText(text);
        // A negative colour argument falls back to black; any other value goes to
        // ContextCompat.getColor as a colour resource id, not as an ARGB value.
        if (color < 0) {
            itemText.setCustomTextColor(ContextCompat.getColor(mContext, R.color.black));
        }else {
            itemText.setCustomTextColor(ContextCompat.getColor(mContext, color));
        }

    }

    public void setRatingValue(int number) {
        // Zero or below hides the bar. A positive value sets the rating but does not make a hidden
        // bar visible again, so after a call with 0 the bar stays gone.
        if (number <= 0) {
            ratingBar.setVisibility(GONE);
        } else {
            ratingBar.setRating(number);
        }

    }

    /**
     * res is a drawable resource id set on the background image view.
     */
    public void setShapeView(int res) {
        image.setImageResource(res);
    }

    public void setViewBackground(Drawable drawable) {
        cardView.setBackground(drawable);
    }
}
