package com.ixrevan.sns.core.common

import androidx.fragment.app.Fragment

/**
 * FragmentRouter - интерфейс для показа фрагментов и планирования повторных попыток.
 */
interface FragmentRouter {
    /**
     * Показывает фрагмент.
     *
     * @param fragment Фрагмент для показа
     * @param tag Тег фрагмента
     */
    fun showFragment(fragment: Fragment, tag: String)

    /**
     * Планирует повторную попытку.
     *
     * @param reason Причина повторной попытки
     * @param delay Задержка перед повторной попыткой или null
     */
    fun scheduleRetry(reason: RetryReason, delay: Long?)
}
