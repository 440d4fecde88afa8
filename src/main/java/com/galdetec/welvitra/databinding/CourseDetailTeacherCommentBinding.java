/*
 * Connects the course_detail_teacher_comment layout to three inputs (a ClassCourseRank, a version
 * type and a data flag) and keeps its views in step with them. The constructor looks up every view
 * once from the inflated tree. Each setter stores its value, sets a dirty bit and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, then writes
 * only the views whose inputs changed: the advice text, the empty-state layout and which of three
 * word layouts is shown. The static inflate and bind methods are the ways to obtain an instance.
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
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ClassCourseRank;

public class CourseDetailTeacherCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 6 to 16 are found by
     * id, while slots 0 to 5 are not in this map.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webWordLayout, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.soundListView, 9);
        sViewsWithIds.put(R.id.pronunciationRankTv, 10);
        sViewsWithIds.put(R.id.vocabularyListView, 11);
        sViewsWithIds.put(R.id.vocabularyRankTv, 12);
        sViewsWithIds.put(R.id.syntaxListView, 13);
        sViewsWithIds.put(R.id.syntaxRankTv, 14);
        sViewsWithIds.put(R.id.noErrorIv, 15);
        sViewsWithIds.put(R.id.noErrorTv, 16);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout emptyLayout2;
    @NonNull
    public final View line;
    @NonNull
    public final ImageView noErrorIv;
    @NonNull
    public final TextView noErrorTv;
    @NonNull
    public final LinearLayout oldWordLayout;
    @NonNull
    public final TextView pronunciationRankTv;
    @NonNull
    public final RecyclerView soundListView;
    @NonNull
    public final RecyclerView syntaxListView;
    @NonNull
    public final TextView syntaxRankTv;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final RecyclerView vocabularyListView;
    @NonNull
    public final TextView vocabularyRankTv;
    @Nullable
    public final View webWordLayout;
    @NonNull
    public final RecyclerView wordListView;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bit set of pending changes: 0x1 for class rank, 0x2 for version type, 0x4 for the data flag
     * and 0x8 for a full refresh. The initial -1 is replaced by 0x8 when the constructor calls
     * invalidateAll, and zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ClassCourseRank mClassRank;
    @Nullable
    private Integer mVersionType;
    @Nullable
    private Boolean mHasData;

    public CourseDetailTeacherCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 17 views into an array indexed as in sViewsWithIds; no included layouts are
        // used, so sIncludes is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Views in slots 0 to 5 have their tag cleared once found, while views found by id keep
        // theirs.
        this.cardView.setTag(null);
        this.emptyLayout2 = (LinearLayout) bindings[5];
        this.emptyLayout2.setTag(null);
        this.line = (View) bindings[8];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.noErrorIv = (ImageView) bindings[15];
        this.noErrorTv = (TextView) bindings[16];
        this.oldWordLayout = (LinearLayout) bindings[2];
        this.oldWordLayout.setTag(null);
        this.pronunciationRankTv = (TextView) bindings[10];
        this.soundListView = (RecyclerView) bindings[9];
        this.syntaxListView = (RecyclerView) bindings[13];
        this.syntaxRankTv = (TextView) bindings[14];
        this.textView2 = (TextView) bindings[7];
        this.vocabularyListView = (RecyclerView) bindings[11];
        this.vocabularyRankTv = (TextView) bindings[12];
        this.webWordLayout = (View) bindings[6];
        this.wordListView = (RecyclerView) bindings[4];
        this.wordListView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every bound view even if
        // no setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with the full-refresh bit 0x8 rather than OR-ing it in; every mask
     * in executeBindings includes 0x8, so all views are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reads the bits under the same lock the setters use; any set bit, including the full-refresh
     * bit, means a rebind is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.classRank == variableId) {
            setClassRank((ClassCourseRank) variable);
        }
        else if (BR.versionType == variableId) {
            setVersionType((Integer) variable);
        }
        else if (BR.hasData == variableId) {
            setHasData((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the rank before raising bit 0x1, so a rebind that reads the bit also sees the new
     * value; only the advice text depends on it.
     */
    public void setClassRank(@Nullable ClassCourseRank ClassRank) {
        this.mClassRank = ClassRank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classRank);
        super.requestRebind();
    }
    @Nullable
    public ClassCourseRank getClassRank() {
        return mClassRank;
    }

    /**
     * Bit 0x2 drives the visibility of the three word layouts; null is read as 0 at bind time,
     * which hides all of them.
     */
    public void setVersionType(@Nullable Integer VersionType) {
        this.mVersionType = VersionType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.versionType);
        super.requestRebind();
    }
    @Nullable
    public Integer getVersionType() {
        return mVersionType;
    }

    /**
     * Bit 0x4 feeds both the empty layout and the three word layouts; null is read as false.
     */
    public void setHasData(@Nullable Boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasData);
        super.requestRebind();
    }
    @Nullable
    public Boolean getHasData() {
        return mHasData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the dirty bits and clears them in one locked step, so a setter
        // running during this pass sets fresh bits and triggers another rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassCourseRank classRank = mClassRank;
        java.lang.String advice = null;
        Integer versionType = mVersionType;
        Boolean hasData = mHasData;

        // Mask 0x9 is the class-rank bit or a full refresh; a null rank leaves advice null, and
        // that null is passed on to setText.
        if ((dirtyFlags & 0x9L) != 0) {
                if (classRank != null) {
                    // read classRank.advice
                    advice = classRank.getAdvice();
                }
        }
        boolean versionTypeInt1 = false;
        boolean versionTypeInt2 = false;
        boolean versionTypeInt3 = false;

        // Mask 0xe covers version type, data flag or full refresh, because the word-layout
        // visibilities below read both values.
        if ((dirtyFlags & 0xeL) != 0) {
                // read ViewDataBinding.safeUnbox(versionType)
                int safeUnboxVersionType = ViewDataBinding.safeUnbox(versionType);
                // Only 1, 2 and 3 select a layout; any other number, or null unboxed to 0, leaves
                // all three flags false.
                versionTypeInt1 = safeUnboxVersionType == 1;
                versionTypeInt2 = safeUnboxVersionType == 2;
                versionTypeInt3 = safeUnboxVersionType == 3;
            if ((dirtyFlags & 0xeL) != 0) {
                if(versionTypeInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(versionTypeInt2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(versionTypeInt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        int emptyLayout2Visibility = 0;
        // Mask 0xc is the data flag or a full refresh. For example, hasData true makes
        // emptyLayout2 GONE, and false or null makes it VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            // read ViewDataBinding.safeUnbox(hasData)
            boolean safeUnboxHasData = ViewDataBinding.safeUnbox(hasData);
            if ((dirtyFlags & 0xcL) != 0) {
                if(safeUnboxHasData) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read hasData ? View.GONE : View.VISIBLE
            emptyLayout2Visibility = safeUnboxHasData ? View.GONE : View.VISIBLE;
        }

        int webWordLayoutVisibility = 0;
        int oldWordLayoutVisibility = 0;
        int wordListViewVisibility = 0;
        // Each word layout is visible only when the version type matches its number and hasData is
        // true. For example, versionType 2 with hasData true shows wordListView and hides
        // oldWordLayout (1) and webWordLayout (3). versionType 2 with hasData false hides all
        // three while emptyLayout2 shows.
        if ((dirtyFlags & 0xeL) != 0) {
            // read versionType == n ? hasData : false
            Boolean versionTypeInt3HasData = versionTypeInt3 ? ViewDataBinding.safeUnbox(hasData) : false;
            Boolean versionTypeInt1HasData = versionTypeInt1 ? ViewDataBinding.safeUnbox(hasData) : false;
            Boolean versionTypeInt2HasData = versionTypeInt2 ? ViewDataBinding.safeUnbox(hasData) : false;
            boolean safeUnboxVersionTypeInt3HasData = ViewDataBinding.safeUnbox(versionTypeInt3HasData);
            boolean safeUnboxVersionTypeInt1HasData = ViewDataBinding.safeUnbox(versionTypeInt1HasData);
            boolean safeUnboxVersionTypeInt2HasData = ViewDataBinding.safeUnbox(versionTypeInt2HasData);
            if ((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxVersionTypeInt3HasData) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxVersionTypeInt1HasData) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxVersionTypeInt2HasData) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            webWordLayoutVisibility = safeUnboxVersionTypeInt3HasData ? View.VISIBLE : View.GONE;
            oldWordLayoutVisibility = safeUnboxVersionTypeInt1HasData ? View.VISIBLE : View.GONE;
            wordListViewVisibility = safeUnboxVersionTypeInt2HasData ? View.VISIBLE : View.GONE;
        }

        // View writes are grouped by the same masks used to compute them, so a view whose inputs
        // did not change keeps its current state, and the default value of 0 is applied only when
        // its mask matches.
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyLayout2.setVisibility(emptyLayout2Visibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, advice);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.oldWordLayout.setVisibility(oldWordLayoutVisibility);
            this.webWordLayout.setVisibility(webWordLayoutVisibility);
            this.wordListView.setVisibility(wordListViewVisibility);
        }
    }

    /**
     * Uses the default binding component; the overloads below either share it or accept one
     * explicitly.
     */
    @NonNull
    public static CourseDetailTeacherCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, which attaches the new view to root when attachToRoot is
     * true.
     */
    @NonNull
    public static CourseDetailTeacherCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CourseDetailTeacherCommentBinding>inflate(inflater, R.layout.course_detail_teacher_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseDetailTeacherCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then checks the root tag through bind.
     */
    @NonNull
    public static CourseDetailTeacherCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.course_detail_teacher_comment, null, false), bindingComponent);
    }
    @NonNull
    public static CourseDetailTeacherCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailTeacherCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, so binding a view from
        // another layout fails at once with RuntimeException instead of a cast error on some view.
        if (!"layout/course_detail_teacher_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseDetailTeacherCommentBinding(bindingComponent, view);
    }

    /**
     * The constructor registers zero observable fields, so no field change is handled here;
     * updates arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
