/*
 * Shows the user's list of usual teachers and lets them delete entries. Names arrive as a string
 * list argument, empty entries are dropped, and the rest feed a RecyclerView adapter that also
 * gets the presenter. The header button toggles a modify mode on the adapter. A row tap comes back
 * through onItemClick, which opens a delete confirmation whose confirm click returns to onClick.
 * Each confirmed delete is sent through the presenter and queued by name, and deleteTeacherOk (on
 * success) or showMessage (on failure) takes names off the queue in order.
 */
package com.galdetec.welvitra.my.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.fragments.DeleteTeacherFragment;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChangeTeacherFragment extends BaseSwipeBackFragment implements View.OnClickListener, PersonContract.TeacherInfoInterface {

    public static final String TAG = "ChangeTeacherFragment";
    public static final String ARG_TEA = "arg_tea";
    public static final String SPLIT_A = "、";

    private LinearLayout mLayoutBack;
    private LinearLayout rightLayout;
    private TextView mTitleRight;
    private RecyclerView mList;

    private List<String> mDatas = new ArrayList<>();
    private TeacherAdapter mTeacherAdapter;
    private boolean isModify;//true为修改模式
    private PersonContract.Presenter mPresenter;
    private DeleteTeacherFragment mFragment;

    private int currentDeletePos;
    private String mName;
    private CompositeSubscription mCompositeSubscription;
    private ArrayList<String> mTeachers;
    /**
     * Names of delete requests that have been sent but not yet answered, oldest first. Results are
     * matched to names by order alone.
     */
    private final List<String> mPendingDeletes = new ArrayList<>();

    public static ChangeTeacherFragment newInstance(ArrayList<String> teachers) {
        ChangeTeacherFragment changeTeacherFragment = new ChangeTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_TEA, teachers);
        changeTeacherFragment.setArguments(bundle);
        return changeTeacherFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this fragment to the presenter as its teacher view, so delete results arrive at
        // deleteTeacherOk and showMessage.
        mPresenter = getPersonPresenter();
        ((PersonPresenter) mPresenter).setmTeacherInfoInterface(this);
        mCompositeSubscription = new CompositeSubscription();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTeachers = bundle.getStringArrayList(ARG_TEA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_teacher, container, false);
        initViews(view);

        return attachToSwipeBack(view);
    }

    protected void initViews(View view) {
        fixStatusBar(view);
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        rightLayout = (LinearLayout) view.findViewById(R.id.right_Layout);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.VISIBLE);
        mTitleRight = (TextView) view.findViewById(R.id.tv_right);
        mTitleRight.setText("修改");
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setText("常用老师");
        mList = (RecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mList.setLayoutManager(manager);

        // A fresh list is built on each view creation from the arguments. Only exact empty strings
        // are skipped, so ["Li", "", " "] keeps "Li" and " ".
        mDatas = new ArrayList<>();

        //去掉空字符串
        if (mTeachers != null && mTeachers.size() > 0) {
            for (String teacher : mTeachers) {
                if ("".equals(teacher)) {
                    continue;
                }
                mDatas.add(teacher);
            }
        }

        mTeacherAdapter = new TeacherAdapter(getActivity(), R.layout.item_teachers, mDatas);
        // The adapter gets the same presenter, so its rows can call back into this fragment.
        mTeacherAdapter.setmPresenter(mPresenter);
        mList.setAdapter(mTeacherAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.right_Layout:
                // Each tap flips between modify and normal mode. Leaving modify mode only changes
                // the label and rows; this button sends no data.
                isModify = !isModify;
                mTeacherAdapter.setModify(isModify);
                // A full rebind lets every row pick up the new mode.
                mTeacherAdapter.notifyDataSetChanged();
                if (isModify) {
                    mTitleRight.setText("保存");
                } else {
                    mTitleRight.setText("修改");
                }
                break;
            // Reached from the delete confirmation, which takes this fragment as its listener.
            case R.id.confirm:
                Long id = PreferenceHelper.getPersonId(getActivity());
                // The stored id is parsed to an int through its string form. A value outside int
                // range, or a null id (which becomes "null"), makes Integer.valueOf throw
                // NumberFormatException.
                Subscription deleteSubscription = mPresenter.deleteTeacher(PreferenceHelper.getPersonToken(getActivity()),
                        mName, Integer.valueOf(String.valueOf(id)));
                mCompositeSubscription.add(deleteSubscription);
                // The name is queued after the request is sent, so replies are expected in the
                // order the confirmations were made.
                mPendingDeletes.add(mName);
                if (mFragment != null)
                    mFragment.dismiss();
                break;
        }
    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public void onItemClick(String name, int position) {
        // The name is remembered so a confirm can delete it. A later tap overwrites both the
        // position and the name.
        currentDeletePos = position;
        mName = name;
        mFragment = DeleteTeacherFragment.newInstance();
        mFragment.setListener(this);
        mFragment.show(getFragmentManager(), "");
    }

    @Override
    public void deleteTeacherOk() {
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        // Removes the row of the oldest confirmed delete that is still pending. The adapter sends
        // the name trimmed, so rows are compared trimmed.
        if (!mPendingDeletes.isEmpty()) {
            String name = mPendingDeletes.remove(0);
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).trim().equals(name)) {
                    mTeacherAdapter.removeData(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showEvaluation(List<Evaluate> evaluateList) {

    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showMessage(String msg) {
        // Only delete requests report here; a failed one is no longer pending.
        if (!mPendingDeletes.isEmpty()) {
            mPendingDeletes.remove(0);
        }
        MyToast.showMessage(getActivity(), msg);
    }

    @Override
    public void showTeacherInfo(TeacherInfo teacherInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels delete requests still in flight. Their names stay in the pending list, which is
        // discarded along with the fragment.
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }
}
