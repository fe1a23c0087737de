package root;

import app.camera.compose.LogUtils;
import app.dispatch.CaptureUtils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Rileva segnali di root sul dispositivo.
 */
public final class RootDetector {
    /**
     * Only hasRootManagementApp uses this context; isBinaryPresent is static and needs none.
     */
    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Controlla se il binario indicato esiste in uno dei percorsi noti.
     *
     * @return true se il binario e' stato trovato in almeno un percorso.
     */
    public static boolean isBinaryPresent(String binary) {
        // Stays false when RootPaths yields no paths; there is no early exit, so every path is
        // checked and each hit is logged.
        boolean rootCheckPassed = false;

        for (String pathToCheck : RootPaths.getPaths()) {
            // Used only in the log message; the existence check uses the File built on the next
            // line.
            String fullPathUsed = CaptureUtils.concatStrings(pathToCheck, binary);
            File fullPathFile = new File(pathToCheck, binary);
            if (fullPathFile.exists()) {
                rootCheckPassed = true;
                LogUtils.logVerbose(fullPathUsed + " binary detected!");
            }
        }
        return rootCheckPassed;
    }

    /**
     * Controlla se una delle app di gestione root indicate e' installata.
     *
     * @return true se almeno una delle app e' installata.
     */
    public final boolean hasRootManagementApp(ArrayList<String> rootManagmenentApps) {
        // False for an empty list; every package is queried, with no break, so each installed one
        // is logged.
        boolean rootCheckPassed = false;
        PackageManager pm = context.getPackageManager();
        for (String rootAppInstalled : rootManagmenentApps) {
            try {
                // A package that is not installed throws NameNotFoundException, leaving the flag
                // unchanged.
                pm.getPackageInfo(rootAppInstalled, 0);
                rootCheckPassed = true;
                LogUtils.logError(rootAppInstalled + " ROOT management app detected!");
            } catch (PackageManager.NameNotFoundException e) {
                // App not installed
            }
        }
        return rootCheckPassed;
    }
}
