/*
 * Serializable holder of grouped translation keys; translated() returns a new copy with each key
 * replaced by its looked-up text, keeping the grouping.
 */
package brileVel

import kotlinx.serialization.Serializable
import translations.TranslationKey
import translations.TranslationManagerKmm

@Serializable
data class Selection(
	var selection : List<List<String>>? = null,
) {
	fun translated() : Selection {
		val translatedSelection = mutableListOf<List<String>>()
		// A null selection yields a Selection holding an empty list, not null.
		selection?.forEach { selList ->
			val newSelList = mutableListOf<String>()
			selList.forEach { selKey ->
				selKey?.let {
					val text = TranslationManagerKmm.getString(TranslationKey(it, it))
					newSelList.add(text)
				}
			}
			translatedSelection.add(newSelList)
		}
		return Selection(translatedSelection)
	}
}
