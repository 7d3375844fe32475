/*
 * Declares an Application subclass that adds no members of its own.
 */
package com.lanritra.moxingv2;

import android.app.Application;

public class CsdkApplication extends Application {
}
