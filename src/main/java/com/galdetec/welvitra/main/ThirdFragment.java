/*
 * Shows the signed-in person's profile page: display name, points, a daily sign button, the avatar
 * and links to other screens. onCreate gets the person view model, makes this fragment the
 * presenter's PersonInfoInterface and observes person data, so each update flows through
 * showPerson into setPerson. onCreateView binds the layout, and initViews wires the clicks and
 * subscribes to network-status events that refetch the person with the stored id and token. A
 * successful sign shows a points popup for 1.5 seconds and locks the button. The avatar reloads on
 * each resume, and the bus subscription ends in onDestroy.
 */
package com.galdetec.welvitra.main;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.check.CheckDeviceActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseMainFragment;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityPersonalPageBinding;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.fragments.PointFragment;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;
import com.galdetec.welvitra.my.feedback.FeedbackActivity;
import com.galdetec.welvitra.my.ordered.PurchasedClassActivity;
import com.galdetec.welvitra.my.personal.PersonalInfoActivity;
import com.galdetec.welvitra.my.reservation.ReservationActivity;
import com.galdetec.welvitra.my.setting.SettingActivity;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxNetworkStatus;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.imageloader.ImageLoaderProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人界面
 * A simple {@link Fragment} subclass.
 * Use the {@link ThirdFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ThirdFragment extends BaseMainFragment implements View.OnClickListener,PersonContract.PersonInfoInterface {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    // TODO: Rename and change types of parameters
    private String mParam1;
    private static final String HEAD_PIC ="head.jpg";
    //headicon
    private CircleImageView headImageView;
    private TextView mConsultNum;
    private String mParam2;
    private TextView mNickname,mPoint;
    private Context context;
    private PersonContract.Presenter mPresenter;
    private PersonalViewModle personalViewModle;
    private ActivityPersonalPageBinding mDataBinding;
    private Person mPerson;
    /**
     * Holds only the most recently shown loading dialog, so showLoadingIndicator(false) can
     * dismiss it.
     */
    private LoadDialog eDialog;
    /**
     * Kept as a field so the delayed task posted in changeSuccess can dismiss the popup it showed.
     */
    private PointFragment pointFragment;

    private CompositeDisposable compositeDisposable;

    /**
     * Collects the Rx subscriptions made in onBus so that onDestroy can release them together.
     */
    private CompositeSubscription mCompositeSubscription ;


    /**
     * Stores both strings in the arguments bundle; onCreate reads them back into mParam1 and
     * mParam2, and the bundle is kept when the framework recreates the fragment.
     */
    public static ThirdFragment newInstance(String param1, String param2) {
        ThirdFragment fragment = new ThirdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    public ThirdFragment() {
        // Required empty public constructor
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the host activity early because onClick builds every navigation intent from
        // this context.
        context = getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        mCompositeSubscription = new CompositeSubscription();
        compositeDisposable=new CompositeDisposable();
        // getPersonPresenter comes from the base class, and this cast throws ClassCastException
        // unless it returns a PersonPresenter. Registering the fragment lets the presenter call
        // back showPerson, showMessage and the other interface methods.
        mPresenter = getPersonPresenter();
        PersonPresenter presenter= (PersonPresenter) mPresenter;
        presenter.setmPersonInfoInterface(this);
        // The fragment is the lifecycle owner, so values arrive only while it is at least started,
        // after onCreateView has set mDataBinding, and the observer is removed on destroy.
        personalViewModle.getPersonData().observe(this, new Observer<Person>() {
            @Override
            public void onChanged(@Nullable Person person) {
                showPerson(person);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.activity_personal_page, container, false);
        // Binding must happen before initViews, which reads every view through mDataBinding.
        mDataBinding = DataBindingUtil.bind(view);
        initViews(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not once, so the avatar is fetched again whenever the page comes
        // back into view.
        loadImage();
    }


    private void loadImage() {
        String photoPath=ImageLoaderProxy.getPersonPictureUrl(getActivity());
        Glide.with(getActivity())
                .load(photoPath)
                .signature(new StringSignature(ImageLoaderProxy.getInstance().getUuid()))
                .error(R.drawable.default_head)
                .into(headImageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later network events from starting person fetches for a destroyed
        // fragment.
        headImageView=null;
        if(mCompositeSubscription!=null){
            mCompositeSubscription.unsubscribe();
        }
    }



    private void initViews(View view) {
        // Each onCreateView adds one more bus subscription. All of them stay active until
        // onDestroy.
        onBus();

        headImageView=mDataBinding.civPersonalInfoHead;
        mDataBinding.sign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The loading dialog is dismissed only through changeSuccess or showMessage. A
                // status that is neither SUCCESS nor ERROR leaves it on screen.
                showLoadingIndicator(true);

                // Each click creates a new LiveData and a new observer owned by the fragment. For
                // example, a SUCCESS resource carrying "30" reaches changeSuccess, which sets the
                // points to 30.
                personalViewModle.registerSign2(PreferenceHelper.getPersonToken(getActivity())).observe(ThirdFragment.this, new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(@Nullable Resource<String> stringResource) {
                        Status status = stringResource.status;
                        if (status == Status.SUCCESS) {
                            changeSuccess(stringResource.data);
                        } else if (status == Status.ERROR) {
                            showMessage(stringResource.message);
                        }
                    }
                });
            }
        });
        mNickname=mDataBinding.nickname;
        mPoint=mDataBinding.point;
        mDataBinding.point.setOnClickListener(this);
        mDataBinding.settting.setOnClickListener(this);
        mDataBinding.rlFeedback.setOnClickListener(this);
        mDataBinding.studentInfo.setOnClickListener(this);
        mDataBinding.appointment.setOnClickListener(this);

        mDataBinding.classes.setOnClickListener(this);
        mDataBinding.headPortrait.setOnClickListener(this);
        mDataBinding.consultLayout.setOnClickListener(this);
        mDataBinding.civPersonalInfoHead.setOnClickListener(this);
        mDataBinding.rlCheckDevice.setOnClickListener(this);
        mDataBinding.rlExam.setOnClickListener(this);
        mConsultNum=mDataBinding.consultNum;
        mDataBinding.rlFeedback.setOnClickListener(this);
        // Shows zero points until the first person data arrives through setPerson.
        setPoint(0);
    }

    public void onBus() {

       Subscription subscription = RxBus.getInstance().tObservable(RxNetworkStatus.class).subscribe(new Action1<RxNetworkStatus>() {
            @Override
            public void call(RxNetworkStatus rxEvents) {
                // Only events whose status equals 1 trigger a refetch; all other events are
                // ignored.
                if(rxEvents.getStatus() == 1){
                    personalViewModle.getPersonInfo(PreferenceHelper.getPersonId(getActivity()),PreferenceHelper.getPersonToken(getActivity())).observe(ThirdFragment.this, new Observer<Resource<Person>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Person> personResource) {
                            // SUCCESS replaces the shown person. ERROR shows the message as a
                            // toast and also hides any loading dialog.
                            Status status = personResource.status;
                            if (status == Status.SUCCESS) {
                                showPerson(personResource.data);
                            } else if (status == Status.ERROR) {
                                showMessage(personResource.message);
                            }
                        }
                    });
                }
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(View view) {
        // Ids that are registered for clicks but have no case here, such as point and
        // headPortrait, do nothing.
        switch (view.getId()){
            case R.id.settting:
                startActivity(new Intent(context, SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.studentInfo:
            case R.id.civ_personal_info_head:
                startActivity(new Intent(context,PersonalInfoActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.appointment:
                startActivity(new Intent(context, ReservationActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.classes:
                startActivity(new Intent(context, PurchasedClassActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rlCheckDevice:
                startActivity(new Intent(context, CheckDeviceActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.consultLayout:
                // ACTION_CALL dials whatever text the consult field shows. If no app handles it or
                // the call is refused, the exception is caught and a toast appears instead.
                try {
                    String consultNum=mConsultNum.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+consultNum));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "找不到拨打电话的应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlExam:
                // The stored token is appended unencoded as the query value, and the address is
                // passed to WebGuideActivity under the extra key jump_url_f.
                String url="https://www.learning-portal.example/testPaper/#/app?tokenString="
                        +PreferenceHelper.getPersonToken(getActivity());
                Intent intent=new Intent(getActivity(), WebGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jump_url_f", url);
                startActivity(intent);
                break;
            case R.id.rlFeedback:
                ActivityUtil.goActivity(getActivity(),FeedbackActivity.class);
                break;
        }
    }


    private void setName(Person mPerson,TextView textView){
        if(null==mPerson||null==textView){
            return;
        }
        String cnName=mPerson.getCnName();
        String enName=mPerson.getEnName();
        String accountName =PreferenceHelper.readPerson(getActivity(), "person.loginName");
        // Chooses the first non-empty name in this order: Chinese name, English name, stored login
        // name. For example, an empty cnName and an enName of "Lee" display "Lee". If both are
        // null, the login name is shown.
        if(null!=cnName&&!"".equals(cnName)){
            enName=cnName;
        }
        if(null==enName||"".equals(enName)){
           enName=accountName;
        }
        textView.setText(enName);
    }

    @Override
    public void showPerson(Person person) {
        setPerson(person);
    }

    public void setPerson(Person mPerson){
        this.mPerson=mPerson;
        setName(mPerson,mNickname);
        // setPerson dereferences the person directly; only setName guards against null.
        setPoint(this.mPerson.getIntegral());
        // An isSign value of 1 locks the sign button. Any other value leaves the button as it is
        // and never unlocks it.
        if(mPerson.getIsSign()==1){
            signed();
        }
    }
    private void signed() {
        mDataBinding.sign.setText(R.string.signed);
        mDataBinding.sign.setTextColor(getResources().getColor(R.color.colorBackground_gray));
        // Turning off clickability keeps the button from sending another sign request once the
        // person has signed.
        mDataBinding.sign.setClickable(false);
    }
    private void setPoint(int point){
        String tip=getResources().getString(R.string.point);
        // The point is passed as a String, so the format resource must use a %s placeholder. A %d
        // placeholder would throw IllegalFormatConversionException.
        tip=String.format(tip,point+"");
        mDataBinding.point.setText(tip);
    }
    @Override
    public void changeSuccess(Object obj) {
        // The popup opens before the points are parsed, so it shows even when the response carries
        // no usable number.
        pointFragment = PointFragment.newInstance(0);
        pointFragment.show(getFragmentManager(), "");
        signed();
       if (obj != null) {
            try {
                // obj must be a numeric String. "42" sets 42 points; a non-numeric value or
                // another type is swallowed and the earlier points stay.
                int integral = Integer.valueOf((String) obj);
                setPoint(integral);
            } catch (Exception e) {
            }
        }
        showLoadingIndicator(false);
        // Posting from the main thread runs the dismissal there about 1500 ms later.
        // dismissAllowingStateLoss still works if the state has already been saved by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pointFragment != null) {
                    pointFragment.dismissAllowingStateLoss();
                }
            }
        }, 1500);
    }

    @Override
    public void showMessage(String message) {
        showLoadingIndicator(false);
        MyToast.showMessage(getActivity(),message);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (show) {
            // Each true call creates a new dialog and overwrites the reference, so only the newest
            // one can be dismissed later.
            eDialog = LoadDialog.init();
            eDialog.show(getFragmentManager());
        } else if (eDialog != null) {
            eDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isActive() {
        // Active means attached to an activity, which the presenter can check before touching the
        // views.
        return isAdded();
    }

    @Override
    public void getPersonHeadPath(String headPath) {

    }
}
