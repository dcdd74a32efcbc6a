/*
 * Gives the host app a KmmLoggerParam subtype for event parameters.
 */
package initControllers

import Logger.KmmLoggerParam

class SetAppLoggerParam: KmmLoggerParam()
