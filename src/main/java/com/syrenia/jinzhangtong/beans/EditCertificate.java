/*
 * Declares an empty class; its instances carry no fields or behaviour.
 */
package com.syrenia.jinzhangtong.beans;

public class EditCertificate {
}
