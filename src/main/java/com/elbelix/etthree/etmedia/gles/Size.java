package com.elbelix.etthree.etmedia.gles;

/**
 * A camera preview size in pixels.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
