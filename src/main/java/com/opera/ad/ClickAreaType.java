package com.opera.ad;

/**
 * The areas that user can click in the ad layout.<br>
 * 点击动作区域
 */
public enum ClickAreaType {

    /**
     * Big image in leads layout.<br>
     * 适用于leads
     */
    LEADS_BIG_IMAGE("image"),
    /**
     * Subscribe button in leads layout.<br>
     * leads订阅按钮
     */
    LEADS_SUBSCRIBE_BUTTON("subscribebtn"),

    /**
     * Submit button in leads layout.<br>
     * leads提交按钮
     */
    LEADS_SUBMIT_BUTTON("submitbtn"),

    /**
     * Close button in leads layout.<br>
     * leads close按钮
     */
    LEADS_CLOSE_BUTTON("drop"),

    /**
     * Back button in leads layout.<br>
     * leads返回按钮
     */
    LEADS_BACK_BUTTON("drop"),

    /**
     * Link with text "Learn more" in leads layout.<br>
     * leads learn more 链接
     */
    LEADS_LEARN_MORE_LINK("sitelink"),

    /**
     * Link with text "View website" in leads layout.<br>
     * leads view website链接
     */
    LEADS_VIEW_WEBSITE_LINK("sitelink"),

    /**
     * Choices in poll(Question with options) layout.<br>
     * poll选项按钮
     */
    POLL_CHOICE("choice"),

    /**
     * Link with text "Learn more" in poll layout.<br>
     * poll learn more 链接
     */
    POLL_LEARN_MORE("sitelink"),

    /**
     * Submit button in poll layout.<br>
     * poll提交按钮
     */
    POLL_SUBMIT("submitbtn"),

    /**
     * Next question button in survey layout.<br>
     * survey下一个问题按钮
     */
    SURVEY_NEXT_QUESTION("nextbtn"),

    /**
     * Choices in survey layout.<br>
     * survey选项按钮
     */
    SURVEY_CHOICES("choice"),

    /**
     * Link with text "Learn more" in survey layout.<br>
     * survey learn more 链接
     */
    SURVEY_LEARN_MORE_LINK("sitelink"),

    /**
     * Link with text "View website" in survey layout.<br>
     * survey view website链接
     */
    SURVEY_VIEW_WEBSITE_LINK("sitelink"),

    /**
     * Submit button in survey layout.<br>
     * survey 提交按钮
     */
    SURVEY_SUBMIT("submitbtn");

    /**
     * Labels are not unique. LEADS_CLOSE_BUTTON and LEADS_BACK_BUTTON both use "drop", and every
     * learn-more and view-website link uses "sitelink". A label therefore cannot be mapped back to
     * a single constant.
     */
    public final String label;

    ClickAreaType(String label) {
        this.label = label;
    }
}
