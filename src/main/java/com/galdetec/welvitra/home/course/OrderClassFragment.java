/*
 * Lets the user book and cancel lessons against one order: it reads an order id and an Order from
 * its arguments, asks OrderViewModle for one day's time slots and shows them in a three-column
 * grid. Tapping a date title reloads the slots for that day. Tapping a slot either opens a cancel
 * dialog or builds a bottom dialog that loads the price and class-way options, and confirming
 * there books the slot. Results come back through showBookTimeList, showPayCurrency,
 * showClassWayList, showBookSuccessMessage, showBookMessage and cancelBook. These close dialogs,
 * refresh the slot list and adjust the order's remaining balance shown through data binding.
 * Fields such as mStrDate, mTeacherStyle, mBookkingTime and mClassWayId carry state from a slot
 * click to the later confirm or cancel click.
 */
package com.galdetec.welvitra.home.course;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.GridSpacingItemDecoration;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassWay;
import com.galdetec.welvitra.bean.PayCurrency;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.databinding.ActivityOrderClassBinding;
import com.galdetec.welvitra.fragments.Cancel30BookFragment;
import com.galdetec.welvitra.fragments.CancelBookFragment;
import com.galdetec.welvitra.fragments.ClassInfoForBookFragment;
import com.galdetec.welvitra.fragments.ContinuityBookFragment;
import com.galdetec.welvitra.home.course.adpter.TimeAdapter;
import com.galdetec.welvitra.my.reservation.ReservationListFragment;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxRefresh;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.DateUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.AutoSpanRecyclerView;
import com.galdetec.welvitra.views.ExamplePagerAdapter;
import com.galdetec.welvitra.views.HorizontalPickerView;
import com.galdetec.welvitra.views.ToastFragment;
import com.galdetec.welvitra.views.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @desc: 预约课程的主界面
 */
public class OrderClassFragment extends BaseSwipeBackFragment implements View.OnClickListener {

	public static final String TAG = "OrderClassFragment";

	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	public static final String ARG_ORDER_ID = "arg_orderId";

	public static final String ARG_ORDER = "arg_order";

	/**
	 * Values for mTeacherStyle, which is sent as the teacherType of every slot request: 0 while
	 * the teacher checkbox is unchecked, 1 while it is checked; 4 is the reset value of
	 * mChangeTeacher.
	 */
	private static final int TEACHER_TYPE0 = 0;
	private static final int TEACHER_TYPE1 = 1;
	private static final int TEACHER_TYPE2 = 2;
	private static final int TEACHER_TYPE4 = 4;
	//用来区分老师的类型
	private static final int lx_TEACHER_TYPE0 = 0;
	private static final int lx_TEACHER_TYPE1 = 1;

	/**
	 * Compared with BookingTime.getState(); onBookTimeItemClick also treats state 3 as not
	 * clickable.
	 */
	public static final int STATE_CLASS_NO_BOOK = 0;
	public static final int STATE_CLASS_CAN_BOOK = 1;
	public static final int STATE_CLASS_BOOKED = 2;

	/**
	 * 订单id
	 */
	private String mOrderId;

	/**
	 * 订单
	 */
	private Order mOrder;

	private TextView mTitle;

	private LinearLayout mLefBack;

	private CheckBox mCbTeacher;

	private HorizontalPickerView mDatePicker;

	private AutoSpanRecyclerView mTimeGridView;

	private OrderViewModle orderViewModle;

	private NestedScrollView nestScrollView;

	/**
	 * 预约时间的列表
	 */
	private List<BookingTime> mBookingTimeList;

	private TextView mSelectTitle;

	/**
	 * Inflated anew on each click on a bookable slot; showPayCurrency and showClassWayList look up
	 * views inside it, so they rely on onBookTimeItemClick having run first.
	 */
	private View mDialogLayout;

