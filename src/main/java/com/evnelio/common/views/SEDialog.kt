/*
 * Builds and shows a modal dialog with an optional header image, title, body, checkbox and up to
 * two actions, all configured through the nested Builder. The Builder creates the dialog as soon
 * as it is constructed, so onCreate has already inflated the layout and bound the view fields
 * before any setter writes to them. show() adjusts the body margins, hides an empty body and shows
 * the window. It then posts a two-step chain of runnables that, once the buttons have been laid
 * out, moves the secondary action to its own button if any button text wraps. Every click goes
 * through one listener class whose integer code picks the dispatch routine.
 */
package com.evnelio.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnelio.common.CommonInitializer
import com.evnelio.common.R
import com.evnelio.common.utils.Utils

class SEDialog(context: Context) : Dialog(context) {
    private lateinit var headerIM: ImageView
    private lateinit var titleTV: TextView
    private lateinit var bodyTV: TextView
    private lateinit var showAgainCB: CheckBox
    /**
     * secondaryB and secondary2B are two placements of the same action: both get the same text and
     * callback, and hideWrappedSecondary decides which one is visible.
     */
    private lateinit var secondaryB: Button
    private lateinit var secondary2B: Button
    private lateinit var primaryB: Button

    class Builder(context: Context) {
        private val dialog: SEDialog = SEDialog(context)

        init {
            // create() runs onCreate immediately, and onCreate assigns the lateinit views; without
            // this call, every setter below would throw UninitializedPropertyAccessException.
            dialog.create()
        }

        fun title(title: String): Builder {
            // The title only becomes visible once one is set, and show() checks whether its text
            // is empty to decide the body margins.
            dialog.titleTV.visibility = View.VISIBLE
            dialog.titleTV.text = title
            return this
        }

        fun title(title: Spanned): Builder {
            dialog.titleTV.visibility = View.VISIBLE
            dialog.titleTV.text = title
            return this
        }

        fun body(body: Spanned): Builder {
            dialog.bodyTV.text = body
            return this
        }

        fun body(body: String): Builder {
            dialog.bodyTV.text = body
            return this
        }

        fun primaryText(primary: Spanned): Builder {
            dialog.primaryB.text = primary
            return this
        }

        fun primaryText(primary: String): Builder {
            dialog.primaryB.text = primary
            return this
        }

        fun secondaryText(secondary: Spanned): Builder {
            // Both buttons get the text, but only secondaryB is made visible here; secondary2B
            // appears only if hideWrappedSecondary swaps the two.
            dialog.secondaryB.visibility = View.VISIBLE
            dialog.secondaryB.text = secondary
            dialog.secondary2B.text = secondary
            return this
        }

        fun secondaryText(secondary: String): Builder {
            dialog.secondaryB.visibility = View.VISIBLE
            dialog.secondaryB.text = secondary
            dialog.secondary2B.text = secondary
            return this
        }

        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            dialog.setCancelable(cancelable)
            return this
        }

        fun header(resource: Bitmap): Builder {
            dialog.headerIM.visibility = View.VISIBLE
            dialog.headerIM.setImageBitmap(resource)
            return this
        }

        fun header(resource: Int): Builder {
            dialog.headerIM.visibility = View.VISIBLE
            dialog.headerIM.setImageResource(resource)
            return this
        }

        fun checkBoxPrompt(prompt: Spanned, checked: Boolean = false): Builder {
            // An empty prompt hides the checkbox and ignores checked, so isChecked then reports
            // false.
            if (prompt.isNotEmpty()) {
                dialog.showAgainCB.visibility = View.VISIBLE
                dialog.showAgainCB.text = prompt
                dialog.showAgainCB.isChecked = checked
            } else
                dialog.showAgainCB.visibility = View.GONE
            return this
        }

        fun checkBoxPrompt(prompt: String, checked: Boolean = false): Builder {
            if (prompt.isNotEmpty()) {
                dialog.showAgainCB.visibility = View.VISIBLE
                dialog.showAgainCB.text = prompt
                dialog.showAgainCB.isChecked = checked
            } else
                dialog.showAgainCB.visibility = View.GONE
            return this
        }

        fun onSecondary(secondaryListener: ButtonCallback): Builder {
            // The codes 1 and 2 only select which dispatch routine DialogClickListener calls; both
            // buttons run the same callback and then dismiss.
            dialog.secondaryB.setOnClickListener(DialogClickListener(secondaryListener, this, 1))
            dialog.secondary2B.setOnClickListener(DialogClickListener(secondaryListener, this, 2))
            return this
        }

        fun onPrimary(primaryListener: ButtonCallback): Builder {
            dialog.primaryB.setOnClickListener(DialogClickListener(primaryListener, this, 0))
            return this
        }

        fun onToggleCheckBox(callBack: ToggleCallBack): Builder {
            // The callback receives the checkbox state after the click has toggled it, and the
            // dialog stays open.
            dialog.showAgainCB.setOnClickListener(DialogClickListener(callBack, this, 3))
            return this
        }

        fun onCancel(callback: DialogCancelCallback): Builder {
            // Setting a cancel listener also forces cancelable and touch-outside cancelling on,
            // which overrides an earlier cancelable(false) or canceledOnTouchOutside(false);
            // calling those after onCancel sets them again.
            dialog.setOnCancelListener { callback.onCancel(dialog) }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return this
        }

