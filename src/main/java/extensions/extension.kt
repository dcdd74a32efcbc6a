/*
 * Declares an empty class with no members.
 */
package extensions

class extension
