/*
 * Maps layout resource ids and root-view tag strings to data-binding classes for a fixed set of
 * layouts, and maps binding-property ids to their names. getDataBinder switches on the layout id,
 * checks that the root view's tag equals the string expected for that layout, and constructs the
 * matching binding. A missing or wrong tag throws, while an id outside the switch yields null.
 * getLayoutId goes the other way, turning a tag string into its layout id or 0, so both switches
 * must list the same layout-and-tag pairs for a tag read from a view to lead back to a binding.
 * convertBrIdToString indexes a fixed, ordered name table kept in a nested class, and no instance
 * state is kept, so calls need no particular order.
 */
package android.databinding;

import android.view.View;

import com.elbelix.etthree.databinding.EtthreeFragmentEtTabMaterialBinding;
import com.elbelix.etthree.databinding.EtthreePopupEtDiaologBinding;
import com.elbelix.etthree.databinding.EtthreePopupEtOnBinding;
import com.elbelix.etthree.databinding.EtthreePopupEtQuitBinding;
import com.elbelix.etthree.databinding.EtthreePopupSettingDialogBinding;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.databinding.ActivityActivityMessageBinding;
import com.galdetec.welvitra.databinding.ActivityBookMaterialSuccessBinding;
import com.galdetec.welvitra.databinding.ActivityBookTimeListBinding;
import com.galdetec.welvitra.databinding.ActivityClassMessageBinding;
import com.galdetec.welvitra.databinding.ActivityClassPreferenceBinding;
import com.galdetec.welvitra.databinding.ActivityCourseDetailsBinding;
import com.galdetec.welvitra.databinding.ActivityEvaluateBinding;
import com.galdetec.welvitra.databinding.ActivityFeedbackBinding;
import com.galdetec.welvitra.databinding.ActivityLocalPageBinding;
import com.galdetec.welvitra.databinding.ActivityMessageBinding;
import com.galdetec.welvitra.databinding.ActivityOrderClassBindingImpl;
import com.galdetec.welvitra.databinding.ActivityOrderClassBindingLandImpl;
import com.galdetec.welvitra.databinding.ActivityPersonalInfoBinding;
import com.galdetec.welvitra.databinding.ActivityPersonalPageBinding;
import com.galdetec.welvitra.databinding.ActivitySelectGradeBinding;
import com.galdetec.welvitra.databinding.ActivitySelectMaterialBinding;
import com.galdetec.welvitra.databinding.ActivityShowMaterialBinding;
import com.galdetec.welvitra.databinding.ActivityTeacherInfoBinding;
import com.galdetec.welvitra.databinding.ActivityTeacherInfoHeaderLayoutBinding;
import com.galdetec.welvitra.databinding.ActivityWebPageBinding;
import com.galdetec.welvitra.databinding.CourseDetailMyEvaluateBinding;
import com.galdetec.welvitra.databinding.CourseDetailTeacherCommentBinding;
import com.galdetec.welvitra.databinding.CourseDetailTotalPerformanceBinding;
import com.galdetec.welvitra.databinding.FragmentClearMemoryBinding;
import com.galdetec.welvitra.databinding.FragmentClearRecordBinding;
import com.galdetec.welvitra.databinding.FragmentFirst2Binding;
import com.galdetec.welvitra.databinding.FragmentFirstBinding;
import com.galdetec.welvitra.databinding.FragmentRecordListBinding;
import com.galdetec.welvitra.databinding.FragmentReservationListBinding;
import com.galdetec.welvitra.databinding.FragmentSettingBinding;
import com.galdetec.welvitra.databinding.ItemBookTimeBinding;
import com.galdetec.welvitra.databinding.ItemClassInfoBinding;
import com.galdetec.welvitra.databinding.ItemCourseBookedBubbleBinding;
import com.galdetec.welvitra.databinding.ItemCourseFinishBubble2Binding;
import com.galdetec.welvitra.databinding.ItemCourseLatestBookedBubble2Binding;
import com.galdetec.welvitra.databinding.ItemCourseTreeFirst2Binding;
import com.galdetec.welvitra.databinding.ItemCourseTreeForth2Binding;
import com.galdetec.welvitra.databinding.ItemCourseTreeSecond2Binding;
import com.galdetec.welvitra.databinding.ItemCourseTreeThird2Binding;
import com.galdetec.welvitra.databinding.ItemEvaluateBinding;
import com.galdetec.welvitra.databinding.ItemMessageBinding;
import com.galdetec.welvitra.databinding.ItemNoCourseBookedBubbleBinding;
import com.galdetec.welvitra.databinding.ItemOrderMaterialBinding;
import com.galdetec.welvitra.databinding.ItemPackageInfoBinding;
import com.galdetec.welvitra.databinding.ItemPurchasedClassExpiredInfoBinding;
import com.galdetec.welvitra.databinding.ItemPurchasedClassFinishInfoBinding;
import com.galdetec.welvitra.databinding.ItemPurchasedClassInfoBinding;
import com.galdetec.welvitra.databinding.ItemRecordWithSlideBinding;
import com.galdetec.welvitra.databinding.ItemReservationWithSlideBinding;
import com.galdetec.welvitra.databinding.ItemTCommentBinding;
import com.galdetec.welvitra.databinding.ItemTeaComment2Binding;
import com.galdetec.welvitra.databinding.ItemTeaCommentBinding;
import com.galdetec.welvitra.databinding.ItemTeachersBinding;
import com.galdetec.welvitra.databinding.ItemTimeBinding;
import com.galdetec.welvitra.databinding.ItemTimeBookedBinding;
import com.galdetec.welvitra.databinding.ItemTimeCanNotBookBinding;
import com.galdetec.welvitra.databinding.ItemWordCommentBinding;
import com.galdetec.welvitra.databinding.LayoutCourseTreeBubbleStarBinding;
import com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding;
import com.galdetec.welvitra.databinding.PopupBookCourseInfoBinding;
import com.galdetec.welvitra.databinding.PopupChangeTeacherBinding;
import com.galdetec.welvitra.databinding.PopupCourseDetailsBinding;
import com.galdetec.welvitra.databinding.PopupFreeCourseBinding;
import com.galdetec.welvitra.databinding.PopupGuideRegisterDoneBinding;
import com.galdetec.welvitra.databinding.PopupModifyTipBinding;
import com.galdetec.welvitra.databinding.PopupNoBookCourseBinding;
import com.galdetec.welvitra.databinding.PopupOnlineBinding;
import com.galdetec.welvitra.databinding.PopupVoidBinding;
import com.galdetec.welvitra.databinding.TeacherInfoLayoutBinding;

