/*
 * Decides per device serial number whether an upgrade flow applies and which screens, questions
 * and activation data go with it. Sync clears stale persisted entries, runs local preconditions,
 * fetches eligibility data from the API and stores it in mapOfData under the upper-cased serial.
 * The checks then read that map and test OR-groups of AND-conditions against the device's
 * controllers, activation state and product types. Serials that pass are saved with a timestamp in
 * SharedStorage, and a recent entry short-circuits later checks. An in-memory skip list overrides
 * most answers, so syncing or skipping must come before the query methods return anything useful.
 */
package brileVel

import Logger.CommonKmmLogger
import Logger.KmmLoggerParam

import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import com.soywiz.klock.DateTime

import elteTia.ControllerMapping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import translations.getTranslation
import extensions.compareVersions

object BrileVelController {
    /**
     * Keyed by sn.uppercase(), so lookups must upper-case too; sync writes it on the Main
     * dispatcher, and an unknown serial makes every query return false or null.
     */
    internal var mapOfData: MutableMap<String, UpgradeEligibilityCheck> = mutableMapOf()
    /**
     * Held only in memory and matched with exact, case-sensitive contains, unlike mapOfData and
     * the persisted list.
     */
    private var skippedSN: MutableList<String> = mutableListOf()
    private var listOfEligibleSnsKeyOnDisk = "listOfCBUEligibleSnsKey"
    /**
     * Mirror of the persisted list; loadListOfEligibleSns replaces it wholesale, so it reflects
     * storage only right after a load.
     */
    private var listOfEligibleSns = ListOfEligibleSnsJson()

    /**
     * Reloads from storage before appending so the saved JSON keeps earlier entries; if that
     * fails, the saved list holds only this entry. Repeated passes append the same serial again
     * with a new timestamp.
     */
    private fun addToListOfEligibleSns(sn: String) {
        try {
            loadListOfEligibleSns()
            listOfEligibleSns.list.add(Pair(DateTime.now().unixMillisLong , sn))
        } catch (e: Exception) {
            val list = arrayListOf<Pair<Long, String>>()
            list.add(Pair(DateTime.now().unixMillisLong , sn))
            listOfEligibleSns.list = list
        }
        SharedStorage.save(listOfEligibleSns.jsonToString(), listOfEligibleSnsKeyOnDisk)
    }

    /**
     * A null selection means no constraint and passes. Each selection item is one accepted set,
     * and the answer passes if all its translated values fit in some set. Example: sets [a,b] and
     * [c]; answer [b] passes, answer [a,c] fails. An empty answer list passes whenever at least
     * one set exists.
     */
    private fun checkAnswer(answer: Answer, selection: Selection?): Boolean {

        if (selection == null) return true

        if (answer.answer == null || answer.questionId == null) {
            return false
        }

        var isMeet = false

        for (item in selection.translated().selection ?: emptyList()) {
            val translatedAnswers = answer.answer!!.map {
                it.getTranslation()
            }
            if (item.containsAll(translatedAnswers)) {
                isMeet = true
                break
            }
        }

        if (isMeet){
            CommonKmmLogger.logEvent("CBU_Meet_Questions_Requirements")
        } else{
            val questionIdParam = KmmLoggerParam().apply {
                key = "questionId"
                stringValue = answer.questionId
            }
            val answersParam = KmmLoggerParam().apply {
                key = "answers"
                stringValue = answer.answer?.joinToString(",")
            }
            val params = listOf(questionIdParam, answersParam)
            CommonKmmLogger.logEvent("CBU_Do_Not_Meet_Questions_Requirements",params )
        }

        return isMeet
    }

    /**
     * Keeps entries whose daysBetween result is at most 1 and saves them. The in-memory mirror is
     * not updated, so later readers reload from storage. An empty stored list returns without
     * saving, and exceptions are only logged.
     */
    private fun cleanListOfEligibleSns() {
        try {
            var resList = ListOfEligibleSnsJson()
            resList.list= arrayListOf()
            loadListOfEligibleSns()
            if (listOfEligibleSns.list.size == 0 ) {
                return
            }
            CommonKmmLogger.printLog("cleanListOfEligibleSns $listOfEligibleSns" )
            for (item in listOfEligibleSns.list) {
                val days =  extensions.daysBetween(DateTime.now().unixMillis,item.first)
                if (days<=1)
                    resList.list.add(item)
            }
            SharedStorage.save(resList.jsonToString(),listOfEligibleSnsKeyOnDisk)
        } catch (e:Exception){
            CommonKmmLogger.printLog("cleanListOfEligibleSns Exception ${e.stackTrace}")
        }
    }

