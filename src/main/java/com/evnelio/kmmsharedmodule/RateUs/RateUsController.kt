/*
 * Decides whether to show a rate-us popup by combining rules from a RateUsJson config with session
 * flags that callers set while the app runs. The config comes from the constructor string when it
 * decodes, and is then saved to SharedStorage; otherwise the saved copy or a default RateUsJson is
 * used. shouldShowRateUsPopUp requires the config to be enabled and activationSucceeded to be set,
 * then checks elapsed time since installation and since the last error, then checks every failure
 * flag. A failure blocks the popup and stores a new error timestamp, and each call logs an event
 * per reason.
 */
package com.evnelio.kmmsharedmodule.RateUs

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import com.soywiz.klock.DateTime
import extensions.daysBetween
import initControllers.SetAppLoggerParam
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.serialization.json.Json

/**
 * The conditions string is parsed in init through setConditions, so rateUsEnablerJson is always
 * set before any other member can read it.
 */
@DelicateCoroutinesApi
class RateUsController(conditions:String? = "") {
  /**
   * These keys name both the SharedStorage entries and the logged event names.
   */
  companion object{
    private const val RATE_US_ELIGIBLE_TO_DISPLAY = "Rate_Us_Eligible_To_Display"
    private const val RATE_US_NOT_ELIGIBLE_TO_DISPLAY = "Rate_Us_Not_Eligible_To_Display"
    /**
     * Despite its name, this key stores the installation timestamp in milliseconds, not an
     * interval.
     */
    private const val RATE_US_TIME_INTERVAL_FROM_INSTALLATION =
      "RATE_US_TIME_INTERVAL_FROM_INSTALLATION"
    private const val RATE_US_LAST_ERROR_TIME_STAMP = "RATE_US_LAST_ERROR_TIME_STAMP"
    private const val RATE_US_ENABLER_JSON = "RATE_US_ENABLER_JSON"

  }

  var sufficientTimeFromLastError = false
  var sufficientHistoryFromInstallation = false
  var reachTroubleshootingScreen = false
  var failureDuringUpgrade = false
  var reachFailureScreenStatusError = false
  var reachFailureScreenSignalLost = false
  var activationSucceeded = false
  var communicationBeforeActivation = false
  /**
   * Starts true, so the popup stays blocked until a caller sets this to false after a successful
   * commissioning open.
   */
  var commissioningFailedToOpenSuccessfully = true
  var keepAliveDisconnections = false
  /**
   * Compared directly against connectingTimeLimitInSeconds, so callers must store seconds here.
   */
  var connectingDuration: Long = 0L
  var downloadMappingFailure = false
  /**
   * Only disconnections after the first one mark the upgrade as disrupted; see
   * notifyNetworkDisconnection.
   */
  private var networkDisconnectedCounter = 0
  private var wasNetworkDisconnectedDuringUpgrade = false

  // the enabler json used to contain rules (dynamically) according to which it will be decided to open/close the rate us popup
  private lateinit var rateUsEnablerJson: RateUsJson

  /**
   * The names of these constants are sent as the label parameter of not-eligible events.
   */
  enum class RateUsAnalyticsEnum {
    REACH_TROUBLESHOOTING_SCREEN,
    CONNECTION_TIME_LIMIT_PASSED,
    FAILURE_DURING_UPGRADE,
    REACH_FAILURE_SCREEN_STATUS_ERROR,
    REACH_FAILURE_SCREEN_SIGNAL_LOST,
    COMMISSIONING_FAILED_TO_OPEN_SUCCESSFULLY,
    DOWNLOAD_MAPPING_FAILURE,
    KEEP_ALIVE_DISCONNECTED,
    NETWORK_DISCONNECTED_DURING_UPGRADE,
    COMMUNICATION_BEFORE_ACTIVATION,
    NOT_ENOUGH_HISTORY_FROM_INSTALLATION,
    NOT_ENOUGH_TIME_FROM_LAST_ERROR
  }

  init {
    setConditions(conditions)
  }

  /**
   * On the first call, the current time is stored as the installation time, so the interval counts
   * from that first call.
   */
  private fun getInstallationTimestamp(): Long {
    if(!SharedStorage.all.containsKey(RATE_US_TIME_INTERVAL_FROM_INSTALLATION)) {
      // save application time stamp to be the default
      saveInstallationTimestamp()
    }
    return SharedStorage.load(
      RATE_US_TIME_INTERVAL_FROM_INSTALLATION,
      DateTime.nowUnixLong()
    )
  }

