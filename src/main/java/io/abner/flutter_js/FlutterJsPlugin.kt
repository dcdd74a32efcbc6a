/*
 * Registers a Flutter method channel named io.abner.flutter_js. It answers getPlatformVersion with
 * the Android release string and reports every other method as not implemented.
 */
package io.abner.flutter_js

import android.content.Context
import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterJsPlugin: FlutterPlugin, MethodCallHandler {

  companion object {
    private val engineMap = mutableMapOf<Any, Any>()
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val context: Context = flutterPluginBinding.applicationContext
    // Dart code must call methods on this exact channel name to reach onMethodCall.
    val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "io.abner.flutter_js")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      // For example, a device whose release is 14 returns "Android 14".
      result.success("Android ${Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
