/*
 * Parses a JSON string as PortiaTranslationVersions and reports it to Crashlytics when isValid
 * fails or parsing throws; null input is skipped.
 */
package baseApiClient

import Logger.CommonKmmLogger
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import translations.PortiaTranslationVersions

internal object PortiaVersionsValidator : (String?) -> Unit {

	override fun invoke(text: String?) {
		text?.let {
			try {
				// Uses the default Json, which rejects unknown keys, so they end up in the catch
				// below.
				val versions = Json.decodeFromString(
					Json.serializersModule.serializer<PortiaTranslationVersions>(),
					text
				)
				if (!versions.isValid()) {
					CommonKmmLogger.sendCrashlytics("PortiaTranslationVersions", "null keys -> $versions")
				}
			} catch (ex: Exception) {
				CommonKmmLogger.sendCrashlytics("PortiaTranslationVersions", "unknown keys  ${ex.message}")
			}
		}
	}
}
