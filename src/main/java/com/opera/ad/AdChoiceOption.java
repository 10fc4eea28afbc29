package com.opera.ad;

/**
 * Ad Choices options.<br>
 * 广告选项
 *
 */
public enum AdChoiceOption {
    /**
     * Ad is not relevant.<br>
     * 广告不相关
     */
    NOT_RELEVANT(1),

    /**
     * This ad is inappropriate.<br>
     * 这个广告不合适
     */
    INAPPROPRIATE(2),

    /**
     * User is not interested in this ad.<br>
     * 用户对广告不感兴趣
     */
    NOT_INTERESTED(3),

    /**
     * User sees this ad too often.<br>
     * 用户看到这个广告的次数太多了
     */
    TOO_OFTEN(4);

    /**
     * Choice code from 1 to 4 in declaration order. It is not ordinal(), which starts at 0.
     */
    public final int option;

    AdChoiceOption(int opt) {
        this.option = opt;
    }
}
