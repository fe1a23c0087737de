package com.ixrevan.sns.core.common

import android.content.Context
import android.content.pm.PackageManager
import e2.i_2

object PermissionUtils {
    /**
     * Проверяет, предоставлено ли разрешение
     *
     * @param permission Разрешение для проверки
     * @return true если разрешение предоставлено, false в противном случае
     */
    @JvmStatic
    fun Context.isPermissionGranted(permission: String): Boolean {
        // Compares the result of i_2.a against PackageManager.PERMISSION_GRANTED, so any other
        // value counts as not granted.
        return i_2.a(this, permission) ==
            PackageManager.PERMISSION_GRANTED
    }
}
