/*
 * Declares an empty bean type with no fields or behaviour.
 */
package com.syrenia.jinzhangtong.beans;

public class WorkCaseBean {
}
