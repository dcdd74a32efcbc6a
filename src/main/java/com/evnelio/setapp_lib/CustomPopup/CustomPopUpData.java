/*
 * Holds one popup definition as read from JSON by Gson: its name, template id, display details,
 * buttons, display conditions and a per-key table of translations. The dialog passes its text
 * fields through getTranslation, which turns a key into localized text with "en_US" and then the
 * key itself as fallbacks.
 */
package com.evnelio.setapp_lib.CustomPopup;

import com.google.gson.annotations.SerializedName;
import com.evnelio.common.utils.AppLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomPopUpData implements Serializable
{
	@SerializedName("popup_name")
	public String popup_name;

	@SerializedName("template_id")
	public String template_id;

	@SerializedName("popup_details")
	public CustomPopUpDetails popup_details;

	@SerializedName("buttons")
	public List<CustomPopupButton> buttons;

	@SerializedName("conditions")
	public CustomPopupConditions conditions;

	/**
	 * The outer key is the text key; the inner map is keyed by locale strings of the same form as
	 * the "en_US" fallback.
	 */
	@SerializedName("translations")
	private Map<String, Map<String, String>> translations = new HashMap<>();

	/**
	 * Lookup order is the exact locale, then "en_US", then the key itself. For example, key "T"
	 * with only an en_US entry and locale "fr_FR" returns the en_US text. The method returns null
	 * when the key, the locale or the table is null.
	 */
	public String getTranslation(String key, String key_locale)
	{
		AppLogger.logMessage("Custom popUp get translations for key:" + key + " and Locale:"+key_locale);

		if (key != null && translations != null && key_locale != null)
		{
			Map<String, String> value_for_specific_key = null;
			if (translations.containsKey(key))
			{
				value_for_specific_key = translations.get(key);

				if (value_for_specific_key != null && value_for_specific_key.containsKey(key_locale))
				{
					return value_for_specific_key.get(key_locale);
				}
				else if (value_for_specific_key != null && value_for_specific_key.containsKey("en_US"))
				{
					return value_for_specific_key.get("en_US");
				}
			}

			// no translation found: the key itself is shown
			return key;
		}
		else
		{
			return null;
		}
	}
}
