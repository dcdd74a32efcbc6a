// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
