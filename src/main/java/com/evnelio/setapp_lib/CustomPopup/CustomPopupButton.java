/*
 * Describes one popup button as mapped by Gson. button_id becomes the Android view id used to find
 * the button again on click, the colours are strings passed to Color.parseColor, and button_action
 * selects what the dialog does.
 */
package com.evnelio.setapp_lib.CustomPopup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomPopupButton implements Serializable
{
	@SerializedName("button_id")
	public Integer button_id;

	@SerializedName("text")
	public String text_Button;

	@SerializedName("text_color")
	public String text_color;

	@SerializedName("background_color")
	public String background_color;

	@SerializedName("button_action")
	public String button_action;

	@SerializedName("link")
	public String link;

	@SerializedName("button_name")
	public String button_name;

	@SerializedName("button_type")
	public String button_type;
}
