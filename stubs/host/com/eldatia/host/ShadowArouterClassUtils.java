/*
 * Stands in for ARouter's dex scan on a device: ClassUtils.getFileNameByPackageName reads the APK's dex files, which
 * Robolectric has none of. This Robolectric shadow lists the same package from the test class path instead, so
 * ARouter.init finds the app's route tables and arouter-api's own interceptor and autowired services.
 */
package com.eldatia.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowArouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        String folder = packageName.replace('.', '/');
        Set<String> names = new HashSet<>();
        Enumeration<URL> urls = ShadowArouterClassUtils.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    // Only classes directly in the package count here, unlike ARouter's scan,
                    // which keeps every class whose name starts with the package.
                    if (n.startsWith(folder + "/") && n.endsWith(".class") && n.indexOf('/', folder.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
