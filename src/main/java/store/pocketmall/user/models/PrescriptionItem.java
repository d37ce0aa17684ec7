/*
 * Pairs a local file with the name shown for it. Both can be replaced through the setters after
 * construction, and nothing here checks that the name matches the file.
 */
package store.pocketmall.user.models;

import java.io.File;

/**
 * A prescription file picked for the cart; both fields stay null for the empty slot at the end.
 */
public class PrescriptionItem {

    private File file;
    private String name;

    public PrescriptionItem(File file, String name) {
        this.file = file;
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
