/*
 * Text view that paints its own text. onMeasure wraps the text into a StaticLayout at the inner
 * width and sizes the view from its line count. onDraw walks those lines and stretches every line
 * but the last to full width by spreading the spare pixels evenly between characters. Padding,
 * line spacing and colour come from XML or density-scaled defaults, and setters change them and
 * trigger a new measure or a redraw. onDraw reads the textLayout built during measure, so the view
 * has to be measured before it draws.
 */
package com.drarino.weather.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarino.weather.R;

public class JustifyTextView extends AppCompatTextView {
    /**
     * Built in onMeasure and read by onDraw and calculateDesiredHeight. It is null until the first
     * measure and again after setCustomLineSpacing.
     */
    private StaticLayout textLayout;
    private TextPaint textPaint;


    private int textColor;
    /**
     * Inset in pixels on each side. onMeasure subtracts it together with the view's own padding,
     * while onDraw positions text using this inset alone.
     */
    private int padding;
    private int lineSpacing;

    public JustifyTextView(Context context) {
        super(context);
        init(null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // getPaint returns the TextView's own paint object, so colour set on textPaint is shared
        // with the base view.
        textPaint = getPaint();

        // Defaults are 4 dp of padding and 5 dp of spacing, truncated rather than rounded. At a
        // density of 2.75 that gives (int) 11.0 = 11 px and (int) 13.75 = 13 px.
        padding = (int) (4 * getResources().getDisplayMetrics().density);
        lineSpacing = (int) (5 * getResources().getDisplayMetrics().density);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.JustifyTextView);
            // Index 2 is the colour, 1 the padding and 0 the line spacing. Each falls back to the
            // value computed above when its attribute is absent.
            textColor = typedArray.getColor(2, getCurrentTextColor());
            padding = typedArray.getDimensionPixelSize(1, padding);
            lineSpacing = typedArray.getDimensionPixelSize(0, lineSpacing);
            typedArray.recycle();
        } else {
            textColor = getCurrentTextColor();
        }
        textPaint.setColor(textColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int lineCount = textLayout.getLineCount();
        // Average line height is taken from the layout's total height, which already includes the
        // spacing StaticLayout added. For example, 3 lines in a 120 px layout give 40 px each.
        float lineHeight = (float) textLayout.getHeight() / lineCount;
        // drawText places text by its baseline, so the first baseline is set one full line height
        // below the top inset.
        float baseline = padding + lineHeight;

        for (int i = 0; i < lineCount; i++) {
            int lineStart = textLayout.getLineStart(i);
            int lineEnd = textLayout.getLineEnd(i);
            CharSequence lineText = textLayout.getText().subSequence(lineStart, lineEnd);

            float lineWidth = textLayout.getLineWidth(i);

            // Only a last line wider than the inner width takes this branch. A shorter last line
            // is drawn unstretched in the else branch.
            if (i == lineCount - 1 && lineWidth > getWidth() - padding * 2) {
                // Handle the last line
                float availableWidth = getWidth() - padding * 2;
                String lastLineText = lineText.toString();
                String ellipsis = "...";
                int maxChars = lastLineText.length();
                float ellipsisWidth = textPaint.measureText(ellipsis);

                // Removes one character at a time and remeasures until the text plus the ellipsis
                // fits, or until no characters are left. For example, with 300 px available and a
                // 12 px ellipsis, characters are dropped until the text measures at most 288 px.
                while (lineWidth + ellipsisWidth > availableWidth && maxChars > 0) {
                    maxChars--;
                    lastLineText = lineText.subSequence(0, maxChars).toString();
                    lineWidth = textPaint.measureText(lastLineText);
                }

                lastLineText += ellipsis;

                canvas.drawText(lastLineText, padding, baseline, textPaint);
                baseline += lineHeight + lineSpacing;
                canvas.drawText("", padding, baseline, textPaint);
            } else {
                float x = padding;
                // A single line and the last line keep their natural spacing and are drawn
                // left-aligned at the inset.
                if (lineCount == 1 || i == lineCount - 1) {
                    canvas.drawText(lineText.toString(), x, baseline, textPaint);
                } else {
                    // The spare pixels of the line are shared out between its characters. For
                    // example, a 300 px view with 8 px inset on each side and a 250 px line leaves
                    // 34 px, so an 18-character line gets 34 / 17 = 2 px extra after each
                    // character.
                    float spaceWidth = getWidth() - lineWidth - padding * 2;
                    float letterSpace = spaceWidth / (lineText.length() - 1);

                    for (int j = 0; j < lineText.length(); j++) {
                        String lineChar = String.valueOf(lineText.charAt(j));
                        canvas.drawText(lineChar, x, baseline, textPaint);
                        // Each character is drawn on its own, and the pen advances by that
                        // character's measured width plus the shared gap. This is how the line
                        // spans the full inner width.
                        x += textPaint.measureText(lineChar) + letterSpace;
                    }
                }
            }

            baseline += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The wrap width excludes both the standard view padding and the custom inset on each
        // side.
        int textWidth = width - getPaddingLeft() - getPaddingRight() - padding * 2;

        // The layout is rebuilt only when it is null, its width changes or the text changes.
        if (textLayout == null || textLayout.getWidth() != textWidth || textLayout.getText() != getText()) {
            // The text check compares references, so a new CharSequence object triggers a rebuild
            // even if its content is equal. The layout uses multiplier 1.0, adds lineSpacing
            // pixels between lines and turns off font padding.
            textLayout = new StaticLayout(
                    getText(),
                    textPaint,
                    textWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    lineSpacing,
                    false
            );
        }

        // The measured height ignores heightMeasureSpec and always uses the computed value. Exact,
        // match_parent and wrap_content heights all end up the same.
        int desiredHeight = calculateDesiredHeight();
        setMeasuredDimension(width, desiredHeight);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView may only invalidate for a new text, so a measure is asked for to rebuild
        // textLayout.
        requestLayout();
    }

    private int calculateDesiredHeight() {
        int lineCount = textLayout.getLineCount();
        // textHeight is the font's full top-to-bottom extent, which is larger than the
        // ascent-to-descent span.
        int textHeight = (int) (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
        int totalPadding = padding * 2;
        int totalLineSpacing = lineSpacing * (lineCount + 1);
        // Reserves one line and one spacing more than the layout has. For example, 3 lines at 20
        // px with 5 px spacing and 4 px padding give 8 + 4 × 20 + 4 × 5 = 108 px.
        return totalPadding + (lineCount + 1) * textHeight + totalLineSpacing;
    }

    /**
     * A different value changes the wrap width, which makes the next onMeasure rebuild textLayout.
     */
    public void setCustomPadding(int padding) {
        this.padding = padding;
        requestLayout();
    }

    /**
     * Clearing textLayout forces onMeasure to rebuild it with the new spacing. The width and text
     * checks alone would not notice this change.
     */
    public void setCustomLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        textLayout = null;
        requestLayout();
    }

    /**
     * Only the paint colour changes, so a redraw is enough and no new measure is needed. The
     * argument is an already-resolved colour int, not a resource id.
     */
    public void setCustomTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }
}
