package com.lanritra.basicprj.utils.http;

import java.util.ArrayList;

/**
 * The fields of one request.
 */
public class RequestArrayList<T extends NameValuePair> extends ArrayList<T> {

    /**
     * Adds the field only when it has a value, so no null is posted.
     */
    public boolean checkAndAdd(T pair) {
        return pair.getValue() != null && add(pair);
    }
}
