/*
 * Opens the PinchZoom screen with the product's image urls as a string list extra.
 * SingleProductView attaches this listener to the main image only when the product has at least
 * one gallery image.
 */
package app.shop.ui.common.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sytelor.app.soorin.activity.PinchZoom;

import java.util.ArrayList;

class GalleryClickListener implements View.OnClickListener {
    final Fragment owner;
    final ArrayList<String> images;

    GalleryClickListener(Fragment owner, ArrayList<String> images) {
        this.owner = owner;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), PinchZoom.class);
        intent.putStringArrayListExtra("images", images);
        owner.startActivity(intent);
    }
}
