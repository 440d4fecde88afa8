package com.galdetec.welvitra.baseadapter;

/**
 * Describes the section headers of a {@link SectionAdapter}: rows with the same title share one
 * header.
 */
public interface SectionSupport {

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    String getTitle(Object data);
}
