/*
 * Builds a card from the fancy_card layout with two icons, a title, a body text and an optional
 * edit-settings row, styled as an elevated card on a transparent background. Callers fill it
 * through the setters and register an OnFancyCardClick. Taps on the inner container report the
 * stored name, and taps on the edit-settings row report an edit request. Enabled, clickable,
 * selected, unavailable and edit-settings states are applied to the inner container and the row,
 * not to the card view itself.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.utils.Utils;

public class FancyCard extends CardView {

    private LinearLayout cardContainer;
    private LinearLayout viewContainer;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private TextView title;
    private TextView body;

    /**
     * Identifier handed back to onCardClick; it stays null until setName is called.
     */
    private String name;

    /**
     * Must be set before the user taps the card or the edit-settings row, because both click
     * handlers call it without a null check.
     */
    private OnFancyCardClick onFancyCardClick;

    private LinearLayout editSettingsContainer;
    private TextView editSettingsText;

    public interface OnFancyCardClick {
        void onCardClick(String name);
        void onEditSettingsClick();
    }

    public FancyCard(Context context) {
        this(context, null);
    }

    public FancyCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout as a child of this card, so the
        // returned view is the card itself and the lookups below search the inflated children.
        View view = inflater.inflate(R.layout.fancy_card, this, true);

        this.setBackgroundColor(getResources().getColor(R.color.transparent));
        this.setCardElevation(Utils.convertDpToPixel(4, getContext()));
        this.cardContainer = view.findViewById(R.id.card_container);
        this.viewContainer = view.findViewById(R.id.view_container);

        this.firstIcon = view.findViewById(R.id.first_icon);
        this.secondIcon = view.findViewById(R.id.second_icon);
        this.title = view.findViewById(R.id.title);
        this.body = view.findViewById(R.id.body_text);
        this.editSettingsContainer = view.findViewById(R.id.edit_settings_container);
        this.editSettingsText = view.findViewById(R.id.edit_settings_text);

        this.cardContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's own View click listener, if one is registered, runs first through
                // callOnClick, and then the typed callback gets the current name.
                FancyCard.super.callOnClick();
                onFancyCardClick.onCardClick(name);
            }
        });

        this.editSettingsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FancyCard.super.callOnClick();
                // Same order as the card click: the card's own click listener first, then the edit
                // request.
                onFancyCardClick.onEditSettingsClick();
            }
        });
    }

    public void setBody(String body) {
        this.body.setText(body);
    }

    public void setSecondIcon(int secondIconDrawableId) {
        this.secondIcon.setImageResource(secondIconDrawableId);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setFirstIcon(int firstIconDrawableId) {
        this.firstIcon.setImageResource(firstIconDrawableId);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnFancyCardClick(OnFancyCardClick onFancyCardClick) {
        this.onFancyCardClick = onFancyCardClick;
    }

    /**
     * Overrides View.setEnabled but only changes the inner container, so the card view keeps its
     * own enabled state; setClickable below works the same way.
     */
    public void setEnabled(boolean enabled) {
        this.cardContainer.setEnabled(enabled);
    }

    public void setClickable(boolean clickable) {
        this.cardContainer.setClickable(clickable);
    }

    public void setSelectedBackground() {
        this.cardContainer.setBackgroundColor(getResources().getColor(R.color.blue_lightest));
        this.cardContainer.setBackground(getResources().getDrawable(R.drawable.blue_corner));
    }

    public void setBackground() {
        this.cardContainer.setBackgroundColor(getResources().getColor(R.color.White));
    }

    /**
     * Marks the card as unusable: the container stops taking clicks and turns gray, and the title
     * and first icon drop to half opacity. The edit-settings row is reused to show the message in
     * bold black without its compound drawables. The row is shown but disabled, so tapping it does
     * not reach onEditSettingsClick.
     */
    public void setUnavailable(String msg) {
        this.cardContainer.setEnabled(false);
        this.cardContainer.setClickable(false);
        this.cardContainer.setBackgroundColor(getResources().getColor(R.color.Gray_light_background));
        this.title.setAlpha(0.5f);
        this.firstIcon.setAlpha(0.5f);
        Typeface bold = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
        this.editSettingsText.setTypeface(bold);
        this.editSettingsText.setText(msg);
        this.editSettingsText.setTextColor(getResources().getColor(R.color.black));
        this.editSettingsText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        this.editSettingsText.setText(msg);
        this.editSettingsContainer.setVisibility(VISIBLE);
        this.editSettingsContainer.setEnabled(false);
    }

    /**
     * Reveals the edit-settings row and adjusts padding: 30 px at the bottom of the row, and 30 px
     * top and 10 px bottom on the content container.
     */
    public void showEditSettings() {
        this.editSettingsContainer.setPadding(0,0,0,30);
        this.viewContainer.setPadding(0,30,0,10);
        d.t("API_StorEdge_Time_Of_Use_Edit_Settings__MAX_30", this.editSettingsText);
        this.editSettingsContainer.setVisibility(VISIBLE);
    }
}
