// A stand-in for avast android-styled-dialogs' ISimpleDialogListener (not served here), written
// from the app's calls.
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
