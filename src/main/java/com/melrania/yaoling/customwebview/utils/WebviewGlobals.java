package com.melrania.yaoling.customwebview.utils;

/**
 * Distinct request codes let activity results tell camera, file chooser and recorder apart.
 */
public class WebviewGlobals {

    public final static int CAMERA_REQUEST_CODE = 1111;                  //camera requset code
    public final static int CHOOSE_FILE_REQUEST_CODE = 2222;             //choose file requset code
    public final static int RECORD_REQUEST_CODE = 3333;                  //recoder requset code


}