/**
 * Package-private, so only code in the same package can name it. It has no instance fields, and
 * each of its methods reads only its arguments and static tables: the R.layout constants and the
 * name array in InnerBrLookup.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Does nothing beyond the implicit superclass constructor call. Instances carry no state of
   * their own, so any instance gives the same answers as any other.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Picks the binding class from layoutId and then confirms that choice against the root view's
   * tag before constructing it. The tag is read only after the id has selected a case, so an
   * unknown id returns null without touching the view. For a known id, the case throws
   * RuntimeException when the tag is null and IllegalArgumentException when the tag is present but
   * different. Callers therefore get null only for ids this mapper does not list, and an exception
   * for a known id paired with a badly tagged view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java only accepts constant expressions as case labels, so each R.layout field used here must
    // be a static final int constant in com.galdetec.welvitra.R. That includes the etthree layouts. If
    // two layouts ever shared a value, this switch would not compile.
    switch(layoutId) {
      case  R.layout.activity_book_material_success: {
        // The tag is read once into a local so that the null check, the comparison and the error
        // message all see the same object, even if the view's tag were changed between calls.
        final Object tag = view.getTag();
        // Null is checked before equals so that an untagged view gets its own message. Without
        // this check, equals on the literal would just return false, and the view would fall
        // through to the invalid-tag exception instead.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag of any non-String type, such as an
        // Integer, compares false and ends at the exception below rather than failing with a cast
        // error or a NullPointerException.
        if ("layout/activity_book_material_success_0".equals(tag)) {
          return new ActivityBookMaterialSuccessBinding(bindingComponent, view);
        }
        // String concatenation calls the tag's toString, so the message shows whatever object was
        // found. For example, it reads "Received: layout/item_time_0" when an item_time root view
        // is passed with this layout's id.
        throw new IllegalArgumentException("The tag for activity_book_material_success is invalid. Received: " + tag);
      }
      // Trace: layoutId R.layout.activity_book_time_list with tag
      // "layout/activity_book_time_list_0" returns a new ActivityBookTimeListBinding. The same id
      // with tag "layout/item_time_0" throws IllegalArgumentException, because each case compares
      // only against its own string.
      case  R.layout.activity_book_time_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_book_time_list_0".equals(tag)) {
          return new ActivityBookTimeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_time_list is invalid. Received: " + tag);
      }
      // Case order inside this switch has no effect on which case runs, since execution jumps
      // straight to the matching constant. A new layout's case can therefore be placed anywhere in
      // the switch.
      case  R.layout.activity_class_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_class_message_0".equals(tag)) {
          return new ActivityClassMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_message is invalid. Received: " + tag);
      }
      // Each case ends in a return or a throw, so no case falls through into the next one even
      // though none of them has a break statement.
      case  R.layout.activity_class_preference: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_class_preference_0".equals(tag)) {
          return new ActivityClassPreferenceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_class_preference is invalid. Received: " + tag);
      }
      // Every case builds its binding from the same two arguments, bindingComponent and the tagged
      // root view. bindingComponent is never inspected here, so a null value reaches the binding
      // constructor as it is.
      case  R.layout.activity_personal_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_personal_info_0".equals(tag)) {
          return new ActivityPersonalInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
      }
      // The expected tag is the layout name with a "layout/" prefix and a "_0" suffix. getLayoutId
      // lists "layout/activity_personal_page_0" and returns R.layout.activity_personal_page for
      // it, so a tag read from this view maps back to the id that selected this case.
      case  R.layout.activity_personal_page: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_personal_page_0".equals(tag)) {
          return new ActivityPersonalPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_page is invalid. Received: " + tag);
      }
      // Renaming a layout changes both the id field and the expected tag. This case label, its tag
      // literal, its error text and the matching getLayoutId entry all have to change together.
      case  R.layout.activity_select_grade: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_grade_0".equals(tag)) {
          return new ActivitySelectGradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_grade is invalid. Received: " + tag);
      }
      // Exceptions thrown here propagate to whoever asked for the binding. The method neither
      // catches them nor falls back to another binding class.
      case  R.layout.activity_select_material: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_material_0".equals(tag)) {
          return new ActivitySelectMaterialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_material is invalid. Received: " + tag);
      }
      // activity_teacher_info and activity_teacher_info_header_layout have separate ids and tags.
      // A header-layout view passed with R.layout.activity_teacher_info is rejected here, because
      // "layout/activity_teacher_info_header_layout_0" does not equal
      // "layout/activity_teacher_info_0".
      case  R.layout.activity_teacher_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_teacher_info_0".equals(tag)) {
          return new ActivityTeacherInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_info is invalid. Received: " + tag);
      }
      // Matching is whole-string equality, so a tag that merely begins with
      // "layout/activity_teacher_info" is not enough. Only the full
      // "layout/activity_teacher_info_header_layout_0" returns this binding.
      case  R.layout.activity_teacher_info_header_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_teacher_info_header_layout_0".equals(tag)) {
          return new ActivityTeacherInfoHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_info_header_layout is invalid. Received: " + tag);
      }
      // Once the tag check passes, the new binding is returned directly. Nothing is cached, so two
      // calls with the same view produce two distinct binding instances.
      case  R.layout.course_detail_my_evaluate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/course_detail_my_evaluate_0".equals(tag)) {
          return new CourseDetailMyEvaluateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_detail_my_evaluate is invalid. Received: " + tag);
      }
      // A root view whose tag was never set reaches the RuntimeException on the next lines before
      // any binding is created. The same happens whatever known layout id is passed.
      case  R.layout.course_detail_teacher_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/course_detail_teacher_comment_0".equals(tag)) {
          return new CourseDetailTeacherCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_detail_teacher_comment is invalid. Received: " + tag);
      }
      // Trace with a mismatched view: layoutId R.layout.course_detail_total_performance and tag
      // "layout/course_detail_my_evaluate_0" skip the return and throw "The tag for
      // course_detail_total_performance is invalid. Received: layout/course_detail_my_evaluate_0".
      case  R.layout.course_detail_total_performance: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/course_detail_total_performance_0".equals(tag)) {
          return new CourseDetailTotalPerformanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_detail_total_performance is invalid. Received: " + tag);
      }
      // The etthree bindings come from the com.elbelix.etthree package, but their ids are read
      // from com.galdetec.welvitra.R like every other case. These layouts must therefore be present in
      // that R class for this file to compile.
      case  R.layout.etthree_popup_et_diaolog: {
        // Apart from where the binding class comes from, the checks here work exactly as in the
        // other cases. The only accepted tag is "layout/etthree_popup_et_diaolog_0", spelled as
        // the layout name is spelled.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/etthree_popup_et_diaolog_0".equals(tag)) {
          return new EtthreePopupEtDiaologBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for etthree_popup_et_diaolog is invalid. Received: " + tag);
      }
      // Ids from this group and ids from the rest of the app meet in one switch, so a view from
      // either group is accepted only when its own layout id is passed. A mismatch is caught by
      // the tag comparison.
      case  R.layout.etthree_popup_et_on: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/etthree_popup_et_on_0".equals(tag)) {
          return new EtthreePopupEtOnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for etthree_popup_et_on is invalid. Received: " + tag);
      }
      // Trace: R.layout.etthree_popup_et_quit with tag "layout/etthree_popup_et_quit_0" returns a
      // new EtthreePopupEtQuitBinding. A view tagged "layout/etthree_popup_et_on_0" passed with
      // this id throws instead.
      case  R.layout.etthree_popup_et_quit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/etthree_popup_et_quit_0".equals(tag)) {
          return new EtthreePopupEtQuitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for etthree_popup_et_quit is invalid. Received: " + tag);
      }
      // The error text names the layout that was expected, and the Received part shows the tag
      // actually found, so both sides of a mismatch appear in the exception message.
      case  R.layout.etthree_popup_setting_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/etthree_popup_setting_dialog_0".equals(tag)) {
          return new EtthreePopupSettingDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for etthree_popup_setting_dialog is invalid. Received: " + tag);
      }
      // fragment_clear_memory and fragment_clear_record are handled by separate cases with
      // separate tags, so each binding class is constructed only for its own layout.
      case  R.layout.fragment_clear_memory: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_clear_memory_0".equals(tag)) {
          return new FragmentClearMemoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clear_memory is invalid. Received: " + tag);
      }
      case  R.layout.fragment_clear_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_clear_record_0".equals(tag)) {
          return new FragmentClearRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clear_record is invalid. Received: " + tag);
      }
      // fragment_first and fragment_first2 are distinct ids with distinct tags. The trailing 2 is
      // part of the layout name, so "layout/fragment_first_0" is accepted only here and
      // "layout/fragment_first2_0" only in the next case.
      case  R.layout.fragment_first: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_first_0".equals(tag)) {
          return new FragmentFirstBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_first is invalid. Received: " + tag);
      }
      case  R.layout.fragment_first2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_first2_0".equals(tag)) {
          return new FragmentFirst2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_first2 is invalid. Received: " + tag);
      }
      // The checks look only at the tag on the view that was passed in. Nothing about the view's
      // children or type is inspected before the binding is constructed.
      case  R.layout.fragment_record_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_record_list_0".equals(tag)) {
          return new FragmentRecordListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
      }
      case  R.layout.fragment_reservation_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_reservation_list_0".equals(tag)) {
          return new FragmentReservationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_list is invalid. Received: " + tag);
      }
      // item_book_time, item_time, item_time_booked and item_time_can_not_book each have their own
      // case. A view inflated from one of them cannot be bound as another, because its tag
      // differs.
      case  R.layout.item_book_time: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_book_time_0".equals(tag)) {
          return new ItemBookTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_book_time is invalid. Received: " + tag);
      }
      case  R.layout.item_class_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_class_info_0".equals(tag)) {
          return new ItemClassInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_class_info is invalid. Received: " + tag);
      }
      // Trace: R.layout.item_course_booked_bubble with tag "layout/item_course_booked_bubble_0"
      // returns an ItemCourseBookedBubbleBinding. "layout/item_no_course_booked_bubble_0" under
      // this id throws, since the strings differ after "layout/item_".
      case  R.layout.item_course_booked_bubble: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_booked_bubble_0".equals(tag)) {
          return new ItemCourseBookedBubbleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_booked_bubble is invalid. Received: " + tag);
      }
      case  R.layout.item_course_finish_bubble2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_finish_bubble2_0".equals(tag)) {
          return new ItemCourseFinishBubble2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_finish_bubble2 is invalid. Received: " + tag);
      }
      case  R.layout.item_course_latest_booked_bubble2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_latest_booked_bubble2_0".equals(tag)) {
          return new ItemCourseLatestBookedBubble2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_latest_booked_bubble2 is invalid. Received: " + tag);
      }
      // The four item_course_tree cases follow the same pattern with their own ids and tags. The
      // binding class is chosen by the id, and the tag only confirms that choice.
      case  R.layout.item_course_tree_first2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_tree_first2_0".equals(tag)) {
          return new ItemCourseTreeFirst2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_tree_first2 is invalid. Received: " + tag);
      }
      case  R.layout.item_course_tree_forth2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_tree_forth2_0".equals(tag)) {
          return new ItemCourseTreeForth2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_tree_forth2 is invalid. Received: " + tag);
      }
      case  R.layout.item_course_tree_second2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_tree_second2_0".equals(tag)) {
          return new ItemCourseTreeSecond2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_tree_second2 is invalid. Received: " + tag);
      }
      case  R.layout.item_course_tree_third2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_tree_third2_0".equals(tag)) {
          return new ItemCourseTreeThird2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_tree_third2 is invalid. Received: " + tag);
      }
      // A tag with extra whitespace or different letter case, such as "layout/Item_evaluate_0",
      // fails equals and reaches the IllegalArgumentException. No normalising of the tag is done.
      case  R.layout.item_evaluate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_evaluate_0".equals(tag)) {
          return new ItemEvaluateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_evaluate is invalid. Received: " + tag);
      }
      case  R.layout.item_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  R.layout.item_no_course_booked_bubble: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_no_course_booked_bubble_0".equals(tag)) {
          return new ItemNoCourseBookedBubbleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_no_course_booked_bubble is invalid. Received: " + tag);
      }
      case  R.layout.item_order_material: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_order_material_0".equals(tag)) {
          return new ItemOrderMaterialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_material is invalid. Received: " + tag);
      }
      case  R.layout.item_package_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_package_info_0".equals(tag)) {
          return new ItemPackageInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_package_info is invalid. Received: " + tag);
      }
      // The three item_purchased_class cases differ only in the middle of their names. Each
      // accepts exactly its own tag, so a finish-info view passed with the expired-info id throws.
      case  R.layout.item_purchased_class_expired_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_purchased_class_expired_info_0".equals(tag)) {
          return new ItemPurchasedClassExpiredInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_purchased_class_expired_info is invalid. Received: " + tag);
      }
      case  R.layout.item_purchased_class_finish_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_purchased_class_finish_info_0".equals(tag)) {
          return new ItemPurchasedClassFinishInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_purchased_class_finish_info is invalid. Received: " + tag);
      }
      case  R.layout.item_purchased_class_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_purchased_class_info_0".equals(tag)) {
          return new ItemPurchasedClassInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_purchased_class_info is invalid. Received: " + tag);
      }
      case  R.layout.item_record_with_slide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_record_with_slide_0".equals(tag)) {
          return new ItemRecordWithSlideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_record_with_slide is invalid. Received: " + tag);
      }
      // item_record_with_slide and item_reservation_with_slide are separate entries, each
      // returning its own binding class from an exact tag match.
      case  R.layout.item_reservation_with_slide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_reservation_with_slide_0".equals(tag)) {
          return new ItemReservationWithSlideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reservation_with_slide is invalid. Received: " + tag);
      }
      case  R.layout.item_t_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_t_comment_0".equals(tag)) {
          return new ItemTCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_t_comment is invalid. Received: " + tag);
      }
      // item_tea_comment and item_tea_comment2 are distinct layouts. "layout/item_tea_comment2_0"
      // does not equal "layout/item_tea_comment_0", so the two never accept each other's views.
      case  R.layout.item_tea_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_tea_comment_0".equals(tag)) {
          return new ItemTeaCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tea_comment is invalid. Received: " + tag);
      }
      case  R.layout.item_tea_comment2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_tea_comment2_0".equals(tag)) {
          return new ItemTeaComment2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tea_comment2 is invalid. Received: " + tag);
      }
      case  R.layout.item_teachers: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_teachers_0".equals(tag)) {
          return new ItemTeachersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_teachers is invalid. Received: " + tag);
      }
      case  R.layout.item_time: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_time_0".equals(tag)) {
          return new ItemTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
      }
      case  R.layout.item_time_booked: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_time_booked_0".equals(tag)) {
          return new ItemTimeBookedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_time_booked is invalid. Received: " + tag);
      }
      case  R.layout.item_time_can_not_book: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_time_can_not_book_0".equals(tag)) {
          return new ItemTimeCanNotBookBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_time_can_not_book is invalid. Received: " + tag);
      }
      case  R.layout.item_word_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_word_comment_0".equals(tag)) {
          return new ItemWordCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_word_comment is invalid. Received: " + tag);
      }
      // Trace: R.layout.layout_course_tree_bubble_star with tag
      // "layout/layout_course_tree_bubble_star_0" returns a LayoutCourseTreeBubbleStarBinding. The
      // doubled "layout" is part of the tag string as written, following the same prefix rule as
      // every other case.
      case  R.layout.layout_course_tree_bubble_star: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_course_tree_bubble_star_0".equals(tag)) {
          return new LayoutCourseTreeBubbleStarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_tree_bubble_star is invalid. Received: " + tag);
      }
      case  R.layout.popup_book_course_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_book_course_info_0".equals(tag)) {
          return new PopupBookCourseInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_book_course_info is invalid. Received: " + tag);
      }
      case  R.layout.popup_change_teacher: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_change_teacher_0".equals(tag)) {
          return new PopupChangeTeacherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_change_teacher is invalid. Received: " + tag);
      }
      case  R.layout.popup_free_course: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_free_course_0".equals(tag)) {
          return new PopupFreeCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_free_course is invalid. Received: " + tag);
      }
      case  R.layout.popup_guide_register_done: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_guide_register_done_0".equals(tag)) {
          return new PopupGuideRegisterDoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_guide_register_done is invalid. Received: " + tag);
      }
      // Popup layouts go through the same null check and exact tag comparison as activity and item
      // layouts. Nothing in this switch treats them differently.
      case  R.layout.popup_modify_tip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_modify_tip_0".equals(tag)) {
          return new PopupModifyTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_modify_tip is invalid. Received: " + tag);
      }
      case  R.layout.popup_no_book_course: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_no_book_course_0".equals(tag)) {
          return new PopupNoBookCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_no_book_course is invalid. Received: " + tag);
      }
      case  R.layout.popup_online: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_online_0".equals(tag)) {
          return new PopupOnlineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_online is invalid. Received: " + tag);
      }
      // Cases need not be grouped by name. activity_activity_message appears after the popup cases
      // and is still found directly by its id.
      case  R.layout.activity_activity_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_activity_message_0".equals(tag)) {
          return new ActivityActivityMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_activity_message is invalid. Received: " + tag);
      }
      case  R.layout.activity_course_details: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_course_details_0".equals(tag)) {
          return new ActivityCourseDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_details is invalid. Received: " + tag);
      }
      case  R.layout.activity_evaluate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_evaluate_0".equals(tag)) {
          return new ActivityEvaluateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluate is invalid. Received: " + tag);
      }
      case  R.layout.activity_feedback: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  R.layout.activity_local_page: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_local_page_0".equals(tag)) {
          return new ActivityLocalPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_page is invalid. Received: " + tag);
      }
      case  R.layout.activity_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      // The only case here with two accepted tags. One layout id can arrive on a view tagged
      // either "layout-land/activity_order_class_0" or "layout/activity_order_class_0", and the
      // tag alone decides which binding class is built.
      case  R.layout.activity_order_class: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The landscape-resource tag is compared first, but the two literals differ, so the order
        // of these two checks does not change the result. A tag matches at most one of them.
        if ("layout-land/activity_order_class_0".equals(tag)) {
          return new ActivityOrderClassBindingLandImpl(bindingComponent, view);
        }
        if ("layout/activity_order_class_0".equals(tag)) {
          return new ActivityOrderClassBindingImpl(bindingComponent, view);
        }
        // A tag from any other layout, including one with a different prefix, ends here after both
        // comparisons have failed.
        throw new IllegalArgumentException("The tag for activity_order_class is invalid. Received: " + tag);
      }
      case  R.layout.activity_show_material: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_show_material_0".equals(tag)) {
          return new ActivityShowMaterialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_material is invalid. Received: " + tag);
      }
      case  R.layout.activity_web_page: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_web_page_0".equals(tag)) {
          return new ActivityWebPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
      }
      // This entry appears apart from the other etthree cases, but because the switch matches by
      // value its position has no effect.
      case  R.layout.etthree_fragment_et_tab_material: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/etthree_fragment_et_tab_material_0".equals(tag)) {
          return new EtthreeFragmentEtTabMaterialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for etthree_fragment_et_tab_material is invalid. Received: " + tag);
      }
      case  R.layout.fragment_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  R.layout.layout_header_public: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_header_public_0".equals(tag)) {
          return new LayoutHeaderPublicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_public is invalid. Received: " + tag);
      }
      case  R.layout.popup_course_details: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_course_details_0".equals(tag)) {
          return new PopupCourseDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_course_details is invalid. Received: " + tag);
      }
      case  R.layout.popup_void: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_void_0".equals(tag)) {
          return new PopupVoidBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popup_void is invalid. Received: " + tag);
      }
      // Trace: R.layout.teacher_info_layout with tag "layout/teacher_info_layout_0" returns a
      // TeacherInfoLayoutBinding. A view tagged "layout/activity_teacher_info_0" under this id
      // throws.
      case  R.layout.teacher_info_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/teacher_info_layout_0".equals(tag)) {
          return new TeacherInfoLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for teacher_info_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. Null here means the id is not one this mapper
    // lists, which is distinct from the two exceptions raised for listed ids with bad tags.
    return null;
  }

  /**
   * Returns null for every input. The views array and layoutId are not read, so the result does
   * not distinguish listed layouts from unlisted ones.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a root-view tag string back into its layout id. The result is 0 both for a null tag and
   * for any string not listed, so callers cannot tell those two outcomes apart from the return
   * value.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check must come first, because a switch on a null String throws NullPointerException in
    // Java. Without it, a missing tag would raise an exception instead of returning 0.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so matching is exact and
    // case-sensitive. Both "Layout/item_time_0" and "layout/item_time" fall through to 0.
    switch(tag) {
      // Both this tag and "layout/activity_order_class_0" further down return
      // R.layout.activity_order_class, so two tags share one id. Going forward again,
      // getDataBinder uses the tag to choose between ActivityOrderClassBindingLandImpl and
      // ActivityOrderClassBindingImpl.
      case "layout-land/activity_order_class_0": {
        return R.layout.activity_order_class;
      }
      case "layout/activity_local_page_0": {
        return R.layout.activity_local_page;
      }
      case "layout/item_teachers_0": {
        return R.layout.item_teachers;
      }
      case "layout/item_message_0": {
        return R.layout.item_message;
      }
      case "layout/popup_change_teacher_0": {
        return R.layout.popup_change_teacher;
      }
      case "layout/activity_activity_message_0": {
        return R.layout.activity_activity_message;
      }
      case "layout/layout_course_tree_bubble_star_0": {
        return R.layout.layout_course_tree_bubble_star;
      }
      case "layout/activity_personal_info_0": {
        return R.layout.activity_personal_info;
      }
      case "layout/item_order_material_0": {
        return R.layout.item_order_material;
      }
      case "layout/item_course_tree_third2_0": {
        return R.layout.item_course_tree_third2;
      }
      case "layout/course_detail_teacher_comment_0": {
        return R.layout.course_detail_teacher_comment;
      }
      case "layout/activity_personal_page_0": {
        return R.layout.activity_personal_page;
      }
      case "layout/item_purchased_class_info_0": {
        return R.layout.item_purchased_class_info;
      }
      case "layout/activity_teacher_info_0": {
        return R.layout.activity_teacher_info;
      }
      // Worked pair: "layout/item_time_0" returns R.layout.item_time, and getDataBinder with that
      // id accepts exactly this tag. A tag passed through both methods therefore ends in an
      // ItemTimeBinding.
      case "layout/item_time_0": {
        return R.layout.item_time;
      }
      case "layout/item_course_latest_booked_bubble2_0": {
        return R.layout.item_course_latest_booked_bubble2;
      }
      // Ids for the etthree layouts come from the same R class as the rest, so this switch returns
      // them just like any other layout id.
      case "layout/etthree_popup_et_on_0": {
        return R.layout.etthree_popup_et_on;
      }
      case "layout/activity_class_message_0": {
        return R.layout.activity_class_message;
      }
      case "layout/activity_book_material_success_0": {
        return R.layout.activity_book_material_success;
      }
      case "layout/teacher_info_layout_0": {
        return R.layout.teacher_info_layout;
      }
      case "layout/item_no_course_booked_bubble_0": {
        return R.layout.item_no_course_booked_bubble;
      }
      case "layout/popup_book_course_info_0": {
        return R.layout.popup_book_course_info;
      }
      case "layout/activity_teacher_info_header_layout_0": {
        return R.layout.activity_teacher_info_header_layout;
      }
      case "layout/item_word_comment_0": {
        return R.layout.item_word_comment;
      }
      case "layout/popup_void_0": {
        return R.layout.popup_void;
      }
      case "layout/item_time_booked_0": {
        return R.layout.item_time_booked;
      }
      case "layout/popup_guide_register_done_0": {
        return R.layout.popup_guide_register_done;
      }
      case "layout/layout_header_public_0": {
        return R.layout.layout_header_public;
      }
      case "layout/activity_show_material_0": {
        return R.layout.activity_show_material;
      }
      case "layout/activity_class_preference_0": {
        return R.layout.activity_class_preference;
      }
      case "layout/item_purchased_class_finish_info_0": {
        return R.layout.item_purchased_class_finish_info;
      }
      case "layout/course_detail_my_evaluate_0": {
        return R.layout.course_detail_my_evaluate;
      }
      case "layout/item_course_finish_bubble2_0": {
        return R.layout.item_course_finish_bubble2;
      }
      case "layout/activity_message_0": {
        return R.layout.activity_message;
      }
      case "layout/etthree_popup_setting_dialog_0": {
        return R.layout.etthree_popup_setting_dialog;
      }
      case "layout/item_evaluate_0": {
        return R.layout.item_evaluate;
      }
      case "layout/item_course_booked_bubble_0": {
        return R.layout.item_course_booked_bubble;
      }
      case "layout/item_class_info_0": {
        return R.layout.item_class_info;
      }
      case "layout/fragment_setting_0": {
        return R.layout.fragment_setting;
      }
      case "layout/activity_feedback_0": {
        return R.layout.activity_feedback;
      }
      case "layout/item_t_comment_0": {
        return R.layout.item_t_comment;
      }
      case "layout/popup_free_course_0": {
        return R.layout.popup_free_course;
      }
      case "layout/activity_evaluate_0": {
        return R.layout.activity_evaluate;
      }
      case "layout/activity_book_time_list_0": {
        return R.layout.activity_book_time_list;
      }
      case "layout/item_time_can_not_book_0": {
        return R.layout.item_time_can_not_book;
      }
      case "layout/activity_web_page_0": {
        return R.layout.activity_web_page;
      }
      case "layout/item_purchased_class_expired_info_0": {
        return R.layout.item_purchased_class_expired_info;
      }
      case "layout/popup_online_0": {
        return R.layout.popup_online;
      }
      case "layout/fragment_reservation_list_0": {
        return R.layout.fragment_reservation_list;
      }
      case "layout/activity_course_details_0": {
        return R.layout.activity_course_details;
      }
      case "layout/item_course_tree_second2_0": {
        return R.layout.item_course_tree_second2;
      }
      case "layout/item_tea_comment_0": {
        return R.layout.item_tea_comment;
      }
      case "layout/etthree_popup_et_quit_0": {
        return R.layout.etthree_popup_et_quit;
      }
      case "layout/item_record_with_slide_0": {
        return R.layout.item_record_with_slide;
      }
      case "layout/fragment_record_list_0": {
        return R.layout.fragment_record_list;
      }
      case "layout/activity_select_grade_0": {
        return R.layout.activity_select_grade;
      }
      case "layout/item_course_tree_first2_0": {
        return R.layout.item_course_tree_first2;
      }
      case "layout/activity_select_material_0": {
        return R.layout.activity_select_material;
      }
      case "layout/fragment_first2_0": {
        return R.layout.fragment_first2;
      }
      // The default activity_order_class tag maps to the same id as the landscape tag listed
      // first. Case order in a String switch does not affect the result, since each literal is
      // matched on its own.
      case "layout/activity_order_class_0": {
        return R.layout.activity_order_class;
      }
      case "layout/popup_modify_tip_0": {
        return R.layout.popup_modify_tip;
      }
      case "layout/popup_no_book_course_0": {
        return R.layout.popup_no_book_course;
      }
      case "layout/item_tea_comment2_0": {
        return R.layout.item_tea_comment2;
      }
      case "layout/item_book_time_0": {
        return R.layout.item_book_time;
      }
      case "layout/course_detail_total_performance_0": {
        return R.layout.course_detail_total_performance;
      }
      case "layout/item_reservation_with_slide_0": {
        return R.layout.item_reservation_with_slide;
      }
      // Each string here is a layout name wrapped in the prefix and "_0" suffix that getDataBinder
      // compares against, so adding a layout means adding an entry in both switches.
      case "layout/etthree_fragment_et_tab_material_0": {
        return R.layout.etthree_fragment_et_tab_material;
      }
      case "layout/popup_course_details_0": {
        return R.layout.popup_course_details;
      }
      case "layout/fragment_clear_record_0": {
        return R.layout.fragment_clear_record;
      }
      case "layout/item_package_info_0": {
        return R.layout.item_package_info;
      }
      case "layout/fragment_clear_memory_0": {
        return R.layout.fragment_clear_memory;
      }
      case "layout/etthree_popup_et_diaolog_0": {
        return R.layout.etthree_popup_et_diaolog;
      }
      case "layout/item_course_tree_forth2_0": {
        return R.layout.item_course_tree_forth2;
      }
      case "layout/fragment_first_0": {
        return R.layout.fragment_first;
      }
    }
    // 0 is the not-found result for any tag without a case, the same value returned for a null
    // tag.
    return 0;
  }

  /**
   * Turns a binding-property id into its name by using the id as an index into the ordered table
   * below. Any id outside the table gives null instead of an exception.
   */
  @Override
  public String convertBrIdToString(int id) {
    // The bounds check avoids ArrayIndexOutOfBoundsException. With the 27 names below, id -1 and
    // id 27 both return null, while id 26 is the last valid index.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Direct index lookup: id 0 gives "_all", id 2 gives "bookTime", and id 19 gives "presenter".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a nested class means the array is built when InnerBrLookup is first
   * initialized, which happens on the first read of sKeys, not when DataBinderMapperImpl is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position is the id: index 0 is "_all", 1 is "actionHandler", 12 is "message" and 26 is
     * "volume". Inserting, removing or reordering a name shifts the names for every later id, so
     * the order must stay in step with the ids callers pass.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"actionHandler"
      ,"bookTime"
      ,"classCourse"
      ,"classInfo"
      ,"classRank"
      ,"classWay"
      ,"evaluate"
      ,"hasData"
      ,"homeMapClass"
      ,"info"
      ,"materialsName"
      ,"message"
      ,"num"
      ,"order"
      ,"packageName"
      ,"performance"
      ,"person"
      ,"personMark"
      ,"presenter"
      ,"releaseTime"
      ,"starNum"
      ,"studentRank"
      ,"teacherInfo"
      ,"teacherLogin"
      ,"versionType"
      ,"volume"};
  }
}
