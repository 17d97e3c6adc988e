/*
 * Settings fragment with four tappable labels. The theme label opens an AmbilWarna color picker
 * starting from the Brown color; OK paints MainActivity's static toolbar and the imgcolor preview
 * with the chosen color. The hardware label opens a dialog with two radio buttons and an OK
 * button. The orientation label opens a dialog whose two entries lock the host activity to
 * portrait or landscape, and the developer label opens the system developer options screen.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Setting extends Fragment {

    TextView txthardware, txtorient, txtdevloper, txttheme;
    ImageView imgcolor;
    private int currentColor;
    private LinearLayout colorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        txttheme = (TextView) view.findViewById(R.id.txttheme);
        txthardware = (TextView) view.findViewById(R.id.txthardware);
        txtorient = (TextView) view.findViewById(R.id.txtorient);
        imgcolor = (ImageView) view.findViewById(R.id.imgcolor);
        txtdevloper = (TextView) view.findViewById(R.id.txtdevloper);
        txttheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to Brown on every tap, so the picker opens at Brown rather than at the
                // last chosen color.
                currentColor = ContextCompat.getColor(getActivity(), R.color.Brown);
                openDialog(true);
            }
        });

        txthardware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hardware();

            }
        });
        txtorient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenOrientation();
            }
        });

        txtdevloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the developer options screen through the public Settings action rather
                // than by naming a component.
                Intent settings = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                startActivity(settings);
            }
        });
        return view;
    }

    /**
     * supportsAlpha is passed to the picker unchanged; the only caller passes true.
     */
    private void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), currentColor,
                supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            // Executes, when user click Cancel button
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getActivity(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }

            // Executes, when user click OK button
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Cancel changes nothing; OK stores the color and applies it to the toolbar and
                // the preview image. MainActivity.toolbar is a static field, so it must already be
                // set when OK is pressed.
                currentColor = color;
                MainActivity.toolbar.setBackgroundColor(color);
                imgcolor.setBackgroundColor(color);
            }
        });
        dialog.show();
    }


    public void Hardware(){
        //dialog start
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView or the dialog throws;
        // ScreenOrientation keeps the same order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hadware_dialog);
        // A transparent window background means only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RadioButton btn1=(RadioButton)dialog.findViewById(R.id.radioButton);
        final RadioButton btn2=(RadioButton)dialog.findViewById(R.id.radioButton2);
        final Button btnok=(Button)dialog.findViewById(R.id.btnok);
        // Sizing the window to WRAP_CONTENT after the content is set shrinks the dialog to its
        // layout's size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either checked button sets the hardware-accelerated flag on the host window; the
                // dialog closes on OK whether or not one is checked.
                if(btn1.isChecked()){
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }else if(btn2.isChecked()){
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public void ScreenOrientation(){
        //dialog start
        final Dialog dialog = new Dialog(getActivity());
        // The dialog is built anew on each call, so every tap gets a fresh dialog with its own
        // listeners.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.screen_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView txt1 = (TextView) dialog.findViewById(R.id.txt1);
        final TextView txt2=(TextView)dialog.findViewById(R.id.txt2);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRequestedOrientation applies to the host activity, not only this fragment, so
                // the lock stays after the dialog is dismissed.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                dialog.dismiss();
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                dialog.dismiss();
            }
        });
        //dialog end
        dialog.show();
    }
}
