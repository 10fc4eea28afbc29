/*
 * Holds the text sizes, text colors, margins and paddings for a feed ad view. Values are set
 * through Builder, which writes into a Style object via Style's static setters. build() hands that
 * Style to a new spec, whose getters read it back through Style's static getters. Any value never
 * set keeps its Style default.
 */
package com.opera.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdxFeedViewSpec {

    /**
     * Every spec made through Builder carries the builder's Style, and the getters read it
     * directly.
     */
    @Nullable
    private Style style;

    private AdxFeedViewSpec() {
    }

    private AdxFeedViewSpec(Style style) {
        this.style = style;
    }

    /**
     * Starting point for a spec: chain setters on the returned Builder and finish with build().
     */
    @NonNull
    public static Builder createBuilder() {
        return new Builder();
    }

    public int getAdIconTextColor() {
        return Style.getAdIconTextColor(style);
    }

    public int getAdIconTextSize() {
        return Style.getAdIconTextSize(style);
    }

    public int getCtaButtonTextColor() {
        return Style.getCtaButtonTextColor(style);
    }

    public int getCtaButtonTextSize() {
        return Style.getCtaButtonTextSize(style);
    }

    public int getDescriptionTextColor() {
        return Style.getDescriptionTextColor(style);
    }

    public int getDescriptionTextSize() {
        return Style.getDescriptionTextSize(style);
    }

    public int getDomainTextColor() {
        return Style.getDomainTextColor(style);
    }

    public int getDomainTextSize() {
        return Style.getDomainTextSize(style);
    }

    /**
     * Returns the value set through setImageMarginForThreeImage, or 8 by default.
     */
    public int getImageMargin() {
        return Style.getImageMargin(style);
    }

    /**
     * Returns 0 unless setStartEndPading was called, since the field has no initializer.
     */
    public int getStartEndPadding() {
        return Style.getStartEndPadding(style);
    }

    public int getStartPaddingForOneImage() {
        return Style.getStartPaddingForOneImage(style);
    }

    /**
     * Setters return the builder for chaining. build() passes the builder's own Style, not a copy,
     * so setter calls made after build also change specs already built from it, and two builds
     * from one builder share the same values.
     */
    public static class Builder {
        @NonNull
        Style style = new AdxFeedViewSpec.Style();

        public AdxFeedViewSpec build() {
            return new AdxFeedViewSpec(style);
        }

        public Builder setAdIconTextColor(int color) {
            Style.setAdIconTextColor2(style, color);
            return this;
        }

        public Builder setAdIconTextSize(int size) {
            Style.setAdIconTextSize2(style, size);
            return this;
        }

        public Builder setCtaButtonTextColor(int color) {
            Style.setCtaButtonTextColor2(style, color);
            return this;
        }

        public Builder setCtaButtonTextSize(int size) {
            Style.setCtaButtonTextSize2(style, size);
            return this;
        }

        public Builder setDescriptionTextColor(int color) {
            Style.setDescriptionTextColor2(style, color);
            return this;
        }

        public Builder setDescriptionTextSize(int size) {
            Style.setDescriptionTextSize2(style, size);
            return this;
        }

        public Builder setDomainTextColor(int color) {
            Style.setDomainTextColor2(style, color);
            return this;
        }

        public Builder setDomainTextSize(int size) {
            Style.setDomainTextSize2(style, size);
            return this;
        }

        /**
         * Writes the single imageMargin field that getImageMargin returns.
         */
        public Builder setImageMarginForThreeImage(int imageMargin) {
            Style.setImageMarginForThreeImage2(style, imageMargin);
            return this;
        }

        /**
         * Writes the value that getStartEndPadding returns.
         */
        public Builder setStartEndPading(int padding) {
            Style.setStartEndPadding(style, padding);
            return this;
        }

        public Builder setStartPaddingForOneImage(int padding) {
            Style.setStartPaddingForOneImage2(style, padding);
            return this;
        }
    }

    static class Style {
        /**
         * Default sizes are 12 for CTA, domain and ad icon text and 14 for description text. The
         * image margin defaults to 8 and the start padding for one image to 15.
         */
        private int ctaButtonTextSize = 12;
        /**
         * Color defaults are R.color resource ids. The color setters store their argument in the
         * same fields unchanged, so the getters return whichever int was stored last.
         */
        private int ctaButtonTextColor = R.color.mini_ad_cta_btn;
        private int descriptionTextSize = 14;
        private int descriptionTextColor = R.color.mini_ad_text;
        private int domainTextSize = 12;
        private int domainTextColor = R.color.mini_ad_icon;
        private int adIconTextSize = 12;
        private int adIconTextColor = R.color.mini_ad_icon;
        private int imageMargin = 8;
        /**
         * Has no initializer, so it stays 0 until a value is set.
         */
        private int startEndPadding;
        private int startPaddingForOneImage = 15;

        /**
         * These static accessors are how both the spec and the builder reach Style's private
         * fields, each reading or writing exactly one field.
         */
        static int getCtaButtonTextSize(Style style) {
            return style.ctaButtonTextSize;
        }

        static int getCtaButtonTextColor(Style style) {
            return style.ctaButtonTextColor;
        }

        static int getDescriptionTextSize(Style style) {
            return style.descriptionTextSize;
        }

        static int getDescriptionTextColor(Style style) {
            return style.descriptionTextColor;
        }

        static int getDomainTextSize(Style style) {
            return style.domainTextSize;
        }

        static int getDomainTextColor(Style style) {
            return style.domainTextColor;
        }

        static int getAdIconTextSize(Style style) {
            return style.adIconTextSize;
        }

        static int getAdIconTextColor(Style style) {
            return style.adIconTextColor;
        }

        static int getImageMargin(Style style) {
            return style.imageMargin;
        }

        static int getStartEndPadding(Style style) {
            return style.startEndPadding;
        }

        static int getStartPaddingForOneImage(Style style) {
            return style.startPaddingForOneImage;
        }

        static void setCtaButtonTextSize2(Style style, int value) {
            style.ctaButtonTextSize = value;
        }

        static void setCtaButtonTextColor2(Style style, int value) {
            style.ctaButtonTextColor = value;
        }

        static void setDescriptionTextSize2(Style style, int value) {
            style.descriptionTextSize = value;
        }

        static void setDescriptionTextColor2(Style style, int value) {
            style.descriptionTextColor = value;
        }

        static void setDomainTextSize2(Style style, int value) {
            style.domainTextSize = value;
        }

        static void setDomainTextColor2(Style style, int value) {
            style.domainTextColor = value;
        }

        static void setAdIconTextSize2(Style style, int value) {
            style.adIconTextSize = value;
        }

        static void setAdIconTextColor2(Style style, int value) {
            style.adIconTextColor = value;
        }

        static void setImageMarginForThreeImage2(Style style, int value) {
            style.imageMargin = value;
        }

        static void setStartEndPadding(Style style, int value) {
            style.startEndPadding = value;
        }

        static void setStartPaddingForOneImage2(Style style, int value) {
            style.startPaddingForOneImage = value;
        }
    }
}
