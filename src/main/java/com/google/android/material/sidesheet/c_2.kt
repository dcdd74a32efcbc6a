/*
 * Lets one object, built from a captured receiver and an integer, serve as a callback for Android
 * accessibility, Firebase, Gson, camera analysis, tabs, dialogs, OkHttp and Flutter channel APIs.
 * Each override casts `target` to the type it needs. Where several behaviours share one interface,
 * it branches on `kind` to choose the receiver and the call. The last branch of every `when`
 * catches all other values, so an unlisted kind is treated as that branch's type. A wrong pairing
 * of target and kind only fails, with a ClassCastException, when the callback runs. The object
 * holds only its two constructor values, though the channel handlers write static state such as
 * ActivatorManager callbacks and the remote mode flag.
 */
package com.google.android.material.sidesheet

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Function
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.evnelio.apps.activator.ActivatorManager
import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningProcessingActivity
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity
import com.evnelio.apps.activator.Activity.SetAppBaseActivity
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.SupportOptionsActivity
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.TroubleshootingOptionsActivity
import com.evnelio.apps.activator.Activity.WebViewActivity
import com.evnelio.apps.activator.Activity.WelcomeActivity
import com.evnelio.apps.activator.StripingLengthDialog
import com.evnelio.apps.activator.utils.RemoteSetAppInterface
import com.evnelio.common.CommonInitializer
import com.evnelio.common.charts.comparative.ComparativeChartController
import com.evnelio.common.managers.LocalizationManager
import com.evnelio.common.managers.SettingsManager
import com.evnelio.common.models.QRData
import com.evnelio.common.utils.D
import com.evnelio.common.views.SEDialog
import com.evnelio.installer_app.MainActivity
import com.evnelio.setapp_lib.Activity.HomeGateway.HomeGatewayScannedActivity
import com.evnelio.setapp_lib.Activity.HomeGateway.ScanHomeGatewayActivity
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity
import com.evnelio.setapp_lib.QRManager

import dev.fluttercommunity.plus.sensors.SensorsPlugin
import dev.steenbakker.mobile_scanner.MobileScanner

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.util.ViewUtils
import io.reactivex.functions.Consumer

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.EMPTY_BYTE_ARRAY

import app.launch.MainActivityLauncher

