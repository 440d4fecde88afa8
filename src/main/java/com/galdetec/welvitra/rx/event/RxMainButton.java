/*
 * Event holder wrapping a list of MainButton items. The list is stored and returned by reference,
 * never copied, so changes made through either side are visible to both.
 */
package com.galdetec.welvitra.rx.event;

import com.galdetec.welvitra.data.bean.MainButton;

import java.util.List;

public class RxMainButton {

    private List<MainButton> mainButtonList;

    public RxMainButton(List<MainButton> mainButtonList) {
        this.mainButtonList = mainButtonList;
    }

    public List<MainButton> getMainButtonList() {
        return mainButtonList;
    }

    public void setMainButtonList(List<MainButton> mainButtonList) {
        this.mainButtonList = mainButtonList;
    }
}
