package com.opera.ad.entity;

/**
 * One question of a SURVEY_FEW_QUESTIONS ad.
 */
public final class Question {
}
