/*
 * Sets up the common ML module when constructed. It initializes context-based services and creates
 * the ScheduleSelection singleton once. It then schedules a registration task for itself and a
 * task that asks the ComponentProvider for its component, and last loads a module if MODULE_NAMES
 * has an entry under "common".
 */
package mlkit.common;

import android.content.Context;

import java.util.HashMap;

import mlsdk.ComponentProvider;
import mlsdk.ContextInitializer;
import mlsdk.TaskDispatcher;

import modules.ModuleLoader;

import tasks.ModuleRegistration;

public final class ModuleInitializer {
    public static final ModuleMap MODULE_NAMES = ModuleMap.create(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String libraryName;

    public ModuleInitializer(Context context, ComponentProvider component) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        ContextInitializer.initialize(context);
        // Taking the class lock means constructors running at the same time create at most one
        // ScheduleSelection.
        synchronized (ScheduleSelection.class) {
            if (ScheduleSelection.instance == null) {
                ScheduleSelection.instance = new ScheduleSelection();
            }
        }
        // Set before this is handed to ModuleRegistration, so the scheduled task sees the name
        // already in place.
        this.libraryName = "common";
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        ModuleRegistration moduleRegistration = new ModuleRegistration(2, this);
        dispatcher.getClass();
        TaskDispatcher.schedule(moduleRegistration);
        TaskDispatcher dispatcher2 = TaskDispatcher.getInstance();
        component.getClass();
        TaskCallable taskCallable = new TaskCallable(component, 0);
        dispatcher2.getClass();
        TaskDispatcher.schedule(taskCallable);
        ModuleMap moduleMap = MODULE_NAMES;
        if (moduleMap.containsKey("common")) {
            ModuleLoader.load(context, (String) moduleMap.get("common"), false);
        }
    }
}
