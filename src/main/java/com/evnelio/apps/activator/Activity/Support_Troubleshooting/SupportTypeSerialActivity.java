/*
 * Lets the user type a device serial and, if it maps to a device type, opens troubleshooting and
 * the support case for that serial. The input forces upper case, clears its error on every edit,
 * and treats the keyboard Done action or Enter as a tap on continue. The continue handler asks
 * QRUtils.GetDeviceType for a type. A null type rejects the serial: the error is shown in the
 * TextInputLayout and the scroll view is moved so the error can be seen. onStart flags the support
 * flow and refreshes the labels every time.
 */
package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.setapp_lib.SupportHelper;

public class SupportTypeSerialActivity extends SetAppBaseActivity {

    // Views
    private TextView titleView;
    private EditText serialInput;
    private ScrollView scrollView;
    private TextInputLayout serialInputLayout;
    private Button continueButton;

    //=================================================================================
    // Lifecycle
    //=================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_type_serial);
        setToolbarBackButton(true);

        // This is logged on every creation of the screen, not on each start.
        mFirebaseAnalytics.logEvent("Type_Serial_Pressed", new Bundle());

        scrollView = (ScrollView) findViewById(R.id.sv);
        titleView = (TextView) findViewById(R.id.tv_title);
        serialInputLayout = (TextInputLayout) findViewById(R.id.til_serial);
        serialInput = (EditText) findViewById(R.id.et_serial);
        // Done is set as the IME action so that the listener below receives IME_ACTION_DONE.
        serialInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        serialInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the IME Done action triggers continue.
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // continueButton is only assigned further down in onCreate. This works because
                    // the listener fires only after onCreate has returned.
                    continueButton.callOnClick();
                }
                return false;
            }
        });
        // AllCaps turns typed "abc123" into "ABC123", so the serial read on continue is upper
        // case.
        serialInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        serialInput.setText("");

        serialInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, so an invalid-serial error disappears as soon as
                // the user edits the field.
                if (s.length() >= 0) {
                    serialInputLayout.setError(null);
                }
            }
        });

        continueButton = (Button) findViewById(R.id.btn_submit);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serialInputLayout.setError(null);
                String serial = serialInput.getText().toString();
                // A null type is the only case that rejects the serial. Any non-null type accepts
                // the text exactly as typed, with no trimming.
                QRUtils.DeviceType type = QRUtils.GetDeviceType(serial);
                if (type != null) {
                    d.w("Serial Entered:", serial);
                    openTroubleshooting(true, true);
                    // Troubleshooting opens first, then the support case opens with the serial and
                    // its detected type.
                    SupportHelper.getInstance().openSupportCaseUrl(serial, type);
                } else {
                    d.w("Invalid Serial entered: ", serial);
                    serialInputLayout.setError(null);
                    serialInputLayout.setError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Error_Invalid_Serial_Number__MAX_35"));
                    // Posting waits for the layout pass that follows setError, so getBottom
                    // already includes the newly shown error line when the scroll runs.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, serialInputLayout.getBottom());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unlike the other support screens, there is no mLastIntent check here, so the labels are
        // refreshed on every start.
        SupportHelper.getInstance().setFlagged(true);
        updateLabels();
    }

    //=================================================================================
    // UI
    //=================================================================================

    @Override
    protected void updateLabels() {
        super.updateLabels();

        if (titleView != null) {
            d.t("API_Activator_Troubleshooting_Enter_Details_Screen_Title__MAX_40", titleView);
        }

        if (serialInputLayout != null) {
            // The stroke, default hint and focused hint colors all use go_blue_button.
            serialInputLayout.setBoxStrokeColorStateList(ColorStateList.valueOf(getResources().getColor(com.evnelio.common.R.color.go_blue_button)));
            serialInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(com.evnelio.common.R.color.go_blue_button)));
            serialInputLayout.setHintTextColor(ColorStateList.valueOf(getResources().getColor(com.evnelio.common.R.color.go_blue_button)));
            serialInputLayout.setHint(LocalizationManager.getInstance().getString("API_Activator_Troubleshooting_Enter_Details_Screen_Input_Hint__MAX_40"));

            // This sits inside the layout check, so the button label is set only when
            // serialInputLayout was found.
            if (continueButton != null) {
                d.s("API_Activator_Continue", continueButton);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Enter Details";
    }

    //=================================================================================
    // Navigation
    //=================================================================================

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
