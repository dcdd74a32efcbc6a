/*
 * Declares an empty JSEngine class with no state or behavior.
 */
package io.abner.flutter_js

class JSEngine {

}
