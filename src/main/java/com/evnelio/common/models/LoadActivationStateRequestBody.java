/*
 * Carries the mode, level and duration sent as a Gson request body; only level and mode have
 * getters.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadActivationStateRequestBody
{
	@Expose
	@SerializedName("duration")
	private Integer duration;

	@Expose
	@SerializedName("level")
	private Integer level;

	@Expose
	@SerializedName("mode")
	private String mode;

	public LoadActivationStateRequestBody(String mode, Integer level, Integer duration) {
		this.duration = duration;
		this.level = level;
		this.mode = mode;
	}

	public Integer getLevel() {
		return level;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * Sets only level and duration, so mode keeps its default null.
	 */
	public LoadActivationStateRequestBody(Integer level, Integer duration)
	{
		this.duration = duration;
		this.level = level;
	}
}
