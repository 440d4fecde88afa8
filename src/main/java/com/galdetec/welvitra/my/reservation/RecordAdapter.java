/*
 * Binds lesson records to a multi-type list and routes taps by item type. Absent (3) and
 * not-evaluated (6) items get a gradient and shadow background, while booked (1) and done (2)
 * items keep the layout defaults. Each item's content view is bound to its ClassCourse through
 * data binding. A tap on a not-evaluated item opens EvaluateActivity with the lesson id, and a tap
 * on a done item opens CourseDetailsActivity.
 */
package com.galdetec.welvitra.my.reservation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.MultiItemCommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.databinding.ItemRecordWithSlideBinding;
import com.galdetec.welvitra.home.course.CourseDetailsActivity;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class RecordAdapter extends MultiItemCommonAdapter<ClassCourse> {

    public static final int ITEM_TYPE_booked_1 = 1;
    public static final int ITEM_TYPE_done_2 = 2;
    public static final int ITEM_TYPE_absent_3 = 3;
    public static final int ITEM_TYPE_not_evaluated_6 = 6;
    private SupportActivity mContext;
    private RecordListFragment mRecordListFragment;

    /**
     * The context must be a SupportActivity or the cast throws ClassCastException; it is used
     * later to start activities and set the transitions.
     */
    public RecordAdapter(Context context, List datas, RecordListFragment fragment) {
        super(context, datas, fragment);
        mRecordListFragment = fragment;
        mContext = (SupportActivity) context;
    }

    @Override
    public void bind(ViewHolder holder, final ClassCourse info, int position) {
        //获取itemViewType，依据条目类型设置背景
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case ITEM_TYPE_absent_3:
                holder.setBackgroundResource(R.id.linearLayout_record_item, R.drawable.bg_round_corner_4dp_gradient4_l2r);
                holder.setBackgroundResource(R.id.linearLayout_record_background, R.drawable.round_corner_rectangle_shadow_red);
                break;
            case ITEM_TYPE_not_evaluated_6:
                holder.setBackgroundResource(R.id.linearLayout_record_item, R.drawable.bg_round_corner_4dp_gradient5_l2r);
                holder.setBackgroundResource(R.id.linearLayout_record_background, R.drawable.round_corner_rectangle_shadow_yellow);
                break;
            case ITEM_TYPE_booked_1:
            case ITEM_TYPE_done_2:
                break;
        }

        //绑定控件数据
        final ClassCourse mData = info;
        // Copied into a final local so the click listener captures this row's type.
        final int mItemViewType = itemViewType;
        View view = holder.getContentView();
        ItemRecordWithSlideBinding binding = DataBindingUtil.bind(view);
        binding.setClassCourse(mData);
        // Applies the bound values immediately instead of waiting for the next frame.
        binding.executePendingBindings();

        //设置item点击监听（未评价跳转到评价页面，已完成跳转到课程详情页面）
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booked and absent items do nothing when tapped.
                if (mItemViewType == ITEM_TYPE_not_evaluated_6) {
                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                    // The lesson id is sent as a string, and EvaluateFragment later parses it back
                    // with Long.valueOf.
                    intent.putExtra(EvaluateActivity.EXTRA_LESSONID, String.valueOf(mData.getLessonId()));
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if (mItemViewType == ITEM_TYPE_done_2) {
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("lessonId", String.valueOf(mData.getLessonId()));
                    intent.putExtra("lesson_state", mData.getState());
                    intent.putExtra("is_knowledge", mData.getIsKnowledge());
                    // page is 1 only when getIsExercise returns 1; any other value gives 0.
                    int page = 0;
                    if (mData.getIsExercise() == 1) {
                        page = 1;
                    }
                    intent.putExtra("page", page);

                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
    }
}
