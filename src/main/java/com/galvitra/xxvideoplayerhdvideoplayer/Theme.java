/*
 * Lets the user pick a colour for the toolbar. A button click opens an AmbilWarnaDialog seeded
 * with the Brown colour resource. Confirming applies the chosen colour to the static
 * MainActivity.toolbar, while cancelling only shows a toast. currentColor carries the colour from
 * the click handler into the dialog and back from its listener.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Theme extends Fragment {
    private int currentColor;
    private LinearLayout colorLayout;
    Button btncolor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_theme, container, false);



        btncolor=(Button)v.findViewById(R.id.btncolor);
        btncolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every click, so the dialog always opens at Brown rather than at the
                // last confirmed colour.
                currentColor = ContextCompat.getColor(getActivity(), R.color.Brown);
                openDialog(true);


            }
        });


        return  v;

    }

    private void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), currentColor,
                supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                currentColor = color;
                // Written through a static field, so MainActivity must have set toolbar before the
                // dialog is confirmed.
                MainActivity.toolbar.setBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getActivity(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
}
