/*
 * Carries the outcome of a firmware file check: which files are required, which were missing at
 * the start and which are still missing. It also holds the total size and flags for error, retry,
 * skipped fetching, a completed check and a ready mapping. The constructor fixes the error flag
 * and the three file sets. The other state is filled in afterwards through setters, except
 * proceedWithOldMapping, which is a public field written directly. toString summarises it for
 * logging.
 */
package com.evnelio.apps.activator;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class FirmwareUpdateResponse {
    private boolean hasError = false;
    /**
     * Null unless set; in that case toString prints an empty string in its place.
     */
    private UpdateFirmwareBase.FirmwareSyncError syncError = null;
    private int errorCode;
    private Set<String> requiredFiles;
    /**
     * These empty sets are replaced by the constructor arguments, so they may end up null.
     */
    private Set<String> initiallyMissingFiles = new HashSet<String>();
    private Set<String> currentlyMissingFiles = new HashSet<String>();
    /**
     * toString prints the size only when it is above zero.
     */
    private long totalSize;
    public boolean proceedWithOldMapping;
    private boolean skippingFileFetching = false;
    private boolean retryNeeded = false;
    private boolean checkComplete = false;
    private boolean mappingReady = false;

    public FirmwareUpdateResponse(boolean isError, Set<String> requiredFiles, Set<String> initiallyMissingFiles, Set<String> missingFiles) {
        this.hasError = isError;
        this.requiredFiles = requiredFiles;
        this.initiallyMissingFiles = initiallyMissingFiles;
        this.currentlyMissingFiles = missingFiles;
    }

    public final boolean isMappingReady()
    {
        return mappingReady;
    }

    public final Set<String> getRequiredFiles()
    {
        return requiredFiles;
    }

    public final Set<String> getCurrentlyMissingFiles()
    {
        return currentlyMissingFiles;
    }

    public final UpdateFirmwareBase.FirmwareSyncError getSyncError()
    {
        return this.syncError;
    }

    public final int getErrorCode()
    {
        return this.errorCode;
    }

    public final Set<String> getInitiallyMissingFiles()
    {
        return this.initiallyMissingFiles;
    }

    public final long getTotalSize()
    {
        return this.totalSize;
    }

    public final boolean isRetryNeeded()
    {
        return this.retryNeeded;
    }

    public final boolean hasError()
    {
        return hasError;
    }

    public final boolean isCheckComplete()
    {
        return this.checkComplete;
    }

    public final void setRetryNeeded(boolean value)
    {
        this.retryNeeded = value;
    }

    public final void setSyncError(UpdateFirmwareBase.FirmwareSyncError value)
    {
        this.syncError = value;
    }

    public final void setErrorCode(int value)
    {
        this.errorCode = value;
    }

    public final void setMappingReady(boolean value)
    {
        this.mappingReady = value;
    }

    public final void setTotalSize(long value)
    {
        this.totalSize = value;
    }

    public final void setCheckComplete(boolean value)
    {
        this.checkComplete = value;
    }

    public  final void setSkippingFileFetching(boolean value)
    {
        this.skippingFileFetching = value;
    }

    public final boolean isSkippingFileFetching()
    {
        return this.skippingFileFetching;
    }

    @NonNull
    @Override
    public final String toString() {
        // Requires initiallyMissingFiles to be non-null; currentlyMissingFiles is optional here
        // and is printed only when it has entries.
        String str = " Missing files Initially: " + initiallyMissingFiles.size();
        if (currentlyMissingFiles != null && !currentlyMissingFiles.isEmpty()) {
            str += ", Currently Missing Files: " + currentlyMissingFiles.size();
        }
        if (totalSize > 0) {
            str += ", total size (initially missing files): " + totalSize;
        }

        // The error and skipped-fetching notes are mutually exclusive, and the error wins when
        // both flags are set. Example: 2 files initially missing, none now, size 0 and no error
        // gives " Missing files Initially: 2".
        if (hasError) {
            str += " --->  Error: " + (syncError != null ? syncError.toString() : "") + ", (Proceed with old mapping: " + proceedWithOldMapping + ")";
        }
        else if(skippingFileFetching) {
            str += " (Skipping file fetching)"; 
        }

        return str;
    }
}
