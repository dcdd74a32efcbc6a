/*
 * Wraps one commissioning DeviceIdentity and also keeps static state about the latest identity:
 * setIdentity writes it, and fetchUrl and isIdentityRecent read it. fetchUrl turns a URL-type
 * string into an internal case number. It then picks a base URL and an optional sub-path,
 * preferring the nested WebUrls object over the identity's own fields. Instance methods answer
 * questions about the wrapped identity. getIdentityObject checks it against the QR serial and
 * isValidIdentity, then builds an IdentityObject of raw and filtered device lists plus
 * FirmwareVersionInfo lists. In manual mode it appends entries for dummy controllers that need an
 * update.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.DummyControllerHandler;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.DeviceIdentity;
import commissioning.WebUrls;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.Device;
import zenvidor.DeviceConnectionType;
import zenvidor.ProductFamily;
import zenvidor.ProductType;
import zenvidor.Version;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class DeviceIdentitySetApp {
    /**
     * May be null; hasIdentity, getSerial, isAllowed, isFlagSet and isSetupRequired each check it
     * before reading fields.
     */
    @Nullable private DeviceIdentity identity;

    /**
     * Shared by all instances and set by setIdentity together with lastIdentityTime; fetchUrl
     * returns empty URLs while it is null.
     */
    @Nullable public static DeviceIdentity currentIdentity = null;
    /**
     * Epoch milliseconds of the last setIdentity call; while null, isIdentityRecent returns false.
     */
    public static Long lastIdentityTime = null;
    /**
     * Version of the first PORTIA controller seen by setIdentity; kept unchanged when a later
     * identity is null or has no PORTIA controller.
     */
    public static Version portiaVersion = null;

    /**
     * Allowed values for fetchUrl's urlType; with SOURCE retention this only guides tooling, so
     * any string still compiles and an unknown one reaches fetchUrl.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdentityUrlType {String MONITORING_ONLY = "MONITORING_ONLY";
        String COMMISSIONING = "COMMISSIONING";
        String ZENNERIO = "ZENNERIO";
        String VIEW_ONLY = "VIEW_ONLY";
        String STATUS = "STATUS";
        String INSTALLATION_WIZARD = "INSTALLATION_WIZARD";
        String HOME_OWNER_COMMUNICATION_URL = "HOME_OWNER_COMMUNICATION_URL";
        String HOME_OWNER_EV = "HOME_OWNER_EV";
        String HOME_OWNER_STATUS_URL = "HOME_OWNER_STATUS_URL";
    }

    public DeviceIdentitySetApp(DeviceIdentity identity) {
        this.identity = identity;
    }

    /**
     * Reads the static currentIdentity, not an instance field; with no identity set, the result is
     * a UrlData whose url and fullUrl are both "".
     */
    public static UrlData fetchUrl(@IdentityUrlType String urlType) {
        d.w("PortiaManager: fetchURL called for: ", urlType);

        final DeviceIdentity identity = DeviceIdentitySetApp.currentIdentity;
        final UrlData urlData = new UrlData();
        if (identity != null) {
            final WebUrls webUrls = identity.webUrls;
            final boolean hasWebUrlsObject = webUrls != null;

            // Stays -1 for an unknown urlType; no case of the second switch matches -1, so url and
            // fullUrl end up empty.
            int id = -1;

            switch (urlType) {
                case IdentityUrlType.COMMISSIONING:
                    id = 2;
                    break;
                case IdentityUrlType.ZENNERIO:
                    id = 6;
                    break;
                case IdentityUrlType.STATUS:
                    id = 1;
                    break;
                case IdentityUrlType.VIEW_ONLY:
                    id = 7;
                    break;
                case IdentityUrlType.INSTALLATION_WIZARD:
                    id = 8;
                    break;
                case IdentityUrlType.HOME_OWNER_EV:
                    id = 3;
                    break;
                case IdentityUrlType.HOME_OWNER_COMMUNICATION_URL:
                    id = 4;
                    break;
                case IdentityUrlType.HOME_OWNER_STATUS_URL:
                    id = 5;
                    break;
                case IdentityUrlType.MONITORING_ONLY:
                    id = 0;
                    break;
            }

            String urlString = "";
            String appendPath = "";
            String url = "";
            String fullUrl = "";

            String homeUrlStr = identity.homeUrl;
            String myseBaseUrlStr = identity.myseBaseUrl;

            // Each case reads webUrls when it is present and otherwise the identity's own field;
            // INSTALLATION_WIZARD has no identity-level fallback and yields "" without webUrls.
            switch (id) {
                case 0:
                    urlString = (hasWebUrlsObject)
                            ? webUrls.monitoringOnlyBaseUrl
                            : identity.monitoringOnlyBaseUrl;
                    break;
                case 1: // Status update:
                    urlString = (hasWebUrlsObject)
                            ? webUrls.homeUrl
                            : homeUrlStr;
                    appendPath = (hasWebUrlsObject)
                            ? webUrls.statusUrl
                            : identity.statusUrl;
                    break;
                case 2: // Go to commissioning
                    urlString = (hasWebUrlsObject)
                            ? webUrls.homeUrl
                            : homeUrlStr;
                    break;
                case 6: // Go to pre-commissioning:
                    urlString = (hasWebUrlsObject)
                            ? webUrls.preCommissioningBaseUrl
                            : identity.preCommissioningBaseUrl;
                    break;
                case 7: // Go to View Only mode
                    urlString = (hasWebUrlsObject)
                            ? webUrls.viewOnlyUrl
                            : identity.viewOnlyUrl;
                    break;
                case 8: // Go to installation wizard
                    urlString = (hasWebUrlsObject)
                            ? webUrls.iwsBaseUrl
                            : "";
                    break;
                case 3: // Go to EV setup
                    urlString = (hasWebUrlsObject)
                            ? webUrls.myseBaseUrl
                            : myseBaseUrlStr;
                    appendPath = (hasWebUrlsObject)
                            ? webUrls.myseEvsaSetupSubUrl
                            : identity.myseEvsaSetupSubUrl;
                    break;
                case 4: // Go to communication
                    urlString = (hasWebUrlsObject)
                            ? webUrls.myseBaseUrl
                            : myseBaseUrlStr;
                    appendPath = (hasWebUrlsObject)
                            ? webUrls.myseCommunicationSubUrl
                            : identity.myseCommunicationSubUrl;
                    break;
                case 5: // Go to status
                    urlString = (hasWebUrlsObject)
                            ? webUrls.myseBaseUrl
                            : myseBaseUrlStr;
                    appendPath = (hasWebUrlsObject)
                            ? webUrls.myseStatusSubUrl
                            : identity.myseStatusSubUrl;
                    break;
            }
            // Base and path are joined with no separator: base B and status path S give fullUrl
            // "BS" and url "B". An empty or null base with a path gives just the path. url stores
            // the raw urlString, which can be null when the source field was null.
            url = !TextUtils.isEmpty(urlString) ? urlString : "";
            fullUrl = (!TextUtils.isEmpty(appendPath)) ? url + appendPath : url;

            urlData.fullUrl = fullUrl;
            urlData.url = urlString;
        }

        return urlData;
    }

    public final boolean hasIdentity() {
        return identity != null;
    }

    /**
     * True only when an identity is set and setIdentity ran under 1000 ms ago; e.g. a call 1500 ms
     * after setIdentity returns false.
     */
    public static boolean isIdentityRecent() {
        return DeviceIdentitySetApp.currentIdentity != null &&
                DeviceIdentitySetApp.lastIdentityTime != null &&
                System.currentTimeMillis() - DeviceIdentitySetApp.lastIdentityTime < (1000);
    }

    /**
     * Needs non-null serialNumber, isActivated and controllers; an empty controller list passes. A
     * null controller entry fails. A typed controller that is connected, or whose connected flag
     * is null, must carry major, minor and build. Disconnected or untyped controllers are not
     * version-checked.
     */
    public static boolean isValidIdentity(DeviceIdentity identity) {
        boolean validIdentity = false;
        if (identity != null
                && identity.serialNumber != null
                && identity.isActivated != null
                && identity.controllers != null) {
            validIdentity = true;

            for (int i = 0; i < identity.controllers.size(); i++) {
                if (identity.controllers.get(i) == null) {
                    validIdentity = false;
                    break;
                }
                final Controller controller = identity.controllers.get(i);
                if (controller.type != null &&
                        (controller.connected == null || controller.connected)) {
                    // Connected:
                    if (controller.version == null
                            || controller.version.major == null
                            || controller.version.minor == null
                            || controller.version.build == null) {
                        validIdentity = false;
                        break;
                    }
                }
            }

        }

        // Logs the failing identity next to the QR serial, SSID and part number so the two sources
        // can be compared.
        if (!validIdentity) {
            String qrInfo = "(QR Info= Serial:" + QRManager.getInstance().getSerialNumber()
                    + ", Ssid:" + QRManager.getInstance().getSsid()
                    + ", PN:" + QRManager.getInstance().getPartNumber()
                    + ")";
            String identityError = "Identity Invalid: " + String.valueOf(identity) + " " + qrInfo;
            AppLogger.logError(identityError);
            d.u(identityError, FirebaseCrashlytics.d());
        }

        return validIdentity;
    }

    /**
     * The time is stamped even for a null identity, which clears currentIdentity; portiaVersion is
     * then left as it was.
     */
    public static void setIdentity(DeviceIdentity deviceIdentity) {
        currentIdentity = deviceIdentity;
        lastIdentityTime = System.currentTimeMillis();

        if (currentIdentity != null) {
            // Get portia controller version:
            for (final Controller controller : currentIdentity.controllers) {
                if (controller.type == ControllerType.PORTIA) {
                    portiaVersion = controller.version;
                    if (portiaVersion != null) {
                        FirebaseCrashlytics.d().j("PORTIA_VERSION", Utils.versionToString(portiaVersion));
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).setUserProperty("PORTIA_VERSION", Utils.versionToString(portiaVersion));
                    }
                    break;
                }
            }
        }

        // lastIdentityTime was set just above, so this is true whenever the new identity is
        // non-null, and its toString is stored as "LAST_IDENTITY".
        if (DeviceIdentitySetApp.isIdentityRecent()) {
            // Save identity object to Crashlytics:
            FirebaseCrashlytics.d().j("LAST_IDENTITY", DeviceIdentitySetApp.currentIdentity.toString());
        }
    }

    /* Utils */

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceIdentity: \t")
                .append((identity != null) ? identity.toString() : "");

        return sb.toString();
    }

    public final DeviceIdentity getIdentity() {
        return identity;
    }

    @Nullable
    public final String getSerial() {
        return identity != null ? identity.serialNumber : null;
    }

    public final boolean isValid() {
        return isValidIdentity(identity);
    }

    /**
     * A null isReady counts as ready, so only a null identity or an explicit false isReady returns
     * false.
     */
    public final boolean isAllowed() {
        if (identity != null &&
                ((identity.isReady != null && identity.isReady) || identity.isReady == null)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns blockUpgradeEnabled.value, treating a null identity, flag object or value as false.
     */
    public final boolean isFlagSet() {
        if (identity != null && identity.blockUpgradeEnabled != null && identity.blockUpgradeEnabled.value != null) {
            return identity.blockUpgradeEnabled.value;
        }
        return false;
    }

    /**
     * A null identity or unknown activation gives false. When the QR part number maps to inverter
     * models, an inverterModelName is also required; otherwise activation alone decides. Example:
     * activated, part number with models, empty model name gives false.
     */
    public final Boolean isSetupRequired() {
        if (identity == null || identity.isActivated == null) {
            return false;
        }

        final String partNumber = QRManager.getInstance().getPartNumber();
        boolean isNewSetup;
        if (!TextUtils.isEmpty(partNumber)
                && !SetAppLibManager.getInstance().getMappingObject().getInverterModels(partNumber).isEmpty()) {
            isNewSetup = !TextUtils.isEmpty(identity.inverterModelName);
        } else {
            isNewSetup = true;
        }

        return (identity.isActivated && isNewSetup);
    }

    /**
     * Two wrappers are equal exactly when their identities are equal per DeviceIdentity.equals, or
     * both are null; hashCode uses the same field.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceIdentitySetApp that = (DeviceIdentitySetApp) o;
        return Objects.equals(identity, that.identity);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(identity);
    }

    /**
     * Returns null on each failed check (no identity, serial mismatch, invalid identity), logging
     * which check failed.
     */
    public final IdentityObject getIdentityObject() {
        // Checks:
        if (identity == null) {
            AppLogger.logMessage("getIdentityObject: identity null");
            return null;
        }

        final String qrSerial = QRManager.getInstance().getSerialNumber();

        // Pattern.quote makes the identity serial a literal, and CASE_INSENSITIVE find only needs
        // it somewhere inside the QR serial: identity "ab12" matches QR "XAB12-Y".
        boolean isMatchingSerialNumber = identity != null
                && identity.serialNumber != null
                && qrSerial != null
                && Pattern.compile(Pattern.quote(identity.serialNumber), Pattern.CASE_INSENSITIVE)
                .matcher(qrSerial)
                .find();

        if (!isMatchingSerialNumber) {
            AppLogger.logError("getIdentityObject Error: Invalid Serial. " + "QR:" + qrSerial + "," + "PORTIA:" + this.identity.serialNumber);
            return null;
        }

        if (!this.isValid()) {
            AppLogger.logMessage("getIdentityObject: Not valid.");
            return null;
        }

        // Carries two views: the identity's raw lists and the lists filtered by
        // UpdateFirmwareUtils, each with its own FirmwareVersionInfo list.
        IdentityObject identityObj = new IdentityObject();

        identityObj.isActivated = this.identity.isActivated;
        identityObj.validControllers = UpdateFirmwareUtils.getValidControllers(this.identity.controllers);
        // A new ArrayList holding the same device objects, so later changes to this list leave
        // identity.externalDevices untouched.
        ArrayList extDevicesCopy = new ArrayList<>();
        if (this.identity.externalDevices != null) {
            extDevicesCopy.addAll(this.identity.externalDevices);
        }
        identityObj.extDevicesCopy = extDevicesCopy;
        identityObj.validBatteries = UpdateFirmwareUtils.getValidBatteries(this.identity.batteries);

        identityObj.controllers = this.identity.controllers;
        identityObj.batteries = this.identity.batteries;
        identityObj.externalDevices = this.identity.externalDevices;

        identityObj.productFamily = this.identity.productFamily;
        identityObj.productType = this.identity.productType;

        // firmwareInfos is built from the raw lists and validFirmwareInfos from the filtered ones,
        // so the two can differ in length.
        identityObj.firmwareInfos = UpdateFirmwareUtils.getFirmwareVersionInfos(identityObj.controllers, identityObj.batteries, identityObj.externalDevices);
        identityObj.validFirmwareInfos = UpdateFirmwareUtils.getFirmwareVersionInfos(identityObj.validControllers, identityObj.validBatteries, identityObj.extDevicesCopy);

        if (SetAppLibManager.getInstance().isManualMode()) {
            // Add fake updates for the dummy controllers:
            final DummyControllerHandler dummyHandler = DummyControllerHandler.getInstance();
            // Same list object as identityObj.validFirmwareInfos, so each add below goes straight
            // into the result.
            final List opsList = identityObj.validFirmwareInfos;
            boolean hasFakeUpdate = false;
            if (SetAppLibManager.getInstance().isManualMode()) {
                for (DummyControllerHandler.DummyController dummyController : dummyHandler.getControllers()) {
                    // Skips null, unset and up-to-date dummy controllers; each remaining one adds
                    // one entry.
                    if (dummyController != null && !dummyController.isUnset() && dummyController.needsUpdate()) {
                        FirmwareVersionInfoResponse response;
                        // Battery types become a Battery using the dummy serial for its first two
                        // arguments and a fixed manufacturer string; all other types become a
                        // connected RF controller with id 0 and the parsed version.
                        if (ControllerTypeObject.IsBattery(ControllerTypeObject.Parse(dummyController.controllerType.name()))) {
                            Battery battery = new Battery(dummyController.serial, dummyController.serial,
                                    dummyController.currentVersion, "LG", Boolean.TRUE, dummyController.controllerType);
                            response = new FirmwareVersionInfoResponse(battery);
                        } else {
                            Controller.Builder builder = new Controller.Builder();
                            builder.type = dummyController.controllerType;
                            builder.id = 0;
                            builder.version = Utils.parseVersion(dummyController.currentVersion);
                            builder.serialNumber = dummyController.serial;
                            builder.connected = Boolean.TRUE;
                            builder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;
                            response = new FirmwareVersionInfoResponse(builder.build());
                        }
                        // A null file type lets FirmwareVersionInfo pick battery or controller
                        // from the parsed type.
                        opsList.add(new FirmwareVersionInfo(response, null));
                        hasFakeUpdate = true;
                    }
                }
            }
            // After any fake entry, firmwareInfos points to the same list as validFirmwareInfos,
            // so both fields share one list from here on.
            if (hasFakeUpdate) {
                identityObj.firmwareInfos = identityObj.validFirmwareInfos; // switch to manual mode list
            }
        }

        return identityObj;
    }

    /* Static Classes */

    public static class IdentityObject {
        public List<Controller> controllers = new ArrayList<>();
        public List<Battery> batteries = new ArrayList<>();
        public List<Device> externalDevices = new ArrayList<>();
        public ArrayList validControllers = new ArrayList<Controller>();
        public ArrayList validBatteries = new ArrayList<Battery>();
        public ArrayList extDevicesCopy = new ArrayList<Device>();
        public ArrayList validFirmwareInfos = new ArrayList<FirmwareVersionInfo>();
        public List<FirmwareVersionInfo> firmwareInfos = new ArrayList<FirmwareVersionInfo>();
        public Boolean isActivated;
        public ProductFamily productFamily;
        public ProductType productType;
    }

    /**
     * Result of fetchUrl: url is the chosen base, fullUrl the base plus any sub-path; the no-arg
     * constructor sets both to "".
     */
    public static class UrlData {
        String url;
        String fullUrl;

        public UrlData(String url, String fullUrl) {
            this.url = url;
            this.fullUrl = fullUrl;
        }

        public UrlData() {
            url = "";
            fullUrl = "";
        }

        public final String getUrl() {
            return url;
        }

        public final String getFullUrl() {
            return fullUrl;
        }

        /**
         * False for null or "", e.g. when fetchUrl had no identity or an unknown urlType.
         */
        public final boolean hasFullUrl() {
            return (!TextUtils.isEmpty(fullUrl));
        }
    }

}
