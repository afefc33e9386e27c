// Stand-in for ARouter's register plugin (arouter-register, a Gradle build step that this Maven build can't run):
// like the plugin, it hands ARouter its generated route tables by class name, where ARouter would otherwise look
// for them by scanning the app's dex files.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

public class RouteTables {
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    public static void register() {
        for (String name : TABLES) {
            Object table;
            try {
                table = Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue; // a module without tables
            }
            if (table instanceof IRouteRoot) ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
            if (table instanceof IProviderGroup) ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
            if (table instanceof IInterceptorGroup) ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
        }
    }
}
