/*
 * Lists the ad creative formats, each with the exact wire string it is parsed from. fromValue maps
 * an incoming string to a constant and falls back to ILLEGAL. Three traits (cacheable, VAST,
 * bidding) have base defaults that a few constants override. getDefaultSupportedCreativeTypes
 * gives the default subset of formats.
 */
package com.opera.ad;

import androidx.annotation.NonNull;

import utils.Logger;

import java.util.EnumSet;

public enum CreativeType {
    BIG_CARD("BIG_CARD"),
    BIG_CARD_800x700("BIG_CARD_800x700"),
    CARD_GROUP("CARD_GROUP"),
    /**
     * Both HTML display formats override isCacheable to false; every other constant keeps the
     * default of true.
     */
    DISPLAY_HTML_300x250("DISPLAY_HTML_300x250") {
        @Override
        public boolean isCacheable() {
            return false;
        }
    },
    DISPLAY_HTML_320x480("DISPLAY_HTML_320x480") {
        @Override
        public boolean isCacheable() {
            return false;
        }
    },
    DISPLAY_300x250("DISPLAY_300x250"),
    DISPLAY_320x480("DISPLAY_320x480"),
    DISPLAY_320x50("DISPLAY_320x50"),
    LEADS("LEADS"),
    NATIVE_320x50("NATIVE_320x50"),
    NATIVE_172x120("NATIVE_172x120"),
    NATIVE_INTERSTITIAL("NATIVE_INTERSTITIAL"),
    NATIVE_NEWSFLOW_1_IMAGE("NATIVE_NEWSFLOW_1_IMAGE"),
    NATIVE_NEWSFLOW_3_IMAGES("NATIVE_NEWSFLOW_3_IMAGES"),
    POLL("POLL"),
    /**
     * Only the three PREBID constants report isBidding as true.
     */
    PREBID_BANNER("PREBID_BANNER") {
        @Override
        public boolean isBidding() {
            return true;
        }
    },
    PREBID_INTERSTITIAL("PREBID_INTERSTITIAL") {
        @Override
        public boolean isBidding() {
            return true;
        }
    },
    PREBID_NATIVE("PREBID_NATIVE") {
        @Override
        public boolean isBidding() {
            return true;
        }
    },
    SURVEY_SINGLE_CHOICE("SURVEY_SINGLE_CHOICE"),
    SURVEY_MULTIPLE_CHOICE("SURVEY_MULTIPLE_CHOICE"),
    SURVEY_FEW_QUESTIONS("SURVEY_FEW_QUESTIONS"),
    /**
     * VAST_3_URL, VAST_3_XML and NATIVE_VAST are the only constants for which isVast is true.
     */
    VAST_3_URL("VAST_3_URL") {
        @Override
        public boolean isVast() {
            return true;
        }
    },
    VAST_3_XML("VAST_3_XML") {
        @Override
        public boolean isVast() {
            return true;
        }
    },
    NATIVE_VAST("NATIVE_VAST") {
        @Override
        public boolean isVast() {
            return true;
        }
    },
    VIDEO_16x9("VIDEO_16x9"),
    VIDEO_9x16("VIDEO_9x16"),
    /**
     * Fallback returned by fromValue for any string that matches no constant.
     */
    ILLEGAL("ILLEGAL");

    @NonNull
    public static CreativeType fromValue(@NonNull String value) {
        for (CreativeType type : CreativeType.values()) {
            if (type.type.equals(value)) {
                return type;
            }
        }

        Logger.warn("CreativeType", "unknown creative type: " + value);
        return ILLEGAL;
    }

    @NonNull
    public static EnumSet<CreativeType> getDefaultSupportedCreativeTypes() {
        // Builds a new set on each call with 19 of the 27 constants. It leaves out CARD_GROUP,
        // DISPLAY_300x250, DISPLAY_320x480, DISPLAY_320x50, NATIVE_320x50, NATIVE_172x120,
        // VIDEO_9x16 and ILLEGAL.
        return EnumSet.of(BIG_CARD, BIG_CARD_800x700, DISPLAY_HTML_300x250,
                DISPLAY_HTML_320x480, LEADS, NATIVE_INTERSTITIAL,
                NATIVE_NEWSFLOW_1_IMAGE, NATIVE_NEWSFLOW_3_IMAGES, POLL,
                PREBID_INTERSTITIAL, PREBID_NATIVE, PREBID_BANNER,
                SURVEY_FEW_QUESTIONS, SURVEY_MULTIPLE_CHOICE,
                SURVEY_SINGLE_CHOICE, VAST_3_URL, VAST_3_XML, NATIVE_VAST, VIDEO_16x9);
    }

    public boolean isCacheable() {
        return true;
    }

    public boolean isVast() {
        return false;
    }

    public boolean isBidding() {
        return false;
    }

    /**
     * Wire value compared in fromValue; for every constant here it equals the constant's name.
     */
    public final String type;

    CreativeType(String type) {
        this.type = type;
    }

}
