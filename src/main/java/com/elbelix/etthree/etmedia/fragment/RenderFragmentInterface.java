package com.elbelix.etthree.etmedia.fragment;

import android.support.v4.app.Fragment;

/**
 * A video fragment that the native core asks for render windows.
 */
public interface RenderFragmentInterface {

    Fragment createRenderWindow(int x, int y, int w, int h);

    void deleteRender(Fragment fragment);
}
