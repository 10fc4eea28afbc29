/*
 * A CardView that inflates item_card_view into itself and configures a title, an optional icon, an
 * optional "more" arrow and text, and the visibility of the inner layout from XML attributes.
 * initView runs before the attributes are read because every attribute step writes into the views
 * it finds. Only visibility is changed to VISIBLE for the icon, arrow and more-text; when their
 * flags are off they keep whatever visibility the layout file gives them.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.drarino.weather.R;

public class DrarinoCardView extends CardView {

    private TextView cardName;
    private TextView moreText;
    private ImageView cardImage;
    private ImageView moreImage;
    private View layout;
    private Context mContext;

    public DrarinoCardView(@NonNull Context context) {
        this(context, null);
    }

    public DrarinoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrarinoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Has to come before the TypedArray reads below, which use cardName, cardImage, moreImage,
        // moreText and layout.
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrarinoCardView);
        // The indices are positions in R.styleable.DrarinoCardView. Changing that attribute set can
        // shift them.
        cardName.setText(typedArray.getString(2));
        // The icon is shown only when a drawable attribute is present.
        if (typedArray.getDrawable(0) != null){
            cardImage.setVisibility(VISIBLE);
            cardImage.setImageDrawable(typedArray.getDrawable(0));
        }
        if (typedArray.getBoolean(3, false)){
            moreImage.setVisibility(View.VISIBLE);
        }
        // With the more-text flag on, a non-empty string at index 1 replaces the title from index
        // 2; for example index 2 "Today" and index 1 "Forecast" leave "Forecast".
        if (typedArray.getBoolean(4, false)){
            moreText.setVisibility(VISIBLE);
            String defTitle = typedArray.getString(1);
            if (!TextUtils.isEmpty(defTitle)){
                cardName.setText(defTitle);
            }
        }
        // Defaults to true, so the inner layout is hidden only when the attribute is explicitly
        // false.
        if (typedArray.getBoolean(5, true)){
            layout.setVisibility(VISIBLE);
        }else {
            layout.setVisibility(GONE);
        }
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Inflating with this card as root attaches the children to it and returns the card, so
        // the lookups below search its new children.
        View dialog = View.inflate(context, R.layout.item_card_view, this);
        layout = dialog.findViewById(R.id.layout);
        cardName = (TextView) dialog.findViewById(R.id.title);
        cardImage = dialog.findViewById(R.id.title_icon);
        moreImage = dialog.findViewById(R.id.more);
        moreText = dialog.findViewById(R.id.more_text);
    }
}
