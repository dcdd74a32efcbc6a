/*
 * Two-label switch between commissioning and view-only mode, with a sliding thumb. Tapping the
 * inactive label calls setViewOnlyMode, which logs the choice and reports an analytics event. It
 * then slides the thumb, cross-fades the two label colours over 200 ms and notifies the listener
 * once the slide ends. The viewOnly field holds the mode, and taps on the already-active label are
 * ignored.
 */
package com.evnelio.apps.activator.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.utils.AppLogger;

public class ViewOnlyToggleView extends LinearLayout {

    /**
     * Receives the chosen mode when the thumb animation ends, not at the moment of the tap.
     */
    public interface ViewOnlyToggleViewInterface {
        void onViewOnlyChanged(boolean viewOnly);
    }

    private View thumbView;
    private TextView commissioningLabel;
    private TextView viewOnlyLabel;

    private ViewOnlyToggleViewInterface listener;

    /**
     * False means commissioning. The thumb sits at zero offset in that mode and at its own width
     * in view-only mode.
     */
    private boolean viewOnly = false;

    public void setListener(ViewOnlyToggleViewInterface listener) {
        this.listener = listener;
    }

    public ViewOnlyToggleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.evnelio.apps.activator.R.layout.view_only_toggle_view, this);

        thumbView = view.findViewById(com.evnelio.apps.activator.R.id.thumbView);

        commissioningLabel = view.findViewById(com.evnelio.apps.activator.R.id.commissioningLabel);
        // Ignored while already in commissioning mode, so repeated taps neither restart the
        // animation nor send another analytics event or callback.
        commissioningLabel.setOnClickListener(view1 -> {
            if(!viewOnly){
                return;
            }

            setViewOnlyMode(false);
        });

        viewOnlyLabel = view.findViewById(com.evnelio.apps.activator.R.id.viewOnlyLabel);
        // Mirror of the commissioning handler: it acts only when switching away from
        // commissioning.
        viewOnlyLabel.setOnClickListener(view1 -> {
            if(viewOnly){
                return;
            }
            setViewOnlyMode(true);
        });

        // Sets both label texts at construction; the method is public, so callers can run it
        // again.
        this.updateLabels();
    }



    /**
     * The parameter shadows the field, and the listeners below capture this call's value. A later
     * call therefore does not change what an earlier animation reports.
     */
    private void setViewOnlyMode(boolean viewOnly) {

        this.viewOnly = viewOnly;

        AppLogger.logMessage(new StringBuilder().append("ViewOnlyToggleView: ").append(" user clicked on:").append(viewOnly ? "View Only" : "Commissioning").toString());
        d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), viewOnly ? "View_Only_Toggle_View_Only" : "View_Only_Toggle_Commissioning");

        // Slides the thumb right by its own width for view-only and back to 0 for commissioning.
        // getWidth is 0 before layout, so a change made before the view is measured produces no
        // visible slide.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(thumbView, "translationX", viewOnly ? thumbView.getWidth() : 0);
        translationAnimator.setDuration(200);
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        translationAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);

                // At animation start the label that becomes inactive is set straight to the
                // secondary colour; the fade animators below then set both label colours every
                // frame.
                if(viewOnly){
                    commissioningLabel.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.secondary_button_label));
                }else{
                    viewOnlyLabel.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.secondary_button_label));
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // A null listener means the mode changes without notification.
                if (listener != null) {
                    listener.onViewOnlyChanged(viewOnly);
                }
            }
        });
        translationAnimator.start();

        // Both fades run for the same 200 ms as the slide: one from secondary to White, the other
        // from White to secondary.
        ValueAnimator onColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.secondary_button_label), ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.White));
        ValueAnimator offColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.White), ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.secondary_button_label));

        onColorAnimation.setDuration(200);
        offColorAnimation.setDuration(200);
        // When switching to view-only, the view-only label fades secondary to White and the
        // commissioning label fades White to secondary. Switching back swaps the labels.
        onColorAnimation.addUpdateListener(valueAnimator -> {
            tintViewOnlyLabel(this, viewOnly, valueAnimator);
        });
        offColorAnimation.addUpdateListener(valueAnimator -> {
            tintCommissioningLabel(this, viewOnly, valueAnimator);
        });
        onColorAnimation.start();
        offColorAnimation.start();

    }

    /**
     * Applies the White-to-secondary value to the label becoming inactive: the commissioning label
     * when entering view-only, otherwise the view-only label.
     */
    public static void tintCommissioningLabel(ViewOnlyToggleView view, boolean viewOnly, ValueAnimator valueAnimator) {
        if(viewOnly){
            view.commissioningLabel.setTextColor(((Integer) valueAnimator.getAnimatedValue()));
        }else{
            view.viewOnlyLabel.setTextColor((Integer) valueAnimator.getAnimatedValue());
        }
    }

    /**
     * Applies the secondary-to-White value to the label becoming active: the view-only label when
     * entering view-only, otherwise the commissioning label.
     */
    public static void tintViewOnlyLabel(ViewOnlyToggleView view, boolean viewOnly, ValueAnimator valueAnimator) {
        if(viewOnly){
            view.viewOnlyLabel.setTextColor(((Integer) valueAnimator.getAnimatedValue()));
        }else{
            view.commissioningLabel.setTextColor((Integer) valueAnimator.getAnimatedValue());
        }
    }

    /**
     * The null checks let this run even if a label was not found in the inflated layout.
     */
    public void updateLabels() {
        if (viewOnlyLabel != null) {
            d.t("API_Activator_View_Only_Toggle_View_Only", viewOnlyLabel);
        }

        if (commissioningLabel != null) {
            d.t("API_Activator_View_Only_Toggle_Commissioning", commissioningLabel);
        }
    }
}
