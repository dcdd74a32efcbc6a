/*
 * Keeps a translation map for one locale on disk and in memory, refreshes it from a server, and
 * answers string lookups with placeholder substitution. syncTranslations starts two independent
 * fetches. One downloads a versioned Portia file and stores its version only after the write
 * succeeds. The other writes the fetched key/value map as JSON, stamps a sync date and reloads the
 * file into translationsData. Persistent state lives in SharedStorage keys suffixed with the
 * locale name, and getString loads the map lazily using the saved locale when none is in memory.
 */
package translations

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.linecorp.abc.sharedstorage.SharedStorage
import com.soywiz.klock.DateTime
import extensions.daysBetween
import filesManager.FilesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Needed as an opt-in because loadDataFromDisk launches on GlobalScope.
 */
@DelicateCoroutinesApi
object TranslationManagerKmm {
    /**
     * Fallback source for getString when a key is absent from the loaded map; its answer then goes
     * through the same default-text and parameter handling as a map hit.
     */
    interface TranslationManagerInterface {
        fun getString(key: String): String
    }

    private const val folderForPortiaTranslations = "KmmTranslationsPortia"
    private const val folderForTranslations = "KmmTranslations"
    private const val localeSPKey = "KmmTranslationManagerLocale"
    private const val portiaTranslationsVersionSPKey = "KmmTranslationManagerPortiaTranslationsVersionSPKey"
    /**
     * Set by setInterface; while null, getString has no fallback and returns the key itself.
     */
    private var translationManagerInterface: TranslationManagerInterface? = null
    /**
     * Filled only by loadDataFromDiskSync after a successful decode and never cleared here, so a
     * loaded map stays until a later decode replaces it.
     */
    private var translationsData: TranslationsData? = null
    private const val translationsLastSyncDateSPKey = "KmmTranslationManagerTranslationsLastSyncDateSPKey"
    /**
     * A sync is still current when daysBetween gives a result no greater than this, so a result of
     * exactly 30 still counts.
     */
    private var maxGracePeriodDays = 30

    /**
     * The callback gets true only when data arrived and the write reported success; both failure
     * paths report false before logging.
     */
    private fun fetchPortiaTranslations(client: BaseAPiClient, locale: CommonSupportedLocales, function: (success: Boolean) -> Unit) {
        return client.fetchPortiaTranslation(locale, {
            if (it !== null) {
                FilesManager.writeFileBytes(locale.name, it,
                    { isWritten: Boolean -> function(isWritten) })
            } else {
                function(false)
                CommonKmmLogger.printLog("TranslationManagerKmm: fetch portia translations failed data is null")
            }
        }, { errCode: Int?, errorData : String? ->
            function(false)
            CommonKmmLogger.printLog("TranslationManagerKmm: fetch portia translations failed $errCode , $errorData")
        })
    }

    /**
     * Success passes this locale's version with null error fields, and failure passes a null
     * version with the error. updatePortiaTranslations ignores the error fields, so a failed
     * version fetch looks like a missing version and leads to a download.
     */
    private fun fetchPortiaTranslationsVersions(client: BaseAPiClient, locale: CommonSupportedLocales, function: (locale: String?, errData: String?, code: Int?) -> Unit) {
        return  client.fetchPortiaTranslationVersions({
                versions ->
            function(versions?.getVersionOfLocale(locale), null, null)
        }, { errCode: Int?, errData : String? ->
            CommonKmmLogger.printLog("TranslationManagerKmm: get portia translations version failed : $errData , $errCode")
            function(null, errData, errCode)
        })
    }

    /**
     * A null or empty map counts as failure and nothing is written, so the previous file and sync
     * date stay in place. The sync date moves only after a successful write, and
     * isDataOnDiskUpToDate reads that date later.
     */
    private fun fetchTranslations(client: BaseAPiClient, locale: CommonSupportedLocales, function: (success: Boolean) -> Unit) {
        return client.fetchTranslations(locale.value, {
                data: TranslationsData? ->
            val map = data?.map
            if(data == null || map == null || map.isEmpty()) {
                function(false)
            } else {
                val dataAsString = data.jsonToString()
                FilesManager.writeFile(folderForTranslations, locale.name, null, null, dataAsString, { isWritten: Boolean ->
                    if (isWritten) {
                        updateLastSyncDateForTranslations(locale)
                    }
                    function(isWritten)
                });
            }
        }, { errCode: Int?, errData : String? ->
            CommonKmmLogger.printLog("TranslationManagerKmm: failed to fetch Data From Server $errCode")
            function(false)
        })
    }

