/*
 * Builds an update prompt as an AlertDialog with a title, a message and an inflated view holding a
 * gif. Glide loads the gif from a URL while a progress bar shows. Callers construct it, call
 * configure to set content and buttons, then call build to get the dialog; configure returns this
 * so the calls chain. Pressing the positive button dismisses the dialog and then calls the
 * listener's onGetNowClicked.
 */
package com.eltenex.subaddons.ui.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.modpe.robot.R;

public class UpdateDialog {

    private Context context;

    private AlertDialog.Builder builder;
    private UpdateListener listener;

    private View dialogView;

    /**
     * context must be an Activity, since init casts it to get a layout inflater.
     */
    public UpdateDialog(Context context, UpdateListener listener) {
        init(context, listener);
    }

    // Initializing the builder
    private void init(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;

        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // configure later hands the view to the builder.
        dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_update, null);
        builder = new AlertDialog.Builder(context);
    }

    public UpdateDialog configure(String title, String body, String gifUrl) {
        builder.setTitle(title);
        builder.setMessage(body);

        // For gif
        ImageView ivGif = (ImageView) dialogView.findViewById(R.id.imageViewGif);
        final ProgressBar pbGif = (ProgressBar) dialogView.findViewById(R.id.progressBarGif);

        // The load starts here, during configure, so the gif may finish before the dialog is built
        // or shown.
        Glide.with(context)
                .load(gifUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The progress bar hides once the gif has loaded or failed to.
                        pbGif.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the drawable on the image view
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        pbGif.setVisibility(View.GONE);
                        // Returning false leaves the failure to Glide's normal handling, as it
                        // would be with no listener.
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(ivGif));


        builder.setView(dialogView);

        // Listeners
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        // The cancel button has no listener and only closes the dialog. Here the dialog is
        // dismissed before onGetNowClicked runs.
        builder.setPositiveButton(context.getString(R.string.get_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onGetNowClicked();
            }
        });

        return this;
    }

    // Builds with the above configuration
    public AlertDialog build() {
        // configure must run before this, since the builder holds only what configure set on it.
        return builder.create();
    }

}
