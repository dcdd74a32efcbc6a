/*
 * Holds one site's details, read from JSON by Gson and mapped to an XML siteDetails element by
 * Simple XML. The annotated fields are filled from the keys named in @SerializedName. The six
 * unannotated fields (account URL, physical map update time, local flag, map modified calendar,
 * tariff flag, account id) are not tied to any JSON key. They keep their defaults until callers
 * assign them through setters. Every accessor reads or writes a single field, with no checks or
 * conversion.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.GregorianCalendar;

import org.simpleframework.xml.Root;

/**
 * strict = false lets Simple XML skip elements and attributes that have no matching field, instead
 * of failing the whole read.
 */
@Root(strict = false, name = "siteDetails")
public class SolarSite2 {
    /**
     * These are plain String constants, so compare them with equals rather than ==.
     */
    public static final String FIELD_TYPE_SEI = "SEI";
    public static final String FIELD_TYPE_SMI = "SMI";

    private String fieldAccountUrl;
    private long lastPhysicalMapUpdate;
    /**
     * The explicit false matches the default a boolean field would get anyway.
     */
    private boolean isLocal = false;
    private GregorianCalendar mapLastModified;
    private boolean isTariffEnabled = false;
    private long accountId;

    /**
     * The JSON key "id" fills siteId. Because the field is a primitive long, a missing key leaves
     * 0.
     */
    @SerializedName("id")
    @Expose
    private long siteId;
    /**
     * The date strings are stored exactly as received. Nothing in this class parses or validates
     * them.
     */
    @SerializedName("installationDate")
    @Expose
    private String installationDate;
    @SerializedName("lastModifiedDraft")
    @Expose
    private String lastModifiedDraft;
    @SerializedName("lastModifiedPublished")
    @Expose
    private String lastModifiedPublished;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * peakPower is a primitive float, so a missing key reads as 0f and cannot be told apart from a
     * real zero.
     */
    @SerializedName("peakPower")
    @Expose
    private float peakPower;
    @SerializedName("type")
    @Expose
    private String fieldType;
    @SerializedName("currencyCode")
    @Expose
    private String currency;
    /**
     * tariff is 0f when the key is absent. isTariffEnabled is a separate field and is never
     * derived from this value.
     */
    @SerializedName("tariff")
    @Expose
    private float tariff;
    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("primaryModule")
    @Expose
    private ModuleResponse primaryModule;
    @SerializedName("account")
    @Expose
    private AccountResponse account;
    /**
     * The JSON key is "imageName" but the field is fieldImageUrl, so the getter returns whatever
     * string the server sent under that key.
     */
    @SerializedName("imageName")
    @Expose
    private String fieldImageUrl;

    public AccountResponse getAccount() {
        return account;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFieldAccountUrl() {
        return fieldAccountUrl;
    }

    public String getFieldImageUrl() {
        return fieldImageUrl;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public long getLastPhysicalMapUpdate() {
        return lastPhysicalMapUpdate;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public float getPeakPower() {
        return peakPower;
    }

    public ModuleResponse getPrimaryModule() {
        return primaryModule;
    }

    public long getSiteId() {
        return siteId;
    }

    public float getTariff() {
        return tariff;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isTariffEnabled() {
        return isTariffEnabled;
    }

    public void setAccount(AccountResponse account) {
        this.account = account;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFieldAccountUrl(String fieldAccountUrl) {
        this.fieldAccountUrl = fieldAccountUrl;
    }

    public void setFieldImageUrl(String fieldImageUrl) {
        this.fieldImageUrl = fieldImageUrl;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setLastPhysicalMapUpdate(long lastPhysicalMapUpdate) {
        this.lastPhysicalMapUpdate = lastPhysicalMapUpdate;
    }

    /**
     * The parameter is named local, so the plain assignment writes the isLocal field without
     * needing this.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPeakPower(float peakPower) {
        this.peakPower = peakPower;
    }

    public void setPrimaryModule(ModuleResponse primaryModule) {
        this.primaryModule = primaryModule;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setTariff(float tariff) {
        this.tariff = tariff;
    }

    public void setTariffEnabled(boolean tariffEnabled) {
        isTariffEnabled = tariffEnabled;
    }
}
