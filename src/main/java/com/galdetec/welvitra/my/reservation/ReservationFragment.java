/*
 * Hosts two sibling list fragments behind a pair of tab-like text buttons, showing one at a time
 * and restyling the buttons to mark the active tab. The chosen tab index (0 for the reservation
 * list, 1 for the record list) is written to default shared preferences on each tab click and read
 * back in onCreate, so the screen reopens on the last tab. onCreate must run before
 * onLazyInitView, which relies on tabKey, and initViews in onCreateView must bind the buttons
 * before the colour helpers touch them.
 */
package com.galdetec.welvitra.my.reservation;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.utils.StatusBarUtil;
import com.galdetec.welvitra.utils.UltimateBar;

public class ReservationFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    public static final String TAG = "ReservationListFragment";
    /**
     * Preference key for the last selected tab; onClick only ever writes 0 or 1 under it.
     */
    public static final String PREF_TAB_KEY = "tab_key";
    private TextView mOrder;
    private TextView mRecord;
    private ReservationListFragment reservationListFragment;
    private RecordListFragment recordListFragment;
    private int type;
    private UltimateBar ultimateBar;
    /**
     * Index of the tab shown first: 0 selects the reservation list and 1 the record list, matching
     * the order the children are passed to loadMultipleRootFragment.
     */
    private int tabKey = 0;
    private SharedPreferences sharedPreferences;

    public static ReservationFragment newInstance() {
        return new ReservationFragment();
    }

    private void setStatusBar() {
        type = StatusBarUtil.StatusBarLightMode(getActivity());
        if (type != 0) {
            ultimateBar.setStatusBarColorBar(Color.WHITE, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ultimateBar = new UltimateBar(getActivity());
        // Default preferences outlive this fragment, so the stored tab survives new instances and
        // app restarts.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        tabKey = sharedPreferences.getInt(PREF_TAB_KEY, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_reservation, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        mOrder = (TextView) view.findViewById(R.id.order);
        mRecord = (TextView) view.findViewById(R.id.record);
        mOrder.setOnClickListener(this);
        mRecord.setOnClickListener(this);
        // The back row shares this click listener, and onClick tells the three views apart by id.
        view.findViewById(R.id.layout_back).setOnClickListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Both children are created together so that showHideFragment can later switch between
        // them without recreating either one.
        reservationListFragment = ReservationListFragment.newInstance();
        recordListFragment = RecordListFragment.newInstance();
        // A stored value other than 0 or 1 skips restyling here and leaves the layout's default
        // button styling.
        if (tabKey == 1) {
            setColorForRecord();
        }
        else if (tabKey == 0) {
            setColorForOrder();
        }
        // tabKey doubles as the index of the child shown first; a saved 1, for example, shows
        // recordListFragment and keeps reservationListFragment hidden.
        loadMultipleRootFragment(R.id.fragment_reservation_container, tabKey,
                reservationListFragment, recordListFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                backPress();
                break;
            case R.id.order:
                // The first argument is shown and the second hidden.
                showHideFragment(reservationListFragment, recordListFragment);
                setColorForOrder();
                // apply writes in the background, so the click handler does not wait on storage.
                SharedPreferences.Editor idEditor = sharedPreferences.edit();
                idEditor.putInt(PREF_TAB_KEY, 0);
                idEditor.apply();
                break;
            case R.id.record:
                showHideFragment(recordListFragment, reservationListFragment);
                setColorForRecord();
                SharedPreferences.Editor nameEditor = sharedPreferences.edit();
                nameEditor.putInt(PREF_TAB_KEY, 1);
                nameEditor.apply();
                break;
        }
    }

    /**
     * Green text on the plain frame marks the order button as active, while the record button gets
     * white text and its alternate frame; setColorForRecord applies the mirror image.
     */
    private void setColorForOrder() {
        mOrder.setTextColor(getResources().getColor(R.color.colorText_green));
        mRecord.setTextColor(getResources().getColor(R.color.colorText_white));
        mOrder.setBackground(getResources().getDrawable(R.drawable.button_frame_order));
        mRecord.setBackground(getResources().getDrawable(R.drawable.button_frame_record2));
    }

    private void setColorForRecord() {
        mOrder.setTextColor(getResources().getColor(R.color.colorText_white));
        mRecord.setTextColor(getResources().getColor(R.color.colorText_green));
        mOrder.setBackground(getResources().getDrawable(R.drawable.button_frame_order2));
        mRecord.setBackground(getResources().getDrawable(R.drawable.button_frame_record));
    }
}
