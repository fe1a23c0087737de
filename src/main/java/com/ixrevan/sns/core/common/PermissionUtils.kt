package com.ixrevan.sns.core.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * Проверяет, предоставлено ли разрешение
     *
     * @param permission Разрешение для проверки
     * @return true если разрешение предоставлено, false в противном случае
     */
    @JvmStatic
    fun Context.isPermissionGranted(permission: String): Boolean {
        // Compares the result of checkSelfPermission against PackageManager.PERMISSION_GRANTED, so any other
        // value counts as not granted.
        return ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED
    }
}