    /**
     * Builds new Question objects with translated questionId, defaultSelection and options,
     * dropping null entries and copying type unchanged. Null input gives an empty list.
     */
    private fun getQuestionsWithTranslations(questions: List<Question>?) : List<Question> {
        val res = mutableListOf<Question>()
        if (questions == null){
            return res
        }
        for (question in questions) {
            val translateQuestion = Question().apply {
                if (question.questionId != null) {
                    this.questionId = question.questionId!!.getTranslation()
                }
                this.type = question.type
                this.defaultSelection = mutableListOf<String>().also { list ->
                    question.defaultSelection?.forEach { selection ->
                        selection?.let {
                            list.add(selection.getTranslation())
                        }
                    }
                }
                this.options = mutableListOf<String>().also { list ->
                    question.options?.forEach { option ->
                        option?.let {
                            list.add(option.getTranslation())
                        }
                    }
                }
            }
            res.add(translateQuestion)
        }

        return res
    }

    /**
     * Matches the serial case-insensitively against the persisted list without looking at
     * timestamps. Age is handled only by cleanListOfEligibleSns at the start of a sync.
     */
    private fun isEligibleRecently(sn: String?): Boolean {
        try {
            loadListOfEligibleSns()
            listOfEligibleSns.list.forEach {
                if (it.second.equals(sn, true)) {
                    CommonKmmLogger.printLog("BrileVelController: $sn isEligibleRecently ")
                    return true
                }
            }
        } catch (e:Exception){
            CommonKmmLogger.printLog("cleanListOfEligibleSns Exception ${e.stackTrace}")
            return false
        }

        return false

    }

    /**
     * Each element of conditions is one AND-group, and the first group that passes wins. It
     * records the serial as recently eligible, so the next upgradeEligibilityCheck returns early.
     * Null conditions or no passing group gives false.
     */
    private fun isMeetRequirement(check: UpgradeEligibilityCheck, deviceIdentity: DeviceIdentityKmm): Boolean {

        val list = check.required?.conditions

        if (list != null) {
            // OR Condition
            for (ands in list) {
                if (meetConditions(ands, deviceIdentity)) {
                    val sn = deviceIdentity.sn
                    if (sn != null) {
                        addToListOfEligibleSns(sn)
                    }

                    CommonKmmLogger.printLog("BrileVelController: ${deviceIdentity.sn} " +
                            "  meet Requirements ")
                    CommonKmmLogger.logEvent("CBU_Meet_First_Requirements")

                    return true
                }
            }

        }
        CommonKmmLogger.printLog("BrileVelController: ${deviceIdentity.sn} " +
                "  does not meet Requirements ")

        CommonKmmLogger.logEvent("CBU_Do_Not_Meet_First_Requirements")


        return false


    }

    private fun loadListOfEligibleSns(){
        try {
            val tempJson = SharedStorage.load(listOfEligibleSnsKeyOnDisk, "")
            listOfEligibleSns = if (tempJson != null && tempJson.isNotEmpty()){
                ListOfEligibleSnsJson().stringToJson(tempJson)
            }else{
                ListOfEligibleSnsJson()
            }
        }catch (e:Exception){
            listOfEligibleSns = ListOfEligibleSnsJson()
        }
    }

    /**
     * Every condition in the group must pass. Null entries and unrecognised condition names are
     * ignored, so an empty group passes.
     */
    private fun meetConditions(list: List<UpgradeCondition?>, deviceIdentity: DeviceIdentityKmm): Boolean {

        list.forEach {

            // check version
            if (it?.condition != null && it.condition.equals(CBUConditions.componentVersion.value, true)) {

                // Controllers lacking a type or version are skipped. Controllers of other types
                // than the condition's pass. A matching controller must fit at least one version
                // range, and the first that fails ends the group.
                deviceIdentity.controllers.forEach control@{ controller ->

                    if (controller.type == null || controller.version == null) {
                        return@control
                    }
                    var isMeetCondition = false
                    if (controller.type != null && ControllerMapping.run { it.type!!.getControllerTypeFromName() }.contains(controller.type!!.name)) {

                        if (it.versionRanges != null) {

                            it.versionRanges.forEach versions@{ vs ->

                                if (!isMeetCondition) {
                                    // A range counts when compareVersions against min is below 1
                                    // and against max is above -1. After one match, the
                                    // isMeetCondition guard skips the remaining ranges.
                                    if (controller.version!!.compareVersions(vs.min.orEmpty()) < 1
                                        && controller.version!!.compareVersions(vs.max.orEmpty())>-1) {
                                        isMeetCondition = true
                                        return@versions
                                    }
                                }


                            }

                        }

                    }else{
                        isMeetCondition = true
                    }

                    // Null versionRanges leaves isMeetCondition false, so a controller of the
                    // named type always fails here.
                    if (!isMeetCondition){
                        val message = "not meet version ${controller.type?.name}"
                        CommonKmmLogger.logEvent("CBU_Do_Not_Meet_Version_${controller.type?.name}")
                        CommonKmmLogger.printLog(message)
                        return false

                    }

                }

            }

            // check is Activated
            if (it?.condition != null && it.condition.equals(CBUConditions.isActivated.value, true)) {

                // Only a mismatch returns here; a match goes on to the remaining conditions in
                // the same group.
                if (it.value.equals("true", true) == deviceIdentity.isActivate) {
                    CommonKmmLogger.printLog("CBU_Meet_Is_Activated")
                }else{
                    CommonKmmLogger.printLog("not meet isActivated")
                    CommonKmmLogger.logEvent("CBU_Do_Not_Meet_Is_Activated")
                    return false
                }

            }

            // check allowed Products
            if (it?.condition != null && it.condition.equals(CBUConditions.AllowedProductType.value, true)) {

                // The value is a semicolon-separated list of names, and every controller must map
                // to one of them. A null value fails each controller, while a device with no
                // controllers passes.
                deviceIdentity.controllers.forEach { controller ->
                    var isFound = false
                    it.value?.split(";")?.forEach {

                        if (ControllerMapping.run { it.getControllerTypeFromName() }.contains(controller.type?.name)) {
                            isFound = true
                        }
                    }

                    if (!isFound) {
                        CommonKmmLogger.logEvent("CBU_Do_Not_Meet_Allowed_Product_${controller.type?.name}")
                        CommonKmmLogger.printLog("${controller.type?.name} is not found in allow controllers list")
                        return false
                    }

                }

            }

        }

        return true
    }

