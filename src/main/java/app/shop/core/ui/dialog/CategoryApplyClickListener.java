/*
 * Passes a tap on the dialog's apply button to CategoryFilterDialog.applySelection, which reads
 * the ticked boxes and closes the dialog.
 */
package app.shop.core.ui.dialog;

import android.view.View;

class CategoryApplyClickListener implements View.OnClickListener {
    final CategoryFilterDialog dialog;

    CategoryApplyClickListener(CategoryFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.applySelection();
    }
}
