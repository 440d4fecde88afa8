/*
 * Binds one MessageBean to the item_message layout, setting both the text and the visibility of
 * its views. A caller gets an instance through inflate or bind, then sets the bean with setMessage
 * or setVariable. Each setter marks a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, reads the bean once, and pushes titles, formatted strings and
 * visibility into the views. The bean's type picks which group of views is shown, and isCancel
 * picks the status text.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class ItemMessageBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  public final TextView ajustInfo;
  @NonNull
  public final TextView ajustMessage;
  @NonNull
  public final CardView carViewMessage;
  @NonNull
  public final TextView classContent;
  @NonNull
  public final TextView classInfo;
  @NonNull
  public final TextView goToFetch;
  @NonNull
  public final TextView line;
  @NonNull
  public final TextView messageTitle;
  @NonNull
  public final TextView reason;
  @NonNull
  public final ImageView redDot;
  @NonNull
  public final TextView refereeContent;
  @NonNull
  public final TextView revert;
  @NonNull
  public final TextView time;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ImageView messageIcon;
  @NonNull
  private final TextView classStatus;
  @Nullable
  private MessageBean mMessage;
  /**
   * Starts with all bits set, and the constructor's invalidateAll then replaces it with 0x2. Bit
   * 0x1 means the message changed and 0x2 means everything must be rebound; executeBindings treats
   * either bit as the same full update.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.carViewMessage, 14);
    sViewsWithIds.put(R.id.redDot, 15);
  }

  public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills 16 slots: slot 0 is the root, slots 1 to 13 are found by their binding
    // tags, and slots 14 and 15 by the ids in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.ajustInfo = (TextView) bindings[6];
    // Clears the binding tag once the view is captured. carViewMessage and redDot were found by
    // id, so their tags are left alone.
    this.ajustInfo.setTag(null);
    this.ajustMessage = (TextView) bindings[7];
    this.ajustMessage.setTag(null);
    this.carViewMessage = (CardView) bindings[14];
    this.classContent = (TextView) bindings[5];
    this.classContent.setTag(null);
    this.classInfo = (TextView) bindings[4];
    this.classInfo.setTag(null);
    this.goToFetch = (TextView) bindings[12];
    this.goToFetch.setTag(null);
    this.line = (TextView) bindings[11];
    this.line.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageIcon = (ImageView) bindings[13];
    this.messageIcon.setTag(null);
    this.classStatus = (TextView) bindings[3];
    this.classStatus.setTag(null);
    this.messageTitle = (TextView) bindings[2];
    this.messageTitle.setTag(null);
    this.reason = (TextView) bindings[8];
    this.reason.setTag(null);
    this.redDot = (ImageView) bindings[15];
    this.refereeContent = (TextView) bindings[10];
    this.refereeContent.setTag(null);
    this.revert = (TextView) bindings[9];
    this.revert.setTag(null);
    this.time = (TextView) bindings[1];
    this.time.setTag(null);
    // Marks the root so the data binding library can later find this binding from the view.
    setRootTag(root);
    // rebind dependencies
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x2 alone already forces every view update and any
      // pending 0x1 would add nothing.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x2 set at construction, means executeBindings has not run
      // since the last change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, so the caller knows the variable does not belong to this
    // layout.
    if (BR.message == variableId) {
      setMessage((MessageBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable MessageBean Message) {
    // Only the dirty bit is guarded by the lock. executeBindings reads mMessage after clearing the
    // bits, so a set made during a pass still leaves a bit for the next pass.
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered on this binding for BR.message, then schedules the view
    // update.
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }

  @Nullable
  public MessageBean getMessage() {
    return mMessage;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and zeroes the flags under the lock, so a setter that runs during this pass sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String messageMessageInfo = null;
    boolean messageTypeReturningClass = false;
    boolean messageTypeItemInsufficient = false;
    java.lang.String messageMessageTitle = null;
    java.lang.String messageLessonHour = null;
    java.lang.String messageAddTime = null;
    boolean messageCancelIsYesClass = false;
    int messageIsCancel = 0;
    int messageType = 0;
    MessageBean message = mMessage;
    java.lang.String userMessageReasonMessageInfo = null;
    int messageTypeFreeTaskSubmittedVisibilityGone = 0;
    java.lang.String msgTypeOnClassOnClassYesCancel = null;
    java.lang.String messageLessonHourMessageStringReturnClassMessageLessonHour = null;
    boolean messageTypeFreeTaskSubmitted = false;
    int messageTypeReturningClassViewVisibleViewGone = 0;
    int messageTypeItemInsufficientViewVisibleViewGone = 0;
    int messageTypeFreeTaskSubmittedViewVisibleViewGone = 0;

    // Both bits lead to the same full recompute; there is no per-view partial update.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null message every value keeps its default: strings stay null, type is 0 and
        // isCancel is 0. All three type tests are then false, and classStatus gets the
        // message_on_class text.
        if (message != null) {
          // read message.messageTitle
          messageMessageTitle = message.getMessageTitle();
          // read message.messageInfo
          messageMessageInfo = message.getMessageInfo();
          // read message.lessonHour
          messageLessonHour = message.getLessonHour();
          // read message.type
          messageType = message.getType();
          // read message.addTime
          messageAddTime = message.getAddTime();
          // read message.isCancel
          messageIsCancel = message.getIsCancel();
        }


        // read @string/message_cancle_reason
        userMessageReasonMessageInfo = reason.getResources().getString(R.string.message_cancle_reason, messageMessageInfo);
        // read @string/message_return_class
        messageLessonHourMessageStringReturnClassMessageLessonHour = revert.getResources().getString(R.string.message_return_class, messageLessonHour);
        // read message.type == 3
        messageTypeReturningClass = ((messageType) == (3));
        // read message.type == 1
        messageTypeItemInsufficient = ((messageType) == (1));
        // read message.type == 6
        messageTypeFreeTaskSubmitted = ((messageType) == (6));
        // read message.isCancel == 0
        messageCancelIsYesClass = ((messageIsCancel) == (0));
      if((dirtyFlags & 0x3L) != 0) {
        if(messageTypeReturningClass) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(messageTypeItemInsufficient) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(messageTypeFreeTaskSubmitted) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(messageCancelIsYesClass) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
        // read message.type == 3 ? View.VISIBLE : View.GONE
        messageTypeReturningClassViewVisibleViewGone = ((messageTypeReturningClass) ? (View.VISIBLE) : (View.GONE));
        // read message.type == 1 ? View.VISIBLE : View.GONE
        messageTypeItemInsufficientViewVisibleViewGone = ((messageTypeItemInsufficient) ? (View.VISIBLE) : (View.GONE));
        // read message.type == 6 ? View.GONE : View.VISIBLE
        messageTypeFreeTaskSubmittedVisibilityGone = ((messageTypeFreeTaskSubmitted) ? (View.GONE) : (View.VISIBLE));
        // read message.type == 6 ? View.VISIBLE : View.GONE
        messageTypeFreeTaskSubmittedViewVisibleViewGone = ((messageTypeFreeTaskSubmitted) ? (View.VISIBLE) : (View.GONE));
        // read message.isCancel == 0 ? @string/message_on_class : @string/message_cancle_class
        msgTypeOnClassOnClassYesCancel = ((messageCancelIsYesClass) ? (classStatus.getResources().getString(R.string.message_on_class)) : (classStatus.getResources().getString(R.string.message_cancle_class)));
    }

    // Example: type 6 shows goToFetch, line, messageIcon and refereeContent, and hides
    // classContent, classInfo, the type 1 views (ajustInfo, ajustMessage, classStatus) and the
    // type 3 views (reason, revert). Type 1 shows its three views plus classContent and classInfo.
    // Any other type shows only classContent and classInfo among the toggled views.
    if ((dirtyFlags & 0x3L) != 0) {

      this.ajustInfo.setVisibility(messageTypeItemInsufficientViewVisibleViewGone);
      // ajustMessage and refereeContent both show the raw messageInfo, while reason shows it
      // inside the message_cancle_reason format; type decides which of these is visible.
      TextViewBindingAdapter.setText(this.ajustMessage, messageMessageInfo);
      this.ajustMessage.setVisibility(messageTypeItemInsufficientViewVisibleViewGone);
      this.classContent.setVisibility(messageTypeFreeTaskSubmittedVisibilityGone);
      // Receives the whole bean, possibly null, rather than a single field; the view's visibility
      // was set just before this call.
      DataBindingConvert.messageClassInfo(this.classContent, message);

      this.classInfo.setVisibility(messageTypeFreeTaskSubmittedVisibilityGone);
      this.goToFetch.setVisibility(messageTypeFreeTaskSubmittedViewVisibleViewGone);
      this.line.setVisibility(messageTypeFreeTaskSubmittedViewVisibleViewGone);
      this.messageIcon.setVisibility(messageTypeFreeTaskSubmittedViewVisibleViewGone);
      // The text follows isCancel but the visibility follows type == 1, so the status text is only
      // seen for type 1.
      TextViewBindingAdapter.setText(this.classStatus, msgTypeOnClassOnClassYesCancel);
      this.classStatus.setVisibility(messageTypeItemInsufficientViewVisibleViewGone);
      TextViewBindingAdapter.setText(this.messageTitle, messageMessageTitle);
      TextViewBindingAdapter.setText(this.reason, userMessageReasonMessageInfo);
      this.reason.setVisibility(messageTypeReturningClassViewVisibleViewGone);
      TextViewBindingAdapter.setText(this.refereeContent, messageMessageInfo);
      this.refereeContent.setVisibility(messageTypeFreeTaskSubmittedViewVisibleViewGone);
      TextViewBindingAdapter.setText(this.revert, messageLessonHourMessageStringReturnClassMessageLessonHour);
      this.revert.setVisibility(messageTypeReturningClassViewVisibleViewGone);
      // Hands the raw addTime string to a helper that fills the time view.
      DataBindingConvert.messageAddTime(this.time, messageAddTime);
    }
  }
  @NonNull
  public static ItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates item_message and returns the binding created for its root.
    return android.databinding.DataBindingUtil.<ItemMessageBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_message, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then passes the new root through the tag check in
    // bind.
    return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_message, null, false), bindingComponent);
  }
  @NonNull
  public static ItemMessageBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemMessageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A view not inflated from this layout lacks this tag and fails here with a RuntimeException
    // naming its tag.
    if (!"layout/item_message_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemMessageBinding(bindingComponent, view);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (it passes 0), so there is no field change to
    // handle.
    return false;
  }
}