// Shared callback object: `target` is the captured receiver and `kind` selects the behaviour
// inside each interface method.
class c_2(@JvmField val target: Any, @JvmField val kind: Int) :
    AccessibilityViewCommand,
    Continuation<Any?, Any?>,
    ComponentFactory<Any>,
    Function<Any?, Any?>,
    Consumer<Any>,
    ObjectConstructor<Any>,
    SEDialog.ButtonCallback,
    ActivityResultCallback<Any>,
    TabLayoutMediator.TabConfigurationStrategy,
    ImageAnalysis.Analyzer,
    ViewUtils.ViewVisitor,
    EventListener.Factory,
    MethodChannel.MethodCallHandler {

    /**
     * Reports whether the view is an instance of any class in the captured array, scanning in
     * order and stopping at the first match. An empty array gives false. Example: with classes
     * [Button, TextView] and a Button view, index 0 matches and the loop breaks with true.
     */
    override fun run(view: View): Boolean {
        // target must be an Array<Class<*>> here, and the element type is not checked by the cast.
        val classes = target as Array<Class<*>>
        var result = false
        var i = 0
        while (i < classes.size) {
            if (classes[i].isInstance(view)) {
                result = true
                break
            }
            i++
        }
        return result
    }

    /**
     * Routes a pushed value to one of five receivers by kind. Kinds 0 to 3 forward param as their
     * receiver expects it, and any other kind needs a ThickContent target and a Boolean param.
     */
    override fun accept(param: Any) {
        when (kind) {
            0 -> FirebaseInAppMessaging.a(target as FirebaseInAppMessaging, param as TriggeredInAppMessage)
            1 -> {
                val src = target as TaskCompletionSource<Any?>
                // Completes the captured task source with the received value;
                // TaskCompletionSource.setResult throws if that source is already complete.
                src.setResult(param)
            }
            2 -> {
                val src = target as AnalyticsEventsManager
                src.d(param as FetchEligibleCampaignsResponse)
            }
            3 -> {
                val src = target as TestDeviceHelper
                src.c(param as FetchEligibleCampaignsResponse)
            }
            else -> {
                val t = target as CampaignProto.ThickContent
                val p = param as Boolean
                // Only the vanilla and experimental payload cases log; any other payload case
                // passes silently. The Boolean is printed as it is, so a vanilla campaign with p =
                // true logs "Already impressed campaign <id> ? : true".
                val casePayload = t.M()
                if (casePayload.equals(CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                    Logging.b(
                        String.format("Already impressed campaign %s ? : %s", t.P().K(), p)
                    )
                } else if (casePayload.equals(CampaignProto.ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                    Logging.b(
                        String.format("Already impressed experiment %s ? : %s", t.K().K(), p)
                    )
                }
            }
        }
    }

    /**
     * Kind 0 hands the captured list to the FirestoreClient given as param; every other kind pairs
     * the captured FirebaseFirestore with the AsyncQueue param. Either way the value returned is
     * whatever that call produces.
     */
    override fun apply(param: Any?): Any? {
        when (kind) {
            0 -> {
                val src = target as List<*>
                val dst = param as FirestoreClient
                return dst.k(src)
            }
            else -> {
                val src = target as FirebaseFirestore
                val dst = param as AsyncQueue
                return FirebaseFirestore.a(src, dst)
            }
        }
    }

    /**
     * Returns the captured listener itself for every call, so all calls made through this factory
     * share one EventListener instance.
     */
    override fun create(call: Call): EventListener {
        val listener = target as EventListener
        val emptyBytes = EMPTY_BYTE_ARRAY
        return listener
    }

    /**
     * Every frame is forwarded together with the captured scanner; this override does not look at
     * kind.
     */
    override fun analyze(image: ImageProxy) {
        MobileScanner.d(target as MobileScanner, image)
    }

    /**
     * Builds a Firebase component from the container. Kind 1 ignores target and uses the heartbeat
     * controller's own registered factory, while kinds 0, 2 and all others go through a
     * registrar's static helper with the captured registrar.
     */
    override fun create(param: ComponentContainer): Any? {
        when (kind) {
            0 -> return CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, param)
            1 -> return DefaultHeartBeatController.component().getFactory().create(param)
            2 -> return FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, param)
            else -> return FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, param)
        }
    }

    /**
     * Kind 0 makes an instance of the captured class without running any constructor, through
     * Gson's UnsafeAllocator; other kinds call the captured no-arg constructor. Every failure is
     * rethrown as a RuntimeException whose message names the type or the constructor.
     */
    override fun construct(): Any? {
        when (kind) {
            0 -> {
                val t = target as Class<Any>
                try {
                    val allocator = UnsafeAllocator.INSTANCE
                    return allocator.newInstance(t)
                } catch (e: Exception) {
                    // Any allocation failure is wrapped, keeping the original exception as the
                    // cause.
                    throw RuntimeException(
                        "Unable to create instance of $t. Registering an InstanceCreator"
                                + " or a TypeAdapter for this type, or adding a no-args"
                                + " constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val constructor = target as Constructor<Any>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The constructor itself threw, so its own exception (e.cause) becomes the
                    // cause instead of the reflective wrapper, and the trace points into the
                    // constructor body.
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.12.0). " +
                                "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. " +
                                "If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Each tab takes its title from the chart controller's adapter for the same position, e.g. the
     * tab at position 2 gets getTabTitle(2).
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText((target as ComparativeChartController).getEnergyCompareAdapter().getTabTitle(position))
    }

    /**
     * Here kind is passed straight to setState as the sheet state to move to, and the command
     * always reports itself handled by returning true.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val t = target as SideSheetBehavior<*>
        t.setState(kind)
        return true
    }

    /**
     * Kind 5 sends the result to the troubleshooting screen; every other kind treats target as the
     * home gateway scan screen. In both cases result must be an ActivityResult.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            5 -> {
                val t = target as TroubleshootingOptionsActivity
                val r = result as ActivityResult
                t.refreshCountryLinks(r)
            }
            else -> {
                val t = target as ScanHomeGatewayActivity
                val r = result as ActivityResult
                t.forwardLauncherResult(r)
            }
        }
    }

    /**
     * Sends a dialog button press to the screen held in target, chosen by kind. Any kind other
     * than 2, 3, 4 or 6 falls to the home gateway screen.
     */
    override fun onClick(dialogInstance: SEDialog) {
        when (kind) {
            2 -> {
                val t = target as CentralCommissioningProcessingActivity
                t.dismissDialogAndFailSlave(dialogInstance)
            }
            3 -> {
                val t = target as IraSelectModelActivity
                IraSelectModelActivity.onDialogCancel(t, dialogInstance)
            }
            4 -> {
                val t = target as SupportOptionsActivity
                SupportOptionsActivity.onDisconnectDialogOk(t, dialogInstance)
            }
            6 -> {
                val t = target as StripingLengthDialog.StripingLengthDialogInterface
                // Logs, closes the dialog and then signals completion, so onComplete runs after
                // the dialog is dismissed.
                D.logMessage("Striping Length dialog dismissed")
                dialogInstance.dismiss()
                t.onComplete()
            }
            else -> {
                val t = target as HomeGatewayScannedActivity
                t.approveBackDialog(dialogInstance)
            }
        }
    }

    /**
     * Kinds 0 to 7 expect a MainActivity target and each serves one Flutter channel; any other
     * kind hands the call to SensorsPlugin. Most kinds first give ActivatorManager the activity as
     * context, then match call.method and answer unknown methods with notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        var c = 0 // holds MainActivity's static field, read at the start of each handler
        when(kind) {
            0 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                // Getting the singleton and passing the activity to initContext opens kinds 0 to 5
                // and 7, so the manager calls below run with a context set.
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                when (call.method) {
                    "analyticsHandler" -> {
                        // No reply is sent here; result is kept for a later one.
                        ActivatorManager.analyticsCallback = result
                    }
                    "sendLogsFromNative" -> {
                        ActivatorManager.getInstance()
                        ActivatorManager.initContext(activity)
                    }
                    else -> result.notImplemented()
                }
            }

            1 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                ActivatorManager.getInstance()
                // Turns on logging with the same arguments the welcome path uses.
                D.Init(true, 20)
                SetAppLibBaseActivity.remoteSetAppMode = true // Mark it as remote setapp mode
                // A non-string argument becomes null through the safe cast. Null or empty data
                // falls through to notImplemented, as does any other method name.
                val remoteSetAppData = call.arguments as? String
                if (call.method == "startRemoteSetApp" && !remoteSetAppData.isNullOrEmpty()) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // The pending result goes into the launcher stored as WebViewActivity's close
                    // callback, with mode 1; this branch sends no reply itself.
                    WebViewActivity.onCloseCallback = MainActivityLauncher(activity, result, 1)
                    intent.putExtra("REMOTE_SETAPP_DATA_INTENT", remoteSetAppData)
                    intent.putExtra("REMOTE_SETAPP_MODE_FLAG", true)
                    activity.startActivity(intent)
                } else {
                    result.notImplemented()
                }
            }
            2 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                ActivatorManager.getInstance()
                D.Init(true, 20)
                SetAppLibBaseActivity.remoteSetAppMode = true // Mark it as remote setapp mode
                // Method names are matched ignoring case here, unlike the other channels. The safe
                // call does nothing when no functions object is registered.
                if (call.method.equals("RemoteSetAppOnConnectionClosed", ignoreCase = true)) {
                    RemoteSetAppInterface.instance.functions?.onConnected()
                } else if (call.method.equals("RemoteSetAppOnConnectionDisconnected", ignoreCase = true)) {
                    RemoteSetAppInterface.instance.functions?.onDisconnected()
                } else {
                    result.notImplemented()
                }
            }
            3 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                val csrfToken = call.arguments as? String
                // Stores the token only when it is a non-empty string and then replies true;
                // anything else gets notImplemented.
                if (call.method == "updateCSRFToken" && !csrfToken.isNullOrEmpty()) {
                    ActivatorManager.getInstance()
                    ActivatorManager.initCsrfToken(csrfToken)
                    result.success(true)
                } else {
                    result.notImplemented()
                }
            }
            4 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                val token = call.arguments as? String
                if (call.method == "updateToken" && !token.isNullOrEmpty()) {
                    ActivatorManager.getInstance().initSsoToken(token)
                    // This channel replies with the integer 1 on success, where the CSRF channel
                    // replies with true.
                    result.success(1)
                } else {
                    result.notImplemented()
                }
            }
            5 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                when (call.method) {
                    "initSetAppContext" -> {
                        ActivatorManager.getInstance()
                        ActivatorManager.initContext(activity)
                    }
                    "setAppInitQr" -> {
                        // A null or non-string argument skips the update without any reply.
                        val strSerial = call.arguments as? String
                        if (strSerial != null) {
                            ActivatorManager.getInstance()
                            D.logMessage("setAppInitQr called with serial  $strSerial")
                            val qrData: QRData = QRData()
                            // The serial is put into fixed templates: serial 123 yields SSID
                            // SEDG-123 and serial number SJ1111-0123. Password and part number are
                            // the same for every serial.
                            qrData.setSSID("SEDG-$strSerial")
                            qrData.setPassword("12345678")
                            qrData.setPartNumber("SE_DummyPn_H-BNN4")
                            qrData.setSerialNumber("SJ1111-0$strSerial")
                            QRManager.getInstance().replaceData(qrData)
                        }
                    }

                    "openSetAppWelcome" -> {
                        ActivatorManager.getInstance()
                        // Shared settings are written first because the locale reload below reads
                        // the application context set on this line.
                        CommonInitializer.getInstance()
                            .setApplicationContext(activity)
                        CommonInitializer.getInstance()
                            .setSupportEmail("support@company.example")
                        CommonInitializer.getInstance().setServiceName("SetApp")
                        D.Init(true, 20)
                        ActivatorManager.getInstance()
                        LocalizationManager.getInstance()
                            .reloadCurrentLocale(CommonInitializer.getInstance().getApplicationContext())
                        ActivatorManager.getInstance()
                        ActivatorManager.initContext(activity)
                        // Start Setapp activity
                        val intent = Intent(activity, WelcomeActivity::class.java)
                        activity.startActivity(intent)
                        // The exit action is assigned after startActivity and carries the pending
                        // result with mode 0.
                        SetAppBaseActivity.exitAction =
                            MainActivityLauncher(
                                activity,
                                result,
                                0
                            )
                    }

                    "setUserEmail" -> {
                        ActivatorManager.getInstance()
                        ActivatorManager.initContext(activity)
                        ActivatorManager.getInstance()
                        // The same string is stored as both email and username; null or empty
                        // input changes nothing.
                        val userEmail = call.arguments as? String
                        if (!userEmail.isNullOrEmpty()) {
                            SettingsManager.getInstance()
                                .setEmailAndUsername(
                                    CommonInitializer.getInstance().getApplicationContext(),
                                    userEmail,
                                    userEmail
                                )
                        }
                    }

                    "logout" -> {
                        ActivatorManager.getInstance()
                        ActivatorManager.initContext(activity)
                        ActivatorManager.getInstance().logout()
                    }

                    else -> result.notImplemented()
                }
            }
            6 -> {
                val activity = target as MainActivity
                // Kind 6 hands the whole call and result to MainActivity's static handler and does
                // not set up ActivatorManager first.
                MainActivity.handleMethodCall(activity, call, result)
            }
            7 -> {
                val activity = target as MainActivity
                c = MainActivity.NO_FLAGS
                ActivatorManager.getInstance()
                ActivatorManager.initContext(activity)
                val jsonRecord = call.arguments as? String
                // The JSON string goes to setLocale as it is, and a handled call replies with 1.
                if (call.method == "setAppSyncTranslations" && !jsonRecord.isNullOrEmpty()) {
                    ActivatorManager.getInstance().setLocale(jsonRecord)
                    result.success(1)
                } else {
                    result.notImplemented()
                }
            }
            else -> {
                val t = target as SensorsPlugin
                SensorsPlugin.a(t, call, result)
            }
        }
    }

    /**
     * kind is passed to the provider's helper along with the finished task, so one object can
     * stand for several continuation variants.
     */
    override fun then(param: Task<Any?>): Any? {
        return FirebaseAuthCredentialsProvider.e(target as FirebaseAuthCredentialsProvider, kind, param)
    }
}
