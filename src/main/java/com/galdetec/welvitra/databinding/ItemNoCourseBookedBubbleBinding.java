/*
 * Binds a ClassSimpleInfo, a person mark string and a CourseItemActionHandler to the
 * item_no_course_booked_bubble layout. Only classInfo drives the views: its state and type decide
 * whether the whole root is shown, and its itemNum is shown as text. personMark and actionHandler
 * are stored and read only when noBox is clicked, which calls the handler's showWish. Each setter
 * marks a bit in mDirtyFlags and requests a rebind, and executeBindings takes and clears the bits
 * and updates only the views whose inputs changed.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.home.course.CourseItemActionHandler;
import com.galdetec.welvitra.utils.DataBindingConvert;

/**
 * Implements the callback listener so the shared click listener can route clicks back into
 * _internalCallbackOnClick.
 */
public class ItemNoCourseBookedBubbleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  public final TextView goToBookCourse;
  @NonNull
  public final ImageView ivNoCourseBubble;
  @NonNull
  public final ImageView logoImg;
  @NonNull
  public final ImageView noBox;
  @NonNull
  public final TextView tvCourseTreeFinishBubbleNum;
  @NonNull
  public final TextView wishTextContent;
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private String mPersonMark;
  @Nullable
  private CourseItemActionHandler mActionHandler;
  /**
   * A single listener created in the constructor and reused across rebinds; it forwards clicks
   * with source id 1.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private ClassSimpleInfo mClassInfo;
  /**
   * Bits: 0x1 personMark, 0x2 classInfo, 0x4 actionHandler, 0x8 full rebind. Higher bits record
   * branch choices within one executeBindings pass. All bits are set until the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These three views have ids but no bound expressions, so mapBindings finds them by id and the
    // constructor leaves their tags alone.
    sViewsWithIds.put(R.id.wishTextContent, 4);
    sViewsWithIds.put(R.id.goToBookCourse, 5);
    sViewsWithIds.put(R.id.iv_no_course_bubble, 6);
  }

  public ItemNoCourseBookedBubbleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: slot 0 is the root, slots 1 to 3 are found by binding tag, and slots 4 to 6 by
    // id.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.goToBookCourse = (TextView) bindings[5];
    this.ivNoCourseBubble = (ImageView) bindings[6];
    this.logoImg = (ImageView) bindings[2];
    this.logoImg.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.noBox = (ImageView) bindings[1];
    this.noBox.setTag(null);
    this.tvCourseTreeFinishBubbleNum = (TextView) bindings[3];
    this.tvCourseTreeFinishBubbleNum.setTag(null);
    this.wishTextContent = (TextView) bindings[4];
    setRootTag(root);
    // listeners
    mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
    // rebind dependencies
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone forces both the one-time setup block and the classInfo-driven updates.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.personMark == variableId) {
      setPersonMark((String) variable);
    }
    else if (BR.classInfo == variableId) {
      setClassInfo((ClassSimpleInfo) variable);
    }
    else if (BR.actionHandler == variableId) {
      setActionHandler((CourseItemActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No view reads personMark, so the rebind it requests changes nothing on screen; the value
   * matters only at click time.
   */
  public void setPersonMark(@Nullable String PersonMark) {
    this.mPersonMark = PersonMark;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.personMark);
    super.requestRebind();
  }

  @Nullable
  public String getPersonMark() {
    return mPersonMark;
  }

  public void setClassInfo(@Nullable ClassSimpleInfo ClassInfo) {
    this.mClassInfo = ClassInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.classInfo);
    super.requestRebind();
  }

  @Nullable
  public ClassSimpleInfo getClassInfo() {
    return mClassInfo;
  }

  /**
   * Like personMark, this is read only by the click callback.
   */
  public void setActionHandler(@Nullable CourseItemActionHandler ActionHandler) {
    this.mActionHandler = ActionHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.actionHandler);
    super.requestRebind();
  }

  @Nullable
  public CourseItemActionHandler getActionHandler() {
    return mActionHandler;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String personMark = mPersonMark;
    java.lang.String classInfoItemNumString = null;
    int classInfoState = 0;
    boolean classInfoStateSpecial = false;
    int classInfoType = 0;
    com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
    int classInfoItemNum = 0;
    boolean classInfoStateWait = false;
    com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;

    boolean classInfoTypeNotTwo = false;
    int classInfoStateWaitViewVisibleViewGone = 0;

    // Runs when classInfo changed or on a full rebind. A null classInfo leaves itemNum and state
    // at 0.
    if ((dirtyFlags & 0xaL) != 0) {


        if (classInfo != null) {
          // read classInfo.itemNum
          classInfoItemNum = classInfo.getItemNum();
          // read classInfo.state
          classInfoState = classInfo.getState();
        }
        // read String.valueOf(classInfo.itemNum)
        classInfoItemNumString = (java.lang.String.valueOf(classInfoItemNum));
        // read classInfo.state == -3
        classInfoStateSpecial = ((classInfoState) == (-3));
      // 0x20 records state == -3 and 0x10 records the opposite. 0x10 gates the next test, so state
      // == -2 is only checked when needed.
      if((dirtyFlags & 0xaL) != 0) {
        if(classInfoStateSpecial) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // read classInfo.state == -2
      classInfoStateWait = ((classInfoState) == (-2));
    }
    // After this line, classInfoStateWait is true when state is -3 or -2.
    if ((dirtyFlags & 0xaL) != 0) {
        // read classInfo.state == -3 || classInfo.state == -2
        classInfoStateWait = ((classInfoStateSpecial) ? (true) : (classInfoStateWait));
    if((dirtyFlags & 0xaL) != 0) {
        if(classInfoStateWait) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }
    }
    // type is read only when the state test passed (bit 0x200), like a short-circuit &&; otherwise
    // classInfoTypeNotTwo stays false.
    if ((dirtyFlags & 0x200L) != 0) {
      // read classInfo.type
      classInfoType = ((classInfo != null) ? (classInfo.getType()) : (0));
      // read classInfo.type != 2
      classInfoTypeNotTwo = ((classInfoType) != (2));
    }
    // Example: state -2 with type 1 gives true and a VISIBLE root. State -2 with type 2 gives
    // false, and state 0 gives false without reading type; both hide the root with GONE.
    if ((dirtyFlags & 0xaL) != 0) {
        // read (classInfo.state == -3 || classInfo.state == -2) && classInfo.type != 2
        classInfoTypeNotTwo = ((classInfoStateWait) ? (classInfoTypeNotTwo) : (false));
    if((dirtyFlags & 0xaL) != 0) {
        if(classInfoTypeNotTwo) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
    }
        // read the condition above ? View.VISIBLE : View.GONE
        classInfoStateWaitViewVisibleViewGone = ((classInfoTypeNotTwo) ? (View.VISIBLE) : (View.GONE));
    }

    // Runs only on a full rebind, because the logo drawable and the click listener depend on no
    // variable and are set once.
    if ((dirtyFlags & 0x8L) != 0) {

      DataBindingConvert.loadLogoImage(this.logoImg, getDrawableFromResource(logoImg, R.drawable.no_course_book));
      this.noBox.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // Hiding the root collapses the whole item.
      this.rootLayout.setVisibility(classInfoStateWaitViewVisibleViewGone);
      // With a null classInfo the helper receives "0".
      DataBindingConvert.showItemNum(this.tvCourseTreeFinishBubbleNum, classInfoItemNumString);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the fields at click time, so the latest handler and mark apply even before a rebind
    // has run.
    com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;
    boolean actionHandlerJavaLangObjectNull = false;
    java.lang.String personMark = mPersonMark;



    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    // With no handler set, the click does nothing.
    if (actionHandlerJavaLangObjectNull) {
      actionHandler.showWish(personMark);
    }
  }
  @NonNull
  public static ItemNoCourseBookedBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemNoCourseBookedBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates item_no_course_booked_bubble and returns the binding created for its root.
    return android.databinding.DataBindingUtil.<ItemNoCourseBookedBubbleBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_no_course_booked_bubble, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemNoCourseBookedBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemNoCourseBookedBubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then passes the new root through the tag check in
    // bind.
    return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_no_course_booked_bubble, null, false), bindingComponent);
  }
  @NonNull
  public static ItemNoCourseBookedBubbleBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemNoCourseBookedBubbleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A view not inflated from this layout fails here with a RuntimeException naming its tag.
    if (!"layout/item_no_course_booked_bubble_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemNoCourseBookedBubbleBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is no field change to handle.
    return false;
  }
}
