/*
 * Pairs a StatusSetApp and a DeviceIdentitySetApp, each built from the commissioning types, and
 * exposes two derived flags. Value equality, hashing and text output all delegate to these two
 * wrappers.
 */
package com.evnelio.setapp_lib.Modules;

import androidx.annotation.NonNull;

import commissioning.DeviceIdentity;
import commissioning.DeviceIdentityStatus;
import commissioning.Status;

import java.util.Objects;

public class IdentityStatusSetApp {

    public StatusSetApp status;
    public DeviceIdentitySetApp identity;

    /**
     * Both wrappers are built around null, so neither field is null after any constructor.
     */
    public IdentityStatusSetApp() {
        status = new StatusSetApp(null);
        identity = new DeviceIdentitySetApp(null);

    }

    /**
     * The argument must be non-null; its deviceStatus and deviceIdentity fields are wrapped.
     */
    public IdentityStatusSetApp(DeviceIdentityStatus status) {
        this.status = new StatusSetApp(status.deviceStatus);
        identity = new DeviceIdentitySetApp(status.deviceIdentity);
    }

    public IdentityStatusSetApp(Status status, DeviceIdentity identity) {
        this.status = new StatusSetApp(status);
        this.identity = new DeviceIdentitySetApp(identity);
    }

    /**
     * Returns the identity wrapper's setup-required value, boxed.
     */
    public Boolean getIdentityFlag(){

        return   identity.isSetupRequired();
    }

    /**
     * True only for the two ZENNERIO device modes; any other mode, including null, gives false.
     */
    public boolean isPreCommissioning() {
        Status.DeviceMode mode = status.getDeviceMode();
        return ( mode == Status.DeviceMode.ZENNERIO_NOT_ACTIVATED || mode == Status.DeviceMode.ZENNERIO_ACTIVATED);
    }

    /**
     * Equality and the hash both rest on the wrappers' own equals and hashCode, so the two methods
     * must stay consistent together.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        IdentityStatusSetApp that = (IdentityStatusSetApp) obj;
        return Objects.equals(status, that.status) &&
                Objects.equals(identity, that.identity);
    }

    @Override
    public int hashCode() {

        return Objects.hash(status, identity);
    }

    @NonNull
    @Override
    public String toString() {
        return  "IdentityStatus:\n"
                + status.toString() + "\n"
                + identity.toString();
    }

}
