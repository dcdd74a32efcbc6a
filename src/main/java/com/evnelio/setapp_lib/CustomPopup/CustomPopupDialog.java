/*
 * Builds and shows a non-cancelable AlertDialog for one CustomPopUpData and routes button clicks
 * to actions. showDialog inflates the layout, then setupAndLocalize fills the image, localized
 * texts, checkbox and close button, and addButtons adds one Button per configured entry; only
 * after that is the dialog created. The click handlers read the dialog field at click time, so
 * they see the created dialog. A click is resolved by view id in onButtonClicked, and
 * buttonClicked performs the action through the caller's interface, CustomPopupManager and the
 * browser.
 */
package com.evnelio.setapp_lib.CustomPopup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomPopupDialog
{
	/**
	 * Implemented by the caller. Depending on the action, buttonClicked invokes close,
	 * startScanScreen or openUrlAndStartSearchingForWiFiScreen, and the close button invokes
	 * close.
	 */
	public interface CustomPopupDialogInterface
	{
		void openUrl(String url);

		void openUrlAndStartScanScreen(String url);

		void openUrlAndStartSearchingForWiFiScreen(String url);

		void startScanScreen();

		void close();
	}

	/**
	 * Shared by every handler: button lookups, event names and the don't-show-again key all come
	 * from this object, the last two from popup_name.
	 */
	private CustomPopUpData popData;
	/**
	 * Stays null until showDialog creates the dialog; buttonClicked returns early while it is
	 * null.
	 */
	private Dialog dialog;


	public CustomPopupDialog(CustomPopUpData data)
	{
		this.popData = data;
	}

	/**
	 * Returns without showing anything if the activity is null or finishing, or if the data or its
	 * popup_name is null, because popup_name is built into every event name and preference key.
	 */
	public void showDialog(final Activity activity, final CustomPopupDialogInterface callback)
	{
		if (activity == null || activity.isFinishing())
		{
			return;
		}
		if (popData == null || popData.popup_name == null)
		{
			AppLogger.logMessage("CustomPopDialog data is null");
			return;
		}
		AppLogger.logMessage("showing" + popData.popup_name + "Dialog");

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
		Bundle bundleAnalytics = new Bundle();
		// The event name is popup_name followed by "_Dialog_Show", for example
		// "promo_Dialog_Show".
		mFirebaseAnalytics.logEvent(popData.popup_name + "_Dialog_Show", bundleAnalytics);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater dialogInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = dialogInflater.inflate(R.layout.dialog_pop_up_wifi, null);

		// Both calls fill the inflated view before it is set on the builder, so the dialog is
		// created already populated.
		setupAndLocalize(dialogView, popData.popup_details, activity, callback);
		addButtons(dialogView, activity, popData.buttons, callback);

		builder.setView(dialogView);
		dialog = builder.create();
		// Back presses and outside taps cannot close the dialog; only the close button or a button
		// action dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The image file is looked up with the whole popup held in the field, while the popData
	 * parameter (the details) is only passed on to setDefaultImage. A file that decodes to null
	 * leaves the layout's image unchanged, and any exception, such as a missing file, falls back
	 * to setDefaultImage.
	 */
	private void loadImageFromStorage(View v, Context context, CustomPopUpDetails popData)
	{
		try
		{
			ImageView img = (ImageView) v.findViewById(R.id.custom_popup_dialog_image);

			File imgDir = CustomPopupManager.getInstance().getImgDir(this.popData);

			FileInputStream stream = new FileInputStream(imgDir);
			Bitmap b = BitmapFactory.decodeStream(stream);

			if(b != null)
			{
				img.setImageBitmap(b);
			}


		}
		catch (Exception e)
		{
			e.printStackTrace();
			setDefaultImage(v, popData);
		}
	}

	/**
	 * The frame is hidden unless default_image is explicitly true; in that case the bundled
	 * ic_wifi_locked drawable is shown.
	 */
	private void setDefaultImage(View v, CustomPopUpDetails popData)
	{
		ImageView img = (ImageView) v.findViewById(R.id.custom_popup_dialog_image);
		FrameLayout img_frame = (FrameLayout) v.findViewById(R.id.custom_pop_up_dialog_image_frame);

		if(popData == null || popData.default_image == null || popData.default_image == false)
		{
			img_frame.setVisibility(View.GONE);
		}
		else
		{
			img_frame.setVisibility(View.VISIBLE);
			img.setImageResource(R.drawable.ic_wifi_locked);
		}
	}

	private void setupAndLocalize(View dialogView, final CustomPopUpDetails popData, Context context,
	                              final CustomPopupDialogInterface callback)
	{
		// Null details return at once, leaving every view, including the image, the checkbox row
		// and the close button, in its layout default.
		if(popData == null)
		{
			return;
		}
		loadImageFromStorage(dialogView, context, popData);
		// Each text field is a key resolved with this locale, and the result is parsed as HTML, so
		// tags in a translation are rendered.
		String locale = SettingsManager.getInstance().getCurrentLocaleAsString(context);

		{
			TextView dialog_title = (TextView) dialogView.findViewById(R.id.custom_popup_dialog_title);
			if(popData.title_text != null)
			{
				dialog_title.setText(Html.fromHtml(this.popData.getTranslation(popData.title_text, locale)));
			}
		}

		{
			TextView main_text_view = (TextView) dialogView.findViewById(R.id.custom_popup_dialog_main_text);
			if(popData.main_text != null)
			{
				main_text_view.setText(Html.fromHtml(this.popData.getTranslation(popData.main_text, locale)));
			}
		}

		{
			LinearLayout do_not_show_again_layout = (LinearLayout) dialogView.findViewById(R.id.check_items_layout);
			CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.custom_popup_dialog_do_not_show_again_box);

			// The row is shown only when the flag is true; null counts as false.
			if(popData.do_not_show_again_box != null && popData.do_not_show_again_box)
			{
				do_not_show_again_layout.setVisibility(View.VISIBLE);

				if(popData.do_not_show_again_text != null)
				{
					checkBox.setText(Html.fromHtml(this.popData.getTranslation(popData.do_not_show_again_text, locale)));
				}
				else
				{
					// Used when the popup has no do_not_show_again_text key of its own.
					checkBox.setText(Html.fromHtml(LocalizationManager.getInstance().getString("API_Popup_Dialog_Do_Not_Show_Again__MAX_50")));
				}

				// Each click writes the current checked state for popup_name, so unchecking the
				// box again clears the setting.
				checkBox.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						CheckBox cb = (CheckBox) v;
						if (cb != null)
						{
							if (cb.isChecked())
							{
								Bundle bundleAnalytics = new Bundle();
								d.f().logEvent(CustomPopupDialog.this.popData.popup_name + "_Dialog_Do_Not_Show_Again", bundleAnalytics);

								CustomPopupManager.getInstance().setDontShowAgain(CustomPopupDialog.this.popData.popup_name, true);
							}
							else
							{
								CustomPopupManager.getInstance().setDontShowAgain(CustomPopupDialog.this.popData.popup_name, false);
							}
						}
					}
				});


			}
			else
			{
				do_not_show_again_layout.setVisibility(View.GONE);
			}
		}

		{
			ImageView close_button = (ImageView) dialogView.findViewById(R.id.custom_popup_dialog_close_button);

			// The close button is shown only when the flag is true; null counts as false.
			if(popData.close_button != null && popData.close_button)
			{
				close_button.setVisibility(View.VISIBLE);

				close_button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						Bundle bundleAnalytics = new Bundle();
						d.f().logEvent(CustomPopupDialog.this.popData.popup_name + "_Dialog_Close_Button", bundleAnalytics);

						// callback.close runs before dismiss, and nothing happens if the dialog is
						// no longer showing.
						if (dialog != null && dialog.isShowing())
						{
							if (callback != null)
							{
								callback.close();
							}
							dialog.dismiss();
						}
					}
				});
			}
			else
			{
				close_button.setVisibility(View.GONE);
			}
		}
	}

	private void addButtons(View dialogView, Context context, List<CustomPopupButton> buttons,
	                        final CustomPopupDialogInterface listener)
	{
		String locale = SettingsManager.getInstance().getCurrentLocaleAsString(context);

		if (buttons == null) return;
		LinearLayout btnlayout = (LinearLayout) dialogView.findViewById(R.id.buttons_layout);
		boolean is_buttons_layout_vertical = true;

		// The layout is horizontal only when the flag is explicitly false; missing details or a
		// null flag keep it vertical.
		if(this.popData.popup_details != null && this.popData.popup_details.is_buttons_layout_vertical != null &&
				this.popData.popup_details.is_buttons_layout_vertical == false)
		{
			is_buttons_layout_vertical = false;
		}

		if(!is_buttons_layout_vertical)
		{
			btnlayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		for (CustomPopupButton button : buttons)
		{
			if (button == null) continue;

			Button b = new Button(context);
			b.setAllCaps(false);

			// A button without text keeps the empty text of a new Button.
			if (button.text_Button != null)
			{
				b.setText(Html.fromHtml(popData.getTranslation(button.text_Button, locale)));
			}

			if (button.background_color != null)
			{
				// Color.parseColor accepts forms such as "#RRGGBB" and throws
				// IllegalArgumentException for any string it cannot parse. Nothing here catches
				// that, so showDialog stops at this point.
				b.setBackgroundColor(Color.parseColor(button.background_color));
			}

			if (button.button_id != null)
			{
				// The click handler finds the button again through this id. Without a button_id
				// the view keeps View.NO_ID (-1), which matches no entry, so the click only
				// dismisses the dialog.
				b.setId(button.button_id);
			}

			if (button.text_color != null)
			{
				b.setTextColor(Color.parseColor(button.text_color));
			}

			// Applied after background_color, so a "link" button is always transparent whatever
			// colour was set.
			if (button.button_type != null && button.button_type.equalsIgnoreCase("link"))
			{
				b.setBackgroundColor(Color.TRANSPARENT);
			}

			LinearLayout.LayoutParams lp;

			if(is_buttons_layout_vertical)
			{
				lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// In vertical mode each button fills the width with a 24-pixel gap above;
				// setMargins takes pixels.
				lp.setMargins(0,24,0,0);
			}
			else
			{
				lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(12,24,12,0);
				// A width of 0 lets the weights share the row: each button gets 100/size, so 4
				// buttons get 25.0 each. size also counts null entries skipped above, but since
				// all weights are equal the shares stay equal.
				lp.weight = 100.0f / (float)buttons.size();
			}

			b.setLayoutParams(lp);

			btnlayout.addView(b);

			b.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The button is found by the view id rather than by the captured object, so
					// entries with duplicate ids resolve to the last match.
					onButtonClicked(view.getId(), listener);
				}
			});
		}
	}

	/**
	 * Scans every button and keeps the last match, so two buttons with id 3 both run the second
	 * one's action. With no match, or a match without an action, the dialog is dismissed without
	 * calling the listener.
	 */
	private void onButtonClicked(Integer button_id, CustomPopupDialogInterface listener)
	{
		AppLogger.logMessage("Custom popup onButtonClicked " + button_id);

		CustomPopupButton button_to_invoke = null;

		for (CustomPopupButton button : this.popData.buttons)
		{
			if (button != null && button_id.equals(button.button_id))
			{
				button_to_invoke = button;
			}
		}
		if (button_to_invoke != null && button_to_invoke.button_action != null)
		{
			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Dialog_Click_On_" + button_to_invoke.button_action, bundleAnalytics);

			buttonClicked(button_to_invoke.button_action, button_to_invoke, listener);
			return;
		}

		if(dialog != null)
		{
			dialog.dismiss();
		}
	}

	/**
	 * A null dialog or listener makes every action do nothing and leaves the dialog open. Actions
	 * are compared case-insensitively with the constants below, and an action matching none of
	 * them also does nothing.
	 */
	private void buttonClicked(String action, CustomPopupButton button, CustomPopupDialogInterface listener)
	{
		if(action == null)
		{
			if(dialog != null)
			{
				dialog.dismiss();
			}
			return;
		}

		if (dialog == null)
		{
			return;
		}
		if (listener == null)
		{
			return;
		}

		if (action.equalsIgnoreCase(CustomPopupButtonActions.DISMISS))
		{
			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Close", bundleAnalytics);

			listener.close();
			dialog.dismiss();

		}
		else if (action.equalsIgnoreCase(CustomPopupButtonActions.OPEN_URL)
		)
		{
			if (button.link != null)
			{
				// This action keeps the dialog open and calls no listener method. The link opens
				// before cleanBeforeOpeningURL runs, and nothing happens if there is no link.
				Utils.openUrlInBrowser(button.link);
				cleanBeforeOpeningURL();
			}
		}
		else if(action.equalsIgnoreCase(CustomPopupButtonActions.OPEN_URL_DISMISS))
		{
			listener.close();
			dialog.dismiss();

			if (button.link != null)
			{
				// The dialog is dismissed first. After 100 ms, a new single-thread scheduler runs
				// the network cleanup and then opens the link on its own thread.
				ScheduledExecutorService scheduler
						= Executors.newSingleThreadScheduledExecutor();

				scheduler.schedule(new Runnable()
				{
					public void run()
					{
						cleanBeforeOpeningURL();
						Utils.openUrlInBrowser(button.link);
					}
				}, 100, TimeUnit.MILLISECONDS);
			}

			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Close", bundleAnalytics);
		}
		else if(action.equalsIgnoreCase(CustomPopupButtonActions.OPEN_URL_GO_TO_SCAN_SCREN))
		{
			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Close", bundleAnalytics);

			// Here startScanScreen runs before dismiss, whereas the START_SCAN_SCREN branch
			// dismisses first; any link opens after the network cleanup.
			listener.startScanScreen();
			dialog.dismiss();

			if (button.link != null)
			{
				cleanBeforeOpeningURL();
				Utils.openUrlInBrowser(button.link);
			}
		}
		else if(action.equalsIgnoreCase(CustomPopupButtonActions.OPEN_URL_GO_TO_WIFI_CONNECTION))
		{
			// The link is passed to the listener even when it is null, and this branch also opens
			// it in the browser itself when it is present.
			listener.openUrlAndStartSearchingForWiFiScreen(button.link);
			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Close", bundleAnalytics);


			dialog.dismiss();

			if (button.link != null)
			{
				cleanBeforeOpeningURL();
				Utils.openUrlInBrowser(button.link);
			}
		}
		else if (action.equalsIgnoreCase(CustomPopupButtonActions.START_SCAN_SCREN))
		{
			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Close", bundleAnalytics);

			dialog.dismiss();

			listener.startScanScreen();

		}
		else if (action.equalsIgnoreCase(CustomPopupButtonActions.SKIP_DONT_SHOW_AGAIN))
		{
			Bundle bundleAnalytics = new Bundle();
			d.f().logEvent(popData.popup_name + "_Close", bundleAnalytics);

			// Stores don't-show-again for popup_name before closing, the same setting the checkbox
			// writes.
			CustomPopupManager.getInstance().setDontShowAgain(popData.popup_name, true);

			dialog.dismiss();

			listener.close();
		}
	}

	/**
	 * Releases the NetworkBindingManager binding and, while the device is on the inverter network,
	 * starts a background Wi-Fi disconnect. Every link-opening branch calls it, before the link
	 * opens in most of them and just after it in OPEN_URL.
	 */
	private void cleanBeforeOpeningURL()
	{
		NetworkBindingManager.getInstance().releaseBinding();

		if (com.evnelio.setapp_lib.utils.Utils.isConnectedToInverterNetwork())
		{
			com.evnelio.setapp_lib.utils.Utils.disconnectWifiInBackground();
		}
	}
}
