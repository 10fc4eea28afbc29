/*
 * Read-only news entry. No setter or constructor assigns its fields, so each getter returns
 * whatever the deserializer stored and returns null for a key that was absent. Additional nests
 * the publish time as a raw string that is not parsed here.
 */
package com.selrelia.android.weather.main.newstream;

import java.util.List;

/**
 * One news entry of the ad/mixnews response, filled by Gson from the same-named JSON keys.
 */
public class InfoHubItem {

    private String title;
    private String description;
    private String source;
    private String link;
    private List<String> images;
    private Additional additional;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getLink() {
        return link;
    }

    public List<String> getImages() {
        return images;
    }

    public Additional getAdditional() {
        return additional;
    }

    public static class Additional {
        private String publishedAt;

        public String getPublishedAt() {
            return publishedAt;
        }
    }
}
