package com.galdetec.welvitra.activities.recorder;

import java.io.File;

/**
 * One entry of the recordings list: the file or folder, its formatted size (files only) and
 * whether it is selected in edit mode.
 */
public class FileBean {

    private File file;
    private String fileSize;
    private boolean select;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
