package com.lanritra.basicprj.utils.http;

/**
 * One posted form field.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
