/*
 * Shows a textbook's page images as a swipeable card carousel, lets the user pick a page and save
 * it as their class textbook, and uses the flag from newInstance to choose the layout and where to
 * go after saving. In SHOW_MATERIAL mode the pictures come straight from the TextBook argument. In
 * the other modes getTextbooks asks the presenter, and its showTextBooks(GradeTextBook) callback
 * picks the matching book. Both routes end in showTextBooks(List, TextBook), which builds the
 * cards off the main thread and wires the pager, with orignalNo mapping each pager position to a
 * page number. The requests and the picture build are collected in one CompositeSubscription,
 * which is released in onDestroy.
 */
package com.galdetec.welvitra.activities.guide;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.adapter.CardPicPagerAdapter;
import com.galdetec.welvitra.activities.guide.view.ScaleTransformer;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TextBook;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityShowMaterialBinding;
import com.galdetec.welvitra.fragments.ModifyMaterialFragment;
import com.galdetec.welvitra.fragments.SelectPageFragment;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxRefresh;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.MultipleStatusView;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShowMaterialFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShowMaterialFragment extends BaseSwipeBackFragment implements View.OnClickListener, SelectPageFragment.OnFragmentInteractionListener, PersonContract.ViewShowMaterialFragment {
    /**
     * Key for the Parcelable TextBook argument; newInstance writes it with ARG_FLAG and
     * onCreateView reads both back.
     */
    public static final String ARG_TEXT_BOOK = "text_book";
    public static final String ARG_TEXT_BOOK_ID = "text_book_id";
    public static final String ARG_FLAG = "arg_flag";

    /**
     * Values for mFlag. They decide which header views initViews shows, whether getTextbooks asks
     * the presenter (every mode except SHOW_MATERIAL) and where saveDemoTextbooksSuccess
     * navigates.
     */
    public static final int SHOW_MATERIAL = 1;
    public static final int MODIFY_MATERIAL = 2;
    public static final int CHECK_MATERIAL = 3;
    public static final int SELECT_MATERIAL = 4;
    private static final String TAG = "ShowMaterialFragment";




    private int mFlag;

    private LinearLayout mLayoutBack;
    private TextView mTitle;
    private ViewPager mCoverViewPager;
    private TextBook mTextBook;
    private List<String> mPicList;
    private TextView mPage;
    private TextView mTextBookTitle;

    /**
     * Total shown after the slash in the page label, taken from the textbook's max page.
     */
    private int pageNum;

    private CardPicPagerAdapter cardPagerAdapter;

    /**
     * Cards and full image URLs filled side by side by the background build in showTextBooks, so
     * index i of each list belongs to the same picture; both lists go to the pager adapter
     * together.
     */
    private ArrayList<CardView> listView = new ArrayList<>();
    private ArrayList<String> picPathList = new ArrayList<>();

    /**
     * Page numbers as strings, one per picture in pager order, taken from the file names, so pager
     * position p shows page orignalNo.get(p). Like the two lists above, it is only ever appended
     * to.
     */
    private List<String> orignalNo = new ArrayList<>();

    /**
     * Page number of the first picture, handed with pageNum to SelectPageFragment.
     */
    private String minNum;
    private TextView mSelectPage;
    private ModifyMaterialFragment fragment;
    /**
     * Page to open on first display: the argument textbook's current page, replaced by the fetched
     * book's page in showTextBooks(GradeTextBook).
     */
    private int selectPage;
    private ActivityShowMaterialBinding mBinding;
    /**
     * Page number, not pager position, of the visible card; confirm and next send it to
     * saveDemoTextbooks.
     */
    private int mCurrentPage;

    private CompositeSubscription mCompositeSubscription;
    private PersonContract.Presenter mPersonPresenter;
    private ToastFragment toastFragment;
    private PersonalViewModle personalViewModle;
    private MultipleStatusView mStatusView;
    /**
     * Label text such as "4/40", kept so a card tap can pass it to the photo viewer through the
     * view model.
     */
    private String pageData;

    public ShowMaterialFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment ShowMaterialFragment.
     */
    public static ShowMaterialFragment newInstance(TextBook textbook, int flag) {
        ShowMaterialFragment fragment = new ShowMaterialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FLAG, flag);
        args.putParcelable(ARG_TEXT_BOOK, textbook);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and presenter are set up here, before onCreateView, because getTextbooks
        // and the page observer there use them.
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        mCompositeSubscription = new CompositeSubscription();
        mPersonPresenter = getPersonPresenter();
        ((PersonPresenter) mPersonPresenter).setmViewShowMaterialFragment(this);
        // LiveData delivers the person only once the fragment is started, which is after
        // onCreateView has bound mBinding, so showPerson can touch the views. LOADING and any
        // other status are ignored.
        personalViewModle.getPersonInfo(PreferenceHelper.getPersonId(getActivity()), PreferenceHelper.getPersonToken(getActivity())).observe(this, new Observer<Resource<Person>>() {
            @Override
            public void onChanged(@Nullable Resource<Person> personResource) {
                Status status = personResource.status;
                if (status == Status.SUCCESS) {
                    showPerson(personResource.data);
                } else if (status == Status.ERROR) {
                    showMessage(personResource.message);
                }

            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_show_material, container, false);
        mBinding = DataBindingUtil.bind(view);
        // initViews reads mTextBook right away, so the fragment must be created through
        // newInstance with its arguments.
        Bundle arguments = getArguments();
        if(arguments!=null){
            mFlag = arguments.getInt(ARG_FLAG);
            mTextBook = arguments.getParcelable(ARG_TEXT_BOOK);
        }
        // initViews has to run before getTextbooks and the observer, because it binds
        // mCoverViewPager and sets pageNum and selectPage, which the loading paths read.
        initViews(view);
        getTextbooks();
        // page is a pager position, not a page number. This fragment owns this observer, so it
        // stays registered until the fragment is destroyed.
        personalViewModle.getSeletPageData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer page) {
                mCoverViewPager.setCurrentItem(page);
            }
        });



        return attachToSwipeBack(view);
    }

    /**
     * The request carries the book's category and its id. A category of 0 sends "0", the same text
     * String.valueOf gives, so both branches send the category as a decimal string with "0" as the
     * second value.
     */
    private void getTextbooks() {
        if (mFlag == SHOW_MATERIAL) {
            return;
        } else {
            if(mTextBook.getCategoryId() == 0) {
                Subscription subscription = mPersonPresenter.showTextbooks("0","0", mTextBook.getTextbooksId());
                mCompositeSubscription.add(subscription);
            } else {
                Subscription subscription = mPersonPresenter.showTextbooks(String.valueOf(mTextBook.getCategoryId()),"0", mTextBook.getTextbooksId());
                mCompositeSubscription.add(subscription);
            }
        }
    }

    private void initViews(View view) {
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mBinding.save.setOnClickListener(this);
        mSelectPage = mBinding.selectPage;
        mSelectPage.setOnClickListener(this);

        mBinding.back.setOnClickListener(this);

        mStatusView = mBinding.multipleStatusView;
        // The loading state stays until the pager build succeeds or shows the empty state.
        mStatusView.showLoading();

        if (mFlag == SHOW_MATERIAL) {
            mTitle.setText("选择上课教材");
        }else if (mFlag == MODIFY_MATERIAL) {
            mTitle.setText("查看上课教材");
            mBinding.flagShow.setVisibility(View.GONE);
            mBinding.flagModify.setVisibility(View.VISIBLE);
            mBinding.modifyMaterial.setOnClickListener(this);
        }else if (mFlag == CHECK_MATERIAL) {
            mTitle.setText("查看上课教材");
            mBinding.flagShow.setVisibility(View.GONE);
            mBinding.flagModify.setVisibility(View.VISIBLE);
            mBinding.modifyMaterial.setVisibility(View.GONE);
            mBinding.save.setVisibility(View.GONE);
        }else if (mFlag == SELECT_MATERIAL){
            mTitle.setText("查看上课教材");
            mBinding.flagShow.setVisibility(View.GONE);
            mBinding.flagModify.setVisibility(View.GONE);
            mBinding.save.setVisibility(View.VISIBLE);
            mBinding.modifyMaterial.setOnClickListener(this);
        }
        mBinding.next.setOnClickListener(this);
        mBinding.jump.setOnClickListener(this);

        mCoverViewPager = mBinding.materialCover;
        mPage = mBinding.pageNo;
        mTextBookTitle = mBinding.textBookTitle;
        // The title is prefixed with the second hyphen-separated part of the category name: "x-y"
        // with book "Book" gives "y/Book". A name with no hyphen leaves just the book name.
        String categoryName = mTextBook.getCategoryName();
        String textbookSubject = "";
        if(categoryName != null && categoryName.contains("-")) {
            String[] split = categoryName.split("-");
            textbookSubject = split[1] + "/";
        }
        mTextBookTitle.setText(textbookSubject + mTextBook.getTextbooksName());
        pageNum = mTextBook.getMaxpage();
        selectPage = mTextBook.getCurrentpage();
        // Only SHOW_MATERIAL builds the pager here; the other modes wait for the presenter's
        // answer.
        if (mTextBook != null && mFlag == SHOW_MATERIAL) {
            initViewWithTextBook();
        }

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Zero for all four animations turns off this fragment's enter and exit transitions.
        return new FragmentAnimator(0, 0, 0, 0);
    }

    /**
     * Turns file names into card views and full image URLs on a computation thread. Then, on the
     * main thread, it installs the adapter, opens at selectPage and keeps the label, mCurrentPage,
     * pageData and the view model in step with swipes.
     */
    private void showTextBooks(final List<String> picList, final TextBook textBook) {

        Subscription picSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                String baseUrl = "http://files.example/";
                // Each image URL is the fixed base, the book's address, a slash and the file name.
                String path = baseUrl + textBook.getAddress();
                if (picList != null && picList.size() > 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        // Stops without emitting once the subscription has been released, for
                        // example by onDestroy.
                        if (subscriber.isUnsubscribed()) return;
                        String filename = picList.get(i);
                        // File name to page number: "p12.jpg" loses its extension to become "p12",
                        // and removing every "p" leaves "12".
                        String substring = filename.substring(0, filename.lastIndexOf("."));
                        String orignNo = substring.replace("p", "");
                        orignalNo.add(orignNo);
                        // Inflated with the pager as layout parent but not attached; the adapter
                        // adds it when the page is shown.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.carview_material_cover, mCoverViewPager, false);
                        String picPath = path + "/" + filename;
                        listView.add((CardView) view);
                        picPathList.add(picPath);
                    }
                }
                // Emits the field list itself, so entries from any earlier build are included.
                // Only onNext is signalled here, never onCompleted.
                subscriber.onNext(picPathList);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e != null){
                            EtLog.e("ShowMaterialFragment showTextBooks error: ", e.getMessage());
                        }
                        // A failed build leaves the pager without an adapter and shows the empty
                        // state.
                        mStatusView.showEmpty();
                    }

                    @Override
                    public void onNext(List<String> picPathList) {
                        if (picPathList == null || picPathList.size() == 0) {
                            mCoverViewPager.setVisibility(View.GONE);
                            mStatusView.visible();
                            mStatusView.showEmpty();
                            return;
                        }

                        mStatusView.gone();
                        mCoverViewPager.setVisibility(View.VISIBLE);
                        cardPagerAdapter = new CardPicPagerAdapter(listView,(ArrayList<String>)picPathList, new CardPicPagerAdapter.OnClickCallback() {
                            @Override
                            public void onClick(int position) {
                                // Publishes the current label before opening the full-screen
                                // viewer at the tapped position.
                                personalViewModle.getPageData().setValue(pageData);
                                PhotoViewFragment fragment = PhotoViewFragment.newInstance((ArrayList<String>)picPathList, position);
                                ((SupportActivity)getActivity()).start(fragment);
                            }
                        });
                        mCoverViewPager.setAdapter(cardPagerAdapter);
                        mCoverViewPager.setPageTransformer(false, new ScaleTransformer(getActivity()));
                        // Cards are 12 dp apart. An offscreen limit of 2 keeps two cards on each
                        // side alive for the scale transformer.
                        int dp = ScreenUtil.dip2px(getActivity(), 12);
                        mCoverViewPager.setPageMargin(dp);
                        mCoverViewPager.setOffscreenPageLimit(2);
                        // Opens on the card whose page is selectPage: with orignalNo ["3","4","5"]
                        // and selectPage 4 this is position 1, and mCurrentPage becomes 4. A
                        // missing page gives -1, and mCurrentPage is then read from whatever item
                        // the pager reports.
                        int currentItem = orignalNo.indexOf(String.valueOf(selectPage));
                        mCoverViewPager.setCurrentItem(currentItem);
                        mCurrentPage = Integer.valueOf(orignalNo.get(mCoverViewPager.getCurrentItem()));
                        // minNum is the first picture's page, used as the page picker's starting
                        // number.
                        minNum = orignalNo.get(0);
                        mPage.setText(selectPage + "/" + pageNum);
                        pageData = selectPage + "/" + pageNum;
                        mCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                            @Override
                            public void onPageSelected(int position) {
                                // A swipe to position 1 of ["3","4","5"] sets mCurrentPage to 4
                                // and the label and view model to "4/" plus the total.
                                mCurrentPage = Integer.valueOf(orignalNo.get(position));
                                String page = orignalNo.get(position);
                                mPage.setText(page + "/" + pageNum);
                                pageData = page + "/" + pageNum;
                                personalViewModle.getPageData().setValue(page + "/" + pageNum);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {}
                        });
                    }
                });
        mCompositeSubscription.add(picSubscription);

    }


    //展示教材的时候

    private void initViewWithTextBook() {
        showTextBooks(mTextBook.getPicList(), mTextBook);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.linearLayout_header_public_back:
            case R.id.back:
                backPress();
                break;
            // Shows the confirm dialog with this fragment as its click listener. Its confirm
            // button returns here as R.id.confirm and dismisses this same dialog instance, so save
            // must be pressed first.
            case R.id.save:
                fragment = ModifyMaterialFragment.newInstance();
                fragment.setListener(this);
                fragment.show(getFragmentManager(), "");
                break;
            case R.id.confirm:
                int textbooksId = mTextBook.getTextbooksId();
                // Saves the visible page for this person and textbook, then posts RxRefresh so bus
                // listeners reload.
                Subscription subscription = mPersonPresenter.saveDemoTextbooks(String.valueOf(PreferenceHelper.getPersonId(getActivity())), String.valueOf(textbooksId), mCurrentPage, 0);
                mCompositeSubscription.add(subscription);
                fragment.dismiss();
                RxBus.getInstance().post(new RxRefresh());
                break;

            case R.id.modify_material:
                // Reveals save, then opens SelectMaterialActivity in SELECT_MATERIAL mode for the
                // same grade.
                mBinding.save.setVisibility(View.VISIBLE);
                Intent intent = new Intent(getActivity(),SelectMaterialActivity.class);
                intent.putExtra("grade", mTextBook.getGrade());
                intent.putExtra("flag",SELECT_MATERIAL);
                getActivity().startActivity(intent);
                break;

            case R.id.jump:
                Long id = PreferenceHelper.getPersonId(getActivity());
                int bookId = mTextBook.getTextbooksId();
                // Saves the textbook with page 0 instead of the visible page.
                mCompositeSubscription.add(mPersonPresenter.saveDemoTextbooks(String.valueOf(id), String.valueOf(bookId), 0, 0));
                break;
            case R.id.next:
                // Navigation after either save happens in saveDemoTextbooksSuccess.
                mCompositeSubscription.add(mPersonPresenter.saveDemoTextbooks(String.valueOf(PreferenceHelper.getPersonId(getActivity())), String.valueOf(mTextBook.getTextbooksId()), mCurrentPage ,0));
                break;

            case R.id.select_page:
                // The page chosen there comes back through onInputNo.
                SelectPageFragment.newInstance(this, minNum, pageNum).show(getFragmentManager(), "");
                break;

        }
    }

    @Override
    public void onInputNo(String pageNo) {
        // pageNo must be numeric or Integer.valueOf throws.
        mCurrentPage = Integer.valueOf(pageNo);
        mPage.setText(pageNo + "/" + pageNum);
        // Moves to the card for the typed page: with orignalNo ["3","4","5"], "5" goes to position
        // 2. A page missing from the list is used directly as a position, so "7" asks for position
        // 7.
        int position = orignalNo.indexOf(pageNo);
        position = position == -1 ? Integer.valueOf(pageNo) : position;
        mCoverViewPager.setCurrentItem(position, true);
    }

    /**
     * Restarts MainActivity as the root of a new task, with the logged-in extras, and records the
     * guide as done in preferences.
     */
    private void goToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("isLogined",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("reLogined", true);
        getActivity().startActivity(intent);
        PreferenceHelper.saveValue(getActivity(), "guide_done", "1");
    }






    /**
     * The presenter is obtained in onCreate instead, so this setter keeps nothing.
     */
    @Override
    public void setPresenter(PersonContract.Presenter presenter) {
    }

    @Override
    public void showMessage(String message) {
        MyToast.showMessage(getActivity(), message);
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        // Each active call creates and shows a new dialog; an inactive call dismisses only the
        // most recent one, even after state has been saved.
        if (active){
            toastFragment = ToastFragment.newInstance("");
            toastFragment.show(getActivity().getSupportFragmentManager());
        } else if (toastFragment != null) {
                toastFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it calls back.
        return isAdded();
    }

    @Override
    public void showTextBooks(GradeTextBook book) {
        // Keeps the first entry whose id matches the argument textbook. If none matches, nothing
        // is built and the loading state stays.
        List<TextBook> gradeTextbooksList = book.getGradeTextbooksList();
        TextBook textBook = null;
        for (TextBook textBook1 : gradeTextbooksList) {
            if (textBook1.getTextbooksId() == mTextBook.getTextbooksId()){
                textBook = textBook1;
                mPicList = textBook.getPicList();
                break;
            }
        }
        if (textBook != null){
            showTextBooks(mPicList, textBook);
            //after showed textbooks, here we should jumps to the page the user selected
            int currentPage = textBook.getCurrentpage();
            // A page of 0 or below counts as 1, so 0 asks for position 0. selectPage is the value
            // the build's onNext uses to position the pager once its adapter is set.
            currentPage = currentPage <= 0 ? 1 : currentPage;
            selectPage = currentPage;
            mCoverViewPager.setCurrentItem(currentPage - 1);
        }

    }

    @Override
    public void saveDemoTextbooksSuccess(Object orderId) {
        if (mFlag == SELECT_MATERIAL) {
            goToMain();
        } else if (mFlag == MODIFY_MATERIAL) {
            backPress();
        } else {
            Intent intent = new Intent(getActivity(), BookTimeActivity.class);
            intent.putExtra("extra_order_id", (String) orderId);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showPerson(Person person) {
        // A person with a null or empty ccName may change the textbook and pick a page; otherwise
        // both controls are hidden. This arrives after initViews, so it overrides the visibility
        // set there for each mode.
        String ccName = person.getCcName();
        if(ccName == null || "".equals(ccName)) {
            mBinding.modifyMaterial.setVisibility(View.VISIBLE);
            mSelectPage.setVisibility(View.VISIBLE);
        }else {
            mBinding.modifyMaterial.setVisibility(View.GONE);
            mSelectPage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        // Releases the collected requests and the picture build, so their callbacks no longer
        // reach the views.
        super.onDestroy();
        if (mCompositeSubscription != null)
        mCompositeSubscription.unsubscribe();
    }
}
