/*
 * An Application subclass whose onCreate keeps the running instance in two private static fields,
 * once typed as itself and once as a Context.
 */
package com.draronia.babitajivideocalling.Utils;

import android.app.Application;
import android.content.Context;

public class Pereferences extends Application {

    private static Pereferences instance;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
    }

}
