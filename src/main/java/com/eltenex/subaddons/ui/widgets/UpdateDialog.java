package com.eltenex.subaddons.ui.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.e_2;
import com.b.a.h.b.d;
import com.b.a.h.b.j;
import com.modpe.robot.R;

/**
 * Builds an AlertDialog with a title, a message, a gif preview, a cancel button and a "get now"
 * button.
 */
public class UpdateDialog {

    private Context context;

    private AlertDialog.Builder builder;
    private UpdateListener listener;

    private View dialogView;

    public UpdateDialog(Context context, UpdateListener listener) {
        init(context, listener);
    }

    // Initializing the builder
    private void init(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;

        // The context is cast to Activity, so any other Context fails here with a
        // ClassCastException.
        dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_update, null);
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Must be called before build(). It returns this so the calls can be chained.
     */
    public UpdateDialog configure(String title, String body, String gifUrl) {
        builder.setTitle(title);
        builder.setMessage(body);

        // For gif
        ImageView ivGif = (ImageView) dialogView.findViewById(R.id.imageViewGif);
        final ProgressBar pbGif = (ProgressBar) dialogView.findViewById(R.id.progressBarGif);

        d dLoad = new d(ivGif);

        e_2.b(context)
                .a(gifUrl)
                .a(new com.b.a.h.d<String, com.b.a.d.d.b.b>() {
                    @Override
                    public boolean a(com.b.a.d.d.b.b resource, String model, j<com.b.a.d.d.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The progress bar is hidden only in this callback. The other callback
                        // leaves it visible.
                        pbGif.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean a(Exception e, String model, j<com.b.a.d.d.b.b> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(dLoad);


        builder.setView(dialogView);

        // Listeners
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.setPositiveButton(context.getString(R.string.get_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the listener runs.
                dialog.dismiss();
                listener.onGetNowClicked();
            }
        });

        return this;
    }

    // Builds with the above configuration
    public AlertDialog build() {
        // Each call creates a new dialog from the same builder and the same dialogView.
        return builder.create();
    }

}
