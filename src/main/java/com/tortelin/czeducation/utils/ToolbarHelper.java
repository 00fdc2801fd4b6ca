/*
 * Installs the activity's R.id.toolbar as its support action bar, with overloads that also set the
 * R.id.title text and wire a navigation click listener. Every overload looks up views in the
 * activity, so setContentView must have run first. A layout without R.id.title makes the titled
 * overloads throw NullPointerException.
 */
package com.tortelin.czeducation.utils;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tortelin.czeducation.R;

public class ToolbarHelper {

    public static void setup(AppCompatActivity this_, String textc , int icon, View.OnClickListener listener) {
        // 设置toolbar
        Toolbar toolbar = (Toolbar) this_.findViewById(R.id.toolbar);
        TextView title = (TextView) this_.findViewById(R.id.title);
        title.setText(textc);
        this_.setSupportActionBar(toolbar);


        // The icon is a drawable resource id, and the listener fires when that navigation icon is
        // tapped.
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(listener);
    }


    public static void setup(AppCompatActivity this_) {
        Toolbar toolbar = (Toolbar) this_.findViewById(R.id.toolbar);
        this_.setSupportActionBar(toolbar);
    }
    public static void setup(AppCompatActivity this_,String textc) {
        Toolbar toolbar = (Toolbar) this_.findViewById(R.id.toolbar);
        TextView title = (TextView) this_.findViewById(R.id.title);
        title.setText(textc);
        this_.setSupportActionBar(toolbar);
    }
    public static void setup(AppCompatActivity this_, String textc,String positive, View.OnClickListener listener) {
        // 设置toolbar
       Toolbar toolbar = (Toolbar) this_.findViewById(R.id.toolbar);
        TextView title = (TextView) this_.findViewById(R.id.title);
        title.setText(textc);
        this_.setSupportActionBar(toolbar);
        // No icon is set here; the positive text only becomes the navigation button's
        // accessibility description.
        toolbar.setNavigationContentDescription(positive);
        toolbar.setNavigationOnClickListener(listener);

    }
}