  /**
   * With no stored error, the default of 0 passes any configured interval.
   */
  private fun getLastErrorTimestamp(): Long {
    return SharedStorage.load(
      RATE_US_LAST_ERROR_TIME_STAMP,
      0L
    ) //time stamp 0 represent default time which is 1.1.1970 at 12AM GMT
  }

  /**
   * Returns a default RateUsJson when nothing is stored or the stored string no longer decodes.
   */
  private fun getSavedEnablerJson(): RateUsJson {
    return if (SharedStorage.all.containsKey(RATE_US_ENABLER_JSON)) {
      try {
       Json.decodeFromString(RateUsJson.serializer(), SharedStorage.load(
        RATE_US_ENABLER_JSON,
        Json.encodeToString(RateUsJson.serializer(), RateUsJson())
      )
      ) } catch (e: Exception) {
        RateUsJson()
      }
    }
    else RateUsJson()
  }

  /**
   Only if the application was installed for more than 'TimeIntervalFromInstallation' (determined in the enabler json)
   then getting false value to this function's result is ok
   */
  private fun isSufficientTimePassedFromAppInstallation(): Boolean {
    val appInstallationTimeStamp = getInstallationTimestamp()
    val currentTimeStamp = DateTime.nowUnix()
    // Days are converted to milliseconds to match nowUnix; for example, 7 days gives 604,800,000
    // ms.
    val timeIntervalToCheckInMillis: Long =
      rateUsEnablerJson.timeIntervalFromInstallationInDays*24*60*60*1000
    // True only when the installation time is more than the interval before now; the result is
    // also cached for sendAnalytics.
    val result = appInstallationTimeStamp < (currentTimeStamp.toLong() - timeIntervalToCheckInMillis)
    sufficientHistoryFromInstallation = result
    return result
  }

  /**
  Only if the last error occurred more than 'TimeIntervalFromLastError' time ago (determined in the enabler json)
  then getting false value to this function's result is ok
  */
  private fun isSufficientTimePassedFromLastError(): Boolean {
    val lastErrorTimeStamp = getLastErrorTimestamp()
    val currentTimeStamp = DateTime.nowUnix()
    val timeIntervalToCheckInMillis: Long =
      rateUsEnablerJson.timeIntervalFromLastErrorInDays*24*60*60*1000
    // Same rule as the installation check, measured from the last stored error time.
    val result = lastErrorTimeStamp < (currentTimeStamp.toLong() - timeIntervalToCheckInMillis)
    sufficientTimeFromLastError = result
    return result
  }

  private fun saveEnablerJson() {
    val enablerJsonString = rateUsEnablerJson.toJsonString()
    SharedStorage.save(enablerJsonString,
      RATE_US_ENABLER_JSON)
  }

  private fun saveInstallationTimestamp() {
    val currentTimeStamp = DateTime.nowUnixLong()
    SharedStorage.save(
      currentTimeStamp,
      RATE_US_TIME_INTERVAL_FROM_INSTALLATION
    )
  }

  private fun saveLastErrorTimestamp() { //will be called whenever a case which violates the conditions to display a popup takes place
    val currentTimeStamp = DateTime.nowUnixLong()
    SharedStorage.save(
      currentTimeStamp,
      RATE_US_LAST_ERROR_TIME_STAMP
    )
  }