    /**
     * True only when a serial is given, not skipped, the device is not activated and the
     * eligibility check fails. That check can also append the serial to the persisted list.
     */
    private fun shouldStartNotPermittedScreen(sn: String?, deviceIdentity: DeviceIdentityKmm):Boolean{

        if (sn == null){
            return false
        }

        if (shouldSkipCBU(sn)) {
            return false
        }

        if (deviceIdentity.isActivate) {
            return false
        }

        if (upgradeEligibilityCheck(sn, deviceIdentity)) {
            return false
        }

        return true

    }

    /**
     * Sync passes null on success and when it exits early; it passes a message when the fetch
     * fails or returns no data.
     */
    interface BrileVelControllerInterface {
        fun onFinish(errorMessage: String?)
    }

    /**
     * check user answers with expected answers
     * @return true if answers is match
     * @return false if is not meet check points
     * **/
    fun checkAnswers(sn: String?, answers: List<Answer>?): Boolean {
        // An unknown serial gives false. Missing expected answers or missing user answers give
        // true. Expected answers for other question ids are ignored.
        sn?.let {
            CommonKmmLogger.printLog("BrileVelController: checkAnswers ...")
            val check = mapOfData[sn.uppercase()]

            if (check == null) {
                return false
            }

            val expectedAnswers = check.required?.expectedAnswers


            if (expectedAnswers != null && answers != null) {
                // only the first answer is compared against the expected answers
                answers.firstOrNull()?.let { answer ->
                    expectedAnswers.forEach { expectedAnswer ->
                        expectedAnswer?.let { expectedAnswer ->
                            val answerText = answer.questionId?.let { it.getTranslation() }
                            val  expectedAnswerText = expectedAnswer.questionId?.let { it.getTranslation() }
                            // Question ids are compared after translation, and two null ids count
                            // as equal, so a null-id expected answer is checked against a null-id
                            // answer.
                            if (answerText == expectedAnswerText && !checkAnswer(answer, expectedAnswer.expected)) {
                                CommonKmmLogger.printLog("BrileVelController: checkAnswers return false" +
                                        " for ${answer.questionId}...")
                                return false
                            }

                        }

                    }
                }

            }
            return true
        }

        return false
    }

    /**
     * return @Activation object if sn is exist in the list of data
     * return null if sn is not exist in the list of data
     * @sn serial number to check
     * **/
    fun getActivationData(sn: String?): Activation? {
        sn?.let {
            // Uses the same upper-cased key that sync writes.
            val check = mapOfData[sn.uppercase()] ?: return null

            return check.activation
        }

        return null

    }
    /**
     * return @Question object if sn is exist in the list of data
     * return null if sn is not exist in the list of data
     * @sn serial number to check
     * **/
    fun getQuestions(sn: String?): List<Question>? {
        sn?.let {
            val  check = mapOfData[sn.uppercase()] ?: return null

            // Translates on every call, so callers get fresh copies rather than the stored
            // questions.
            return getQuestionsWithTranslations(check.questions)
        }

        return null

    }

