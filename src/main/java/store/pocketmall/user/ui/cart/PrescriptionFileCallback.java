/*
 * Places a file picked for the prescription list into the adapter slot at selectedPosition and
 * shows its name. Files over 3,000,000 bytes are rejected with a toast. When the target slot held
 * no file and the list has fewer than ten items, an empty slot is appended first for the next
 * pick.
 */
package store.pocketmall.user.ui.cart;

import java.io.File;

import store.pocketmall.user.R;
import store.pocketmall.user.models.PrescriptionItem;
import app.media.FileCallback;

public final class PrescriptionFileCallback implements FileCallback {

    public final CartProductActivity activity;

    public PrescriptionFileCallback(CartProductActivity cartProductActivity) {
        activity = cartProductActivity;
    }

    @Override
    public void onFileReady(File file) {

        final CartProductActivity cartActivity = activity;

        // A negative selectedPosition means no slot is chosen, and the file is ignored.
        if (cartActivity.prescriptionAdapter.selectedPosition >= 0) {

            if (file.length() > 3000000L) { // SHOULD BE MAX 3MB
                cartActivity.showToast(cartActivity.getResources().getString(R.string.file_size_should_be_max_3MB));

            } else {

                // Checked before the file is set, so replacing a file in a filled slot appends
                // nothing; the append happens only while the list holds fewer than ten items.
                if (cartActivity.prescriptionAdapter.items.get(cartActivity.prescriptionAdapter.selectedPosition).getFile() == null &&
                        cartActivity.prescriptionAdapter.items.size() < 10) {
                    cartActivity.prescriptionAdapter.items.add(new PrescriptionItem(null, null));
                    cartActivity.prescriptionAdapter.notifyItemInserted(cartActivity.prescriptionAdapter.items.size() - 1);
                }

                final PrescriptionItem item = cartActivity.prescriptionAdapter.items.get(cartActivity.prescriptionAdapter.selectedPosition);
                item.setFile(file);
                item.setName(file.getName());
                cartActivity.prescriptionAdapter.notifyItemChanged(cartActivity.prescriptionAdapter.selectedPosition);
            }
        }
    }

}
