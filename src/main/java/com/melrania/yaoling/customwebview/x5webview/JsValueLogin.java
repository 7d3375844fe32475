/*
 * Plain holder for a name and an integer level, public fields.
 */
package com.melrania.yaoling.customwebview.x5webview;

public class JsValueLogin {

    public String Name;
    public int Level;


}