  /**
   * Eligible calls log one event with no parameters; ineligible calls log a separate event for
   * each reason that holds, so one call can produce several events.
   */
  private fun sendAnalytics(isRateUsEligibleToDisplay: Boolean) {
    if (isRateUsEligibleToDisplay) {
      CommonKmmLogger.logEvent(RATE_US_ELIGIBLE_TO_DISPLAY, null)
    } else {
      if (reachTroubleshootingScreen)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.REACH_TROUBLESHOOTING_SCREEN.name
        )
      if (failureDuringUpgrade)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.FAILURE_DURING_UPGRADE.name
        )
      if (reachFailureScreenStatusError)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.REACH_FAILURE_SCREEN_STATUS_ERROR.name
        )
      if (reachFailureScreenSignalLost)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.REACH_FAILURE_SCREEN_SIGNAL_LOST.name
        )
      if (commissioningFailedToOpenSuccessfully)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.COMMISSIONING_FAILED_TO_OPEN_SUCCESSFULLY.name
        )
      if (downloadMappingFailure)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.DOWNLOAD_MAPPING_FAILURE.name
        )
      if (keepAliveDisconnections)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.KEEP_ALIVE_DISCONNECTED.name
        )
      // Uses the same comparison as shouldShowRateUsPopUp, and passes the duration as the value
      // parameter.
      if (connectingDuration > rateUsEnablerJson.connectingTimeLimitInSeconds)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.CONNECTION_TIME_LIMIT_PASSED.name,
          connectingDuration.toInt()
        )
      if (wasNetworkDisconnectedDuringUpgrade)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.NETWORK_DISCONNECTED_DURING_UPGRADE.name
        )
      if (communicationBeforeActivation)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.COMMUNICATION_BEFORE_ACTIVATION.name
        )
      // These two reasons read the flags cached by the time checks, and report the elapsed days as
      // the value.
      if (!sufficientHistoryFromInstallation)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.NOT_ENOUGH_HISTORY_FROM_INSTALLATION.name,
          daysBetween(
            DateTime.nowUnix(),
            getInstallationTimestamp()
          )
        )
      if (!sufficientTimeFromLastError)
        sendFirebaseEvent(
          RATE_US_NOT_ELIGIBLE_TO_DISPLAY,
          RateUsAnalyticsEnum.NOT_ENOUGH_TIME_FROM_LAST_ERROR.name,
          daysBetween(
            DateTime.nowUnix(),
            getLastErrorTimestamp()
          )
        )
    }
  }

  /**
   * Label and value are added as logger parameters only when they are non-null.
   */
  private fun sendFirebaseEvent(eventName: String, label: String?=null, value: Int?=null) {
    val properties = mutableListOf<SetAppLoggerParam>()
    label?.let { properties.add(SetAppLoggerParam().apply { key = "label"; stringValue = label}) }
    value?.let { properties.add(SetAppLoggerParam().apply { key = "value"; numberValue = value}) }
    CommonKmmLogger.logEvent(eventName, properties)
  }

  /**
   * Resets only the session flags, with commissioningFailedToOpenSuccessfully going back to true.
   * The config and the stored timestamps are kept.
   */
  fun clearPortiaFlagsOnly() {
    sufficientTimeFromLastError = false
    sufficientHistoryFromInstallation = false
    reachTroubleshootingScreen = false
    failureDuringUpgrade = false
    reachFailureScreenStatusError = false
    reachFailureScreenSignalLost = false
    activationSucceeded = false
    communicationBeforeActivation = false
    commissioningFailedToOpenSuccessfully = true
    keepAliveDisconnections = false
    connectingDuration = 0L
    networkDisconnectedCounter = 0
    wasNetworkDisconnectedDuringUpgrade = false
  }

  /**
   * First call moves the counter from 0 to 1 without setting the flag; the second and later calls
   * set wasNetworkDisconnectedDuringUpgrade.
   */
  fun notifyNetworkDisconnection() {
    if (networkDisconnectedCounter > 0) {
      wasNetworkDisconnectedDuringUpgrade = true
    }
    ++networkDisconnectedCounter
  }

  /**
   * A decodable string replaces the stored config. A blank or undecodable string falls back to the
   * stored config, or the default if none is stored.
   */
  fun setConditions(conditions: String?){
    if(!conditions.isNullOrBlank()){
      try{
        rateUsEnablerJson = Json.decodeFromString(RateUsJson.serializer(),conditions)
        saveEnablerJson()
      } catch (e:Exception){
        rateUsEnablerJson = getSavedEnablerJson()
      }
    } else{
      rateUsEnablerJson = getSavedEnablerJson()
    }
  }

  /**
   * Returns false with no analytics and no timestamp write when the config is disabled or
   * activation has not succeeded.
   */
  fun shouldShowRateUsPopUp(): Boolean {
    if(rateUsEnablerJson.isRateUsEnabled && activationSucceeded){
      // Because of &&, the last-error check runs only when the installation check passes.
      var shouldShowPopUp = (isSufficientTimePassedFromAppInstallation()
        && isSufficientTimePassedFromLastError())
      // Any failure overrides a passing time check and restarts the last-error interval. For
      // example, with a 3-day interval, the popup cannot show for 3 days after this call.
      if(failureDuringUpgrade || keepAliveDisconnections ||
        commissioningFailedToOpenSuccessfully ||
        reachFailureScreenSignalLost || reachFailureScreenStatusError ||
        downloadMappingFailure ||
        communicationBeforeActivation ||
        reachTroubleshootingScreen ||
        wasNetworkDisconnectedDuringUpgrade ||
        (connectingDuration > rateUsEnablerJson.connectingTimeLimitInSeconds))
      {
        // suppress popup display
        shouldShowPopUp = false

        // update last seen error timestamp
        saveLastErrorTimestamp()
      }
      sendAnalytics(shouldShowPopUp)

      if(shouldShowPopUp){
        CommonKmmLogger.printLog("RateUs: start rate us poup: ")
      }
      return shouldShowPopUp
    }
    return false
  }
}
