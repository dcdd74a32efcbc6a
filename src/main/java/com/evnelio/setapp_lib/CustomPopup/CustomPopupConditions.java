/*
 * Holds the targeting rules for a popup, mapped by Gson from JSON. Most rules are plain string
 * lists (SNs_range, PNs, accounts, installers, locations, sites, date ranges, screen ids),
 * alongside controller type and version pairs and two Boolean flags. Nothing here parses them, so
 * a range or date is whatever string the JSON holds.
 */
package com.evnelio.setapp_lib.CustomPopup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomPopupConditions implements Serializable
{
	@SerializedName("SNs_range")
	public List<String> SNs_range;

	@SerializedName("PNs")
	public List<String> PNs;

	@SerializedName("controllers")
	public List<CustomPopupControllers> controllers;

	@SerializedName("account_id")
	public List<String> account_id;

	@SerializedName("installer_id")
	public List<String> installer_id;

	@SerializedName("location_based")
	public List<String> location_based;

	@SerializedName("manufacture_site")
	public List<String> manufacture_site;

	@SerializedName("production_date_range")
	public List<String> production_date_range;

	@SerializedName("screen_ids")
	public List<String> screen_ids;

	@SerializedName("view_Only")
	public Boolean view_Only;

	@SerializedName("android")
	public Boolean android;

	@SerializedName("excluded_locations")
	public List<String> excluded_locations;

	@SerializedName("date_range")
	public String date_range;
}
