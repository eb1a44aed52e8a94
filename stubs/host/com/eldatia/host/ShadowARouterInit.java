/*
 * Stands in for a fresh process per start: ARouter keeps its state in statics, and Robolectric makes a new Application
 * for every test, so a second ARouter.init would be a no-op bound to the previous Application. This Robolectric shadow
 * clears that state, then runs the real ARouter.init.
 */
package com.eldatia.host;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(className = "com.alibaba.android.arouter.launcher.ARouter", isInAndroidSdk = false)
public class ShadowARouterInit {

    @Implementation
    protected static void init(Application application) throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
        reflector(RouterReflector.class).init(application);
    }

    @ForType(className = "com.alibaba.android.arouter.launcher.ARouter")
    interface RouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