        fun show(): SEDialog {
            // With no title but a non-empty body, the body gets the xxlarge dimension as its left,
            // top and right margins and zero at the bottom, which replaces whatever margins the
            // layout gave it.
            if (dialog.titleTV.text.isEmpty() && dialog.bodyTV.text.isNotEmpty()) {
                (dialog.bodyTV.layoutParams as ConstraintLayout.LayoutParams).apply {
                    val padding = dialog.context.resources.getDimension(R.dimen.padding_xxlarge).toInt()
                    setMargins(padding,padding,padding,0)
                    dialog.bodyTV.layoutParams = this
                }
            };
            // An empty body is set to GONE, so it takes no space in the layout.
            if (dialog.bodyTV.text.isEmpty()) {
                dialog.bodyTV.visibility = View.GONE
            }
            dialog.show()
            // This post runs after show() has queued layout; action 0 posts again through
            // secondaryB, so the wrap check reads lineCount only after the button text has been
            // measured.
            dialog.primaryB.post(DialogActionRunnable(this, 0))
            return dialog
        }

        companion object {
            private fun dispatchPrimaryClick(listener: ButtonCallback, builder: Builder, view: View) {
                // The callback runs before dismiss, so it can still read isChecked while the
                // dialog is showing.
                listener.onClick(builder.dialog)
                builder.dialog.dismiss()
            }

            private fun dispatchSecondary2Click(
                listener: ButtonCallback,
                builder: Builder,
                view: View
            ) {
                listener.onClick(builder.dialog)
                builder.dialog.dismiss()
            }

            private fun dispatchSecondaryClick(listener: ButtonCallback, builder: Builder, view: View) {
                listener.onClick(builder.dialog)
                builder.dialog.dismiss()
            }

            private fun dispatchToggle(listener: ToggleCallBack, builder: Builder, view: View) {
                listener.onToggle(builder.dialog.showAgainCB.isChecked)
            }

            private fun postShowAdjust(builder: Builder) {
                // This is the second step of the chain started in show(): it queues the wrap check
                // behind any layout work that is still pending.
                builder.dialog.secondaryB.post(DialogActionRunnable(builder, 1))
            }

            // Moves the secondary action to its own row when either button text wraps
            private fun hideWrappedSecondary(builder: Builder) {
                // For example, if primary text takes 1 line and secondary text takes 2 while
                // secondaryB is visible, secondaryB is hidden and secondary2B is shown; if no
                // secondary text was ever set, secondaryB stays GONE and nothing changes.
                val primary = builder.dialog.primaryB.lineCount
                val secondary = builder.dialog.secondaryB.lineCount
                if (builder.dialog.secondaryB.visibility == View.VISIBLE && (primary > 1 || secondary > 1)) {
                    builder.dialog.secondaryB.visibility = View.GONE
                    builder.dialog.secondary2B.visibility = View.VISIBLE
                }
            }
        }

        private class DialogActionRunnable internal constructor(private val builder: Builder, private val action: Int) :
            Runnable {

            override fun run() {
                // Action 0 schedules the wrap check and 1 performs it; any other value does
                // nothing.
                when (this.action) {
                    0 -> postShowAdjust(builder)
                    1 -> hideWrappedSecondary(builder)
                }
            }
        }


        private class DialogClickListener internal constructor(internal var listener: Any?, internal var builder: Builder,
                                                               internal var which: Int) : View.OnClickListener {

            override fun onClick(v: View) {
                // The listener is cast according to which, so the code each Builder method passes
                // must match its callback type: 0 to 2 take ButtonCallback, and 3 takes
                // ToggleCallBack.
                when (which) {
                    0 -> dispatchPrimaryClick(listener as ButtonCallback, builder, v)
                    1 -> dispatchSecondaryClick(listener as ButtonCallback, builder, v)
                    2 -> dispatchSecondary2Click(listener as ButtonCallback, builder, v)
                    3 -> dispatchToggle(listener as ToggleCallBack, builder, v)
                }
            }
        }
    }

    val isChecked
        get() = if (this.showAgainCB.visibility == View.VISIBLE) {
            this.showAgainCB.isChecked
        } else false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val appPackageName = CommonInitializer.getInstance().applicationContext.packageName
        // Two particular host package names select an alternate layout; both layouts must provide
        // every view id bound below.
        if (appPackageName == "com.evnelio.homeowner" || appPackageName == "com.evnelio.installer_app") {
            setContentView(R.layout.myse_dialog_base_layout)

        } else {
            setContentView(R.layout.dialog_base_layout)
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.scaleAlphaAnimation
        headerIM = findViewById(R.id.im_header)
        titleTV = findViewById(R.id.tv_terms_and_conditions_title)
        bodyTV = findViewById(R.id.tv_body)
        showAgainCB = findViewById(R.id.cb_show_again)
        secondaryB = findViewById(R.id.b_secondary)
        secondary2B = findViewById(R.id.b_secondary_2)
        primaryB = findViewById(R.id.b_primary)
        // By default the dialog cannot be cancelled; Builder.cancelable, canceledOnTouchOutside
        // and onCancel can change this after create().
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        val lp = WindowManager.LayoutParams()
        // The current window attributes are copied so that only the width changes; for example, a
        // screen width of 1080 from Utils gives 864 px.
        lp.copyFrom(window?.attributes)
        lp.width = (Utils.getScreenWidthSize(this.context) * 0.8).toInt()

        window?.attributes = lp
    }

    interface DialogCancelCallback {
        fun onCancel(dialog: SEDialog)
    }

    interface ButtonCallback {
        fun onClick(dialog: SEDialog)
    }

    interface ToggleCallBack {
        fun onToggle(checked: Boolean)
    }
}