    /**
     * Returns the 0L default when no date was ever saved, and null only when the storage read
     * throws.
     */
    private fun getLastSyncDateForTranslations(locale: CommonSupportedLocales) : Long? {
        return try {
            SharedStorage.load(translationsLastSyncDateSPKey + locale.name, 0L)
        } catch (exc: Exception) {
            CommonKmmLogger.printLog("TranslationManagerKmm: getLastSyncDateForPortiaTranslations failed $exc")
            null
        }
    }

    /**
     * Gives "" when nothing was saved and null on a storage error; callers treat both as having no
     * version through isNullOrEmpty.
     */
    private fun getPortiaTranslationsVersionOnDisk(locale: CommonSupportedLocales): String? {
        return try {
            SharedStorage.load(portiaTranslationsVersionSPKey + locale.name, "")
        } catch (exc: Exception) {
            CommonKmmLogger.printLog("TranslationManagerKmm: getPortiaLocaleAndVersion failed: $exc")
            null
        }
    }

    /**
     * True only when a sync date could be read and lies within maxGracePeriodDays of now.
     */
    private fun isDataOnDiskUpToDate(locale: CommonSupportedLocales): Boolean {
        val lastSyncDateForPortiaTranslations = getLastSyncDateForTranslations(locale)
        return lastSyncDateForPortiaTranslations != null && daysBetween(DateTime.now().unixMillis, lastSyncDateForPortiaTranslations) <= maxGracePeriodDays
    }

