/*
 * Lucky-item card that reads a name, text, colour and a content style from XML, inflates a base
 * layout and replaces a ViewStub with one of three right-hand layouts chosen by that style. Style
 * 0 adds a text line, style 1 a shape view, and style 2 a pulsing image plus a star image; each
 * also supplies a circle view. Each setter works only for the style whose layout supplies its
 * target view. Style 2 starts a scale animation while the view is built, and stopAnim or
 * setUpdateImage cancels it.
 */
package com.drarino.weather.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarino.weather.R;

public class ItemLuckyView extends RelativeLayout {
    private CardView cardView;
    private TextView itemName;
    private TextView itemText;
    private ImageView imageStar;
    private View circleView;
    private String name;
    private String text;
    private int textColor;
    private AnimatorSet animatorSet;
    private Drawable drawable;
    private ImageView image;
    private View shapeView;
    private int shapeValue;

    public ItemLuckyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes go into fields before initView runs, because initView reads name, textColor
        // and shapeValue while it builds. Index 3 defaults to black and index 4 to style 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLuckyView);
        text = typedArray.getString(2);
        name = typedArray.getString(1);
        textColor = typedArray.getColor(3, Color.BLACK);
        shapeValue = typedArray.getInt(4, 0);
        typedArray.recycle();

        initView(context);
    }

    /**
     * Without attributes, name and text stay null and shapeValue is 0. This path therefore
     * inflates the text style with empty text and a textColor of 0, which is fully transparent.
     */
    public ItemLuckyView(Context context) {
        super(context);
        initView(context);
    }

    private void initShotAnim(ImageView imageView) {
        animatorSet = new AnimatorSet();
        // Each axis goes 1 → 1.2 → 1 over the 1000 ms set on the AnimatorSet and repeats forever,
        // so the image pulses up to 20% larger once a second. play().with() starts both axes
        // together.
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 1.2f, 1f);
        final ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 1.2f, 1f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(1000).start();
    }

    private void initView(Context context) {
        View view = View.inflate(context , R.layout.item_lucky_view,this);
        itemName = view.findViewById(R.id.name);
        cardView = view.findViewById(R.id.card_view);
        itemName.setText(name);
        itemName.setTextColor(textColor);

        // The right-hand content layout depends on the configured content style
        ViewStub stub = (ViewStub) findViewById(R.id.rightContentStub);
        // Only 0, 1 and 2 inflate the stub. Any other value leaves it uninflated, with circleView,
        // itemText, shapeView and image all null.
        if (shapeValue == 0){
            stub.setLayoutResource(R.layout.stub_text_content);
            // inflate swaps the stub for the chosen layout and can run only once, so the content
            // style is fixed for the life of this view.
            View inflate = stub.inflate();
            itemText = inflate.findViewById(R.id.text);
            circleView = inflate.findViewById(R.id.circle_view);
            itemText.setText(text);
        }else if (shapeValue == 1){
            stub.setLayoutResource(R.layout.stub_shape_content);
            View inflate = stub.inflate();
            shapeView = inflate.findViewById(R.id.shape);
            circleView = inflate.findViewById(R.id.circle_view);
        }else if (shapeValue == 2) {
            stub.setLayoutResource(R.layout.stub_view_content);
            View inflate = stub.inflate();
            circleView = inflate.findViewById(R.id.circle_view);
            image = inflate.findViewById(R.id.image);
            imageStar = inflate.findViewById(R.id.image_star);
            // The pulse starts at once. setUpdateImage later hides this image and shows imageStar
            // in its place.
            initShotAnim(image);
        }


    }

    public void setCircleBackground(Drawable drawable) {
        circleView.setBackground(drawable);
    }

    public void setLuckyName(String name){
        itemName.setText(name);
    }

    public void setLuckyText(String content){
        itemText.setText(content);
    }

    public void setShapeView(Drawable drawable) {
         shapeView.setBackground(drawable);
    }

    public void setStarGiftView(Drawable drawable){
        imageStar.setImageDrawable(drawable);
    }

    /**
     * Needs style 2, since image and imageStar come only from that layout. It hides the pulsing
     * image, shows the star and cancels the pulse.
     */
    public void setUpdateImage(){
        image.setVisibility(GONE);
        imageStar.setVisibility(VISIBLE);
        stopAnim();
    }

    public void setViewBackground(Drawable drawable){
        cardView.setBackground(drawable);
    }

    public void stopAnim(){
        // animatorSet is created only for style 2, so other styles skip the cancel.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
