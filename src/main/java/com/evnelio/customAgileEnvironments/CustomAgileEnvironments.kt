/*
 * Keeps the app's backend environment choice and a server-supplied list of custom environments in
 * SharedStorage under four string keys: the raw configuration JSON, the current environment, an
 * explicit user choice and the last environment that succeeded. setData stores a new configuration
 * and may switch the current environment when a newly matching entry is forced. syncEnvOnDisk
 * picks the current environment from the stored configuration unless a user choice exists. Empty
 * strings stand for unset values, and read failures are logged and fall back to the built-in
 * production or testing environment.
 */
package com.evnelio.customAgileEnvironments

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import translations.TranslationKey
import translations.TranslationManagerKmm
import unnamed.containsAny

/**
 * environments stays null when the JSON lacks that field, and every matching path treats null as
 * no entries.
 */
@Serializable
data class CustomAgileEnvironments(
    var environments: List<Environment>? = null,
) {
    companion object {
        /**
         * While the UserChoose key holds anything, syncEnvOnDisk leaves the current environment
         * alone; only updateEnvOnDisk with isUserChoose true writes or clears it.
         */
        private const val customAgileEnvironmentsEnvKeyOnDisk = "CustomAgileEnvironmentsEnvKey"
        private const val customAgileEnvironmentsEnvKeyOnDiskUserChoose = "customAgileEnvironmentsEnvKeyOnDiskUserChoose"
        private const val customAgileEnvironmentsJsonKeyOnDisk = "CustomAgileEnvironmentsJsonKey"
        private const val customAgileLastSucceededEnvironmentsEnvKeyOnDisk = "customAgileLastSucceededEnvironmentsEnvKey"

        /**
         * An environment id is appended to this prefix to form its translation key, e.g.
         * production gives API_Activator_Agile_Environment_production.
         */
        private val envTranslationPRefix = "API_Activator_Agile_Environment_"

        /**
         * Resets all four keys to the empty string, which every reader here treats as unset;
         * storage errors are swallowed without logging.
         */
        fun clearData() {
            try {
                SharedStorage.save("", customAgileEnvironmentsJsonKeyOnDisk)
                SharedStorage.save("", customAgileEnvironmentsEnvKeyOnDisk)
                SharedStorage.save("", customAgileLastSucceededEnvironmentsEnvKeyOnDisk)
                SharedStorage.save("", customAgileEnvironmentsEnvKeyOnDiskUserChoose)
            } catch (_: Exception) {
            }
        }

        /**
         * Production always comes first and testing second only when isQual is true, followed by
         * the matched custom entries in stored order; nothing is deduplicated, so a custom entry
         * with a built-in id appears twice.
         */
        fun findMatchingEnvironments(
            userEmail: String?,
            accountId: String?,
            userCountry: String?,
            isQual: Boolean,
        ): List<Environment> {
            val customAgileEnvironments = loadDataFromDisk()
            val mutableListEnvironments = mutableListOf<Environment>()
            mutableListEnvironments.add(prodEnv)
            if (isQual) mutableListEnvironments.add(testEnv)
            mutableListEnvironments.addAll(
                customAgileEnvironments.findMatchingEnvironments(
                    userEmail, accountId, userCountry
                )
            )
            return mutableListEnvironments
        }

        /**
         * Built once with the companion object, so its label uses the language active then;
         * getEnvOnDisk returns this same instance when nothing is stored.
         */
        val prodEnv =
            Environment(
                "production",
                TranslationManagerKmm.getString(TranslationKey("${envTranslationPRefix}production", defaultText = "Production"))
            )

        val testEnv =
            Environment(
                "testing",
                TranslationManagerKmm.getString(TranslationKey("${envTranslationPRefix}testing", defaultText = "Testing"))
            )

        /**
         * An empty value or any failure, including a parse error, yields an instance with null
         * environments, so callers can always match against the result.
         */
        private fun loadDataFromDisk(): CustomAgileEnvironments {
            try {
                val customAgileEnvironmentsJson = SharedStorage.load(customAgileEnvironmentsJsonKeyOnDisk, "")
                if (customAgileEnvironmentsJson.isEmpty()) return CustomAgileEnvironments()
                return getCustomAgileEnvironments(customAgileEnvironmentsJson)
            } catch (ex: Exception) {
                val errorMsg = "CustomAgileEnvironmentsJson: loadDataFromDisk exception -> ${ex.message}"
                CommonKmmLogger.printLog(errorMsg)
                return CustomAgileEnvironments()
            }
        }

        /**
         * Takes the JSON from the caller rather than from storage so updateEnvIfNeeded can parse
         * both an old and a new configuration; null, empty or unparsable input gives an empty
         * instance.
         */
        private fun getCustomAgileEnvironments(customAgileEnvironmentsJson: String?): CustomAgileEnvironments {
            try {
                if (customAgileEnvironmentsJson.isNullOrEmpty()) return CustomAgileEnvironments()
                return CustomAgileEnvironments().stringToJson(customAgileEnvironmentsJson)
            } catch (ex: Exception) {
                val errorMsg = "CustomAgileEnvironmentsJson: getCustomAgileEnvironments exception -> ${ex.message}"
                CommonKmmLogger.printLog(errorMsg)
                return CustomAgileEnvironments()
            }
        }

        /**
         * The first entry among the new configuration's matches that was absent from the old
         * matches and has force true becomes the current environment, not marked as a user choice.
         * Example: old matches [A], new matches [A, B forced, C forced] writes B only, because of
         * the break.
         */
        private fun updateEnvIfNeeded(
            prevValue: String?,
            updatedValue: String?,
            userEmail: String?,
            accountId: String?,
            userCountry: String?,
        ) {
            val prevMatchedEnvs = getCustomAgileEnvironments(prevValue).findMatchingEnvironments(
                userEmail, accountId, userCountry
            )
            val updatedMatchedEnvs = getCustomAgileEnvironments(updatedValue).findMatchingEnvironments(
                userEmail, accountId, userCountry
            )
            for (updatedMatchedEnv in updatedMatchedEnvs) {
                // contains uses Environment's equals on entries already given a translation and
                // stripped of configurations by findMatchingEnvironments.
                if (!prevMatchedEnvs.contains(updatedMatchedEnv) && updatedMatchedEnv.force != null) {
                    if (updatedMatchedEnv.force == true) {
                        updateEnvOnDisk(updatedMatchedEnv, false)
                        break
                    }
                }
            }
        }

        /**
         * The environment id itself is the default text; a null environment or id gives an empty
         * string.
         */
        private fun getTranslations(env: Environment?): String {
            if (env?.env != null) return TranslationManagerKmm.getString(
                TranslationKey("$envTranslationPRefix${env.env}", defaultText = env.env)
            )
            return ""
        }

        /**
         * A null argument clears the stored configuration but leaves the current and user-chosen
         * environments unchanged.
         */
        fun setData(
            updatedCustomAgileEnvironmentsJson: String?,
            userEmail: String?,
            accountId: String?,
            userCountry: String?,
        ) {
            try {
                if (updatedCustomAgileEnvironmentsJson == null) {
                    SharedStorage.save("", customAgileEnvironmentsJsonKeyOnDisk)
                } else {
                    // The previous configuration must be read before the save below, or the
                    // comparison would see the new JSON on both sides and never find a newly
                    // forced entry.
                    val prevCustomAgileEnvironments = loadDataFromDisk()
                    updateEnvIfNeeded(
                        prevCustomAgileEnvironments.jsonToString(),
                        updatedCustomAgileEnvironmentsJson,
                        userEmail,
                        accountId,
                        userCountry,
                    )
                    // Stored as given without validation; if it does not parse, later loads log
                    // the error and act as if there were no custom environments.
                    SharedStorage.save(
                        updatedCustomAgileEnvironmentsJson,
                        customAgileEnvironmentsJsonKeyOnDisk
                    )
                }
            } catch (ex: Exception) {
                val errorMsg = "CustomAgileEnvironmentsJson: updateData exception -> ${ex.message}"
                CommonKmmLogger.printLog(errorMsg)
            }
        }

        /**
         * Empty storage or a failure gives testing when isQual, otherwise production; a stored
         * environment gets a fresh label so it follows the current language.
         */
        fun getEnvOnDisk(isQual: Boolean): Environment {
            try {
                val envOnDisk = SharedStorage.load(customAgileEnvironmentsEnvKeyOnDisk, "")
                if (envOnDisk.isEmpty()) return if (isQual) testEnv else prodEnv
                val environment = Environment().stringToJson(envOnDisk)
                if (environment.env != null) environment.translation = getTranslations(environment)
                return environment
            } catch (ex: Exception) {
                val errorMsg = "CustomAgileEnvironmentsJson: getEnvOnDisk exception -> ${ex.message}"
                CommonKmmLogger.printLog(errorMsg)
                return if (isQual) testEnv else prodEnv
            }
        }

        /**
         * The last-succeeded value is used only when it parses and has an env id; otherwise this
         * falls through to getEnvOnDisk.
         */
        fun getLastSucceededEnvOnDisk(isQual: Boolean): Environment {
            try {
                val envOnDisk =
                    SharedStorage.load(customAgileLastSucceededEnvironmentsEnvKeyOnDisk, "")
                if (envOnDisk.length > 0) {
                    val environment = Environment().stringToJson(envOnDisk)
                    if (environment.env != null) {
                        environment.translation = getTranslations(environment)
                        return environment
                    }
                }
            } catch (ex: Exception) {
                CommonKmmLogger.printLog("getLastSucceededEnvOnDisk: exception -> ${ex.message}")
            }
            return getEnvOnDisk(isQual)
        }

        /**
         * Returns false without writing when a user choice is stored; otherwise it always writes
         * the current environment and returns true.
         */
        fun syncEnvOnDisk(userEmail: String?, accountId: String?, userCountry: String?, isQual: Boolean): Boolean {
            val envOnDiskUserChooseJson = SharedStorage.load(customAgileEnvironmentsEnvKeyOnDiskUserChoose, "")
            if (envOnDiskUserChooseJson.length > 0) return false

            val customAgileEnvironments = loadDataFromDisk()
            val matchedEnvironments =
                customAgileEnvironments.findMatchingEnvironments(userEmail, accountId, userCountry)
            if (matchedEnvironments.isNotEmpty()) {
                var matched = false
                // Each forced match is written in turn, so the last forced entry in configuration
                // order stays stored; with no forced entry or no matches, the isQual default is
                // stored.
                matchedEnvironments.forEach { environment ->
                    if (environment.force == true) {
                        matched = true
                        updateEnvOnDisk(environment, false)
                    }
                }
                if (matched == false) updateEnvOnDisk(if (isQual) testEnv else prodEnv, false)
            } else  updateEnvOnDisk(if (isQual) testEnv else prodEnv, false)

            return true
        }

        /**
         * With isUserChoose false only the current key changes, so an earlier user choice
         * survives; null with isUserChoose true clears both keys and lets syncEnvOnDisk run again.
         */
        fun updateEnvOnDisk(
            environment: Environment?,
            isUserChoose: Boolean = false,
        ) {
            try {
                if (environment == null) {
                    if (isUserChoose)
                        SharedStorage.save("", customAgileEnvironmentsEnvKeyOnDiskUserChoose)
                    SharedStorage.save("", customAgileEnvironmentsEnvKeyOnDisk)
                } else {
                    if (isUserChoose)
                        SharedStorage.save(
                            environment.jsonToString(),
                            customAgileEnvironmentsEnvKeyOnDiskUserChoose
                        )
                    SharedStorage.save(environment.jsonToString(), customAgileEnvironmentsEnvKeyOnDisk)
                }
            } catch (ex: Exception) {
                val errorMsg = "CustomAgileEnvironmentsJson: updateEnvOnDisk exception -> ${ex.message}"
                CommonKmmLogger.printLog(errorMsg)
            }
        }

        /**
         * When nothing is stored, getEnvOnDisk returns the shared prodEnv or testEnv, so the
         * translation assignment changes that instance in place.
         */
        fun updateLastSucceededEnvOnDisk(isQual: Boolean) {
            try {
                val env = getEnvOnDisk(isQual)
                env.translation = getTranslations(env)
                SharedStorage.save(
                    env.jsonToString(),
                    customAgileLastSucceededEnvironmentsEnvKeyOnDisk
                )
            } catch (ex: Exception) {
                val errorMsg = "updateLastSucceededEnvOnDisk: updateEnvOnDisk exception -> ${ex.message}"
                CommonKmmLogger.printLog(errorMsg)
            }
        }
    }

    /**
     * setData uses this to turn the loaded configuration back into a string for comparison.
     */
    private fun jsonToString(): String = Json.encodeToString(Companion.serializer(), this)

    /**
     * Does not read this; it returns a newly decoded object and skips unknown JSON keys instead of
     * failing.
     */
    private fun stringToJson(customAgileEnvironmentsJson: String): CustomAgileEnvironments {
        val json2 = Json {
            ignoreUnknownKeys = true
        }
        return (json2.decodeFromString(Companion.serializer(), customAgileEnvironmentsJson))
    }

    /**
     * A condition passes when any of its non-null fields passes containsAny against the matching
     * user value. Null configurations or conditions exclude the entry, but an empty conditions
     * list makes all() return true, so that entry matches every user.
     */
    fun findMatchingEnvironments(
        userEmail: String?,
        accountId: String?,
        userCountry: String?,
    ): ArrayList<Environment> {
        // An environment matches when every one of its conditions matches; one without conditions does not match
        val matchedEnvironments = environments?.filter { environment ->
            environment.configurations?.conditions?.all {
                (it.email != null && it.email.containsAny(userEmail, ignoreCase = true)) ||
                        (it.accountId != null && it.accountId.containsAny(accountId, ignoreCase = true)) ||
                        (it.country != null && it.country.containsAny(userCountry, ignoreCase = true))
            } ?: false
        }
        // Logs an event for every match, even with a null env id. Clearing configurations mutates
        // this instance's entries, so calling again on it would not match them; the callers here
        // parse a fresh instance each time.
        matchedEnvironments?.forEach { environment ->
            CommonKmmLogger.logEvent("Custom_Environments_Match_${environment.env}", null)
            if (environment.env != null) {
                environment.translation = getTranslations(environment)
                environment.configurations = null
            }
        }
        return ArrayList(matchedEnvironments ?: emptyList())
    }
}
