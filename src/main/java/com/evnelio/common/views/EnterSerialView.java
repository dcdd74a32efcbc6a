/*
 * Turns an EditText into a fixed-length masked serial field: every position starts as a hint
 * symbol, with hyphens at fixed slots, and each keystroke overwrites or restores one slot instead
 * of changing the text's length. The layout, the mask lengths and the hint come from styled
 * attributes in init(), and the order there matters because each length is derived from the prefix
 * attribute and the mask from the lengths. A TextWatcher snapshots the old text in
 * beforeTextChanged, rebuilds the masked text in onTextChanged, and moves the cursor and notifies
 * the listener in afterTextChanged. isDeletion carries the kind of edit from the middle step to
 * the last.
 */
package com.evnelio.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EnterSerialView extends LinearLayout {

	/**
	 * Picked by the serial_length attribute's ordinal: 0 is SHORT (the default) and 1 is LONG.
	 * LONG adds a hyphen after the prefix part.
	 */
	private enum SerialLength {
		SHORT,
		LONG
	}

	public interface InputChange {
		void onSerialChanged(String input);
	}
	
	/**
	 * With an empty prefix, LONG yields the mask XXXXXX-XXXXXXXXX-XX (19 characters) and SHORT
	 * yields XXXXXXXXX-XX (12 characters), taking X as the hint symbol.
	 */
	private static final int SERIAL_LENGTH_FULL = 19;
	private static final int SERIAL_LENGTH_WITHOUT_PREFIX = 12;
	private static final int SSID_LENGTH = 11;	
	private static final int SERIAL_PREFIX_DEFAULT_LENGTH = 6;
	private LinearLayout mSerialWrapperLL;
	private TextView mErrorTV;
	private TextView mPrefixInputLabelTV;
	private EditText mSerialET;	
	/**
	 * Total mask length, including the hyphens; set by setSerialLength().
	 */
	private int SERIAL_WITH_CHECKSUM_LENGTH;
	/**
	 * Index of the hyphen after the prefix part, used only when mLength is LONG. It shrinks by the
	 * length of the prefix attribute, which is shown in the label instead.
	 */
	private int SERIAL_PREFIX_LENGTH = SERIAL_PREFIX_DEFAULT_LENGTH;
	/**
	 * Index of the hyphen before the last two characters, always three less than the total length
	 * (16 for LONG with an empty prefix, 9 for SHORT).
	 */
	private int SERIAL_LENGTH;
	private String mHintSymbol;
	private SerialLength mLength;
	private InputChange mInputChangeListener;
	private int mHintColor;
	private String mHint;
	/**
	 * Text just before the current edit, or the bare hint when the field was empty. Each branch of
	 * the watcher edits this copy and writes it back.
	 */
	private StringBuilder mPrevSerialTyped;
	private StringBuilder mCurrentSerialTyped;
	private TextWatcher serialWatcher;
	private String mPrefixInput = "";
	private int mLastSelectionIndex;
	private int mPrevCharCount;
	private int mCurrentCharCount;
	/**
	 * Set to true for a deletion, false for an addition and null otherwise; afterTextChanged uses
	 * it to choose how far to move the cursor.
	 */
	private Boolean isDeletion = null;

	public EnterSerialView(Context context) {
		this(context, null);
	}

	public EnterSerialView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EnterSerialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * Empty text passes through the watcher, which resets isDeletion and leaves the field empty
	 * instead of showing the mask.
	 */
	public void clear() {
		mSerialET.setText(null);
	}

	/**
	 * Get the full serial number: prefix + serial number
	 */
	public String getFullSerialNumber() {
		// The field text keeps its hyphens, so the result is the prefix followed by the masked
		// text.
		return new StringBuilder(mPrefixInput).append(mSerialET.getText()).toString();
	}

	/**
	 * Get the SSID: the last 11 characters of the serial number, optionally preceded by "SEDG-"
	 */
	public String getSSID(boolean isNew) {
		// Takes the last SSID_LENGTH characters, or the whole text if it is shorter. For LONG text
		// ABCDEF-GHIJKLMNO-PQ this gives HIJKLMNO-PQ.
		String serial_last_11_digit = mSerialET.getText().toString();
		if (!TextUtils.isEmpty(serial_last_11_digit) && serial_last_11_digit.length() >= SSID_LENGTH) {
			serial_last_11_digit = serial_last_11_digit.substring(serial_last_11_digit.length() - SSID_LENGTH);
		}
		
		StringBuilder ssid = new StringBuilder();
		if (isNew) {
			ssid.append("SEDG-");
		}
		return ssid.append(serial_last_11_digit).toString();
	}

	public String getSerialNumber() {
		return mSerialET.getText().toString();
	}

	/**
	 * Checks run in order and stop at the first failure: blank, then an unfilled hint slot, then a
	 * wrong length, then the SSID check. Each failure also shows its message.
	 */
	public boolean isValid() {
		String serial = mSerialET.getText().toString();

		if (TextUtils.isEmpty(serial)) {
			setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100"));
			return false;
		} else if (serial.contains(mHintSymbol)) {
			setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100"));
			return false;
		} else if (serial.length() != SERIAL_WITH_CHECKSUM_LENGTH) {
			setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100"));
			return false;
		} else if (!isValidSSID()) {
			setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100"));
			return false;
		}

		return true;
	}
	
	public boolean isValidSSID() {
		String serial = mSerialET.getText().toString();
		
		if (TextUtils.isEmpty(serial) || serial.contains(mHintSymbol)) {
			return false;
		}
		
		// The SSID must split on '-' into exactly two parts. For example, HIJKLMNO-PQ gives
		// HIJKLMNO and PQ.
		String splittedSSID[] = getSSID(false).split("-");
		if (splittedSSID.length != 2) {
			return false;
		}

		return QRUtils.ValidateSSID(splittedSSID[0], splittedSSID[1]);
	}

	public void setAndShowError(String error) {
		mErrorTV.setText(error);
		showError(true);
	}

	public void setInputChangeListener(InputChange listener) {
		mInputChangeListener = listener;
	}

	/**
	 * When the watcher is attached, this text goes through it like any other edit.
	 */
	public void setInputText(String text) {
		setTintText(new StringBuilder(text));
	}

	/**
	 * Disables the field and dims it, but does not detach the watcher.
	 */
	public void setNonEditable() {
		mErrorTV.setVisibility(INVISIBLE);
        mSerialET.setEnabled(false);
        mSerialWrapperLL.setAlpha(0.5f);
	}

	/**
	 * Joins the label and the prefix with no separator; either one may be null or empty.
	 */
	public void setPrefixInputLabelText(String inputLabel, String prefixInput) {
		
		String actualLabel = "";
		if (!TextUtils.isEmpty(inputLabel)) {
			actualLabel = actualLabel.concat(inputLabel);
		}
		
		if (!TextUtils.isEmpty(prefixInput)) {
			actualLabel = actualLabel.concat(prefixInput);
		}
		mPrefixInputLabelTV.setText(actualLabel);
	}

	public void setSerialHint(String hint) {
		mSerialET.setHint(hint);
		this.mHint = hint;
	}

	public void setSerialInputMaxDigits() {
		// Allows one character beyond the mask, because typing into a full mask briefly makes the
		// text one longer before the watcher writes the mask back.
		mSerialET.setFilters(new InputFilter[] {new InputFilter.LengthFilter(SERIAL_WITH_CHECKSUM_LENGTH + 1)});
	}

	public void showError(boolean display) {
		if (display) {
			mSerialWrapperLL.setBackgroundResource(R.drawable.error_input_frame);
			mErrorTV.setVisibility(VISIBLE);
			// setListener(null) clears any end listener left on the view's shared animator by an
			// earlier fade-out, which would otherwise hide the error again when this fade ends.
			mErrorTV.setAlpha(0);
			mErrorTV.animate().alpha(1).setDuration(200).setListener(null).start();
		} else {
			// The normal frame is restored only when the 200 ms fade ends.
			mErrorTV.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							mErrorTV.setVisibility(INVISIBLE);
                            mSerialWrapperLL.setBackgroundResource(R.drawable.text_input_frame);
						}
					}).start();
		}
	}

	/**
	 * Overwrites one slot of the pre-edit text, so the length of the text never changes.
	 */
	private void addNewCharacter(int positionIdx, Character newCharacter) {

		isDeletion = false;

		mPrevSerialTyped.setCharAt(positionIdx, newCharacter);
		setTintText(mPrevSerialTyped);
	}

	/**
	 * position is one past the slot to clear. If that slot is a hyphen it is kept, and the hyphen
	 * checks below also clear the slot before it. For LONG with an empty prefix, position 7 keeps
	 * the '-' at 6 and clears index 5.
	 */
	private void deleteCharacter(int position) {

		isDeletion = true;
		
		int prevIdx = position - 1;
		if (prevIdx < SERIAL_WITH_CHECKSUM_LENGTH && mPrevSerialTyped.charAt(prevIdx) != '-') {
			mPrevSerialTyped.setCharAt(prevIdx, mHintSymbol.charAt(0));
		}
		
		if (position == SERIAL_PREFIX_LENGTH + 1 && mLength == SerialLength.LONG) {
			mPrevSerialTyped.setCharAt(position - 2, mHintSymbol.charAt(0));
		} 
		
		if (position == SERIAL_LENGTH + 1) {
			mPrevSerialTyped.setCharAt(position - 2, mHintSymbol.charAt(0));
		}

		setTintText(mPrevSerialTyped);
	}

	/**
	 * Counts each character except '-' in both strings, then walks the map with more distinct keys
	 * (the current text's map on a tie). It returns the first non-hint character that is missing
	 * from the other map or has a different count. Returning the hint symbol means no such
	 * character was found. HashMap order decides which character wins when several differ.
	 * Example: prev AB plus 15 X and current ABC plus 15 X gives C; prev AB and current AAB gives
	 * A.
	 */
	private Character findNewCharacter(StringBuilder prev, StringBuilder current) {

		Map<Character, Integer> prevHash = new HashMap<>();
		Map<Character, Integer> currHash = new HashMap<>();
		Map.Entry<Character, Integer> tmpEntry = null;
		Iterator<Map.Entry<Character, Integer>> longerHashIterator;
		Map<Character, Integer> shorterHash;

		for (int i = 0; i < prev.length(); i++) {
			if (prev.charAt(i) != '-') {
				Integer prevCount = prevHash.get(prev.charAt(i));
				if (prevCount == null) {
					prevHash.put(prev.charAt(i), 1);
				} else {
					prevHash.put(prev.charAt(i), ++prevCount);
				}
			}
		}
		
		for (int i = 0; i < current.length(); i++) {
			if (current.charAt(i) != '-') {
				Integer prevCount = currHash.get(current.charAt(i));
				if (prevCount == null) {
					currHash.put(current.charAt(i), 1);
				} else {
					currHash.put(current.charAt(i), ++prevCount);
				}
			}
		}

		if (prevHash.size() > currHash.size()) {
			longerHashIterator = prevHash.entrySet().iterator();
			shorterHash = currHash;
		} else {
			longerHashIterator = currHash.entrySet().iterator();
			shorterHash = prevHash;
		}

		while (longerHashIterator.hasNext()) {
			tmpEntry = longerHashIterator.next();
			if (shorterHash.get(tmpEntry.getKey()) == null) {
				// it is a new character so is not in the shorter hash
				if (tmpEntry.getKey() != mHintSymbol.charAt(0)) {
					return tmpEntry.getKey();
				}
			} else if (!shorterHash.get(tmpEntry.getKey()).equals(tmpEntry.getValue())) {
				// the counts are bigger/smaller because it is a new character
				if (tmpEntry.getKey() != mHintSymbol.charAt(0)) {
					return tmpEntry.getKey();
				}
			}
		}

		return mHintSymbol.charAt(0);
	}
	
	/**
	 * True when the two texts differ at most in hint symbols and hyphens.
	 */
	private boolean hasSameCharacters() {
		return findNewCharacter(mPrevSerialTyped, mCurrentSerialTyped) == mHintSymbol.charAt(0);
	}
	
	/**
	 * Handles pasted text with no hyphens, LONG only. For an empty prefix, 17 characters
	 * ABCDEFGHIJKLMNOPQ become ABCDEF-GHIJKLMNO-PQ. Eight characters ABCDEFGH become ABCDEF-GH,
	 * padded to XXXXXXX-XX for a total length of 19. Text shorter than the prefix part is left as
	 * is.
	 */
	private void fixBadSerialFromCopy() {
		
		String str = mCurrentSerialTyped.toString();
		if (mLength == SerialLength.LONG){
			if (str.length() >= SERIAL_LENGTH) {
				str = str.substring(0, SERIAL_PREFIX_LENGTH) + "-" + 
						str.substring(SERIAL_PREFIX_LENGTH, SERIAL_LENGTH - 1) + 
						"-" + str.substring(SERIAL_LENGTH - 1);
			} else if (str.length() >= SERIAL_PREFIX_LENGTH) {
				StringBuilder sb = new StringBuilder();
				sb.append(str.substring(0, SERIAL_PREFIX_LENGTH));
				sb.append("-");
				sb.append(str.substring(SERIAL_PREFIX_LENGTH));

				padWithHintSymbol(sb, str.length() + 1, SERIAL_WITH_CHECKSUM_LENGTH - 1);
				
				str = sb.toString();
			}
			
			mCurrentSerialTyped = new StringBuilder(str);
		}
	}
	
	/**
	 * Counts only filled slots: hint symbols and hyphens are skipped, so the bare mask counts as
	 * 0.
	 */
	private int getNumberOfActualCharacters(StringBuilder value) {

		int charsNumber = 0;

		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) != mHintSymbol.charAt(0)
					&& value.charAt(i) != '-') {
				charsNumber++;
			}

		}
		return charsNumber;
	}
	
	private int getNumberOfSymnols(StringBuilder value) {

		int symbolsNumber = 0;

		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == mHintSymbol.charAt(0)) {
				symbolsNumber++;
			}
		}

		return symbolsNumber;
	}

	/**
	 * mPrefixInput must be set before setSerialLength(), which reads its length. The lengths and
	 * the hint symbol must exist before setSerialInputMaxDigits() and setHintLength() use them.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.enter_serial_layout, this);

		mPrefixInputLabelTV = (TextView) view.findViewById(R.id.tv_prefix_input_label);
		
		mSerialET = (EditText) view.findViewById(R.id.et_serial_input);
		mSerialET.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		
		mErrorTV = (TextView) view.findViewById(R.id.tv_error);
		mSerialWrapperLL = (LinearLayout) view.findViewById(R.id.ll_input_wrapper);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnterSerialView, defStyle, 0);
		String inputLabel = a.getString(R.styleable.EnterSerialView_label);
		String prefixInput = a.getString(R.styleable.EnterSerialView_prefix);
		mPrefixInput = (!TextUtils.isEmpty(prefixInput) ? prefixInput : "");
		String hintSymbol = a.getString(R.styleable.EnterSerialView_hint_char);
		int prefixColor = a.getColor(R.styleable.EnterSerialView_prefix_color, getResources().getColor(R.color.text_dark));
		int hintColor = a.getColor(R.styleable.EnterSerialView_hint_color, getResources().getColor(R.color.input_hint_color));
		boolean isEnabled = a.getBoolean(R.styleable.EnterSerialView_is_enabled, true);
		// Any attribute value other than 0 or 1 makes values() throw.
		mLength = SerialLength.values()[a.getInt(R.styleable.EnterSerialView_serial_length, 0)];

		// A disabled field never gets the watcher attached (see below).
		if (!isEnabled) {
			mSerialET.setFocusable(false);
			mSerialET.setClickable(false);
		}
		
		setPrefixInputLabelText(inputLabel, prefixInput);
		setSerialLength();
		setHintSymbol(hintSymbol);
		setSerialInputMaxDigits();
		setHintLength();
		setPrefixColor(prefixColor);
		setHintColor(hintColor);
		Utils.SetAllCapFilter(mSerialET);
		mSerialET.setLongClickable(false);
		
		serialWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Any change hides the error shown by isValid().
				showError(false);
							
				// Empty text is left empty, with no mask, and the listener stays attached.
				if (TextUtils.isEmpty(s)) {
					isDeletion = null;
					return;
				}
				
				// The branches below call setText, so the watcher is detached to avoid re-entering
				// itself. Every path that returns from here re-attaches it.
				mSerialET.removeTextChangedListener(serialWatcher);
				
				mCurrentSerialTyped = new StringBuilder(s.toString());

				// With one real character in the new text and none before, the bare hint is used
				// and its first slot is set to s.charAt(0).
				if (onFirstTimeCharacter(s)) {
					return;
				}

				// Handles a removal over a selection, which counts as no addition.
				if (onMultipleSelection(start, before, count)) {
					return;
				}

				mPrevCharCount = getNumberOfActualCharacters(mPrevSerialTyped);
				mCurrentCharCount = getNumberOfActualCharacters(mCurrentSerialTyped);

				// A rise in filled slots is treated as an addition; anything else is treated as a
				// deletion or a rejected edit.
				if (mPrevCharCount < mCurrentCharCount) {
					onAddCharacterAttempt(start, before);
				} else {
					onDeleteCharacterAttempt(start, before);
				}

				// should be at the end of onTextChanged function
				mSerialET.addTextChangedListener(serialWatcher);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// The change start overrides the cursor unless it is 0. In that case the cursor
				// position is kept, which matters when the first character is deleted.
				mLastSelectionIndex = mSerialET.getSelectionStart();

				if (start != 0) {
					mLastSelectionIndex = start;
				}
				
				mPrevSerialTyped = new StringBuilder(mSerialET.getText().toString());
				
				if (TextUtils.isEmpty(mPrevSerialTyped)){
					mPrevSerialTyped = new StringBuilder(mHint);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {

				// A deletion moves the cursor back one and an addition moves it forward one.
				// Either move skips a hyphen slot by stepping once more.
				int newSelection = mLastSelectionIndex;
				String editTextString = mSerialET.getText().toString();

				if (isDeletion != null) {
					if (isDeletion) {
						newSelection--;
						if (newSelection == SERIAL_PREFIX_LENGTH
								&& mLength == SerialLength.LONG) {
							newSelection--;
						}
						
						if (newSelection == SERIAL_LENGTH) {
							newSelection--;
						}
					} else {
						newSelection++;
						if ((newSelection == SERIAL_PREFIX_LENGTH && mLength == SerialLength.LONG) 
								|| newSelection == SERIAL_LENGTH) {
							newSelection++;
						}
					}
				}
								
				// Moves the cursor forward to the next unfilled hint slot. It stops at the end of
				// the mask or of the text.
				while (!TextUtils.isEmpty(editTextString)
						&& newSelection < SERIAL_WITH_CHECKSUM_LENGTH 
						&& newSelection > -1 
						&& newSelection < editTextString.length()
						&& editTextString.charAt(newSelection) != mHintSymbol.charAt(0)) {
					newSelection++;
				}
				
				if (editTextString.isEmpty()) {
					newSelection = 0;
				}
				
				if (newSelection > -1 && newSelection < editTextString.length()) {
					mSerialET.setSelection(newSelection);
				}
				
				if (mInputChangeListener != null) {
					
					// For LONG, the listener is not called until the cursor is past the first
					// hyphen, and it then gets only the text after that hyphen. ABCDEF-GH...
					// becomes GH....
					if(mLength == SerialLength.LONG){
						if (newSelection < SERIAL_PREFIX_LENGTH + 1) {
							return;
						}
						editTextString = editTextString.substring(SERIAL_PREFIX_LENGTH+1);
					}
					
					mInputChangeListener.onSerialChanged(editTextString);
				}
			}
		};
		
		if (isEnabled) {
			mSerialET.addTextChangedListener(serialWatcher);
		}
		
		a.recycle();
	}
	
	/**
	 * A normal addition needs at least one filled slot before the edit and an in-range start. The
	 * slot is start, or before when start is 0.
	 */
	private void onAddCharacterAttempt(int startIdx, int beforeCount) {

		if (mPrevCharCount != 0 && beforeCount < SERIAL_WITH_CHECKSUM_LENGTH
				&& startIdx < SERIAL_WITH_CHECKSUM_LENGTH) {

			Character newCharacter = findNewCharacter(mPrevSerialTyped, mCurrentSerialTyped);
			
			int position = startIdx == 0 ? beforeCount : startIdx;
			addNewCharacter(position, newCharacter);
		} else {
			// A paste into an empty field keeps the pasted text, after fixBadSerialFromCopy() adds
			// hyphens. Otherwise the previous text is restored and the edit is dropped.
			isDeletion = null;
			// couldn't find the new character
			// it's not an addition attempt
			if (!mCurrentSerialTyped.toString().contains("-")) {
				// probably copy
				// 1) add hyphens 2) add filler if needed
				fixBadSerialFromCopy();
			}
			
			setTintText(mPrevCharCount == 0 ? mCurrentSerialTyped : mPrevSerialTyped);
		}
	}

	/**
	 * If the filled count is unchanged and only hint or hyphen characters differ, the old text is
	 * restored, for example after deleting a hyphen. Otherwise one slot is cleared.
	 */
	private void onDeleteCharacterAttempt(int startIdx, int beforeCount) {

		if (mPrevCharCount == mCurrentCharCount 
				&& (mPrevSerialTyped.toString().equalsIgnoreCase(mCurrentSerialTyped.toString()) 
						|| hasSameCharacters())) {				
			isDeletion = null;
			setTintText(mPrevSerialTyped);
		} else {
			// When the change starts at a hyphen slot, start+1 is passed; otherwise the removed
			// count is. Either way deleteCharacter() clears the slot just before that position.
			int position = startIdx == SERIAL_LENGTH ? 
					startIdx + 1 : beforeCount;
			position = (startIdx == SERIAL_PREFIX_LENGTH 
							&& mLength == SerialLength.LONG) ?
					startIdx + 1 : position;
			
			deleteCharacter(position);
		}
	}
	
	private boolean onFirstTimeCharacter(CharSequence s) {
		if ((getNumberOfActualCharacters(mCurrentSerialTyped) == 1)
				&& (getNumberOfActualCharacters(mPrevSerialTyped) == 0)) {

			isDeletion = false;
			
			char newChar = s.charAt(0);
			
			mCurrentSerialTyped = new StringBuilder(mPrevSerialTyped.toString());

			mCurrentSerialTyped.setCharAt(0, newChar);
			setTintText(mCurrentSerialTyped);
			
			// Re-attaches the watcher that onTextChanged removed, because this path returns early.
			mSerialET.addTextChangedListener(serialWatcher);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns false, leaving the edit to the caller, for insertions and replacements, and for
	 * single-character removals at index 0 or at a hyphen slot. Other removals go on below.
	 */
	private boolean onMultipleSelection(int start, int before, int count) {
		if ((start == 0 && before == 0)
				|| count != 0)
	        return false;
		
		if (start == SERIAL_LENGTH && before == 1) {
			return false;
		}
		
		if (start == SERIAL_PREFIX_LENGTH
				&& before == 1 
				&& mLength == SerialLength.LONG) {
			return false;
		}
		
		if (start == 0 && before == 1){
			return false;
		}
		
		// started with some selection
		isDeletion = null;
		
		// Refills the removed range with hint symbols, putting hyphens back at their slots.
		// Selecting indices 2 to 4 and deleting gives start 2 and before 3, which restores slots 2
		// through 4.
		padWithHintSymbol(mPrevSerialTyped, start, start + before - 1);
		setTintText(mPrevSerialTyped);	
		
		mSerialET.addTextChangedListener(serialWatcher);
		
		return true;
	}

	/**
	 * Overwrites sb in place when end is inside it; otherwise it appends one character for each
	 * index from start to end. Slot SERIAL_LENGTH, and slot SERIAL_PREFIX_LENGTH for LONG, get
	 * '-'.
	 */
	private void padWithHintSymbol(StringBuilder sb, int start, int end) {
		
		if (start > -1 
				&& end < sb.length()) {
			for (int i = start; i <= end; i++) {
				sb.setCharAt(i, (i == SERIAL_LENGTH 
						|| (i == SERIAL_PREFIX_LENGTH 
							&& mLength == SerialLength.LONG)) ? 
								'-' :
								mHintSymbol.charAt(0));
			}
		} else {
			for (int i = start; i <= end; i++) {
				sb.append((i == SERIAL_LENGTH 
						|| (i == SERIAL_PREFIX_LENGTH 
							&& mLength == SerialLength.LONG)) ? 
								'-' :
								mHintSymbol.charAt(0));
			}
		}
	}

	private void setHintColor(int hintColor) {
		mHintColor = hintColor;
		mSerialET.setHintTextColor(hintColor);
	}

	/**
	 * Builds the bare mask, one character per slot, with '-' at the hyphen slots and the hint
	 * symbol everywhere else.
	 */
	private void setHintLength() {
		String hint = "";

		for (int i = 0; i < SERIAL_WITH_CHECKSUM_LENGTH; i++) {
			if (i == SERIAL_PREFIX_LENGTH
					&& mLength == SerialLength.LONG) {
				hint = hint.concat("-");

			} else if (i == SERIAL_LENGTH) {
				hint = hint.concat("-");
			} else {
				hint = hint.concat(mHintSymbol);
			}
		}

		setSerialHint(hint);
	}

	private void setHintSymbol(String hintSymbol) {
		// Falls back to X when the attribute is missing. Only the first character is used as the
		// slot marker.
		mHintSymbol = hintSymbol != null ? hintSymbol : "X";
	}

	private void setPrefixColor(int color) {
		mPrefixInputLabelTV.setTextColor(color);
	}
	
	private void setSerialLength(){
		
		switch (mLength) {
		case LONG:			
			// Each prefix character shortens both the prefix part and the total. A 2-character
			// prefix gives prefix part 4, total 17 and SERIAL_LENGTH 14.
			SERIAL_PREFIX_LENGTH = SERIAL_PREFIX_DEFAULT_LENGTH - mPrefixInput.length();
			SERIAL_WITH_CHECKSUM_LENGTH = SERIAL_LENGTH_FULL - mPrefixInput.length();
			break;

		case SHORT:
			SERIAL_WITH_CHECKSUM_LENGTH = SERIAL_LENGTH_WITHOUT_PREFIX;
			break;

		default:
			break;
		}
		
		SERIAL_LENGTH = SERIAL_WITH_CHECKSUM_LENGTH - 3;
	}
	
	/**
	 * Colors each hint symbol with mHintColor and replaces the whole field text.
	 */
	private void setTintText(StringBuilder s){
		SpannableString tintedString = new SpannableString(s);
		
		// color the texts if needed
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == mHintSymbol.charAt(0)) {
				tintedString.setSpan(new ForegroundColorSpan(mHintColor), 
						i, 
						i + 1, 
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		
		mSerialET.setText(tintedString);
	}
}
