// A stand-in for avast android-styled-dialogs' IListDialogListener (not served here), written from
// the app's calls.
package com.avast.android.dialogs.iface;

public interface IListDialogListener {
    void onListItemSelected(CharSequence value, int number, int requestCode);
}
