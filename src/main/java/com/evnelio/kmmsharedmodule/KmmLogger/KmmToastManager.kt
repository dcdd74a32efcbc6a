/*
 * Singleton that hands each toast message to one registered delegate on the main dispatcher, then
 * logs it.
 */
package com.evnelio.kmmsharedmodule.KmmLogger

import Logger.CommonKmmLogger
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
object KmmToastManager {

    private var delegate: KmmToastManagerInterface? = null

    /**
     * A later call replaces the earlier delegate; until one is set, showToast only logs.
     */
    fun setInterface(delegate: KmmToastManagerInterface) {
        this.delegate = delegate
    }

    interface KmmToastManagerInterface {
        fun showToast(message: String)
    }


    fun showToast(message: String) {
        // Returns at once; GlobalScope ties the work to no caller's lifetime.
        GlobalScope.launch(Dispatchers.Main) {
            delegate?.showToast(message)
            CommonKmmLogger.printLog("showToast : $message ")
        }
    }
}
