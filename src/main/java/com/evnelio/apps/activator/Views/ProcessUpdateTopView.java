/*
 * Header panel for an update process that shows a title, a message and a subtitle. Progress
 * appears either as an animated GIF (indeterminate) or as a bar with percentage text.
 * setProgressState swaps GIF and bar and passes its value to setPercent. reset returns to the
 * GIF-only state with all texts hidden.
 */
package com.evnelio.apps.activator.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import pl.droidsonroids.gif.GifImageView;

public class ProcessUpdateTopView extends LinearLayout {

    private TextView titleView;
    private GifImageView gifView;
    private TextView messageView;
    private MaterialProgressBar progressBar;
    private TextView percentView;
    private TextView subtitleView;

    public MaterialProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Indeterminate mode shows the GIF and hides the bar and percentage; determinate mode does the
     * reverse. The max is set before setPercent, so its range check runs against 100.
     */
    public void setProgressState(int percentage, boolean indeterminate) {
        gifView.setVisibility(indeterminate ? VISIBLE : GONE);
        progressBar.setVisibility(indeterminate ? GONE : VISIBLE);
        progressBar.setMax(100);
        percentView.setVisibility(indeterminate ? GONE : VISIBLE);

        setPercent(percentage);
    }

    public void setIndeterminate(boolean indeterminate) {
        setProgressState(0, indeterminate);
    }

    public void setSubtitleVisible(boolean visible) {
        subtitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showSubtitle(String message) {
        setSubtitleVisible(true);
        subtitleView.setText(message);
    }

    /**
     * Leaves only the GIF visible; setTitle, showMessage and showSubtitle each make their text
     * visible again when called.
     */
    public void reset() {
        setProgressState(0, true);
        messageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        percentView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
    }

    public ProcessUpdateTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.process_update_top_view, this);

        titleView = view.findViewById(R.id.titleTextView);
        gifView = view.findViewById(R.id.firmwareGifImageView);
        // setMinimumWidth takes pixels, so this is 250 px whatever the screen density.
        gifView.setMinimumWidth(250);
        messageView = view.findViewById(R.id.messageTextView);
        progressBar = view.findViewById(R.id.progressBar);
        percentView = view.findViewById(R.id.percentTextView);
        subtitleView = view.findViewById(R.id.subtitleTextView);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    public void hidePercent() {
        percentView.setVisibility(View.GONE);
    }

    /**
     * Values outside 0 to the bar's max are ignored and leave the previous progress and text in
     * place. With max 100, 150 changes nothing, while 42 sets the bar and shows "42%".
     */
    public void setPercent(int percent) {
        if (percent > progressBar.getMax() || percent < 0) {
            return;
        }

        progressBar.setProgress(percent);
        percentView.setText(String.format("%d%%", percent));
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }
}