    /**
     * @return true if current sn already on disk so no need to fetch data from cloud
     * @return false if data not stored for this sn so we need to call api
     * **/
    fun isDataOnDisk(sn: String?): Boolean {

        // Despite the name, this reads the in-memory mapOfData, not SharedStorage. A skipped
        // serial reports true so callers do not fetch again.
        sn?.let {
            if (sn.isNotEmpty()) {
                if (shouldSkipCBU(sn)) {
                    // if skipped CBU for this sn then we should return true to prevent call api from cloud
                    return true
                }
                return mapOfData.containsKey(sn.uppercase())
            }
        }


       return false
    }

    /**
     * @return true if CBU was skipped for this sn and the screen should not be shown again.
     * **/
    fun shouldSkipCBU(sn: String?): Boolean {
        sn?.let {
            // Case-sensitive, so a serial skipped in one casing is not found in another.
            return skippedSN.contains(sn)
        }

        return false
    }

    /**
     * True only when data exists, eligible is explicitly false, isSkipped is false and the serial
     * is not in the skip list. A null eligible gives false.
     */
    fun shouldStartNotAllowedScreen(sn: String?, isSkipped: Boolean): Boolean {

        if (shouldSkipCBU(sn)){
            return false
        }

        val check = mapOfData[sn?.uppercase()]

        check?.let {
            return (it.eligible == false) && !isSkipped
        }

        return false
    }



    /**
     * add sn to skippedSN list.
     * **/
    fun skipCBUForSn(sn: String?) {
        sn?.let {
            // Keeps the list free of duplicates.
            if (!skippedSN.contains(sn)){
                skippedSN.add(sn)
            }
        }
    }

    /**
     * get required data from cloud
     * store data in list of data
     * **/
    fun syncUpgradeEligibilityDataIfSupported(sn: String?, deviceType: String?, model: String?, type: String?,
                                              authToken: String?, cbuci: BrileVelControllerInterface? = null) {

        // Stale persisted entries are pruned before any early return, so every call trims the list
        // even with null input.
        CommonKmmLogger.printLog("BrileVelController: start sync  ")
        cleanListOfEligibleSns()

        if (sn == null || deviceType == null){
            cbuci?.onFinish(null)
            return
        }


        val preCheck = CBUPreConditions().isEligible(authToken,model,type)

        // A failed precondition puts the serial in the skip list, so isDataOnDisk then returns
        // true and the check-and-screen methods stand down.
        if (!preCheck) {
            BrileVelController.skipCBUForSn(sn)
            CommonKmmLogger.printLog("BrileVelController: CBU Disabled")

            cbuci?.onFinish(null)
            return
        }

        CommonKmmLogger.logEvent("CBU_Fetch_Data_Start")

        SetAppAPiClient().upgradeEligibilityCheck(sn, deviceType, authToken, onSuccess = {

            if (it ==null){
                CommonKmmLogger.logEvent("CBU_Fetch_Data_Failed")
                CommonKmmLogger.printLog("BrileVelController: sync failed .. data in null ")
                // A null payload counts as failure and leaves mapOfData unchanged.
                cbuci?.onFinish("data is null")
            }else{
                // The map write and callback are posted to Main, so the success event and log
                // below can run before the data is stored.
                GlobalScope.launch(Dispatchers.Main) {
                    mapOfData[sn.uppercase()] = it
                    cbuci?.onFinish(null)
                }

                CommonKmmLogger.logEvent("CBU_Fetch_Data_Succeeded")

                CommonKmmLogger.printLog("BrileVelController: sync succeeded ")
            }

        }, onFailure = {
            CommonKmmLogger.printLog("BrileVelController: sync failed with error $it ")
            CommonKmmLogger.logEvent("CBU_Fetch_Data_Failed")
            cbuci?.onFinish(it)
        })

    }

    /**
     * 1- check if device is already eligible and exist on disk
     * 2- check if device is eligible based on conditions
     * **/
    fun upgradeEligibilityCheck(sn: String?, deviceIdentity: DeviceIdentityKmm): Boolean {

        if (sn == null) {
            return false
        }

        // A recent persisted pass wins even if mapOfData has no data for this serial, and
        // CBU_Start is not logged on this path.
        if (isEligibleRecently(sn)) {
            return true
        }

        CommonKmmLogger.logEvent("CBU_Start")

        val check = mapOfData[sn.uppercase()]

        if (check == null) {
            return false
        }

        // A null eligible counts as not eligible and logs the server's reason.
        if (check.eligible == true) {

            return isMeetRequirement(check, deviceIdentity)

        } else {

            CommonKmmLogger.printLog("BrileVelController: ${deviceIdentity.sn} " +
                    "  not  eligible ")

            val reasonParam = KmmLoggerParam().apply {
                this.key = "reason"
                this.stringValue = check.reason
            }
            CommonKmmLogger.logEvent("CBU_Not_Eligible", params = listOf(reasonParam))

            return false

        }

    }
}
