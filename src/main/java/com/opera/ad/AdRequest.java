package com.opera.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One request for ads. A request carrying a bidder token is a bidding request.
 */
public final class AdRequest {
    /**
     * Milliseconds the ad is shown after loading; 0 shows it at once.
     */
    public final long delay;
    @Nullable
    public final String bidderToken;

    AdRequest(@NonNull Builder builder, long delay) {
        this.delay = delay;
        this.bidderToken = builder.facebookBidderToken;
    }

    public boolean isBidding() {
        return bidderToken != null;
    }

    public static final class Builder {
        @Nullable
        private String facebookBidderToken;

        public void setArticleId(@NonNull String articleId) {
        }

        public void setFacebookBidderToken(@NonNull String token) {
            this.facebookBidderToken = token;
        }

        @NonNull
        public AdRequest build(long delay) {
            return new AdRequest(this, delay);
        }
    }
}
