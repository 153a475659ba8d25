package com.mitano.wallpaper.chinabackgroundspictures;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test: does the device's part (Play services installed), launches the
 * launcher activity `routine` as a device would, lets the main looper run and prints the screen.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStart {

    @Test
    public void start() {
        Device.installPlayServices();
        routine screen = Device.start();

        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        print(screen.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof Gallery) {
            System.out.println(indent + "Gallery " + name + ": " + ((Gallery) view).getCount() + " thumbnails");
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
