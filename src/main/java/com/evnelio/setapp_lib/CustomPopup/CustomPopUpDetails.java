/*
 * Holds the display options for one popup, mapped by Gson from JSON. The text fields hold
 * translation keys. Among the nullable Boolean flags, the dialog treats null as false for the
 * checkbox, the default image and the close button, and keeps the button axis vertical unless it
 * is explicitly false.
 */
package com.evnelio.setapp_lib.CustomPopup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomPopUpDetails implements Serializable
{
	@SerializedName("title")
	public String title_text;

	@SerializedName("main_text")
	public String main_text;

	@SerializedName("do_not_show_again_box")
	public Boolean do_not_show_again_box;

	@SerializedName("do_not_show_again_text")
	public String do_not_show_again_text;

	@SerializedName("img_link")
	public String img_link;

	@SerializedName("default_image")
	public Boolean default_image;

	@SerializedName("ButtonAxisVertical")
	public Boolean is_buttons_layout_vertical;

	@SerializedName("once_per_session")
	public Boolean once_per_session;

	@SerializedName("once_per_scan")
	public Boolean once_per_scan;

	@SerializedName("close_button")
	public Boolean close_button;
}
