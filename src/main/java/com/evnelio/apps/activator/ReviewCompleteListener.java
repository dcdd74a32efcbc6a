/*
 * Handles completion of a review-info request. When the task succeeded and the activity is present
 * and not finishing, it launches the in-app review flow with the returned ReviewInfo. A failed
 * task does nothing.
 */
package com.evnelio.apps.activator;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final AppCompatActivity activity;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(AppCompatActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            AppCompatActivity compatActivity = this.activity;
            if (compatActivity != null && !compatActivity.isFinishing()) {
                // The result is cast to ReviewInfo, so this listener must be attached to a
                // review-info request task.
                this.reviewManager.launchReviewFlow(compatActivity, (ReviewInfo) task.getResult());
            }
        }
    }
}