	/**
	 * Bottom dialog for the slot being booked; it is only shown once the class-way list arrives.
	 */
	private Dialog mDialog;
	/**
	 * 上课方式
	 */
	private String mClassWay;
	/**
	 * 上课方式的id
	 */
	private int mClassWayId;
	/**
	 * 支付货币的数目
	 */
	private float mPayCurrencyNum;

	/**
	 * 订单课程表日期
	 */
	private String mStrDate;

	/**
	 * 老师类型
	 */
	private int mTeacherStyle = TEACHER_TYPE0;

	/**
	 * 老师类型
	 */
	private int mChangeTeacher = TEACHER_TYPE4;

	private String mClassTime;
	/**
	 * Timestamp of the clicked slot, sent to both getPayCurrency and setBookedCourse.
	 */
	private String mClassTimeStamp;

	private ClassInfoForBookFragment classInfoForBookFragment;
	private CancelBookFragment mCanceltFragment;

	/**
	 * Holds only the most recently shown loading dialog; showLoadingIndicator(false) dismisses
	 * that instance.
	 */
	private ToastFragment toastFragment;


	private ActivityOrderClassBinding mBinding;

	/**
	 * Packs both values into the arguments Bundle so onCreate can read them back.
	 */
	public static OrderClassFragment newInstance(String orderId, Order order) {
		OrderClassFragment orderClassFragment = new OrderClassFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ORDER_ID, orderId);
		args.putParcelable(ARG_ORDER, order);
		orderClassFragment.setArguments(args);
		return orderClassFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderViewModle = Injection.obtainOrderViewModle(getActivity());
		Bundle args = getArguments();
		// Without arguments, mOrderId and mOrder stay null.
		if (args != null) {
			mOrderId = args.getString(ARG_ORDER_ID);
			mOrder = args.getParcelable(ARG_ORDER);
		}
	}

	/**
	 * 首次显示时加载当天的预约时间列表
	 */
	@Override
	public void onStart() {
		super.onStart();
		//已经加载过列表时，不需要重新请求
		if (mTimeAdapter != null) {
			return;
		}
		String token = PreferenceHelper.getPersonToken(getActivity());
		// The first request is for today, formatted as yyyy-MM-dd; mStrDate keeps it for later
		// refreshes and for the booking text.
		mStrDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
		showLoadingIndicator(true);

		getButtonList(token, mStrDate, mOrderId, mTeacherStyle);
	}

	/**
	 * Each call subscribes a new observer to the LiveData the view model returns. SUCCESS goes to
	 * showBookTimeList and ERROR to showMessage, and both hide the loading indicator; any other
	 * status is ignored, so the indicator stays up until one of these two arrives.
	 */
	private void getButtonList(String token, String strDate, String orderId, final int teacherType) {
		orderViewModle.getBookingButtonList(token, strDate, orderId, teacherType).observe(this, new Observer<Resource<List<BookingTime>>>() {
			@Override
			public void onChanged(@Nullable Resource<List<BookingTime>> listResource) {
				if (listResource.status == Status.SUCCESS) {
                    showBookTimeList(listResource.data);
				} else if (listResource.status == Status.ERROR) {
					showMessage(listResource.message);
				}
			}
		});
	}

	/**
	 * 创建view
	 *
	 * @return the view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initViews runs before the order is bound, and it reads both the inflated root and
		// mBinding.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_order_class, container, false);
		View rootView = mBinding.getRoot();
		initViews(rootView);
		if (mOrder != null) {
			String materialNmae = mOrder.getMaterialCnName();
			// A null or empty material name is replaced by the package_no_bind string before
			// binding, so the layout shows that text instead of a blank.
			if (materialNmae == null || "".equals(materialNmae)) {
				String packageNoBind = getResources().getString(R.string.package_no_bind);
				mOrder.setMaterialCnName(packageNoBind);
			}
			mBinding.setOrder(mOrder);
		}
		return rootView;
	}

	private void initViews(View view) {
		nestScrollView = mBinding.nestScrollView;

		mTitle = view.findViewById(R.id.tv_header_tab1);
		mTitle.setText(R.string.text_order_class);
		mLefBack = view.findViewById(R.id.linearLayout_header_public_back);
		mLefBack.setOnClickListener(this);

		mCbTeacher = view.findViewById(R.id.cbTeacher);
		//设置点击监听事件
		mCbTeacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isCkeck) {
				// Checking only filters the list already loaded, without a request. Unchecking has
				// to fetch again with type 0, because showCommonTeacher overwrote slot states in
				// place and the old states cannot be restored locally.
				if (compoundButton.isChecked()) {
					mTeacherStyle = TEACHER_TYPE1;
					mChangeTeacher = TEACHER_TYPE1;
					showCommonTeacher(mTeacherStyle);
				} else {
					mTeacherStyle = TEACHER_TYPE0;
					mChangeTeacher = TEACHER_TYPE4;
					showLoadingIndicator(true);
					getButtonList(PreferenceHelper.getPersonToken(getActivity()), mStrDate, mOrderId, mTeacherStyle);
				}
			}
		});

		mDatePicker = view.findViewById(R.id.datePicker);
		mTimeGridView = view.findViewById(R.id.timeGrid);
		mTimeGridView.setHasFixedSize(true);
		mTimeGridView.setCallback(new AutoSpanRecyclerView.TouchEventCallback() {
			@Override
			public void onInterceptTouchEvent(MotionEvent event) {
			}
		});

		// Lets the enclosing NestedScrollView do the scrolling instead of the grid.
		mTimeGridView.setNestedScrollingEnabled(false);
		mTimeGridView.setGridLayoutManager(1, R.layout.item_time, 3);
		int spacingInPixels = ScreenUtil.dip2px(getActivity(), 15);
		// Three columns with 15dp of spacing, matching the column count passed to
		// setGridLayoutManager.
		mTimeGridView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));

		mViewPager = view.findViewById(R.id.container);

		mViewPagerIndicator = view.findViewById(R.id.indicatorLayout);

		// Display labels for the date tabs; getArrayDayStandar later supplies the request dates at
		// the same indexes.
		final ArrayList<String> arrayDay = DateUtil.getArrayDay(new Date());

		viewpager = view.findViewById(R.id.notShowViewPager);

		ExamplePagerAdapter adapter = new ExamplePagerAdapter(arrayDay);

		// This pager only follows the indicator; the slot grid is what actually changes when a
		// date is picked.
		viewpager.setAdapter(adapter);

		MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);

		CommonNavigator commonNavigator = new CommonNavigator(getActivity());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Guards against a null list by reporting zero tabs.
				return arrayDay == null ? 0 : arrayDay.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
				colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
				colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBackground_green));
				colorTransitionPagerTitleView.setText(arrayDay.get(index));
				colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//当上面的magicIndicator切换时，下面的viewpager也跟随该变
						viewpager.setCurrentItem(index);
						// The request date is taken from the standard date list at the same index
						// as the tapped title. It is saved in mStrDate so later refreshes and the
						// booking text use the selected day.
						ArrayList<String> arrayDayStandar = DateUtil.getArrayDayStandar(new Date());
						String token = PreferenceHelper.getPersonToken(getActivity());
						mStrDate = arrayDayStandar.get(index);
						showLoadingIndicator(true);
						getButtonList(token, arrayDayStandar.get(index), mOrderId, mTeacherStyle);
					}
				});
				return colorTransitionPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				linePagerIndicator.setColors(getResources().getColor(R.color.colorBackground_green));
				// The underline is as wide as the title text.
				linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				return linePagerIndicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);

		// Keeps the indicator's selection and underline in step with the pager.
		ViewPagerHelper.bind(magicIndicator, viewpager);
	}

	private ViewPager viewpager;
	/**
	 * 课程时间表
	 */
	private ViewPager mViewPager;
	/**
	 * 圆点工具栏
	 */
	private ViewPagerIndicator mViewPagerIndicator;

	private ContinuityBookFragment continuityBookFragment;

	private Cancel30BookFragment cancel30BookFragment;

	/**
	 * Shown when a booking attempt answers "1022"; onClick handles tv_confirm_book and
	 * tv_cancel_book for it.
	 */
	private void showContinuityBookFragment() {
		continuityBookFragment = ContinuityBookFragment.newInstance(OrderClassFragment.this);
		continuityBookFragment.show(getActivity().getSupportFragmentManager(), "continuityBookFragment");
	}

	/**
	 * 显示错误的提示信息
	 *
	 * @param message the message
	 */
	public void showMessage(String message) {
		// Hides the loading dialog before the toast, so an error never leaves the indicator up.
		showLoadingIndicator(false);
		MyToast.showMessage(getActivity(), message);
	}

	/**
	 * 显示数据加载指示器
	 *
	 * @param active the active
	 */
	public void showLoadingIndicator(boolean active) {
		// Each true shows a new ToastFragment with empty text and keeps it as the one to dismiss.
		if (active) {
			toastFragment = ToastFragment.newInstance("");
			toastFragment.show(getActivity().getSupportFragmentManager());
		} else {
			if (toastFragment != null) {
				toastFragment.dismissAllowingStateLoss();
			}
		}
	}

	/**
	 * 切换老师按键状态,普通老师则处于不可点击状态
	 *
	 * @param type 老师类型
	 */
	private void showCommonTeacher(int type) {
		// Does nothing for type 0 or before any list has loaded. Otherwise it marks every bookable
		// slot whose cflag parses to 0 as not bookable, in place. For example, a slot with cflag
		// "0" and state 1 becomes state 0; cflag "1" with state 1, and any booked slot with state
		// 2, keep their state. A non-numeric cflag makes Integer.valueOf throw.
		if (type == 0 || mBookingTimeList == null) {
			return;
		}
		showLoadingIndicator(true);
		for (int i = 0; i < mBookingTimeList.size(); i++) {
			BookingTime tempBooking = mBookingTimeList.get(i);
			int cflag = Integer.valueOf(tempBooking.getCflag());
			int state = tempBooking.getState();
			if (cflag == lx_TEACHER_TYPE0 && state == STATE_CLASS_CAN_BOOK) {
				tempBooking.setState(STATE_CLASS_NO_BOOK);
			}
		}
		mTimeAdapter.notifyDataSetChanged();
		showLoadingIndicator(false);
	}

	private TimeAdapter mTimeAdapter;

	/**
	 * 显示预约时间列表
	 *
	 * @param buttonLists the list
	 */
	public void showBookTimeList(List<BookingTime> buttonLists) {
		// The adapter is built once, on the first list, with the click callback; later lists are
		// swapped in through setmDatas.
		showLoadingIndicator(false);
		mBookingTimeList = buttonLists;
		if (mTimeAdapter == null) {
			mTimeAdapter = new TimeAdapter(getActivity(),
					R.layout.item_time, buttonLists, new TimeAdapter.TimeAdapterCallback() {
				@Override
				public void onItemClick(BookingTime bookingTime, int position) {
					onBookTimeItemClick(bookingTime, position);
				}
			});
			mTimeGridView.setAdapter(mTimeAdapter);
		}
		mTimeAdapter.setmDatas(buttonLists);
		mTimeAdapter.notifyDataSetChanged();

		// Applies the teacher filter again, so a freshly loaded list respects the checkbox.
		showCommonTeacher(mTeacherStyle);
	}

	/**
	 * 显示需要多少货币
	 *
	 * @param payCurrency 支付的货币对象
	 */
	public void showPayCurrency(PayCurrency payCurrency) {
		// Sets the price text inside the dialog built by onBookTimeItemClick. mPayCurrencyNum is
		// kept and later sent as the amount when booking.
		showLoadingIndicator(false);
		payCurrency.getDeductIntegral();
		mPayCurrencyNum = payCurrency.getPayCurrencyNum();
		String payCurrencyType = payCurrency.getPayCurrencyType();
		// String.valueOf on a float always has a decimal part, so a price of 1 shows as "1.0";
		// when getIsEATea() is 1, a fixed suffix is appended to that number.
		String num = String.valueOf(mPayCurrencyNum);
		if (payCurrency.getIsEATea() == 1) {
			num = num + "或1.5(欧美老师)";
		}
		String tempText = "";
		if (mBookkingTime != null) {
			String buttonText = mBookkingTime.getButtonText();
			// The slot text is the selected date plus the slot's button text, filled into the
			// booke_class_time format along with the number and the currency type.
			tempText = mStrDate + " " + buttonText;
		}
		TextView txtClassInfo = mDialogLayout.findViewById(R.id.classInfo);
		txtClassInfo.setText(String.format(getResources().getString(R.string.booke_class_time), tempText, num, payCurrencyType));
	}

	/**
	 * 显示上课方式
	 *
	 * @param classWayLists 上课方式列表
	 */
	public void showClassWayList(List<ClassWay> classWayLists) {
		// A null list hides the indicator and returns without ever showing the dialog.
		showLoadingIndicator(false);
		if (classWayLists == null) {
			return;
		}
		RadioGroup radioGroup = mDialogLayout.findViewById(R.id.classWayLayout);

		mDialog.show();
		// With exactly one way it is chosen automatically, the select title is cleared and no
		// buttons are added, so confirm can proceed at once.
		if (classWayLists.size() == 1) {
			ClassWay w = classWayLists.get(0);
			mSelectTitle.setText("");
			mClassWay = w.getName();
			mClassWayId = w.getId();
			return;
		}
		for (final ClassWay w : classWayLists) {
			RadioButton radioButton = new RadioButton(getActivity());
			radioButton.setTextColor(getResources().getColor(R.color.colorText_green));
			radioButton.setBackgroundResource(R.drawable.button_frame_green_16);
			// A null-bitmap drawable removes the radio circle, so each option looks like a framed
			// label.
			radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
			radioButton.setTextSize(16);
			radioButton.setWidth(ScreenUtil.dip2px(getActivity(), 81));
			radioButton.setHeight(ScreenUtil.dip2px(getActivity(), 31));
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setText(w.getName());
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
					// The RadioGroup unchecks the previous button when another is chosen, so that
					// button gets the unchecked branch and goes back to its outline style while
					// only the checked one fills green.
					if (isCheck) {
						CharSequence charSequence = compoundButton.getText();
						mClassWay = charSequence.toString();
						mClassWayId = w.getId();
						compoundButton.setBackgroundResource(R.drawable.button_frame_green_fill_16);
						compoundButton.setTextColor(getResources().getColor(R.color.colorText_white));
					} else {
						compoundButton.setBackgroundResource(R.drawable.button_frame_green_16);
						compoundButton.setTextColor(getResources().getColor(R.color.colorText_green));
					}
				}
			});

			radioGroup.addView(radioButton);
		}
	}

	/**
	 * 预约成功
	 *
	 * @param bookClassCourse 已经预约的课程
	 */
	public void showBookSuccessMessage(BookClassCourse bookClassCourse) {
		// Deducts the paid amount from the shown balance and clears mClassWay, so the next dialog
		// needs a new choice. It then closes the dialog, reloads the slots, shows the class info
		// dialog and notifies other screens through RxBus and a broadcast.
		showLoadingIndicator(false);
		float payMoney = bookClassCourse.getPayMoney();
        updateSurplusClass(payMoney);
		mClassWay = null;
		if (mDialog != null) {
			mDialog.dismiss();
		}
		//确认预约后从新列表一遍表格
		showLoadingIndicator(true);
		getButtonList(PreferenceHelper.getPersonToken(getActivity()), mStrDate, mOrderId, mTeacherStyle);
		//显示课时班型信息对话框
		classInfoForBookFragment = ClassInfoForBookFragment.newInstance(bookClassCourse, OrderClassFragment.this);
		classInfoForBookFragment.show(getActivity().getSupportFragmentManager(), "");

		RxBus.getInstance().post(new RxRefresh());
		ReservationListFragment.sendReservationBroadCast(getActivity());

	}

    private void updateSurplusClass(float payMoney) {
        try {
        	// The balance is stored as a string, so it is parsed, reduced and clamped at zero. A
        	// negative payMoney, as passed by cancelBook, adds the amount back instead.
        	float surplusPoint=Float.valueOf(mOrder.getSurplusClass())-payMoney;
        	if(surplusPoint<0){
        		surplusPoint=0;
			}
            // Rounds to two decimals: a balance of 3.456 becomes round(345.6) = 346, then 3.46; 10
            // minus 1.5 gives "8.5".
            float surplusPoint1= Math.round((surplusPoint)*100)/(float)100;
			mOrder.setSurplusClass(String.valueOf(surplusPoint1));
			// Setting the order again and calling notifyChange refreshes the bound views with the
			// new balance.
			mBinding.setOrder(mOrder);
			mBinding.notifyChange();
        }catch (Exception e){
        	e.printStackTrace();
        	EtLog.e(TAG,"updateSurplusClass error==payMoney: "+payMoney);
        }
		
    }

    /**
	 * 预约失败弹框信息
	 *
	 * @param message 错误的提示的信息
	 */
	public void showBookMessage(String message) {
		// In every case it hides the indicator, clears mClassWay and closes the booking dialog
		// first, then dispatches on the message text.
		showLoadingIndicator(false);
		mClassWay = null;
		if (mDialog != null) {
			mDialog.dismiss();
		}
		//1023的错误码表示的才去从新请求
		if ("1023".equals(message)) {
			showLoadingIndicator(true);
			getButtonList(PreferenceHelper.getPersonToken(getActivity()), mStrDate, mOrderId, mTeacherStyle);
			return;
		}

		//1022的错误码显示连续预约对话框
		if ("1022".equals(message)) {
			showContinuityBookFragment();
			return;
		}
		//关闭取消预约对话框
		if (mCanceltFragment != null) {
			mCanceltFragment.dismiss();
		}

		// For "1057" the cancel-confirm dialog gets its text from Constants.codeMap, and no reload
		// happens here.
		if ("1057".equals(message)) {
			if (mCanceltFragment != null) {
				mCanceltFragment.dismiss();
			}
			cancel30BookFragment = Cancel30BookFragment.newInstance(OrderClassFragment.this, Constants.codeMap.get(message));
			cancel30BookFragment.show(getFragmentManager(), "");

			return;
		}
		// Any other message is shown as a toast and the slot list is fetched again.
		MyToast.showMessage(getActivity(), message);
		showLoadingIndicator(true);

		getButtonList(PreferenceHelper.getPersonToken(getActivity()), mStrDate, mOrderId, mTeacherStyle);

	}

	@Override
	public void onClick(View view) {
		// One listener serves the header back button, the close and confirm views of the booking
		// dialog, and the ids from the other dialogs this fragment creates.
		switch (view.getId()) {
			case R.id.linearLayout_header_public_back:
				ActivityUtil.finish(getActivity());
				break;
			// Books the same slot again with the last argument set to 1 and without checking
			// mClassWay. It uses the timestamp, class-way id and price left by the earlier slot
			// click and price response; the device string is brand_model.
			case R.id.tv_confirm_book:
				String loginName = PreferenceHelper.getLoginName(getActivity());
				String cflag = mBookkingTime.getCflag();
				orderViewModle.setBookedCourse(PreferenceHelper.getPersonToken(getActivity()),
						String.valueOf(PreferenceHelper.getPersonId(getActivity())),
						PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
						mClassTimeStamp,
						mOrderId,
						mClassWayId,
						loginName,
						mPayCurrencyNum, Integer.valueOf(cflag), 1)
						.observe(this, new Observer<Resource<BookClassCourse>>() {
							@Override
							public void onChanged(@Nullable Resource<BookClassCourse> listResource) {
								if (listResource.status == Status.SUCCESS) {

									showBookSuccessMessage(listResource.data);
								} else if (listResource.status == Status.ERROR) {
									showBookMessage(listResource.message);
								}
							}
						});
				if (continuityBookFragment != null) {
					continuityBookFragment.dismiss();
				}
				break;
			case R.id.tv_cancel_book:
				continuityBookFragment.dismiss();
				break;
			// 上课时间的close
			case R.id.close:
				mDialog.dismiss();
				break;
			// 继续预约课程
			case R.id.book_detail_close:
				if (classInfoForBookFragment != null) {
					classInfoForBookFragment.dismiss();
				}

				break;
			case R.id.tv_i_will_think_about:
				mCanceltFragment.dismiss();
				break;
			// Cancels the booked slot clicked last, by its lesson id; success goes to cancelBook
			// and errors go to showBookMessage.
			case R.id.tv_i_want_to_cancel:
				showLoadingIndicator(true);
				loginName = PreferenceHelper.getLoginName(getActivity());
				orderViewModle.cancelBookedCourse(PreferenceHelper.getPersonToken(getActivity()),
						String.valueOf(PreferenceHelper.getPersonId(getActivity())),
						PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
						String.valueOf(mBookkingTime.getLessonId()),
						loginName, 0).observe(this, new Observer<Resource<CancleBook>>() {
					@Override
					public void onChanged(@Nullable Resource<CancleBook> listResource) {
						if (listResource.status == Status.SUCCESS) {
							cancelBook(listResource.data);
						} else if (listResource.status == Status.ERROR) {
							showBookMessage(listResource.message);
						}
					}
				});
				break;
			// 1057提示对话框的确认取消
			case R.id.confirm30:
				showLoadingIndicator(true);
				loginName = PreferenceHelper.getLoginName(getActivity());
				orderViewModle.cancelBookedCourse(PreferenceHelper.getPersonToken(getActivity()),
						String.valueOf(PreferenceHelper.getPersonId(getActivity())),
						PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
						String.valueOf(mBookkingTime.getLessonId()),
						loginName, 0).observe(this, new Observer<Resource<CancleBook>>() {
					@Override
					public void onChanged(@Nullable Resource<CancleBook> listResource) {
						if (listResource.status == Status.SUCCESS) {
							cancelBook(listResource.data);
						} else if (listResource.status == Status.ERROR) {
							showBookMessage(listResource.message);
						}
					}
				});
				break;
			case R.id.confirm:
				// Without a chosen class way only a toast is shown, and the dialog stays open.
				if (mClassWay == null || "".equals(mClassWay)) {
					Toast.makeText(getActivity(), R.string.select_classway, Toast.LENGTH_SHORT).show();
					break;
				}
				loginName = PreferenceHelper.getLoginName(getActivity());
				cflag = mBookkingTime.getCflag();
				orderViewModle.setBookedCourse(PreferenceHelper.getPersonToken(getActivity()),
						String.valueOf(PreferenceHelper.getPersonId(getActivity())),
						PackageUtil.getDeviceBrand() + "_" + PackageUtil.getSystemModel(),
						mClassTimeStamp,
						mOrderId,
						mClassWayId,
						loginName,
						mPayCurrencyNum, Integer.valueOf(cflag), 0)
						.observe(this, new Observer<Resource<BookClassCourse>>() {
							@Override
							public void onChanged(@Nullable Resource<BookClassCourse> listResource) {
								if (listResource.status == Status.SUCCESS) {

									showBookSuccessMessage(listResource.data);
								} else if (listResource.status == Status.ERROR) {
									showBookMessage(listResource.message);
								}
							}
						});
				if (mTeacherStyle == TEACHER_TYPE2) {
					mChangeTeacher = TEACHER_TYPE4;
				}
				if (continuityBookFragment != null) {
					continuityBookFragment.dismiss();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 取消课程
	 *
	 * @param cancleBook canclebook对象
	 */
	public void cancelBook(Object cancleBook) {
		// Closes both cancel dialogs, reloads the slots and notifies other screens. The refund
		// only goes into the shown balance when the cancelled booking's orderId equals this
		// fragment's mOrderId; it is passed as a negated payMoney. The argument must be a
		// CancleBook, or the cast throws.
		showLoadingIndicator(false);
		//删除取消等待的对话框
		if (mCanceltFragment != null) {
			mCanceltFragment.dismiss();
		}

		//1057提示的取消对话框
		if (cancel30BookFragment != null) {
			cancel30BookFragment.dismiss();
		}
		Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
		showLoadingIndicator(true);

		getButtonList(PreferenceHelper.getPersonToken(getActivity()), mStrDate, mOrderId, mTeacherStyle);

		RxBus.getInstance().post(new RxRefresh());
		if(mOrderId.equals(((CancleBook)cancleBook).getOrderId())){
			updateSurplusClass(-((CancleBook)cancleBook).getPayMoney());
		}
		ReservationListFragment.sendReservationBroadCast(getActivity());
	}

	private int mPosition;

	private BookingTime mBookkingTime;

	/**
	 * Remembers the slot so the later confirm or cancel clicks know which one to act on. States 0
	 * and 3 are ignored, and a booked slot opens the cancel dialog. Any other state starts a fresh
	 * booking dialog, which is first shown by showClassWayList.
	 */
	public void onBookTimeItemClick(final BookingTime bookkingTime, int position) {
		mBookkingTime = bookkingTime;
		mPosition = position;
		int state = bookkingTime.getState();
		//3的状态是公共假期不可点击
		if (state == STATE_CLASS_NO_BOOK || state == 3) {
			return;
		}
		if (state == STATE_CLASS_BOOKED) {
			mCanceltFragment = CancelBookFragment.newInstance(OrderClassFragment.this);
			mCanceltFragment.show(getActivity().getSupportFragmentManager(), "");

			return;
		}
		mClassTimeStamp = bookkingTime.getClassTimestamp();
		// Clears any class way left from an earlier dialog, so confirm requires a new choice.
		mClassWay = null;
		//点击后显示框框界面
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		mDialogLayout = inflater.inflate(R.layout.popup_order_cource, null, false);

		mSelectTitle = mDialogLayout.findViewById(R.id.selectTitle);
		mDialogLayout.findViewById(R.id.close).setOnClickListener(this);
		mDialogLayout.findViewById(R.id.confirm).setOnClickListener(this);

		mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		mDialog.setContentView(mDialogLayout);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		Display d = getActivity().getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The dialog spans the full display width at the bottom, with the background dimmed to
		// 0.4.
		p.width = d.getWidth();
		p.dimAmount = 0.4f;
		dialogWindow.setAttributes(p);

		showLoadingIndicator(true);
		String token = PreferenceHelper.getPersonToken(getActivity());
		orderViewModle.getPayCurrency(token, mClassTimeStamp, mOrderId).observe(this, new Observer<Resource<PayCurrency>>() {
			@Override
			public void onChanged(@Nullable Resource<PayCurrency> listResource) {
				if (listResource.status == Status.SUCCESS) {

					// The price text is set before showClassWayList shows the dialog, so the
					// dialog never appears without it.
					showPayCurrency(listResource.data);
					showClassWayList(listResource.data.getClassWays());
				} else if (listResource.status == Status.ERROR) {
					showMessage(listResource.message);
				}
			}
		});
	}

}