    private fun loadDataFromDisk(locale: CommonSupportedLocales, function: (errorMessage: String?) -> Unit) {
        // The disk read and the callback both run on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            val result = loadDataFromDiskSync(locale)
            function(result)
        }
    }

    /**
     * Returns null on success and an error text for a null locale or an undecodable file. A
     * missing or empty file also returns null and leaves translationsData unchanged.
     */
    private fun loadDataFromDiskSync(locale: CommonSupportedLocales?) : String? {
        if(locale == null) return "invalid locale"
        val localeAsString = locale.name
        val readFromFileData = FilesManager.readFileContent(folderForTranslations, localeAsString, null, null)
        if(readFromFileData == null || readFromFileData.isEmpty()) {
            CommonKmmLogger.printLog("TranslationManagerKmm: failed to read Data From Disk")
            return null
        }
        val decodedData = TranslationsData().stringToJson(readFromFileData)
        if(decodedData == null || decodedData.map == null || decodedData.map?.isEmpty() == true) {
            CommonKmmLogger.printLog("TranslationManagerKmm: failed to decode Data From Disk")
            return "failed to decode Data From Disk"
        }
        // Assigned only after validation, so a bad file never replaces a map already in memory.
        translationsData = decodedData
        return null
    }

    private fun removeLastSyncDateForTranslations(locale: CommonSupportedLocales) {
        SharedStorage.save(null, translationsLastSyncDateSPKey + locale.name )
    }

    /**
     * For every locale except the given one, this clears the sync date, resets the stored version
     * to "" and removes both files; the given locale's data is kept.
     */
    private fun removeUnnecessaryDataOnDisk(locale: CommonSupportedLocales) {
        val allLocales = CommonSupportedLocales.values()
        allLocales.forEach {
            if(it.name != locale.name) {
                removeLastSyncDateForTranslations(it)
                SharedStorage.save("", portiaTranslationsVersionSPKey + it.name)
                FilesManager.removeFile(folderForPortiaTranslations, it.name, null, null );
                FilesManager.removeFile(folderForTranslations, it.name, null, null );
            }
        }
    }

    /**
     * getLocale reads this back, and getString uses it for its lazy load.
     */
    private fun setLocale(locale: CommonSupportedLocales) {
        SharedStorage.save(locale.name, localeSPKey)
    }

    /**
     * A null version leaves the stored version unchanged.
     */
    private fun setPortiaTranslationsVersion(locale: CommonSupportedLocales, version: String?) {
        try {
            if (version != null) {
                SharedStorage.save(version, portiaTranslationsVersionSPKey + locale.name)
            }
        } catch (exc: Exception) {
            CommonKmmLogger.printLog("TranslationManagerKmm: setPortiaTranslationsVersion failed: $exc")
        }
    }

    private fun updateLastSyncDateForTranslations(locale: CommonSupportedLocales ) {
        // Stored as epoch milliseconds, the same unit as DateTime.now().unixMillis in
        // isDataOnDiskUpToDate.
        SharedStorage.save(DateTime.now().unixMillisDouble.toLong(), translationsLastSyncDateSPKey + locale.name)
    }

    /**
     * Replaces {0}, {1} and so on with the list value at that index, e.g. "{0} of {1}" with
     * ["5","3"] gives "5 of 3". Presence is checked in the original text, so a placeholder that
     * appears only inside an inserted value is left alone.
     */
    private fun updateParams( params: List<String>?, text: String ) : String {
        if (params == null) {
            return text
        }
        var updatedText = text
        for (param in params.withIndex()) {
            if (text.contains("{${param.index}}")) {
                updatedText = updatedText.replace("{${param.index}}", param.value)
            }
        }
        return updatedText
    }

    private fun updatePortiaTranslations(client: BaseAPiClient, locale: CommonSupportedLocales, function: (success: Boolean) -> Unit) {
        // Skips the download and reports success when the stored version is not older than the
        // fetched one.
        fetchPortiaTranslationsVersions(client, locale, {
                fetchedPortiaLocaleVersion: String?, _: String?, _: Int? ->
            if(! isNeedToUpdatePortiaTranslationsOnDisk(locale, fetchedPortiaLocaleVersion)) {
                function(true)
            } else {
                // The fetched version is saved only after the download and write succeed.
                fetchPortiaTranslations(client, locale, { isFetched: Boolean ->
                    if (isFetched) {
                        setPortiaTranslationsVersion(locale, fetchedPortiaLocaleVersion)
                    }
                    function(isFetched)
                })
            }
        })
    }

    private fun versionStringToLong(version: String?) : Long
    {
        // A missing version scores lowest, so any parsable fetched version compares as newer.
        if(version == null) return 0

        try {
            val splitResult = version.split(".")
            if (splitResult.count() == 3)
            {
                // Only a three-part version is scored, e.g. "1.2.3" gives 1*1000000 + 2*1000 + 3 =
                // 1002003. Any other shape, or a part that isn't a number, gives 0.
                var versionInLong = splitResult[0].toLong() * 1000000
                versionInLong += splitResult[1].toLong() * 1000
                versionInLong += splitResult[2].toLong()
                return versionInLong
            }
        } catch (exc: Exception) {
            CommonKmmLogger.printLog("TranslationManagerKmm: convert version String to Long failed with error $exc")
        }
        return 0
    }
    /**
     * Returns null when nothing is saved or the saved name isn't a CommonSupportedLocales
     * constant, since valueOf throws and the exception is caught.
     */
    fun getLocale() : CommonSupportedLocales? {
        try {
            val savedLocale = SharedStorage.load(localeSPKey, "")
            if(savedLocale.isEmpty() == false) {
                return CommonSupportedLocales.valueOf(savedLocale)
            }
        } catch (exc: Exception ) {
            CommonKmmLogger.printLog("TranslationManagerKmm: failed to get saved locale $exc")
            return null
        }
        return null
    }

    /**
     * Wraps the key with an empty default text, so the default-text replacement in the overload
     * below never applies.
     */
    fun getString(key: String, params: List<String>?): String = getString(TranslationKey(key, ""), params)

    fun getString(key: TranslationKey, params: List<String>? = null  ) : String {
        // Lazy load on the calling thread; if no locale was saved, loadDataFromDiskSync returns
        // early and the map stays empty.
        if(translationsData?.map.isNullOrEmpty()) {
            loadDataFromDiskSync(getLocale())
        }
        var translatedString: String? = null
        if(translationsData?.map.isNullOrEmpty() == false ) {
            if(translationsData?.map?.keys?.contains(key.key) == true) {
                translatedString = translationsData?.map?.get(key.key)
            }
        }

        if(translatedString == null) {
            translatedString = translationManagerInterface?.getString(key.key)
            if(translatedString == null) {
                // The bare key comes back without parameter substitution.
                return key.key
            }
        }
        // If the translation appears inside the key, ignoring case, it is treated as untranslated.
        // For example, key "welcome_title" with translation "Welcome" contains "welcome", so a
        // non-empty defaultText is used. An empty translation is contained in every key and is
        // replaced the same way.
        val lowerCaseTextKey = key.key.lowercase()
        val lowercaseTranslatedString = translatedString.lowercase()
        if(lowerCaseTextKey.contains(lowercaseTranslatedString) && key.defaultText.isNotEmpty()) {
            translatedString = key.defaultText
        }
        return  updateParams(params, translatedString)
    }

    fun getUrlForPortiaFileTranslations(locale: CommonSupportedLocales) : String? {
        // Returns null when resolveFile finds no file.
        return FilesManager.resolveFile(folderForPortiaTranslations, locale.name, null, null)?.b()
    }

    fun getVersionForPortiaFileTranslations(locale: CommonSupportedLocales) : String? {
        return getPortiaTranslationsVersionOnDisk(locale)
    }

    /**
     * True when no version is stored, when the fetched version is null, or when the stored score
     * is lower. For example, "1.2.3" (1002003) against "1.3.0" (1003000) gives true. A fetched
     * version that doesn't parse scores 0 and never counts as newer.
     */
    fun isNeedToUpdatePortiaTranslationsOnDisk(locale: CommonSupportedLocales, fetchedTranslationVersion: String?) : Boolean {
        val versionOnDisk = getPortiaTranslationsVersionOnDisk(locale)
        if(!versionOnDisk.isNullOrEmpty() && fetchedTranslationVersion != null) {
            val versionOnDiskToLong = versionStringToLong(versionOnDisk)
            val fetchedVersionToLong = versionStringToLong(fetchedTranslationVersion)
            if(versionOnDiskToLong < fetchedVersionToLong) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Scores both versions the same way as isNeedToUpdatePortiaTranslationsOnDisk. Disk "1.2.3"
     * against fetched "1.2.3" gives true, and disk "2.0.0" against fetched "1.0.0" gives false; a
     * missing value on either side gives true.
     */
    fun isPortiaTranslationsUpToDate(locale: CommonSupportedLocales, fetchedTranslationVersion: String?) : Boolean {
        val versionOnDisk = getPortiaTranslationsVersionOnDisk(locale)
        if(!versionOnDisk.isNullOrEmpty() && fetchedTranslationVersion != null) {
            val versionOnDiskToLong = versionStringToLong(versionOnDisk)
            val fetchedVersionToLong = versionStringToLong(fetchedTranslationVersion)
            return versionOnDiskToLong <= fetchedVersionToLong
        }
        return true
    }

    /**
     * Replaces any interface set earlier.
     */
    fun setInterface(translationManagerInterface: TranslationManagerInterface) {
        this.translationManagerInterface = translationManagerInterface
    }

    /**
     * Returns false when no locale has been saved, which is the case before the first successful
     * sync.
     */
    fun shouldUpdateDataOnDisk(): Boolean {
        val localeFromSP = getLocale()
        localeFromSP?.let { return !isDataOnDiskUpToDate(it) }
        return false
    }

    fun syncTranslations(APiClient: BaseAPiClient, locale: CommonSupportedLocales, completion: CompletionHandlerKmm.TranslationInterface<Boolean>?) {
        // Runs independently of the fetch below; its result is only logged and has no effect on
        // completion.
        updatePortiaTranslations(APiClient, locale, {
                updatePortiaTranslationsSucceeded ->
            if(updatePortiaTranslationsSucceeded) {
                CommonKmmLogger.logEvent("Fetch_Portia_Translations_Succeeded", null)
            } else {
                CommonKmmLogger.logEvent("Fetch_Portia_Translations_Failed", null)
            }

            CommonKmmLogger.printLog("TranslationManagerKmm: updatePortiaTranslations completed with result $updatePortiaTranslationsSucceeded")
        })

        fetchTranslations(APiClient, locale, {
                fetchTranslationSucceeded ->
            if(fetchTranslationSucceeded) {
                CommonKmmLogger.logEvent("Fetch_SetApp_Translations_Succeeded", null)
            } else {
                CommonKmmLogger.logEvent("Fetch_SetApp_Translations_Failed", null)
            }
            loadDataFromDisk(locale, {
                    loadDataFromDiskResult ->
                val isSyncSucceeded = isDataOnDiskUpToDate(locale) && loadDataFromDiskResult == null
                if(isSyncSucceeded) {
                    // The locale is saved only on success, so otherwise the lazy load in getString
                    // keeps using the previous locale.
                    setLocale(locale)
                    removeUnnecessaryDataOnDisk(locale)
                }
                CommonKmmLogger.printLog("TranslationManagerKmm: syncTranslations -> $isSyncSucceeded")
                completion?.onComplete(isSyncSucceeded)
            })
        })
    }
}
