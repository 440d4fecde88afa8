/*
 * Stand-in for the HighLight guide library's callbacks
 * (zhy.com.highlight.interfaces.HighLightInterface), written from the project's callers; it is not
 * the library's code.
 */
package zhy.com.highlight.interfaces;

import zhy.com.highlight.view.HightLightView;

public interface HighLightInterface {

    /** The overlay was put on screen (posted to the main thread after show()). */
    interface OnShowCallback {
        void onShow(HightLightView hightLightView);
    }

    /** The overlay was taken off screen (posted to the main thread after removal). */
    interface OnRemoveCallback {
        void onRemove();
    }
}
