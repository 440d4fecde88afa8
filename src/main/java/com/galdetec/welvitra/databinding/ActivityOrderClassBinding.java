/*
 * Declares the typed view holder for the order-class layout. Every view the layout exposes becomes
 * a public final field, and a subclass fills these fields once through the protected constructor.
 * The Order being shown is kept in mOrder. The static inflate and bind factories all end in
 * DataBindingUtil or ViewDataBinding.bind with R.layout.activity_order_class, and the binding
 * library picks the concrete subclass that comes back from the layout it inflated. Callers then
 * supply data through setOrder, which each subclass implements to mark its views dirty and
 * schedule a rebind.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.views.AutoSpanRecyclerView;
import com.galdetec.welvitra.views.HorizontalPickerView;
import com.galdetec.welvitra.views.ViewPagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityOrderClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView am;

  @NonNull
  public final CheckBox cbTeacher;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final HorizontalPickerView datePicker;

  @NonNull
  public final LinearLayout greenArea;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewPagerIndicator indicatorLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @Nullable
  public final NestedScrollView nestScrollView;

  @NonNull
  public final ViewPager notShowViewPager;

  @NonNull
  public final TextView pm;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View statusBarFix;

  @NonNull
  public final AutoSpanRecyclerView timeGrid;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  /**
   * Holds the last Order given to setOrder, or null when none was set or null was passed.
   * Subclasses write it in setOrder and read it in executeBindings.
   */
  protected Order mOrder;

  /**
   * Receives views that a subclass has already located and cast. localFieldCount tells the
   * superclass how many observable fields to track, and both subclasses pass 0.
   */
  protected ActivityOrderClassBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root,
      int localFieldCount, TextView am, CheckBox cbTeacher, ViewPager container,
      LinearLayout content, HorizontalPickerView datePicker, LinearLayout greenArea,
      LinearLayout header, ImageView image, ViewPagerIndicator indicatorLayout,
      MagicIndicator magicIndicator, NestedScrollView nestScrollView, ViewPager notShowViewPager,
      TextView pm, RelativeLayout relativeLayout, View statusBarFix, AutoSpanRecyclerView timeGrid,
      TextView tv1, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7) {
    super(bindingComponent, root, localFieldCount);
    this.am = am;
    this.cbTeacher = cbTeacher;
    this.container = container;
    this.content = content;
    this.datePicker = datePicker;
    this.greenArea = greenArea;
    this.header = header;
    this.image = image;
    this.indicatorLayout = indicatorLayout;
    this.magicIndicator = magicIndicator;
    this.nestScrollView = nestScrollView;
    this.notShowViewPager = notShowViewPager;
    this.pm = pm;
    this.relativeLayout = relativeLayout;
    this.statusBarFix = statusBarFix;
    this.timeGrid = timeGrid;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  /**
   * Implementations store the order, flag it dirty and request a rebind. The views themselves are
   * not updated inside this call.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static ActivityOrderClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default DataBindingComponent and forwards to the four-argument overload, so
    // omitting the component gives the same result as passing the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates the layout, locates its views and constructs the matching subclass.
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return DataBindingUtil.<ActivityOrderClassBinding>inflate(inflater, R.layout.activity_order_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with false means the inflated tree is detached and gets no layout parameters
    // from a parent. The caller must add it to a hierarchy itself.
    return DataBindingUtil.<ActivityOrderClassBinding>inflate(inflater, R.layout.activity_order_class, null, false, component);
  }

  @NonNull
  public static ActivityOrderClassBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a tree that is already inflated. The result of ViewDataBinding.bind is cast to this
    // type, so view must come from R.layout.activity_order_class.
    return (ActivityOrderClassBinding)bind(component, view, R.layout.activity_order_class);
  }
}
