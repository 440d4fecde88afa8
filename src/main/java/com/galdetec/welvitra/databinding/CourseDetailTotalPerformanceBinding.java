/*
 * Binds a course performance card layout to four nullable variables (a Performance, a version
 * type, a has-data flag and a star count) and turns them into panel visibility, a star display and
 * a complaint text. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock and updates only the
 * views whose inputs changed. The bits are 0x1 performance, 0x2 versionType, 0x4 hasData, 0x8
 * starNum and 0x10 full refresh, and every view group is guarded by a mask of its inputs plus
 * 0x10.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.Performance;
import com.galdetec.welvitra.utils.DataBindingConvert;
import com.galdetec.welvitra.views.RadarView;

public class CourseDetailTotalPerformanceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array: slots 7 to 16 are views found by id alone,
        // while slots 0 to 6 are located through layout tags and are the views this class writes
        // to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webCourseLayout, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.iv_bubble_star_1, 10);
        sViewsWithIds.put(R.id.iv_bubble_star_2, 11);
        sViewsWithIds.put(R.id.iv_bubble_star_3, 12);
        sViewsWithIds.put(R.id.iv_bubble_star_4, 13);
        sViewsWithIds.put(R.id.iv_bubble_star_5, 14);
        sViewsWithIds.put(R.id.performanceList, 15);
        sViewsWithIds.put(R.id.adviceTv, 16);
    }

    @Nullable
    private Boolean mHasData;
    @Nullable
    private Performance mPerformance;
    @Nullable
    private Integer mStarNum;
    @Nullable
    private Integer mVersionType;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout adviceLayout;
    @NonNull
    public final TextView adviceTv;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView performanceList;
    @NonNull
    public final RadarView radarView;
    @Nullable
    public final View webCourseLayout;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final LinearLayout layoutStar;
    @NonNull
    public final ImageView ivBubbleStar1;
    @NonNull
    public final ImageView ivBubbleStar2;
    @NonNull
    public final ImageView ivBubbleStar3;
    @NonNull
    public final ImageView ivBubbleStar4;
    @NonNull
    public final ImageView ivBubbleStar5;
    @NonNull
    public final View line;
    @NonNull
    private final TextView mboundView5;

    public CourseDetailTotalPerformanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 17-slot array by walking the view tree, so the casts below depend on this slot
        // order matching the layout; a mismatch throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.adviceLayout = (LinearLayout) bindings[4];
        // Tags used to locate bound views are cleared once each view is held in a field; the same
        // applies to the other setTag(null) calls.
        this.adviceLayout.setTag(null);
        this.adviceTv = (TextView) bindings[16];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[6];
        this.emptyLayout.setTag(null);
        this.ivBubbleStar1 = (ImageView) bindings[10];
        this.ivBubbleStar2 = (ImageView) bindings[11];
        this.ivBubbleStar3 = (ImageView) bindings[12];
        this.ivBubbleStar4 = (ImageView) bindings[13];
        this.ivBubbleStar5 = (ImageView) bindings[14];
        this.layoutStar = (LinearLayout) bindings[2];
        this.layoutStar.setTag(null);
        this.line = (View) bindings[9];
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.performanceList = (RecyclerView) bindings[15];
        this.radarView = (RadarView) bindings[3];
        this.radarView.setTag(null);
        this.textView2 = (TextView) bindings[8];
        this.webCourseLayout = (View) bindings[7];
        // Tags the root with this binding, then marks everything dirty so the first pass sets
        // every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough for a full refresh, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including one from a setter whose pass has not yet run, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id changes nothing and returns false; a value of the wrong type
        // makes the cast below throw ClassCastException.
        boolean variableSet = true;
        if (com.galdetec.welvitra.BR.performance == variableId) {
            setPerformance((com.galdetec.welvitra.bean.Performance) variable);
        } else if (com.galdetec.welvitra.BR.versionType == variableId) {
            setVersionType((java.lang.Integer) variable);
        } else if (com.galdetec.welvitra.BR.hasData == variableId) {
            setHasData((java.lang.Boolean) variable);
        } else if (com.galdetec.welvitra.BR.starNum == variableId) {
            setStarNum((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPerformance(@Nullable com.galdetec.welvitra.bean.Performance Performance) {
        // The field is written outside the lock and only the dirty bit under it; executeBindings
        // takes the bits first and then reads the fields, so a value set before the bit is never
        // missed.
        this.mPerformance = Performance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules a rebind instead of touching views now, so
        // several setters in a row share one pass; the other three setters follow the same steps
        // with their own bit.
        notifyPropertyChanged(com.galdetec.welvitra.BR.performance);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.bean.Performance getPerformance() {
        return mPerformance;
    }
    public void setVersionType(@Nullable java.lang.Integer VersionType) {
        this.mVersionType = VersionType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.versionType);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getVersionType() {
        return mVersionType;
    }
    public void setHasData(@Nullable java.lang.Boolean HasData) {
        this.mHasData = HasData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.hasData);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getHasData() {
        return mHasData;
    }
    public void setStarNum(@Nullable java.lang.Integer StarNum) {
        this.mStarNum = StarNum;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.starNum);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getStarNum() {
        return mStarNum;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to super), so there is
        // nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the bits under the lock means a setter running during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once so the whole pass uses one set of values even if a setter
        // runs meanwhile.
        com.galdetec.welvitra.bean.Performance performance = mPerformance;
        java.lang.Integer versionType = mVersionType;
        java.lang.Boolean hasData = mHasData;
        java.lang.Integer starNum = mStarNum;
        java.lang.String performanceComplaint = null;
        boolean versionTypeEquals1 = false;
        boolean versionTypeEquals2 = false;
        boolean versionTypeEquals3 = false;
        boolean versionTypeEquals1OrEquals2 = false;
        int hasDataViewGONEViewVISIBLE = 0;
        int starNumInt = 0;
        int webCourseLayoutVisibility = 0;
        int radarViewVisibility = 0;
        int adviceLayoutVisibility = 0;
        int layoutStarVisibility = 0;

        // Mask 0x11: the complaint is re-read only when performance changed or on a full refresh;
        // a null performance leaves it null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (performance != null) {
                // read performance.complaint
                performanceComplaint = performance.getComplaint();
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // read versionType
            int versionTypeInt = ViewDataBinding.safeUnbox(versionType);
            versionTypeEquals1 = versionTypeInt == 1;
            versionTypeEquals2 = versionTypeInt == 2;
            versionTypeEquals3 = versionTypeInt == 3;
            if ((dirtyFlags & 0x16L) != 0) {
                if (versionTypeEquals1) {
                    // The high bits set here and further down only record the branch taken in the
                    // local copy of the flags; they are never written back to mDirtyFlags.
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (versionTypeEquals2) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (versionTypeEquals3) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Mask 0x14: the empty layout depends on hasData alone, GONE when it is true and VISIBLE
        // when it is false or null.
        if ((dirtyFlags & 0x14L) != 0) {
            // read hasData
            boolean hasDataBoolean = ViewDataBinding.safeUnbox(hasData);
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasDataBoolean) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // read hasData ? View.GONE : View.VISIBLE
            hasDataViewGONEViewVISIBLE = hasDataBoolean ? View.GONE : View.VISIBLE;
        }

        // Mask 0x18: a null starNum becomes 0.
        if ((dirtyFlags & 0x18L) != 0) {
            // read starNum
            starNumInt = ViewDataBinding.safeUnbox(starNum);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // Stars belong to version types 1 and 2 only.
            versionTypeEquals1OrEquals2 = versionTypeEquals1 || versionTypeEquals2;
            if ((dirtyFlags & 0x16L) != 0) {
                if (versionTypeEquals1OrEquals2) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        // Each version type owns one panel, shown only when hasData is true: type 3 the web course
        // layout, type 1 the radar view, type 2 the advice layout. Example: versionType 2 with
        // hasData true gives advice VISIBLE and radar and web course GONE; with hasData false all
        // three are GONE.
        if ((dirtyFlags & 0x16L) != 0) {
            // hasData is safely unboxed once the version type matches, so a null counts as false
            boolean showWebCourse = versionTypeEquals3 ? ViewDataBinding.safeUnbox(hasData) : false;
            boolean showRadar = versionTypeEquals1 ? ViewDataBinding.safeUnbox(hasData) : false;
            boolean showAdvice = versionTypeEquals2 ? ViewDataBinding.safeUnbox(hasData) : false;
            if ((dirtyFlags & 0x16L) != 0) {
                if (showWebCourse) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (showRadar) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (showAdvice) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            webCourseLayoutVisibility = showWebCourse ? View.VISIBLE : View.GONE;
            radarViewVisibility = showRadar ? View.VISIBLE : View.GONE;
            adviceLayoutVisibility = showAdvice ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // Example: versionType 1 with hasData true shows the stars next to the radar view;
            // type 3 never shows them.
            boolean showStars = versionTypeEquals1OrEquals2 ? ViewDataBinding.safeUnbox(hasData) : false;
            if ((dirtyFlags & 0x16L) != 0) {
                if (showStars) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            layoutStarVisibility = showStars ? View.VISIBLE : View.GONE;
        }

        // Mask 0x16 covers versionType and hasData because each of these visibilities combines
        // both; a change to only starNum or performance skips these calls.
        if ((dirtyFlags & 0x16L) != 0) {
            this.adviceLayout.setVisibility(adviceLayoutVisibility);
            this.layoutStar.setVisibility(layoutStarVisibility);
            this.radarView.setVisibility(radarViewVisibility);
            this.webCourseLayout.setVisibility(webCourseLayoutVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Panels need hasData true and the empty layout needs it false, and a hasData change
            // hits both masks, so after a pass the empty layout and a panel are never visible
            // together.
            this.emptyLayout.setVisibility(hasDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // showStar is called even while layoutStar is hidden, and receives 0 when starNum is
            // null.
            com.galdetec.welvitra.utils.DataBindingConvert.showStar(this.layoutStar, starNumInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Passes null when performance or its complaint is null.
            TextViewBindingAdapter.setText(this.mboundView5, performanceComplaint);
        }
    }
    @NonNull
    public static CourseDetailTotalPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the other short overloads do the same.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailTotalPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and creates the binding for this
        // layout.
        return DataBindingUtil.<CourseDetailTotalPerformanceBinding>inflate(inflater, com.galdetec.welvitra.R.layout.course_detail_total_performance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseDetailTotalPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailTotalPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is still
        // checked.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.course_detail_total_performance, null, false), bindingComponent);
    }
    @NonNull
    public static CourseDetailTotalPerformanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailTotalPerformanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag fails here with a RuntimeException rather
        // than with a bad cast in the constructor.
        if (!"layout/course_detail_total_performance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseDetailTotalPerformanceBinding(bindingComponent, view);
    }
}
