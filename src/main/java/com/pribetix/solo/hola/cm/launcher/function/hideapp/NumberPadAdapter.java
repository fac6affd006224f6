/*
 * Supplies the cells of a number pad grid for SetPasswordFragment: digits 1 to 9, an empty cell,
 * then 0. Each cell is freshly inflated and shows its image from the fragment's digitImageIds.
 * Each digit cell also carries its digit as the view tag.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pribetix.solo.hola.cm.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Numpad Adapter for the pin set screen
 */
class NumberPadAdapter extends BaseAdapter {
    final SetPasswordFragment fragment;
    private List numbers;
    private Context context;

    public NumberPadAdapter(SetPasswordFragment passwordFragment, Context ctx) {
        super();
        fragment = passwordFragment;
        // The list holds 1 to 9 and then 0 twice, twelve entries in all. The entry at index 9 is
        // only a filler, since getView gives that cell no digit.
        numbers = new ArrayList();
        int i = 1;
        for (; i < 10; i = i + 1) numbers.add(i);
        numbers.add(0);
        numbers.add(0);
        context = ctx;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int i) {
        return numbers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a new cell.
        View GridView = View.inflate(context, R.layout.gridview_item, null);

        ImageView textView = (ImageView) GridView.findViewById(R.id.textviewdemo);

        // Positions 0-8 are digits 1-9, position 10 is digit 0, position 9 stays empty
        if (i < 9) {
            // For a position below 9 the image is digitImageIds[i] and the tag is i+1. For
            // example, position 4 shows digitImageIds[4] and is tagged 5.
            textView.setImageResource(fragment.digitImageIds[i]);
            GridView.setTag(i + 1);
        } else if (i == 10) {
            // Position 10 uses digitImageIds[9], so that array needs at least ten images, with the
            // image for 0 at index 9.
            textView.setImageResource(fragment.digitImageIds[i - 1]);
            GridView.setTag(0);
        } else {
            // The filler cell gets a transparent background, and no image or tag is set here.
            textView.setBackground(new ColorDrawable(fragment.getResources().getColor(android.R.color.transparent)));
        }

        return GridView;
    }
}
