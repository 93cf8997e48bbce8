/*
 * A plain stand-in for the Weex host's WXEnvironment: the host program that loads this plug-in sets
 * sApplication, and CPCLPrint reads it through getApplication().
 */
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {
    public static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
