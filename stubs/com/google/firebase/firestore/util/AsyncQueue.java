// A stand-in for Firestore's worker queue (not served here), written from the app's calls: the
// Firestore stand-in does its work at once, so the queue holds nothing.
package com.google.firebase.firestore.util;

/**
 * Empty, unlike Firestore's AsyncQueue, which has enqueue methods.
 */
public class AsyncQueue {
}
